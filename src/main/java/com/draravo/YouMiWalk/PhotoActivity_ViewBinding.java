/*
 * Binds PhotoActivity's title, confirm label, confirm area and photo grid by id into its fields.
 * Clicks on the confirm and back areas are routed through debouncing listeners to onViewClicked.
 * unbind reverses all of this and may run only once.
 */
package com.draravo.YouMiWalk;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PhotoActivity_ViewBinding implements Unbinder {
    private PhotoActivity target;

    private View rightRlView;
    private View backRlView;

    @UiThread
    public PhotoActivity_ViewBinding(PhotoActivity target) {
        // Uses the window's decor view as the search root, so every id must already be in the
        // activity's content when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PhotoActivity_ViewBinding(final PhotoActivity target, View source) {
        this.target = target;

        View view;
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
        target.rightTv = Utils.findRequiredViewAsType(source, R.id.rightTv, "field 'rightTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rightRl, "field 'rightRl' and method 'onViewClicked'");
        target.rightRl = Utils.castView(view, R.id.rightRl, "field 'rightRl'", RelativeLayout.class);
        rightRlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rvPhoto = Utils.findRequiredViewAsType(source, R.id.rv_photo, "field 'rvPhoto'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.backRl, "method 'onViewClicked'");
        // backRl has no field; this reference exists only so unbind can detach its listener.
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
        PhotoActivity target = this.target;
        // A second unbind throws because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTv = null;
        target.rightTv = null;
        target.rightRl = null;
        target.rvPhoto = null;

        // Clearing the listeners drops the anonymous classes' references to the activity.
        rightRlView.setOnClickListener(null);
        rightRlView = null;
        backRlView.setOnClickListener(null);
        backRlView = null;
    }
}
