/*
 * Builds secure input keyboards from the UnionSecurityKeyboard library and encrypts JSON into an
 * RSA envelope. Each Show* method constructs a keyboard with its own constructor arguments, gives
 * it a UnionCommonPINCrypto built from the same three class-level settings and the BaseConst.Pbk
 * key, and applies shared vibration, key colours and title. It then binds the keyboard to the
 * passed view and stores it in the static fullKeyboard field. UnionEncrypt is independent of the
 * keyboards and uses a different key, Config.Pbk1.
 */
package com.jalnono.citizencardapp.utils;

import android.app.Activity;
import android.view.View;

import cn.lanriza.custom.huarui.UnionSecurityWidget;
import cn.lanriza.keyboard.security.UnionCommonPINCrypto;
import cn.lanriza.keyboard.view.UnionKeyboardListener;
import cn.lanriza.keyboard.view.UnionSecurityKeyboard;

import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.base.BaseConst;

import java.util.Map;

public class UnionEncrypUtils {

    /**
     * These three values are passed unchanged to every UnionCommonPINCrypto this class creates.
     */
    static int algorithmType = 102;
    static int pinTypeLogin = 202;
    static int fillMode = 301;

    /**
     * Holds only the keyboard from the most recent Show* call; each call replaces it, whatever its
     * variant.
     */
    public static UnionSecurityKeyboard fullKeyboard;

    /**
     * 密文加内容加密
     *
     * @param activity
     * @return
     */
    public static UnionSecurityKeyboard ShowKeyboard(Activity activity, UnionKeyboardListener unionKeyboardLisetener, Object o) {
        // Compared with ShowNoScretKeyboard, this differs only in the fourth argument (6 instead
        // of 8) and the last argument (true instead of false).
        fullKeyboard = new UnionSecurityKeyboard(activity, 10, true, 6, unionKeyboardLisetener, true);
        UnionCommonPINCrypto unionCommonPINCrypto = new UnionCommonPINCrypto(
                algorithmType, BaseConst.Pbk, pinTypeLogin,
                fillMode);
        fullKeyboard.setCrypto(unionCommonPINCrypto);
        fullKeyboard.setVibrator(true);
        // The four colours are read from resources on every call, in the order black, black,
        // white, code_green, the same as in the other variants.
        fullKeyboard.setNumberBtnColor(activity.getResources().getColor(R.color.black), activity.getResources().getColor(R.color.black),
                activity.getResources().getColor(R.color.white), activity.getResources().getColor(R.color.code_green));
        fullKeyboard.setTitle("温州市民卡安全键盘");
        // o is cast to View, so passing any other type throws ClassCastException before the
        // keyboard is returned.
        fullKeyboard.bindEditView((View) o);
        return fullKeyboard;
    }

    /**
     * 不之加密内容加密的安全键盘
     *
     * @param activity
     * @return
     */
    public static UnionSecurityKeyboard ShowNoScretKeyboard(Activity activity, UnionKeyboardListener unionKeyboardLisetener, Object o) {
        // Same setup as ShowKeyboard apart from the fourth constructor argument (8) and the final
        // flag (false).
        fullKeyboard = new UnionSecurityKeyboard(activity, 10, true, 8, unionKeyboardLisetener, false);
        UnionCommonPINCrypto unionCommonPINCrypto = new UnionCommonPINCrypto(
                algorithmType, BaseConst.Pbk, pinTypeLogin,
                fillMode);
        fullKeyboard.setCrypto(unionCommonPINCrypto);
        fullKeyboard.setVibrator(true);
        fullKeyboard.setNumberBtnColor(activity.getResources().getColor(R.color.black), activity.getResources().getColor(R.color.black),
                activity.getResources().getColor(R.color.white), activity.getResources().getColor(R.color.code_green));
        fullKeyboard.setTitle("温州市民卡安全键盘");
        fullKeyboard.bindEditView((View) o);
        return fullKeyboard;
    }
    /**
     * 不加密内容加密
     *
     * @param activity
     * @return
     */
    public static UnionSecurityKeyboard ShowNoKeyboard(Activity activity, UnionKeyboardListener unionKeyboardLisetener, Object o) {
        // Uses the five-argument constructor with 0 as the second argument. It is also the only
        // variant that calls setCancelable(false) and setCanceledOnTouchOutside(false).
        fullKeyboard = new UnionSecurityKeyboard(activity, 0, true, 6, unionKeyboardLisetener);
        UnionCommonPINCrypto unionCommonPINCrypto = new UnionCommonPINCrypto(
                algorithmType, BaseConst.Pbk, pinTypeLogin,
                fillMode);
        fullKeyboard.setCrypto(unionCommonPINCrypto);
        fullKeyboard.setVibrator(true);
        fullKeyboard.setCancelable(false);
        fullKeyboard.setCanceledOnTouchOutside(false);
        fullKeyboard.setNumberBtnColor(activity.getResources().getColor(R.color.black), activity.getResources().getColor(R.color.black),
                activity.getResources().getColor(R.color.white), activity.getResources().getColor(R.color.code_green));
        fullKeyboard.setTitle("温州市民卡安全键盘");
        fullKeyboard.bindEditView((View) o);
        return fullKeyboard;
    }

    /**
     * 字母的安全键盘
     *
     * @param activity
     * @return
     */
    public static UnionSecurityKeyboard ShowPwdKeyboard(Activity activity, UnionKeyboardListener unionKeyboardLisetener, Object o) {
        // The only variant that passes false as the third argument, with 16 as the fourth.
        fullKeyboard = new UnionSecurityKeyboard(activity, 10, false, 16, unionKeyboardLisetener);
        UnionCommonPINCrypto unionCommonPINCrypto = new UnionCommonPINCrypto(
                algorithmType, BaseConst.Pbk, pinTypeLogin,
                fillMode);
        fullKeyboard.setCrypto(unionCommonPINCrypto);
        fullKeyboard.setVibrator(true);
        fullKeyboard.setNumberBtnColor(activity.getResources().getColor(R.color.black), activity.getResources().getColor(R.color.black),
                activity.getResources().getColor(R.color.white), activity.getResources().getColor(R.color.code_green));
        fullKeyboard.setTitle("温州市民卡安全键盘");
        fullKeyboard.bindEditView((View) o);
        return fullKeyboard;
    }

    public static String UnionEncrypt(String json) {
        // Encrypts with Config.Pbk1 rather than the BaseConst.Pbk key the keyboards use. The
        // result map is read for exactly two entries.
        Map resMap = UnionSecurityWidget.getRSAEnvelope(json, Config.Pbk1);
        String encryCode1 = (String) resMap.get("KeyCipher");
        String encryCode2 = (String) resMap.get("MessageCipher");
        // The key cipher comes first and the message cipher second, joined by an underscore, so
        // "K" and "M" become "K_M". A missing entry shows up as the text "null" in its place.
        return encryCode1 + "_" + encryCode2;
    }
}
