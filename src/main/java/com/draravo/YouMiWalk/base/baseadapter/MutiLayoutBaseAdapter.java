/*
 * Multi-layout adapter base in which the subclass's getItemType chooses both the layout taken from
 * layoutIds and the type passed to onBinds, so every type it returns must be a valid index into
 * that array.
 */
package com.draravo.YouMiWalk.base.baseadapter;

import android.content.Context;

import java.util.List;

public abstract class MutiLayoutBaseAdapter<T> extends BaseAdapter<T> {

    public MutiLayoutBaseAdapter(Context context, List<T> datas, int[] layoutIds) {
        super(context,datas,layoutIds);
    }

    @Override
    public int getItemViewType(int position) {
        return getItemType(position);
    }

    @Override
    protected void onBindData(BaseViewHolder holder, T t, int position) {
        onBinds(holder,t,position,getItemViewType(position));
    }

    public abstract int getItemType(int position);

    protected abstract void onBinds(BaseViewHolder holder, T t, int position, int type);

}
