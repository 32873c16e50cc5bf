package app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.teldabex.sqedit.R;

import app.indicator.IndicatorOffsets;
import app.indicator.model.Indicator;
import indicator.animation.AnimationController;
import indicator.animation.AnimatorProvider;

/**
 * A row of dots under a ViewPager, one a page: the selected page's dot slides to each page the
 * pager shows, following a drag as it goes (AnimationController, IndicatorOffsets).
 */
public class PageIndicatorView extends View implements ViewPager.OnPageChangeListener, AnimatorProvider.AnimationListener {
    private final ViewState state;
    private final AnimationController controller;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Indicator frame;

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int radius = getResources().getDimensionPixelSize(R.dimen.page_indicator_radius);
        state = new ViewState(0, radius, radius * 2,
                ContextCompat.getColor(context, R.color.page_indicator_selected),
                ContextCompat.getColor(context, R.color.page_indicator_unselected));
        controller = new AnimationController(state, this);
    }

    /** Shows one dot for each of the pager's pages and follows its paging. */
    public void setViewPager(ViewPager pager) {
        state.setCount(pager.getAdapter() == null ? 0 : pager.getAdapter().getCount());
        state.select(pager.getCurrentItem());
        pager.addOnPageChangeListener(this);
        frame = null;
        requestLayout();
    }

    /** The page whose dot is selected. */
    public int getSelection() {
        return state.getSelected();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (positionOffset == 0f) return;
        Pair<Integer, Float> target = IndicatorOffsets.resolveScrollTarget(state, position, positionOffset, false);
        state.dragTo(target.first);
        controller.setProgress(target.second);
    }

    @Override
    public void onPageSelected(int position) {
        state.select(position);
        controller.reset();
    }

    @Override
    public void onPageScrollStateChanged(int scrollState) {
    }

    @Override
    public void onApply(Indicator indicator) {
        frame = indicator;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = IndicatorOffsets.horizontalOffset(state, state.c()) + state.l();
        int height = 2 * IndicatorOffsets.verticalOffset(state, 0);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int y = IndicatorOffsets.verticalOffset(state, 0);
        paint.setColor(state.getUnselectedColor());
        for (int i = 0; i < state.c(); i++) {
            canvas.drawCircle(IndicatorOffsets.horizontalOffset(state, i), y, state.l(), paint);
        }
        int x = frame != null && frame.values.length > 0 ? frame.values[0]
                : IndicatorOffsets.horizontalOffset(state, state.getSelected());
        paint.setColor(state.getSelectedColor());
        if (state.c() > 0) canvas.drawCircle(x, y, state.l(), paint);
    }
}
