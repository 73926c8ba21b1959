/*
 * Binds GameStepsActivity's title, list, divider and button views by resource id from one root
 * view, and routes clicks on btnTv, backRl and huodongTv to the activity's onViewClicked, each
 * through a DebouncingOnClickListener. The constructor fills the activity's fields. unbind later
 * empties those fields and detaches the listeners, and it can succeed only once per binding.
 */
package com.draravo.YouMiWalk.activity.Game;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draravo.YouMiWalk.R;

public class GameStepsActivity_ViewBinding implements Unbinder {
  private GameStepsActivity target;

  private View btnTvView;

  private View backRlView;

  private View huodongTvView;

  @UiThread
  public GameStepsActivity_ViewBinding(GameStepsActivity target) {
    // With no explicit root, the window's decor view is searched, so the activity's content view
    // must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GameStepsActivity_ViewBinding(final GameStepsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView and findRequiredViewAsType throw when the id is absent or the view has
    // another type; the quoted text names the field or method in that error.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btnTv, "field 'btnTv' and method 'onViewClicked'");
    target.btnTv = Utils.castView(view, R.id.btnTv, "field 'btnTv'", TextView.class);
    // The raw view is kept so that unbind can remove its listener after the activity field has
    // been cleared.
    btnTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    view = Utils.findRequiredView(source, R.id.backRl, "method 'onViewClicked'");
    backRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.huodongTv, "method 'onViewClicked'");
    huodongTvView = view;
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
    GameStepsActivity target = this.target;
    // A second unbind call fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.recyclerView = null;
    target.btnTv = null;
    target.view = null;

    btnTvView.setOnClickListener(null);
    btnTvView = null;
    backRlView.setOnClickListener(null);
    backRlView = null;
    huodongTvView.setOnClickListener(null);
    huodongTvView = null;
  }
}
