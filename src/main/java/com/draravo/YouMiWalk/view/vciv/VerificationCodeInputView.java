/*
 * A centred row of four bordered TextViews is laid out, and a full-size EditText with transparent
 * text, no background and no cursor is stacked on top of it. Taps and keys go to the EditText, and
 * the boxes show its digits. The EditText takes digits only, at most four of them. After each edit
 * the watcher puts each character into its box, clears the rest, and passes the whole text and its
 * length to the listener, also for partial or empty text. showCode2 writes the boxes directly and
 * disables the EditText.
 */
package com.draravo.YouMiWalk.view.vciv;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Four boxes for a 4-digit code. A transparent EditText over the boxes takes the input; every
 * change is shown in the boxes and reported through OnInputListener.onComplete.
 */
public class VerificationCodeInputView extends FrameLayout {

    private static final int COUNT = 4;
    private final TextView[] boxes = new TextView[COUNT];
    private final EditText editText;
    private OnInputListener onInputListener;

    public interface OnInputListener {
        void onComplete(String content, int length);
    }

    public VerificationCodeInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Sizes are in dp multiplied by the density: at density 2 each box is 96 px square, with
        // 16 px side margins and a 2 px border; at density 1.5 the border is cut down to 1 px.
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        for (int i = 0; i < COUNT; i++) {
            GradientDrawable border = new GradientDrawable();
            border.setColor(Color.WHITE);
            border.setStroke((int) density, Color.parseColor("#CCCCCC"));
            border.setCornerRadius(4 * density);
            TextView box = new TextView(context);
            box.setBackground(border);
            box.setGravity(Gravity.CENTER);
            box.setTextColor(Color.parseColor("#333333"));
            box.setTextSize(22);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams((int) (48 * density), (int) (48 * density));
            lp.leftMargin = lp.rightMargin = (int) (8 * density);
            row.addView(box, lp);
            boxes[i] = box;
        }
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        editText = new EditText(context);
        editText.setBackground(null);
        // The EditText's own text and cursor are hidden, so only the boxes underneath show the
        // digits.
        editText.setTextColor(Color.TRANSPARENT);
        editText.setCursorVisible(false);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Pasted text longer than four characters is cut to four by this filter.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(COUNT)});
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String content = s.toString();
                for (int i = 0; i < COUNT; i++) {
                    // Boxes past the end of the text are cleared, so deleting a digit empties its
                    // box.
                    boxes[i].setText(i < content.length() ? String.valueOf(content.charAt(i)) : "");
                }
                // Called without a null check, so the listener must be set before any input
                // arrives. It also fires on deletions, with a length below four.
                onInputListener.onComplete(content, content.length());
            }
        });
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnInputListener(OnInputListener onInputListener) {
        this.onInputListener = onInputListener;
    }

    /**
     * Shows an already bound code in the boxes; input is then turned off.
     */
    public void showCode2(String digit1, String digit2, String digit3, String digit4) {
        boxes[0].setText(digit1);
        boxes[1].setText(digit2);
        boxes[2].setText(digit3);
        boxes[3].setText(digit4);
        // Only further input is stopped; the EditText keeps whatever text it already has.
        editText.setEnabled(false);
    }
}
