/*
 * Binds SetUpActivity's views. The constructor finds each required view by id under the source
 * view and stores five of them in the activity's fields. It also attaches a debounced click
 * listener that forwards to onViewClicked on six views, two of which are also fields. Each
 * clickable view is kept in this object's own fields, so unbind can later detach all six listeners
 * and null every activity field. unbind can run only once.
 */
package com.draravo.YouMiWalk.activity.my;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draravo.YouMiWalk.R;

public class SetUpActivity_ViewBinding implements Unbinder {
  private SetUpActivity target;

  private View backRlView;

  private View signOutView;

  private View cleanCacheView;

  private View versionUpdateView;

  private View policyView;

  private View agreementView;

  @UiThread
  public SetUpActivity_ViewBinding(SetUpActivity target) {
    // Uses the decor view as the search root, so the activity's content view must already be set
    // or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetUpActivity_ViewBinding(final SetUpActivity target, View source) {
    this.target = target;

    View view;
    // backRl is both a field and a click target, so it is looked up once and then cast, and that
    // single view serves both uses.
    view = Utils.findRequiredView(source, R.id.backRl, "field 'backRl' and method 'onViewClicked'");
    target.backRl = Utils.castView(view, R.id.backRl, "field 'backRl'", RelativeLayout.class);
    backRlView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself, so a quick
    // double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    target.clearCacheTv = Utils.findRequiredViewAsType(source, R.id.clearCacheTv, "field 'clearCacheTv'", TextView.class);
    target.versionsTv = Utils.findRequiredViewAsType(source, R.id.versionsTv, "field 'versionsTv'", TextView.class);
    // SignOutTv is looked up the same way as backRl because the activity both keeps it as a field
    // and handles its clicks.
    view = Utils.findRequiredView(source, R.id.SignOutTv, "field 'SignOutTv' and method 'onViewClicked'");
    target.SignOutTv = Utils.castView(view, R.id.SignOutTv, "field 'SignOutTv'", TextView.class);
    signOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The four row containers have no field in SetUpActivity; only their listeners are set, and
    // each view is kept so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.CleanCacheLinear, "method 'onViewClicked'");
    cleanCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.VersionUpdateLinear, "method 'onViewClicked'");
    versionUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.policyLinear, "method 'onViewClicked'");
    policyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.agreementLinear, "method 'onViewClicked'");
    agreementView = view;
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
    SetUpActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backRl = null;
    target.titleTv = null;
    target.clearCacheTv = null;
    target.versionsTv = null;
    target.SignOutTv = null;

    // Each anonymous listener captures the activity through target, so removing the listeners
    // drops those references along with the stored views.
    backRlView.setOnClickListener(null);
    backRlView = null;
    signOutView.setOnClickListener(null);
    signOutView = null;
    cleanCacheView.setOnClickListener(null);
    cleanCacheView = null;
    versionUpdateView.setOnClickListener(null);
    versionUpdateView = null;
    policyView.setOnClickListener(null);
    policyView = null;
    agreementView.setOnClickListener(null);
    agreementView = null;
  }
}
