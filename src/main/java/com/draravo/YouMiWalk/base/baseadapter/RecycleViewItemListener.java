/*
 * Callback for a tap on a list row, given the tapped view and its position.
 */
package com.draravo.YouMiWalk.base.baseadapter;

import android.view.View;

public interface RecycleViewItemListener {

    void onItemClick(View view, int position);
}
