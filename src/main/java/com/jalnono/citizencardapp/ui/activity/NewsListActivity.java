/*
 * Shows news items page by page in a pull-to-refresh list and opens a preview page when an item is
 * tapped. loadNews checks connectivity and shows a loading indicator, then requestNews posts the
 * page request. A reply whose header succflag is 1 goes to parseNewsList as JSON, and
 * parseNewsList appends the items to both newsAdapter and newsItems. The refresh listener, the
 * request callback and the parser share pageNo, refreshing and newsItems. The view and adapter
 * fields must be assigned and init must have run before initViews, because initViews starts the
 * first load.
 */
package com.jalnono.citizencardapp.ui.activity;

import android.text.format.DateUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.cytalia.abase.core.AHttp;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;
import com.jalnono.citizencardapp.AppContext;
import com.jalnono.citizencardapp.ErrorMessages;
import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.base.BaseActivity;
import com.jalnono.citizencardapp.bean.News;
import com.jalnono.citizencardapp.bean.NewsList;
import com.jalnono.citizencardapp.bean.http.response.Response;
import com.jalnono.citizencardapp.ui.adapter.NewsAdapter;
import com.jalnono.citizencardapp.util.ApiClient;
import com.jalnono.citizencardapp.util.NetworkUtil;
import com.jalnono.citizencardapp.util.Navigator;
import com.jalnono.citizencardapp.util.StringUtil;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.UiThread;

public class NewsListActivity extends BaseActivity {

    protected TextView titleView;

    protected TextView subtitleView;


    protected PullToRefreshListView newsListView;

    /**
     * Must be assigned before initViews attaches it to the list. It holds the same items, in the
     * same order, as newsItems.
     */
    protected NewsAdapter newsAdapter;
    /**
     * Set by a pull that takes the g() branch, so that the next parsed page replaces the list
     * instead of extending it. It is cleared only inside parseNewsList.
     */
    private boolean refreshing = false;

    /**
     * Mirrors the adapter contents so a clicked position can be turned back into a News item. It
     * is created in init, so init must run before any parse or click.
     */
    private LinkedList<News> newsItems;
    /**
     * Next page to request, counted from 1. It advances only when a page returns at least one
     * item. Example: page 1 returns 10 items, pageNo becomes 2, and the next load asks for page 2.
     * If page 2 comes back empty, pageNo stays 2 and later pulls ask for page 2 again.
     */
    private int pageNo = 1;
    /**
     * Sent as display_no, the number of items requested per page.
     */
    private int pageSize = 10;

    @Override
    public void init()
    {
        newsItems = new LinkedList<News>();
    }


    /**
     * Without a connection it shows a toast and calls l() on the list instead of sending a
     * request. Otherwise the loading indicator shown here is hidden in either request callback.
     */
    private void loadNews()
    {

        if (!NetworkUtil.isConnected())
        {
            AppContext.showShortToastRes(R.string.network_not_available);
            newsListView.l();
        } else
        {
            showLoading(R.string.loading_request);
            requestNews();
        }
    }


    /**
     * The subclass runs this on the UI thread because it changes the adapter and the list.
     * Clearing happens before the append, so a refresh replaces the list.
     */
    @UiThread
    public void parseNewsList(String json) {
        NewsList newsList = JSON.parseObject(json, NewsList.class);
        // 判断是否需要清空列表
        if (refreshing) {
            refreshing = false;
            newsAdapter.clear();
            newsItems.clear();
        }

        List<News> items = newsList.getList();
        // An empty page only produces a toast; adding an empty list changes nothing, and pageNo is
        // left as it is.
        if (items.isEmpty()) {
            AppContext.showLongToast("无更多数据");
        }

        newsAdapter.addAll(items);
        newsItems.addAll(items);
        newsListView.l();
        if(items.size()>0)
            pageNo++;
    }


    /**
     * Sets the title and the pull, refreshing and release labels on the (false, true) loading
     * layout proxy, then binds the adapter. Next it starts the first load at page 1 and installs
     * the refresh and click listeners.
     */
    public void initViews() {



        titleView.setText(R.string.title_news_list);
        newsListView.getLoadingLayoutProxy(false,true).setPullLabel(getResources().getString(R.string.ptr_pull_label));
        newsListView.getLoadingLayoutProxy(false,true).setRefreshingLabel(getResources().getString(R.string.ptr_refreshing_label));
        newsListView.getLoadingLayoutProxy(false,true).setReleaseLabel(getResources().getString(R.string.ptr_release_label));
        // 传入要显示的adapter类
        newsListView.setAdapter(newsAdapter);
        loadNews();
        // On every pull, the current date and time, abbreviated, go into the last-updated label of
        // the (true, false) proxy. When g() is true, pageNo resets to 1 and refreshing is set.
        // When h() is true, the page at the current pageNo is loaded. The two checks are
        // independent, so if both hold, two loads start.
        newsListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {

                // 下拉刷新or上拉加载更多monitor时回调
                String label = DateUtils.formatDateTime(getApplicationContext(), System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL);
                // Update the LastUpdatedLabel
                refreshView.getLoadingLayoutProxy(true, false).setLastUpdatedLabel(label);
                //获取数据
                if (newsListView.g()) {
                    pageNo = 1;
                    refreshing = true;
                    loadNews();
                }

                if (newsListView.h()) {
                    loadNews();
                }
            }
        });

        newsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int pos, long id) {
                LogUtils.a("news_listview position " + pos);
                // List positions are one ahead of newsItems indexes: position 1 maps to newsItems
                // index 0. The item id is appended to the preview address as the id parameter.
                News news = newsItems.get(pos - 1);
                Navigator.openUrl(NewsListActivity.this,"http://app.example:8080/smkapp/smk/news/preview?id="+news.getId());
            }
        });
    }


    /**
     * Builds the paged request body from display_no and current_page_no through
     * ApiClient.buildRequestBody and logs it under the tag ReqJson. It then passes the body to
     * params.a under the key content and posts it. The subclass runs this method on a background
     * executor.
     */
    public void requestNews() {
        Map<String, Object> map = new HashMap<>();
        map.put("display_no", pageSize);
        map.put("current_page_no", pageNo);
        String reqstr = ApiClient.buildRequestBody(map, "smk0012");
        Log.i("ReqJson", reqstr);
        RequestParams params = new RequestParams();
        params.a("content", reqstr);
        AHttp http = new AHttp();
        http.send(HttpRequest.HttpMethod.POST,"http://app.example:8080/smkapp/smk_app/api", params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException arg0, String arg1) {
                hideLoading();
                newsListView.l();
                AppContext.showLongToast(getString(R.string.network_request_error));
            }


            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                hideLoading();

                LogUtils.c("requstSuc,reply: " + arg0.a);
                // If arg0.a is empty, the callback calls l() on the list and shows the server data
                // error toast. Otherwise arg0.a is parsed as a Response. With succflag 1, data is
                // serialized back to a JSON string so that parseNewsList can parse it as a
                // NewsList. Any other succflag shows the message ErrorMessages builds from the
                // header.
                if (!StringUtil.isEmpty(arg0.a)) {
                    // 解析 requstSuc,reply:
                    Response result = JSON.parseObject(arg0.a, Response.class);
                    // 获取当前返回header信息
                    if (result.getHeader().getSuccflag() == 1) {
                        parseNewsList(com.alibaba.fastjson.JSON.toJSONString(result.getData()));
                    } else {
                        AppContext.showLongToast(ErrorMessages.getMessage(result.getHeader(),NewsListActivity.this));
                        newsListView.l();
                    }
                } else {
                    //错误提示
                    newsListView.l();
                    AppContext.showLongToast(getString(R.string.server_data_error));
                }
            }
        });
    }
}
