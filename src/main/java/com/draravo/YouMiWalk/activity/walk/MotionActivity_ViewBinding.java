/*
 * Wires MotionActivity's views and clicks to a view tree, and undoes that wiring. The constructor
 * looks up each required view by id into the activity's fields. It gives huodongTv, goldLinear and
 * backRl debounced listeners that all call target.onViewClicked, where the view id chooses the
 * action. unbind must run once after construction: it clears the fields, detaches the three
 * listeners and drops the target, and a repeated call throws.
 */
package com.draravo.YouMiWalk.activity.walk;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draravo.YouMiWalk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MotionActivity_ViewBinding implements Unbinder {
  private MotionActivity target;

  /**
   * These keep the three clickable views so unbind can remove their listeners; backRlView is the
   * only reference to the back view, since the activity has no field for it.
   */
  private View huodongTvView;

  private View goldLinearView;

  private View backRlView;

  @UiThread
  public MotionActivity_ViewBinding(MotionActivity target) {
    // Searches the window's decor view, so the content view must be set first or the lookups
    // throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MotionActivity_ViewBinding(final MotionActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has another class, and the
    // quoted text names the field in the error; the activity's init uses refresh, recyclerView and
    // linear, so they must be bound before it runs.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    target.leftCalorieTv = Utils.findRequiredViewAsType(source, R.id.leftCalorieTv, "field 'leftCalorieTv'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.rightCalorieTv = Utils.findRequiredViewAsType(source, R.id.rightCalorieTv, "field 'rightCalorieTv'", TextView.class);
    // A clickable field is cast from the same view that receives the listener, so the field and
    // the click source are one instance.
    view = Utils.findRequiredView(source, R.id.huodongTv, "field 'huodongTv' and method 'onViewClicked'");
    target.huodongTv = Utils.castView(view, R.id.huodongTv, "field 'huodongTv'", TextView.class);
    huodongTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.goldTv = Utils.findRequiredViewAsType(source, R.id.goldTv, "field 'goldTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.timeTv, "field 'timeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.goldLinear, "field 'goldLinear' and method 'onViewClicked'");
    target.goldLinear = Utils.castView(view, R.id.goldLinear, "field 'goldLinear'", LinearLayout.class);
    goldLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.motionIv = Utils.findRequiredViewAsType(source, R.id.motionIv, "field 'motionIv'", ImageView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.contentTv, "field 'contentTv'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.linear = Utils.findRequiredViewAsType(source, R.id.linear, "field 'linear'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.backRl, "method 'onViewClicked'");
    backRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MotionActivity target = this.target;
    // Nulling target before clearing makes a second unbind throw here instead of touching the
    // views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.leftCalorieTv = null;
    target.progressBar = null;
    target.rightCalorieTv = null;
    target.huodongTv = null;
    target.goldTv = null;
    target.timeTv = null;
    target.goldLinear = null;
    target.motionIv = null;
    target.contentTv = null;
    target.recyclerView = null;
    target.refresh = null;
    target.linear = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer keep it reachable.
    huodongTvView.setOnClickListener(null);
    huodongTvView = null;
    goldLinearView.setOnClickListener(null);
    goldLinearView = null;
    backRlView.setOnClickListener(null);
    backRlView = null;
  }
}
