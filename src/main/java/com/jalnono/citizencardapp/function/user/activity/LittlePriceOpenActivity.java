/*
 * Screen with two amount inputs, etxt_dbje and etxt_drje, whose submit button is enabled only
 * while both fields hold text. One TextWatcher is shared by both fields. After any edit it
 * re-reads both lengths and shows each field's companion text view only while that field is
 * non-empty.
 */
package com.jalnono.citizencardapp.function.user.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.base.BaseActivity;
import com.jalnono.citizencardapp.widght.ToolBar;

public class LittlePriceOpenActivity extends BaseActivity {

    @BindView(R.id.tool_bar)
    ToolBar mToolBar;
    @BindView(R.id.tool_bar_left_img)
    ImageView tool_bar_left_img;
    @BindView(R.id.etxt_dbje)
    EditText etxt_dbje;
    @BindView(R.id.etxt_drje)
    EditText etxt_drje;
    @BindView(R.id.little_openupdate)
    Button little_openupdate;
    @BindView(R.id.txt_bottomdol)
    TextView txt_bottomdol;
    @BindView(R.id.txt_topdol)
    TextView txt_topdol;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_little_price_open;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    @Override
    protected void init() {
        mToolBar.setTitle("小额免密金额设置");
        mToolBar.setBackImage();
        mToolBar.back(this);
        // Starts disabled because both fields begin empty; only the watcher turns it on.
        little_openupdate.setEnabled(false);
        etxt_dbje.addTextChangedListener(mTextWacher);
        etxt_drje.addTextChangedListener(mTextWacher);
    }

    /**
     * Declared below init, but as a field initializer it is assigned before any lifecycle method
     * runs, so init never registers null.
     */
    TextWatcher mTextWacher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The watcher does not care which field changed and reads both. For example, etxt_dbje
            // "50" with etxt_drje empty shows txt_topdol, hides txt_bottomdol and leaves the
            // button disabled.
            if (etxt_dbje.length() > 0) {
                txt_topdol.setVisibility(View.VISIBLE);
            } else {
                txt_topdol.setVisibility(View.GONE);
            }
            if (etxt_drje.length() > 0) {
                txt_bottomdol.setVisibility(View.VISIBLE);
            } else {
                txt_bottomdol.setVisibility(View.GONE);
            }
            little_openupdate.setEnabled((etxt_drje.length() > 0) && (etxt_dbje.length() > 0));


        }
    };


    @OnClick(R.id.little_openupdate)
    public void onViewClicked(View view) {
        switch (view.getId()) {

        }
    }
}
