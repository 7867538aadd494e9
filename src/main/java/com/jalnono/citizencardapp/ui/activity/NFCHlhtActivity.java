/*
 * Drives a contactless citizen card over IsoDep through two chains of APDU exchanges. When a tag
 * arrives by foreground dispatch, onNewIntent starts one of them. The status chain sends the first
 * command, selects the application, reads the open status and passes it to updateOpenStatus. The
 * opening chain runs once the open button has set isOpening: it selects the application, reads the
 * card number into cardNo, fetches a card random, POSTs both to the server, and sends the returned
 * instruction back to the card. Each step calls the next only when SW1 of the reply is 61 or 90;
 * every failure ends on one of the error screens.
 */
package com.jalnono.citizencardapp.ui.activity;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.nfc.tech.NfcA;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.cytalia.abase.core.AHttp;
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
import com.jalnono.citizencardapp.bean.HlhtOrder;
import com.jalnono.citizencardapp.bean.http.response.Response;
import com.jalnono.citizencardapp.util.ApiClient;
import com.jalnono.citizencardapp.util.NetworkUtil;
import com.jalnono.citizencardapp.util.StringUtil;
import com.jalnono.citizencardapp.util.apdu.ApduCommands;
import com.jalnono.citizencardapp.util.nfc.ApduHexCodec;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import okio.ByteString;

import org.androidannotations.annotations.UiThread;

public class NFCHlhtActivity extends BaseActivity {

	protected RelativeLayout loadingLayout;
	protected TextView messageText;
	protected TextView titleText;

	protected TextView openStatusText;
	protected Button openButton;
	protected ImageView loadingImage;
	/**
	 * Frame animation taken from loadingImage's drawable and started in showReadingUi.
	 */
	private AnimationDrawable aniamtion;

	private NfcAdapter nfcAdapter;
	private PendingIntent pendingIntent;
	/**
	 * Replaced in onNewIntent for each discovered tag and shared by every transceive step, so the
	 * card must stay in the field until a chain finishes; onPause closes it.
	 */
	private IsoDep isoDep = null;
	private Tag tag = null;
	/**
	 * Static and rebuilt by every initNfc call; onResume passes them to enableForegroundDispatch
	 * together with pendingIntent.
	 */
	static IntentFilter[] techFilters;
	static String[][] techLists;

	/**
	 * Hex of the card-number payload, for example bytes 01 23 give "0123"; postRandomToServer
	 * sends it as card_no, so readCardNumber must succeed before the random is posted.
	 */
	private String cardNo = null;// 卡号

	/**
	 * Picks the chain in onNewIntent; startOpening sets it and only showOpenSuccess clears it, so
	 * after a failed opening the next tag still takes the opening chain.
	 */
	private boolean isOpening = false;

	/**
	 * Has to run before onResume, which uses pendingIntent and both filter arrays.
	 */
	public void initNfc() {
		nfcAdapter = NfcAdapter.getDefaultAdapter(this);
		techFilters = new IntentFilter[] { new IntentFilter(
				NfcAdapter.ACTION_TECH_DISCOVERED) };
		// One inner array holding two techs, so a tag matches only if it offers both IsoDep and
		// NfcA.
		techLists = new String[][] { new String[] { IsoDep.class.getName(),
				NfcA.class.getName() } };
		// SINGLE_TOP makes the dispatch reach this running instance through onNewIntent instead of
		// starting a new one.
		Intent intent = new Intent(this, getClass())
				.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		// Mutable so the system can add the tag extra to the intent it delivers.
		pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_MUTABLE);

	}

	/**
	 * Resets the screen to the put-card prompt; the cast requires loadingImage to hold an
	 * AnimationDrawable.
	 */
	public void showReadingUi() {
		titleText.setText(R.string.title_nfc_hlht);
		loadingLayout.setVisibility(View.VISIBLE);
		messageText.setText(R.string.nfc_status_put_card);
		aniamtion = (AnimationDrawable) loadingImage.getDrawable();
		aniamtion.start();
	}

	/**
	 * Entry of the status chain; it does nothing until a tag has set isoDep, and an IOException or
	 * an unconnected tag shows the connection error.
	 */
	public void connectAndSendStart() {
		if (isoDep != null) {
			try {
				isoDep.connect();
				if (isoDep.isConnected()) {
					sendFirstApdu();
				} else {
					showConnectionError();
				}
			} catch (IOException e) {
				showConnectionError();
				e.printStackTrace();
			}
		}
	}

	/**
	 * 注入第一条命令
	 */
	public void sendFirstApdu() {
		// First step of the status chain; a good status word leads to sendSecondApdu.
		try {
			LogUtils.a("NFC send :"
					+ ByteString.of(ApduCommands.FIRST_COMMAND).hex());
			ByteString response = ByteString.of(isoDep
					.transceive(ApduCommands.FIRST_COMMAND));
			LogUtils.a("NFC receive :"
					+ response.hex());
			// At least the two status bytes are needed, and the substring keeps only SW1: a reply
			// ending 9000 gives "90", one ending 6110 gives "61".
			if (response.size() >= 2) {
				ByteString sw = response.substring(response.size() - 2,
						response.size() - 1);
				if ("61".equals(sw.hex()) || "90".equals(sw.hex())) {
					sendSecondApdu();
				} else {
					showReadError();
				}
			} else {
				showReadError();
			}
		} catch (IOException e) {
			showConnectionError();
			e.printStackTrace();
		}
	}

	public void sendSecondApdu() {
		try {
			LogUtils.a("NFC send :"
					+ ByteString.of(ApduCommands.SELECT_APP).hex());
			ByteString response = ByteString.of(isoDep
					.transceive(ApduCommands.SELECT_APP));
			LogUtils.a("NFC receive :"
					+ response.hex());
			if (response.size() >= 2) {
				ByteString sw = response.substring(response.size() - 2,
						response.size() - 1);
				if ("61".equals(sw.hex()) || "90".equals(sw.hex())) {
					sendStatusApdu();
				} else {
					showReadError();
				}
			} else {
				showReadError();
			}
		} catch (IOException e) {
			showConnectionError();
			e.printStackTrace();
		}
	}

	/**
	 * Last status step: with 90 the bytes before the status word are the status; with 61xx the
	 * rest is fetched with one more command.
	 */
	public void sendStatusApdu() {
		try {
			LogUtils.a("测NFC send :"
					+ ByteString.of(ApduCommands.READ_OPEN_STATUS).hex());
			ByteString response = ByteString.of(isoDep
					.transceive(ApduCommands.READ_OPEN_STATUS));
			LogUtils.a("测NFC receive :"
					+ response.hex());
			if (response.size() >= 2) {
				ByteString sw = response.substring(response.size() - 2,
						response.size() - 1);
				if ("61".equals(sw.hex()) || "90".equals(sw.hex())) {
					if ("90".equals(sw.hex())) {
						// Strips the two status bytes, so for a reply 00 90 00 only the byte 00
						// reaches updateOpenStatus.
						ByteString statu = response.substring(0,
								response.size() - 2);
						LogUtils.a("长度:"+response.size()+"   statu:" + statu);
						updateOpenStatus(statu);
					} else {
						// SW2 is appended to the hex of GET_RESPONSE_PREFIX; for a reply 61 04 the
						// follow-up ends in 04, and its own last two bytes are dropped before use.
						ByteString dynamicAPDU = response.substring(
								response.size() - 1, response.size());
						String getResCmd = ByteString.of(ApduCommands.GET_RESPONSE_PREFIX)
								.hex() + dynamicAPDU.hex();
						ByteString recv = ByteString.of(isoDep
								.transceive(ApduHexCodec.hexToBytes(getResCmd)));
						ByteString statu = recv.substring(0,
								recv.size() - 2);
						LogUtils.a("长度:"+recv.size()+"   statu:" + statu);
						updateOpenStatus(statu);
					}
				} else {
					showReadError();
				}
			} else {
				showReadError();
			}
		} catch (IOException e) {
			showConnectionError();
			e.printStackTrace();
		}
	}

	/**
	 * 点击注入第一条命令
	 */
	public void connectAndOpen() {
		// Opening-chain entry used when a new tag arrives while isOpening; unlike startOpening it
		// connects first.
		if (isoDep != null) {
			try {
				isoDep.connect();
				if (isoDep.isConnected()) {
					sendSelectApplet();
				} else {
					showConnectionError();
				}
			} catch (IOException e) {
				showConnectionError();
				e.printStackTrace();
			}
		}
	}

	/**
	 * Open-button handler: it marks the opening state and starts the chain on whatever isoDep the
	 * last tag left connected.
	 */
	public void startOpening() {
		isOpening = true;
		showLoadingWithMessage("正在开通中，请勿移动市民卡");
		beginOpenFlow();
	}

	public void beginOpenFlow() {
		sendSelectApplet();
	}

	/**
	 * ret is the status payload without its status word; only the exact single byte 00 means
	 * opened (green text, button hidden), and any other value shows not-opened in red with the
	 * button visible.
	 */
	@UiThread
	public void updateOpenStatus(ByteString ret) {
		loadingLayout.setVisibility(View.GONE);
		if ("00".equals(ret.hex())) {
			openStatusText.setText("已开通");
			openStatusText.setTextColor(this.getResources().getColor(
					R.color.ui_open_green));
			openButton.setVisibility(View.GONE);
		} else {
			openStatusText.setText("未开通");
			openStatusText.setTextColor(this.getResources().getColor(
					R.color.ui_warn_red));
			openButton.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * onNewIntent calls this first for every intent, before it checks the intent at all.
	 */
	@UiThread
	public void showRetryPrompt() {
		hideLoading();
		loadingLayout.setVisibility(View.VISIBLE);
		messageText.setText(R.string.nfc_status_reading);
	}

	@UiThread
	public void showConnectionError() {
		hideLoading();
		loadingLayout.setVisibility(View.VISIBLE);
		messageText.setText(R.string.nfc_status_connect_error);
	}

	@UiThread
	public void showReadError() {
		hideLoading();
		loadingLayout.setVisibility(View.VISIBLE);
		messageText.setText(R.string.nfc_status_read_error);
	}

	@UiThread
	public void showOpenFailed() {
		hideLoading();
		loadingLayout.setVisibility(View.VISIBLE);
		messageText.setText("开通失败，请稍后再试");
	}

	/**
	 * Successful end of the opening chain; it hides the open button as updateOpenStatus does for
	 * an opened card.
	 */
	public void showOpenSuccess() {
		hideLoading();
		isOpening = false;
		AppContext.showToast("互联互通开通成功");
		messageText.setText("开通成功！");
		openButton.setVisibility(View.GONE);
		openStatusText.setText("已开通");
		openStatusText.setTextColor(this.getResources().getColor(
				R.color.ui_open_green));
	}

	/**
	 * The server's data object is re-serialized and parsed as HlhtOrder; its instruction hex is
	 * decoded and sent to the card as one APDU.
	 */
	private void executeOrderInstruction(String response) {
		HlhtOrder hlhtOrder = JSON
				.parseObject(response, HlhtOrder.class);
		String instructionsString = hlhtOrder.getInstruction();
		transceiveApdu(ByteString
				.decodeHex(instructionsString));
	}

	/**
	 * Without a network the chain stops here with a toast and the open-failed screen.
	 */
	private void submitRandomIfOnline(ByteString randomNumBytes) {
		if (!NetworkUtil.isNetworkConnected()) {
			AppContext.showToastRes(R.string.network_not_available);
			showOpenFailed();
		} else {
			postRandomToServer(randomNumBytes);
		}
	}

	/**
	 * Posts the random as hex under random_no together with cardNo; the card must stay connected
	 * during the round trip because the returned instruction goes to the same isoDep.
	 */
	private void postRandomToServer(final ByteString randomNumBytes) {
		Map<String, Object> reqMap = new HashMap<>();
		reqMap.put("random_no", randomNumBytes.hex());
		reqMap.put("card_no", cardNo);
		String request = ApiClient.buildRequest(reqMap, "upp2019");
		Log.i("ReqJson", request);
		RequestParams params = new RequestParams();
		params.a("content", request);
		new AHttp().send(HttpRequest.HttpMethod.POST, "http://api.service.example:8080/app/api", params,
				new RequestCallBack<String>() {
					@Override
					public void onFailure(HttpException arg0, String arg1) {
						AppContext.showToast(getString(R.string.network_request_error));
						showOpenFailed();
					}

					@Override
					public void onSuccess(ResponseInfo<String> arg0) {
						// 获取返回的json字符串
						LogUtils.c("requstSuc,reply: "
								+ arg0.result);
						if (!StringUtil.isEmpty(arg0.result)) {
							Response response = JSON
									.parseObject(arg0.result,
											Response.class);
							// A succflag of 1 passes the data on to the card; any other header is
							// turned into a toast by ErrorMessages and ends in open-failed.
							if (response.getHeader().getSuccflag() == 1) {
								executeOrderInstruction(JSON.toJSONString(response
										.getData()));
							} else {
								AppContext.showToast(ErrorMessages.getMessage(
										response.getHeader(),
										NFCHlhtActivity.this));
								showOpenFailed();
							}
						} else {
							AppContext.showToast(getString(R.string.server_data_error));
							showOpenFailed();
						}
					}
				});
	}

	/**
	 * Final card step: SW1 61 or 90 counts as success, and no follow-up fetch is made here.
	 */
	private void transceiveApdu(final ByteString command) {
		try {
			LogUtils.a("NFC send :"
					+ command.hex());
			ByteString response = ByteString.of(isoDep
					.transceive(command.toByteArray()));
			LogUtils.a("NFC receive :"
					+ response.hex());
			if (response.size() >= 2) {
				ByteString sw = response.substring(response.size() - 2,
						response.size() - 1);
				if ("61".equals(sw.hex()) || "90".equals(sw.hex())) {
					showOpenSuccess();
				} else {
					showReadError();
				}
			} else {
				showReadError();
			}
		} catch (IOException e) {
			showConnectionError();
			e.printStackTrace();
		}
	}

	/**
	 * 点击后发送选择应用apdu
	 */
	public void sendSelectApplet() {
		// First step of the opening chain; a good reply leads to readCardNumber.
		try {
			LogUtils.a("NFC send :"
					+ ByteString.of(ApduCommands.SELECT_APP).hex());
			ByteString response = ByteString.of(isoDep
					.transceive(ApduCommands.SELECT_APP));
			LogUtils.a("NFC receive :"
					+ response.hex());
			if (response.size() >= 2) {
				ByteString sw = response.substring(response.size() - 2,
						response.size() - 1);
				if ("61".equals(sw.hex()) || "90".equals(sw.hex())) {
					readCardNumber();
				} else {
					showReadError();
				}
			} else {
				showReadError();
			}
		} catch (IOException e) {
			showConnectionError();
			e.printStackTrace();
		}
	}

	/**
	 * 发送读卡命令
	 */
	public void readCardNumber() {
		// Stores the card number from the direct 90 payload, or from the follow-up fetch after
		// 61xx; both paths then go on to readCardInfoApdu.
		try {
			LogUtils.a("NFC send :"
					+ ByteString.of(ApduCommands.READ_CARD_NO).hex());
			ByteString response = ByteString.of(isoDep
					.transceive(ApduCommands.READ_CARD_NO));
			LogUtils.a("NFC receive :"
					+ response.hex());

			if (response.size() >= 2) {
				ByteString sw = response.substring(response.size() - 2,
						response.size() - 1);
				if ("61".equals(sw.hex()) || "90".equals(sw.hex())) {
					if ("90".equals(sw.hex())) {
						ByteString cardNoBytes = response.substring(0,
								response.size() - 2); // 卡号
						cardNo = cardNoBytes.hex();
					} else {
						// 拿到61xx,取剩余响应数据
						ByteString dynamicAPDU = response.substring(
								response.size() - 1, response.size());
						String getResCmd = ByteString.of(ApduCommands.GET_RESPONSE_PREFIX)
								.hex() + dynamicAPDU.hex();
						ByteString recv = ByteString.of(isoDep
								.transceive(ApduHexCodec.hexToBytes(getResCmd)));
						ByteString cardNoBytes = recv.substring(0,
								recv.size() - 2); // 卡号
						cardNo = cardNoBytes.hex();
					}
					readCardInfoApdu();
				} else {
					showReadError();
				}
			} else {
				showReadError();
			}
		} catch (IOException e) {
			showConnectionError();
			e.printStackTrace();
		}
	}

	/**
	 * 发送取随机数的命令
	 */
	public void readCardInfoApdu() {
		// Fetches the card random with the same 90 and 61xx handling and hands the payload to
		// submitRandomIfOnline.
		try {
			LogUtils.a("NFC send :"
					+ ByteString.of(ApduCommands.GET_RANDOM).hex());
			ByteString response = ByteString.of(isoDep
					.transceive(ApduCommands.GET_RANDOM));
			LogUtils.a("NFC receive :"
					+ response.hex());

			if (response.size() >= 2) {
				ByteString sw = response.substring(response.size() - 2,
						response.size() - 1);
				if ("61".equals(sw.hex()) || "90".equals(sw.hex())) {
					if ("90".equals(sw.hex())) {
						ByteString respInfo = response.substring(0,
								response.size() - 2); // 随机数
						submitRandomIfOnline(respInfo);
					} else {
						// 拿到61xx,取剩余响应数据
						ByteString dymicAPDU = response.substring(
								response.size() - 1, response.size());
						String getResCmd = ByteString.of(ApduCommands.GET_RESPONSE_PREFIX)
								.hex() + dymicAPDU.hex();
						ByteString recv = ByteString.of(isoDep
								.transceive(ApduHexCodec.hexToBytes(getResCmd)));
						ByteString respInfo = recv.substring(0,
								recv.size() - 2); // 随机数
						submitRandomIfOnline(respInfo);
					}
				} else {
					showReadError();
				}
			} else {
				showReadError();
			}
		} catch (IOException e) {
			showConnectionError();
			e.printStackTrace();
		}
	}

	/**
	 * Only ACTION_TECH_DISCOVERED with a tag extra goes further; the new tag's IsoDep replaces the
	 * field before either chain starts.
	 */
	@Override
	public void onNewIntent(Intent intent) {
		LogUtils.a("nfc has recieve intent ");
		showRetryPrompt();
		if (intent == null) {
			return;
		}
		if (NfcAdapter.ACTION_TECH_DISCOVERED.equals(intent.getAction())) {
			Tag tag1 = (Tag) intent
					.getParcelableExtra(NfcAdapter.EXTRA_TAG);
			if (tag1 != null) {
				LogUtils.a(Arrays.toString(tag1
						.getTechList()));
				isoDep = IsoDep.get(tag1);
				if (isOpening) {
					connectAndOpen();
				} else {
					connectAndSendStart();
				}
			}
		}
	}

	/**
	 * Foreground dispatch is turned off while paused, and the current tag connection is closed.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		if (nfcAdapter != null)
			nfcAdapter.disableForegroundDispatch(this);
		if (isoDep != null) {
			try {
				isoDep.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * A missing or disabled adapter shows a toast and finishes the activity; otherwise the
	 * put-card prompt shows and matching tags are routed to onNewIntent.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		if (nfcAdapter == null) {
			AppContext.showToast("该机型不支持NFC！");
			finish();
		} else {
			if (!nfcAdapter.isEnabled()) {
				AppContext.showToast("请先前往设置打开NFC功能！");
				finish();
			} else {
				loadingLayout.setVisibility(View.VISIBLE);
				messageText.setText(R.string.nfc_status_put_card);
				if (nfcAdapter != null)
					nfcAdapter.enableForegroundDispatch(this, pendingIntent,
							techFilters, techLists);
			}
		}
	}

}
