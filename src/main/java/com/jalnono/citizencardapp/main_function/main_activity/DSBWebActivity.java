/*
 * Hosts one web page in a dsbridge DWebView and exposes native services to its JavaScript under
 * the "jalnono" namespace. init() reads the stored user session, configures the WebView in
 * webSetting() and loads the url passed in the launching Intent. The WebViewClient then keeps
 * pageUrl current, hands app schemes to external activities and reloads http(s) links in the same
 * view. JsApi methods run on the bridge's background thread: some return a value directly, while
 * others keep a CompletionHandler in a field (handlerScan, picHandler) and start an activity, so
 * onActivityResult must route each request code back to the right handler. authFace leaves
 * faceRespBean set, and saveToken reads it once face verification succeeds.
 */
package com.jalnono.citizencardapp.main_function.main_activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alipay.mobile.android.verify.sdk.ServiceFactory;
import com.alipay.mobile.android.verify.sdk.interfaces.ICallback;
import com.alipay.mobile.android.verify.sdk.interfaces.IService;
import com.amap.api.location.AMapLocation;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.google.gson.Gson;
import com.just.library.AgentWeb;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.base.BaseActivity;
import com.jalnono.citizencardapp.base.Myapplication;
import com.jalnono.citizencardapp.encodeutils.PswUntils;
import com.jalnono.citizencardapp.function.user.UserResponsibly;
import com.jalnono.citizencardapp.function.user.bean.SearchFaceBean;
import com.jalnono.citizencardapp.function.user.entity.resp.UserDetailMessageResp;
import com.jalnono.citizencardapp.function.user.entity.resp.UserKeyBean;
import com.jalnono.citizencardapp.main_function.main_bean.ChooseImageReq;
import com.jalnono.citizencardapp.main_function.main_bean.DSAllowBean;
import com.jalnono.citizencardapp.main_function.main_bean.FaceRespBean;
import com.jalnono.citizencardapp.main_function.main_bean.GuoXinBean;
import com.jalnono.citizencardapp.main_function.main_bean.NativeFunctionBean;
import com.jalnono.citizencardapp.main_function.main_bean.TokenBean;
import com.jalnono.citizencardapp.main_function.main_model.SerchCountReq;
import com.jalnono.citizencardapp.rxjavaUtils.responsably.BaseResponsably;
import com.jalnono.citizencardapp.utils.BaiDuLocationUtils;
import com.jalnono.citizencardapp.utils.CheckUtils;
import com.jalnono.citizencardapp.utils.ClipboardUtil;
import com.jalnono.citizencardapp.utils.ImageUtils;
import com.jalnono.citizencardapp.utils.Permisonutils.PermissionsUtils;
import com.jalnono.citizencardapp.utils.SharePerfUtils;
import com.jalnono.citizencardapp.utils.ShareUtil;
import com.jalnono.citizencardapp.utils.Utilss;
import com.jalnono.citizencardapp.utils.log.LogUtils;
import com.jalnono.citizencardapp.utils.webview.OnlyWebview;
import com.jalnono.citizencardapp.utils.zxingcore.CaptureActivity;
import com.jalnono.citizencardapp.widght.CommonDialog;
import com.jalnono.citizencardapp.widght.ToolBar;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import wendu.dsbridge.CompletionHandler;
import wendu.dsbridge.DWebView;

/**
 * @desc: wendu.dsbridge.DWebView，比原生的多了js与java之间交互的方法
 */
public class DSBWebActivity extends BaseActivity {
    /**
     * Pending callback from the legacy openFileChooser overloads. onActivityResult answers it with
     * one Uri under REQUEST_CAMERA and then clears it.
     */
    private ValueCallback<Uri> mUploadMessage;
    /**
     * Pending callback from onShowFileChooser, answered with a Uri array under REQUEST_IMAGE. It
     * is reset to null after each answer, so a later chooser can tell whether one is still
     * outstanding.
     */
    private ValueCallback<Uri[]> mUploadMessage5;
    @BindView(R.id.web_main)
    DWebView web_main;
    @BindView(R.id.tool_bar)
    ToolBar mToolBar;
    @BindView(R.id.img_webgoback)
    ImageView img_webgoback;
    /**
     * Set by ScanData and completed in onActivityResult when request code 1001 returns. A second
     * ScanData before the first returns replaces it, so only the latest caller gets the result.
     */
    CompletionHandler handlerScan;
    /**
     * Set by chooseImage and completed in onActivityResult for PictureConfig.CHOOSE_REQUEST with
     * the Base64 images. Like handlerScan, it holds only the most recent request.
     */
    CompletionHandler picHandler;
    public static AgentWeb agentWeb;
    /**
     * Built afresh in authFace each time READ_PHONE_STATE passes. It is kept as a field so the
     * verification service outlives the permission callback that created it.
     */
    private IService mService;
    /**
     * Written by AuthMessage and read when the dialog's allow button is clicked. The click
     * therefore sends whatever id the most recent AuthMessage call stored.
     */
    String target_biz_id;
    /**
     * Session identity (login_name, ses_id) read once in init. getLoginName, authFace, saveToken
     * and the AuthMessage allow handler all take credentials from it. getLoginSession instead
     * reads preferences again on every call.
     */
    UserKeyBean userResp;
    /**
     * Profile read in init for the dialogs' user name and avatar. When the page supplies no
     * certificate, authFace reads a fresh copy from preferences instead of this one.
     */
    UserDetailMessageResp userDetailBean;
    ImageView logoIv;
    String biz_icon_url;
    volatile String pageUrl; // the page now shown, set as each page starts; the login session is only for the opened host
    /**
     * Parsed from the page's message in authFace and later read by saveToken for auth_token,
     * target_biz_id and third_token. saveToken must therefore only run after authFace has filled
     * it.
     */
    FaceRespBean faceRespBean;
    /**
     * Kept so the chooseImage permission callback, which runs later, can still read the type and
     * number the page asked for.
     */
    ChooseImageReq chooseImageReq;
    @BindView(R.id.progressBar1)
    ProgressBar progressBar1;
    @BindView(R.id.tool_bar_left_img)
    ImageView tool_bar_left_img;
    /**
     * Request code shared by the three legacy openFileChooser overloads, whose picker is a generic
     * ACTION_GET_CONTENT chooser for any type.
     */
    private final int REQUEST_CAMERA = 100;

    /**
     * Request code for the onShowFileChooser path, whose result is parsed as an array of Uris.
     */
    private final int REQUEST_IMAGE = 101;

    /**
     * Order matters here. webSetting must run before loadUrl so the JS bridge, clients and
     * settings are in place for the first page. pageUrl is seeded with the launch url so
     * getLoginSession has a value before the first onPageStarted.
     */
    @Override
    protected void init() {
        userResp = SharePerfUtils.getUserKeyBean(this);
        userDetailBean = SharePerfUtils.getUserDetailBean(this);
        tool_bar_left_img.setImageResource(R.mipmap.icon_back_black);

        tool_bar_left_img.setVisibility(View.VISIBLE);

        tool_bar_left_img.setVisibility(View.VISIBLE);

        // The toolbar's back icon walks the WebView history first and closes the activity only
        // when no earlier page remains, matching the hardware back key in onKeyDown.
        tool_bar_left_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (web_main.canGoBack()) { //开启WebView的后退功能
                    web_main.goBack();
                } else {
                    finish();
                }
            }
        });
        mToolBar.webback(this);

        webSetting();
        String url = getIntent().getStringExtra("url");
        pageUrl = url;

        web_main.loadUrl(url);
    }
    boolean isShowDialog = true;

    /**
     * With history, the back key is consumed after goBack. Without history, finish() is called and
     * the event still falls through to super.onKeyDown, which also receives every other key.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {//KEYCODE_BACK：安卓手机返回键的识别码

            if (web_main.canGoBack()) { //开启WebView的后退功能
                web_main.goBack();
                return true;
            }else{
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Configures the WebView once per activity. The cache is cleared and LOAD_NO_CACHE set, so
     * every page is fetched from the network rather than from a stored copy.
     */
    private void webSetting() {

        web_main.clearCache(true);//清除缓存
        web_main.clearHistory();//清除历史
        WebSettings webSettings = web_main.getSettings();
        webSettings.setJavaScriptEnabled(true);
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            // Android 5.0后默认不允许Http与Https混合，需要设置混合内容模式
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // The marker is appended with no separator: "... Mobile Safari/537.36" becomes "... Mobile
        // Safari/537.36android_citizencard". A page detecting the app must test for it as a
        // substring, not as a separate token.
        String ua = webSettings.getUserAgentString();
        webSettings.setUserAgentString(ua + "android_citizencard");
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);//不使用缓存
        webSettings.setSupportZoom(true);          //支持缩放
        webSettings.setGeolocationEnabled(true);
        webSettings.setUseWideViewPort(true);       //将图片调整到适合webview的大小
        webSettings.setBlockNetworkImage(false);     //解决图片不显示的问题..设置是否开启或禁止从网络上加载
        webSettings.setAllowFileAccessFromFileURLs(true);            // 允许通过file url加载的Javascript访问其他本地文件
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);  //允许JS自动打开窗口
        webSettings.setSupportMultipleWindows(false);                //不支持多窗口，链接在当前窗口打开
        webSettings.setAllowFileAccess(true);//设置可以访问文件
        webSettings.setAllowContentAccess(true); //是否可访问Content Provider的资源，默认值 true
        webSettings.setLoadsImagesAutomatically(true);  //支持自动加载图片
        webSettings.setDomStorageEnabled(true);
        // dsbridge exposes JsApi methods under the "jalnono" namespace, so page script calls them
        // as "jalnono.ScanData" and so on. Only methods marked @JavascriptInterface are reachable.
        web_main.addJavascriptObject(new JsApi(), "jalnono");


        //设置支持url拦截
        web_main.setWebViewClient(new WebViewClient() {
            // Every path returns true, so the WebView never navigates on its own. App schemes go
            // to external activities, http(s) links are reloaded explicitly in the same view, and
            // any other scheme, for example "tel:", is dropped.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Empty map, so the loadUrl(url, header) call below adds no extra request headers.
                HashMap<String,String> header = new HashMap<>();
                // "alipay" as a prefix also covers "alipays:", so both forms open the external
                // app. If no activity handles the intent, the dialog's install button starts
                // another VIEW intent for a download page.
                if (url.startsWith("alipays:") || url.startsWith("alipay")) { //支付宝支付
                    try {
                        startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                    } catch (Exception e) {
                        new android.app.AlertDialog.Builder(DSBWebActivity.this)
                                .setMessage("未检测到支付宝客户端，请安装后重试。")
                                .setPositiveButton("立即安装", new DialogInterface.OnClickListener() {//添加确定按钮
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Uri alipayUrl = Uri.parse("https://d.alipay.com");
                                        startActivity(new Intent("android.intent.action.VIEW", alipayUrl));
                                    }
                                }).setNegativeButton("取消", null)
                                .show();
                    }

                    return true;
                } else if (url.startsWith("weixin://wap/pay?")) { // 微信支付
                    try {
                        startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                    } catch (Exception e) {
                        new android.app.AlertDialog.Builder(DSBWebActivity.this)
                                .setMessage("未检测到微信客户端，请安装后重试。")
                                .setNegativeButton("取消", null)
                                .show();
                    }
                    return true;
                } else if (url.startsWith("https://wx.tenpay.com")) { // 微信支付
                    view.loadUrl(url, header);
                    return true;
                } else if (url.startsWith("upwrp://")){//银联H5支付
                    try {
                        startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                        return true;
                    } catch (Exception e) {
                        new android.app.AlertDialog.Builder(DSBWebActivity.this)
                                .setMessage("未检测到云闪付客户端，请安装后重试。")
                                .setNegativeButton("取消", null)
                                .show();
                    }
                } else if (url.startsWith("amapuri://")) {
                    try {
                        startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                    } catch (Exception e) {
                        new android.app.AlertDialog.Builder(DSBWebActivity.this)
                                .setMessage("未检测到高德地图客户端，请安装后重试。")
                                .setNegativeButton("取消", null)
                                .show();
                    }
                } else if (url.startsWith("zwfw")) {
                    try {
                        startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                    } catch (Exception e) {
                        new android.app.AlertDialog.Builder(DSBWebActivity.this)
                                .setMessage("未检测到浙里办，请安装后重试。")
                                .setNegativeButton("取消", null)
                                .show();
                    }
                }
                if(url.startsWith("http") || url.startsWith("https")){
                    view.loadUrl(url);
                    return  true;
                }
                return true;
            }
            // Runs for each navigation, including redirects and goBack, so pageUrl names the page
            // that getLoginSession compares against the launch host.
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                pageUrl = url;
                progressBar1.setVisibility(View.VISIBLE);
            }
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progressBar1.setVisibility(View.GONE);

            }
            // Defers to WebViewClient's default handling, which cancels the load when the
            // certificate check fails.
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
            }

        });

        //遇到下载链接可以使用浏览器进行下载
        web_main.requestFocusFromTouch();
        // Downloads are not handled in the app. The URL goes to whatever activity handles
        // ACTION_VIEW for it, and a toast shows when none is installed.
        web_main.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    showToast("没有可以打开该链接的应用");
                }
            }
        });

        web_main.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                progressBar1.setProgress(newProgress);
            }

            // Every page title replaces the toolbar title, so a title set earlier by SetTitle is
            // overwritten on the next page load.
            @Override
            public void onReceivedTitle(WebView view, final String title) {
                super.onReceivedTitle(view, title);
                //app主动设置title
                if (mToolBar != null) {
                    mToolBar.setTitle(title);
                }
            }

            // Grants location to the requesting origin without asking. The second true asks
            // WebView to remember the grant for that origin.
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                callback.invoke(origin, true, true);
            }

            // These overloads carry no @Override because they are not part of the public
            // WebChromeClient API; older WebView versions look them up by name. Each stores the
            // single-Uri callback and opens a generic picker under REQUEST_CAMERA, ignoring
            // acceptType and capture.
            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("*/*");
                startActivityForResult(Intent.createChooser(i, "File Browser"), REQUEST_CAMERA);
            }

            public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("*/*");
                startActivityForResult(Intent.createChooser(i, "File Browser"), REQUEST_CAMERA);
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType,
                                        String capture) {
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("*/*");
                startActivityForResult(Intent.createChooser(i, "File Browser"), REQUEST_CAMERA);
            }


            // 网页上传文件按钮
            @Override
            public boolean onShowFileChooser(WebView webView,
                                             ValueCallback<Uri[]> filePathCallback,
                                             FileChooserParams fileChooserParams) {
                // WebView opens no new chooser while a previous callback is unanswered. A stale
                // callback is therefore answered with null before the new one is stored.
                if (mUploadMessage5 != null) {
                    mUploadMessage5.onReceiveValue(null);
                    mUploadMessage5 = null;
                }
                mUploadMessage5 = filePathCallback;
                // createIntent builds the picker from the page's accept types. If no activity
                // handles it, the callback is cleared and false tells WebView that no chooser was
                // shown.
                Intent intent = fileChooserParams.createIntent();
                try {
                    startActivityForResult(intent, REQUEST_IMAGE);
                } catch (ActivityNotFoundException e) {
                    mUploadMessage5 = null;
                    return false;
                }
                return true;
            }
        });

    }
    /**
     * Builds the same bottom, full-width CommonDialog as AuthMessage, but with a fixed logo and no
     * business name. Both buttons only dismiss it, and nothing is reported back to a page.
     */
    private void showDialog() {
        CommonDialog dialog = new CommonDialog(DSBWebActivity.this,"");
        TextView bizNameTv = dialog.getBizNameTv();
        TextView userNameTv = dialog.getUserNameTv();
        logoIv = dialog.getLogoIv();
        userNameTv.setText(userDetailBean.name);

        Glide.with(DSBWebActivity.this).load("https://static-host.example//static//logo.png").into(logoIv);
        
        dialog.setClickAllow(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();

            }
        });
        dialog.setCancelRefuse(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(false);

        // Width is forced to the screen width and gravity set to bottom before show(), so the
        // dialog appears as a sheet along the bottom edge.
        Window window = dialog.getWindow();
        Display d = getWindowManager().getDefaultDisplay();//获取屏幕宽、高用
        WindowManager.LayoutParams p = window.getAttributes();//获取对话框当前的参数值
        p.width = d.getWidth(); //宽度设置为屏幕宽度
        dialog.getWindow().setAttributes(p);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.show();
    }
    /**
     * Dispatch is by request code: the picture selector result goes to picHandler, the scan result
     * (1001) to handlerScan, and everything else to the two file-chooser callbacks. A scan that
     * returns without RESULT_OK lands in the switch, matches neither chooser code and completes
     * nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {//选择照片或者调用相机
            // Each selected image is read from its compressed path and Base64-encoded. The DEFAULT
            // flag inserts line breaks, so JS receives {"data":["...","..."]} with one string per
            // image in selection order.
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            try {
                JSONArray picjson = new JSONArray();
                for(int i =0;i<selectList.size();i++){
                    byte[] imageBytes = ImageUtils.file2byte(PictureSelector.obtainMultipleResult(data).get(i).getCompressPath());
                    String imageBase64 = Base64.encodeToString(imageBytes, Base64.DEFAULT);
                    picjson.put(imageBase64);
                }
                JSONObject json2 = new JSONObject();
                json2.put("data",picjson);
                LogUtils.e("TAG","反参："+json2.toString());
                picHandler.complete(json2);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else  if (resultCode == RESULT_OK && requestCode == 1001 && data != null) {//扫码结果
            String result = data.getStringExtra("scan_result");
            JSONObject json = new JSONObject();
            try {
                if (result != null && !result.equals("")) {
                    json.put("Result", "0");
                    json.put("Data", result);
                } else {
                    json.put("Result", "1");

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Completed with a JSON string, whereas the picture and auth replies pass the
            // JSONObject itself.
            handlerScan.complete(json.toString());
        } else {
            switch (requestCode) {
                // The early return covers the case where no legacy chooser is pending. Otherwise a
                // cancelled pick or missing data yields null, which tells the page no file was
                // chosen.
                case REQUEST_CAMERA:
                    if (null == mUploadMessage) {
                        return;
                    }
                    Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
                    mUploadMessage.onReceiveValue(result);
                    mUploadMessage = null;
                    break;
                case REQUEST_IMAGE:
                    if (null == mUploadMessage5) {
                        return;
                    }
                    // parseResult covers the single-file and cancelled cases, returning null when
                    // the result is not RESULT_OK. Multi-select pickers may return only ClipData
                    // with no data Uri: for example, three photos give a ClipData of three items
                    // and an array of length 3.
                    Uri[] results = WebChromeClient.FileChooserParams.parseResult(resultCode, data);
                    if (resultCode == RESULT_OK && data != null && data.getData() == null && data.getClipData() != null) {
                        results = new Uri[data.getClipData().getItemCount()];
                        for (int i = 0; i < results.length; i++) {
                            results[i] = data.getClipData().getItemAt(i).getUri();
                        }
                    }
                    // The callback is cleared after answering because WebView takes one answer per
                    // chooser, and onShowFileChooser checks this field for a pending request.
                    mUploadMessage5.onReceiveValue(results);
                    mUploadMessage5 = null;
                    break;
            }

        }

    }

    /**
     * Releases the WebView together with the activity. Its child views are removed and destroy()
     * is called, after which the view must not be used.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (web_main != null) {
            web_main.removeAllViews();
            web_main.destroy();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dbsweb;
    }

    /**
     * Shared failure reply {"result":"1"} used by authFace. If the put throws a JSONException, the
     * trace is printed and the handler is not completed.
     */
    private void completeFail(CompletionHandler handler) {
        try {
            JSONObject json2 = new JSONObject();
            json2.put("result", "1");
            handler.complete(json2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Combines the stored session (ses_id, login_name) with the tokens and target id that authFace
     * parsed from the page, then posts them through UserResponsibly. Both callbacks are empty, so
     * the outcome never reaches the page, which has already been told of success.
     */
    private void saveToken(){
        FaceRespBean faceRespBean1 = new FaceRespBean();
        faceRespBean1.setSes_id(userResp.ses_id);
        faceRespBean1.setLogin_name(userResp.login_name);
        faceRespBean1.setAuth_token(faceRespBean.getAuth_token());
        faceRespBean1.setTarget_biz_id(faceRespBean.getTarget_biz_id());
        faceRespBean1.setThird_token(faceRespBean.getThird_token());
        UserResponsibly.getInstance(DSBWebActivity.this).saveToken(faceRespBean1, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object response) {
            }

            @Override
            public void onError(String errorMsg) {
            }
        });
    }
    public class JsApi extends com.jalnono.citizencardapp.base.JsApi {
        /**
         * Decodes the message string to a Bitmap on a new thread and inserts it into the
         * MediaStore image collection. The handler gets "1" when decoding yields null, when
         * insertImage returns null, or on any exception. It gets "0" only after both the insert
         * and the scan broadcast.
         */
        @JavascriptInterface
        public void callSavePhoto(Object msg ,final CompletionHandler handler) {
            //保存图片
            // 开启子线程去保存图片
            new Thread(new Runnable() {
                @Override
                public void run() {
                    final Bitmap bitmap = ImageUtils.stringToBitmap(String.valueOf(msg));
                    if (bitmap == null) {
                        handler.complete("1");
                        return;
                    }
                    try {
                        if (MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, null, null) == null) {
                            handler.complete("1");
                            return;
                        }
                        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                Uri.parse("file:///sdcard/namecard/")));
                        handler.complete("0");
                    } catch (Exception e) {
                        handler.complete("1");
                    }
                }
            }).start();
        }
        /**
         * String.valueOf turns a null message into the text "null", which is then what gets
         * copied.
         */
        @JavascriptInterface
        public void callCopy(Object msg) {
            String msgcopy = String.valueOf(msg);
            ClipboardUtil.clipboardCopyText(DSBWebActivity.this,msgcopy);
            
        }
        
        @JavascriptInterface
        public String getLoginSession(Object msg){
            JSONObject json = new JSONObject();
            try {
                UserKeyBean userReps = SharePerfUtils.getUserKeyBean(DSBWebActivity.this);
                if(userReps != null && TextUtils.equals(Uri.parse(pageUrl).getHost(), Uri.parse(getIntent().getStringExtra("url")).getHost())){
                    json.put("login_name",userReps.login_name);
                    json.put("ses_id",userReps.ses_id);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return  json.toString();
        }
        /**
         * "0" shows the toolbar and "1" hides it; any other value leaves it unchanged. The change
         * is posted to the UI thread because this method runs on the bridge thread.
         */
        @JavascriptInterface
        public void ShowActionBar(final Object msg){
            DSBWebActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (msg.toString().equals("0")) {
                        mToolBar.setVisibility(View.VISIBLE);
                    } else if (msg.toString().equals("1")) {
                        mToolBar.setVisibility(View.GONE);
                    }
                }
            });
        }

        /**
         * Stores the handler first so onActivityResult can reach it, then asks for CAMERA and
         * starts CaptureActivity with request code 1001. If the permission is denied, the listener
         * does nothing and the page gets no reply.
         */
        @JavascriptInterface
        public void ScanData(Object msg,final CompletionHandler<String> handler) {
            handlerScan = handler;
            PermissionsUtil.requestPermission(getApplication(), new PermissionListener() {
                @Override
                public void permissionGranted(String[] permission) {
                    Intent openCameraIntent = new Intent(DSBWebActivity.this, CaptureActivity.class);
                    openCameraIntent.putExtra("scan_source", 1);
                    startActivityForResult(openCameraIntent, 1001);
                }

                @Override
                public void permissionDenied(String[] permission) {
                }
            }, new String[]{Manifest.permission.CAMERA});

        }
        /**
         * WebView methods must be called on the UI thread, hence the post. The true argument also
         * removes the disk cache files.
         */
        @JavascriptInterface
        public void CleanCache(Object msg){
            DSBWebActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    web_main.clearCache(true);//清除缓存
                }
            });
        }

        /**
         * Passes the raw message and the handler to ShareUtil, which is then responsible for
         * answering the page.
         */
        @JavascriptInterface
        public void H5Share(Object msg,final CompletionHandler<String> handler){
            ShareUtil util = new ShareUtil(DSBWebActivity.this,msg,handler);
            util.share();
        }
        /**
         * Parses the page's authorization request and shows a bottom dialog with the business name
         * and icon and the user's name and avatar. The page is answered only when the user acts.
         * Allow calls checkAllow and replies {"token":...,"result":"0"} when the server result is
         * "0", otherwise {"result":"1"}. Refuse replies {"result":"1"}.
         */
        @JavascriptInterface
        public void AuthMessage(Object msg,final CompletionHandler handler ) throws ExecutionException, InterruptedException {
            LogUtils.e("TAG", "8888888888888888" + msg.toString());
            Gson gson = new Gson();
            DSAllowBean allowBean = gson.fromJson(msg.toString(), DSAllowBean.class);
            biz_icon_url = allowBean.getBiz_icon_url();
            target_biz_id = allowBean.getTarget_biz_id();
            String biz_name = allowBean.getBiz_name();
            CommonDialog dialog = new CommonDialog(DSBWebActivity.this,"");
            TextView bizNameTv = dialog.getBizNameTv();
            TextView userNameTv = dialog.getUserNameTv();
            logoIv = dialog.getLogoIv();
            ImageView userLogoIv = dialog.getUserLogoIv();
            bizNameTv.setText(biz_name + " 申请");
            userNameTv.setText(userDetailBean.name);
            // Glide's get() blocks until the image is loaded and must not run on the main thread;
            // here it runs on the bridge thread. A failed load throws ExecutionException out of
            // this method before the dialog is shown.
            if (!TextUtils.isEmpty(userDetailBean.pic_url)) {
                RequestOptions options = new RequestOptions().centerCrop();
                Bitmap bitmap1 = Glide.with(getApplicationContext()).asBitmap().load(userDetailBean.pic_url).apply(options).into(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
                userLogoIv.setImageBitmap(bitmap1);
            }

            if (!TextUtils.isEmpty(biz_icon_url)) {
                RequestOptions options = new RequestOptions().centerCrop();
                Bitmap bitmap = Glide.with(getApplicationContext()).asBitmap().load(biz_icon_url).apply(options).into(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
                logoIv.setImageBitmap(bitmap);

            }
            
            dialog.setClickAllow(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The request takes the stored session and the target_biz_id field, not values
                    // read directly from the parsed bean.
                    UserKeyBean requestBean = new UserKeyBean();
                    requestBean.login_name = userResp.login_name;
                    requestBean.target_biz_id = target_biz_id;
                    requestBean.ses_id = userResp.ses_id;

                    UserResponsibly.getInstance(Myapplication.getContext()).checkAllow(requestBean, new BaseResponsably.ResultCallback() {
                        @Override
                        public void onSuccess(Object response) {
                            TokenBean tokenBean = new Gson().fromJson(response.toString(), TokenBean.class);
                            // Any result other than "0" is treated as a refusal. The dialog is
                            // dismissed after the reply in both cases.
                            if (tokenBean.result.equals("0")) {
                                try {
                                    JSONObject json = new JSONObject();
                                    json.put("token",tokenBean.token);
                                    json.put("result","0");
                                    handler.complete(json);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                
                            }else {
                                try {
                                    JSONObject json = new JSONObject();
                                    json.put("result","1");
                                    handler.complete(json);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            dialog.dismiss();
                        }
                        
                        
                        // A network or server error replies {"result":"1"}, the same as a refusal.
                        @Override
                        public void onError(String errorMsg) {
                            try {
                                JSONObject json = new JSONObject();
                                json.put("result","1");
                                handler.complete(json);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            dialog.dismiss();
                            isShowDialog = true;
                        }
                        
                    });

                }
            });
            dialog.setCancelRefuse(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        JSONObject json = new JSONObject();
                        json.put("result","1");
                        handler.complete(json);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    dialog.dismiss();
                    isShowDialog = true;
                }
            });

            // Tapping outside does not close the dialog, so the allow and refuse buttons are the
            // paths that reply to the page.
            dialog.setCanceledOnTouchOutside(false);

            Window window = dialog.getWindow();
            Display d = getWindowManager().getDefaultDisplay();//获取屏幕宽、高用
            WindowManager.LayoutParams p = window.getAttributes();//获取对话框当前的参数值
            p.width = d.getWidth(); //宽度设置为屏幕宽度
            dialog.getWindow().setAttributes(p);
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.show();
        }
        /**
         * Synchronous: returns the login name from the session read at init, so a login made after
         * the activity opened is not seen here.
         */
        @JavascriptInterface
        public String getLoginName(Object msg){
            LogUtils.e("TAG", "回调-------------" +userResp .login_name);
            return userResp.login_name;
        }

        /**
         * Runs face verification in three stages. First the server call aliFaceIDCard runs with
         * the session and an encrypted certificate number, then a READ_PHONE_STATE check, then the
         * verification SDK with the certify_id the server returned. The page gets {"result":"0"}
         * only when the SDK answers with resultStatus "9000", after which saveToken stores the
         * tokens.
         */
        @JavascriptInterface
        public void authFace(Object msg,final CompletionHandler handler){
            Gson gson = new Gson();
            faceRespBean = gson.fromJson(msg.toString(), FaceRespBean.class);
            SerchCountReq req = new SerchCountReq();
            req.login_name = userResp.login_name;
            req.ses_id = userResp.ses_id;
            // When the page sends no certificate, the number and name come from the stored
            // profile; otherwise both come from the message. In either case the number goes
            // through PswUntils.en3des before sending.
            if (TextUtils.isEmpty(faceRespBean.getCert())) {
                UserDetailMessageResp userDetailBean = SharePerfUtils.getUserDetailBean(DSBWebActivity.this);
                req.cert_no = PswUntils.en3des(userDetailBean.getCert_no());
                req.cert_name = userDetailBean.getName();
            } else
            {
                req.cert_no = PswUntils.en3des(faceRespBean.getCert());
                req.cert_name = faceRespBean.getName();

            }

            UserResponsibly.getInstance(DSBWebActivity.this).aliFaceIDCard(req, new BaseResponsably.ResultCallback() {
                @Override
                public void onSuccess(Object response) {
                    LogUtils.e("TAG", response.toString());
                    Gson gson = new Gson();
                    SearchFaceBean searchFaceBean = gson.fromJson(response.toString(), SearchFaceBean.class);
                    if ("0".equals(searchFaceBean.result)) {
                        if (!TextUtils.isEmpty(searchFaceBean.certify_id)) {
                            // The SDK takes its input as a plain map, and bizCode and certifyId
                            // are the keys this call sets.
                            final Map requestInfo = new HashMap<String, String>();
                            requestInfo.put("bizCode", "FACE_SDK");
                            requestInfo.put("certifyId", searchFaceBean.certify_id);
                            PermissionsUtils.getInstance().chekPermissions(context, new String[]{Manifest.permission.READ_PHONE_STATE}, new PermissionsUtils.IPermissionsResult() {
                                @Override
                                public void passPermissons() {
                                    mService = ServiceFactory.create(DSBWebActivity.this).build();
                                    mService.startService(requestInfo, true, new ICallback() {
                                        @Override
                                        public void onResponse(Map<String, String> resultAuthInfo) {
                                            Gson gson = new Gson();
                                            // The SDK's result map is serialized with fastjson and
                                            // read back with Gson, so resultStatus can be compared
                                            // as a field.
                                            SearchFaceBean premierBean = gson.fromJson(JSON.toJSONString(resultAuthInfo), SearchFaceBean.class);
                                            if ("9000".equals(premierBean.resultStatus)) {
                                                try {
                                                    JSONObject json2 = new JSONObject();

                                                    json2.put("result","0");
                                                    handler.complete(json2);
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }
                                                // saveToken runs after the page is answered and
                                                // relies on faceRespBean still holding this call's
                                                // message.
                                                saveToken();
                                            } else {
                                                try {
                                                    JSONObject json2 = new JSONObject();

                                                    json2.put("result","1");
                                                    handler.complete(json2);
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }
                                    });
                                }

                                // When the permission is refused, only an explanatory dialog
                                // appears and the page's handler is not completed.
                                @Override
                                public void forbitedPermissons(String[] permissons) {
                                    showPressionDialog("读取用户手机状态权限用于人脸识别，拒绝权限会导致该功能无法使用，如果想开启权限，请点击“权限设置”按钮前往权限管理中开通");
                                }

                                @Override
                                public void forbitPermissons() {
                                    showPressionDialog("读取用户手机状态权限用于人脸识别，拒绝权限会导致该功能无法使用，如果想开启权限，请点击“权限设置”按钮前往权限管理中开通");
                                }
                            });


                        } else {
                            completeFail(handler);
                        }
                    } else {
                        // Any result other than "0" fails the page. "999996" additionally sends
                        // the user to log in again, and any other code shows the server's message.
                        completeFail(handler);
                        if (searchFaceBean.result.equals("999996")){
                            Utilss.Relogin(DSBWebActivity.this);
                        }else{
                            showToast(searchFaceBean.msg);
                        }
                    }
                }

                @Override
                public void onError(String errorMsg) {
                    try {
                        JSONObject json2 = new JSONObject();

                        json2.put("result","1");
                        handler.complete(json2);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
        
        /**
         * Replies through the handler with the string beanToString2 builds from the message. Below
         * KITKAT, result1 stays "" and the page receives an empty string.
         */
        @JavascriptInterface
        public void confirmSignature(Object msg,final CompletionHandler<String> handler){
            String result = String.valueOf(msg);
            Log.d("result:",""+result);
            String result1 = "";
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
                result1 = BaseResponsably.beanToString2(msg,DSBWebActivity.this);
            }
            Log.d("result1:",result1);
            
            handler.complete(result1);
        }


        /**
         * Parses the message into NativeFunctionBean and passes its fields to OnlyWebview.judge;
         * no reply goes back to the page.
         */
        @JavascriptInterface
        public void nativeFunction(Object msg){
            NativeFunctionBean nativeFunctionBean = new Gson().fromJson(msg.toString(), NativeFunctionBean.class);
            OnlyWebview.judge(context,nativeFunctionBean.id,nativeFunctionBean.func_code,nativeFunctionBean.vilidate,nativeFunctionBean.is_url ,nativeFunctionBean.url);
        }

        /**
         * Stores the handler for onActivityResult, then asks for camera and storage permissions.
         * Once granted, it opens either the camera (type "1") or the gallery, with compression on.
         * Denial gives no reply, and the chosen images come back as Base64 through
         * onActivityResult.
         */
        @JavascriptInterface
        public void chooseImage(Object msg ,CompletionHandler picHandler0){
            picHandler = picHandler0;
            chooseImageReq = new Gson().fromJson(msg.toString(),ChooseImageReq.class);
            PermissionsUtil.requestPermission(getApplication(), new PermissionListener() {
                @Override
                public void permissionGranted(String[] permission) {
                    // On Android 11 (R) and above, the camera opens only when juageAndroid11()
                    // returns true. Otherwise nothing opens and picHandler is not completed.
                    if (chooseImageReq.getType().equals("1")){
                        if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            if(juageAndroid11()){
                                PictureSelector.create(DSBWebActivity.this)
                                        .openCamera(PictureMimeType.ofImage())
                                        .isDragFrame(true)
                                        .compress(true)
                                        .forResult(PictureConfig.CHOOSE_REQUEST);
                            }
                        }else{
                            PictureSelector.create(DSBWebActivity.this)
                                    .openCamera(PictureMimeType.ofImage())
                                    .isDragFrame(true)

                                    .compress(true)

                                    .forResult(PictureConfig.CHOOSE_REQUEST);
                        }
                    }else {
                        // Min and max are both the requested number, so the user must pick exactly
                        // that many; for example, number "3" allows only three images. A
                        // non-numeric number makes Integer.valueOf throw NumberFormatException.
                        PictureSelector.create(DSBWebActivity.this)
                                .openGallery(PictureMimeType.ofImage())

                                .minSelectNum(Integer.valueOf(chooseImageReq.getNumber()))
                                .maxSelectNum(Integer.valueOf(chooseImageReq.getNumber()))
                                .isDragFrame(true)

                                .compress(true)

                                .isCamera(false)

                                .forResult(PictureConfig.CHOOSE_REQUEST);

                    }
                }

                @Override
                public void permissionDenied(String[] permission) {
                }
            }, new String[]{Manifest.permission.CAMERA,Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE});
            
        }

        /**
         * Loads the given url into this same WebView on the UI thread rather than opening another
         * view. An empty or missing url is ignored.
         */
        @JavascriptInterface
        public void OpenNewWebview(Object msg){
            GuoXinBean guoXinBean = new Gson().fromJson(msg.toString(), GuoXinBean.class);
            if (!TextUtils.isEmpty(guoXinBean.url)){
                DSBWebActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        web_main.loadUrl(guoXinBean.url);
                    }
                });
            }
        }

        /**
         * Answers at once from the location last cached on the application object; with none
         * cached, both fields are "". Unlike getLocationImmediate, this reply has no "result" key.
         */
        @JavascriptInterface
        public void getLocation(Object msg,final CompletionHandler jsapi){
            JSONObject json = new JSONObject();
            String latitude = "";
            String longitude = "";
            if (Myapplication.getInstance().mBDLocation != null) {
                latitude = String.valueOf(Myapplication.getInstance().mBDLocation.getLatitude());
                longitude = String.valueOf(Myapplication.getInstance().mBDLocation.getLongitude());
            }
            try {
                json.put("latitude", latitude);
                json.put("longitude", longitude);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            jsapi.complete(json);
        }

        /**
         * Starts a fresh location request and answers once. Success gives result "0" with
         * coordinates; failure or a refused permission gives result "1" with empty strings. A
         * successful fix is also cached on the application object, so later getLocation calls
         * return it.
         */
        @JavascriptInterface
        public void getLocationImmediate(Object msg,final CompletionHandler jsapi) {
            JSONObject json = new JSONObject();
            // With location services off, the reply carries empty latitude and longitude and,
            // unlike the other branches, no "result" key.
            if (CheckUtils.isLocationEnabled(context)) {
                PermissionsUtils.getInstance().chekPermissions(context, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new PermissionsUtils.IPermissionsResult() {
                    @Override
                    public void passPermissons() {
                        final BaiDuLocationUtils instance = BaiDuLocationUtils.getInstance(context);
                        instance.setBDLocationCallBack(new BaiDuLocationUtils.BDLocationCallBack() {
                            @Override
                            public void getLocationSuccess(AMapLocation location) {
                                Myapplication.getInstance().mBDLocation = location;
                                //停止定位
                                instance.stopLocation();
                                String latitude = String.valueOf(Myapplication.getInstance().mBDLocation.getLatitude());
                                String longitude = String.valueOf(Myapplication.getInstance().mBDLocation.getLongitude());
                                try {
                                    json.put("result", "0");
                                    json.put("latitude", latitude);
                                    json.put("longitude", longitude);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                jsapi.complete(json);
                            }

                            @Override
                            public void getLocationFail(String errInfo) {
                                //停止定位
                                instance.stopLocation();
                                try {
                                    json.put("result", "1");
                                    json.put("latitude", "");
                                    json.put("longitude", "");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                jsapi.complete(json);
                            }
                        });
                        instance.startLocation();
                    }

                    @Override
                    public void forbitedPermissons(String[] permissons) {
                        try {
                            json.put("result", "1");
                            json.put("latitude", "");
                            json.put("longitude", "");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        jsapi.complete(json);
                    }

                    @Override
                    public void forbitPermissons() {
                        try {
                            json.put("result", "1");
                            json.put("latitude", "");
                            json.put("longitude", "");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        jsapi.complete(json);
                    }
                });

            } else {
                try {
                    json.put("latitude", "");
                    json.put("longitude", "");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                jsapi.complete(json);
            }
        }

        /**
         * Opens the system app-details settings screen for the package named in the Uri, where the
         * user can grant location permission; context starts the activity.
         */
        @JavascriptInterface
        public void openLocationSetting(Object msg){
            Uri packageURI = Uri.parse("package:com.jalnono.citizencardapp");
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
            context.startActivity(intent);
        }

        /**
         * Closes the activity, and onDestroy then destroys the WebView.
         */
        @JavascriptInterface
        public void ExitWebview(Object msg){
            finish();
        }

        /**
         * Sets the toolbar title on the UI thread when the message carries a non-empty title. The
         * next page's onReceivedTitle replaces it.
         */
        @JavascriptInterface
        public void SetTitle(Object msg){
            GuoXinBean guoXinBean = new Gson().fromJson(msg.toString(), GuoXinBean.class);
            if (!TextUtils.isEmpty(guoXinBean.title)){
                DSBWebActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mToolBar.setTitle(guoXinBean.title);
                    }
                });
            }
        }

        /**
         * Requests CALL_PHONE and, once granted, opens the dialer prefilled with the number.
         * ACTION_DIAL only fills in the number; the user places the call. An empty phone or a
         * denied permission does nothing.
         */
        @JavascriptInterface
        public void callPhone(Object msg){

            GuoXinBean guoXinBean = new Gson().fromJson(msg.toString(), GuoXinBean.class);
            if (!TextUtils.isEmpty(guoXinBean.phone)){
                PermissionsUtil.requestPermission(getApplication(), new PermissionListener() {
                    @Override
                    public void permissionGranted(String[] permission) {
                        Intent intent = new Intent(Intent.ACTION_DIAL,Uri.parse("tel:" + guoXinBean.phone));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }

                    @Override
                    public void permissionDenied(String[] permission) {

                    }
                }, new String[]{Manifest.permission.CALL_PHONE});
            } 
        }

        @JavascriptInterface
        public void getCopyText(Object msg){
            
        }
        
    }
}
