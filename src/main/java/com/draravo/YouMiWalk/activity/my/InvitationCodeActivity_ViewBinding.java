/*
 * Binds InvitationCodeActivity's views. The constructor finds each id in source (by default the
 * window's decor view) and assigns the typed view to the activity field. It also attaches
 * debouncing click listeners to btnTv and backRl, and both call onViewClicked. unbind clears
 * target first, so a second call throws; it then nulls the six fields and detaches both listeners.
 * Lookups throw, with the field name in the message, when a view is missing or has another type.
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
import com.draravo.YouMiWalk.view.vciv.VerificationCodeInputView;

public class InvitationCodeActivity_ViewBinding implements Unbinder {
  private InvitationCodeActivity target;

  /**
   * Held only so unbind can remove the listeners; backRl is bound for clicks alone and has no
   * field in the activity.
   */
  private View btnTvView;

  private View backRlView;

  @UiThread
  public InvitationCodeActivity_ViewBinding(InvitationCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvitationCodeActivity_ViewBinding(final InvitationCodeActivity target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    target.titleRelativeLayout = Utils.findRequiredViewAsType(source, R.id.titleRelativeLayout, "field 'titleRelativeLayout'", RelativeLayout.class);
    target.vcivCode = Utils.findRequiredViewAsType(source, R.id.vciv_code, "field 'vcivCode'", VerificationCodeInputView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.contentTv, "field 'contentTv'", TextView.class);
    // btnTv is looked up once and serves both as the field, after a checked cast, and as the click
    // source.
    view = Utils.findRequiredView(source, R.id.btnTv, "field 'btnTv' and method 'onViewClicked'");
    target.btnTv = Utils.castView(view, R.id.btnTv, "field 'btnTv'", TextView.class);
    btnTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.relative = Utils.findRequiredViewAsType(source, R.id.relative, "field 'relative'", RelativeLayout.class);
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
    // The target is read and cleared before the fields are nulled, so a repeated call stops at the
    // check instead of touching released views.
    InvitationCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.titleRelativeLayout = null;
    target.vcivCode = null;
    target.contentTv = null;
    target.btnTv = null;
    target.relative = null;

    btnTvView.setOnClickListener(null);
    btnTvView = null;
    backRlView.setOnClickListener(null);
    backRlView = null;
  }
}
