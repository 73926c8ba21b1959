/*
 * Binds FeedBackActivity's views. The constructor looks up each id in source (by default the
 * window's decor view), stores it in the matching activity field, and sends clicks on submitTv and
 * backRl to onViewClicked through debouncing listeners. unbind undoes this by nulling the five
 * fields and removing both listeners. It may run only once, since a second call finds target null
 * and throws.
 */
package com.draravo.YouMiWalk.activity.my;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draravo.YouMiWalk.R;

public class FeedBackActivity_ViewBinding implements Unbinder {
  private FeedBackActivity target;

  /**
   * Views kept only so unbind can detach their click listeners; backRl has no field in the
   * activity.
   */
  private View submitTvView;

  private View backRlView;

  @UiThread
  public FeedBackActivity_ViewBinding(FeedBackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, with the field name in the message, when the id is missing from the view
    // tree or the view has another type.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    target.feedbackEdt = Utils.findRequiredViewAsType(source, R.id.feedbackEdt, "field 'feedbackEdt'", EditText.class);
    target.numTv = Utils.findRequiredViewAsType(source, R.id.numTv, "field 'numTv'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    // submitTv is both a bound field and a click source, so it is found once, cast for the field
    // and reused for the listener.
    view = Utils.findRequiredView(source, R.id.submitTv, "field 'submitTv' and method 'onViewClicked'");
    target.submitTv = Utils.castView(view, R.id.submitTv, "field 'submitTv'", TextView.class);
    submitTvView = view;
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
    FeedBackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.feedbackEdt = null;
    target.numTv = null;
    target.recycler = null;
    target.submitTv = null;

    submitTvView.setOnClickListener(null);
    submitTvView = null;
    backRlView.setOnClickListener(null);
    backRlView = null;
  }
}
