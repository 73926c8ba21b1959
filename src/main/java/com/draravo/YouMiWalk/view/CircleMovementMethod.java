/*
 * Link handling for TextViews whose clickable spans need a pressed look. initialize sets the link
 * colour that the spans draw with. onTouchEvent adds one shared background span over the link
 * under a press and removes it on lift or cancel, then leaves the click dispatch to
 * LinkMovementMethod.
 */
package com.draravo.YouMiWalk.view;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * LinkMovementMethod that draws the link text in textColor and marks a pressed link with a
 * background of pressedBgColor until the finger lifts.
 */
public class CircleMovementMethod extends LinkMovementMethod {

    private final int textColor;
    /**
     * One span instance is reused, and setting an attached span again only moves it, so at most
     * one link per text is highlighted.
     */
    private final BackgroundColorSpan pressedSpan;

    public CircleMovementMethod(int textColor, int pressedBgColor) {
        this.textColor = textColor;
        this.pressedSpan = new BackgroundColorSpan(pressedBgColor);
    }

    @Override
    public void initialize(TextView widget, Spannable text) {
        widget.setLinkTextColor(textColor);
        super.initialize(widget, text);
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            Layout layout = widget.getLayout();
            // Turns the touch point into text-layout coordinates by taking off the padding and
            // adding the scroll offset.
            int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
            int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
            int off = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x);
            // When several clickable spans overlap at the offset, only the first one returned is
            // highlighted.
            ClickableSpan[] links = buffer.getSpans(off, off, ClickableSpan.class);
            if (links.length > 0) {
                buffer.setSpan(pressedSpan, buffer.getSpanStart(links[0]), buffer.getSpanEnd(links[0]),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // Removing the span on both lift and cancel means a drag off the view does not leave
            // the highlight behind.
            buffer.removeSpan(pressedSpan);
        }
        return super.onTouchEvent(widget, buffer, event);
    }
}
