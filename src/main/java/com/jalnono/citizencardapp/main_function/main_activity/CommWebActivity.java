/*
 * A full-screen WebView host that opens the URL passed in the launching intent and exposes a set
 * of native calls to its pages through a dsbridge JavaScript object named "jalnono". Navigation is
 * routed in shouldOverrideUrlLoading: some app URL schemes go to external apps and web URLs are
 * reloaded in place. Bridge calls that need another screen (scanner, image picker, file chooser)
 * park their callback in a field, and onActivityResult later completes that callback by request
 * code. The user session read from shared preferences in init is shared by the bridge calls for
 * login, face authentication and authorization. pageUrl tracks the current page so getLoginSession
 * can limit session data to the opened host.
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
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alipay.mobile.android.verify.sdk.ServiceFactory;
import com.alipay.mobile.android.verify.sdk.interfaces.ICallback;
import com.alipay.mobile.android.verify.sdk.interfaces.IService;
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

public class CommWebActivity extends BaseActivity {
    public static AgentWeb agentWeb;
    @BindView(R.id.web_main)
    DWebView web_main;
    @BindView(R.id.tool_bar)
    ToolBar mToolBar;
    @BindView(R.id.progressBar1)
    ProgressBar progressBar1;
    @BindView(R.id.btn_agree)
    Button btnagree;
    @BindView(R.id.img_webgoback)
    ImageView img_webgoback;
    @BindView(R.id.tool_bar_left_img)
    ImageView tool_bar_left_img;
    /**
     * Session identity (login_name, ses_id) read once in init and reused by getLoginName,
     * AuthMessage, authFace and saveToken; getLoginSession rereads preferences instead of using
     * this copy.
     */
    UserKeyBean userResp;
    UserDetailMessageResp userDetailBean;
    /**
     * Written by authFace from the page's JSON and read by saveToken after the face check
     * succeeds, so saveToken needs authFace to have run first.
     */
    FaceRespBean faceRespBean;
    /**
     * Pending dsbridge callback for ScanData; onActivityResult completes it for request code 1001,
     * and a second scan request replaces the first so only the latest page call gets the result.
     */
    CompletionHandler handlerScan;
    /**
     * Pending dsbridge callback for chooseImage, completed in onActivityResult when
     * PictureSelector returns with PictureConfig.CHOOSE_REQUEST.
     */
    CompletionHandler picHandler;
    ChooseImageReq chooseImageReq;
    private IService mService;
    /**
     * Single-URI callback from the legacy openFileChooser signatures; it is answered and cleared
     * under REQUEST_CAMERA in onActivityResult.
     */
    private ValueCallback<Uri> mUploadMessage;
    /**
     * Multi-URI callback from onShowFileChooser; it is answered and cleared under REQUEST_IMAGE in
     * onActivityResult.
     */
    private ValueCallback<Uri[]> mUploadMessage5;
    /**
     * Set by AuthMessage from the page's request and read later by the dialog's allow button, so a
     * later AuthMessage call overwrites the values an open dialog will send.
     */
    String biz_icon_url, target_biz_id;
    volatile String pageUrl; // the page now shown, set as each page starts; the login session is only for the opened host
    ImageView logoIv;
    /**
     * Request code for the legacy openFileChooser intent, whatever the name suggests;
     * REQUEST_IMAGE is the code for onShowFileChooser.
     */
    private final int REQUEST_CAMERA = 100;
    private final int REQUEST_IMAGE = 101;
    boolean isShowDialog = true;

    @Override
    protected void init() {
        // Both beans come from shared preferences and are assumed non-null by the bridge methods
        // that dereference them, such as getLoginName and AuthMessage.
        userResp = SharePerfUtils.getUserKeyBean(this);
        userDetailBean = SharePerfUtils.getUserDetailBean(this);

        tool_bar_left_img.setImageResource(R.mipmap.icon_back_black);
        tool_bar_left_img.setVisibility(View.VISIBLE);
        tool_bar_left_img.setVisibility(View.VISIBLE);
        // Toolbar back walks the WebView history first and only closes the screen with
        // RESULT_CANCELED once there is nothing left to go back to.
        tool_bar_left_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (web_main.canGoBack()) {
                    web_main.goBack();
                } else {
                    CommWebActivity.this.setResult(RESULT_CANCELED);
                    finish();
                }
            }
        });
        // The agree button is the only path here that returns RESULT_OK, so the caller can tell
        // acceptance apart from a back-out.
        btnagree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommWebActivity.this.setResult(RESULT_OK);
                finish();
            }
        });
        // The WebView is configured and the bridge object registered before the first loadUrl, so
        // the first page can already call "jalnono" methods.
        webSetting();
        String url = getIntent().getStringExtra("url");
        // Seeding pageUrl with the launch URL keeps getLoginSession's host check working before
        // the first onPageStarted fires.
        pageUrl = url;
        web_main.loadUrl(url);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Hardware back mirrors the toolbar: if there is history it is consumed by goBack,
        // otherwise the activity finishes without setting a result and the event still goes to
        // super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (web_main.canGoBack()) {
                web_main.goBack();
                return true;
            } else {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private void webSetting() {
        // Cache and history are wiped on each open; together with LOAD_NO_CACHE below, every page
        // is fetched fresh from the network.
        web_main.clearCache(true);
        web_main.clearHistory();
        WebSettings webSettings = web_main.getSettings();
        webSettings.setJavaScriptEnabled(true);
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        String ua = webSettings.getUserAgentString();
        // The marker is appended with no separator, so a user agent ending in "Safari/537.36"
        // becomes "Safari/537.36android_citizencard"; pages can detect this app by that suffix.
        webSettings.setUserAgentString(ua + "android_citizencard");
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setSupportZoom(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setBlockNetworkImage(false);
        webSettings.setAllowFileAccessFromFileURLs(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setSupportMultipleWindows(false);
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowContentAccess(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDomStorageEnabled(true);
        // dsbridge exposes each public @JavascriptInterface method of JsApi under the "jalnono"
        // namespace; methods that take a CompletionHandler answer the page asynchronously through
        // it.
        web_main.addJavascriptObject(new JsApi(), "jalnono");

        web_main.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Map<String, String> extraHeaders = new HashMap<>();
                if (url.startsWith("alipays:") || url.startsWith("alipay")) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (Exception e) {
                        new AlertDialog.Builder(CommWebActivity.this)
                                .setMessage("未检测到支付宝客户端，请安装后重试。")
                                .setPositiveButton("立即安装", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Uri alipayUrl = Uri.parse("https://d.alipay.com");
                                        startActivity(new Intent("android.intent.action.VIEW", alipayUrl));
                                    }
                                }).setNegativeButton("取消", null).show();
                    }
                    return true;

                } else if (url.startsWith("weixin://wap/pay?")) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {
                        new AlertDialog.Builder(CommWebActivity.this)
                                .setMessage("未检测到微信客户端，请安装后重试。")
                                .setNegativeButton("取消", null).show();
                    }
                    return true;

                } else if (url.startsWith("https://wx.tenpay.com")) {
                    // The pay page URL is reloaded with an empty header map rather than going
                    // through the generic http branch below.
                    view.loadUrl(url, extraHeaders);
                    return true;
                } else if (url.startsWith("upwrp://")) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (Exception e) {
                        new AlertDialog.Builder(CommWebActivity.this)
                                .setMessage("未检测到云闪付客户端，请安装后重试。")
                                .setNegativeButton("取消", null).show();
                    }
                    return true;
                } else if (url.startsWith("amapuri://")) {
                    // Unlike the branches above, this one and the next do not return here; they
                    // fall through to the http test, which fails for these schemes, and then reach
                    // the final return true.
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (Exception e) {
                        new AlertDialog.Builder(CommWebActivity.this)
                                .setMessage("未检测到高德地图客户端，请安装后重试。")
                                .setNegativeButton("取消", null).show();
                    }
                } else if (url.startsWith("zwfw")) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (Exception e) {
                        new AlertDialog.Builder(CommWebActivity.this)
                                .setMessage("未检测到浙里办，请安装后重试。")
                                .setNegativeButton("取消", null).show();
                    }
                }
                // The "https" test is already covered by the "http" prefix; any http or https URL
                // is loaded into the same WebView.
                if (url.startsWith("http") || url.startsWith("https")) {
                    view.loadUrl(url);
                    return true;
                }
                // Unmatched schemes, for example "tel:" or "mailto:", are swallowed: nothing is
                // opened and the WebView does not load them.
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Updated at each page start, including redirects and in-page navigation, so
                // getLoginSession compares against the page actually being shown.
                pageUrl = url;
                progressBar1.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progressBar1.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // Delegating to super keeps WebViewClient's default, which cancels the load when
                // the certificate check fails.
                super.onReceivedSslError(webView, sslErrorHandler, sslError);
            }
        });
        web_main.requestFocusFromTouch();

        // Downloads are not saved by the app; the URL is handed to any app that can view it, and a
        // toast is shown when none exists.
        web_main.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);//动作，查看
                Uri uri = Uri.parse(url);
                intent.setData(uri);//设置数据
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
                // onPageStarted shows the bar and onPageFinished hides it; this only moves its
                // progress value from 0 to 100.
                progressBar1.setProgress(newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (mToolBar != null) {
                    mToolBar.setTitle(title);
                }
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // Every origin that asks for location is granted it, and the second true tells
                // WebView to remember the grant for that origin.
                callback.invoke(origin, true, true);
            }

            // These three overloads are not overrides of public WebChromeClient methods; only
            // WebView versions that look up these signatures call them, and all three open the
            // same any-type document picker under REQUEST_CAMERA.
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

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("*/*");
                startActivityForResult(Intent.createChooser(i, "File Browser"), REQUEST_CAMERA);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                // A callback still pending from an earlier chooser is answered with null first,
                // because the page's file input stays stuck until each callback receives a value.
                if (mUploadMessage5 != null) {
                    mUploadMessage5.onReceiveValue(null);
                    mUploadMessage5 = null;
                }
                mUploadMessage5 = filePathCallback;
                // The chooser intent comes from the page's file input attributes, such as accepted
                // MIME types and whether multiple files are allowed.
                Intent intent = fileChooserParams.createIntent();
                try {
                    startActivityForResult(intent, REQUEST_IMAGE);
                } catch (ActivityNotFoundException e) {
                    // Returning false after clearing the field tells WebView that no chooser was
                    // shown, so it does not wait on this callback.
                    mUploadMessage5 = null;
                    return false;
                }
                return true;
            }
        });
    }

    /**
     * Builds the same bottom, full-width CommonDialog used by AuthMessage, but with a fixed logo
     * URL and buttons that only dismiss it; nothing is sent back to the page.
     */
    private void showDialog() {
        CommonDialog dialog = new CommonDialog(this, "");
        TextView bizNameTv = dialog.getBizNameTv();
        TextView userNameTv = dialog.getUserNameTv();
        logoIv = dialog.getLogoIv();
        userNameTv.setText(userDetailBean.name);
        Glide.with(CommWebActivity.this).load("https://logo-host.example//static//logo.png").into(logoIv);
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
        //将对话框的大小按屏幕大小的比例设置
        Display d = CommWebActivity.this.getWindowManager().getDefaultDisplay();
        // Only the width is changed; with gravity BOTTOM the dialog spans the screen like a bottom
        // sheet.
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        p.width = d.getWidth(); //宽度设置为屏幕的
        dialog.getWindow().setAttributes(p);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.show();
    }

    /**
     * Combines the stored session (ses_id, login_name) with the auth_token, target_biz_id and
     * third_token that the page sent to authFace, and posts them through UserResponsibly.
     */
    private void saveToken() {
        FaceRespBean faceRespBean1 = new FaceRespBean();
        faceRespBean1.setSes_id(userResp.ses_id);
        faceRespBean1.setLogin_name(userResp.login_name);
        faceRespBean1.setAuth_token(faceRespBean.getAuth_token());
        faceRespBean1.setTarget_biz_id(faceRespBean.getTarget_biz_id());
        faceRespBean1.setThird_token(faceRespBean.getThird_token());
        // Both outcomes are ignored; the page has already received result "0" from authFace before
        // this request is made.
        UserResponsibly.getInstance(this).saveToken(faceRespBean1, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object response) {

            }

            @Override
            public void onError(String errorMessage) {

            }
        });
    }

    /**
     * Sends {"result":"1"}, the failure shape every bridge call in this class uses, to the given
     * dsbridge callback.
     */
    private void completeFail(CompletionHandler handler) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("result", "1");
            handler.complete(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker and scan branches run only on RESULT_OK; any other result with these codes
        // drops into the switch, which handles only the two file-chooser codes.
        if ((resultCode == RESULT_OK) && requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> localMedia = PictureSelector.obtainMultipleResult(data);
            try {
                JSONArray jsonArray = new JSONArray();
                for (int i = 0; i < localMedia.size(); i++) {
                    LocalMedia media = localMedia.get(i);
                    String compressPath = media.getCompressPath();
                    // Each image is read from its compressed copy, since the picker is opened with
                    // compress(true); Base64.DEFAULT inserts line breaks every 76 characters.
                    byte[] imageByte = ImageUtils.file2byte(compressPath);
                    String imagString = Base64.encodeToString(imageByte, Base64.DEFAULT);
                    jsonArray.put(imagString);
                }
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("data", jsonArray);

                LogUtils.e("TAG", "反参：" + jsonObject.toString());
                // The page receives {"data":[...]} with one Base64 string per selected image, in
                // the order PictureSelector returned them.
                picHandler.complete(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else if (resultCode == RESULT_OK && requestCode == 1001) {
            // CaptureActivity is expected to return the decoded text under "scan_result"; with no
            // data intent the pending scan callback is not completed.
            if (data != null) {
                String resultScan = data.getStringExtra("scan_result");
                JSONObject jsonObject = new JSONObject();
                try {
                    // A null or empty scan gives {"Result":"1"}, otherwise
                    // {"Result":"0","Data":"<text>"}; these keys are capitalised, unlike the
                    // lowercase "result" used elsewhere.
                    if (resultScan != null && !resultScan.equals("")) {
                        jsonObject.put("Result", "0");
                        jsonObject.put("Data", resultScan);
                    } else {
                        jsonObject.put("Result", "1");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The scan reply is sent as a JSON string, while the other callbacks here are
                // completed with a JSONObject.
                handlerScan.complete(jsonObject.toString());
            }
        } else {
            switch (requestCode) {
                case REQUEST_CAMERA: {
                    if (null == mUploadMessage) break;
                    // A cancelled pick or missing data delivers null, which still releases the
                    // page's file input.
                    Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
                    mUploadMessage.onReceiveValue(result);
                    mUploadMessage = null;
                }
                break;

                case REQUEST_IMAGE: {
                    if (mUploadMessage5 == null) {
                        break;
                    }
                    Uri[] results = WebChromeClient.FileChooserParams.parseResult(resultCode, data);
                    // With multiple selection some pickers return items only in ClipData; for
                    // example three chosen files with getData() null give an array of the three
                    // clip URIs.
                    if (resultCode == RESULT_OK && data != null && data.getData() == null && data.getClipData() != null) {
                        results = new Uri[data.getClipData().getItemCount()];
                        for (int i = 0; i < results.length; i++) {
                            results[i] = data.getClipData().getItemAt(i).getUri();
                        }
                    }
                    mUploadMessage5.onReceiveValue(results);
                    mUploadMessage5 = null;
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // removeAllViews and destroy free the WebView and its bridge once the activity is gone;
        // the null check covers a view that was never bound.
        if (web_main != null) {
            web_main.removeAllViews();
            web_main.destroy();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_commweb;
    }

    /**
     * Bridge methods called by pages; dsbridge runs them off the main thread, which is why the
     * methods that touch views post to runOnUiThread.
     */
    public class JsApi extends com.jalnono.citizencardapp.base.JsApi {
        @JavascriptInterface
        public void callSavePhoto(final Object msg, final CompletionHandler handler) {

            new Thread(new Runnable() {
                @Override
                public void run() {
                    // String.valueOf turns a null message into the text "null", which is then
                    // treated as image data.
                    String imgData = String.valueOf(msg);
                    Bitmap bitmap = ImageUtils.stringToBitmap(imgData);//字符串转bitmap格式
                    if (bitmap == null) {
                        handler.complete("1");
                        return;
                    }
                    try {
                        if (MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, null, null) == null) {
                            handler.complete("1");
                            return;
                        }
                        //加入广播 替换image 表数据
                        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file:///sdcard/namecard/")));
                        handler.complete("0");
                    } catch (Exception e) {
                        handler.complete("1");
                    }
                }
            }).start();
        }

        @JavascriptInterface
        public void callCopy(Object msg) {//将内容复制到粘贴板
            // String.valueOf means a null argument copies the literal text "null" to the
            // clipboard.
            final String copyText = String.valueOf(msg);
            ClipboardUtil.clipboardCopyText(CommWebActivity.this, copyText);//将内容复制到粘贴板
        }

        @JavascriptInterface
        public String getLoginSession(Object msg) {
            JSONObject data = new JSONObject();
            try {
                UserKeyBean userKeyBean = SharePerfUtils.getUserKeyBean(CommWebActivity.this);
                if (userKeyBean != null && TextUtils.equals(Uri.parse(pageUrl).getHost(), Uri.parse(getIntent().getStringExtra("url")).getHost())) {
                    data.put("login_name", userKeyBean.login_name);
                    data.put("ses_id", userKeyBean.ses_id);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return data.toString();
        }

        @JavascriptInterface
        public void ShowActionBar(Object msg) {

            runOnUiThread(new Runnable() {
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

        @JavascriptInterface
        public void ScanData(Object msg, CompletionHandler<String> handler) {
            handlerScan = handler;
            PermissionsUtil.requestPermission(CommWebActivity.this.getApplication(), new PermissionListener() {
                @Override
                public void permissionGranted(String[] permissions) {
                    Intent intent = new Intent(CommWebActivity.this, CaptureActivity.class);
                    intent.putExtra("scan_source", 1);
                    startActivityForResult(intent, 1001);
                }

                @Override
                public void permissionDenied(String[] permissions) {

                }
            }, new String[]{Manifest.permission.CAMERA});
        }

        @JavascriptInterface
        public void CleanCache(Object msg) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    web_main.clearCache(true);
                }
            });
        }

        @JavascriptInterface
        public void H5Share(Object msg, final CompletionHandler<String> handler) {//分享
            ShareUtil shareUtil = new ShareUtil(CommWebActivity.this, msg, handler);
            shareUtil.share();
        }

        @JavascriptInterface
        public void AuthMessage(Object msg, final CompletionHandler handler) throws ExecutionException, InterruptedException {
            LogUtils.e("TAG", "8888888888888888" + msg.toString());
            // Gson reads the page's JSON; biz_icon_url and target_biz_id are kept in fields for
            // the allow button to use later.
            DSAllowBean dsAllowBean = new Gson().fromJson(msg.toString(), DSAllowBean.class);
            biz_icon_url = dsAllowBean.getBiz_icon_url();
            target_biz_id = dsAllowBean.getTarget_biz_id();
            String biz_name = dsAllowBean.getBiz_name();
            CommonDialog dialog = new CommonDialog(CommWebActivity.this, "");
            TextView bizNameTv = dialog.getBizNameTv();
            TextView userNameTv = dialog.getUserNameTv();
            logoIv = dialog.getLogoIv();
            ImageView userLogoIv = dialog.getUserLogoIv();
            bizNameTv.setText(biz_name + " " + "申请");
            userNameTv.setText(userDetailBean.name);
            if (!TextUtils.isEmpty(userDetailBean.pic_url)) {
                RequestOptions requestOptions = new RequestOptions().centerCrop();
                // Glide's get() blocks until the bitmap is loaded, which Glide allows only off the
                // main thread; it is the source of the declared ExecutionException and
                // InterruptedException.
                Bitmap myBitmap = Glide.with(getApplicationContext()).asBitmap().load(userDetailBean.pic_url).apply(requestOptions)
                        .into(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
                userLogoIv.setImageBitmap(myBitmap);
            }
            if (!TextUtils.isEmpty(biz_icon_url)) {
                RequestOptions requestOptions = new RequestOptions().centerCrop();
                Bitmap myBitmap = Glide.with(getApplicationContext()).asBitmap().load(biz_icon_url).apply(requestOptions)
                        .into(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
                logoIv.setImageBitmap(myBitmap);
            }
            // Allow sends login_name, ses_id and the stored target_biz_id to checkAllow; a server
            // result of "0" returns {"token":...,"result":"0"}, and anything else, or a network
            // error, returns {"result":"1"}.
            dialog.setClickAllow(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UserKeyBean checkAllowReq = new UserKeyBean();
                    checkAllowReq.login_name = userResp.login_name;
                    checkAllowReq.target_biz_id = target_biz_id;
                    checkAllowReq.ses_id = userResp.ses_id;
                    UserResponsibly.getInstance((Myapplication.getContext())).checkAllow(checkAllowReq, new BaseResponsably.ResultCallback() {
                        @Override
                        public void onSuccess(Object response) {
                            // The dialog is dismissed after either reply is sent, so the page
                            // always hears back before the dialog closes.
                            TokenBean tokenBean = new Gson().fromJson(response.toString(), TokenBean.class);
                            if (tokenBean.result.equals("0")) {
                                try {
                                    JSONObject jsonObject = new JSONObject();
                                    jsonObject.put("token", tokenBean.token);
                                    jsonObject.put("result", "0");
                                    handler.complete(jsonObject);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                try {
                                    JSONObject jsonObject = new JSONObject();
                                    jsonObject.put("result", "1");
                                    handler.complete(jsonObject);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            dialog.dismiss();
                        }

                        @Override
                        public void onError(String errorMessage) {
                            try {
                                JSONObject jsonObject = new JSONObject();
                                jsonObject.put("result", "1");
                                handler.complete(jsonObject);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            dialog.dismiss();
                            isShowDialog = true;
                        }
                    });
                }
            });
            // Refusing answers the page with {"result":"1"} before closing the dialog.
            dialog.setCancelRefuse(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("result", "1");
                        handler.complete(jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    dialog.dismiss();
                    isShowDialog = true;
                }
            });
            dialog.setCanceledOnTouchOutside(false);
            //将对话框的大小按屏幕大小的比例设置
            Display d = CommWebActivity.this.getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
            // As in showDialog, the dialog is made full screen width and anchored to the bottom.
            p.width = d.getWidth(); //宽度设置为屏幕的
            dialog.getWindow().setAttributes(p);
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.show();
        }

        @JavascriptInterface
        public String getLoginName(Object msg) {//获取登录名
            LogUtils.e("TAG", "回调-------------" + userResp.login_name);
            return userResp.login_name;
        }

        @JavascriptInterface
        public void authFace(Object msg, final CompletionHandler handler) {
            faceRespBean = new Gson().fromJson(msg.toString(), FaceRespBean.class);
            SerchCountReq searchCountReq = new SerchCountReq();
            searchCountReq.login_name = userResp.login_name;
            searchCountReq.ses_id = userResp.ses_id;
            // With no cert from the page, the stored user's ID number and name are used; otherwise
            // the page's values are used, and either ID number is encrypted with en3des before
            // being sent.
            if (TextUtils.isEmpty(faceRespBean.getCert())) {
                UserDetailMessageResp userDetailBean = SharePerfUtils.getUserDetailBean(CommWebActivity.this);
                String en3des = PswUntils.en3des(userDetailBean.getCert_no());//加密后的身份证
                searchCountReq.cert_no = en3des;
                searchCountReq.cert_name = userDetailBean.getName();
            } else {
                String en3des = PswUntils.en3des(faceRespBean.getCert());//加密后的身份证
                searchCountReq.cert_no = en3des;
                searchCountReq.cert_name = faceRespBean.getName();
            }
            UserResponsibly.getInstance(CommWebActivity.this).aliFaceIDCard(searchCountReq, new BaseResponsably.ResultCallback() {
                @Override
                public void onSuccess(Object response) {
                    LogUtils.e("TAG", response.toString());
                    SearchFaceBean searchFaceBean = new Gson().fromJson(response.toString(), SearchFaceBean.class);
                    // A "0" reply without a certify_id is treated as failure too, since the SDK
                    // cannot start without it.
                    if ("0".equals(searchFaceBean.result)) {
                        if (!TextUtils.isEmpty(searchFaceBean.certify_id)) {
                            Map<String, String> requestInfo = new HashMap<>();
                            //设置业务id
                            requestInfo.put("bizCode", "FACE_SDK");
                            // FACE SDK分配的唯一标识
                            requestInfo.put("certifyId", searchFaceBean.certify_id);
                            // The face service is created and started only after READ_PHONE_STATE
                            // is granted; if it is refused an explanation dialog is shown and the
                            // page callback is not completed.
                            PermissionsUtils.getInstance().chekPermissions(context, new String[]{Manifest.permission.READ_PHONE_STATE}, new PermissionsUtils.IPermissionsResult() {
                                @Override
                                public void passPermissons() {
                                    // 创建人脸识别服务对象
                                    mService = ServiceFactory.create(CommWebActivity.this).build();
                                    // 开启人脸识别
                                    mService.startService(requestInfo, true, new ICallback() {
                                        @Override
                                        public void onResponse(Map<String, String> resp) {
                                            // The SDK's response map is turned into JSON with
                                            // fastjson and read back with Gson, so only the fields
                                            // SearchFaceBean declares, such as resultStatus, are
                                            // kept.
                                            String jsonString = JSON.toJSONString(resp);
                                            SearchFaceBean faceBean = new Gson().fromJson(jsonString, SearchFaceBean.class);
                                            // Only the status string "9000" counts as success; it
                                            // replies "0" to the page and then persists the tokens
                                            // from faceRespBean through saveToken.
                                            if ("9000".equals(faceBean.resultStatus)) {
                                                try {
                                                    JSONObject jsonObject1 = new JSONObject();
                                                    jsonObject1.put("result", "0");
                                                    handler.complete(jsonObject1);
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }
                                                saveToken();
                                            } else {
                                                try {
                                                    JSONObject jsonObject1 = new JSONObject();
                                                    jsonObject1.put("result", "1");
                                                    handler.complete(jsonObject1);
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }
                                    });
                                }

                                @Override
                                public void forbitedPermissons(String[] permission) {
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
                        completeFail(handler);
                        // After the page is told of the failure, the code "999996" sends the user
                        // to login again and any other error code shows the server's msg as a
                        // toast.
                        if (searchFaceBean.result.equals("999996")) {//调到登陆页面
                            Utilss.Relogin(CommWebActivity.this);
                        } else {
                            showToast(searchFaceBean.msg);
                        }
                    }
                }

                @Override
                public void onError(String errorMessage) {
                    try {
                        JSONObject jsonObject1 = new JSONObject();
                        jsonObject1.put("result", "1");
                        handler.complete(jsonObject1);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        @JavascriptInterface
        public void confirmSignature(Object msg, CompletionHandler<String> handler) {//确认按钮签名
            String hhh = String.valueOf(msg);
            String result = "";
            Log.d("result:", hhh + "");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                result = BaseResponsably.beanToString2(msg, CommWebActivity.this);
            }
            Log.d("result1:", result);
            handler.complete(result);
        }

        @JavascriptInterface
        public void nativeFunction(Object msg) {//native原生方法回调
            NativeFunctionBean nativeFunctionBean = new Gson().fromJson(msg.toString(), NativeFunctionBean.class);
            OnlyWebview.judge(context, nativeFunctionBean.id, nativeFunctionBean.func_code, nativeFunctionBean.vilidate, nativeFunctionBean.is_url, nativeFunctionBean.url);
        }

        @JavascriptInterface
        public void chooseImage(Object msg, CompletionHandler picHandler) {//选择图片
            CommWebActivity.this.picHandler = picHandler;
            chooseImageReq = new Gson().fromJson(msg.toString(), ChooseImageReq.class);
            PermissionsUtil.requestPermission(CommWebActivity.this.getApplication(), new PermissionListener() {
                @Override
                public void permissionGranted(String[] permissions) {
                    // Type "1" opens the camera for one compressed photo; on API 30 and up the
                    // camera opens only if juageAndroid11() returns true.
                    if (chooseImageReq.getType().equals("1")) {//拍照
                        if (android.os.Build.VERSION.SDK_INT >= 30) {
                            if (juageAndroid11()) {
                                PictureSelector.create(CommWebActivity.this)
                                        .openCamera(PictureMimeType.ofImage())
                                        .isDragFrame(true)
                                        .compress(true)
                                        .forResult(PictureConfig.CHOOSE_REQUEST);
                            }
                        } else {
                            PictureSelector.create(CommWebActivity.this)
                                    .openCamera(PictureMimeType.ofImage())
                                    .isDragFrame(true)
                                    .compress(true)
                                    .forResult(PictureConfig.CHOOSE_REQUEST);
                        }
                    } else {
                        // Any other type opens the gallery with min and max both set to number, so
                        // "3" requires exactly three images; number must be a decimal string or
                        // Integer.valueOf throws.
                        PictureSelector.create(CommWebActivity.this)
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
                public void permissionDenied(String[] permissions) {

                }

            }, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE});
        }

        @JavascriptInterface
        public void OpenNewWebview(Object msg) {//跳转新页面加载url
            GuoXinBean guoXinBean = new Gson().fromJson(msg.toString(), GuoXinBean.class);
            if (!TextUtils.isEmpty(guoXinBean.url))
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        web_main.loadUrl(guoXinBean.url);
                    }
                });
        }


        @JavascriptInterface
        public void ExitWebview(Object msg) {//退出当前页面
            CommWebActivity.this.finish();
        }

        @JavascriptInterface
        public void SetTitle(Object msg) {
            GuoXinBean guoXinBean = new Gson().fromJson(msg.toString(), GuoXinBean.class);
            if (!TextUtils.isEmpty(guoXinBean.title))
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mToolBar.setTitle(guoXinBean.title);
                    }
                });
        }

        @JavascriptInterface
        public void callPhone(Object msg) {
            GuoXinBean guoXinBean = new Gson().fromJson(msg.toString(), GuoXinBean.class);
            if (!TextUtils.isEmpty(guoXinBean.phone)) {
                //权限申请 拨打电话
                PermissionsUtil.requestPermission(CommWebActivity.this.getApplication(), new PermissionListener() {
                    @Override
                    public void permissionGranted(String[] permissions) {
                        // ACTION_DIAL only fills in the number, for example "tel:10086"; the user
                        // still has to place the call.
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + guoXinBean.phone));
                        intent.setFlags(intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }

                    @Override
                    public void permissionDenied(String[] permissions) {

                    }
                }, new String[]{Manifest.permission.CALL_PHONE});
            }
        }

        @JavascriptInterface
        public void getLocation(Object msg, CompletionHandler handler) {
            JSONObject jsonObject = new JSONObject();
            String latitude = String.valueOf(Myapplication.getInstance().mBDLocation.getLatitude());
            String longitude = String.valueOf(Myapplication.getInstance().mBDLocation.getLongitude());
            try {
                jsonObject.put("latitude", latitude);
                jsonObject.put("longitude", longitude);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            handler.complete(jsonObject);
        }

        @JavascriptInterface
        public void getCopyText(Object msg) {
        }
    }
}
