/*
 * Reads a contactless card's balance and card data over ISO-DEP and shows them. Foreground
 * dispatch, enabled in onResume, delivers the tag to onNewIntent, which wraps it as IsoDep and
 * calls readCard; the subclass runs readCard in the background. readCard connects and starts a
 * chain, selectCard to readBalance to readCardInfo, where each step sends one APDU and moves on
 * only when the first status byte is 61 or 90; the connection closes after the whole chain.
 * Display changes go through the show and hide methods, which the subclass posts to the UI thread;
 * the loading overlay is hidden only after the card info is shown.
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
import android.os.Parcelable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.util.LogUtils;
import com.jalnono.citizencardapp.AppContext;
import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.base.BaseActivity;
import com.jalnono.citizencardapp.util.nfc.ApduCommands;
import com.jalnono.citizencardapp.util.nfc.ApduHexCodec;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.Arrays;

import okio.ByteString;

import org.androidannotations.annotations.UiThread;

/**
 * 描述：余额查询
 */
public class NFCBalanceQActivity extends BaseActivity {
    private NfcAdapter nfcAdapter;
    /**
     * Static and shared by all instances; initNfc replaces it each time it runs.
     */
    static IntentFilter[] intentFilters;
    static String[][] techLists;
    private PendingIntent pendingIntent;

    protected TextView balanceText;

    protected TextView cardInfoText;

    protected RelativeLayout loadingLayout;

    protected TextView statusText;

    protected TextView titleText;

    protected ImageView loadingImage;

    /**
     * Taken from loadingImage in initViews and started there.
     */
    private AnimationDrawable loadingAnimation;

    /**
     * Replaced for each tag that arrives; readCard connects and closes this object.
     */
    private IsoDep isoDep = null;
    private Tag tag = null;


    public void initViews() {
        titleText.setText("余额查询");
        // The overlay is visible from the start, showing the waiting-for-card message until a read
        // finishes.
        loadingLayout.setVisibility(View.VISIBLE);
        statusText.setText(R.string.loading_read_card);

        // The image's drawable must be an AnimationDrawable, or this cast throws.
        loadingAnimation = (AnimationDrawable) loadingImage.getDrawable();

        loadingAnimation.start();
    }

    /**
     * 初始化NFC读卡事件
     */
    public void initNfc() {
        nfcAdapter = NfcAdapter.getDefaultAdapter(this);
        intentFilters = new IntentFilter[]{new IntentFilter(
                NfcAdapter.ACTION_TECH_DISCOVERED),};
        techLists = new String[][]{new String[]{IsoDep.class.getName(),
                NfcA.class.getName()},};
        pendingIntent = PendingIntent.getActivity(this, 0, new Intent(this,
                this.getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), PendingIntent.FLAG_MUTABLE);
    }

    /**
     * 选择卡
     */
    private void selectCard() {
        ByteString value;
        try {
            LogUtils.a("NFC send :" + ByteString.of(ApduCommands.SELECT_CARD).hex());
            value = ByteString.of(isoDep.transceive(ApduCommands.SELECT_CARD));
            LogUtils.a("NFC receive :" + value.hex());
            // A reply shorter than two bytes cannot hold the status word and is treated as a card
            // error.
            if (value.size() >= 2) {
                // Takes only the first status byte (SW1): a reply ending 90 00 gives "90", and one
                // ending 61 12 gives "61". Under ISO 7816-4, 61 means more data is waiting and 90
                // means success; SW2 is not examined.
                ByteString flag = value.substring(value.size() - 2, value.size() - 1);
                if ("61".equals(flag.hex()) || "90".equals(flag.hex())) {
                    // Still inside the connection opened by readCard, which closes it only after
                    // this whole chain returns.
                    readBalance();
                } else {
                    showCardError();
                }
            } else {
                showCardError();
            }
        } catch (IOException e) {
            // An IOException, for example from a tag that has left the field, shows the read error
            // instead of the card error.
            showReadError();
            e.printStackTrace();
        }
    }

    /**
     * 读取余额
     */
    private void readBalance() {
        ByteString value;

        try {
            LogUtils.a("NFC send :" + ByteString.of(ApduCommands.READ_BALANCE).hex());
            value = ByteString.of(isoDep.transceive(ApduCommands.READ_BALANCE));
            LogUtils.a("NFC receive :" + value.hex());
            // Same status rule as selectCard: at least two bytes, and SW1 must be 61 or 90.
            if (value.size() >= 2) {
                ByteString flag = value.substring(value.size() - 2, value.size() - 1);
                if ("61".equals(flag.hex()) || "90".equals(flag.hex())) {
                    if ("90".equals(flag.hex())) {
                        //正常获取返回数据
                        showBalance(value.substring(0, value.size() - 2));
                    } else {
                        //61xx：用GET RESPONSE取回剩余数据
                        ByteString size = value.substring(value.size() - 1, value.size());
                        // The GET RESPONSE command is built by appending SW2, the waiting byte
                        // count, to the command's hex. A reply ending 61 04 appends "04", and the
                        // hex is then decoded back to bytes.
                        String getResCmd = ByteString.of(ApduCommands.GET_RESPONSE).hex() + size.hex();
                        // The last two bytes of this second reply are stripped as the status word
                        // before display.
                        value = ByteString.of(isoDep.transceive(ApduHexCodec.hexToBytes(getResCmd)));
                        showBalance(value.substring(0, value.size() - 2));
                    }
                    //读取卡信息
                    readCardInfo();
                } else {
                    // Any other SW1 stops the chain, so card info is not read.
                    showCardError();
                }
            } else {
                showCardError();
            }
        } catch (IOException e) {
            showReadError();
            e.printStackTrace();
        }
    }

    /**
     * 读取卡信息
     */
    private void readCardInfo() {
        ByteString value;
        try {
            LogUtils.a("NFC send :" + ByteString.of(ApduCommands.READ_CARD_INFO).hex());
            value = ByteString.of(isoDep.transceive(ApduCommands.READ_CARD_INFO));
            LogUtils.a("NFC receive :" + value.hex());
            // Same status checks and GET RESPONSE handling as readBalance, applied to the
            // card-info command.
            if (value.size() >= 2) {
                ByteString flag = value.substring(value.size() - 2, value.size() - 1);
                if ("61".equals(flag.hex()) || "90".equals(flag.hex())) {
                    if ("90".equals(flag.hex())) {
                        //正常获取返回数据
                        showCardInfo(value.substring(0, value.size() - 2));
                    } else {
                        //61xx：用GET RESPONSE取回剩余数据
                        ByteString size = value.substring(value.size() - 1, value.size());
                        String getResCmd = ByteString.of(ApduCommands.GET_RESPONSE).hex() + size.hex();
                        value = ByteString.of(isoDep.transceive(ApduHexCodec.hexToBytes(getResCmd)));
                        // Card data from the follow-up reply, minus its two status bytes.
                        showCardInfo(value.substring(0, value.size() - 2));
                    }
                    //处理信息成功,隐藏加载界面
                    hideLoadingLayout();
                } else {
                    // The overlay stays visible with the card-error message, so the balance shown
                    // earlier stays covered.
                    showCardError();
                }
            } else {
                showCardError();
            }
        } catch (IOException e) {
            showReadError();
            e.printStackTrace();
        }
    }

    /**
     * 显示余额
     * @param balance
     */
    @UiThread
    public void showBalance(ByteString balance) {
        // The balance bytes are read as one unsigned big-endian hex number in cents: for example
        // 000003E8 gives 1000 cents, which displays as "10.00".
        String  balanceHex= balance.hex();
       // Radix 16; an empty value, or one above 7FFFFFFF, throws NumberFormatException.
       int balanceInt= Integer.parseInt(balanceHex, 16);
        BigDecimal balanceCents = new BigDecimal(balanceInt);
        // Dividing by 100 always gives an exact decimal, so no rounding mode is needed here.
        BigDecimal balanceYuan =balanceCents .divide(new BigDecimal(100));
        // Fixes two decimals so that 5 cents shows "0.05" and 1000 cents shows "10.00" rather than
        // "10".
        BigDecimal standradDiv = balanceYuan.setScale(2, BigDecimal.ROUND_HALF_EVEN);
        balanceText.setText(standradDiv.toString());

    }

    /**
     * 显示卡信息
     * @param cardInfo
     */
    @UiThread
    public void showCardInfo(ByteString cardInfo) {
        // The card data is shown as raw lowercase hex, with no field parsing.
        cardInfoText.setText(cardInfo.hex());
    }

    /**
     * 连接卡片并读卡
     */
    public void readCard() {
        // IsoDep.get returns null for tags without ISO-DEP; then nothing is read and the overlay
        // keeps its current message.
        if(null!=isoDep){
            try {
                // connect and transceive block, which is why the subclass runs this method off the
                // main thread.
                isoDep.connect();
                if (isoDep.isConnected()) {
                    selectCard();
                } else {
                    showReadError();
                }
            } catch (IOException e) {
                showReadError();
                e.printStackTrace();
            } finally{
                try {
                    isoDep.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 隐藏加载状态
     */
    @UiThread
    public void hideLoadingLayout() {
        // The only path here is a successful readCardInfo.
        loadingLayout.setVisibility(View.GONE);
    }

    /**
     * 显示读卡错误
     */
    @UiThread
    public void showReadError() {
        // Shown for connection and transceive failures; the overlay comes back over any earlier
        // result.
        loadingLayout.setVisibility(View.VISIBLE);
        statusText.setText(R.string.read_nfc_error);
    }

    /**
     * 显示卡片响应错误
     */
    @UiThread
    public void showCardError(){
        // Shown when a reply is too short or its SW1 is neither 61 nor 90.
        loadingLayout.setVisibility(View.VISIBLE);
        statusText.setText(R.string.uidreaderror);
    }

    /**
     * 监听接收NFC意图事件
     * @param intent
     */
    @Override
    public void onNewIntent(Intent intent) {
        LogUtils.a("nfc has recieve intent ");
        // Runs on the main thread before the read starts, so the overlay switches to the reading
        // message at once.
        loadingLayout.setVisibility(View.VISIBLE);
        statusText.setText(R.string.loading_read_uid);
        if (intent != null) {
            if (NfcAdapter.ACTION_TECH_DISCOVERED.equals(intent.getAction())) {
                Parcelable p = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
                if (p != null) {
                    Tag tag = (Tag) p;
                    LogUtils.a(Arrays.toString(tag.getTechList()));
                    // Each new tag replaces the stored IsoDep before readCard uses it.
                    isoDep = IsoDep.get((tag));
                    readCard();
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // With no adapter, or with NFC switched off, the screen shows a toast and closes instead
        // of waiting for a card.
        if (nfcAdapter == null) {
            AppContext.showLongToast("该机型不支持NFC！");
            finish();
        } else if (!nfcAdapter.isEnabled()) {
            AppContext.showLongToast("请先前往设置打开NFC功能！");
            finish();
        } else {
            // Each resume shows the overlay again with the waiting message, which covers the last
            // result until the next read succeeds.
            loadingLayout.setVisibility(View.VISIBLE);
            statusText.setText(R.string.loading_read_card);
            if (nfcAdapter != null) {
                nfcAdapter.enableForegroundDispatch(this, pendingIntent, intentFilters,
                        techLists);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Turns off the dispatch enabled in onResume; null only when the device has no adapter.
        if (nfcAdapter != null) {
            nfcAdapter.disableForegroundDispatch(this);
        }
    }
}
