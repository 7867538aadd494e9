/*
 * Checks NFC availability and reads an IsoDep card by sending a list of hex APDU commands in
 * order. readNFc opens the connection when the first command is one of two configured codes, then
 * sends each command through catchNfcResult, which hex-encodes the command, transmits it with
 * transmitAPDU and checks the status word. A response counts as a success only if it ends in 9000.
 * Every failure comes back as NfcData(false), usually with a toast shown.
 */
package com.jalnono.citizencardapp.utils.nfc;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.nfc.tech.IsoDep;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.cosw.nfcsdk.NfcException;
import com.jalnono.citizencardapp.base.BaseConst;
import com.jalnono.citizencardapp.base.Myapplication;
import com.jalnono.citizencardapp.utils.log.ToastUtils;

import java.io.IOException;

/**
 * NFC读取卡片
 */

public class NfcReadUtil {

    public static final String NfcRead = "NFC_READ";
    /**
     * Created eagerly. The class holds no per-read state, so one shared instance is enough.
     */
    private static final NfcReadUtil singleTonInstance = new NfcReadUtil();

    public static NfcReadUtil getInstance() {
        return singleTonInstance;
    }

    // 检测该设备是否支持NFC以及NFC是否已开启
    public boolean checkPhoneNfc(final Activity context) {
        // A null adapter means the device has no NFC hardware.
        if (Myapplication.nfcAdapter == null) {
            ToastUtils.showShortToast("您的设备无NFC功能，无法读卡");
            return false;
        }
        if (!Myapplication.nfcAdapter.isEnabled()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage("        该功能需要开启NFC功能，请前往手机设置中开启NFC功能。");
            builder.setTitle("提示");
            // 跳转到NFC设置页面
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                    Intent intent = new Intent(Settings.ACTION_NFC_SETTINGS);
                    context.startActivity(intent);
                }
            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.create().show();
            // Returns false at once, whatever the user picks in the dialog, so the caller must
            // check again after the user comes back from settings.
            return false;
        }
        return true;
    }

    //依次发送APDU指令读取卡片数据
    public NfcData readNFc(String[] nfcValues, IsoDep nfcDep) {
        try {
            // Null or empty input returns a failure without any toast.
            if (nfcValues == null || nfcValues.length == 0) {
                return new NfcData(false);
            }
            if (nfcDep == null) {
                ToastUtils.showShortToast("请将卡片紧贴在手机背部");
                return new NfcData(false);
            }
            //首条指令为特定指令时需先建立nfc通道
            String flagValue = nfcValues[0];
            // Any other first command assumes the tag is already connected. If it is not,
            // transmitAPDU returns null and the read fails.
            if (flagValue.equals(BaseConst.nfcJtcode) || flagValue.equals(BaseConst.nfcEdcode)) {
                //建立nfc通道
                short connectNfcState = connectNfc(nfcDep);
                if (connectNfcState == 1) {
                    ToastUtils.showShortToast("请将卡片紧贴在手机背部");
                    return new NfcData(false);
                }
            }
            // The single-command branch gives the same result as the loop running zero times.
            if (nfcValues.length == 1) {
                return catchNfcResult(nfcDep, nfcValues[0]);
            } else {
                // Every command but the last must succeed, and only the last response is returned.
                // Example: with three commands, 0 and 1 are checked and the NfcData for command 2
                // is the result.
                for (int i = 0; i < nfcValues.length - 1; i++) {
                    NfcData nfcData = catchNfcResult(nfcDep, nfcValues[i]);
                    if (!nfcData.isSuccess()) {
                        return new NfcData(false);
                    }
                }
                return catchNfcResult(nfcDep, nfcValues[nfcValues.length - 1]);
            }
        } catch (Exception e) {
            ToastUtils.showShortToast("读取卡片信息失败，请重新贴卡");
            Log.e(NfcRead, "readNfc：" + e.toString());
            return new NfcData(false);
        }
    }

    /**
     * 连接NFC
     *
     * @return 0:连接成功;1:连接失败
     */
    private short connectNfc(IsoDep mNfc) {
        try {
            // An open connection is closed first so that connect() starts a fresh session.
            if (mNfc.isConnected()) {
                mNfc.close();
            }
            mNfc.connect();
            String connectTrap = "连接指令";
            Log.e("nfc_adu", connectTrap);
            return 0;
        } catch (IOException e) {
            e.printStackTrace();
            return 1;
        }
    }

    //发送APDU指令,判断返回结果是否是成功
    private NfcData catchNfcResult(IsoDep mNfc, String pdu) {
        try {

            String readResult;
            Log.d("nfc_adu", "SND：" + pdu);
            // A null response, from a tag that is not connected or from an IOException, becomes a
            // null hex string, and TextUtils.isEmpty then treats it as a failure.
            readResult = TransCodeUtils.byteArrayToHexString(transmitAPDU(mNfc, TransCodeUtils.hexStringToByteArray(pdu)));
            Log.d("nfc_adu", "RCV：" + readResult);
            //返回结果以9000结尾表示成功
            if (!TextUtils.isEmpty(readResult) && readResult.endsWith("9000")) {
                return new NfcData(true, readResult);
            } else {
                // These commands fail silently, without a toast.
                if (pdu.equals(BaseConst.nfcJtcode) || pdu.startsWith("00B2")) {
                    return new NfcData(false);
                } else {
                    ToastUtils.showShortToast("读取卡片信息失败，请重新贴卡");
                    return new NfcData(false);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showShortToast("读取卡片信息失败，请重新贴卡");
            return new NfcData(false);
        }
    }

    private byte[] transmitAPDU(IsoDep mNfc, byte[] sendBytes) throws NfcException {
        byte[] receiveBytes = null;
        try {
            // Returns null rather than throwing when the tag is not connected or the transfer
            // fails.
            if (mNfc != null && mNfc.isConnected()) {
                receiveBytes = mNfc.transceive(sendBytes);
            }
        } catch (IOException e) {
            e.printStackTrace();
            Log.e(NfcRead, "transmitAPDU：" + e.toString());
        }
        return receiveBytes;
    }
}
