// Stand-in for Umeng share's WeChat callback screen (com.umeng.socialize.weixin.view), which no registry serves. It
// receives WeChat's replies to a share; no WeChat client runs here, so it has no reply to read and closes.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
