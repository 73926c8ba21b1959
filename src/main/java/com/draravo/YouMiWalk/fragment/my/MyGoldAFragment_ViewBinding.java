/*
 * Assigns MyGoldAFragment's eight view fields from the inflated layout, checking each for presence
 * and type, and clears them again in unbind. No click listeners are set here; the fragment
 * registers its refresh callbacks in its own init.
 */
package com.draravo.YouMiWalk.fragment.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draravo.YouMiWalk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MyGoldAFragment_ViewBinding implements Unbinder {
  /**
   * Cleared first in unbind, so a second unbind finds null and throws IllegalStateException.
   */
  private MyGoldAFragment target;

  @UiThread
  public MyGoldAFragment_ViewBinding(MyGoldAFragment target, View source) {
    this.target = target;

    // A missing id or a wrong view type throws here, naming the field in the message.
    target.noResultImgIv = Utils.findRequiredViewAsType(source, R.id.no_result_imgIv, "field 'noResultImgIv'", ImageView.class);
    target.noResultInfoTv = Utils.findRequiredViewAsType(source, R.id.no_result_infoTv, "field 'noResultInfoTv'", TextView.class);
    target.noResultLl = Utils.findRequiredViewAsType(source, R.id.no_result_ll, "field 'noResultLl'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.mScroll = Utils.findRequiredViewAsType(source, R.id.mScroll, "field 'mScroll'", NestedScrollView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.allGold = Utils.findRequiredViewAsType(source, R.id.allGold, "field 'allGold'", TextView.class);
    target.dayGold = Utils.findRequiredViewAsType(source, R.id.dayGold, "field 'dayGold'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyGoldAFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the fragment does not keep the old view tree after unbinding.
    target.noResultImgIv = null;
    target.noResultInfoTv = null;
    target.noResultLl = null;
    target.recyclerView = null;
    target.mScroll = null;
    target.refresh = null;
    target.allGold = null;
    target.dayGold = null;
  }
}
