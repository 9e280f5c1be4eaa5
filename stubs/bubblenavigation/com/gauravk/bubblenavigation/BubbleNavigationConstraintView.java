/*
 * Stand-in for the bubble navigation library's bar, which no package registry here serves: a row
 * whose children are the items; a tap on one calls the listener with that child and its index.
 */
package com.gauravk.bubblenavigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.gauravk.bubblenavigation.listener.BubbleNavigationChangeListener;

public class BubbleNavigationConstraintView extends LinearLayout {

    public BubbleNavigationConstraintView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNavigationChangeListener(final BubbleNavigationChangeListener listener) {
        for (int i = 0; i < getChildCount(); i++) {
            final int position = i;
            getChildAt(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onNavigationChanged(view, position);
                }
            });
        }
    }
}
