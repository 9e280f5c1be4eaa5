/*
 * Stand-in for the bubble navigation library's listener, which no package registry here serves:
 * only what the Home fragment calls.
 */
package com.gauravk.bubblenavigation.listener;

import android.view.View;

public interface BubbleNavigationChangeListener {
    void onNavigationChanged(View view, int position);
}
