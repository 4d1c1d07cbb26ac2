package com.demo.example.quicknavigationbar.Utility;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.demo.example.quicknavigationbar.R;

/**
 * Page indicator of the intro: one short rounded line per page, the line of the page on screen
 * drawn with the selected drawable and the others with the unselected one.
 */
public class TooltipIndicator extends LinearLayout {

    private ViewPager.OnPageChangeListener pageListener;

    public TooltipIndicator(Context context) {
        super(context);
        init();
    }

    public TooltipIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TooltipIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    /**
     * Builds one line per page of the pager's current adapter, so the adapter must be set first.
     * The marked line then follows the pager's page changes.
     */
    public void setupViewPager(ViewPager viewPager) {
        removeAllViews();
        int count = viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < count; i++) {
            View line = new View(getContext());
            LayoutParams params = new LayoutParams((int) (20 * density), (int) (4 * density));
            params.setMargins((int) (4 * density), 0, (int) (4 * density), 0);
            addView(line, params);
        }
        select(viewPager.getCurrentItem());

        if (pageListener != null) viewPager.removeOnPageChangeListener(pageListener);
        pageListener = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        };
        viewPager.addOnPageChangeListener(pageListener);
    }

    private void select(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setBackgroundResource(i == position
                    ? R.drawable.tooltip_indicator_rounded_line_selected
                    : R.drawable.tooltip_indicator_rounded_line_unselected);
        }
    }
}
