/*
 * Links WebViewActivity's view fields to views found by id under a root view. It routes clicks on
 * backRl and rightRl to onViewClicked through debouncing listeners, which drop rapid repeat
 * clicks. unbind nulls the fields and detaches the listeners, and may run only once.
 */
package com.draravo.YouMiWalk.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draravo.YouMiWalk.R;

public class WebViewActivity_ViewBinding implements Unbinder {
  private WebViewActivity target;

  private View backRlView;
  private View rightRlView;

  @UiThread
  public WebViewActivity_ViewBinding(WebViewActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebViewActivity_ViewBinding(final WebViewActivity target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    target.rightIv = Utils.findRequiredViewAsType(source, R.id.rightIv, "field 'rightIv'", ImageView.class);
    target.rightTv = Utils.findRequiredViewAsType(source, R.id.rightTv, "field 'rightTv'", TextView.class);
    // The field names differ from their ids here: mProgressBar and mWebView are bound from
    // rc_web_progressbar and rc_webview.
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.rc_web_progressbar, "field 'mProgressBar'", ProgressBar.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.rc_webview, "field 'mWebView'", WebView.class);
    target.titleRelativeLayout = Utils.findRequiredViewAsType(source, R.id.titleRelativeLayout, "field 'titleRelativeLayout'", RelativeLayout.class);
    // backRl and rightRl are click targets only; they are kept in local fields just so unbind can
    // detach their listeners.
    view = Utils.findRequiredView(source, R.id.backRl, "method 'onViewClicked'");
    backRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rightRl, "method 'onViewClicked'");
    rightRlView = view;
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
    WebViewActivity target = this.target;
    // Clearing target first makes a second unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.rightIv = null;
    target.rightTv = null;
    target.mProgressBar = null;
    target.mWebView = null;
    target.titleRelativeLayout = null;

    // Removing the listeners drops the views' references to the activity held by the anonymous
    // listeners.
    backRlView.setOnClickListener(null);
    backRlView = null;
    rightRlView.setOnClickListener(null);
    rightRlView = null;
  }
}
