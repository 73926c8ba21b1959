/*
 * Binds ActivityFragment's views from the inflated layout. Each required view is found by id and
 * cast into the matching fragment field. The four header images and itemLinear also get a
 * debouncing click listener that forwards to onViewClicked. The clickable views are kept so unbind
 * can detach their listeners. unbind may run once: it clears the target and every bound field, and
 * a second call throws IllegalStateException.
 */
package com.draravo.YouMiWalk.fragment.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draravo.YouMiWalk.R;

public class ActivityFragment_ViewBinding implements Unbinder {
  private ActivityFragment target;

  private View oneClickView;
  private View twoClickView;
  private View threeClickView;
  private View fourClickView;
  private View itemLinearClickView;

  @UiThread
  public ActivityFragment_ViewBinding(final ActivityFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, so the layout must contain every bound id; the
    // description string names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.oneIv, "field 'oneIv' and method 'onViewClicked'");
    target.oneIv = Utils.castView(view, R.id.oneIv, "field 'oneIv'", ImageView.class);
    oneClickView = view;
    // DebouncingOnClickListener filters rapid repeated clicks, so a double tap runs onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.twoIv, "field 'twoIv' and method 'onViewClicked'");
    target.twoIv = Utils.castView(view, R.id.twoIv, "field 'twoIv'", ImageView.class);
    twoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.threeIv, "field 'threeIv' and method 'onViewClicked'");
    target.threeIv = Utils.castView(view, R.id.threeIv, "field 'threeIv'", ImageView.class);
    threeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.FourIv, "field 'FourIv' and method 'onViewClicked'");
    target.FourIv = Utils.castView(view, R.id.FourIv, "field 'FourIv'", ImageView.class);
    fourClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.itemLinear, "field 'itemLinear' and method 'onViewClicked'");
    target.itemLinear = Utils.castView(view, R.id.itemLinear, "field 'itemLinear'", LinearLayout.class);
    itemLinearClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // These two views get no listeners, so unbind only nulls their fields.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.linear = Utils.findRequiredViewAsType(source, R.id.linear, "field 'linear'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any repeated call hit the check above.
    this.target = null;

    target.oneIv = null;
    target.twoIv = null;
    target.threeIv = null;
    target.FourIv = null;
    target.itemLinear = null;
    target.recyclerview = null;
    target.linear = null;

    // Detaching the listeners drops the anonymous classes' hold on target, so the views no longer
    // keep the fragment reachable.
    oneClickView.setOnClickListener(null);
    oneClickView = null;
    twoClickView.setOnClickListener(null);
    twoClickView = null;
    threeClickView.setOnClickListener(null);
    threeClickView = null;
    fourClickView.setOnClickListener(null);
    fourClickView = null;
    itemLinearClickView.setOnClickListener(null);
    itemLinearClickView = null;
  }
}
