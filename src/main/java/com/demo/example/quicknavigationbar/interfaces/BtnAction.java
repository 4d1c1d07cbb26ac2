/*
 * Callback contract with three no-argument methods for back, recent and home presses.
 */
package com.demo.example.quicknavigationbar.interfaces;

public interface BtnAction
{
    void backPressed();
    void recentPressed();
    void homePressed();
}
