/*
 * Binds MyGoldActivity's views once its layout is inflated. The constructor looks up the title
 * text and the gold container by id and stores them in the activity's fields. It also routes
 * debounced back-button clicks to onViewClicked. unbind reverses this by nulling those fields and
 * detaching the listener, and it can succeed only once per binding.
 */
package com.draravo.YouMiWalk.activity.my;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draravo.YouMiWalk.R;

public class MyGoldActivity_ViewBinding implements Unbinder {
  private MyGoldActivity target;

  private View backRlView;

  @UiThread
  public MyGoldActivity_ViewBinding(MyGoldActivity target) {
    // Searches from the window's decor view, so the activity must have set its content view before
    // this constructor runs, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyGoldActivity_ViewBinding(final MyGoldActivity target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    target.mygold = Utils.findRequiredViewAsType(source, R.id.mygold, "field 'mygold'", FrameLayout.class);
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
    MyGoldActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.mygold = null;

    backRlView.setOnClickListener(null);
    backRlView = null;
  }
}
