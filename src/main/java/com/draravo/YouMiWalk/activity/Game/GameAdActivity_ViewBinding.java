/*
 * Links GameAdActivity's view fields to the views with matching ids in its layout. It also routes
 * clicks on rightRl and backRl to onViewClicked through debouncing listeners, which drop rapid
 * repeat clicks. unbind undoes all of this, and may run only once.
 */
package com.draravo.YouMiWalk.activity.Game;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draravo.YouMiWalk.R;

public class GameAdActivity_ViewBinding implements Unbinder {
  private GameAdActivity target;

  private View rightRlView;
  private View backRlView;

  @UiThread
  public GameAdActivity_ViewBinding(GameAdActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GameAdActivity_ViewBinding(final GameAdActivity target, View source) {
    this.target = target;

    View view;
    target.rightTv = Utils.findRequiredViewAsType(source, R.id.rightTv, "field 'rightTv'", TextView.class);
    // rightRl is both a field and a click target, so it is looked up once, cast, and kept in
    // rightRlView so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.rightRl, "field 'rightRl' and method 'onViewClicked'");
    target.rightRl = Utils.castView(view, R.id.rightRl, "field 'rightRl'", RelativeLayout.class);
    rightRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    target.titleRelativeLayout = Utils.findRequiredViewAsType(source, R.id.titleRelativeLayout, "field 'titleRelativeLayout'", RelativeLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.timeTv, "field 'timeTv'", TextView.class);
    target.linear = Utils.findRequiredViewAsType(source, R.id.linear, "field 'linear'", LinearLayout.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.contentTv, "field 'contentTv'", TextView.class);
    target.adLinear = Utils.findRequiredViewAsType(source, R.id.adLinear, "field 'adLinear'", LinearLayout.class);
    // backRl is only a click target, so no activity field is set for it.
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
    GameAdActivity target = this.target;
    // Clearing target first makes a second unbind call throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rightTv = null;
    target.rightRl = null;
    target.titleTv = null;
    target.titleRelativeLayout = null;
    target.progressBar = null;
    target.timeTv = null;
    target.linear = null;
    target.contentTv = null;
    target.adLinear = null;

    // Removing the listeners drops the views' references to the activity through the anonymous
    // listeners.
    rightRlView.setOnClickListener(null);
    rightRlView = null;
    backRlView.setOnClickListener(null);
    backRlView = null;
  }
}
