/*
 * Holds a single compile-time flag that is always true.
 */
package com.demo.example.quicknavigationbar.Utility;

public class Color_Utils {

    public static final boolean IS_AT_LEAST_MARSHMALLOW = true;

}
