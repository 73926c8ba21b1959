/*
 * Finds GameTreeActivity's title, progress, list and button views under one root and assigns them
 * to the activity's fields. It hooks huodongTv, btnTv and backRl so that a click calls
 * onViewClicked through a DebouncingOnClickListener. unbind reverses both steps and throws if the
 * binding was already cleared, so it must follow the constructor exactly once.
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

public class GameTreeActivity_ViewBinding implements Unbinder {
  private GameTreeActivity target;

  private View huodongTvView;

  private View btnTvView;

  private View backRlView;

  @UiThread
  public GameTreeActivity_ViewBinding(GameTreeActivity target) {
    // Uses the window's decor view as the search root, which requires setContentView to have run
    // first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GameTreeActivity_ViewBinding(final GameTreeActivity target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    // The view is fetched once and used for both the field and the click listener; the descriptive
    // string appears in the exception thrown when no view with this id exists.
    view = Utils.findRequiredView(source, R.id.huodongTv, "field 'huodongTv' and method 'onViewClicked'");
    target.huodongTv = Utils.castView(view, R.id.huodongTv, "field 'huodongTv'", TextView.class);
    huodongTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnTv, "field 'btnTv' and method 'onViewClicked'");
    // btnTv is cast to ImageView to match the activity's field type; a layout with another view
    // class under this id fails at this cast.
    target.btnTv = Utils.castView(view, R.id.btnTv, "field 'btnTv'", ImageView.class);
    btnTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.startTv = Utils.findRequiredViewAsType(source, R.id.startTv, "field 'startTv'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.endTv = Utils.findRequiredViewAsType(source, R.id.endTv, "field 'endTv'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // backRl gets only a listener and no field, so its view is held only in backRlView.
    view = Utils.findRequiredView(source, R.id.backRl, "method 'onViewClicked'");
    backRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GameTreeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call throw at the null check above.
    this.target = null;

    target.titleTv = null;
    target.huodongTv = null;
    target.btnTv = null;
    target.startTv = null;
    target.progressBar = null;
    target.endTv = null;
    target.recyclerView = null;

    // Detaching the listeners drops the anonymous classes that capture target, so the views no
    // longer refer back to the activity.
    huodongTvView.setOnClickListener(null);
    huodongTvView = null;
    btnTvView.setOnClickListener(null);
    btnTvView = null;
    backRlView.setOnClickListener(null);
    backRlView = null;
  }
}
