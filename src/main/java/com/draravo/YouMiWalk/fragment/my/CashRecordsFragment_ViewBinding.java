/*
 * Connects CashRecordsFragment's view fields to the views in an inflated layout and later releases
 * them.
 */
package com.draravo.YouMiWalk.fragment.my;

import android.view.View;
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

public class CashRecordsFragment_ViewBinding implements Unbinder {
  private CashRecordsFragment target;

  @UiThread
  public CashRecordsFragment_ViewBinding(CashRecordsFragment target, View source) {
    this.target = target;

    target.conductTv = Utils.findRequiredViewAsType(source, R.id.conductTv, "field 'conductTv'", TextView.class);
    target.completeTv = Utils.findRequiredViewAsType(source, R.id.completeTv, "field 'completeTv'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.mScroll = Utils.findRequiredViewAsType(source, R.id.mScroll, "field 'mScroll'", NestedScrollView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.noResultLl = Utils.findRequiredViewAsType(source, R.id.no_result_ll, "field 'noResultLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CashRecordsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind fail the check above instead of running twice.
    this.target = null;

    // Nulling the fields lets the views be collected while the fragment object lives on.
    target.conductTv = null;
    target.completeTv = null;
    target.recyclerView = null;
    target.mScroll = null;
    target.refresh = null;
    target.noResultLl = null;
  }
}
