/*
 * Shows the result after a successful card opening. The first button returns result 1102, which
 * makes LibraryCodeActivity fetch a new QR code. The second button goes back to the home screen by
 * closing other activities except the main one, choosing CareVersionMainActivity when
 * isCareVersion() is true.
 */
package com.jalnono.citizencardapp.function.library;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalnono.citizencardapp.CareVersionMainActivity;
import com.jalnono.citizencardapp.MainActivity;
import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.base.BaseActivity;
import com.jalnono.citizencardapp.utils.ActivityManagerUtil;
import com.jalnono.citizencardapp.widght.ToolBar;

/**
 * 图书馆开通结果
 */
public class LibraryResultActivity extends BaseActivity {

    @BindView(R.id.tool_bar)
    ToolBar toolBar;
    @BindView(R.id.but1)
    Button but1;
    @BindView(R.id.but2)
    Button but2;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_library_result;
    }


    @Override
    protected void init() {
        // Sets the title and wires the toolbar's back control to finish this screen.
        toolBar.setTitle("读书证开通结果");
        toolBar.setBackImage();
        toolBar.back(this);
    }

    @OnClick({R.id.but1, R.id.but2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.but1:
                // The result code must match the 1102 check in
                // LibraryCodeActivity.onActivityResult.
                setResult(1102, new Intent());
                finish();
                break;
            case R.id.but2:
                // Leaves this screen open; finishOtherActivity is relied on to close everything
                // except the chosen main activity.
                if (isCareVersion()) {
                    ActivityManagerUtil.getAppManager().finishOtherActivity(CareVersionMainActivity.class);
                } else {
                    ActivityManagerUtil.getAppManager().finishOtherActivity(MainActivity.class);
                }

                break;
        }
    }
}
