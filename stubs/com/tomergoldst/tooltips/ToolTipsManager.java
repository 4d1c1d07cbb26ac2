// Stand-in for the tooltips library (package com.tomergoldst.tooltips), which no registry here
// serves: shows a tooltip as a TextView bubble placed beside its anchor inside the given parent,
// and removes every bubble it showed on dismissAll.
package com.tomergoldst.tooltips;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class ToolTipsManager {

    private final List<TextView> shown = new ArrayList<>();

    /**
     * Shows the bubble without animation and returns nothing, unlike the library, whose show fades
     * the tooltip in and returns the tooltip's view.
     */
    public void show(final ToolTip toolTip) {
        final TextView bubble = new TextView(toolTip.context);
        float density = toolTip.context.getResources().getDisplayMetrics().density;
        String text = toolTip.message;
        if (toolTip.arrow) {
            // A character arrow on the side facing the anchor.
            if (toolTip.position == ToolTip.POSITION_ABOVE) text = text + "\n\u25BC";
            else if (toolTip.position == ToolTip.POSITION_BELOW) text = "\u25B2\n" + text;
            else if (toolTip.position == ToolTip.POSITION_RIGHT_TO) text = "\u25C0 " + text;
            else text = text + " \u25B6";
        }
        bubble.setText(text);
        bubble.setGravity(toolTip.gravity);
        bubble.setTextColor(isLight(toolTip.backgroundColor) ? Color.BLACK : Color.WHITE);
        GradientDrawable background = new GradientDrawable();
        background.setColor(toolTip.backgroundColor);
        background.setCornerRadius(6 * density);
        bubble.setBackground(background);
        int padding = (int) (8 * density);
        bubble.setPadding(padding, padding, padding, padding);
        bubble.setElevation(8 * density);
        if (toolTip.rootView.getWidth() > 0) bubble.setMaxWidth(toolTip.rootView.getWidth() * 2 / 3);
        // Hidden until placed, which needs the bubble's measured size after layout.
        bubble.setVisibility(View.INVISIBLE);
        toolTip.rootView.addView(bubble, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        shown.add(bubble);
        bubble.post(new Runnable() {
            @Override
            public void run() {
                if (bubble.getParent() == null) return;
                place(bubble, toolTip);
                bubble.setVisibility(View.VISIBLE);
            }
        });
    }

    public void dismissAll() {
        for (TextView bubble : shown) {
            ViewGroup parent = (ViewGroup) bubble.getParent();
            if (parent != null) parent.removeView(bubble);
        }
        shown.clear();
    }

    /**
     * Puts the bubble on the requested side of the anchor, lined up as asked, then keeps it
     * inside the parent.
     */
    private void place(TextView bubble, ToolTip toolTip) {
        int[] anchorLocation = new int[2];
        int[] rootLocation = new int[2];
        toolTip.anchorView.getLocationInWindow(anchorLocation);
        toolTip.rootView.getLocationInWindow(rootLocation);
        int anchorX = anchorLocation[0] - rootLocation[0];
        int anchorY = anchorLocation[1] - rootLocation[1];
        int anchorW = toolTip.anchorView.getWidth();
        int anchorH = toolTip.anchorView.getHeight();
        int w = bubble.getWidth();
        int h = bubble.getHeight();
        float x;
        float y;
        if (toolTip.position == ToolTip.POSITION_ABOVE || toolTip.position == ToolTip.POSITION_BELOW) {
            x = anchorX + alignOffset(toolTip.align, anchorW, w);
            y = toolTip.position == ToolTip.POSITION_ABOVE ? anchorY - h : anchorY + anchorH;
        } else {
            x = toolTip.position == ToolTip.POSITION_RIGHT_TO ? anchorX + anchorW : anchorX - w;
            y = anchorY + alignOffset(toolTip.align, anchorH, h);
        }
        x = Math.max(0, Math.min(x, toolTip.rootView.getWidth() - w));
        y = Math.max(0, Math.min(y, toolTip.rootView.getHeight() - h));
        bubble.setX(x);
        bubble.setY(y);
    }

    private static int alignOffset(int align, int anchorSize, int size) {
        if (align == ToolTip.ALIGN_START) return 0;
        if (align == ToolTip.ALIGN_END) return anchorSize - size;
        return (anchorSize - size) / 2;
    }

    private static boolean isLight(int color) {
        return (Color.red(color) * 299 + Color.green(color) * 587 + Color.blue(color) * 114) / 1000 > 150;
    }
}
