/*
 * Holds static tables that pair bank codes with bank names and certificate codes with names, a
 * settings store backed by a Properties file, and a lookup for the text of a failed response. The
 * settings instance loads the file once when built, and each set or remove rewrites the whole
 * file. getMessage prefers a string resource named after the error code, then the server's
 * message, then a generic string.
 */
package com.jalnono.citizencardapp;

import android.content.Context;

import com.jalnono.citizencardapp.bean.http.response.ResponseHeader;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * 服务端错误信息、银行和证件类型表，以及应用设置的保存（Properties文件）
 */
public class ErrorMessages {

    /**
     * 银行代码（bank_type）和银行名称，顺序对应；与提现申请页的银行表相同
     */
    public static final List<String> bankCodes = Collections.unmodifiableList(Arrays.asList(
            "1001", "1002", "1003", "1004", "1005", "1006", "1007", "1008"));
    /**
     * Indices match bankCodes, so the two lists must keep the same length and order; the static
     * block pairs them by index.
     */
    public static final List<String> bankNames = Collections.unmodifiableList(Arrays.asList(
            "中国工商银行", "中国农业银行", "中国建设银行", "中国银行", "交通银行", "温州银行", "浙江省农信联社", "中国邮政储蓄银行"));

    /**
     * 银行代码 → 银行名称
     */
    public static final Map<String, String> codeMap;

    static {
        // LinkedHashMap keeps codeMap iterating in bankCodes order.
        Map<String, String> map = new LinkedHashMap<String, String>();
        for (int i = 0; i < bankCodes.size(); i++) {
            map.put(bankCodes.get(i), bankNames.get(i));
        }
        codeMap = Collections.unmodifiableMap(map);
    }

    /**
     * 证件类型代码（cert_type）和名称，顺序对应
     */
    public static final List<String> certCodes = Collections.unmodifiableList(Arrays.asList("1"));
    public static final List<String> certNames = Collections.unmodifiableList(Arrays.asList("身份证"));

    private static final String SETTINGS_FILE = "config";

    private static ErrorMessages instance;

    private final Context app;

    private final File file;

    private final Properties properties = new Properties();

    private ErrorMessages(Context context) {
        app = context;
        // kept in its own folder (app_config), which DataCleaner.cleanAppData leaves alone
        file = new File(context.getDir("config", Context.MODE_PRIVATE), SETTINGS_FILE);
        if (file.exists()) {
            try (FileInputStream in = new FileInputStream(file)) {
                // A read failure leaves the properties empty, and the next save then writes only
                // the values set afterwards.
                properties.load(in);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static synchronized ErrorMessages getInstance(Context context) {
        Context app = context.getApplicationContext() == null ? context : context.getApplicationContext();
        // A call with a different application context replaces the instance, which reloads from
        // the file.
        if (instance == null || instance.app != app) {
            instance = new ErrorMessages(app);
        }
        return instance;
    }

    public synchronized String get(String key) {
        return properties.getProperty(key);
    }

    /**
     * A null value removes the key.
     */
    public synchronized void set(String key, String value) {
        if (value == null) {
            properties.remove(key);
        } else {
            properties.setProperty(key, value);
        }
        save();
    }

    public synchronized void remove(String... keys) {
        for (String key : keys) {
            properties.remove(key);
        }
        save();
    }

    /**
     * A copy is returned, so callers change the stored settings only through set and remove.
     */
    public synchronized Properties getProperties() {
        Properties copy = new Properties();
        copy.putAll(properties);
        return copy;
    }

    private void save() {
        try (FileOutputStream out = new FileOutputStream(file)) {
            // store writes every key, so each change rewrites the whole file; a failure is only
            // printed, leaving memory ahead of the file.
            properties.store(out, null);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 失败应答的提示文字：错误码有对应的文字资源（rsp_error_code_&lt;code&gt;）时用它，否则用服务端返回的errormsg
     */
    public static String getMessage(ResponseHeader header, Context context) {
        if (header == null) {
            return context.getString(R.string.tip_serverdata_error);
        }
        String code = header.getErrorcode();
        if (code != null && code.length() > 0) {
            // Error code E05, for example, looks up rsp_error_code_E05; getIdentifier returns 0
            // when no such string exists, and the lookup falls through.
            int id = context.getResources().getIdentifier("rsp_error_code_" + code, "string", context.getPackageName());
            if (id != 0) {
                return context.getString(id);
            }
        }
        if (header.getErrormsg() != null && header.getErrormsg().length() > 0) {
            return header.getErrormsg();
        }
        return context.getString(R.string.tip_servererror);
    }

    public static String getErrorMessage(ResponseHeader header, Context context) {
        // Gives the same result as getMessage.
        return getMessage(header, context);
    }
}
