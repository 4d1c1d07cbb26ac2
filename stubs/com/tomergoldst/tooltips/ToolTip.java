// Stand-in for the tooltips library (package com.tomergoldst.tooltips), which no registry here
// serves: the description of one tooltip (message, anchor, parent, side, alignment, colour,
// text gravity, arrow) that ToolTipsManager shows.
package com.tomergoldst.tooltips;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

public class ToolTip {

    // Side of the anchor the tooltip sits on (the position argument of the Builder).
    static final int POSITION_ABOVE = 0;
    static final int POSITION_BELOW = 1;
    static final int POSITION_RIGHT_TO = 2;
    static final int POSITION_LEFT_TO = 3;
    // How the tooltip lines up with the anchor along that side.
    static final int ALIGN_CENTER = 0;
    static final int ALIGN_START = 1;
    static final int ALIGN_END = 2;

    final Context context;
    final View anchorView;
    final ViewGroup rootView;
    final String message;
    final int position;
    final int align;
    final int backgroundColor;
    final int gravity;
    final boolean arrow;

    private ToolTip(Builder builder) {
        context = builder.context;
        anchorView = builder.anchorView;
        rootView = builder.rootView;
        message = builder.message;
        position = builder.position;
        align = builder.align;
        backgroundColor = builder.backgroundColor;
        gravity = builder.gravity;
        arrow = builder.arrow;
    }

    public static class Builder {
        private final Context context;
        private final View anchorView;
        private final ViewGroup rootView;
        private final String message;
        private final int position;
        private int align = ALIGN_CENTER;
        private int backgroundColor = Color.DKGRAY;
        private int gravity = Gravity.CENTER;
        private boolean arrow = true;

        /**
         * The tooltip is added to rootView, which must contain anchorView; position is the side
         * of the anchor: 0 above, 1 below, 2 right of it, 3 left of it.
         */
        public Builder(Context context, View anchorView, ViewGroup rootView, String message, int position) {
            this.context = context;
            this.anchorView = anchorView;
            this.rootView = rootView;
            this.message = message;
            this.position = position;
        }

        /**
         * 0 centres the tooltip on the anchor, 1 lines it up with the anchor's left/top edge,
         * 2 with its right/bottom edge.
         */
        public Builder setAlign(int align) {
            this.align = align;
            return this;
        }

        public Builder setBackgroundColor(int color) {
            this.backgroundColor = color;
            return this;
        }

        /**
         * Gravity of the message inside the tooltip, as in android.view.Gravity.
         */
        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder withArrow(boolean arrow) {
            this.arrow = arrow;
            return this;
        }

        public ToolTip build() {
            return new ToolTip(this);
        }
    }
}
