/*
 * Extends NestedScrollView to report vertical scroll offsets to a single OnScrollListener. It also
 * decides, once the content is scrolled to the bottom, whether a move gesture stays with this view
 * or goes to an inner child list. onScrollChanged filters repeated calls through lastOldScrollY
 * before notifying. onInterceptTouchEvent measures the gap between the content's bottom and the
 * viewport's bottom; when the gap is zero, it asks setCurrentChild for the child at the index set
 * through setPosition.
 */
package com.jalnono.citizencardapp.widght;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import com.jalnono.citizencardapp.widght.MyScroolView.MyRecyclerView;

import java.util.List;

public class TopHolderScrollView extends NestedScrollView {
    private int mCurrentPostion;
    private int downY;//按下时的y坐标
    private int mTouchSlop;//判定为拖动的最小移动像素数
    private int lastOldScrollY=-10000; // 预设的值，尽量不取0时的位移

    private OnScrollListener onScrollListener;//回调接口对象声明
    private List<Fragment> mFragments;
    public TopHolderScrollView(Context context) {
        this(context,null);
    }
    public TopHolderScrollView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public TopHolderScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Touch slop is the platform's minimum drag distance, scaled for this device's density.
        mTouchSlop = ViewConfiguration.get( context ).getScaledTouchSlop();
        mContext = context;
    }

    //设置监听
    public void setOnScrollListener(OnScrollListener onScrollListener) {
        // Only one listener is kept: a later call replaces the earlier one, and null stops the
        // callbacks.
        this.onScrollListener = onScrollListener;
    }

    @Override
    public int computeVerticalScrollRange() {

        return super.computeVerticalScrollRange();
    }

    /**
     * 回调方法，返回滑动的Y方向距离
     */

    @Override
    protected void onScrollChanged(int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        super.onScrollChanged(scrollX, scrollY, oldScrollX, oldScrollY);
        // lastOldScrollY holds the previous call's oldScrollY. The listener fires only when oldScrollY
        // differs from that value; with oldScrollY 0 twice in a row, the second call is skipped.
        if(onScrollListener != null && lastOldScrollY!=oldScrollY){
            onScrollListener.onScroll(scrollY);
        }
        lastOldScrollY = oldScrollY;
    }

    private Context mContext;

    public interface OnScrollListener {
        void onScroll(int scrollY);
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        int childCount = getChildCount();
        // NestedScrollView holds a single direct child, so childCount - 1 picks that child, and it
        // must be a FrameLayout or the cast throws. The gap below measures content left below the
        // viewport. With child bottom 3000, height 1800 and scrollY 1200, the gap is 3000 - (1800
        // + 1200) = 0, which means fully scrolled down.
        FrameLayout frameLayout = (FrameLayout) getChildAt( childCount - 1);

        // 获得底部距离
        int dif = frameLayout.getBottom() - (getHeight() + getScrollY());
        switch (action){
            case MotionEvent.ACTION_DOWN:
                // The raw screen Y of the press is stored in downY, and the interception decision
                // is left to NestedScrollView.
                downY  = (int) ev.getRawY();
                return super.onInterceptTouchEvent(ev);
            case MotionEvent.ACTION_MOVE:
                // At the bottom with a current child, this view intercepts only if that child has
                // nested scrolling turned off and NestedScrollView would intercept anyway. A child
                // with nested scrolling on keeps the move. Away from the bottom, the decision
                // belongs entirely to NestedScrollView.
                if (dif == 0) {
                    if (setCurrentChild(mCurrentPostion) != null){
                        return !setCurrentChild(mCurrentPostion).isNestedScrollingEnabled() && super.onInterceptTouchEvent(ev);
                    }else {
                        return super.onInterceptTouchEvent(ev);
                    }
                }else{
                    return super.onInterceptTouchEvent(ev);
                }
            default:
                return super.onInterceptTouchEvent(ev);
        }
    }

    /**
     * This index is the one onInterceptTouchEvent passes to setCurrentChild when looking for the
     * active child list.
     */
    public void setPosition(int mCurrentPostion) {
        this.mCurrentPostion = mCurrentPostion;
    }

    public void setFragments(List<Fragment> fragments){
        this.mFragments = fragments;
    }

    public MyRecyclerView setCurrentChild(int position) {
        return null;
    }
}
