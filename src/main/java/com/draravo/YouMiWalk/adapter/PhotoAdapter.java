/*
 * Shows a photo grid with one extra leading cell ahead of the PhotoBean list, so adapter position
 * n displays list item n-1. The leading cell (type 0) and every photo cell (type 1) pass taps to
 * itemListener with the adapter position. Photo cells draw their selection mark from the bean's
 * isClick flag.
 */
package com.draravo.YouMiWalk.adapter;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.draravo.YouMiWalk.Bean.PhotoBean;
import com.draravo.YouMiWalk.R;
import com.draravo.YouMiWalk.base.baseadapter.BaseViewHolder;
import com.draravo.YouMiWalk.base.baseadapter.MutiLayoutBaseAdapter;

import java.util.List;

public class PhotoAdapter extends MutiLayoutBaseAdapter<PhotoBean> {

    public PhotoAdapter(Context mContext, List<PhotoBean> mList, int[] mLayoutId) {
        super(mContext, mList, mLayoutId);
    }


    @Override
    public int getItemCount() {
        // The count is one more than the list to make room for the leading cell: 5 photos give 6
        // cells, and an empty list gives 1.
        return super.getItemCount() + 1;
    }

    @Override
    public PhotoBean getItem(int position) {
        // Position 0 has no bean and returns null; position 3 returns list item 2.
        if (position == 0) {
            return null;
        }
        return super.getItem(position - 1);
    }

    @Override
    public int getItemType(int position) {
        if (position == 0) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    protected void onBinds(BaseViewHolder holder, PhotoBean o, int position, int itemType) {
        switch (itemType) {
            case 0:
                holder.getImageView(R.id.iv_photo).setOnClickListener(v -> {
                    if (itemListener != null) {
                        itemListener.onItemClick(v, position);
                    }
                });
                break;
            case 1:
                // The loaded URL is kept as a tag on the image view. A cell that already shows
                // this URL, for example after its selection changes, then skips a new Glide load.
                Object tag = holder.getImageView(R.id.iv_photo).getTag(R.id.iv_photo);
                if (tag == null || !tag.equals(o.getUrl())) {
                    Glide.with(context).load(o.getUrl()).into(holder.getImageView(R.id.iv_photo));
                    holder.getImageView(R.id.iv_photo).setTag(R.id.iv_photo, o.getUrl());
                }
                if (o.isClick()) {
                    holder.getImageView(R.id.iv_select).setImageResource(R.drawable.img_login_selected_white);
                } else {
                    holder.getImageView(R.id.iv_select).setImageResource(R.drawable.bg_photo_normal);
                }
                holder.getImageView(R.id.iv_photo).setOnClickListener(v -> {
                    if (itemListener != null) {
                        // The listener gets the adapter position, which is one more than the
                        // photo's index in the list.
                        itemListener.onItemClick(v, position);
                    }
                });
                break;

            default:
                break;
        }
    }
}
