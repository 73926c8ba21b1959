/*
 * Binds WalkFragment's views from an inflated layout and clears them again. The constructor looks
 * up each required view by id under `source`, casts it to the field's type and stores it on the
 * fragment. The five reward images and `buttonTv` also get a debouncing click listener that
 * forwards to `target.onViewClicked`. Those six views are kept in private fields so that
 * `unbind()` can detach the listeners after the fragment's own fields are nulled. Create it once
 * the layout exists, and call `unbind()` exactly once: a second call throws.
 */
package com.draravo.YouMiWalk.fragment.walk;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draravo.YouMiWalk.R;
import com.draravo.YouMiWalk.view.XXBanner;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Holds the fragment until `unbind()` and doubles as the "still bound" flag: null means already
 * unbound.
 */
public class WalkFragment_ViewBinding implements Unbinder {
  private WalkFragment target;

  /**
   * The click-wired views are held here, not read back from the fragment, because `unbind()` nulls
   * the fragment's fields before it removes the listeners.
   */
  private View rewardFiveView;
  private View rewardThreeView;
  private View rewardOneView;
  private View rewardTwoView;
  private View rewardFourView;
  private View buttonTvView;

  @UiThread
  public WalkFragment_ViewBinding(final WalkFragment target, View source) {
    this.target = target;

    View view;
    // `findRequiredView` fails with an exception when the id is absent, and the description string
    // names the field and method in that error, so a layout missing any of these ids breaks
    // binding at once.
    view = Utils.findRequiredView(source, R.id.rewardFive, "field 'rewardFive' and method 'onViewClicked'");
    target.rewardFive = Utils.castView(view, R.id.rewardFive, "field 'rewardFive'", ImageView.class);
    rewardFiveView = view;
    // The debouncing listener drops repeat clicks that arrive before the main thread re-enables
    // clicks, so a double tap reaches `onViewClicked` once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six clickable views share one handler, which has to tell them apart by the view it
        // receives.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rewardThree, "field 'rewardThree' and method 'onViewClicked'");
    target.rewardThree = Utils.castView(view, R.id.rewardThree, "field 'rewardThree'", ImageView.class);
    rewardThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rewardOne, "field 'rewardOne' and method 'onViewClicked'");
    target.rewardOne = Utils.castView(view, R.id.rewardOne, "field 'rewardOne'", ImageView.class);
    rewardOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rewardTwo, "field 'rewardTwo' and method 'onViewClicked'");
    target.rewardTwo = Utils.castView(view, R.id.rewardTwo, "field 'rewardTwo'", ImageView.class);
    rewardTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rewardFour, "field 'rewardFour' and method 'onViewClicked'");
    target.rewardFour = Utils.castView(view, R.id.rewardFour, "field 'rewardFour'", ImageView.class);
    rewardFourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views get no click listener, so a type lookup is enough and no reference is kept here.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.buttonTv, "field 'buttonTv' and method 'onViewClicked'");
    target.buttonTv = Utils.castView(view, R.id.buttonTv, "field 'buttonTv'", TextView.class);
    buttonTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.xBanner = Utils.findRequiredViewAsType(source, R.id.xBanner, "field 'xBanner'", XXBanner.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    target.kmTv = Utils.findRequiredViewAsType(source, R.id.kmTv, "field 'kmTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.timeTv, "field 'timeTv'", TextView.class);
    target.calorieTv = Utils.findRequiredViewAsType(source, R.id.calorieTv, "field 'calorieTv'", TextView.class);
    target.numberTv = Utils.findRequiredViewAsType(source, R.id.numberTv, "field 'numberTv'", TextView.class);
    target.numTv = Utils.findRequiredViewAsType(source, R.id.numTv, "field 'numTv'", TextView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.mScroll = Utils.findRequiredViewAsType(source, R.id.mScroll, "field 'mScroll'", NestedScrollView.class);
    target.linear = Utils.findRequiredViewAsType(source, R.id.linear, "field 'linear'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WalkFragment target = this.target;
    // Guards against a second unbind, which would otherwise hit null private view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing `target` first makes any later `unbind()` fail fast at the check above.
    this.target = null;

    target.rewardFive = null;
    target.rewardThree = null;
    target.rewardOne = null;
    target.rewardTwo = null;
    target.rewardFour = null;
    target.progressBar = null;
    target.recyclerView = null;
    target.buttonTv = null;
    target.xBanner = null;
    target.titleTv = null;
    target.kmTv = null;
    target.timeTv = null;
    target.calorieTv = null;
    target.numberTv = null;
    target.numTv = null;
    target.refresh = null;
    target.mScroll = null;
    target.linear = null;

    // Removing the listeners drops the inner classes' reference to the fragment, so the views no
    // longer keep it reachable.
    rewardFiveView.setOnClickListener(null);
    rewardFiveView = null;
    rewardThreeView.setOnClickListener(null);
    rewardThreeView = null;
    rewardOneView.setOnClickListener(null);
    rewardOneView = null;
    rewardTwoView.setOnClickListener(null);
    rewardTwoView = null;
    rewardFourView.setOnClickListener(null);
    rewardFourView = null;
    buttonTvView.setOnClickListener(null);
    buttonTvView = null;
  }
}
