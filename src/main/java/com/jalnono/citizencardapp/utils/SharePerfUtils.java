/*
 * Persists app data as JSON strings or primitive values in a private SharedPreferences file named
 * "jh_pref_name". Typed model accessors go through putModel and getModel, which use Gson to
 * convert between objects and stored strings. For the user detail model, cert_no and mobile are
 * RSA-encrypted on a Gson copy before saving and decrypted after loading, but only while
 * Config.dec_key is non-empty. Writes use apply, so they reach disk asynchronously. Missing keys
 * give null for models, an empty set for sets, and false or zero for primitives.
 */
package com.jalnono.citizencardapp.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.jalnono.citizencardapp.base.BaseConst;
import com.jalnono.citizencardapp.encodeutils.RSAUtils;
import com.jalnono.citizencardapp.function.user.entity.resp.UserDetailMessageResp;
import com.jalnono.citizencardapp.function.user.entity.resp.UserKeyBean;
import com.jalnono.citizencardapp.main_function.main_bean.AC43Resp;
import com.jalnono.citizencardapp.main_function.main_bean.UserSm2Bean;

import java.lang.reflect.Type;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SharePerfUtils {

    /**
     * This returns null when nothing is stored under USER_BEAN, because getModel parses a null
     * string.
     */
    public static UserKeyBean getUserKeyBean(Context context) {
        return getModel(context, BaseConst.KEY.USER_BEAN, UserKeyBean.class);
    }

    public static void setUserkeyBean(Context context, UserKeyBean userKeyBean) {
        putModel(context, BaseConst.KEY.USER_BEAN, userKeyBean);
    }

    public static UserDetailMessageResp getUserDetailBean(Context context) {
        UserDetailMessageResp model = getModel(context, "user_detail_bean", UserDetailMessageResp.class);
        // cert_no and mobile are encrypted on save and decrypted on read only while Config.dec_key
        // is non-empty, so both sides must see the same setting. Null fields stay null. A
        // decryption failure is only logged, and the model comes back with the fields as stored.
        if (!TextUtils.isEmpty(Config.dec_key)) {
            // When nothing is stored, model is null and the field access throws inside this try;
            // the exception is caught and null is returned.
            try {
                // The fields are decrypted one after another with a fixed key string, so if
                // cert_no fails, mobile is left as stored.
                if (model.cert_no != null) model.cert_no = RSAUtils.decrypt2(model.cert_no, "MIICdQIBADANBgkqhkiG9w0BAQEFAASCAl8wggJbAgCVQyIYXCUDmw7xtpI6m31+NnoJQDph9nIOHeQeuZmu84DvK/8tWqWKiTo64BGhfAbAlO87S+lY/Kemf0GUe0a8p7CAvMQzBSMXHDZbwUMwmDoGwtQZjbJcX/q5zl6JmDCY7ULr9D1knVqI9uq9fZzevzSbmxxLZ7EMZcfaOUg0h4OmcmHLZoQYUGXGxKUG3GNTn0jrK+cVk2h0d+AoH+8LKoIRu7JPG/uqN/XeovhOFvFNXq5Tjjv/aHiAnX4SFJTsPli7skCMziQSQOf8xJCdtimpCDexpnhwKWZjttZAj+l/01UEluqRkTlW1qsyalvInRwLAOCK12C1enflctLn/1/0CRoXwmI8+TuoMHXXEQv9FN1SsjQGJdQMH6bg1RmXtBdEVoGVnu1h9EkEpe2wFaR39MpVZRt5yBhqg0cOC3MwhaUtnRDvh27DTbyP768COYJKBM6wRdd95TEku8nbJDlqqLzmW/4FU7vPtPUNYVDgzGW9MzbL0Oibc0Fh6OhGqgfjNwAD0N7Ta2dPO5gWlkHJUbRen52HkMjmdD9wMRw6Rf1z7Azav1qnK97pS5eSJOiQ748EIlqUmNfJYYO3joqCL/lTlCiF48bJK4DKtFRr0WZQFmIwsZkW4Qy3+yP7bOzkCi6JA/fFKEKGUniTjADgiFD1+doBGLdHqWN5SxO3NPcJOrUa0ZUJRDc28X2DpuSNKro/YrLaSKaG4GtUpbweTjyAO3jTwZCqpDgeCOrO/kwv63/iIW02C+wNLAtTH8vfLwuSAU+yFJ13HvghaH6rOQwZ0LA0");
                if (model.mobile != null) model.mobile = RSAUtils.decrypt2(model.mobile, "MIICdQIBADANBgkqhkiG9w0BAQEFAASCAl8wggJbAgCVQyIYXCUDmw7xtpI6m31+NnoJQDph9nIOHeQeuZmu84DvK/8tWqWKiTo64BGhfAbAlO87S+lY/Kemf0GUe0a8p7CAvMQzBSMXHDZbwUMwmDoGwtQZjbJcX/q5zl6JmDCY7ULr9D1knVqI9uq9fZzevzSbmxxLZ7EMZcfaOUg0h4OmcmHLZoQYUGXGxKUG3GNTn0jrK+cVk2h0d+AoH+8LKoIRu7JPG/uqN/XeovhOFvFNXq5Tjjv/aHiAnX4SFJTsPli7skCMziQSQOf8xJCdtimpCDexpnhwKWZjttZAj+l/01UEluqRkTlW1qsyalvInRwLAOCK12C1enflctLn/1/0CRoXwmI8+TuoMHXXEQv9FN1SsjQGJdQMH6bg1RmXtBdEVoGVnu1h9EkEpe2wFaR39MpVZRt5yBhqg0cOC3MwhaUtnRDvh27DTbyP768COYJKBM6wRdd95TEku8nbJDlqqLzmW/4FU7vPtPUNYVDgzGW9MzbL0Oibc0Fh6OhGqgfjNwAD0N7Ta2dPO5gWlkHJUbRen52HkMjmdD9wMRw6Rf1z7Azav1qnK97pS5eSJOiQ748EIlqUmNfJYYO3joqCL/lTlCiF48bJK4DKtFRr0WZQFmIwsZkW4Qy3+yP7bOzkCi6JA/fFKEKGUniTjADgiFD1+doBGLdHqWN5SxO3NPcJOrUa0ZUJRDc28X2DpuSNKro/YrLaSKaG4GtUpbweTjyAO3jTwZCqpDgeCOrO/kwv63/iIW02C+wNLAtTH8vfLwuSAU+yFJ13HvghaH6rOQwZ0LA0");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return model;
    }

    public static void setUserDetailBean(Context context, UserDetailMessageResp userDetail) {
        // A copy is encrypted and saved, so the caller's object keeps cert_no and mobile in plain
        // text. Null fields stay null. A failure is logged, and the copy is then saved with both
        // cert_no and mobile cleared.
        userDetail = new Gson().fromJson(new Gson().toJson(userDetail), UserDetailMessageResp.class);
        // A null argument makes the copy null as well, so encryption is skipped and the JSON
        // "null" is stored, which reads back as null.
        if (userDetail != null && !TextUtils.isEmpty(Config.dec_key)) {
            String certNo = null;
            String mobile = null;
            try {
                // getBytes uses the platform default charset, and each field is encrypted on its
                // own with a fixed public key string.
                if (userDetail.cert_no != null) certNo = RSAUtils.encrypt2ByPublicKey(userDetail.cert_no.getBytes(),
                        "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQC10LovLrYxd3eOvjXHwjVo5O7WECKAWoQZKdORMRP96yXy141K+txhIbUMC3We9wfskPx3ncewV4u4O8+0grlTnlUSxlmCHLmV5ISamJ5AgcaRsFv2tXrvDaRlENU0JNiOn6A3Au38vZycmpIEcm57UkvDjgYppCE8vL9koqsDgQIDAQAB");
                if (userDetail.mobile != null) mobile = RSAUtils.encrypt2ByPublicKey(userDetail.mobile.getBytes(),
                        "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQC10LovLrYxd3eOvjXHwjVo5O7WECKAWoQZKdORMRP96yXy141K+txhIbUMC3We9wfskPx3ncewV4u4O8+0grlTnlUSxlmCHLmV5ISamJ5AgcaRsFv2tXrvDaRlENU0JNiOn6A3Au38vZycmpIEcm57UkvDjgYppCE8vL9koqsDgQIDAQAB");
            } catch (Exception e) {
                e.printStackTrace();
                // If either field fails, both are cleared, even one that had already been
                // encrypted.
                certNo = null;
                mobile = null;
            }
            userDetail.cert_no = certNo;
            userDetail.mobile = mobile;
        }
        // The same key is read by getUserDetailBean, so the two methods must stay in step on the
        // name and on the Config.dec_key setting.
        putModel(context, "user_detail_bean", userDetail);
    }

    public static UserSm2Bean getUserSm2Key(Context context) {
        // This gives null when no value was ever saved under USERSM2KEY.
        UserSm2Bean userSm2Bean = getModel(context, BaseConst.KEY.USERSM2KEY, UserSm2Bean.class);
        return userSm2Bean;
    }

    public static void setUserSm2Key(Context context, UserSm2Bean userSm2Bean) {
        putModel(context, BaseConst.KEY.USERSM2KEY, userSm2Bean);
    }

    public static AC43Resp getQrCodeSeed(Context context) {
        // This gives null when no seed was ever saved under BUSCODESEED.
        return getModel(context, BaseConst.KEY.BUSCODESEED, AC43Resp.class);
    }

    public static void setQrCodeSeed(Context context, AC43Resp bean) {
        putModel(context, BaseConst.KEY.BUSCODESEED, bean);
    }

    /********************************保存基本数据类型  开始********************************/
    private static SharedPreferences getSharePrefInstance(Context context) {
        // Every typed accessor and helper below shares this one file, apart from
        // SharePerenceUntil, which uses its own.
        return context.getSharedPreferences("jh_pref_name", Context.MODE_PRIVATE);
    }

    public static void putString(Context context, String key, String val) {
        // apply queues the write and returns at once; a read in the same process sees the new
        // value straight away.
        getSharePrefInstance(context).edit().putString(key, val).apply();
    }

    public static String getString(Context context, String key) {
        // The null default is what lets getModel, getList and getSet detect a missing key.
        return getSharePrefInstance(context).getString(key, null);
    }

    public static void putBoolean(Context context, String key, boolean val) {
        getSharePrefInstance(context).edit().putBoolean(key, val).apply();
    }

    public static boolean getBoolean(Context context, String key) {
        // A stored false cannot be told apart from a missing key, and the same holds for zero in
        // getInt, getFloat and getLong.
        return getSharePrefInstance(context).getBoolean(key, false);
    }

    public static void putInt(Context context, String key, int val) {

        getSharePrefInstance(context).edit().putInt(key, val).apply();
    }

    public static int getInt(Context context, String key) {
        return getSharePrefInstance(context).getInt(key, 0);
    }

    public static void putFloat(Context context, String key, float val) {
        getSharePrefInstance(context).edit().putFloat(key, val).apply();
    }

    public static float getFloat(Context context, String key) {
        return getSharePrefInstance(context).getFloat(key, 0f);
    }

    public static void putLong(Context context, String key, long val) {
        getSharePrefInstance(context).edit().putLong(key, val).apply();
    }

    public static long getLong(Context context, String key) {
        return getSharePrefInstance(context).getLong(key, 0);
    }

    /********************************保存基本数据类型 结束********************************/



    //保存数据的方法，将对象转为json后保存
    public static <T> void putModel(Context context, String key, T t) {
        // A null object is saved as the JSON text "null".
        putString(context, key, new Gson().toJson(t));
    }

    //获取数据的方法,给一个key值，获取指定的json，并且根据type 解析成 对相应的对象。
    public static <T> T getModel(Context context, String key, Type type) {
        String json = getString(context, key);
        // A missing key gives a null string, and Gson returns null for it. Stored JSON that does
        // not match the type makes Gson throw to the caller.
        return new Gson().fromJson(json, type);
    }

    //保存数据的方法，将列表转为json后保存
    public static <T> void putList(Context context, String key, List<T> list) {
        putString(context, key, new Gson().toJson(list));
    }

    //获取数据的方法,给一个key值，获取指定的json，并且根据type 解析成 对相应的对象。
    public static <T> T getList(Context context, String key, Type type) {
        String json = getString(context, key);
        // The caller must pass the full generic list type, since the return type T is not tied to
        // List.
        return new Gson().fromJson(json, type);
    }

    //保存数据的方法，将集合转为json后保存
    public static <T> void putSet(Context context, String key, Set<T> set) {
        putString(context, key, new Gson().toJson(set));
    }

    //获取数据的方法,给一个key值，获取指定的json，并且根据type 解析成 对相应的对象，不存在时返回空集合。
    public static <T> Set<T> getSet(Context context, String key, Type type) {
        String json = getString(context, key);
        Set<T> re = new Gson().fromJson(json, type);
        // A missing key or a stored "null" gives a new empty HashSet in place of null.
        if (re == null) {
            re = new HashSet<T>();
        }
        return re;
    }

    public static void remove(Context context, String key) {
        // Unlike the other methods, a null context here is ignored rather than causing an
        // exception.
        if (context == null) return;
        getSharePrefInstance(context).edit().remove(key).apply();
    }

    //清除所有数据
    public static void clearPref(Context context) {
        // This clears only "jh_pref_name"; values in SharePerenceUntil's "userInfo" file remain.
        getSharePrefInstance(context).edit().clear().apply();
    }

}
