/*
 * Shows one social-service web page inside this activity, chosen by the integer "flag" intent
 * extra. init reads the stored user detail and key beans, sets up the back buttons and then calls
 * initView, which switches on the flag. Most cases build a query URL from the user's name and
 * cert_no, sometimes adding an MD5 time sign or an HMAC-SHA256 token. They hand that URL to
 * AgentWebUtils to render inside fr_parent, while a few show web_outlaod and hide fr_parent
 * instead. Case 0 runs a chain of steps: checkPwd, then test, then saveSign, then serchsoc. Page
 * file pickers hand their callbacks to onActivityResult through two fields.
 */
package com.jalnono.citizencardapp.socialService.soc_activity;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;

import com.google.gson.Gson;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.base.BaseActivity;
import com.jalnono.citizencardapp.base.BaseConst;
import com.jalnono.citizencardapp.function.user.UserResponsibly;
import com.jalnono.citizencardapp.function.user.entity.resp.UserDetailMessageResp;
import com.jalnono.citizencardapp.function.user.entity.resp.UserKeyBean;
import com.jalnono.citizencardapp.main_function.main_activity.X5WebViewActivity;
import com.jalnono.citizencardapp.main_function.main_bean.SignBean;
import com.jalnono.citizencardapp.main_function.main_bean.TokenUrlResp;
import com.jalnono.citizencardapp.rxjavaUtils.responsably.BaseResponsably;
import com.jalnono.citizencardapp.utils.AgentWebUtils;
import com.jalnono.citizencardapp.utils.Permisonutils.PermissionsUtils;
import com.jalnono.citizencardapp.utils.SharePerfUtils;
import com.jalnono.citizencardapp.utils.ToolSecurityHMACSHA256;
import com.jalnono.citizencardapp.utils.ToolSecurityMD5;
import com.jalnono.citizencardapp.utils.Utilss;
import com.jalnono.citizencardapp.utils.log.LogUtils;
import com.jalnono.citizencardapp.widght.ToolBar;

import essclib.pingan.ai.request.biap.Biap;

import hc.mhis.paic.com.essclibrary.EsscSDK;
import hc.mhis.paic.com.essclibrary.listener.ESSCCallBack;

import io.reactivex.functions.Consumer;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

public class SocWebfuncActivity extends BaseActivity {


	@BindView(R.id.tool_bar)
	ToolBar mToolBar;
	@BindView(R.id.tool_bar_left_img)
	ImageView tool_bar_left_img;
	@BindView(R.id.fr_parent)
	FrameLayout fr_parent;
	/**
	 * Read in init before initView runs; every URL builder below reads its name and cert_no, so it
	 * must be loaded first.
	 */
	UserDetailMessageResp userinfo;
	/**
	 * The request methods below read a fresh key bean from SharePerfUtils each time instead of
	 * using this field.
	 */
	UserKeyBean userbean;
	/**
	 * Only cases 9, 10, 15, 16 and 20 use this view; they make it visible and hide fr_parent,
	 * while the other cases render through AgentWebUtils into fr_parent.
	 */
	@BindView(R.id.web_outlaod)
	WebView web_outlaod;


	@BindView(R.id.web_loadfunc)
	WebView web_loadfunc;
	@BindView(R.id.img_webgoback)
	ImageView img_webgoback;
	/**
	 * Set by checkPwd from the server's sign text and appended after "?" to the validation address
	 * in test; local variables named sign in the URL builders shadow it.
	 */
	private String sign;
	private String signNo;
	private String signLevel;


	/**
	 * 旧版文件选择回调
	 */
	private ValueCallback<Uri> mUploadMessage;
	/**
	 * 新版文件选择回调
	 */
	private ValueCallback<Uri[]> mUploadMessage5;
	/**
	 * 旧版文件选择请求码
	 */
	private final int REQUEST_CAMERA = 100;
	/**
	 * 新版文件选择请求码
	 */
	private final int REQUEST_IMAGE = 101;


	/**
	 * The flag is read twice: here to pick how the back buttons behave, and again in initView to
	 * pick the page.
	 */
	@Override
	protected void init() {
		userinfo = SharePerfUtils.getUserDetailBean(getApplicationContext());
		userbean = SharePerfUtils.getUserKeyBean(getApplicationContext());
		tool_bar_left_img.setImageResource(R.mipmap.icon_back_black);


		// Flag 9 renders in web_outlaod, so toolbar back steps through that WebView's history
		// while img_webgoback closes the whole activity.
		if (getIntent().getIntExtra("flag",-1) == 9){
			tool_bar_left_img.setVisibility(View.VISIBLE);
			tool_bar_left_img.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					web_outlaod.goBack();
				}
			});


			img_webgoback.setVisibility(View.VISIBLE);
			img_webgoback.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					finish();
				}
			});
		}else {
			// For every other flag the page may live in AgentWebUtils' view, so back goes there
			// whenever AgentWebUtils.agentWeb is set and falls back to web_outlaod's history when
			// it is null.
			tool_bar_left_img.setVisibility(View.VISIBLE);
			tool_bar_left_img.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if (AgentWebUtils.agentWeb  == null){
						web_outlaod.goBack();
					}else {
						AgentWebUtils.Weback();
					}

				}
			});

			mToolBar.webback(this);

		}

		tool_bar_left_img.setVisibility(View.VISIBLE);

		// Must follow the bean loading above, because each page builder dereferences userinfo.
		initView();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_webfunc;
	}


	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();

	}

	private void initView() {


		// A missing flag (-1) or any value without a case, such as 14 or 17, matches nothing, so
		// no title is set and no page loads.
		switch (getIntent().getIntExtra("flag",-1)) {
			case 0://社保查询
				mToolBar.setTitle("社保查询");
				checkPwd();
				break;
			case 1://社保看病
				mToolBar.setTitle("社保看病");
				// This page takes a fixed address with no user parameters appended.
				String url = BaseConst.SBKB;
				AgentWebUtils.LoadUrl(this,fr_parent,url);
				break;
			case 2://家庭共济
				mToolBar.setTitle("家庭共济");
				familyal();
				break;
			case 3://异地就医
				mToolBar.setTitle("异地就医");
				showYDJYActivity();
				break;
			case 4://退休体检
				mToolBar.setTitle("退休体检");
				showTXTJActivity();
				break;
			case 5://退休工资
				mToolBar.setTitle("退休工资");
				showTXGZActivity();
				break;
			case 6://社保证明
				mToolBar.setTitle("社保证明");
				showSBZMActivity();
				break;


			case 7://预约挂号

				mToolBar.setTitle("预约挂号");
				AgentWebUtils.LoadUrl(this,fr_parent, BaseConst.YYGH);
				break;


			case 8://就诊明细
				mToolBar.setTitle("就诊明细");
				showJZMXActivity();
				break;
			case 9://养老转移
				// The title is set and the page loaded only after the storage permission is
				// granted; both refusal callbacks show the same settings dialog and leave the page
				// empty.
				PermissionsUtils.getInstance().chekPermissions(this,new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new PermissionsUtils.IPermissionsResult() {
					@Override
					public void passPermissons() {
						mToolBar.setTitle("养老转移");
						yanglao();
					}

					@Override
					public void forbitedPermissons(String[] permissions) {
						showPressionDialog("相关功能需要获取手机读取权限，拒绝权限会导致该功能无法使用，如果想开启权限，请点击“权限设置”按钮前往权限管理中开通");

					}

					@Override
					public void forbitPermissons() {
						showPressionDialog("相关功能需要获取手机读取权限，拒绝权限会导致该功能无法使用，如果想开启权限，请点击“权限设置”按钮前往权限管理中开通");

					}
				});
				break;
			case 10://医保转移

				mToolBar.setTitle("医保转移");
				// requestEach emits one Permission per requested name, so with a single permission
				// accept runs once; the title is already set even if the request is denied.
				new RxPermissions(this).requestEach(Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(new Consumer<Permission>() {
					@Override
					public void accept(Permission permission) throws Exception {
						if (permission.granted){
							yibao();
						}else {
							showToast("请到设置界面中开启该权限");
						}

					}
				});
				break;
			case 11://特殊病备案
				mToolBar.setTitle("特殊病备案");
				showTSBBAActivity();
				break;
			case 12://转外就医备案
				mToolBar.setTitle("转外就医备案");
				showZWJYBAActivity();
				break;
			case 13://培训教育
				mToolBar.setTitle("培训教育");
				showPXJYActivity();
				break;
			case 15://就业创业补贴
				mToolBar.setTitle("就业创业补贴");
				showGXJYBTActivity();
				break;
			case 16://测试
				mToolBar.setTitle("测试");
				showTestActivity();
				break;
			case 20://个人权益单
				mToolBar.setTitle("个人权益单");
				showPersonalBill();
				break;

		}

	}



	//获取url
	private void getPassUrl(){
		// Builds the request from the stored login_name and ses_id with url_seq "1". Result "0"
		// decodes token_url and opens it in X5WebViewActivity, and "999996" sends the user to log
		// in again. Any other result and any error end with nothing shown.
		final UserKeyBean bean = new UserKeyBean();
		UserKeyBean storedUserKey = SharePerfUtils.getUserKeyBean(this);
		bean.login_name = storedUserKey.login_name;
		bean.ses_id = storedUserKey.ses_id;
		bean.url_seq = "1";
		UserResponsibly.getInstance(this).getTokenUrl(bean, new BaseResponsably.ResultCallback() {
				@Override
				public void onSuccess(Object response) {
					LogUtils.e("TAG",response.toString());
					TokenUrlResp resp = new Gson().fromJson(response.toString(),TokenUrlResp.class);
					if (resp.result.equals("0")){
						String url = resp.getToken_url();
						try {
							// On Android the default charset is UTF-8, so this round trip gives
							// back the same text. URLDecoder then turns %XX escapes and '+' into
							// characters; for example "a%3Db+c" becomes "a=b c".
							String url1 = new String(url.getBytes(),"UTF-8");
							//然后再做url解码
							String decodedUrl = URLDecoder.decode(url1,"UTF-8");
							LogUtils.e("TAG","地址:"+decodedUrl);
							Intent intent = new Intent(SocWebfuncActivity.this,X5WebViewActivity.class);
							intent.putExtra("url",decodedUrl);
							startActivity(intent);
						} catch (UnsupportedEncodingException e) {
							e.printStackTrace();
						}


					}else if (resp.result.equals("999996")){
						Utilss.Relogin(SocWebfuncActivity.this);
					}
				}

				@Override
				public void onError(String msg) {

				}
			});
	}

	//检验密码
	private void checkPwd(){
		// First step of case 0. On result "0" it keeps the sign text and starts validation in
		// test; "999996" forces a re-login, and any other result or a network error is shown as a
		// toast.
		final UserKeyBean bean = new UserKeyBean();
		UserKeyBean storedUserKey = SharePerfUtils.getUserKeyBean(this);
		bean.login_name = storedUserKey.login_name;
		bean.ses_id = storedUserKey.ses_id;
		bean.access_key = "YOUR_ACCESS_KEY";
		UserResponsibly.getInstance(this).querySheBaoSign(bean, new BaseResponsably.ResultCallback() {
			@Override
			public void onSuccess(Object response) {
				LogUtils.e("TAG",response.toString());
				SignBean bean = new Gson().fromJson(response.toString(), SignBean.class);
				if ("0".equals(bean.result)){
					sign = bean.getSign_text();
					test();
				}else if (bean.result.equals("999996")) {
					Utilss.Relogin(SocWebfuncActivity.this);
				}else {
					showToast(bean.msg);
				}

			}

			@Override
			public void onError(String msg) {
				showToast(msg);
			}
		});
	}

	//密码校验
	private void test(){

		// Opens the EsscSDK page at the validation address with the sign as its query. An empty
		// result shows a toast. Otherwise the result is parsed as a SignBean, and only a non-empty
		// busiSeq moves the chain on to saveSign; an empty one ends the flow silently.
		EsscSDK.getInstance().startSdk(this, Biap.getInstance().getPwdValidate() + "?" + sign,
			new ESSCCallBack() {
				@Override
				public void onESSCResult(String result) {
					if (TextUtils.isEmpty(result)){
						Toast.makeText(SocWebfuncActivity.this, "失败", Toast.LENGTH_LONG).show();
					}else {
						SignBean bean = new Gson().fromJson(result,SignBean.class);
						if (!TextUtils.isEmpty(bean.getBusiSeq())){
							saveSign(bean.getBusiSeq());
						}
					}
				}
			});
	}

	private void saveSign(String id){
		// Sends the busiSeq from validation together with the session fields. Any successful
		// response closes the SDK and loads the query page, whatever its result field holds;
		// errors are ignored.
		UserKeyBean bean = new UserKeyBean();
		UserKeyBean storedUserKey = SharePerfUtils.getUserKeyBean(this);
		bean.login_name = storedUserKey.login_name;
		bean.ses_id = storedUserKey.ses_id;
		bean.busi_seq = id;
		UserResponsibly.getInstance(this).saveSheBaoPwd(bean, new BaseResponsably.ResultCallback() {
			@Override
			public void onSuccess(Object response) {
				LogUtils.e("TAG",response.toString());
				EsscSDK.getInstance().closeSDK();
				serchsoc();
			}

			@Override
			public void onError(String msg) {

			}
		});
	}





	//个人权益单
	private void showPersonalBill(){
		// The user name is appended without URL encoding. No settings or clients are applied here,
		// so the page loads with web_outlaod's current settings.
		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append(BaseConst.Personal_bill);
		stringBuilder.append("?r="+userinfo.name);
		web_outlaod.setVisibility(View.VISIBLE);
		fr_parent.setVisibility(View.GONE);
		web_outlaod.loadUrl(stringBuilder.toString());
	}



	//测试
	private void showTestActivity(){
		// The fixed aga001 value is sent as it stands, next to the unencoded name and cert_no.
		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append(BaseConst.Test);
		stringBuilder.append("?name="+userinfo.name);
		stringBuilder.append("&idcard="+userinfo.cert_no);
		stringBuilder.append("&aga001=371");
		web_outlaod.setVisibility(View.VISIBLE);
		fr_parent.setVisibility(View.GONE);
		// initWeb has to run before loadUrl so that the first page already gets JavaScript, the
		// "app" interface and the link handling.
		initWeb();
		web_outlaod.loadUrl(stringBuilder.toString());
	}






	//就业创业补贴
	private void showGXJYBTActivity(){
		// Same pattern as the test page: parameters start with "?", initWeb runs first, and the
		// page shows in web_outlaod.
		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append(BaseConst.GXJYBT);
		stringBuilder.append("?name="+userinfo.name);
		stringBuilder.append("&idcard="+userinfo.cert_no);;
		web_outlaod.setVisibility(View.VISIBLE);
		fr_parent.setVisibility(View.GONE);
		initWeb();
		web_outlaod.loadUrl(stringBuilder.toString());
	}
	//培训教育
	public void showPXJYActivity() {

		// time is a 14-digit local timestamp in the yyyyMMddHHmmss pattern, and the sign is
		// computed from that exact string, so both go into the URL from the same variable.
		String time= Utilss.getDataTime("yyyyMMddHHmmss");
		String sign=ToolSecurityMD5.getpSign(time);

		StringBuilder stringBuilder = new StringBuilder();
		// The parameters start with "&", so BaseConst.PXJY must already carry its own "?" query
		// part.
		stringBuilder.append(BaseConst.PXJY);
		stringBuilder.append("&name=" + userinfo.name);
		stringBuilder.append("&idcard=" + userinfo.cert_no);
		stringBuilder.append("&sign=" + sign);
		stringBuilder.append("&time=" + time);
		AgentWebUtils.LoadUrl(this,fr_parent,stringBuilder.toString());
	}

	public void showZWJYBAActivity() {
		// One millisecond value feeds both the token input and the requestTime parameter; reading
		// the clock twice could make the two disagree.
		long requestTime=System.currentTimeMillis();
		String  token=ToolSecurityHMACSHA256.getToken("YOUR_TOKEN_SECRET"+requestTime);

		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append(BaseConst.ZWJYBA);
		stringBuilder.append("&name=" + userinfo.name);
		stringBuilder.append("&idcard=" + userinfo.cert_no);
		stringBuilder.append("&token=" + token);
		stringBuilder.append("&requestTime="+requestTime);
		AgentWebUtils.LoadUrl(this,fr_parent,stringBuilder.toString());

	}

	public void showJZMXActivity(){
		long requestTime=System.currentTimeMillis();
		String  token=ToolSecurityHMACSHA256.getToken("YOUR_TOKEN_SECRET"+requestTime);

		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append(BaseConst.JZMX);
		try {
			// Only the name is URL-encoded here. For example, a space becomes "+" and each
			// non-ASCII character becomes its UTF-8 bytes as %XX escapes. If encoding threw, the
			// name parameter would be left out and the rest of the URL still built.
			stringBuilder.append("&name=" + URLEncoder.encode(userinfo.name,"UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		stringBuilder.append("&idcard=" + userinfo.cert_no);
		stringBuilder.append("&token=" +token);
		stringBuilder.append("&requestTime="+requestTime);
		LogUtils.e("TAG","就诊明细："+stringBuilder.toString());
		AgentWebUtils.LoadUrl(this,fr_parent,stringBuilder.toString());
	}

	/**社保查询*/
	private void serchsoc(){
		// Last step of case 0, reached only after saveSign succeeds. It uses getSign, not the
		// getpSign used by the training page, and puts time and sign before idcard and name.
		String time=Utilss.getDataTime("yyyyMMddHHmmss");
		String sign= ToolSecurityMD5.getSign(time);

		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append(BaseConst.SBCX);
		stringBuilder.append("&time="+time);
		stringBuilder.append("&sign="+sign);
		stringBuilder.append("&idcard="+userinfo.cert_no);
		stringBuilder.append("&name="+userinfo.name);
		AgentWebUtils.LoadUrl(this,fr_parent,stringBuilder.toString());
	}
    /**社保证明*/
    public void showSBZMActivity() {
		// Builds the same kind of signed URL as serchsoc against BaseConst.SBZM; the log line
		// prints the full URL, including the idcard.
		String time=Utilss.getDataTime("yyyyMMddHHmmss");
		String sign=ToolSecurityMD5.getSign(time);

		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append(BaseConst.SBZM);
		stringBuilder.append("&time="+time);
		stringBuilder.append("&sign="+sign);
		stringBuilder.append("&idcard="+userinfo.cert_no);
		stringBuilder.append("&name="+userinfo.name);
		LogUtils.e("TAG","社保证明："+stringBuilder.toString());
		AgentWebUtils.LoadUrl(this,fr_parent,stringBuilder.toString());
    }

    /**退休工资*/
    public void showTXGZActivity() {
		// Same token pattern as the other HMAC pages: one millisecond timestamp is used for both
		// the token and requestTime, and the parameters are appended after the query already in
		// BaseConst.TXGZ.
		long requestTime=System.currentTimeMillis();
		String  token=ToolSecurityHMACSHA256.getToken("YOUR_TOKEN_SECRET"+requestTime);

		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append(BaseConst.TXGZ);
		stringBuilder.append("&name=" + userinfo.name);
		stringBuilder.append("&idcard=" + userinfo.cert_no);
		stringBuilder.append("&token=" + token);
		stringBuilder.append("&requestTime="+requestTime);
		AgentWebUtils.LoadUrl(this,fr_parent,stringBuilder.toString());
    }

    /**退休体检 */
    public void showTXTJActivity() {
		// Same construction as showTXGZActivity, but against BaseConst.TXTJ.
		long requestTime=System.currentTimeMillis();
		String  token=ToolSecurityHMACSHA256.getToken("YOUR_TOKEN_SECRET"+requestTime);

		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append(BaseConst.TXTJ);
		stringBuilder.append("&name=" + userinfo.name);
		stringBuilder.append("&idcard=" + userinfo.cert_no);
		stringBuilder.append("&token=" + token);
		stringBuilder.append("&requestTime="+requestTime);
		AgentWebUtils.LoadUrl(this,fr_parent,stringBuilder.toString());
    }

    /**特殊病备案*/
    public void showTSBBAActivity() {
		// Same construction, but against BaseConst.TSBBA, and rendered by AgentWebUtils in
		// fr_parent.
		long requestTime=System.currentTimeMillis();
		String  token=ToolSecurityHMACSHA256.getToken("YOUR_TOKEN_SECRET"+requestTime);

		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append(BaseConst.TSBBA);
		stringBuilder.append("&name=" + userinfo.name);
		stringBuilder.append("&idcard=" + userinfo.cert_no);
		stringBuilder.append("&token=" + token);
		stringBuilder.append("&requestTime="+requestTime);
		AgentWebUtils.LoadUrl(this,fr_parent,stringBuilder.toString());
    }

    /**异地就医*/
    public void showYDJYActivity() {
		// Same construction, but against BaseConst.YDJY; the full URL is logged before loading.
		long requestTime=System.currentTimeMillis();
		String  token=ToolSecurityHMACSHA256.getToken("YOUR_TOKEN_SECRET"+requestTime);

		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append(BaseConst.YDJY);
		stringBuilder.append("&name=" + userinfo.name);
		stringBuilder.append("&idcard=" + userinfo.cert_no);
		stringBuilder.append("&token=" + token);
		stringBuilder.append("&requestTime="+requestTime);
		LogUtils.e("tag异地就医",stringBuilder.toString());
		AgentWebUtils.LoadUrl(this,fr_parent,stringBuilder.toString());
    }

    /**家庭共济*/
    private void familyal(){
        ToolSecurityHMACSHA256.getToken("YOUR_TOKEN_SECRET" + System.currentTimeMillis());
        // The URL carries only idcard and name, opened with "?", so BaseConst.JTGJ must not
        // already contain a query string.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(BaseConst.JTGJ);
        stringBuilder.append("?idcard="+userinfo.cert_no);
        stringBuilder.append("&name="+userinfo.name);
		LogUtils.e("TAG",stringBuilder.toString());
		AgentWebUtils.LoadUrl(this,fr_parent,stringBuilder.toString());
    }

	/**养老转移*/
	private void yanglao(){
		ToolSecurityHMACSHA256.getToken("YOUR_TOKEN_SECRET" + System.currentTimeMillis());
		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append(BaseConst.YLZY);
		stringBuilder.append("?idcard="+userinfo.cert_no);
		stringBuilder.append("&name="+userinfo.name);
		// Swaps the visible container before loading, and initSetti installs the download and SSL
		// handling before the first request.
		web_outlaod.setVisibility(View.VISIBLE);
		fr_parent.setVisibility(View.GONE);
		initSetti();
		web_outlaod.loadUrl(stringBuilder.toString());
	}

	/**医保转移*/
	private void yibao(){
		ToolSecurityHMACSHA256.getToken("YOUR_TOKEN_SECRET" + System.currentTimeMillis());
		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append(BaseConst.YBZY);
		stringBuilder.append("?idcard="+userinfo.cert_no);
		stringBuilder.append("&name="+userinfo.name);
		web_outlaod.setVisibility(View.VISIBLE);
		fr_parent.setVisibility(View.GONE);
		initSetti();
		web_outlaod.loadUrl(stringBuilder.toString());
	}


	/**
	 * 设置web
	 */

	private void initSetti() {
		// Configures web_outlaod for the transfer pages: JavaScript and DOM storage on, zoom by
		// gesture without buttons, and normal cache-control rules. Downloads leave the app through
		// Download. Certificate errors stop the load. Each finished page's document title replaces
		// the toolbar title.
		WebSettings webSettings = web_outlaod.getSettings();
		webSettings.setJavaScriptEnabled(true);//设置WebView属性，可以运行运行JS
		webSettings.setDomStorageEnabled(true);//开启DomStorage缓存
		webSettings.setUseWideViewPort(true);//使用此设置来启用/禁用WebView对以下HTML meta标记的支持width=device-width
		webSettings.setLoadWithOverviewMode(true);//设置WebView是否以概述模式加载页面。
		webSettings.setSupportZoom(true); //设置WebView是否支持缩放
		webSettings.setBuiltInZoomControls(true);//是否开启手势缩放
		webSettings.setDisplayZoomControls(false);//是否显示缩放按钮
		webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);//根据cache-control决定是否从网络上取数据。
		webSettings.setAllowFileAccess(true);//启用或禁用的WebView访问文件数据
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);//是否允许JS打开新窗口
		webSettings.setLoadsImagesAutomatically(true);//判断是否自动加载图片
		webSettings.setDefaultTextEncodingName("utf-8");//设置字符编码
		// Only the URL is passed on; the user agent, content disposition, MIME type and length
		// arguments are ignored.
		web_outlaod.setDownloadListener(new DownloadListener() {

			@Override
			public void onDownloadStart(String s, String s1, String s2, String s3, long l) {
				Download(s);
			}
		});

		web_outlaod.setWebViewClient(new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Returning the base result lets the WebView load the link itself instead of
				// handing it to another app.
				return super.shouldOverrideUrlLoading(view, url);
			}

			@Override
			public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
				handler.cancel();
			}

			// No @Override annotation, but the signature matches WebViewClient's, so it still
			// overrides.
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				mToolBar.setTitle(view.getTitle());
			}
		});
		// This is a plain WebChromeClient, so the upload callback fields are never filled for
		// pages loaded with these settings.
		web_outlaod.setWebChromeClient(new WebChromeClient(){





		});
	}

	private void Download(String s) {
		// ACTION_VIEW with the BROWSABLE category asks a browser-capable app to open the download
		// link; if no app matches, startActivity throws and the user gets a toast instead.
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.addCategory(Intent.CATEGORY_BROWSABLE);
		intent.setData(Uri.parse(s));
		try {
			startActivity(intent);
		} catch (ActivityNotFoundException e) {
			showToast("没有可以打开该链接的应用");
		}
	}


	/**
	 * Settings for the test and subsidy pages. Unlike initSetti it turns caching off entirely,
	 * keeps every link inside the WebView, registers this activity as a JavaScript object, and
	 * routes page file pickers back to this activity.
	 */
	private void initWeb(){
		WebSettings webSettings = web_outlaod.getSettings();

		//设置WebView属性，能够执行JavaScript脚本
		webSettings.setJavaScriptEnabled(true);
		/**设置自适应屏幕，两者合用*/
		webSettings.setUseWideViewPort(true); //将图片调整到适合WebView的大小
		webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		//设置可以访问文件
		webSettings.setAllowFileAccess(true);

		//支持自动加载图片
		webSettings.setLoadsImagesAutomatically(true);
		//设置JS弹窗
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //设备编码
		webSettings.setDefaultTextEncodingName("utf-8");
		//设置可以访问文件
		webSettings.setAllowFileAccess(true);
		//不支持多窗口，链接在当前窗口打开
		webSettings.setSupportMultipleWindows(false);

		//设置可以访问文件
		webSettings.setAllowFileAccess(true);
		//设置是否可以访问Content Provider的资源
		webSettings.setAllowContentAccess(true);
		//支持自动加载图片
		webSettings.setLoadsImagesAutomatically(true);
		//启用DOM缓存
		webSettings.setDomStorageEnabled(true);

		// LOAD_NO_CACHE is set a second time; the last call is the one that counts.
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);//不使用缓存

		//启用或禁用DOM缓存
		webSettings.setDomStorageEnabled(true);//DOM Storage


		//注入js
		web_outlaod.addJavascriptInterface(this,"app");
		// This replaces any client set earlier on web_outlaod, including one from initSetti.
		web_outlaod.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				//在当前WebView中加载跳转地址
				view.loadUrl(url);
				// Loading the URL here and returning true keeps every clicked link inside
				// web_outlaod.
				return true;
			}

			@Override
			public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
				// cancel() stops the load on any certificate error, so such pages never show.
				handler.cancel();
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {

			}

			@Override
			public void onPageFinished(WebView view, String url) {

			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

			}
		});

		web_outlaod.setWebChromeClient(new WebChromeClient() {




			/**
			 * 旧版WebView的文件选择
			 */
			public void openFileChooser(ValueCallback<Uri> uploadMessage, String acceptType, String capture) {
				// Not part of the public WebChromeClient API, so it has no @Override; only older
				// WebView versions call it. It stores the single-Uri callback and opens a chooser
				// for any content type with request code 100.
				mUploadMessage = uploadMessage;
				Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
				intent.addCategory(Intent.CATEGORY_OPENABLE);
				intent.setType("*/*");
				startActivityForResult(Intent.createChooser(intent, "File Browser"), REQUEST_CAMERA);
			}

			/**
			 * 新版WebView的文件选择
			 */

			@Override
			public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
				// A pending callback must be answered before it is replaced, or the earlier page
				// input stays waiting forever; answering with null cancels it.
				if (mUploadMessage5 != null) {
					mUploadMessage5.onReceiveValue(null);
					mUploadMessage5 = null;
				}
				mUploadMessage5 = filePathCallback;
				// createIntent builds the picker intent from the accept types and options the page
				// asked for.
				Intent intent = fileChooserParams.createIntent();
				try {
					startActivityForResult(intent, REQUEST_IMAGE);
				} catch (ActivityNotFoundException e) {
					// Clearing the field and returning false tells the WebView that no chooser
					// opened, so it will not expect a result.
					mUploadMessage5 = null;
					return false;
				}
				return true;
			}

			@Override
			public void onReceivedTitle(WebView view, String title) {

			}
		});
	}
	//文件选择回调
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// With no intent, the older callback is answered first. parseResult with null data returns
		// null, so in both branches the page's request ends as cancelled.
		if (data == null) {
			if (mUploadMessage != null) {
				mUploadMessage.onReceiveValue(null);
				mUploadMessage = null;
			} else if (mUploadMessage5 != null) {
				mUploadMessage5.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
				mUploadMessage5 = null;
			}
			return;
		}

		if (resultCode == RESULT_OK) {
			// The request code picks the callback: 100 goes to the single-Uri callback, 101 to the
			// Uri-array callback. A code with no waiting callback returns without answering
			// anything.
			switch (requestCode) {
				case REQUEST_CAMERA:
					if (mUploadMessage == null) {
						return;
					}
					Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
					mUploadMessage.onReceiveValue(result);
					mUploadMessage = null;
					break;
				case REQUEST_IMAGE:
					if (mUploadMessage5 == null) {
						return;
					}
					Uri[] results = WebChromeClient.FileChooserParams.parseResult(resultCode, data);
					// With multiple selection, some pickers return ClipData and no single data
					// Uri; for example, three picked files give a three-element array built from
					// the clip items.
					if (data.getData() == null && data.getClipData() != null) {
						results = new Uri[data.getClipData().getItemCount()];
						for (int i = 0; i < results.length; i++) {
							results[i] = data.getClipData().getItemAt(i).getUri();
						}
					}
					mUploadMessage5.onReceiveValue(results);
					mUploadMessage5 = null;
					break;


			}
		} else if (requestCode == REQUEST_CAMERA && mUploadMessage != null) {
			mUploadMessage.onReceiveValue(null);
			mUploadMessage = null;
		} else if (requestCode == REQUEST_IMAGE && mUploadMessage5 != null) {
			mUploadMessage5.onReceiveValue(null);
			mUploadMessage5 = null;
		}
	}


	//通过_data列查询Uri对应的文件路径
	private String getImagePath(Uri uri) {
		// Queries the MediaStore DATA column for the uri and reads it from the first row.
		// getColumnIndexOrThrow throws IllegalArgumentException when the provider has no such
		// column.
		String path = null;

		String[] proj = {MediaStore.Images.Media.DATA};
		Cursor cursor = getContentResolver().query(uri, proj, null, null, null);
		int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
		cursor.moveToFirst();

		path = cursor.getString(column_index);
		return path;
	}



}
