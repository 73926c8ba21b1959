/*
 * Wires MyFragment's annotated fields and its click handler to the inflated layout. The
 * constructor looks up each view id in source, type-checks it and assigns it to the fragment's
 * field. For the ten clickable ids it also installs a DebouncingOnClickListener that forwards to
 * onViewClicked, and keeps its own reference to each of those views so unbind can detach the
 * listeners. unbind works once: it nulls the fragment's fields and removes the listeners, and a
 * second call throws IllegalStateException.
 */
package com.draravo.YouMiWalk.fragment.my;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draravo.YouMiWalk.R;
import com.draravo.YouMiWalk.view.ScaleRoundedImageView;

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It is set in the constructor and cleared first in unbind, which is
   * how a repeated unbind is detected.
   */
  private MyFragment target;

  /**
   * Views that carry listeners, kept apart from the fragment's fields. InvitationCode, balanceLin
   * and goldLin have no field there but still need their listeners removed.
   */
  private View nameTvView;
  private View copyTvView;
  private View userHeadIvView;
  private View invitationLinearView;
  private View feedbackLinearView;
  private View aboutusLinearView;
  private View setUpLinearView;
  private View invitationCodeView;
  private View balanceLinView;
  private View goldLinView;

  @UiThread
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    // view is reused for each lookup. The description string appears in the exception message if
    // an id is missing or has the wrong type.
    View view;
    view = Utils.findRequiredView(source, R.id.nameTv, "field 'nameTv' and method 'onViewClicked'");
    target.nameTv = Utils.castView(view, R.id.nameTv, "field 'nameTv'", TextView.class);
    nameTvView = view;
    // DebouncingOnClickListener ignores a click that comes right after another, before the main
    // thread moves on, so a double tap does not open a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // invitationCodeTv, userIdTv, goldTv, balanceTv, mScroll and linear are fields only, with no
    // click handling, so a single typed lookup is enough.
    target.invitationCodeTv = Utils.findRequiredViewAsType(source, R.id.invitationCodeTv, "field 'invitationCodeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.copyTv, "field 'copyTv' and method 'onViewClicked'");
    target.copyTv = Utils.castView(view, R.id.copyTv, "field 'copyTv'", TextView.class);
    copyTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.userHeadIv, "field 'userHeadIv' and method 'onViewClicked'");
    target.userHeadIv = Utils.castView(view, R.id.userHeadIv, "field 'userHeadIv'", ScaleRoundedImageView.class);
    userHeadIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.userIdTv = Utils.findRequiredViewAsType(source, R.id.userIdTv, "field 'userIdTv'", TextView.class);
    target.goldTv = Utils.findRequiredViewAsType(source, R.id.goldTv, "field 'goldTv'", TextView.class);
    target.balanceTv = Utils.findRequiredViewAsType(source, R.id.balanceTv, "field 'balanceTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.invitationLinear, "field 'invitationLinear' and method 'onViewClicked'");
    target.invitationLinear = Utils.castView(view, R.id.invitationLinear, "field 'invitationLinear'", LinearLayout.class);
    invitationLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.feedbackLinear, "field 'feedbackLinear' and method 'onViewClicked'");
    target.feedbackLinear = Utils.castView(view, R.id.feedbackLinear, "field 'feedbackLinear'", LinearLayout.class);
    feedbackLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.aboutusLinear, "field 'aboutusLinear' and method 'onViewClicked'");
    target.aboutusLinear = Utils.castView(view, R.id.aboutusLinear, "field 'aboutusLinear'", LinearLayout.class);
    aboutusLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setUpLinear, "field 'setUpLinear' and method 'onViewClicked'");
    target.setUpLinear = Utils.castView(view, R.id.setUpLinear, "field 'setUpLinear'", LinearLayout.class);
    setUpLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mScroll = Utils.findRequiredViewAsType(source, R.id.mScroll, "field 'mScroll'", NestedScrollView.class);
    target.linear = Utils.findRequiredViewAsType(source, R.id.linear, "field 'linear'", LinearLayout.class);
    // InvitationCode, balanceLin and goldLin are bound for clicks only, so their description names
    // just the method.
    view = Utils.findRequiredView(source, R.id.InvitationCode, "method 'onViewClicked'");
    invitationCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.balanceLin, "method 'onViewClicked'");
    balanceLinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.goldLin, "method 'onViewClicked'");
    goldLinView = view;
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
    // The local copy lets this.target be nulled at once while the old fragment is still cleared
    // below.
    MyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the fragment's hold on the old view tree.
    target.nameTv = null;
    target.invitationCodeTv = null;
    target.copyTv = null;
    target.userHeadIv = null;
    target.userIdTv = null;
    target.goldTv = null;
    target.balanceTv = null;
    target.invitationLinear = null;
    target.feedbackLinear = null;
    target.aboutusLinear = null;
    target.setUpLinear = null;
    target.mScroll = null;
    target.linear = null;

    // Listeners are removed before each view reference is dropped, so no click reaches a fragment
    // whose fields are now null.
    nameTvView.setOnClickListener(null);
    nameTvView = null;
    copyTvView.setOnClickListener(null);
    copyTvView = null;
    userHeadIvView.setOnClickListener(null);
    userHeadIvView = null;
    invitationLinearView.setOnClickListener(null);
    invitationLinearView = null;
    feedbackLinearView.setOnClickListener(null);
    feedbackLinearView = null;
    aboutusLinearView.setOnClickListener(null);
    aboutusLinearView = null;
    setUpLinearView.setOnClickListener(null);
    setUpLinearView = null;
    invitationCodeView.setOnClickListener(null);
    invitationCodeView = null;
    balanceLinView.setOnClickListener(null);
    balanceLinView = null;
    goldLinView.setOnClickListener(null);
    goldLinView = null;
  }
}
