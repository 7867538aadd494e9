/*
 * Shows the phone model lookup screen, with makers in a left list and the models of the chosen
 * maker in a right list. init sets up the tool bar, InitView builds both adapters, and then
 * QueryMobile posts a QueryMobileReq and fills the lists from the reply. Clicking a maker switches
 * the right list to that maker's sonList. The two RecyclerViews are also exposed through
 * interface_model.
 */
package com.jalnono.citizencardapp.nfc.nfc_activity;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.base.BaseActivity;
import com.jalnono.citizencardapp.nfc.NFCResponsibility;
import com.jalnono.citizencardapp.nfc.entity.req.QueryMobileReq;
import com.jalnono.citizencardapp.nfc.entity.resp.QueryMobileResp;
import com.jalnono.citizencardapp.nfc.nfc_bean.MobileBean;
import com.jalnono.citizencardapp.nfc.nfc_interface.interface_model;
import com.jalnono.citizencardapp.rxjavaUtils.responsably.BaseResponsably;
import com.jalnono.citizencardapp.utils.Utilss;
import com.jalnono.citizencardapp.widght.RecyclerViewDivider;
import com.jalnono.citizencardapp.widght.ToolBar;
import com.jalnono.citizencardapp.widght.rvadapter.CommonRecyclerAdapter;
import com.jalnono.citizencardapp.widght.rvadapter.CommonRecyclerHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 说明：机型查询
 */
public class ModelSerchActivity extends BaseActivity implements interface_model {

    @BindView(R.id.rec_serchleft)
    RecyclerView mrec_serchleft;
    @BindView(R.id.rec_serchright)
    RecyclerView mrec_serchright;
    @BindView(R.id.tool_bar_left_img)
    ImageView tool_bar_left_img;
    @BindView(R.id.tool_bar)
    ToolBar mToolBar;

    /**
     * Both adapters are built in InitView and must exist before any click or query callback runs,
     * since those call setData on them.
     */
    private CommonRecyclerAdapter leftAdapter,rightAdapter;
    /**
     * The query result replaces this whole list; the left adapter gets the new list instead of
     * having this one refilled.
     */
    private List<MobileBean> makers;
    private List<String> models;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_model_serch;
    }

    /**
     * InitView must run before QueryMobile, because the query callback uses leftAdapter and
     * rightAdapter.
     */
    @Override
    protected void init() {
        mToolBar.setTitle("机型查询");
        mToolBar.setBackImage();
        mToolBar.back(this);
        tool_bar_left_img.setVisibility(View.VISIBLE);
        InitView();
        QueryMobile();
    }

    private void InitView() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mrec_serchleft.setLayoutManager(layoutManager);
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(this);
        mrec_serchright.setLayoutManager(layoutManager1);

        // models starts empty, so the right pane shows nothing until the query fills it or a left
        // entry is clicked.
        makers  = new ArrayList<>();
        models  = new ArrayList<>();
        leftAdapter = new CommonRecyclerAdapter<MobileBean>(this, makers, R.layout.rec_modelleft) {
            @Override
            public void convert(CommonRecyclerHolder recyclerHolder, MobileBean itemData) {
                recyclerHolder.setText(R.id.txt_modelleft,itemData.name);
                recyclerHolder.setImageUrl(R.id.img_modelleft,itemData.icon);
            }
        };
        // rightAdapter is read only when a click arrives, and by then the line below has assigned
        // it.
        leftAdapter.setItemClickListener(new CommonRecyclerAdapter.RecyclerViewItemClickListener<MobileBean>(){
            @Override
            public void recyclerViewItemClick(View view, int position, MobileBean itemData) {
                // Rebinds models to the clicked maker's sonList and passes it to the right
                // adapter; the left list does not change.
                models = itemData.sonList;
                rightAdapter.setData(models);
                rightAdapter.notifyDataSetChanged();
            }
        });

        rightAdapter = new CommonRecyclerAdapter<String>(this, models ,R.layout.rec_modelright) {
            @Override
            public void convert(CommonRecyclerHolder recyclerHolder, String itemData) {
                recyclerHolder.setText(R.id.tv_mobile,itemData);
            }
        };

        mrec_serchleft.addItemDecoration(new RecyclerViewDivider(this));
        mrec_serchleft.setAdapter(leftAdapter);
        mrec_serchright.addItemDecoration(new RecyclerViewDivider(this));
        mrec_serchright.setAdapter(rightAdapter);

    }

    /**
     * 机型查询
     */
    private void QueryMobile() {
        showProgressDialog();
        // The request is sent empty; no session fields or mobile_kind are set here.
        QueryMobileReq req = new QueryMobileReq();
        NFCResponsibility.getInstance(this).QueryMobile(req, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object obj) {
                // obj is turned back into text and parsed by Gson into QueryMobileResp.
                QueryMobileResp resp = new Gson().fromJson(obj.toString(),QueryMobileResp.class);
                // Result "0" means success, "999996" sends the user to log in again, and any other
                // code shows the server's msg.
                if (resp.result.equals("0")) {
                    makers = resp.list;
                    leftAdapter.setData(makers);
                    // Skips a null or empty list. Otherwise the first maker's models are
                    // preselected; for example, a list [A with sonList [a1, a2], B] shows a1 and
                    // a2 on the right.
                    if (makers != null && !makers.isEmpty()) {
                        rightAdapter.setData(makers.get(0).sonList);
                    }
                    mrec_serchleft.getAdapter().notifyDataSetChanged();
                }else if (resp.result.equals("999996")) {
                    Utilss.Relogin(ModelSerchActivity.this);
                }else {
                    showToast(resp.msg);
                }
                // The dialog is hidden for every result code, after the lists are updated.
                hideProgressDialog();
            }
            @Override
            public void onError(String error) {
                // An error only dismisses the dialog; its text is not shown.
                hideProgressDialog();

            }
        });
    }

    /**
     * These getters satisfy interface_model and give other code the two lists.
     */
    @Override
    public RecyclerView getmodelleft() {
        return mrec_serchleft;
    }

    @Override
    public RecyclerView getmodelright() {
        return mrec_serchright;
    }
}
