/*
 * Generic RecyclerView adapter that holds a list of items, inflates each row from the layout id
 * chosen by its view type, and hands each row to the subclass's onBindData. The single-layout
 * constructor wraps its id in a one-element array, so with the default view type 0 every row uses
 * that layout. A null list is tolerated: the count is 0 and getItem returns null.
 */
package com.draravo.YouMiWalk.base.baseadapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    private List<T> datas;

    public Context context;

    int[] layoutIds;

    public RecycleViewItemListener itemListener;

    public void setItemListener(RecycleViewItemListener itemListener) {
        this.itemListener = itemListener;
    }

    public BaseAdapter(Context context, List<T> datas, int layoutId) {
        this.context = context;
        this.datas = datas;
        layoutIds = new int[]{layoutId};
    }

    public BaseAdapter(Context context, List<T> datas, int[] layoutIds) {
        this.context = context;
        this.datas = datas;
        this.layoutIds = layoutIds;
    }

    public List<T> getDatas() {
        if (datas == null) {
            datas = new ArrayList<>();
            return datas;
        } else {
            return datas;
        }
    }

    public void setDatas(List<T> datas) {
        this.datas = datas;
    }

    public void setAllDatas(List<T> datas) {
        // Appends only when both lists exist; if no list is held yet, the new items are dropped
        // rather than adopted, so setDatas must come first.
        if (this.datas != null && datas != null) {
            this.datas.addAll(datas);
        }
    }

    public void clearDatas() {
        if (this.datas != null) {
            this.datas.clear();
        }
    }

    public T getItem(int posistion) {
        // A position at or past the end yields null, and onBindViewHolder then passes that null on
        // as the item.
        if (datas == null || datas.size() <= posistion) {
            return null;
        }
        return datas.get(posistion);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is used directly as an index, so getItemViewType must stay within
        // 0..layoutIds.length-1; for example, two layouts allow types 0 and 1.
        return BaseViewHolder.getHolder(context, parent, layoutIds[viewType]);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (getItem(position) != null) {
            onBindData(holder, getItem(position), position);
        } else {
            onBindData(holder, null, position);
        }
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    protected abstract void onBindData(BaseViewHolder holders, T t, int position);
}
