/*
 * Wires ChooseLoginActivity's four views to its fields and routes their clicks to onViewClicked,
 * then undoes all of it in unbind. The constructor finds each view by id under the source root,
 * casts it to the field's type and attaches a DebouncingOnClickListener. It also keeps its own
 * reference to each view, so unbind can still remove the listeners after the activity's fields are
 * nulled. Construct one binding per activity instance and call unbind at most once.
 */
package com.draravo.YouMiWalk.activity.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draravo.YouMiWalk.R;

public class ChooseLoginActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null here means the bindings were already
   * cleared.
   */
  private ChooseLoginActivity target;

  private View phoneIntView;

  private View wxIntView;

  private View checkboxView;

  private View agreementTvView;

  @UiThread
  public ChooseLoginActivity_ViewBinding(ChooseLoginActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseLoginActivity_ViewBinding(final ChooseLoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is absent from the layout; the description string names the
    // field and method for that error message.
    view = Utils.findRequiredView(source, R.id.phoneInt, "field 'phoneInt' and method 'onViewClicked'");
    target.phoneInt = Utils.castView(view, R.id.phoneInt, "field 'phoneInt'", LinearLayout.class);
    phoneIntView = view;
    // The debouncing listener ignores rapid repeated clicks, then forwards the view to
    // onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wxInt, "field 'wxInt' and method 'onViewClicked'");
    target.wxInt = Utils.castView(view, R.id.wxInt, "field 'wxInt'", LinearLayout.class);
    wxIntView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkbox, "field 'checkbox' and method 'onViewClicked'");
    target.checkbox = Utils.castView(view, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    checkboxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.agreementTv, "field 'agreementTv' and method 'onViewClicked'");
    target.agreementTv = Utils.castView(view, R.id.agreementTv, "field 'agreementTv'", TextView.class);
    agreementTvView = view;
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
    ChooseLoginActivity target = this.target;
    // A second unbind throws instead of nulling already-cleared fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneInt = null;
    target.wxInt = null;
    target.checkbox = null;
    target.agreementTv = null;

    phoneIntView.setOnClickListener(null);
    phoneIntView = null;
    wxIntView.setOnClickListener(null);
    wxIntView = null;
    checkboxView.setOnClickListener(null);
    checkboxView = null;
    agreementTvView.setOnClickListener(null);
    agreementTvView = null;
  }
}
