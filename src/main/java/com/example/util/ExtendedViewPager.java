/*
 * Subclasses ViewPager without changing any behaviour; its constructor is the one layout inflation
 * calls.
 */
package com.example.util;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The image pager that activity_viewpager inflates.
 */
public class ExtendedViewPager extends ViewPager {

    public ExtendedViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
