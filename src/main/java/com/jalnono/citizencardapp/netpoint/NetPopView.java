/*
 * Builds a vertical filter bar with a row of equally weighted tabs on top. Below the tabs is a
 * container where one menu panel slides down over a translucent shade. setAdapter fills both
 * layers, placing menu i in contentLayout at child index i so that tab i can show it. onMeasure
 * sizes the panel once and hides it above its resting place. Tab clicks open or close menus,
 * prePos records which menu is shown, and paired animations keep the shade and the panel in step.
 */
package com.jalnono.citizencardapp.netpoint;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.jalnono.citizencardapp.utils.DisplayUtil;

/**
 * 网点类型筛选菜单
 */

public class NetPopView extends LinearLayout implements View.OnClickListener {

    public static final String TAG = "NetPopView";
    private Context mContext;
    //蒙板颜色
    private int mShadowColor = 0x88888888;
    private NetPopBaseAdapter mAdapter;
    //记录上一个点击的position
    private int prePos = -1;
    //头部Layout
    private LinearLayout headLayout;
    //内容Layout
    private FrameLayout contentLayout;
    //菜单高度
    private int menuHeight;
    //动画时间
    private int ANIM_DURATION = 350;
    /**
     * Fills the container behind contentLayout. It starts transparent and GONE, and it is shown
     * only while a menu is open.
     */
    private View shadowView;

    public NetPopView(Context context) {
        this(context, null);
    }

    public NetPopView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NetPopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initLayout();
    }

    private void initLayout() {

        setOrientation(VERTICAL);
        headLayout = new LinearLayout(mContext);
        headLayout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(headLayout);
        headLayout.setOrientation(HORIZONTAL);
        FrameLayout container = new FrameLayout(mContext);
        // A height of 0 with weight 1 lets the container take whatever height the tab row leaves.
        LayoutParams contentParams = new LayoutParams(LayoutParams.MATCH_PARENT, 0);
        contentParams.weight = 1;
        container.setLayoutParams(contentParams);
        addView(container);
        shadowView = new View(mContext);
        shadowView.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        shadowView.setAlpha(0f);
        shadowView.setBackgroundColor(mShadowColor);
        shadowView.setOnClickListener(this);
        container.addView(shadowView);
        shadowView.setVisibility(GONE);

        // Added after the shade, so it is drawn above it.
        contentLayout = new FrameLayout(mContext);
        contentLayout.setBackgroundColor(Color.parseColor("#ffffff"));
        container.addView(contentLayout);


    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // menuHeight stays 0 until a positive height spec arrives, and the animations move the
        // panel by 0 until then. It then becomes 3/10 of the screen height, so a 1920-pixel screen
        // gives 576. The panel is shifted up by 576 so it starts out of view.
        if (menuHeight == 0) {
            int minHeight = MeasureSpec.getSize(heightMeasureSpec);
            if (minHeight > 0) {
                menuHeight = (int) (DisplayUtil.getScreenHeight(mContext) * 3 / 10f);
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) contentLayout.getLayoutParams();
                params.height = menuHeight;
                contentLayout.setLayoutParams(params);
                contentLayout.setTranslationY(-menuHeight);
            }
        }

    }

    /**
     * Views are appended rather than replaced, so a second call adds another full set of tabs and
     * menus. Each menu starts GONE.
     */
    public void setAdapter(NetPopBaseAdapter adapter) {
        this.mAdapter = adapter;
        int count = mAdapter.getItemCount();
        for (int i = 0; i < count; i++) {
            View tabView = mAdapter.getTabView(i, headLayout);
            headLayout.addView(tabView);
            // Weight 1 on every tab splits the row's spare width evenly among them.
            LayoutParams params = (LayoutParams) tabView.getLayoutParams();
            params.weight = 1;
            tabView.setLayoutParams(params);
            setTabClick(tabView, i);
            View popView = mAdapter.getMenuView(i, contentLayout);
            popView.setVisibility(GONE);
            contentLayout.addView(popView);
        }
    }

    private void setTabClick(View tabView, final int pos) {
        tabView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // prePos is -1 while no menu is open. It is set only when the open animation ends
                // and reset to -1 when the close animation ends. With no menu open, any tab opens
                // its menu. With one open, only the same tab closes it, and taps on other tabs are
                // ignored.
                if (prePos == -1) {
                    openMenu(pos, v);
                } else {
                    if (prePos == pos) {
                        closeMenu();
                    }
                }
            }
        });
    }

    /**
     * Taps on the shade arrive here and do nothing, so tapping outside the menu leaves it open.
     */
    @Override
    public void onClick(View v) {

    }

    private void openMenu(final int pos, View tabView) {

        shadowView.setVisibility(VISIBLE);
        // Shows the menu child at pos and slides the whole panel down.
        contentLayout.setVisibility(VISIBLE);
        contentLayout.getChildAt(pos).setVisibility(VISIBLE);
        // Moves translationY from -menuHeight to 0 while the shade fades from transparent to
        // opaque over the same ANIM_DURATION.
        ObjectAnimator startHeadAnim = ObjectAnimator.ofFloat(contentLayout, "translationY", -menuHeight, 0);
        startHeadAnim.setDuration(ANIM_DURATION);
        startHeadAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                prePos = pos;
            }
        });
        startHeadAnim.start();
        ObjectAnimator shadowAnim = ObjectAnimator.ofFloat(shadowView, "alpha", 0f, 1f);
        shadowAnim.setDuration(ANIM_DURATION);
        shadowAnim.start();
    }

    /**
     * 关闭菜单
     */
    private void closeMenu() {
        // Reverses the open animation, sliding the panel back to -menuHeight while the shade fades
        // out.
        ObjectAnimator closeAnim = ObjectAnimator.ofFloat(contentLayout, "translationY", 0f, -menuHeight);
        closeAnim.setDuration(ANIM_DURATION);
        closeAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Everything is hidden only after the slide-up finishes. prePos is cleared last
                // because it selects which menu child to hide.
                contentLayout.setVisibility(GONE);
                shadowView.setVisibility(GONE);
                contentLayout.getChildAt(prePos).setVisibility(GONE);
                prePos = -1;
            }
        });
        closeAnim.start();
        ObjectAnimator shadowAnim = ObjectAnimator.ofFloat(shadowView,"alpha", 1f, 0f);
        shadowAnim.setDuration(ANIM_DURATION);
        shadowAnim.start();
    }
}
