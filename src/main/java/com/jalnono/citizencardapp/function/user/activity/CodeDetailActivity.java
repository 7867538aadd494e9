/*
 * Shows the content extra as a full-screen QR code at maximum brightness and closes when tapped.
 * onCreate sets the window up before setContentView, binds views, then calls init, which draws a
 * 300dp square code. Type "3" draws through NewQRcodeUtils with no logo; any other type, including
 * a missing one, embeds the app logo through EncodingUtils.
 */
package com.jalnono.citizencardapp.function.user.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.utils.DipUtils;
import com.jalnono.citizencardapp.utils.NewQRcodeUtils;
import com.jalnono.citizencardapp.utils.zxingcore.EncodingUtils;

public class CodeDetailActivity extends AppCompatActivity {
    @BindView(R.id.img_ewmscode)
    ImageView codeIv;
    Bitmap bitmap;
    String qr_code,type;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Window window = getWindow();//屏幕亮度调到最大
        WindowManager.LayoutParams lp = window.getAttributes();
        // 1.0f is full brightness and applies only to this activity's window.
        lp.screenBrightness = 1.0f;
        window.setAttributes(lp);
        setContentView(R.layout.activity_code_detail);
        ButterKnife.bind(this);
        init();
    }

    protected void init() {
        type = getIntent().getStringExtra("type");
        qr_code = getIntent().getStringExtra("content");
        // Comparing from the literal sends a null type to the logo branch instead of throwing.
        if ("3".equals(type)){
            codeIv.setImageBitmap(
                    NewQRcodeUtils.createImage2(2,qr_code,  DipUtils.dip2px(this,300),  DipUtils.dip2px(this,300),null));
        }else {//带logo的二维码
            bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.logo);
            codeIv.setImageBitmap(
                    EncodingUtils.createQRCode(qr_code,  DipUtils.dip2px(this,300),  DipUtils.dip2px(this,300),bitmap,"00"));
        }
    }
    @OnClick(R.id.rootView)
    public void click(View view){
        switch (view.getId()){
            case R.id.rootView:
                // The whole root view is the tap target, so a tap anywhere on it dismisses the
                // screen.
                finish();
                break;
        }
    }
}
