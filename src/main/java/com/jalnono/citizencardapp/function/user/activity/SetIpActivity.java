/*
 * Lets the user point the app at a different server. Tapping the confirm button reads the IP and
 * port fields, builds a base URL from them, stores it through SharePerenceUntil.setIP, confirms
 * with a toast and closes the screen. The fields are filled in by the generated binding before
 * init runs.
 */
package com.jalnono.citizencardapp.function.user.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.base.BaseActivity;
import com.jalnono.citizencardapp.utils.SharePerenceUntil;
import com.jalnono.citizencardapp.utils.log.LogUtils;
import com.jalnono.citizencardapp.utils.log.ToastUtils;

public class SetIpActivity extends BaseActivity {
    @BindView(R.id.et_ip)
    EditText ipEt;
    @BindView(R.id.et_port)
    EditText portEt;
    @BindView(R.id.btn_sure)
    Button button;
    String ip,port,newIp;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_ip;
    }

    @Override
    protected void init() {
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.e("TAG","点击了-----");
                // Both values are trimmed, so input made only of spaces counts as empty and is
                // rejected below.
                ip = ipEt.getText().toString().trim();
                port = portEt.getText().toString().trim();
                if (ip.isEmpty() || port.isEmpty()) {
                    ToastUtils.showToast(SetIpActivity.this,"请输入IP和端口");
                    return;
                }
                newIp = "http://"+ip+":"+port+"/interf/frontEnd/";
                SharePerenceUntil.setIP(newIp);
                ToastUtils.showToast(SetIpActivity.this,"已切换至："+ip+":"+port);
                finish();
            }
        });
    }
}
