// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), not served by any registry: a vertical layout that puts a
// header above and a footer below its content, and on a pull down (content at its top) or up (content at its end) calls
// the refresh or load-more listener; finishRefresh/finishLoadMore end the state.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Header and footer here are plain siblings of the content in a vertical LinearLayout, shown or
 * hidden at once, so the content jumps by their height; the library instead moves the content with
 * the finger and animates it back.
 */
public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {

    private static final int IDLE = 0, PULLING = 1, RELEASE = 2, ACTIVE = 3, FINISHED = 4;

    private static DefaultRefreshHeaderCreator sHeaderCreator;
    private static DefaultRefreshFooterCreator sFooterCreator;

    private RefreshHeader mHeader;
    private RefreshFooter mFooter;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore = false;
    private boolean mRefreshing;
    private boolean mLoading;
    private int mReboundDuration = 300;
    private int[] mPrimaryColors;

    private final int mTouchSlop;
    private final int mTriggerDistance;
    private float mDownY;
    private int mDragDirection; // 1 pulling down (refresh), -1 pulling up (load more)

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTriggerDistance = (int) (60 * getResources().getDisplayMetrics().density);
    }

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        sHeaderCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        sFooterCreator = creator;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ensureHeaderFooter();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ensureHeaderFooter();
    }

    private void ensureHeaderFooter() {
        if (mHeader == null) {
            RefreshHeader header = sHeaderCreator != null ? sHeaderCreator.createRefreshHeader(getContext(), this) : null;
            // With no creator set, this stub falls back to the classic text header and footer,
            // while the library falls back to other default styles.
            mHeader = header != null ? header : new ClassicsHeader(getContext());
            mHeader.getView().setVisibility(GONE);
            addView(mHeader.getView(), 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        if (mFooter == null) {
            RefreshFooter footer = sFooterCreator != null ? sFooterCreator.createRefreshFooter(getContext(), this) : null;
            mFooter = footer != null ? footer : new ClassicsFooter(getContext());
            mFooter.getView().setVisibility(GONE);
            addView(mFooter.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        if (mPrimaryColors != null) {
            mHeader.setPrimaryColors(mPrimaryColors);
            mFooter.setPrimaryColors(mPrimaryColors);
        }
    }

    /** The content: the first child that is neither header nor footer. */
    private View getContentView() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if ((mHeader == null || child != mHeader.getView()) && (mFooter == null || child != mFooter.getView())) {
                return child;
            }
        }
        return null;
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        mEnableLoadMore = mEnableLoadMore || listener != null;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
        return this;
    }

    /**
     * Kept but never read, as nothing animates here; in the library it sets the length of the
     * rebound animation.
     */
    public SmartRefreshLayout setReboundDuration(int duration) {
        mReboundDuration = duration;
        return this;
    }

    @Override
    public SmartRefreshLayout setPrimaryColorsId(int... primaryColorId) {
        int[] colors = new int[primaryColorId.length];
        for (int i = 0; i < primaryColorId.length; i++) {
            colors[i] = getResources().getColor(primaryColorId[i]);
        }
        mPrimaryColors = colors;
        if (mHeader != null) {
            mHeader.setPrimaryColors(colors);
        }
        if (mFooter != null) {
            mFooter.setPrimaryColors(colors);
        }
        return this;
    }
    @Override
    public RefreshFooter getRefreshFooter() {
        ensureHeaderFooter();
        return mFooter;
    }

    @Override
    public boolean isRefreshing() {
        return mRefreshing;
    }

    @Override
    public boolean isLoading() {
        return mLoading;
    }

    /** Starts a refresh as a pull down would: shows the header and calls the refresh listener. */
    public boolean autoRefresh() {
        // Shows the header and calls the listener at once; the library first animates the header
        // open and calls onRefresh when it reaches the refreshing state.
        if (!mEnableRefresh || mRefreshing || mLoading) {
            return false;
        }
        ensureHeaderFooter();
        mRefreshing = true;
        mHeader.getView().setVisibility(VISIBLE);
        mHeader.onStateChanged(ACTIVE);
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
        return true;
    }

    /** Starts loading more as a pull up would: shows the footer and calls the load-more listener. */
    public boolean autoLoadMore() {
        if (!mEnableLoadMore || mRefreshing || mLoading) {
            return false;
        }
        ensureHeaderFooter();
        mLoading = true;
        mFooter.getView().setVisibility(VISIBLE);
        mFooter.onStateChanged(ACTIVE);
        if (mLoadMoreListener != null) {
            mLoadMoreListener.onLoadMore(this);
        }
        return true;
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        return finishRefresh(0);
    }

    @Override
    public SmartRefreshLayout finishRefresh(int delayed) {
        // After the delay the header just disappears; the library shows the finished state for a
        // moment and then animates the header closed.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mRefreshing) {
                    mRefreshing = false;
                    mHeader.onStateChanged(FINISHED);
                    mHeader.getView().setVisibility(GONE);
                    mHeader.onStateChanged(IDLE);
                }
            }
        }, Math.max(0, delayed));
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMore() {
        return finishLoadMore(0);
    }

    @Override
    public SmartRefreshLayout finishLoadMore(int delayed) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mLoading) {
                    mLoading = false;
                    mFooter.onStateChanged(FINISHED);
                    mFooter.getView().setVisibility(GONE);
                    mFooter.onStateChanged(IDLE);
                }
            }
        }, Math.max(0, delayed));
        return this;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mRefreshing || mLoading) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                mDragDirection = dragDirection(ev.getY() - mDownY);
                return mDragDirection != 0;
            default:
                break;
        }
        return false;
    }

    private int dragDirection(float dy) {
        View content = getContentView();
        if (dy > mTouchSlop && mEnableRefresh && (content == null || !content.canScrollVertically(-1))) {
            return 1;
        }
        if (dy < -mTouchSlop && mEnableLoadMore && (content == null || !content.canScrollVertically(1))) {
            return -1;
        }
        return 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mRefreshing || mLoading) {
            return super.onTouchEvent(ev);
        }
        float dy = ev.getY() - mDownY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragDirection = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mDragDirection == 0) {
                    mDragDirection = dragDirection(dy);
                }
                showPullState(dy);
                return true;
            case MotionEvent.ACTION_UP:
                if (mDragDirection == 0) {
                    mDragDirection = dragDirection(dy);
                }
                hidePullState();
                if (mDragDirection == 1 && dy >= mTriggerDistance) {
                    autoRefresh();
                } else if (mDragDirection == -1 && -dy >= mTriggerDistance) {
                    autoLoadMore();
                }
                mDragDirection = 0;
                return true;
            case MotionEvent.ACTION_CANCEL:
                hidePullState();
                mDragDirection = 0;
                return true;
            default:
                return true;
        }
    }

    private void showPullState(float dy) {
        ensureHeaderFooter();
        if (mDragDirection == 1) {
            mHeader.getView().setVisibility(VISIBLE);
            mHeader.onStateChanged(dy >= mTriggerDistance ? RELEASE : PULLING);
        } else if (mDragDirection == -1) {
            mFooter.getView().setVisibility(VISIBLE);
            mFooter.onStateChanged(-dy >= mTriggerDistance ? RELEASE : PULLING);
        }
    }

    private void hidePullState() {
        ensureHeaderFooter();
        mHeader.getView().setVisibility(GONE);
        mHeader.onStateChanged(IDLE);
        mFooter.getView().setVisibility(GONE);
        mFooter.onStateChanged(IDLE);
    }
}
