/*
 * Binds the views of a TaskFragment layout into the fragment's fields and connects two of them to
 * its click handler, then undoes both on unbind. The constructor looks up each view in the source
 * hierarchy by resource id and throws if one is missing or has the wrong type. The invite image
 * and the relative layout also get debounced click listeners that forward to target.onViewClicked.
 * unbind may run only once; it clears the fragment fields, detaches both listeners and drops its
 * own references.
 */
package com.draravo.YouMiWalk.fragment.task;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draravo.YouMiWalk.R;

public class TaskFragment_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can clear the fragment's fields; unbind sets it to null, which is how a second
   * call is detected.
   */
  private TaskFragment target;

  /**
   * Held apart from target.inviteIv so unbind can still reach the view to detach its listener
   * after the fragment field has been nulled.
   */
  private View inviteIvView;

  private View relativeView;

  @UiThread
  public TaskFragment_ViewBinding(final TaskFragment target, View source) {
    this.target = target;

    View view;
    target.dayTv = Utils.findRequiredViewAsType(source, R.id.dayTv, "field 'dayTv'", TextView.class);
    target.signGoldTv = Utils.findRequiredViewAsType(source, R.id.signGoldTv, "field 'signGoldTv'", TextView.class);
    target.continuityDayTv = Utils.findRequiredViewAsType(source, R.id.continuityDayTv, "field 'continuityDayTv'", TextView.class);
    target.signRc = Utils.findRequiredViewAsType(source, R.id.signRc, "field 'signRc'", RecyclerView.class);
    // The raw view is fetched rather than the typed one because it is needed twice: once cast into
    // the field and once to attach the click listener.
    view = Utils.findRequiredView(source, R.id.inviteIv, "field 'inviteIv' and method 'onViewClicked'");
    target.inviteIv = Utils.castView(view, R.id.inviteIv, "field 'inviteIv'", ImageView.class);
    inviteIvView = view;
    // Butter Knife's debouncing listener suppresses a burst of rapid clicks so onViewClicked runs
    // once per tap. The invite image and the relative layout share this one handler, so
    // onViewClicked must tell them apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.signDayTv = Utils.findRequiredViewAsType(source, R.id.signDayTv, "field 'signDayTv'", TextView.class);
    target.goldCtn = Utils.findRequiredViewAsType(source, R.id.goldCtn, "field 'goldCtn'", TextView.class);
    target.goldTv = Utils.findRequiredViewAsType(source, R.id.goldTv, "field 'goldTv'", TextView.class);
    target.walletIv = Utils.findRequiredViewAsType(source, R.id.walletIv, "field 'walletIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.relative, "field 'relative' and method 'onViewClicked'");
    target.relative = Utils.castView(view, R.id.relative, "field 'relative'", RelativeLayout.class);
    relativeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The text argument is used only in the exception message when the view is missing; the layout
    // ids here start with a capital letter while the field names do not.
    target.newbieTaskRcy = Utils.findRequiredViewAsType(source, R.id.NewbieTaskRcy, "field 'newbieTaskRcy'", RecyclerView.class);
    target.dailyTaskRcy = Utils.findRequiredViewAsType(source, R.id.DailyTaskRcy, "field 'dailyTaskRcy'", RecyclerView.class);
    target.newbieTaskTv = Utils.findRequiredViewAsType(source, R.id.newbieTaskTv, "field 'newbieTaskTv'", TextView.class);
    target.dailyTaskTv = Utils.findRequiredViewAsType(source, R.id.dailyTaskTv, "field 'dailyTaskTv'", TextView.class);
    target.mScroll = Utils.findRequiredViewAsType(source, R.id.mScroll, "field 'mScroll'", NestedScrollView.class);
    target.ivDouble = Utils.findRequiredViewAsType(source, R.id.ivDouble, "field 'ivDouble'", ImageView.class);
    target.linear = Utils.findRequiredViewAsType(source, R.id.linear, "field 'linear'", LinearLayout.class);
    target.newbieLinear = Utils.findRequiredViewAsType(source, R.id.newbieLinear, "field 'newbieLinear'", LinearLayout.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.timeTv, "field 'timeTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskFragment target = this.target;
    // Guards against a second unbind: target is set to null just below, so any repeat call ends
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field stops the fragment from holding on to a view hierarchy that has
    // been torn down.
    target.dayTv = null;
    target.signGoldTv = null;
    target.continuityDayTv = null;
    target.signRc = null;
    target.inviteIv = null;
    target.signDayTv = null;
    target.goldCtn = null;
    target.goldTv = null;
    target.walletIv = null;
    target.relative = null;
    target.newbieTaskRcy = null;
    target.dailyTaskRcy = null;
    target.newbieTaskTv = null;
    target.dailyTaskTv = null;
    target.mScroll = null;
    target.ivDouble = null;
    target.linear = null;
    target.newbieLinear = null;
    target.timeTv = null;

    // Removing the listeners matters because each anonymous listener captures target; leaving them
    // attached would keep the fragment reachable from the views.
    inviteIvView.setOnClickListener(null);
    inviteIvView = null;
    relativeView.setOnClickListener(null);
    relativeView = null;
  }
}
