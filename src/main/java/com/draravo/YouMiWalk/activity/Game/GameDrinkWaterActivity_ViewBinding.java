/*
 * Binds GameDrinkWaterActivity to its layout. The constructor looks up titleTv, recyclerView and
 * btnTv by id under the source view and assigns them to the activity's fields. It routes clicks on
 * btnTv and backRl to onViewClicked through debouncing listeners, and unbind undoes all of this
 * once.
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

public class GameDrinkWaterActivity_ViewBinding implements Unbinder {
  private GameDrinkWaterActivity target;

  /**
   * Kept so that unbind can remove the click listener.
   */
  private View btnTvView;

  private View backRlView;

  @UiThread
  public GameDrinkWaterActivity_ViewBinding(GameDrinkWaterActivity target) {
    // Uses the window's decor view as the root to search for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GameDrinkWaterActivity_ViewBinding(final GameDrinkWaterActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, so a layout
    // change fails here rather than later.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btnTv, "field 'btnTv' and method 'onViewClicked'");
    target.btnTv = Utils.castView(view, R.id.btnTv, "field 'btnTv'", TextView.class);
    btnTvView = view;
    // DebouncingOnClickListener collapses rapid repeat taps into one call to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // backRl has no field in the activity; only its click is bound.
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
    GameDrinkWaterActivity target = this.target;
    // A second unbind throws instead of clearing things twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.recyclerView = null;
    target.btnTv = null;

    // Removing the listeners drops the views' references to the activity.
    btnTvView.setOnClickListener(null);
    btnTvView = null;
    backRlView.setOnClickListener(null);
    backRlView = null;
  }
}
