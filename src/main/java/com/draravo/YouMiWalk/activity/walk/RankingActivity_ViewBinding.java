package com.draravo.YouMiWalk.activity.walk;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draravo.YouMiWalk.R;

public class RankingActivity_ViewBinding implements Unbinder {
  private RankingActivity target;

  private View backRlView;

  private View stepsTvView;

  private View goldTvView;

  @UiThread
  public RankingActivity_ViewBinding(RankingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RankingActivity_ViewBinding(final RankingActivity target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.stepsTv, "field 'stepsTv' and method 'onViewClicked'");
    target.stepsTv = Utils.castView(view, R.id.stepsTv, "field 'stepsTv'", TextView.class);
    stepsTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.goldTv, "field 'goldTv' and method 'onViewClicked'");
    target.goldTv = Utils.castView(view, R.id.goldTv, "field 'goldTv'", TextView.class);
    goldTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    RankingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.stepsTv = null;
    target.goldTv = null;

    stepsTvView.setOnClickListener(null);
    stepsTvView = null;
    goldTvView.setOnClickListener(null);
    goldTvView = null;
    backRlView.setOnClickListener(null);
    backRlView = null;
  }
}
