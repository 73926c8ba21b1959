/*
 * Image view with rounded corners whose height can be tied to its width by a ratio, read from the
 * scale XML attribute or set in code.
 */
package com.draravo.YouMiWalk.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.draravo.YouMiWalk.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class ScaleRoundedImageView extends RoundedImageView {

    float scale = 0;

    public ScaleRoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ScaleImageView);
        // The default 0 leaves the height spec untouched.
        scale = typedArray.getFloat(R.styleable.ScaleImageView_scale, scale);
        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With scale > 0 the height becomes exact: scale times the content width, rounded by
        // adding .5 before truncation. For example, width 400, padding 20+20 and scale 0.75 give
        // 0.75*360+0.5 = 270.5, so 270.
        heightMeasureSpec = scale > 0 ?
                MeasureSpec.makeMeasureSpec((int) (scale * (MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight()) + .5f), MeasureSpec.EXACTLY) : heightMeasureSpec;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * The new ratio is used from the next measure pass on.
     */
    public void setScale(float scale) {
        this.scale = scale;
    }
}
