/*
 * Shows the message centre screen: init sets up the toolbar with its title and back button, then
 * attaches an Adapter_Message to a vertical list. Nothing here passes data into the adapter, so
 * whatever rows appear come from Adapter_Message itself.
 */
package com.jalnono.citizencardapp.main_function.main_activity;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.base.BaseActivity;
import com.jalnono.citizencardapp.main_function.main_adapter.Adapter_Message;
import com.jalnono.citizencardapp.widght.ToolBar;

public class MessageinfoActivity extends BaseActivity {
    @BindView(R.id.tool_bar)
    ToolBar mToolBar;
    @BindView(R.id.tool_bar_left_img)
    ImageView tool_bar_left_img;
    @BindView(R.id.rec_message)
    RecyclerView rec_message;

    @Override
    protected void init() {
        mToolBar.setTitle("消息中心");
        mToolBar.setBackImage();
        mToolBar.back(this);
        tool_bar_left_img.setVisibility(View.VISIBLE);
        inilisner();
    }

    /**
     * Needs rec_message to be bound already, which holds because init calls this after view
     * binding.
     */
    private void inilisner() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rec_message.setLayoutManager(manager);
        rec_message.setAdapter(new Adapter_Message());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_messageinfo;
    }
}
