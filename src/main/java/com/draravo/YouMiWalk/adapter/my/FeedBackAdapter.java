/*
 * Shows picked feedback images in a grid and, while fewer than four are present, adds one
 * add-image tile at the end. getItemCount and onBindData use the same size-below-four test, so the
 * extra position exists exactly when the add tile must be drawn. Taps on either kind of tile go to
 * the inherited item listener with the position, and the host can tell them apart by comparing
 * that position with the data size.
 */
package com.draravo.YouMiWalk.adapter.my;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.Glide;
import com.draravo.YouMiWalk.R;
import com.draravo.YouMiWalk.base.baseadapter.BaseAdapter;
import com.draravo.YouMiWalk.base.baseadapter.BaseViewHolder;

import java.util.List;

/**
 * 意见反馈
 */

public class FeedBackAdapter extends BaseAdapter<String> {
    public FeedBackAdapter(Context context, List<String> datas, int layoutId) {
        super(context, datas, layoutId);

    }


    @Override
    protected void onBindData(BaseViewHolder holder, String path, int position) {
        // With 2 paths the count is 3: positions 0 and 1 show images, and position 2 equals the
        // size, so it becomes the add tile.
        if (getDatas().size() < 4) {
            if (position == getDatas().size()) {
                holder.getRelativeLayout(R.id.cameraRl).setVisibility(View.VISIBLE);
                holder.getRelativeLayout(R.id.imgRl).setVisibility(View.GONE);

                // The add tile gets the same img_feed_add background whether or not it is the only
                // tile.
                if (position == 0) {
                    holder.getRelativeLayout(R.id.cameraRl).setBackgroundResource(R.drawable.img_feed_add);
                } else {
                    holder.getRelativeLayout(R.id.cameraRl).setBackgroundResource(R.drawable.img_feed_add);
                }
                holder.getRelativeLayout(R.id.cameraRl).setOnClickListener(view -> {
                    if (itemListener != null) {
                        itemListener.onItemClick(view, position);
                    }
                });
            } else {
                holder.getRelativeLayout(R.id.imgRl).setVisibility(View.VISIBLE);
                Glide.with(context).load(path).into(holder.getImageView(R.id.image));
                holder.getRelativeLayout(R.id.cameraRl).setVisibility(View.GONE);
                holder.getRelativeLayout(R.id.imgRl).setOnClickListener(view -> {
                    if (itemListener != null) {
                        itemListener.onItemClick(view, position);
                    }
                });
            }
        } else {
            // Four or more paths means every position is an image and there is no add tile.
            Glide.with(context).load(path).into(holder.getImageView(R.id.image));
            holder.getRelativeLayout(R.id.imgRl).setVisibility(View.VISIBLE);
            holder.getRelativeLayout(R.id.cameraRl).setVisibility(View.GONE);

            holder.getRelativeLayout(R.id.imgRl).setOnClickListener(view -> {
                if (itemListener != null) {
                    itemListener.onItemClick(view, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        if (getDatas().size() < 4) {
            return super.getItemCount() + 1;
        } else {
            return super.getItemCount();
        }
    }
}
