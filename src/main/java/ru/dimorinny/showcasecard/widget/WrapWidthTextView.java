package ru.dimorinny.showcasecard.widget;

import android.content.Context;
import android.text.Layout;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text view that redefines {@link android.view.View#onMeasure(int, int)} to set exact width
 * to view framework.
 */
public class WrapWidthTextView extends AppCompatTextView {

    public WrapWidthTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returns 0 for a layout with no lines.
     */
    private float maxLineWidth(Layout layout) {
        float result = 0;

        for (int i = 0, n = layout.getLineCount(); i < n; i++) {
            if(layout.getLineWidth(i) > result){
                result = layout.getLineWidth(i);
            }
        }

        return result;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final Layout textLayout = getLayout();

        // Without a layout, the size set by super.onMeasure is kept as is.
        if (textLayout == null) {
            return;
        }

        // Get the height directly from the TextView
        final int desiredHeight = getMeasuredHeight();

        // Widest line plus the horizontal compound paddings
        final int desiredWidth = (int) Math.ceil(maxLineWidth(textLayout)) + getCompoundPaddingLeft() + getCompoundPaddingRight();

        setMeasuredDimension(desiredWidth, desiredHeight);

    }
}
