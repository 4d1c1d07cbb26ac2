package com.demo.example.quicknavigationbar.model;

import java.io.Serializable;

/**
 * Plain serializable value holder with three colors and a shape type. It is not the Android
 * drawable class of the same name.
 */
public class GradientDrawable implements Serializable
{
    int coloront,colortwo,colorthree,shapetype;

    /**
     * Arguments are stored as given, in the order coloront, colortwo, colorthree, shapetype.
     */
    public GradientDrawable(int coloront, int colortwo,int colorthree,int shapetype)
    {
        this.coloront = coloront;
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

    public int getColoron() {
        return coloront;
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

    public void setColoront(int coloront) {
        this.coloront = coloront;
    }

}
