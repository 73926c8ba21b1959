/*
 * Connects MainActivity's annotated view fields and tab click handler to the inflated layout, and
 * undoes that on unbind. The constructor looks up every view by id under a root view and stores it
 * in the activity's field. It gives each of the four tab containers a click listener that calls
 * BottomClick, and keeps those containers so unbind can detach their listeners. unbind can run
 * only once per binding.
 */
package com.draravo.YouMiWalk;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View walkLinearView;

  private View activityLinearView;

  private View taskLinearView;

  private View myLinearView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the activity window's decor view as the root, so the content layout must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an error naming the field when the id is absent or the
    // view has another type, so a layout change must keep these ids and view types.
    target.framelayout = Utils.findRequiredViewAsType(source, R.id.framelayout, "field 'framelayout'", FrameLayout.class);
    target.walkIv = Utils.findRequiredViewAsType(source, R.id.walkIv, "field 'walkIv'", ImageView.class);
    target.walkTv = Utils.findRequiredViewAsType(source, R.id.walkTv, "field 'walkTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.walkLinear, "field 'walkLinear' and method 'BottomClick'");
    target.walkLinear = Utils.castView(view, R.id.walkLinear, "field 'walkLinear'", LinearLayout.class);
    walkLinearView = view;
    // The debouncing listener drops clicks arriving in quick succession, then passes the clicked
    // view to BottomClick, which chooses the tab by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.BottomClick(p0);
      }
    });
    target.activityIv = Utils.findRequiredViewAsType(source, R.id.activityIv, "field 'activityIv'", ImageView.class);
    target.activityTv = Utils.findRequiredViewAsType(source, R.id.activityTv, "field 'activityTv'", TextView.class);
    // The same lookup, cast and listener pattern repeats for the activity, task and my tabs; each
    // container is stored both in the activity field and in this object for unbind.
    view = Utils.findRequiredView(source, R.id.activityLinear, "field 'activityLinear' and method 'BottomClick'");
    target.activityLinear = Utils.castView(view, R.id.activityLinear, "field 'activityLinear'", LinearLayout.class);
    activityLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.BottomClick(p0);
      }
    });
    target.taskIv = Utils.findRequiredViewAsType(source, R.id.taskIv, "field 'taskIv'", ImageView.class);
    target.taskTv = Utils.findRequiredViewAsType(source, R.id.taskTv, "field 'taskTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.taskLinear, "field 'taskLinear' and method 'BottomClick'");
    target.taskLinear = Utils.castView(view, R.id.taskLinear, "field 'taskLinear'", LinearLayout.class);
    taskLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.BottomClick(p0);
      }
    });
    target.myIv = Utils.findRequiredViewAsType(source, R.id.myIv, "field 'myIv'", ImageView.class);
    target.myTv = Utils.findRequiredViewAsType(source, R.id.myTv, "field 'myTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.myLinear, "field 'myLinear' and method 'BottomClick'");
    target.myLinear = Utils.castView(view, R.id.myLinear, "field 'myLinear'", LinearLayout.class);
    myLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.BottomClick(p0);
      }
    });
    target.flBottom = Utils.findRequiredViewAsType(source, R.id.fl_bottom, "field 'flBottom'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of running the clean-up again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Field references are cleared so the activity no longer holds the views after unbinding.
    target.framelayout = null;
    target.walkIv = null;
    target.walkTv = null;
    target.walkLinear = null;
    target.activityIv = null;
    target.activityTv = null;
    target.activityLinear = null;
    target.taskIv = null;
    target.taskTv = null;
    target.taskLinear = null;
    target.myIv = null;
    target.myTv = null;
    target.myLinear = null;
    target.flBottom = null;

    // Listeners are removed so the views stop pointing back to the activity through the anonymous
    // listeners.
    walkLinearView.setOnClickListener(null);
    walkLinearView = null;
    activityLinearView.setOnClickListener(null);
    activityLinearView = null;
    taskLinearView.setOnClickListener(null);
    taskLinearView = null;
    myLinearView.setOnClickListener(null);
    myLinearView = null;
  }
}
