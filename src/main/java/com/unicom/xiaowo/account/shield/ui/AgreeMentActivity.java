/*
 * Shows one web page, such as a privacy clause, in a WebView with a title bar and a back control.
 * onCreate reads both login configs from ConfigManager: if a LoginPageConfig exists, the caller's
 * own layout and view ids are used; otherwise a bundled layout is looked up by name and styled
 * from LoginThemeConfig. initView then binds views and back handling, and loadWebView loads the
 * URL from the web_intent extra. The back control and the back key both step back through WebView
 * history before closing, and a failure during setup finishes the activity.
 */
package com.unicom.xiaowo.account.shield.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.unicom.xiaowo.account.shield.LoginPageConfig;
import com.unicom.xiaowo.account.shield.LoginThemeConfig;
import com.unicom.xiaowo.account.shield.util.DensityUtils;
import com.unicom.xiaowo.account.shield.util.ResourceUtils;
import com.unicom.xiaowo.account.shield.report.ConfigManager;

public class AgreeMentActivity extends Activity {


	/**
	 * Typed as View so the useXml branch can bind any view; the bundled layout branch casts it to
	 * ImageButton.
	 */
	private View mGoback;
	private Context mContext;
	private RelativeLayout mWb_layout;
	private WebView mWebView;
	/**
	 * Set in onCreate when a LoginPageConfig exists; it then selects the page config over the
	 * theme config in initView and onStart.
	 */
	private boolean useXml = false;
	private LoginPageConfig mLoginPageConfig;
	private LoginThemeConfig mLoginThemeConfig;

	/**
	 * Must run after setContentView, since every view is found in the current content layout.
	 */
	private void initView() {
		try {

			if (useXml) {
				this.mGoback = findViewById(mLoginPageConfig.getPrivacyBackId());
				mWebView = (WebView)findViewById(mLoginPageConfig.getPrivacyWebViewId());
				// The title is set only for a non-zero id; a back view that cannot be found is
				// tolerated by the null check further down.
				if (mLoginPageConfig.getPrivacyTitleId() != 0) {
					TextView title = ((TextView)findViewById(mLoginPageConfig.getPrivacyTitleId()));
					// The book-title marks are stripped, so a title such as 《Terms》 is shown as
					// Terms.
					title.setText(getIntent().getStringExtra("web_title_name").replace("《", "").replace("》", ""));
				}
			} else {

				// In the bundled layout every view and drawable is resolved by resource name
				// through ResourceUtils.
				mWb_layout = (RelativeLayout)findViewById(ResourceUtils.getViewId(mContext, "unicom_one_login_web_bg_layout"));
				mWb_layout.setBackgroundResource(ResourceUtils.getDrawableId(mContext, mLoginThemeConfig.getPrivacyBGImgPath()));

				TextView title = (TextView)findViewById(ResourceUtils.getViewId(mContext, "unicom_one_login_nav_title"));
				// isNavTextNormal selects the theme's fixed title for the current language;
				// otherwise the title from the web_title_name extra is shown, with the marks
				// removed either way.
				title.setText(mLoginThemeConfig.isNavTextNormal() ? mLoginThemeConfig.getNavWebViewText()[ConfigManager.getInstance().getLanguage()].replace("《", "").replace("》", "") : getIntent().getStringExtra("web_title_name").replace("《", "").replace("》", ""));
				title.setTextColor(mLoginThemeConfig.getNavWebViewTextColor());
				title.setTextSize(mLoginThemeConfig.getNavWebViewTextSize());
				title.setTypeface(mLoginThemeConfig.getNavWebViewTextTypeface());

				RelativeLayout mLoginNavLayout = (RelativeLayout)findViewById(ResourceUtils.getViewId(mContext, "unicom_one_login_nav_layout"));
				if(mLoginThemeConfig.isAuthNavGone()){
					mLoginNavLayout.setVisibility(View.GONE);
				}else{
					mLoginNavLayout.setBackgroundColor(mLoginThemeConfig.getNavColor());
					if (mLoginThemeConfig.isAuthNavTransparent()) {
						// Alpha 0 on the colour drawable just applied hides the bar's colour while
						// keeping its height and layout.
						mLoginNavLayout.getBackground().setAlpha(0);
					}
					RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mLoginNavLayout.getLayoutParams();
					layoutParams.height = DensityUtils
							.dpToPx(mLoginThemeConfig.getAuthNavHeight());
					mLoginNavLayout.setLayoutParams(layoutParams);
				}



				this.mGoback = (ImageButton) findViewById(ResourceUtils.getViewId(mContext, "unicom_one_login_nav_iv"));


				mGoback.setBackgroundColor(Color.TRANSPARENT);
				RelativeLayout.LayoutParams goBackLayoutParams = (RelativeLayout.LayoutParams) mGoback.getLayoutParams();
				goBackLayoutParams.width = DensityUtils.dpToPx(mLoginThemeConfig.getReturnImgWidth());
				goBackLayoutParams.height = DensityUtils.dpToPx(mLoginThemeConfig.getReturnImgHeight());
				goBackLayoutParams.leftMargin = DensityUtils.dpToPx(mLoginThemeConfig.getReturnImgOffsetX());
				goBackLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
				mGoback.setLayoutParams(goBackLayoutParams);
				((ImageButton) mGoback).setImageResource(ResourceUtils.getDrawableId(mContext, mLoginThemeConfig.getNavReturnImgPath()));
				mWebView = (WebView)findViewById(ResourceUtils.getViewId(mContext, "unicom_one_login_web"));
				// Colour 0 is fully transparent, so the layout background shows behind the page.
				mWebView.setBackgroundColor(0);
			}

			// mGoback can be null when a page config id does not resolve; then only the back key
			// can close the page.
			if (mGoback != null) {
				mGoback.setOnClickListener(new View.OnClickListener() {

					public void onClick(View v) {
						try {
							// Steps back through page history when possible, else closes; any
							// error also closes, so the control never leaves the user stuck.
							if (mWebView != null && mWebView.canGoBack()) {
								mWebView.goBack();
							} else {
								AgreeMentActivity.this.finish();
							}

						} catch (Exception e) {

							AgreeMentActivity.this.finish();
						}
					}

				});
			}
		} catch (Exception e) {
			e.printStackTrace();
			finish();
		}
	}

	/**
	 * Relies on initView having bound mWebView; a null view throws, which is only printed, leaving
	 * the page blank.
	 */
	private void loadWebView() {
		try {
			// A plain WebViewClient keeps link navigation inside this WebView instead of handing
			// URLs to another app.
			mWebView.setWebViewClient(new WebViewClient());
			mWebView.removeJavascriptInterface("searchBoxJavaBridge_");
			mWebView.removeJavascriptInterface("accessibility");
			mWebView.removeJavascriptInterface("accessibilityTraversal");
			WebSettings localWebSettings = this.mWebView.getSettings();
			// JavaScript is turned on while file, content, database, DOM storage and app cache
			// access are turned off.
			localWebSettings.setJavaScriptEnabled(true);
			//阻止文件访问
			localWebSettings.setAllowFileAccess(false);
			//防止javascript读取本地文件
			if (Build.VERSION.SDK_INT >= 16) {
				// These two setters need API 16, hence the version check around them.
				localWebSettings.setAllowFileAccessFromFileURLs(false);
				localWebSettings.setAllowUniversalAccessFromFileURLs(false);
			}
			localWebSettings.setAppCacheMaxSize(0);
			localWebSettings.setAllowContentAccess(false);
			localWebSettings.setDatabaseEnabled(false);
			localWebSettings.setDomStorageEnabled(false);
			localWebSettings.setAppCacheEnabled(false);
			localWebSettings.setUseWideViewPort(false);
			localWebSettings.setSavePassword(false);
			this.mWebView.loadUrl(getIntent().getStringExtra("web_intent"));
		} catch (Exception e) {

			e.printStackTrace();
		}
	}

	protected void onCreate(Bundle paramBundle) {

		super.onCreate(paramBundle);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
		}

		mContext = this;

		try {

			mLoginPageConfig = ConfigManager.getInstance().getLoginPageConfig();
			mLoginThemeConfig = ConfigManager.getInstance().getLoginThemeConfig();

			// A non-null page config selects the caller's XML layout even when a theme config also
			// exists.
			if(mLoginPageConfig != null){
				useXml = true;
			}

			// The order matters: the layout must be set before initView finds views, and
			// loadWebView needs the WebView that initView binds.
			setContentView(useXml ? mLoginPageConfig.getPrivacyLayoutId() : ResourceUtils.getLayoutId(mContext, "unicom_activity_one_login_web"));
			initView();
			loadWebView();

		} catch (Exception e) {
			e.printStackTrace();
			finish();
		}

	}

	/**
	 * Activity被销毁时，移除mWebView
	 */
	protected void onDestroy() {

		try {
			// If setup failed and mWebView is null this throws, and the empty catch swallows it so
			// super.onDestroy still runs.
			ViewGroup localViewGroup = (ViewGroup) this.mWebView.getParent();
			//将mWebView从其父容器中移除
			if (localViewGroup != null)
				localViewGroup.removeView(this.mWebView);

			this.mWebView.removeAllViews();
			//销毁WebView
			this.mWebView.destroy();
			this.mWebView = null;

		} catch (Exception localException) {

		}

		super.onDestroy();
	}

	/**
	 * Only the back key is handled here; all other keys fall through to the default handling.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent paramKeyEvent) {
		if (keyCode != KeyEvent.KEYCODE_BACK)
			return super.onKeyDown(keyCode, paramKeyEvent);

		try {
			if ((keyCode == KeyEvent.KEYCODE_BACK) && (this.mWebView != null) && (this.mWebView.canGoBack()))
				this.mWebView.goBack();
			else if ((keyCode == KeyEvent.KEYCODE_BACK) && (paramKeyEvent.getRepeatCount() == 0)) {
				// Only the first press finishes; repeat events from a held key are consumed
				// without closing again.
				finish();
			}

		} catch (Exception localException) {

			return super.onKeyDown(keyCode, paramKeyEvent);
		}

		return true;
	}

	protected void onResume() {

		super.onResume();
	}

	/**
	 * Window flags are reapplied on every start: a bar colour of 0 keeps that bar translucent, and
	 * any other value clears translucency and paints the bar.
	 */
	protected void onStart() {
		super.onStart();

		try {


			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
				getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
				int statusBarColor = useXml ? mLoginPageConfig.getStatusBarColor() : mLoginThemeConfig.getStatusBarColor() ;
				if(statusBarColor != 0){
					getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
					getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
					getWindow().setStatusBarColor(statusBarColor);
				}

				int navigationColor = useXml ? mLoginPageConfig.getNavigationBarColor() : mLoginThemeConfig.getNavigationBarColor() ;
				if(navigationColor != 0){
					getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
					getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
					getWindow().setNavigationBarColor(navigationColor);
				}
			}

			// The light status bar flag needs API 23; otherwise passing 0 clears all system UI
			// flags on the decor view.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				boolean isLightColor = useXml ? mLoginPageConfig.isLightColor() : mLoginThemeConfig.isLightColor();
				if(isLightColor){
					getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
				}else{
					getWindow().getDecorView().setSystemUiVisibility(0);
				}
			}
		} catch (Exception e) {
		}

	}



}
