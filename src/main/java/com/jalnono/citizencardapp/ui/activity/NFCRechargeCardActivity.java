/*
 * Reads a card number from a contactless card over ISO-DEP, stores it in the app cache and closes
 * the screen. initNfc prepares foreground dispatch, onResume enables it so a tapped tag arrives in
 * onNewIntent, and onPause disables it. onNewIntent wraps the tag as IsoDep and calls readCard,
 * which connects and runs a chain of APDUs: SELECT, then the read command, then GET RESPONSE when
 * the card answers 61xx. The shared isoDep field holds the current tag, and readCard closes it
 * only after the whole chain returns. The show* methods and onCardRead carry @UiThread because the
 * chain may run off the main thread.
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

import com.lidroid.xutils.util.c;
import com.jalnono.citizencardapp.AppContext;
import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.base.BaseActivity;
import com.jalnono.citizencardapp.util.nfc.ApduCommands;
import com.jalnono.citizencardapp.util.nfc.ApduHexCodec;

import java.io.IOException;
import java.util.Arrays;

import okio.ByteString;

import org.androidannotations.annotations.UiThread;

public class NFCRechargeCardActivity extends BaseActivity {

    private NfcAdapter nfcAdapter;

    private PendingIntent pendingIntent;

    private IsoDep isoDep = null;//支持ISO–DEP (ISO 14443-4)协议的标签

    private Tag tag = null;//表示一个被动tag（卡）

    private AnimationDrawable frameAnimation;

    protected ImageView loadingImage;
    protected RelativeLayout loadingLayout;
    protected TextView statusText;
    protected TextView titleText;

    /**
     * Key under which onCardRead stores the hex card data through putCacheMonth.
     */
    public String cacheKey = "CARD6601";

    public void initNfc() {
        nfcAdapter = NfcAdapter.getDefaultAdapter(this);
        // Only ACTION_TECH_DISCOVERED intents are dispatched to this activity while it is in
        // front; the static techFilters and techLists are overwritten by every instance that runs
        // initNfc.
        techFilters = new IntentFilter[]{
                new IntentFilter(NfcAdapter.ACTION_TECH_DISCOVERED)
        };

        // A tag matches only if it supports every tech in the inner array, here both IsoDep and
        // NfcA.
        techLists = new String[][]{
                new String[]{
                        IsoDep.class.getName(),
                        NfcA.class.getName()
                }
        };
        // SINGLE_TOP delivers the tag intent to this running instance through onNewIntent instead
        // of starting a new one; FLAG_MUTABLE lets the system add the tag extras to the intent.
        pendingIntent = PendingIntent.getActivity(
                this,
                0,
                new Intent(this, getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), PendingIntent.FLAG_MUTABLE);
    }

    public void showReadingState() {
        titleText.setText("NFC读取市民卡号");
        loadingLayout.setVisibility(View.VISIBLE);
        statusText.setText(R.string.nfc_front);
        // Assumes the layout gives loadingImage an AnimationDrawable, and must run only after the
        // view fields are bound.
        frameAnimation = (AnimationDrawable) loadingImage.getDrawable();
        frameAnimation.start();
    }

    /**
     * With no tag yet (isoDep null) nothing happens; every failure path inside ends in
     * showReadFailed or showCardError.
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
            }
            finally {
                try {
                    isoDep.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @UiThread()
    public void hideLoading(){
        loadingLayout.setVisibility(View.GONE);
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
            // c.a receives the command hex before each exchange and the reply hex after it.
            c.a("NFC send :" + ByteString.of(ApduCommands.SELECT_COMMAND).hex());
            ByteString byteString = ByteString.of(isoDep.transceive(ApduCommands.SELECT_COMMAND));
            c.a("NFC receive :" + byteString.hex());
            if(byteString.size() >= 2) {
                // A reply ends with the two status bytes SW1 SW2, and this keeps only SW1; for a
                // 4-byte reply 6F 00 90 00, substring(2, 3) gives 90.
                byteString = byteString.substring(byteString.size() - 2, byteString.size() - 1);
                // SW1 61 (more data waiting) or 90 (success) counts as accepted; any other SW1, or
                // a reply shorter than two bytes, shows the card error.
                if("61".equals(byteString.hex()) || "90".equals(byteString.hex())){
                    sendReadCommand();
                }
                else showCardError();
            }else showCardError();
        } catch (IOException e) {
            showReadFailed();
            e.printStackTrace();
        }
    }

    /**
     * On success onCardRead receives the reply data without its status bytes, and hideLoading is
     * queued after it.
     */
    private void sendReadCommand() {
        try {
            c.a("NFC send :" + ByteString.of(ApduCommands.READ_CARD_COMMAND).hex());
            ByteString byteString = ByteString.of(isoDep.transceive(ApduCommands.READ_CARD_COMMAND));
            c.a("NFC receive :" + byteString.hex());
            if(byteString.size() >= 2) {
                ByteString status = byteString.substring(byteString.size() - 2, byteString.size() - 1);
                if("61".equals(status.hex()) || "90".equals(status.hex())){
                    // 90 means the data is complete in this reply; 61 means the card holds more
                    // that must be fetched.
                    if("90".equals(status.hex())){
                        onCardRead(byteString.substring(0, byteString.size() - 2));
                    }else{
                        // 61xx：用GET RESPONSE取回剩余数据，长度为最后一个字节
                        ByteString remaining = byteString.substring(byteString.size() - 1, byteString.size());
                        // Builds GET RESPONSE as the prefix bytes followed by the length the card
                        // reported; for a reply ending 61 1C the appended hex is "1c".
                        String ins = ByteString.of(ApduCommands.GET_RESPONSE_PREFIX).hex() + remaining.hex();
                        byteString = ByteString.of(isoDep.transceive(ApduHexCodec.hexToBytes(ins)));
                        // The second reply must also be at least two bytes long with SW1 90;
                        // anything else shows the card error and returns before hideLoading.
                        if(byteString.size() < 2 || !"90".equals(byteString.substring(byteString.size() - 2, byteString.size() - 1).hex())){
                            showCardError();
                            return;
                        }
                        onCardRead(byteString.substring(0, byteString.size() - 2));
                    }
                    hideLoading();
                }
                else showCardError();
            }else showCardError();
        } catch (IOException e) {
            showReadFailed();
            e.printStackTrace();
        }
    }

    /**
     * Storing the data and calling finish here ends the activity after one successful read.
     */
    @UiThread()
    public void onCardRead(ByteString byteString){
        AppContext.getInstance().putCacheMonth(cacheKey, byteString.hex());
        finish();
    }

    @Override
    public void onNewIntent(Intent intent) {
        c.a("nfc has recieve intent ");
        loadingLayout.setVisibility(View.VISIBLE);
        statusText.setText(R.string.nfc_recieve_intent);
        // An intent of another action, or one without a tag extra, leaves the status text shown
        // but starts no read.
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
     * Foreground dispatch is switched off while paused, pairing with the enableForegroundDispatch
     * call in onResume.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (nfcAdapter != null)
            nfcAdapter.disableForegroundDispatch(this);
    }

    /**
     * Missing NFC hardware or NFC turned off closes the activity with a toast; otherwise dispatch
     * is enabled again each time the activity returns to the front.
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
