/*
 * Serializable holder for an end margin and a start margin as ints, set at construction and
 * changed through getters and setters.
 */
package com.demo.example.quicknavigationbar.model;

import java.io.Serializable;

public class EmojisMarginModel implements Serializable
{
    int margin_end,margin_start;

    /**
     * End comes before start here, so swapping the arguments swaps the margins.
     */
    public EmojisMarginModel(int margin_end, int margin_start)
    {
        this.margin_end = margin_end;
        this.margin_start = margin_start;
    }

    public int getMargin_end() {
        return margin_end;
    }

    public void setMargin_end(int margin_end) {
        this.margin_end = margin_end;
    }

    public int getMargin_start() {
        return margin_start;
    }

    public void setMargin_start(int margin_start) {
        this.margin_start = margin_start;
    }
}
