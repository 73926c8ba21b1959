/*
 * Connects GameFramActivity to its layout: the constructor looks up each view by id, casts it into
 * the activity's fields, and attaches debouncing click listeners that forward to onViewClicked.
 * unbind reverses this by nulling the fields and removing the listeners, and it may run only once.
 */
package com.draravo.YouMiWalk.activity.Game;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draravo.YouMiWalk.R;

public class GameFramActivity_ViewBinding implements Unbinder {
  private GameFramActivity target;

  private View huodongTvView;

  private View btnTvView;

  private View backRlView;

  @UiThread
  public GameFramActivity_ViewBinding(GameFramActivity target) {
    // The one-argument form binds against the window's decor view, so the activity's layout has to
    // be in place before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GameFramActivity_ViewBinding(final GameFramActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field if the id is absent, so a layout
    // missing any of these views stops binding.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.huodongTv, "field 'huodongTv' and method 'onViewClicked'");
    target.huodongTv = Utils.castView(view, R.id.huodongTv, "field 'huodongTv'", TextView.class);
    huodongTvView = view;
    // DebouncingOnClickListener drops a repeated click before forwarding; GameFramActivity then
    // applies its own fast-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnTv, "field 'btnTv' and method 'onViewClicked'");
    target.btnTv = Utils.castView(view, R.id.btnTv, "field 'btnTv'", ImageView.class);
    btnTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.startTv = Utils.findRequiredViewAsType(source, R.id.startTv, "field 'startTv'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.endTv = Utils.findRequiredViewAsType(source, R.id.endTv, "field 'endTv'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // backRl has no field; only its view is kept here so unbind can clear its listener.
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
    GameFramActivity target = this.target;
    // A second unbind throws because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.huodongTv = null;
    target.btnTv = null;
    target.startTv = null;
    target.progressBar = null;
    target.endTv = null;
    target.recyclerView = null;

    // The listeners are removed so the views no longer hold the activity after unbinding.
    huodongTvView.setOnClickListener(null);
    huodongTvView = null;
    btnTvView.setOnClickListener(null);
    btnTvView = null;
    backRlView.setOnClickListener(null);
    backRlView = null;
  }
}
