/*
 * Shows the user's payment code as a QR image and a barcode, with the card balance, and keeps them
 * current. init reads the saved session and user detail, styles the toolbar, wires the overflow
 * dialog and calls initData. initData posts the session and any location to refreshCode and
 * redraws both images from the returned qr_code. runnable repeats this each minute until onDestroy
 * removes it. The dialog's three rows open the help page, refresh by hand, or pause the code
 * service, which on success saves the new flag, posts an EventBus update and finishes the screen.
 */
package com.jalnono.citizencardapp.function.user.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.base.BaseActivity;
import com.jalnono.citizencardapp.base.Myapplication;
import com.jalnono.citizencardapp.function.user.UserResponsibly;
import com.jalnono.citizencardapp.function.user.bean.CloseCodeBean;
import com.jalnono.citizencardapp.function.user.bean.PayCodeOpenBean;
import com.jalnono.citizencardapp.function.user.bean.PayCodeResultBean;
import com.jalnono.citizencardapp.function.user.bean.UpdateEvent;
import com.jalnono.citizencardapp.function.user.entity.LocalProBean;
import com.jalnono.citizencardapp.function.user.entity.resp.LocalProReq;
import com.jalnono.citizencardapp.function.user.entity.resp.UserDetailMessageResp;
import com.jalnono.citizencardapp.function.user.entity.resp.UserKeyBean;
import com.jalnono.citizencardapp.main_function.main_activity.MainWebActivity;
import com.jalnono.citizencardapp.rxjavaUtils.responsably.BaseResponsably;
import com.jalnono.citizencardapp.utils.DipUtils;
import com.jalnono.citizencardapp.utils.DisplayUtil;
import com.jalnono.citizencardapp.utils.QRcodeUtils;
import com.jalnono.citizencardapp.utils.SharePerfUtils;
import com.jalnono.citizencardapp.utils.StatusBarCompat;
import com.jalnono.citizencardapp.utils.Utilss;
import com.jalnono.citizencardapp.utils.log.LogUtils;
import com.jalnono.citizencardapp.utils.zxingcore.EncodingUtils;
import com.jalnono.citizencardapp.widght.CustomListDialog;
import com.jalnono.citizencardapp.widght.ToolBar;

import java.math.BigDecimal;

import org.greenrobot.eventbus.EventBus;

/**
 * Holds the bound views and the state shared by the network callbacks. qr_code is the last code
 * received and is what the enlarge taps pass on, so it is null until the first successful refresh.
 */
public class ZFscodeActivity extends BaseActivity {
	@BindView(R.id.tool_bar)
	ToolBar mToolBar;
	@BindView(R.id.tool_bar_left_img)
	ImageView tool_bar_left_img;
	@BindView(R.id.tool_bar_left_tv)
	TextView toolBarLeftTv;
	@BindView(R.id.tool_bar_title)
	TextView toolBarTitle;
	@BindView(R.id.tool_bar_right_image)
	ImageView toolBarRightImage;
	@BindView(R.id.tool_bar_right_tv)
	TextView toolBarRightTv;
	@BindView(R.id.lines)
	View lines;
	@BindView(R.id.txt_fgx)
	TextView txtFgx;
	@BindView(R.id.rl)
	RelativeLayout rl;
	@BindView(R.id.img_txmscode)
	ImageView imgTxmscode;
	@BindView(R.id.txt_serchnumber)
	TextView txtSerchnumber;
	@BindView(R.id.img_ewmscode)
	ImageView imgEwmscode;
	@BindView(R.id.txt_logotx)
	TextView txtLogotx;
	@BindView(R.id.ll_bus)
	LinearLayout busLLayout;

	/**
	 * Built on the thread that creates the activity, so runnable and its reposts run on that
	 * thread.
	 */
	private Handler handler = new Handler();
	/**
	 * Built anew on each tap of the toolbar's right text; initData(1) and stopCodeService dismiss
	 * it on success, so both expect it to exist.
	 */
	private CustomListDialog dialog;
	String qr_code;
	Bitmap bitmap;
	/**
	 * type is the launch extra that stopCodeService compares with "3", and initData's parameter of
	 * the same name shadows it. bus, when non-empty, makes the bus row visible.
	 */
	String type,bus;

	/**
	 * Points at the latest created instance so other screens can reach it; it is cleared when
	 * that instance is destroyed.
	 */
	public static ZFscodeActivity zFscodeActivity;
	/**
	 * Both are loaded in init. userKeyBean supplies login_name and ses_id for the refresh and stop
	 * requests, so init must run before either.
	 */
	UserDetailMessageResp userDetailBean;
	UserKeyBean userKeyBean;

	/**
	 * Forces the window to full brightness while this screen is shown and records this instance in
	 * the static pointer.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Window window = getWindow();
		WindowManager.LayoutParams layoutParams = window.getAttributes();
		layoutParams.screenBrightness = 1F;
		window.setAttributes(layoutParams);
		zFscodeActivity = this;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_zfscode;
	}

	/**
	 * The session beans are read first because initData needs userKeyBean. The timer starts after
	 * the first load, so the next refresh comes a minute later.
	 */
	@Override
	protected void init() {
		userDetailBean = SharePerfUtils.getUserDetailBean(this);
		userKeyBean = SharePerfUtils.getUserKeyBean(this);

		type = getIntent().getStringExtra("type");
		bus = getIntent().getStringExtra("bus");

		if (!TextUtils.isEmpty(bus)) {
			busLLayout.setVisibility(View.VISIBLE);
		}
		mToolBar.setTitle("向商家付钱");
		mToolBar.setTitleColor(getResources().getColor(R.color.white));
		mToolBar.setRightTv("· · ·", R.color.white, this);
		mToolBar.hideFgx();
		mToolBar.setBackgroudColor(getResources().getColor(R.color.theme_color));
		mToolBar.setBackImage();
		mToolBar.back(this);
		StatusBarCompat.compat(this, ContextCompat.getColor(this, R.color.theme_color));


		initView();
		initData(0);
		handler.postDelayed(runnable, 1 * 60 * 1000);//每分钟刷新二维码数据
	}

	/**
	 * Each tap builds a fresh dialog and binds its rows 0, 1 and 2 to the help page, a manual
	 * refresh and pausing the service.
	 */
	private void initView() {
		mToolBar.setRightTvClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				dialog = new CustomListDialog(ZFscodeActivity.this, 0, 550);
				dialog.getline_sysm(0).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Loadprotocol();
					}
				});
				dialog.getline_sysm(1).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						initData(1);
					}
				});
				dialog.getline_sysm(2).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						stopCodeService();
					}
				});
				dialog.show();

			}
		});
	}

	/**
	 * type 0 is the first load and the timer; type 1 is the dialog's refresh row, which also
	 * closes the dialog on success. Result "0" redraws, "999996" goes to Utilss.Relogin, any other
	 * result shows the server msg, and transport errors show ex.
	 */
	private void initData(final int type) {
		showProgressDialog("正在加载");
		PayCodeOpenBean bean = new PayCodeOpenBean();
		bean.login_name = userKeyBean.login_name;
		bean.ses_id = userKeyBean.ses_id;
		// With no location fix, the coordinates stay unset on the request.
		if (Myapplication.getInstance().mBDLocation != null) {
			bean.latitude = String.valueOf(Myapplication.getInstance().mBDLocation.getLatitude());
			bean.longitude = String.valueOf(Myapplication.getInstance().mBDLocation.getLongitude());
		}
		UserResponsibly.getInstance(this).refreshCode(bean, new BaseResponsably.ResultCallback() {
			@Override
			public void onSuccess(Object response) {
				hideProgressDialog();
				if (type == 1) {
					dialog.dismiss();
				}
				PayCodeResultBean paycodeBean = new Gson().fromJson(response.toString(), PayCodeResultBean.class);
				if ("0".equals(paycodeBean.result)) {
					String balance = paycodeBean.getEcard_balance();
					qr_code = paycodeBean.getQr_code();
					txtLogotx.setText("¥ " + changeMoney(balance, 2));
					// Only the first four characters are shown, so a code starting 2881 displays
					// "2881 ****** 查看数字". substring expects the code to have at least four
					// characters.
					String codePrefix = qr_code.substring(0, 4);

					txtSerchnumber.setText(codePrefix + " ****** 查看数字");
					bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.logo);
					//二维码
					imgEwmscode.setImageBitmap(EncodingUtils.createQRCode(qr_code,
							DipUtils.dip2px(ZFscodeActivity.this, 300),
							DipUtils.dip2px(ZFscodeActivity.this, 300),
							bitmap, "00"));
					//条形码
					imgTxmscode.setImageBitmap(QRcodeUtils.createBarcode(qr_code,
							DisplayUtil.getScreenWidth(ZFscodeActivity.this), 200, false));

				} else if(paycodeBean.result.equals("999996")){
                    Utilss.Relogin(ZFscodeActivity.this);
                } else {
					showToast(paycodeBean.msg);
				}
			}

			@Override
			public void onError(String ex) {
				hideProgressDialog();
				showToast(ex);
			}
		});

	}

	/**
	 * Turns a cent amount given as a decimal string into yuan, with two decimals rounded half up.
	 * "1234" gives 12.34, "5" gives 0.05, and "123.5" gives 1.24. A non-numeric string makes the
	 * BigDecimal constructor throw NumberFormatException.
	 */
	public static String changeMoney(String s, int i) {
		BigDecimal cents = new BigDecimal(s);
		BigDecimal hundred = new BigDecimal(("100.00"));
		return "" + cents.divide(hundred, 2, BigDecimal.ROUND_HALF_UP);
	}

	/**
	 * Refreshes with type 0, so no dialog is closed, then posts itself again for the next minute.
	 */
	private Runnable runnable = new Runnable() {

		@Override
		public void run() {
			update();
			handler.postDelayed(this, 60000);
		}
		void update() {
			initData(0);
		}
	};

	/**
	 * Stops the refresh loop so no request starts after destroy. The static pointer is cleared
	 * only if it still refers to this instance, so a newer screen keeps its pointer.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		handler.removeCallbacks(runnable);
		bitmap=null;
		if (zFscodeActivity == this) {
			zFscodeActivity = null;
		}
	}

	/**
	 * Asks the server to pause the payment code. On "0" it saves the returned pay_code_flag into
	 * the user detail and posts an UpdateEvent. It finishes CitizenCodeActivity unless the launch
	 * type is "3", then finishes itself.
	 */
	private void stopCodeService() {
		showProgressDialog("正在加载");
		PayCodeOpenBean bean = new PayCodeOpenBean();
		bean.login_name = userKeyBean.login_name;
		bean.ses_id = userKeyBean.ses_id;
		UserResponsibly.getInstance(this).stopCode(bean, new BaseResponsably.ResultCallback() {
			@Override
			public void onSuccess(Object response) {
				hideProgressDialog();
				dialog.dismiss();
				CloseCodeBean closeCodeBean =
						new Gson().fromJson(response.toString(), CloseCodeBean.class);
				if ("0".equals(closeCodeBean.result)) {
					showToast("成功暂停服务");
					userDetailBean.pay_code_flag = closeCodeBean.pay_code_flag;
					SharePerfUtils.setUserDetailBean(ZFscodeActivity.this, userDetailBean);
					EventBus.getDefault().post(new UpdateEvent("市民卡"));
					if (!"3".equals(type))
						CitizenCodeActivity.citizenCodeActivity.finish();
					ZFscodeActivity.this.finish();

				} else if(closeCodeBean.result.equals("999996")){
                    Utilss.Relogin(ZFscodeActivity.this);
                } else {
					showToast(closeCodeBean.msg);
				}
			}

			@Override
			public void onError(String ex) {
				hideProgressDialog();
				showToast(ex);
			}
		});
	}

	/**
	 * The number text and the barcode both open CodeLandActivity with the current code. The QR
	 * image opens CodeDetailActivity with type "2", and the bus text runs initBus. Taps on the
	 * right text and the divider match no case here.
	 */
	@OnClick({R.id.tool_bar_right_tv, R.id.txt_fgx, R.id.img_txmscode, R.id.txt_serchnumber, R.id.img_ewmscode, R.id.tv_bus})
	public void onViewClicked(View view) {
		Intent intent;
		switch (view.getId()) {
			case R.id.txt_serchnumber:
				intent = new Intent(this, CodeLandActivity.class);
				intent.putExtra("content", qr_code);
				startActivity(intent);
				break;
			case R.id.tv_bus:
				initBus();
				break;
			//查看大条形码
			case R.id.img_txmscode:
				intent = new Intent(this, CodeLandActivity.class);
				intent.putExtra("content", qr_code);
				startActivity(intent);
				break;
			//查看二维码详情
			case R.id.img_ewmscode:
			    intent = new Intent(this, CodeDetailActivity.class);
                intent.putExtra("type","2");
				intent.putExtra("content", qr_code);
				startActivity(intent);
				break;
		}
	}

	/**
	 * Fetches the help page URL and opens it in the web view. Errors hide the progress dialog
	 * and show the error.
	 */
	private void Loadprotocol() {
		showProgressDialog("获取内容中");
		LocalProReq localProReq = new LocalProReq();
		localProReq.elec_type = "06";
		UserResponsibly.getInstance(ZFscodeActivity.this).sendGetLocal(localProReq, new BaseResponsably.ResultCallback() {
			@Override
			public void onSuccess(Object response) {
				hideProgressDialog();
				LocalProBean localProBean = new Gson().fromJson(response.toString(), LocalProBean.class);
				// Result "999996" goes to Utilss.Relogin; other results show the server msg.
				if (localProBean.getResult().equals("0")) {
					Intent intent = new Intent(ZFscodeActivity.this, MainWebActivity.class);
					intent.putExtra("title", "电子市民卡使用帮助");
					intent.putExtra("url", localProBean.getElec_url());
					startActivity(intent);
				} else if(localProBean.getResult().equals("999996")){
                    Utilss.Relogin(ZFscodeActivity.this);
                } else
                    showToast(localProBean.getMsg());
			}

			@Override
			public void onError(String ex) {
				hideProgressDialog();
				showToast(ex);
			}
		});

	}

	/**
	 * Rereads the session from preferences into a local that shadows the field, then fetches user
	 * detail. A bus_code_flag of "0" or "1" opens BusCodeActivity with passType "home", and other
	 * values do nothing. Errors only hide the progress dialog.
	 */
	private void initBus() {
		showProgressDialog("正在加载...");
		UserKeyBean keyBean = new UserKeyBean();
		UserKeyBean userKeyBean = SharePerfUtils.getUserKeyBean(this);
		keyBean.login_name = userKeyBean.login_name;
		keyBean.ses_id = userKeyBean.ses_id;
		UserResponsibly.getInstance(this).postUserDetailMessage(keyBean, new BaseResponsably.ResultCallback() {
			@Override
			public void onSuccess(Object response) {
				hideProgressDialog();
				LogUtils.e("电子乘车卡", response.toString());
				UserDetailMessageResp resp =
						new Gson().fromJson(response.toString(), UserDetailMessageResp.class);
				if ("0".equals(resp.result)) {
					busResult = resp.getBus_code_flag();
					if ("0".equals(busResult)) {
						Intent intent = new Intent(ZFscodeActivity.this, BusCodeActivity.class);
						intent.putExtra("passType","home");
						startActivity(intent);
					} else if ("1".equals(busResult)) {
						Intent intent = new Intent(ZFscodeActivity.this, BusCodeActivity.class);
						intent.putExtra("passType","home");
						startActivity(intent);
					}
				} else if (resp.result.equals("999996")) {
					Utilss.Relogin(ZFscodeActivity.this);
				} else
					showToast(resp.msg);
			}

			@Override
			public void onError(String ex) {
				hideProgressDialog();
			}
		});
	}

	/**
	 * Last bus_code_flag read by initBus.
	 */
	String busResult ;

}
