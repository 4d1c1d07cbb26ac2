package com.demo.example.quicknavigationbar.Utility;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Horizontal colour bar of the gradient screen. It draws a band running from black through the
 * rainbow to white, and while the user touches or drags along it reports the colour under the
 * finger. The colour is worked out from the x position by blending the two nearest seeds, the
 * same stops the band is drawn with.
 */
public class ColorSeekBar extends View {

    public interface OnColorChangeListener {
        void onColorChangeListener(int color);
    }

    private static final int[] COLOR_SEEDS = {
            0xFF000000, 0xFFFF0000, 0xFFFFFF00, 0xFF00FF00,
            0xFF00FFFF, 0xFF0000FF, 0xFFFF00FF, 0xFFFFFFFF
    };

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF barRect = new RectF();
    private OnColorChangeListener listener;
    // Position of the thumb along the bar, 0 at the left end and 1 at the right end.
    private float fraction = 0f;
    private float thumbRadius;

    public ColorSeekBar(Context context) {
        super(context);
        init();
    }

    public ColorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ColorSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        float density = getResources().getDisplayMetrics().density;
        thumbRadius = 10 * density;
        thumbBorderPaint.setStyle(Paint.Style.STROKE);
        thumbBorderPaint.setStrokeWidth(2 * density);
        thumbBorderPaint.setColor(Color.WHITE);
    }

    public void setOnColorChangeListener(OnColorChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wantedHeight = (int) (thumbRadius * 2 + getPaddingTop() + getPaddingBottom());
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(wantedHeight, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float centerY = getPaddingTop() + (h - getPaddingTop() - getPaddingBottom()) / 2f;
        float barHalfHeight = thumbRadius / 2f;
        barRect.set(getPaddingLeft() + thumbRadius, centerY - barHalfHeight,
                w - getPaddingRight() - thumbRadius, centerY + barHalfHeight);
        barPaint.setShader(new LinearGradient(barRect.left, 0, barRect.right, 0,
                COLOR_SEEDS, null, Shader.TileMode.CLAMP));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRoundRect(barRect, barRect.height() / 2f, barRect.height() / 2f, barPaint);
        float x = barRect.left + fraction * barRect.width();
        thumbPaint.setColor(colorAt(fraction));
        canvas.drawCircle(x, barRect.centerY(), thumbRadius - thumbBorderPaint.getStrokeWidth(), thumbPaint);
        canvas.drawCircle(x, barRect.centerY(), thumbRadius - thumbBorderPaint.getStrokeWidth(), thumbBorderPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps a scrolling parent from taking the drag away.
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                moveTo(event.getX());
                return true;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                moveTo(event.getX());
                return true;
            default:
                return true;
        }
    }

    private void moveTo(float x) {
        float left = barRect.width() > 0 ? barRect.left : getPaddingLeft();
        float width = barRect.width() > 0 ? barRect.width() : getWidth() - getPaddingLeft() - getPaddingRight();
        fraction = width > 0 ? Math.max(0f, Math.min(1f, (x - left) / width)) : 0f;
        invalidate();
        if (listener != null) listener.onColorChangeListener(colorAt(fraction));
    }

    /**
     * Colour at a position along the bar: the seeds are evenly spaced, and between two seeds each
     * channel is blended linearly.
     */
    private static int colorAt(float fraction) {
        int segments = COLOR_SEEDS.length - 1;
        float position = fraction * segments;
        int index = Math.min((int) position, segments - 1);
        float t = position - index;
        int from = COLOR_SEEDS[index];
        int to = COLOR_SEEDS[index + 1];
        return Color.argb(
                blend(Color.alpha(from), Color.alpha(to), t),
                blend(Color.red(from), Color.red(to), t),
                blend(Color.green(from), Color.green(to), t),
                blend(Color.blue(from), Color.blue(to), t));
    }

    private static int blend(int from, int to, float t) {
        return Math.round(from + (to - from) * t);
    }
}
