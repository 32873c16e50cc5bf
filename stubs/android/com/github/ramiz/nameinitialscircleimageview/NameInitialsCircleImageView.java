// Stand-in for the name-initials circle image view library, which no registry here serves. It
// draws the initials on a filled circle and, when an image URL is given, shows that photo cropped
// to a circle instead (loaded with Glide).
package com.github.ramiz.nameinitialscircleimageview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;

public class NameInitialsCircleImageView extends AppCompatImageView {
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ImageInfo imageInfo;

    public NameInitialsCircleImageView(Context context) {
        this(context, null);
    }

    public NameInitialsCircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setImageInfo(ImageInfo imageInfo) {
        this.imageInfo = imageInfo;
        circlePaint.setColor(ContextCompat.getColor(getContext(), imageInfo.circleBackgroundColorRes));
        if (imageInfo.imageUrl != null && !imageInfo.imageUrl.isEmpty()) {
            Glide.with(this).load(imageInfo.imageUrl).circleCrop().into(this);
        } else {
            setImageDrawable(null);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (imageInfo != null && getDrawable() == null) {
            float cx = getWidth() / 2f;
            float cy = getHeight() / 2f;
            float radius = Math.min(cx, cy);
            canvas.drawCircle(cx, cy, radius, circlePaint);
            textPaint.setTextSize(radius * 0.8f);
            float baseline = cy - (textPaint.descent() + textPaint.ascent()) / 2f;
            canvas.drawText(imageInfo.textValue != null ? imageInfo.textValue : "", cx, baseline, textPaint);
        }
        super.onDraw(canvas);
    }

    public static class ImageInfo {
        final String textValue;
        final int circleBackgroundColorRes;
        final String imageUrl;

        ImageInfo(Builder builder) {
            textValue = builder.textValue;
            circleBackgroundColorRes = builder.circleBackgroundColorRes;
            imageUrl = builder.imageUrl;
        }

        public static class Builder {
            private String textValue;
            private int circleBackgroundColorRes = android.R.color.darker_gray;
            private String imageUrl;

            public Builder(String textValue) {
                this.textValue = textValue;
            }

            public Builder setTextValue(String textValue) {
                this.textValue = textValue;
                return this;
            }

            public Builder setCircleBackgroundColorRes(int colorRes) {
                this.circleBackgroundColorRes = colorRes;
                return this;
            }

            public Builder setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
                return this;
            }

            public ImageInfo build() {
                return new ImageInfo(this);
            }
        }
    }
}
