package com.demo.example.quicknavigationbar.Utility;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Container around the main switch on the home screen. It lays out its children as a plain
 * FrameLayout and adds nothing of its own.
 */
public class RipplePulseLayout extends FrameLayout {

    public RipplePulseLayout(Context context) {
        super(context);
    }

    public RipplePulseLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RipplePulseLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
