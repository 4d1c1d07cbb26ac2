/*
 * Callback through which the adapters report a tapped position, either alone or with a click type
 * chosen by the host.
 */
package com.demo.example.quicknavigationbar.Adapters;

public interface ItemClickListener {
    void clickpos(int position);
    void clickpos(int position, int clickType);
}
