/*
 * Reports when the user reaches the end of the content. After each scroll change it measures the
 * gap between the bottom of the last child and the bottom of the visible area, and it calls the
 * listener when that gap is under 7 pixels. setScrollViewListener needs to be called before the
 * first scroll.
 */
package com.zentatix.lib.privacy.models;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

import scrolling.ScrollViewListener;

public class TCScrollView extends ScrollView {
    private ScrollViewListener listener;

    public TCScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        View view = getChildAt(getChildCount() - 1);
        // Example: a child bottom of 2000, a height of 800 and a scrollY of 1195 give a delta of
        // 5, which counts as the bottom. The callback repeats on every scroll step within that
        // range.
        int delta = view.getBottom() - (getHeight() + getScrollY());

        if (delta < 7) { // the bottom of the content is reached
            listener.onBottomReached();
        }
    }

    public void setScrollViewListener(ScrollViewListener l) {
        listener = l;
    }
}
