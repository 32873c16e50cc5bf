/*
 * Draws the drawer arrow icon and then, while visible is true, a filled circle near its top-right
 * corner, with text centred on the circle when the text is non-empty. setCircleColor changes the
 * circle's paint and requests a redraw.
 */
package app.ui2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;

/**
 * Hamburger icon drawable with a count badge in its top-right corner
 *
 */
public class CountBadgeDrawable extends DrawerArrowDrawable {

    private String text;
    private boolean visible = true;
    private Paint circlePaint = new Paint();
    private Paint textPaint;

    public CountBadgeDrawable(Context wrappedContext) {
        super(wrappedContext);

        circlePaint.setColor(Color.RED);
        circlePaint.setAntiAlias(true);

        textPaint = new Paint();
        textPaint.setColor(Color.WHITE);
        textPaint.setAntiAlias(true);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // The text size is set once from the intrinsic height, so a later change of bounds does
        // not rescale it. For an intrinsic height of 72 px, the text is 21.6 px.
        textPaint.setTextSize(getIntrinsicHeight() * 0.3f);
    }

    @Override
    public void draw(Canvas canvas) {
        // Drawn first so the badge paints over the icon.
        super.draw(canvas);
        if (!visible) return;

        Rect iconBounds = getBounds();

        // For 100 by 100 bounds, the centre is at (85, 15) and the radius is 30.
        float circleCx = iconBounds.width() * 0.85f;
        float circleCy = iconBounds.height() * 0.15f;
        float circleRadius = iconBounds.width() * 0.3f;

        canvas.drawCircle(circleCx, circleCy, circleRadius, circlePaint);

        if (text == null || text.length() == 0) return;

        Rect textBounds = new Rect();
        textPaint.getTextBounds(text, 0, text.length(), textBounds);
        // Adding half the measured text height to the centre y places the baseline so the glyphs
        // sit centred on the circle. The int division drops any half pixel.
        canvas.drawText(text, circleCx, circleCy + (textBounds.height() / 2), textPaint);
    }

    public void setCircleColor(int red) {
        if (circlePaint.getColor() != red) {
            circlePaint.setColor(red);
            invalidateSelf();
        }
    }
}
