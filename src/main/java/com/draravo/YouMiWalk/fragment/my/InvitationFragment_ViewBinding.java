/*
 * Connects InvitationFragment's view fields to an inflated layout and routes clicks on seven views
 * to its onViewClicked. Each clickable view is found, cast, stored in a private field and given a
 * listener that forwards the clicked view, so onViewClicked can switch on its id. unbind reverses
 * this: it clears the fragment's fields, then removes each stored listener and drops the stored
 * view, and it can run only once.
 */
package com.draravo.YouMiWalk.fragment.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draravo.YouMiWalk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class InvitationFragment_ViewBinding implements Unbinder {
  private InvitationFragment target;

  /**
   * Kept only so unbind can remove the click listeners set in the constructor.
   */
  private View codeLinearView;
  private View wxLinearView;
  private View pyqLinearView;
  private View urlLinearView;
  private View copyLinearView;
  private View bannerIvView;
  private View backRlView;

  @UiThread
  public InvitationFragment_ViewBinding(final InvitationFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.codeLinear, "field 'codeLinear' and method 'onViewClicked'");
    target.codeLinear = Utils.castView(view, R.id.codeLinear, "field 'codeLinear'", LinearLayout.class);
    codeLinearView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before doClick runs, and every
    // listener here forwards to the same onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    view = Utils.findRequiredView(source, R.id.urlLinear, "field 'urlLinear' and method 'onViewClicked'");
    target.urlLinear = Utils.castView(view, R.id.urlLinear, "field 'urlLinear'", LinearLayout.class);
    urlLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.copyLinear, "field 'copyLinear' and method 'onViewClicked'");
    target.copyLinear = Utils.castView(view, R.id.copyLinear, "field 'copyLinear'", LinearLayout.class);
    copyLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three are display-only and get no listener.
    target.renTv = Utils.findRequiredViewAsType(source, R.id.renTv, "field 'renTv'", TextView.class);
    target.datGoldTv = Utils.findRequiredViewAsType(source, R.id.datGoldTv, "field 'datGoldTv'", TextView.class);
    target.cumulativeGoldTv = Utils.findRequiredViewAsType(source, R.id.cumulativeGoldTv, "field 'cumulativeGoldTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bannerIv, "field 'bannerIv' and method 'onViewClicked'");
    target.bannerIv = Utils.castView(view, R.id.bannerIv, "field 'bannerIv'", ImageView.class);
    bannerIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.nodataLinear = Utils.findRequiredViewAsType(source, R.id.nodataLinear, "field 'nodataLinear'", LinearLayout.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    // backRl has no field on the fragment; it is looked up only to attach the listener, and the
    // view is kept in backRlView for unbind.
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
    InvitationFragment target = this.target;
    // target is nulled right after this check, so a second unbind fails here before touching any
    // listener.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.codeLinear = null;
    target.wxLinear = null;
    target.pyqLinear = null;
    target.urlLinear = null;
    target.copyLinear = null;
    target.renTv = null;
    target.datGoldTv = null;
    target.cumulativeGoldTv = null;
    target.bannerIv = null;
    target.recyclerView = null;
    target.nodataLinear = null;
    target.refresh = null;

    // Removing the listeners drops the views' references to the fragment, which each listener
    // captured.
    codeLinearView.setOnClickListener(null);
    codeLinearView = null;
    wxLinearView.setOnClickListener(null);
    wxLinearView = null;
    pyqLinearView.setOnClickListener(null);
    pyqLinearView = null;
    urlLinearView.setOnClickListener(null);
    urlLinearView = null;
    copyLinearView.setOnClickListener(null);
    copyLinearView = null;
    bannerIvView.setOnClickListener(null);
    bannerIvView = null;
    backRlView.setOnClickListener(null);
    backRlView = null;
  }
}
