/*
 * Shows a full-screen swipeable intro of four images and leaves it when the last image is tapped.
 * init builds the ImageViews from mImgIds into list, then hands that same list to the inner
 * adapter, which adds and removes those prebuilt views as pages scroll rather than creating new
 * ones; tapping the final view starts one of two main screens and closes this one.
 */
package com.jalnono.citizencardapp;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.jalnono.citizencardapp.base.BaseActivity;
import com.jalnono.citizencardapp.base.Myapplication;
import com.jalnono.citizencardapp.widght.ZoomOutPageTransformer;

import java.util.ArrayList;
import java.util.List;

public class SplashActivity extends BaseActivity {
    @BindView(R.id.MyviewPager)
    ViewPager MyviewPager;

    private List<ImageView> list;
    private int[] mImgIds = new int[]{R.mipmap.ydy1, R.mipmap.ydy2, R.mipmap.ydy3, R.mipmap.ydy4};


//重载父类的方法
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The flags are applied again each time the window regains focus, so the bars are hidden
        // again whenever focus returns; the flags need API 19 or later.
        if (hasFocus && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | // hide nav bar
                    View.SYSTEM_UI_FLAG_FULLSCREEN | // hide status bar
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void init() {
        ImmersionBar.with(this).init();
        // Must come before the adapter and the click listener below, because both read list and
        // would otherwise meet a null field.
        initData();

        //设置pageview的动画效果
        MyviewPager.setPageTransformer(true, new ZoomOutPageTransformer());
        // A limit of 5 exceeds the four pages, so once created every page stays attached to the
        // pager.
        MyviewPager.setOffscreenPageLimit(5);
        MyviewPager.setAdapter(new Myviewpage());

        // Index 3 is the last of the four images in mImgIds; adding or removing an image means
        // moving this index with it.
        list.get(3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(isCareVersion()){
                    startActivity(new Intent(SplashActivity.this, CareVersionMainActivity.class));
                }else{
                    startActivity(new Intent(SplashActivity.this, MainActivity.class));
                }
                // Finishing removes the intro from the back stack, so Back from the next screen
                // does not return here.
                finish();
            }
        });
    }

    //动态创建图片

    private void initData() {
        list = new ArrayList();
        ImageView img;
        for (int i : mImgIds) {
            img = new ImageView(Myapplication.getContext());
            img.setScaleType(ImageView.ScaleType.CENTER_CROP);
            img.setImageResource(i);
            list.add(img);
        }
    }


    class Myviewpage extends PagerAdapter {
        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the ImageView itself as the page key, so an identity
            // comparison is enough.
            return view == object;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(list.get(position));
            return list.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(list.get(position));
        }
    }
}
