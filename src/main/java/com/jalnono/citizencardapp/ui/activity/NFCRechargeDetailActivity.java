/*
 * Reads up to ten recharge records from a contactless card over ISO-DEP and lists them. onResume
 * enables foreground dispatch, and onNewIntent takes the tag and calls readCard. readCard connects
 * and runs SELECT, then the detail command, then one READ RECORD per record number. Parsed records
 * collect in the shared wallets list, which readRecords clears first and showResult hands to the
 * adapter. readCard closes the tag after the whole chain returns, and the show* methods carry
 * @UiThread because the chain may run off the main thread.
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
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.util.c;
import com.jalnono.citizencardapp.AppContext;
import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.base.BaseActivity;
import com.jalnono.citizencardapp.bean.AccountWallet;
import com.jalnono.citizencardapp.ui.adapter.WalletAdapter;
import com.jalnono.citizencardapp.util.nfc.ApduCommands;

import java.io.IOException;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import okio.ByteString;

import org.androidannotations.annotations.UiThread;

public class NFCRechargeDetailActivity extends BaseActivity {

    private NfcAdapter nfcAdapter;

    private PendingIntent pendingIntent;

    private IsoDep isoDep = null;//支持ISO–DEP (ISO 14443-4)协议的标签

    private AnimationDrawable frameAnimation;

    private Tag tag = null;//表示一个被动tag（卡）

    ListView resultList;
    TextView emptyText;

    protected ImageView loadingImage;
    protected RelativeLayout loadingLayout;
    protected TextView statusText;
    protected TextView titleText;
    protected TextView hintText;

    WalletAdapter adapter;

    /**
     * Created in initNfc and null until then.
     */
    List<AccountWallet> wallets = null;

    public void initNfc() {
        // wallets is created here, so initNfc must run before any read.
        wallets = new LinkedList<>();
        nfcAdapter = NfcAdapter.getDefaultAdapter(this);
        // Only ACTION_TECH_DISCOVERED intents are dispatched while in front; these static arrays
        // are replaced by each instance that runs initNfc.
        techFilters = new IntentFilter[]{
                new IntentFilter(NfcAdapter.ACTION_TECH_DISCOVERED)
        };

        // A tag must support both IsoDep and NfcA to match this inner array.
        techLists = new String[][]{
                new String[]{
                        IsoDep.class.getName(),
                        NfcA.class.getName()
                }
        };
        // SINGLE_TOP routes the tag intent to onNewIntent of this instance; FLAG_MUTABLE lets the
        // system add the tag extras.
        pendingIntent = PendingIntent.getActivity(
                this,
                0,
                new Intent(this, getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), PendingIntent.FLAG_MUTABLE);
    }

    public void showReadingState() {
        titleText.setText("充值明细");
        hintText.setText("结果显示最近十条充值记录");
        loadingLayout.setVisibility(View.VISIBLE);
        statusText.setText(R.string.nfc_front);
        // adapter must already exist when this runs, since the list keeps the reference it is
        // given here.
        resultList.setAdapter(adapter);
        frameAnimation = (AnimationDrawable) loadingImage.getDrawable();
        frameAnimation.start();
    }

    /**
     * With no tag yet nothing happens; the finally block closes the tag only after the whole
     * record loop has finished.
     */
    public void readCard() {
        if (isoDep != null) {
            try {
                isoDep.connect();
                if (isoDep.isConnected()) {
                    sendSelectCommand();
                } else {
                    showReadFailed();
                }
            } catch (IOException e) {
                showReadFailed();
                e.printStackTrace();
            } finally {
                try {
                    isoDep.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * An empty list shows only the empty text; otherwise the adapter is cleared and refilled from
     * wallets.
     */
    @UiThread()
    public void showResult(){
        loadingLayout.setVisibility(View.GONE);
        if (wallets.size() == 0) {
            resultList.setVisibility(View.GONE);
            emptyText.setVisibility(View.VISIBLE);
        } else {
            adapter.clear();
            adapter.setData(wallets);
            resultList.setVisibility(View.VISIBLE);
            emptyText.setVisibility(View.GONE);
        }
    }

    @UiThread()
    public void showReadingNfc(){
        loadingLayout.setVisibility(View.VISIBLE);
        statusText.setText(R.string.nfc_recieve_intent);
    }

    @UiThread()
    public void showReadFailed(){
        loadingLayout.setVisibility(View.VISIBLE);
        statusText.setText(R.string.nfc_try_again);
    }

    @UiThread()
    public void showCardError(){
        loadingLayout.setVisibility(View.VISIBLE);
        statusText.setText(R.string.nfc_card_error);
    }

    private void sendSelectCommand() {
        try {
            c.a("NFC send :" + ByteString.of(ApduCommands.SELECT_COMMAND).hex());
            ByteString byteString = ByteString.of(isoDep.transceive(ApduCommands.SELECT_COMMAND));
            c.a("NFC receive :" + byteString.hex());
            if (byteString.size() >= 2) {
                // Keeps SW1 only: for a reply ending 90 00 this is the second-to-last byte, 90.
                byteString = byteString.substring(byteString.size() - 2, byteString.size() - 1);
                // SW1 61 or 90 continues; any other value, or a reply under two bytes, stops with
                // the card error.
                if ("61".equals(byteString.hex()) || "90".equals(byteString.hex())) {
                    sendReadRecordHeader();
                } else showCardError();
            } else showCardError();
        } catch (IOException e) {
            showReadFailed();
            e.printStackTrace();
        }
    }

    private void sendReadRecordHeader() {
        try {
            c.a("NFC send :" + ByteString.of(ApduCommands.READ_DETAIL_COMMAND).hex());
            ByteString byteString = ByteString.of(isoDep.transceive(ApduCommands.READ_DETAIL_COMMAND));
            c.a("NFC receive :" + byteString.hex());
            if (byteString.size() >= 2) {
                // The same SW1 check gates readRecords.
                byteString = byteString.substring(byteString.size() - 2, byteString.size() - 1);
                if ("61".equals(byteString.hex()) || "90".equals(byteString.hex())) {
                    readRecords();
                } else showCardError();
            } else showCardError();
        } catch (IOException e) {
            showReadFailed();
            e.printStackTrace();
        }
    }

    /**
     * success becomes false only on a short reply or an IOException, which already show their own
     * state; a record whose SW1 is not 90 just ends the loop, and the records read so far are
     * shown.
     */
    private void readRecords() {
        boolean success = true;
        wallets.clear();
        // Record numbers 1 to 10 inclusive.
        for (int i = 1; i <= 10; i++) {
            // READ RECORD，P1为记录号
            String ins = "00b2" + "0" + Integer.toHexString(i) + "0417";
            try {
                c.a("idx : " + i + " - NFC send :" + ins);
                ByteString byteString = ByteString.of(isoDep.transceive(ByteString.decodeHex(ins).toByteArray()));
                c.a("NFC receive :" + byteString.hex());
                if (byteString.size() >= 2) {
                    ByteString status = byteString.substring(byteString.size() - 2, byteString.size() - 1);
                    // Only SW1 90 yields a record; 61 here also ends the loop.
                    if ("90".equals(status.hex())) {
                        AccountWallet wallet = new AccountWallet();
                        // Bytes 5 to 8 are read as a big-endian hex amount: 00 00 01 F4 gives
                        // "000001f4", parsed as 500; values of 80000000 or more make parseInt
                        // throw NumberFormatException, which the IOException catch does not take.
                        wallet.setTotal_amount(String.valueOf(Integer.valueOf(Integer.parseInt(byteString.substring(5, 9).hex(), 16))));
                        // Byte 9 is kept as two hex characters.
                        wallet.setTrade_type(byteString.substring(9, 10).hex());
                        // Bytes 16 up to the status word become the date hex; with a full 23-byte
                        // body that is bytes 16 to 22, seven bytes.
                        wallet.setTrans_date(byteString.substring(16, byteString.size() - 2).hex());
                        wallets.add(wallet);
                    } else {
                        // 卡片未返回该记录，停止读取并显示已读到的记录
                        break;
                    }
                } else {
                    success = false;
                    showCardError();
                    break;
                }
            } catch (IOException e) {
                success = false;
                showReadFailed();
                e.printStackTrace();
                break;
            }
        }
        // showResult is skipped on failure so the error text stays visible.
        if (success) showResult();
    }

    @Override
    public void onNewIntent(Intent intent) {

        c.a("nfc has recieve intent ");
        // Posted to the main thread before the intent is checked, so the status changes even when
        // no tag follows.
        showReadingNfc();
        if (intent != null && NfcAdapter.ACTION_TECH_DISCOVERED.equals(intent.getAction())) {
            Parcelable parcelable = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
            if (parcelable != null) {
                Tag tag = (Tag) parcelable;
                c.a(Arrays.toString(tag.getTechList()));
                isoDep = IsoDep.get(tag);
                readCard();
            }
        }
    }

    /**
     * Foreground dispatch is switched off while paused, pairing with the call in onResume.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (nfcAdapter != null)
            nfcAdapter.disableForegroundDispatch(this);
    }

    /**
     * Missing or disabled NFC closes the screen with a toast; otherwise dispatch is enabled again
     * on each resume.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (nfcAdapter == null) {
            AppContext.showLongToast("该机型不支持NFC！");
            finish();
        } else if (!nfcAdapter.isEnabled()) {
            AppContext.showLongToast("请先前往设置打开NFC功能！");
            finish();
        } else {
            loadingLayout.setVisibility(View.VISIBLE);
            statusText.setText(R.string.nfc_front);
            if (nfcAdapter != null) {
                //在OnResume方法中调用的enableForegroundDispatch()使这个包含在这个方法中，在接收到一个NFC Tag的时候，我们的应用程序将会优先得到处理。
                nfcAdapter.enableForegroundDispatch(this, pendingIntent, techFilters, techLists);
            }
        }
    }

    /**
     * Static, so one set of filters is shared by all instances of this class.
     */
    static IntentFilter[] techFilters;
    static String[][] techLists;
}
