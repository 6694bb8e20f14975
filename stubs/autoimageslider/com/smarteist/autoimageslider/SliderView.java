/*
 * Stand-in for com.smarteist.autoimageslider.SliderView, which no registry here serves: a pager on
 * AndroidX ViewPager that pages through the slides of a SliderViewAdapter, with just the members
 * this app calls.
 */
package com.smarteist.autoimageslider;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * This class is itself a ViewPager, unlike the library's SliderView, which is a FrameLayout that
 * holds its own pager.
 */
public class SliderView extends ViewPager {

    public SliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSliderAdapter(SliderViewAdapter<?> sliderViewAdapter) {
        setAdapter(sliderViewAdapter);
    }
}
