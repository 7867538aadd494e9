// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), not served by any registry: the refresh layout's interface.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {

    RefreshLayout finishRefresh();

    RefreshLayout finishRefresh(int delayed);

    RefreshLayout finishLoadMore();

    RefreshLayout finishLoadMore(int delayed);

    RefreshLayout setEnableLoadMore(boolean enabled);

    RefreshLayout setPrimaryColorsId(int... primaryColorId);

    RefreshFooter getRefreshFooter();

    boolean isRefreshing();

    boolean isLoading();
}
