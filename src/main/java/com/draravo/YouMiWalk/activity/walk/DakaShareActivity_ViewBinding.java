/*
 * Wires DakaShareActivity's views and clicks to a view tree, and undoes that wiring. The
 * constructor looks up each required view by id and casts it into the activity's fields. It gives
 * wxLinear, pyqLinear, downloadLinear and backRl debounced listeners that all call
 * target.onViewClicked with the clicked view. unbind must run once after construction: it clears
 * the activity's fields, detaches the four listeners and drops this object's reference, and a
 * second call throws.
 */
package com.draravo.YouMiWalk.activity.walk;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draravo.YouMiWalk.R;

public class DakaShareActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; unbind reads it to detect a repeated call.
   */
  private DakaShareActivity target;

  /**
   * These four hold the clickable views so unbind can remove their listeners after the activity's
   * fields are nulled; backRlView is the only reference to the back view, since the activity has
   * no field for it.
   */
  private View wxLinearView;

  private View pyqLinearView;

  private View downloadLinearView;

  private View backRlView;

  @UiThread
  public DakaShareActivity_ViewBinding(DakaShareActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set or
    // every required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DakaShareActivity_ViewBinding(final DakaShareActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from source or the view has another class;
    // the quoted text names the field in that error.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    target.bgIv = Utils.findRequiredViewAsType(source, R.id.bgIv, "field 'bgIv'", ImageView.class);
    target.dayTv = Utils.findRequiredViewAsType(source, R.id.dayTv, "field 'dayTv'", TextView.class);
    target.dateTv = Utils.findRequiredViewAsType(source, R.id.dateTv, "field 'dateTv'", TextView.class);
    target.xingqiTv = Utils.findRequiredViewAsType(source, R.id.xingqiTv, "field 'xingqiTv'", TextView.class);
    target.numTv = Utils.findRequiredViewAsType(source, R.id.numTv, "field 'numTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.timeTv, "field 'timeTv'", TextView.class);
    target.codeIv = Utils.findRequiredViewAsType(source, R.id.codeIv, "field 'codeIv'", ImageView.class);
    // A clickable view is found once, cast into the field and kept in a local, so the same
    // instance gets the listener; the debounced listener drops rapid repeat clicks before
    // forwarding.
    view = Utils.findRequiredView(source, R.id.wxLinear, "field 'wxLinear' and method 'onViewClicked'");
    target.wxLinear = Utils.castView(view, R.id.wxLinear, "field 'wxLinear'", LinearLayout.class);
    wxLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pyqLinear, "field 'pyqLinear' and method 'onViewClicked'");
    target.pyqLinear = Utils.castView(view, R.id.pyqLinear, "field 'pyqLinear'", LinearLayout.class);
    pyqLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.downloadLinear, "field 'downloadLinear' and method 'onViewClicked'");
    target.downloadLinear = Utils.castView(view, R.id.downloadLinear, "field 'downloadLinear'", LinearLayout.class);
    downloadLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.joinPeopleCountTv = Utils.findRequiredViewAsType(source, R.id.joinPeopleCountTv, "field 'joinPeopleCountTv'", TextView.class);
    target.bigTitleTv = Utils.findRequiredViewAsType(source, R.id.bigTitleTv, "field 'bigTitleTv'", TextView.class);
    target.smallTitleTv = Utils.findRequiredViewAsType(source, R.id.smallTitleTv, "field 'smallTitleTv'", TextView.class);
    target.relative = Utils.findRequiredViewAsType(source, R.id.relative, "field 'relative'", RelativeLayout.class);
    // backRl is bound only for its click, so there is no cast and no target field.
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
    DakaShareActivity target = this.target;
    // Copying target to a local and nulling the field first makes any later call fail here instead
    // of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.bgIv = null;
    target.dayTv = null;
    target.dateTv = null;
    target.xingqiTv = null;
    target.numTv = null;
    target.timeTv = null;
    target.codeIv = null;
    target.wxLinear = null;
    target.pyqLinear = null;
    target.downloadLinear = null;
    target.joinPeopleCountTv = null;
    target.bigTitleTv = null;
    target.smallTitleTv = null;
    target.relative = null;

    // Removing the listeners drops the anonymous classes that refer to the activity.
    wxLinearView.setOnClickListener(null);
    wxLinearView = null;
    pyqLinearView.setOnClickListener(null);
    pyqLinearView = null;
    downloadLinearView.setOnClickListener(null);
    downloadLinearView = null;
    backRlView.setOnClickListener(null);
    backRlView = null;
  }
}
