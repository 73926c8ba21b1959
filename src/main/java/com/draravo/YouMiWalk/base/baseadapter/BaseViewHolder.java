/*
 * Row holder that inflates a layout, runs the root through ScreenAdapterTools, and caches child
 * views by id so repeated binds skip findViewById. Every typed getter goes through getView and
 * only casts the cached view, so asking for the wrong type throws ClassCastException at the call
 * site.
 */
package com.draravo.YouMiWalk.base.baseadapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.yatoooon.screenadaptation.ScreenAdapterTools;

public class BaseViewHolder extends RecyclerView.ViewHolder {

    SparseArray<View> views;

    public View itemView;

    public BaseViewHolder(View itemView) {
        super(itemView);
        this.itemView = itemView;
        views = new SparseArray<View>();
    }

    public static <T extends BaseViewHolder> T getHolder(Context context, ViewGroup parent, int layoutId) {
        View itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // The root is cast to ViewGroup, so each item layout's root element must be a ViewGroup.
        ScreenAdapterTools.getInstance().loadView((ViewGroup) itemView);
        // This always builds a plain BaseViewHolder; T is inferred only to save the caller a cast.
        return (T) new BaseViewHolder(itemView);
    }

    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            // A missing id stores null, and get returns null for it, so the search is repeated on
            // every call; only views that are found stop later lookups.
            views.put(viewId, view);
        }

        return (T) view;
    }

    public View getItemView(int viewId) {
        return getView(viewId);
    }

    public BaseViewHolder setOnclickListioner(int viewId, View.OnClickListener listener) {
        getItemView(viewId).setOnClickListener(listener);
        return this;
    }

    public TextView getText(int viewId) {
        return (TextView) getItemView(viewId);
    }

    public ImageView getImageView(int viewId) {
        return (ImageView) getItemView(viewId);
    }

    public LinearLayout getLinearLayout(int viewId) {
        return (LinearLayout) getItemView(viewId);
    }
    public RelativeLayout getRelativeLayout(int viewId) {
        return (RelativeLayout) getItemView(viewId);
    }
    public FrameLayout getFrameLayout(int viewId) {
        return (FrameLayout) getItemView(viewId);
    }
    public RecyclerView getRecyclerView(int viewId) {
        return (RecyclerView) getItemView(viewId);
    }
}
