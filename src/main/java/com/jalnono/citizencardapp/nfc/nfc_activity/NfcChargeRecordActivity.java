/*
 * Shows the card transaction records passed in through the launching Intent under the key "list",
 * one row per record with its type, signed amount, date and a fixed success label. init sets up
 * the toolbar and binds a vertical RecyclerView to a CommonRecyclerAdapter over that list. It then
 * calls setEmptyView, so a null or empty list hides the header and the list and shows the
 * no-record text instead.
 */
package com.jalnono.citizencardapp.nfc.nfc_activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.base.BaseActivity;
import com.jalnono.citizencardapp.nfc.nfc_bean.NFCRecordBean;
import com.jalnono.citizencardapp.widght.ToolBar;
import com.jalnono.citizencardapp.widght.rvadapter.CommonRecyclerAdapter;
import com.jalnono.citizencardapp.widght.rvadapter.CommonRecyclerHolder;

import java.util.ArrayList;
import java.util.List;

public class NfcChargeRecordActivity extends BaseActivity {

    private RecyclerView mRvRecord;
    private TextView tvHead;
    private TextView tvNoRecord;
    /**
     * Holds whatever Serializable list the caller put in the Intent. It is null if that extra is
     * absent.
     */
    List<NFCRecordBean> list;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_nfc_charge_record;
    }

    @Override
    protected void init() {
        ToolBar toolbar = findViewById(R.id.tool_bar);
        tvHead = findViewById(R.id.tv_head);
        tvNoRecord = findViewById(R.id.tv_no_record);
        //初始化
        toolbar.setTitle("交易记录");
        toolbar.setBackImage();
        toolbar.back(this);

        mRvRecord = findViewById(R.id.rv_record);
        mRvRecord.setLayoutManager(new LinearLayoutManager(this));

        list = new ArrayList<>();

        // The unchecked cast expects the caller to have stored a List of NFCRecordBean. Both the
        // adapter and setEmptyView read this same reference.
        list = (List<NFCRecordBean>) getIntent().getSerializableExtra("list");

        CommonRecyclerAdapter<NFCRecordBean> mRecordAdapter = new CommonRecyclerAdapter<NFCRecordBean>(this,
                list, R.layout.item_nfc_deal_record) {
            @Override
            public void convert(CommonRecyclerHolder holder, NFCRecordBean chargeRecord) {

                holder.setText(R.id.tv_title, chargeRecord.getOrderType());
                // A recharge record ("充值") gets a plus sign, and a spend record ("消费") and any
                // other type get a minus sign. For example, an amount of 10 shows as +10元 for a
                // recharge and -10元 otherwise.
                if (chargeRecord.getOrderType().equals("充值")){
                    holder.setText(R.id.tv_money, "+" + chargeRecord.getOrderMoney() + "元");
                }else if(chargeRecord.getOrderType().equals("消费")){
                    holder.setText(R.id.tv_money, "-" + chargeRecord.getOrderMoney() + "元");
                }else {
                    holder.setText(R.id.tv_money, "-" + chargeRecord.getOrderMoney() + "元");
                }

                holder.setText(R.id.tv_date, chargeRecord.getOrderDate());
                // Every row shows the success text whatever the record holds.
                holder.setText(R.id.tv_result, "成功");
            }
        };


        mRvRecord.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mRvRecord.setAdapter(mRecordAdapter);
        // Visibility is decided once here, after the adapter is attached, and nothing in this
        // class re-runs it later.
        setEmptyView(list == null || list.isEmpty());
        mRecordAdapter.setItemClickListener(new CommonRecyclerAdapter.RecyclerViewItemClickListener<NFCRecordBean>() {
            @Override
            public void recyclerViewItemClick(View view, int position, NFCRecordBean data) {
            }
        });

    }

    //空数据时显示view
    private void setEmptyView(boolean isEmpty){
        // Toggles the header and list against the no-record text as a pair, so only one of the two
        // states is ever visible.
        if (isEmpty){
            tvHead.setVisibility(View.GONE);
            mRvRecord.setVisibility(View.GONE);
            tvNoRecord.setVisibility(View.VISIBLE);
        }else {
            tvHead.setVisibility(View.VISIBLE);
            mRvRecord.setVisibility(View.VISIBLE);
            tvNoRecord.setVisibility(View.GONE);
        }
    }
}
