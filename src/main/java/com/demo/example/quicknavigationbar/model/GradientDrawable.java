/*
 * Serializable holder for three int colors and an int shape type; no value is checked or ranged,
 * so any int is kept and returned unchanged.
 */
package com.demo.example.quicknavigationbar.model;

import java.io.Serializable;

/**
 * This shares its simple name with Android's android.graphics.drawable.GradientDrawable, so a file
 * that uses both must write one of them with its full name.
 */
public class GradientDrawable implements Serializable
{
    /**
     * These fields are package-private, so other classes in this package can read or change them
     * without the setters.
     */
    int colorone,colortwo,colorthree,shapetype;

    /**
     * Arguments are stored as given, in the order colorone, colortwo, colorthree, shapetype.
     */
    public GradientDrawable(int colorone, int colortwo,int colorthree,int shapetype)
    {
        this.colorone = colorone;
        this.colortwo = colortwo;
        this.colorthree = colorthree;
        this.shapetype = shapetype;
    }

    public int getShapetype() {
        return shapetype;
    }

    public void setShapetype(int shapetype) {
        this.shapetype = shapetype;
    }

    public int getColorone() {
        return colorone;
    }

    public int getColortwo() {
        return colortwo;
    }

    public void setColortwo(int colortwo) {
        this.colortwo = colortwo;
    }

    public int getColorthree() {
        return colorthree;
    }

    public void setColorthree(int colorthree) {
        this.colorthree = colorthree;
    }

    public void setColorone(int colorone) {
        this.colorone = colorone;
    }

}
