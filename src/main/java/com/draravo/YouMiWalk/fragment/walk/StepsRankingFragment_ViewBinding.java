/*
 * Finds the steps ranking layout's podium views (image, name and count for three slots) and its
 * list by id and assigns them to the fragment's fields. A missing or mistyped view makes
 * construction throw. unbind nulls the same fields, and a second call is rejected.
 */
package com.draravo.YouMiWalk.fragment.walk;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draravo.YouMiWalk.R;
import com.draravo.YouMiWalk.view.ScaleRoundedImageView;

public class StepsRankingFragment_ViewBinding implements Unbinder {
  /**
   * A null value here means unbind has already run.
   */
  private StepsRankingFragment target;

  @UiThread
  public StepsRankingFragment_ViewBinding(StepsRankingFragment target, View source) {
    this.target = target;

    // The binding relies on the layout using the same ids as the gold ranking layout; only the
    // target class differs.
    target.headIv2 = Utils.findRequiredViewAsType(source, R.id.headIv_2, "field 'headIv2'", ScaleRoundedImageView.class);
    target.nameTv2 = Utils.findRequiredViewAsType(source, R.id.nameTv_2, "field 'nameTv2'", TextView.class);
    target.ctnTv2 = Utils.findRequiredViewAsType(source, R.id.ctnTv_2, "field 'ctnTv2'", TextView.class);
    target.headIv1 = Utils.findRequiredViewAsType(source, R.id.headIv_1, "field 'headIv1'", ScaleRoundedImageView.class);
    target.nameTv1 = Utils.findRequiredViewAsType(source, R.id.nameTv_1, "field 'nameTv1'", TextView.class);
    target.ctnTv1 = Utils.findRequiredViewAsType(source, R.id.ctnTv_1, "field 'ctnTv1'", TextView.class);
    target.headIv3 = Utils.findRequiredViewAsType(source, R.id.headIv_3, "field 'headIv3'", ScaleRoundedImageView.class);
    target.nameTv3 = Utils.findRequiredViewAsType(source, R.id.nameTv_3, "field 'nameTv3'", TextView.class);
    target.ctnTv3 = Utils.findRequiredViewAsType(source, R.id.ctnTv_3, "field 'ctnTv3'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StepsRankingFragment target = this.target;
    // Throwing on a repeat call makes a double unbind fail loudly instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only fields are cleared because this binding attached no listeners.
    target.headIv2 = null;
    target.nameTv2 = null;
    target.ctnTv2 = null;
    target.headIv1 = null;
    target.nameTv1 = null;
    target.ctnTv1 = null;
    target.headIv3 = null;
    target.nameTv3 = null;
    target.ctnTv3 = null;
    target.recyclerView = null;
  }
}
