/*
 * Crops a Picasso image to its largest centred square, paints it as an anti-aliased circle on a
 * new ARGB bitmap, and can stroke up to two concentric rings on top. transform recycles the source
 * and stores the circle's radius in a field, which key() then reports in the cache key, so the key
 * reflects the last image this instance transformed.
 */
package app.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

public class CircleTransform implements Transformation {

    private Context context;
    private float radius;
    private int borderColor;
    private float borderWidth;
    private float outerBorderWidth;

    /**
     * Defaults give a white colour and a zero inner width, and the outer width starts at zero as a
     * field default, so no ring is drawn unless a width becomes positive.
     */
    public CircleTransform(Context context) {
        this.context = context;
        borderColor = Color.WHITE;
        borderWidth = 0;
    }

    @Override
    public String key() {
        return "rounded(radius=" + radius + ")";
    }

    @Override
    public Bitmap transform(Bitmap source) {
        // Example: a 300x200 source gives size 200, x 50 and y 0, so the shader is shifted 50 px
        // left and the middle 200 columns fill the square.
        int size = Math.min(source.getWidth(), source.getHeight());
        float x = (source.getWidth() - size) / 2.0f;
        float y = (source.getHeight() - size) / 2.0f;

        Bitmap squaredBitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(squaredBitmap);
        Paint paint = new Paint();

        Shader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        // A square source needs no shift, so the shader keeps its identity matrix.
        if (x != 0 || y != 0) {
            Matrix matrix = new Matrix();
            matrix.setTranslate(-x, -y);
            shader.setLocalMatrix(matrix);
        }
        paint.setShader(shader);
        paint.setAntiAlias(true);

        radius = size / 2f;
        canvas.drawCircle(radius, radius, radius, paint);
        // Picasso expects a transformation that returns a new bitmap to recycle its input; drawing
        // is already done, so the source is not read again.
        source.recycle();
        //first draw inner border if required
        if (borderWidth > 0) {
            paint = new Paint();
            paint.setColor(borderColor);
            paint.setStyle(Paint.Style.STROKE);
            paint.setAntiAlias(true);
            paint.setStrokeWidth(borderWidth);
            // A stroke is centred on its path, so radius minus half the width keeps the ring
            // inside the edge: width 4 on radius 100 draws at 98, covering 96 to 100.
            canvas.drawCircle(radius, radius, radius - borderWidth / 2, paint);
        }
        //then draw our outer border around inner border
        if (outerBorderWidth > 0) {
            paint = new Paint();
            paint.setColor(Color.WHITE);
            paint.setStyle(Paint.Style.STROKE);
            paint.setAntiAlias(true);
            paint.setStrokeWidth(outerBorderWidth);
            // This ring sits just inside the first, in white whatever borderColor is: radius 100,
            // inner width 4 and outer width 2 give a path at 95, covering 94 to 96.
            canvas.drawCircle(radius, radius, radius - borderWidth - outerBorderWidth / 2, paint);
        }
        return squaredBitmap;
    }

}
