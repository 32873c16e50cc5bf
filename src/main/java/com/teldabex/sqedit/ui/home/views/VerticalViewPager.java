package com.teldabex.sqedit.ui.home.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class VerticalViewPager extends ViewPager {
    public VerticalViewPager(Context context) {
        super(context);
        init();
    }

    // Swaps the X and Y coordinates so that vertical swipes drive the horizontal paging logic
    private MotionEvent swapXY(MotionEvent ev){
        float width = getWidth();
        float height = getHeight();

        // Maps Y as a fraction of height onto X as a fraction of width, and the reverse. Example:
        // on 1080x1920, (100, 1440) becomes (810, about 177.8). The event is changed in place.
        float newX = (ev.getY() / height) * width;
        float newY = (ev.getX() / width) * height;

        ev.setLocation(newX,newY);

        return ev;
    }

    private void init(){
        setPageTransformer(true, new VerticalPageTransformer());
        setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The second swap restores the original coordinates, since two swaps cancel, so children
        // still get the unswapped event.
        boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
        swapXY(ev);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(swapXY(ev));
    }

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Undoes the horizontal slide and moves pages along Y instead.
     */
    private class VerticalPageTransformer implements ViewPager.PageTransformer {
        @Override
        public void transformPage(View page, float position) {
            if (position < -1){
                page.setAlpha(0);
            } else if (position <= 1){
                page.setAlpha(1);
                // Cancels the pager's own horizontal offset so the page stays in one column.
                page.setTranslationX(page.getWidth() * -position);

                // Example: position 0.5 on a 1920-pixel page gives 960, half a page below.
                float yPosition = position * page.getHeight();
                page.setTranslationY(yPosition);
            } else {
                page.setAlpha(0);
            }
        }
    }
}
