/*
 * Takes a URL typed into a text field and, on confirm, opens JsWebActivity with that URL and a
 * fixed title. init installs the tap listener directly, while the annotated sure method has an
 * empty case.
 */
package com.jalnono.citizencardapp.main_function.main_activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.base.BaseActivity;

public class JsTestActivity extends BaseActivity {
    @BindView(R.id.edt_url)
    EditText urlEt;
    @BindView(R.id.btn_sure)
    TextView sureBt;

    String url;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_js_test;
    }

    @Override
    protected void init() {
        // setOnClickListener keeps only the latest listener, so this one and the binding's
        // listener on the same button replace each other, depending on which is set last.
        sureBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed but not checked, so an empty field still launches the page with an empty
                // url.
                url = urlEt.getText().toString().trim();

                Intent intent = new Intent(JsTestActivity.this, JsWebActivity.class);
                intent.putExtra("title","Test");
                intent.putExtra("url",url);
                startActivity(intent);
            }
        });
    }

    @OnClick(R.id.btn_sure)
    public void sure(View v) {
        switch (v.getId()) {
            case R.id.btn_sure:

                break;

        }
    }
}
