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
 * Lists the ad's dislike reasons; picking one dismisses and reports it. Shows the inner mDialog.
 */
public class DislikeDialog extends Dialog {
    private Dialog mDialog;
    private Context mcontext;
    private List<FilterWord> words;
    private OnDislikeItemClick onDislikeItemClick;

    public DislikeDialog(Context context, List<FilterWord> words) {
        super(context);
        this.mcontext = context;
        this.words = words;
        initDialog();
    }

    public void setOnDislikeItemClick(OnDislikeItemClick onDislikeItemClick) {
        this.onDislikeItemClick = onDislikeItemClick;
    }

    @Override
    public void show() {
        mDialog.show();
    }

    private void initDialog() {
        mDialog = new Dialog(mcontext, R.style.dialogNoSoft);
        mDialog.getWindow().setGravity(Gravity.CENTER);
        LinearLayout layout = new LinearLayout(mcontext);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        for (FilterWord word : words) {
            TextView tv = new TextView(mcontext);
            tv.setText(word.getName());
            tv.setPadding(40, 30, 40, 30);
            tv.setOnClickListener(v -> {
                mDialog.dismiss();
                if (onDislikeItemClick != null) {
                    onDislikeItemClick.onItemClick(word);
                }
            });
            layout.addView(tv);
        }
        mDialog.getWindow().setContentView(layout);
    }

    public interface OnDislikeItemClick {
        void onItemClick(FilterWord filterWord);
    }
}
