// Stand-in for the colour picker library (package com.flask.colorpicker), which no registry here
// serves: a grid of colour cells, one column per hue plus a grey column, each column running from
// white through the full colour to black. Touching a cell selects its colour, which a strip along
// the bottom previews.
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

public class ColorPickerView extends View {

    /**
     * Look of the picker. This stand-in draws one look, the grid, for every type.
     */
    public enum WHEEL_TYPE {
        FLOWER
    }

    private final Paint cellPaint = new Paint();
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float previewHeight;
    private OnColorSelectedListener listener;
    // Number of hue columns and of tone rows; one grey column is added after the hues.
    private int density = 10;
    private int selectedColor = Color.WHITE;
    private int selectedAlpha = 0xFF;
    private int selectedColumn = -1;
    private int selectedRow = -1;

    public ColorPickerView(Context context) {
        super(context);
        previewHeight = 40 * getResources().getDisplayMetrics().density;
        markPaint.setStyle(Paint.Style.STROKE);
        markPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    public void setDensity(int density) {
        this.density = Math.max(2, density);
        invalidate();
    }

    /**
     * The colour the picker starts from, kept as is (alpha included) until a cell is touched.
     */
    public void setInitialColor(int color) {
        selectedColor = color;
        selectedColumn = -1;
        selectedRow = -1;
        invalidate();
    }

    public void setSelectedAlpha(int alpha) {
        selectedAlpha = alpha;
        selectedColor = (alpha << 24) | (selectedColor & 0x00FFFFFF);
        invalidate();
        if (listener != null) listener.onColorSelected(selectedColor);
    }

    public void setOnColorSelectedListener(OnColorSelectedListener listener) {
        this.listener = listener;
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED || width == 0) {
            width = (int) (280 * getResources().getDisplayMetrics().density);
        }
        int height = resolveSize((int) (width * 3 / 4f + previewHeight), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int columns = density + 1;
        float cellWidth = getWidth() / (float) columns;
        float cellHeight = (getHeight() - previewHeight) / density;
        for (int column = 0; column < columns; column++) {
            for (int row = 0; row < density; row++) {
                cellPaint.setColor(cellColor(column, row));
                canvas.drawRect(column * cellWidth, row * cellHeight,
                        (column + 1) * cellWidth, (row + 1) * cellHeight, cellPaint);
            }
        }
        if (selectedColumn >= 0) {
            markPaint.setColor(selectedRow < density / 2 ? Color.BLACK : Color.WHITE);
            canvas.drawRect(selectedColumn * cellWidth, selectedRow * cellHeight,
                    (selectedColumn + 1) * cellWidth, (selectedRow + 1) * cellHeight, markPaint);
        }
        cellPaint.setColor(selectedColor);
        canvas.drawRect(0, getHeight() - previewHeight, getWidth(), getHeight(), cellPaint);
        markPaint.setColor(Color.GRAY);
        canvas.drawRect(0, getHeight() - previewHeight, getWidth(), getHeight(), markPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE
                && action != MotionEvent.ACTION_UP) {
            return true;
        }
        if (getWidth() <= 0 || getHeight() <= previewHeight) return true;
        if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
        int columns = density + 1;
        int column = (int) (event.getX() * columns / getWidth());
        int row = (int) (event.getY() * density / (getHeight() - previewHeight));
        // Touches on the preview strip or beyond the edges pick the nearest cell.
        selectedColumn = Math.max(0, Math.min(columns - 1, column));
        selectedRow = Math.max(0, Math.min(density - 1, row));
        selectedColor = (selectedAlpha << 24) | (cellColor(selectedColumn, selectedRow) & 0x00FFFFFF);
        invalidate();
        if (listener != null) listener.onColorSelected(selectedColor);
        return true;
    }

    /**
     * Opaque colour of a cell. Rows run from white (top) through the column's full hue (middle)
     * to black (bottom); the last column runs from white to black through greys.
     */
    private int cellColor(int column, int row) {
        float tone = (float) row / (density - 1);
        if (column == density) {
            return blend(Color.WHITE, Color.BLACK, tone);
        }
        int hue = hueColor(360f * column / density);
        if (tone < 0.5f) {
            return blend(Color.WHITE, hue, tone * 2f);
        }
        return blend(hue, Color.BLACK, (tone - 0.5f) * 2f);
    }

    /**
     * Full-saturation colour of a hue in degrees, red at 0, green at 120 and blue at 240.
     */
    private static int hueColor(float degrees) {
        float sector = (degrees % 360f) / 60f;
        int index = (int) sector;
        int rising = Math.round(255 * (sector - index));
        int falling = 255 - rising;
        switch (index) {
            case 0:
                return Color.rgb(255, rising, 0);
            case 1:
                return Color.rgb(falling, 255, 0);
            case 2:
                return Color.rgb(0, 255, rising);
            case 3:
                return Color.rgb(0, falling, 255);
            case 4:
                return Color.rgb(rising, 0, 255);
            default:
                return Color.rgb(255, 0, falling);
        }
    }

    private static int blend(int from, int to, float t) {
        return Color.rgb(
                Math.round(Color.red(from) + (Color.red(to) - Color.red(from)) * t),
                Math.round(Color.green(from) + (Color.green(to) - Color.green(from)) * t),
                Math.round(Color.blue(from) + (Color.blue(to) - Color.blue(from)) * t));
    }
}
