/*
 * Lets callers reach a screen's ViewPager and one ImageView without its class.
 */
package com.jalnono.citizencardapp.main_function.main_interface;

import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;


public interface Interface_Register {
    ViewPager getMyViewPager();

    ImageView getimg_login();
}
