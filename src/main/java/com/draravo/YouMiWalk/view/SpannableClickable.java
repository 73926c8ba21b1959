package com.draravo.YouMiWalk.view;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

/**
 * A link span without underline, drawn in the TextView's link colour; subclasses give onClick.
 */
public abstract class SpannableClickable extends ClickableSpan {

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(ds.linkColor);
        ds.setUnderlineText(false);
    }
}
