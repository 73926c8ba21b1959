/*
 * Binds GongLueActivity's titleTv and the WebView with id web to its fields, routes clicks on
 * backRl through a debounced listener to target.onViewClicked, and lets unbind reverse this once,
 * throwing on a repeat call.
 */
package com.draravo.YouMiWalk.activity.walk;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draravo.YouMiWalk.R;

public class GongLueActivity_ViewBinding implements Unbinder {
  private GongLueActivity target;

  private View backRlView;

  @UiThread
  public GongLueActivity_ViewBinding(GongLueActivity target) {
    // Searches the window's decor view, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GongLueActivity_ViewBinding(final GongLueActivity target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    // The layout id web fills the field webView; a missing or non-WebView view throws.
    target.webView = Utils.findRequiredViewAsType(source, R.id.web, "field 'webView'", WebView.class);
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
    GongLueActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.webView = null;

    // backRlView is the only reference to that view here, since the activity has no field for it.
    backRlView.setOnClickListener(null);
    backRlView = null;
  }
}
