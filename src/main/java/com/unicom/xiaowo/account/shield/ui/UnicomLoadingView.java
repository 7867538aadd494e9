/*
 * An ImageView that plays a loading animation, loaded by resource name and given a linear
 * interpolator by every constructor. startAnimation and stopAnimation post their work to a
 * main-thread Handler, so callers on any thread can use them; start makes the view visible and
 * runs the animation, while stop hides it and clears the animation.
 */
package com.unicom.xiaowo.account.shield.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.unicom.xiaowo.account.shield.util.ResourceUtils;

public class UnicomLoadingView extends ImageView {


    private Animation mAnimation = null;
    private Handler uiHandler;
    ///线性插值器
    private LinearInterpolator mLinearInterpolator = null;

    public UnicomLoadingView(Context context) {
        super(context);
        // A Handler on the main looper lets the view be started and stopped from background
        // threads.
        uiHandler = new Handler(Looper.getMainLooper());
        initView(context);

    }


    public UnicomLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);

        uiHandler = new Handler(Looper.getMainLooper());
        initView(context);

    }


    public UnicomLoadingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        uiHandler = new Handler(Looper.getMainLooper());
        initView(context);

    }
    private void initView(Context context){
        mAnimation = AnimationUtils.loadAnimation(context, ResourceUtils.getAnimId(context, "unicom_anim_loading"));
        // The linear interpolator makes the animation advance at a constant rate through each
        // cycle.
        mLinearInterpolator = new LinearInterpolator();
        mAnimation.setInterpolator(mLinearInterpolator);

    }

    /**
     * 开始动画，该方法的作用是设置loadingnView开始动画
     */
    public void startAnimation() {
        try {
            uiHandler.post(new Runnable() {

                public void run() {
                    UnicomLoadingView.this.setVisibility(View.VISIBLE);
                    // This calls the inherited startAnimation(Animation), not the no-argument
                    // method it is in.
                    UnicomLoadingView.this.startAnimation(mAnimation);
                }

            });
        } catch (Exception e) {

        }
    }


    /**
     * 关闭动画，该方法的作用是关闭loadingView的动画
     */
    public void stopAnimation() {
        try {
            uiHandler.post(new Runnable() {

                public void run() {
                    // INVISIBLE rather than GONE keeps the view's space in the layout while
                    // hidden.
                    UnicomLoadingView.this.setVisibility(View.INVISIBLE);
                    UnicomLoadingView.this.clearAnimation();
                }


            });
        } catch (Exception e) {

        }
    }

}
