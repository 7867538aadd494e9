/*
 * Shows one news article fetched from the app's API by the id passed in the intent. init reads
 * "news_id". Once the views are bound, initView sets the header, shows a loading dialog and calls
 * requestNewsDetail. That method posts the request and, when the reply's success flag is set,
 * hands the data to renderNews. renderNews fills in the title and date and loads the HTML body
 * into the WebView, whose client stretches every image to the page width.
 */
package com.jalnono.citizencardapp.ui.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.os.AsyncTask;
import android.text.Html;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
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
import com.jalnono.citizencardapp.bean.http.response.Response;
import com.jalnono.citizencardapp.util.ApiClient;
import com.jalnono.citizencardapp.util.StringUtil;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_news_details)
public class NewsDetailsActivity extends BaseActivity implements Html.ImageGetter
{
    @ViewById(R.id.news_title)
    protected TextView titleView;

    @ViewById(R.id.date)
    protected TextView dateView;

    @ViewById(R.id.text)
    protected WebView webView;

    @ViewById(R.id.title)
    protected TextView headerTitle;

    /**
     * Stays null if the intent had no extras or no "news_id", and the request is still sent with
     * that null value.
     */
    private String newsId;

    /**
     * Holds the last parsed reply and is overwritten by each successful callback.
     */
    private Response response;

    @Override
    @AfterInject
    public void init()
    {
        // Any failure reading the extras, such as a null extras bundle, is only logged. The screen
        // still opens and newsId stays null.
        try
        {
            newsId = getIntent().getExtras().getString("news_id");
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    /**
     * Formats the date as a four-digit year, two-digit month and two-digit day joined by hyphens.
     * A null date makes format throw.
     */
    private String formatDate(Date date)
    {
        String pattern = "yyyy-MM-dd";
        SimpleDateFormat formatter = new SimpleDateFormat(pattern);
        return formatter.format(date);
    }

    /**
     * Sets every img element to 100% width and automatic height, so pictures scale to the page
     * width and keep their aspect ratio.
     */
    private void injectImageSizeScript()
    {
        webView.loadUrl("javascript:(function(){" +
            "var objs = document.getElementsByTagName('img'); " +
            "for(var i=0;i<objs.length;i++)  " +
            "{" +
            "var img = objs[i];       " +
            "img.style.width = '100%';       " +
            "img.style.height = 'auto';   " +
            "}" +
        "})()");
    }

    /**
     * Downloads one image off the main thread and swaps it into a LevelListDrawable. The execute
     * arguments must be, in order, the image URL string and that drawable.
     */
    class ImageLoadTask extends AsyncTask
    {

        private LevelListDrawable drawable;

        /**
         * On a malformed URL, a missing resource or any read error, the stack trace is logged and
         * null is returned. The stream is closed in the finally block whether decoding succeeds or
         * not.
         */
        protected Bitmap decodeBitmap(Object... params)
        {
            String url = (String) params[0];
            drawable = (LevelListDrawable) params[1];
            try
            {
                InputStream in = new URL(url).openStream();
                try
                {
                    return BitmapFactory.decodeStream(in);
                }
                finally
                {
                    in.close();
                }
            }
            catch (FileNotFoundException e)
            {
                e.printStackTrace();
            }
            catch (MalformedURLException e)
            {
                e.printStackTrace();
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }

            return null;
        }

        protected void showBitmap(Bitmap bitmap)
        {
            // A null bitmap, from a failed download or undecodable data, leaves the placeholder at
            // level 0 showing.
            if (bitmap != null)
            {


                Drawable d = new BitmapDrawable(bitmap);

                // The picture is added as level 1 beside the placeholder at level 0, and
                // setLevel(1) below switches the display to it.
                drawable.addLevel(1, 1, d);

                int newWidth = webView.getWidth();
                // Scales the picture to the WebView width and keeps its aspect ratio. With a width
                // of 1080 and a 600 by 400 bitmap, 1080 * 400 / 600 gives a height of 720. Integer
                // arithmetic drops any fraction.
                int newHeight = (int)(newWidth * bitmap.getHeight() / bitmap.getWidth());

                LogUtils.a("content width : " + webView.getWidth() + " ; " + "image width " + bitmap.getWidth());

                drawable.setBounds(0,0,newWidth, newHeight);

                drawable.setLevel(1);
            }
        }

        /**
         * Runs on a background thread. Its result goes to onPostExecute on the main thread, where
         * the drawable is updated.
         */
        @Override
        protected Object doInBackground(Object[] params)
        {
            return decodeBitmap(params);
        }

        @Override
        protected void onPostExecute(Object result)
        {
            showBitmap((Bitmap)result);
        }

    }





    // 接口实现(从本地或者网络获取资源), 并异步加载
    @Override
    public Drawable getDrawable(String url)
    {
        // Returns at once with a placeholder at level 0, bounded to the WebView width and three
        // quarters of that width as its height. Division happens before multiplication, so a width
        // of 1080 gives 810 and a width of 10 gives 6, not 7. A WebView that is not yet laid out
        // has width 0, which gives empty bounds.
        LevelListDrawable levelList = new LevelListDrawable();
        Drawable defaultDrawable = getResources().getDrawable(R.drawable.default_image_v);
        levelList.addLevel(0, 0, defaultDrawable);

        levelList.setBounds(0, 0, webView.getWidth(), webView.getWidth() / 4 * 3);
        new ImageLoadTask().execute(url, levelList);

        return levelList;
    }


    /**
     * The json here is the reply's data object turned back into a string, and this method parses
     * it into News.
     */
    @UiThread
    public void renderNews(String json)
    {
        News news = JSON.parseObject(json, News.class);
        titleView.setText(news.getTitle());
        dateView.setText(formatDate(news.getCreate_date()));

        String content = news.getContent();

        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new ContentWebViewClient());
        // The base URL lets relative image and link addresses inside the article body resolve
        // against the portal. The content is treated as UTF-8 HTML.
        webView.loadDataWithBaseURL("http://portal.example:8080/app",
            content, "text/html", "utf-8", null);
    }


    /**
     * Runs once the views are bound. The loading dialog opened here is closed in both request
     * callbacks.
     */
    public void initView()
    {

        headerTitle.setText("资讯详情");
        showLoadingDialog("正在加载中");

        requestNewsDetail();
    }

    /**
     * Builds a JSON envelope through ApiClient from the "smk0013" code, the news id and the
     * current token. It is sent as the "content" form field of a POST.
     */
    public void requestNewsDetail()
    {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("id", newsId);

        String json = ApiClient.buildRequestJson(params, "smk0013", AppContext.getInstance().getToken());

        LogUtils.a("ReqJson: " + json);

        RequestParams requestParams = new RequestParams();
        requestParams.a("content", json);




        ApiClient.getHttpUtils().send(HttpRequest.HttpMethod.POST, "http://portal.example:8080/app/api", requestParams, new RequestCallBack<String>()
            {
                // On a transport failure the dialog is closed and a connection error is shown.
                // Nothing is rendered.
                @Override
                public void onFailure(HttpException e, String str)
                {
                    NewsDetailsActivity.this.dismissLoadingDialog();
                    AppContext.showLongToast(getString(R.string.tip_pid_req_uc_conn_error));
                }


                @Override
                public void onSuccess(ResponseInfo<String> stringResponseInfo)
                {
                    LogUtils.a("requstSuc,Sysreply: " + stringResponseInfo.result);

                    // The dialog is closed before any parsing, so it disappears whatever the reply
                    // contains.
                    NewsDetailsActivity.this.dismissLoadingDialog();
                    // 如果message为空。说明没有返回
                    if (!StringUtil.isEmpty(stringResponseInfo.result))
                    {
                        response = JSON.parseObject(stringResponseInfo.result, Response.class);

                        // 如果succflag不为1，但是有返回，说明交易失败
                        if (response.getHeader().getSuccflag() == 1)
                        {
                            // Only a success flag of exactly 1 renders the article. The data
                            // object is serialized back to JSON so that renderNews can parse it as
                            // News.
                            String data = JSON.toJSONString(response.getData());
                            renderNews(data);
                        }
                        else
                        {
                            // Any other flag shows the message that ErrorMessages derives from the
                            // reply header.
                            AppContext.showLongToast(ErrorMessages.getErrorMessage(response.getHeader(), NewsDetailsActivity.this));
                        }
                    }
                    else
                    {
                        // 无返回或网络断开提示
                        AppContext.showLongToast(getString(R.string.tip_uc_conn_error));
                    }


                }
            }
        );
    }


    /**
     * Keeps every followed link inside this WebView. Returning true tells the WebView that the
     * load has been handled here.
     */
    private class ContentWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // 所有链接跳转都在当前页面中
            view.loadUrl(url);
            return true;
        }

        /**
         * Every finished page, linked pages included, gets the image width script.
         */
        @Override
        public void onPageFinished(WebView view, String url)
        {
            super.onPageFinished(view, url);

            //html加载完成之后，调用方法
            injectImageSizeScript();
        }
    }
}
