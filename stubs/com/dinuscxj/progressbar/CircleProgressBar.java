// Stand-in for the circle progress bar library (package com.dinuscxj.progressbar), which no
// registry here serves: a View that draws a 0-100 progress as a circle, in one of three styles
// (0 a ring of short lines, 1 a filled sector, 2 an arc), with the percentage in the middle
// when the progress text size is above 0.
package com.dinuscxj.progressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class CircleProgressBar extends View {

    private static final int STYLE_LINE = 0;
    private static final int STYLE_SOLID = 1;
    private static final int STYLE_SOLID_LINE = 2;
    /**
     * The maximum is a fixed 100 in this stub, unlike the library, whose maximum can be changed
     * with setMax.
     */
    private static final int MAX = 100;
    private static final int LINE_COUNT = 40;
    private static final int PROGRESS_COLOR = 0xFF43A047;
    private static final int TRACK_COLOR = 0x66888888;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF circleRect = new RectF();
    private int progress;
    private int style = STYLE_LINE;
    private float progressTextSize;
    private float strokeWidth;

    public CircleProgressBar(Context context) {
        super(context);
        init();
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CircleProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Style, text size, colours and line count come only from constants and setters here; the
     * attrs go to View alone. The library instead reads its own XML attributes for these.
     */
    private void init() {
        float density = getResources().getDisplayMetrics().density;
        strokeWidth = 2 * density;
        progressTextSize = 11 * density;
        textPaint.setColor(PROGRESS_COLOR);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(MAX, progress));
        invalidate();
    }

    public void setStyle(int style) {
        this.style = style;
        invalidate();
    }

    /**
     * Size of the percentage text in pixels; 0 hides the text.
     */
    public void setProgressTextSize(float size) {
        this.progressTextSize = size;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // wrap_content gives a 24dp circle.
        int size = (int) (24 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(size + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float cx = getPaddingLeft() + width / 2f;
        float cy = getPaddingTop() + height / 2f;
        float radius = Math.min(width, height) / 2f - strokeWidth / 2f;
        if (radius <= 0) return;
        circleRect.set(cx - radius, cy - radius, cx + radius, cy + radius);
        float sweep = 360f * progress / MAX;
        paint.setStrokeWidth(strokeWidth);

        if (style == STYLE_SOLID) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(TRACK_COLOR);
            canvas.drawCircle(cx, cy, radius, paint);
            paint.setColor(PROGRESS_COLOR);
            canvas.drawArc(circleRect, -90, sweep, true, paint);
        } else if (style == STYLE_SOLID_LINE) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(TRACK_COLOR);
            canvas.drawCircle(cx, cy, radius, paint);
            paint.setColor(PROGRESS_COLOR);
            canvas.drawArc(circleRect, -90, sweep, false, paint);
        } else {
            // Short radial lines, clockwise from the top; those within the progress are coloured.
            paint.setStyle(Paint.Style.STROKE);
            int lit = LINE_COUNT * progress / MAX;
            for (int i = 0; i < LINE_COUNT; i++) {
                double angle = Math.toRadians(-90 + 360.0 * i / LINE_COUNT);
                float cos = (float) Math.cos(angle);
                float sin = (float) Math.sin(angle);
                paint.setColor(i < lit ? PROGRESS_COLOR : TRACK_COLOR);
                canvas.drawLine(cx + cos * radius * 0.75f, cy + sin * radius * 0.75f,
                        cx + cos * radius, cy + sin * radius, paint);
            }
        }

        if (progressTextSize > 0) {
            textPaint.setTextSize(progressTextSize);
            float baseline = cy - (textPaint.ascent() + textPaint.descent()) / 2f;
            canvas.drawText(progress + "%", cx, baseline, textPaint);
        }
    }
}
