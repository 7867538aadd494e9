/*
 * Shows a guide before wallet recharge with two buttons. One opens a guide video in an external
 * player. The other continues to NfcWalletChargeActivity and closes the guide. If the checkbox is
 * ticked when the user continues, the nfc_gudie preference is saved as true. NfcActivity reads
 * that preference to skip this screen on later visits.
 */
package com.jalnono.citizencardapp.nfc.nfc_activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.BindView;
import butterknife.OnClick;

import com.intcreator.commmon.android.util.ActivityUtils;
import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.base.BaseActivity;
import com.jalnono.citizencardapp.utils.SharePerfUtils;
import com.jalnono.citizencardapp.widght.ToolBar;

public class NfcChargeGuideActivity extends BaseActivity {

    @BindView(R.id.tool_bar)
    public ToolBar toolBar;
    @BindView(R.id.select)
    public AppCompatCheckBox select;
    @BindView(R.id.but)
    public Button but;
    @BindView(R.id.but1)
    public Button but1;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_nfc_guide;
    }

    @Override
    protected void init() {
        toolBar.setTitle("钱包充值");
        toolBar.setBackImage();
        toolBar.back(this);
        setBarColor(R.color.white);
    }

    @OnClick({R.id.but, R.id.but1})
    public void onBindClick(View view) {
        switch (view.getId()) {
            case R.id.but:
                // Opening the video depends on an installed app that handles ACTION_VIEW for a
                // video type. If none does, startActivity throws ActivityNotFoundException.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                Uri uri = Uri.parse("https://cdn.example/app/video/guide.mp4");
                intent.setDataAndType(uri, "video/*");
                startActivity(intent);
                break;
            case R.id.but1:
                // An unticked box leaves the stored preference as it was, because this code only
                // ever writes true.
                if (select.isChecked()) {
                    SharePerfUtils.putBoolean(NfcChargeGuideActivity.this, "nfc_gudie", true);
                }
                ActivityUtils.startActivity(NfcWalletChargeActivity.class);
                finish();
                break;
            default:
                break;
        }
    }
}
