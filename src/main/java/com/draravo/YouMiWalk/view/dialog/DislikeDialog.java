/*
 * Builds a white vertical list with one padded TextView per FilterWord, in the given order.
 * Tapping an entry closes the dialog and then hands that word to the listener.
 * setOnDislikeItemClick must be called before the user can tap, since the click handler calls the
 * listener without a check.
 */
package com.draravo.YouMiWalk.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.FilterWord;
import com.draravo.YouMiWalk.R;

import java.util.List;

/**
 * Lists the ad's dislike reasons; picking one dismisses and reports it.
 */
public class DislikeDialog extends Dialog {
    private OnDislikeItemClick onDislikeItemClick;

    public DislikeDialog(Context context, List<FilterWord> words) {
        super(context, R.style.dialogNoSoft);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        // An empty list shows an empty white dialog.
        for (FilterWord word : words) {
            TextView tv = new TextView(context);
            tv.setText(word.getName());
            tv.setPadding(40, 30, 40, 30);
            tv.setOnClickListener(v -> {
                // The dialog is dismissed first, so it is already closing when the listener runs.
                dismiss();
                onDislikeItemClick.onItemClick(word);
            });
            layout.addView(tv);
        }
        setContentView(layout);
        getWindow().setGravity(Gravity.CENTER);
    }

    public void setOnDislikeItemClick(OnDislikeItemClick onDislikeItemClick) {
        this.onDislikeItemClick = onDislikeItemClick;
    }

    public interface OnDislikeItemClick {
        void onItemClick(FilterWord filterWord);
    }
}
