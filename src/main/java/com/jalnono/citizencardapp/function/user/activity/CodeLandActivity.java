/*
 * Shows the content extra as a full-screen landscape barcode at maximum brightness, prints the
 * number below it in groups of four, and closes on tap. onCreate prepares the window, binds views
 * and calls init to draw. onResume and onConfigurationChanged both push the orientation back to
 * landscape.
 */
package com.jalnono.citizencardapp.function.user.activity;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.utils.DisplayUtil;
import com.jalnono.citizencardapp.utils.QRcodeUtils;

public class CodeLandActivity extends AppCompatActivity {
    @BindView(R.id.iv_code)
    ImageView codeIv;
    @BindView(R.id.tv_number)
    TextView numberTv;
    @BindView(R.id.rootView)
    LinearLayout rootView;
    String code;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Window window = getWindow();//屏幕亮度调到最大
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.screenBrightness = 1.0f;
        window.setAttributes(lp);
        setContentView(R.layout.activity_code_land);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        code = getIntent().getStringExtra("content");
        // Width is the full screen width and height is a third of the screen height. Both are
        // measured once here in onCreate, before onResume requests landscape.
        Bitmap btp = QRcodeUtils.createBarcode(code, DisplayUtil.getScreenWidth(this), DisplayUtil.getScreenHeight(this) / 3, false);
        codeIv.setImageBitmap(btp);
        numberTv.setText(change(code));
    }
    @OnClick(R.id.rootView)
    public void click(View view){
        switch (view.getId()){
            case R.id.rootView:
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        // This runs on every resume, so returning from another screen re-applies landscape. The
        // guard skips the request when landscape is already set.
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        super.onResume();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // If the current configuration has turned portrait, landscape is requested again.
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            //竖屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    /**
     * 每4位之间插入空格
     */
    private String change(String s) {
        // Two spaces go before every index that is a positive multiple of 4. For example,
        // "1234567890" becomes "1234  5678  90", and an empty string stays empty.
        char[] ch = s.toCharArray();
        String spaced = "";
        for (int i = 0; i < ch.length; i++) {
            // The i > 0 test stops the result from starting with spaces.
            if (i % 4 == 0 && i > 0) {
                spaced += "  ";
            }
            spaced = spaced + ch[i];
        }
        return spaced;
    }
}
