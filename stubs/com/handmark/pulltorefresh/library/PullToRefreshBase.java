// Stand-in for Android-PullToRefresh (com.handmark.pulltorefresh.library), not served by any registry: wraps a
// scrollable view; a pull down at its top or up at its end (as the mode allows) shows the loading layout and calls
// OnRefreshListener until onRefreshComplete. The build the app was written against was obfuscated, so the short names
// it calls are kept beside the real ones: a(boolean, boolean) = getLoadingLayoutProxy, g() = isHeaderShown,
// h() = isFooterShown, l() = onRefreshComplete.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

        boolean permitsPullFromStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean permitsPullFromEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    protected final T mRefreshableView;
    protected final LoadingLayout mHeaderLayout;
    protected final LoadingLayout mFooterLayout;
    private Mode mMode = Mode.PULL_FROM_START;
    private OnRefreshListener<T> mOnRefreshListener;
    private boolean mRefreshing;
    private boolean mFromStart;

    private final int mTouchSlop;
    private final int mTriggerDistance;
    private float mDownY;
    private int mDragDirection; // 1 from start, -1 from end

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // A pull triggers once the raw finger travel reaches this fixed 60dp, where the library
        // divides the travel by a friction of 2 and compares it with the height of the header or
        // footer.
        mTriggerDistance = (int) (60 * getResources().getDisplayMetrics().density);
        mRefreshableView = createRefreshableView(context, attrs);
        mHeaderLayout = new LoadingLayout(context, true);
        mFooterLayout = new LoadingLayout(context, false);
        mHeaderLayout.setVisibility(GONE);
        mFooterLayout.setVisibility(GONE);
        addRefreshableView(mRefreshableView, mHeaderLayout, mFooterLayout);
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    protected abstract boolean isReadyForPullStart();

    protected abstract boolean isReadyForPullEnd();

    /** Puts the wrapped view and the two loading layouts into this layout. */
    protected void addRefreshableView(T refreshableView, LoadingLayout header, LoadingLayout footer) {
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    public final void setMode(Mode mode) {
        mMode = mode;
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        mOnRefreshListener = listener;
    }

    public final ILoadingLayout getLoadingLayoutProxy(final boolean includeStart, final boolean includeEnd) {
        return new ILoadingLayout() {
            @Override
            public void setLastUpdatedLabel(CharSequence label) {
                if (includeStart) mHeaderLayout.setLastUpdatedLabel(label);
                if (includeEnd) mFooterLayout.setLastUpdatedLabel(label);
            }

            @Override
            public void setPullLabel(CharSequence pullLabel) {
                if (includeStart) mHeaderLayout.setPullLabel(pullLabel);
                if (includeEnd) mFooterLayout.setPullLabel(pullLabel);
            }

            @Override
            public void setRefreshingLabel(CharSequence refreshingLabel) {
                if (includeStart) mHeaderLayout.setRefreshingLabel(refreshingLabel);
                if (includeEnd) mFooterLayout.setRefreshingLabel(refreshingLabel);
            }

            @Override
            public void setReleaseLabel(CharSequence releaseLabel) {
                if (includeStart) mHeaderLayout.setReleaseLabel(releaseLabel);
                if (includeEnd) mFooterLayout.setReleaseLabel(releaseLabel);
            }
        };
    }

    /** Obfuscated name of getLoadingLayoutProxy(boolean, boolean). */
    public final ILoadingLayout a(boolean includeStart, boolean includeEnd) {
        return getLoadingLayoutProxy(includeStart, includeEnd);
    }

    /** True while the refresh in progress was started from the start (a pull down). */
    public final boolean isHeaderShown() {
        return mRefreshing && mFromStart;
    }

    /** True while the refresh in progress was started from the end (a pull up). */
    public final boolean isFooterShown() {
        return mRefreshing && !mFromStart;
    }

    /** Obfuscated name of isHeaderShown(). */
    public final boolean g() {
        return isHeaderShown();
    }

    /** Obfuscated name of isFooterShown(). */
    public final boolean h() {
        return isFooterShown();
    }

    /** Starts a refresh from the start, as a pull down would, and calls the listener. */
    public final void setRefreshing() {
        startRefreshing(true);
    }

    private void startRefreshing(boolean fromStart) {
        if (mRefreshing) {
            return;
        }
        mRefreshing = true;
        mFromStart = fromStart;
        LoadingLayout layout = fromStart ? mHeaderLayout : mFooterLayout;
        layout.refreshing();
        // The layout appears at once in this stub, where the library scrolls it into view first.
        layout.setVisibility(VISIBLE);
        if (mOnRefreshListener != null) {
            mOnRefreshListener.onRefresh(this);
        }
    }

    public final void onRefreshComplete() {
        mRefreshing = false;
        resetLayouts();
    }

    /** Obfuscated name of onRefreshComplete(). */
    public final void l() {
        onRefreshComplete();
    }

    private void resetLayouts() {
        mHeaderLayout.pullToRefresh();
        mHeaderLayout.setVisibility(GONE);
        mFooterLayout.pullToRefresh();
        mFooterLayout.setVisibility(GONE);
    }

    private int dragDirection(float dy) {
        if (dy > mTouchSlop && mMode.permitsPullFromStart() && isReadyForPullStart()) {
            return 1;
        }
        if (dy < -mTouchSlop && mMode.permitsPullFromEnd() && isReadyForPullEnd()) {
            return -1;
        }
        return 0;
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mRefreshing || mMode == Mode.DISABLED) {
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

    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        if (mRefreshing || mMode == Mode.DISABLED) {
            return false;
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
                LoadingLayout layout = mDragDirection == 1 ? mHeaderLayout : mDragDirection == -1 ? mFooterLayout : null;
                if (layout != null) {
                    // This stub only shows the layout and swaps its label, so nothing follows the
                    // finger, unlike the library, which scrolls the content by the pull offset.
                    layout.setVisibility(VISIBLE);
                    if (Math.abs(dy) >= mTriggerDistance) {
                        layout.releaseToRefresh();
                    } else {
                        layout.pullToRefresh();
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (mDragDirection == 0) {
                    mDragDirection = dragDirection(dy);
                }
                resetLayouts();
                if (mDragDirection != 0 && Math.abs(dy) >= mTriggerDistance) {
                    startRefreshing(mDragDirection == 1);
                }
                mDragDirection = 0;
                return true;
            case MotionEvent.ACTION_CANCEL:
                resetLayouts();
                mDragDirection = 0;
                return true;
            default:
                return true;
        }
    }
}
