// Stand-in for Umeng push's connection layer (ACCS): keeps each connection's settings by tag; no connection is
// opened, as there is no push server here.
package com.taobao.accs;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ACCSClient {

    static final Map<String, AccsClientConfig> CONFIGS = new ConcurrentHashMap<>();

    public static void init(Context context, AccsClientConfig config) {
        CONFIGS.put(config.tag, config);
    }
}
