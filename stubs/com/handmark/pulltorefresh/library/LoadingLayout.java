// Stand-in for Android-PullToRefresh (com.handmark.pulltorefresh.library), not served by any registry: the header or
// footer that shows the pull, release and refreshing labels and the last-updated label.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class LoadingLayout extends LinearLayout implements ILoadingLayout {

    private final TextView headerText;
    private final TextView subHeaderText;
    private CharSequence pullLabel;
    private CharSequence refreshingLabel;
    private CharSequence releaseLabel;

    public LoadingLayout(Context context, boolean fromStart) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(0, pad, 0, pad);
        // The labels are fixed Chinese strings in this stub, where the library takes its defaults
        // from its own string resources; this stub shows only text, with no arrow or progress
        // image.
        pullLabel = fromStart ? "下拉刷新" : "上拉加载更多";
        releaseLabel = fromStart ? "释放立即刷新" : "释放立即加载";
        refreshingLabel = "正在载入...";
        headerText = new TextView(context);
        subHeaderText = new TextView(context);
        subHeaderText.setVisibility(GONE);
        addView(headerText);
        addView(subHeaderText);
        pullToRefresh();
    }

    public final void pullToRefresh() {
        headerText.setText(pullLabel);
    }

    public final void releaseToRefresh() {
        headerText.setText(releaseLabel);
    }

    public final void refreshing() {
        headerText.setText(refreshingLabel);
    }

    @Override
    public void setLastUpdatedLabel(CharSequence label) {
        subHeaderText.setText(label);
        subHeaderText.setVisibility(TextUtils.isEmpty(label) ? GONE : VISIBLE);
    }

    @Override
    public void setPullLabel(CharSequence pullLabel) {
        this.pullLabel = pullLabel;
        headerText.setText(pullLabel);
    }

    @Override
    public void setRefreshingLabel(CharSequence refreshingLabel) {
        this.refreshingLabel = refreshingLabel;
    }

    @Override
    public void setReleaseLabel(CharSequence releaseLabel) {
        this.releaseLabel = releaseLabel;
    }
}
