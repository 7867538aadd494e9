/*
 * Shows a two-column grid of service tiles for one of eight categories, chosen by the integer
 * "type" extra of the launching Intent, and sends tile taps to a handler for that category. init
 * sets up the toolbar and then calls initView, which reads the extra, sets the toolbar title and
 * banner image, and gives the RecyclerView an Adapter_WenCard built from the matching label and
 * icon arrays. Each adapter callback passes the tapped position to its category's handler.
 * Handlers that open a screen build an Intent and hand it to isReal, which checks the stored user
 * key and user details first.
 */
package com.jalnono.citizencardapp.socialService.soc_activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.base.BaseActivity;
import com.jalnono.citizencardapp.function.accountcharge.activity.AccountChargeSecondActivity;
import com.jalnono.citizencardapp.function.accountout.activity.AccountOutActivity;
import com.jalnono.citizencardapp.function.user.entity.resp.UserDetailMessageResp;
import com.jalnono.citizencardapp.function.user.entity.resp.UserKeyBean;
import com.jalnono.citizencardapp.socialService.soc_adapter.Adapter_WenCard;
import com.jalnono.citizencardapp.utils.SharePerfUtils;
import com.jalnono.citizencardapp.widght.ToolBar;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class WenCardActivity extends BaseActivity {
    /**
     * Assigned by WenCardActivity_ViewBinding from the views with these ids and set back to null
     * by its unbind.
     */
    @BindView(R.id.tool_bar_left_img)
    ImageView tool_bar_left_img;
    @BindView(R.id.tool_bar)
    ToolBar mToolBar;
    @BindView(R.id.rec_wencard)
    RecyclerView rec_wencard;
    @BindView(R.id.img_fucbanner)
    ImageView img_fucbanner;
    /**
     * Each label array goes to Adapter_WenCard together with the icon array declared right after
     * it, so each pair is kept the same length and in the same order; this pair, used for type 0,
     * has 12 entries.
     */
    private String [] str_WenzhouCard = { "充值中心","账户转出","市民卡启用","账户查询","交易明细","服务网点","办卡网点","图书馆",
            "温州公交","汽车维修","汽车加油","体育消费券"};
    private int [] img_WenzhouCard = {R.mipmap.zhczs_yellow_2x,R.mipmap.zhzcs_red_2x,R.mipmap.icon_smk,R.mipmap.zhcxs_gray_2x,R.mipmap.jzmx_yellow_2x,
            R.mipmap.fwwds_yellow_2x,R.mipmap.fwwd_blue_2x,R.mipmap.tsg_blue_2x,R.mipmap.brtcx_green_2x,R.mipmap.qcwxs_red_2x,R.mipmap.qyjys_red_2x,R.mipmap.jsyhs_blue_2x};

    /**
     * Pair used for type 1, with six labels and six icons.
     */
    private String [] str_WRensoc = { "社保证明","社保查询","养老工资","待遇认证","培训教育","家政服务" };
    private int [] img_WRensoc = { R.mipmap.sbzm_2x,R.mipmap.sbcx_red,R.mipmap.yl,R.mipmap.zgzscx,R.mipmap.pxjy_gray_2x,R.mipmap.icon_home_service };
    /**
     * Pair used for type 2; Func_Socser receives its taps.
     */
    private String [] str_Socser = { "社保证明","社保查询"};
    private int [] img_Socser = {R.mipmap.sbzm_2x,R.mipmap.sbcx_red};
    /**
     * Empty pair handed to the adapter for type 3.
     */
    private String [] str_Hosser = new String[]{};
    private int [] img_Hosser = new int[]{};
    /**
     * Pair used for type 4, with two entries; a tap on position 0 reaches Func_Ylser(0).
     */
    private String [] str_Ylser = { "退休工资","待遇资格认证" };
    private int [] img_Ylser = {R.mipmap.txgz_yellow_2x,R.mipmap.yl};
    /**
     * Pair used for type 5; position 0 is charging and position 1 is transfer out, which matches
     * the case order in Func_CZ.
     */
    private String [] str_Elesoc = { "充值中心","账户转出"};
    private int [] img_Elesoc = {R.mipmap.zhcz_yellow_2x,R.mipmap.zhzcs_red_2x};
    /**
     * Pair used for type 6, with five entries.
     */
    private String [] str_Hotfun = { "体育消费券","图书馆","上海地铁开通","公交开通","汽车加油"};
    private int [] img_Hotfun = {R.mipmap.jsyhs_blue_2x,R.mipmap.tsg_blue_2x,R.mipmap.shdtkt_red_2x,R.mipmap.sqbs_green_2x,R.mipmap.qyjys_red_2x};
    /**
     * Pair used for type 7, with nine labels and nine icons.
     */
    private String [] str_Window = { "市人力社保局","图书馆","温州公交","航班查询","寄快递","天气预报","台风查询","VR温州","不良信息举报" };
    private int [] img_Window = {R.mipmap.srlsbj,R.mipmap.tsg_blue_2x,R.mipmap.brtcx_green_2x,R.mipmap.hbcx_blue_2x,R.mipmap.jkd_yellow_2x,
            R.mipmap.tqyb_blue_2x,R.mipmap.tfcx_yellow_2x,R.mipmap.vrwz_blue_2x,R.mipmap.blxxjb_yellow_2x};

    /**
     * The layout must contain tool_bar, tool_bar_left_img, rec_wencard and img_fucbanner, because
     * the binding class looks up each of them as a required view.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_wen_card;
    }

    /**
     * Uses mToolBar and tool_bar_left_img directly, so it has to run after the views are bound;
     * initView comes last because it fills the toolbar title and the grid.
     */
    @Override
    protected void init() {
        mToolBar.setBackImage();
        mToolBar.back(this);
        tool_bar_left_img.setVisibility(View.VISIBLE);
        initView();
        /**
         * 创建线程池
         */
         ExecutorService executorService=Executors.newCachedThreadPool();
    }
    /**
     * Reads "type" with a default of -1, so a missing extra closes the screen. Values 0 to 7 each
     * pick a title, a banner, a label/icon pair and a handler. Any other value matches no case and
     * leaves the title and grid unset. For example, type 5 shows the two-entry charge/transfer
     * pair, and a tap on the second tile calls Func_CZ(1).
     */
    private void initView(){
        Intent intent =getIntent();
        int flag = intent.getIntExtra("type",-1);
        switch (flag){
            case -1:
                // finish only schedules the close, and the break skips all view setup for this
                // case.
                finish();
                break;
            case 0: //温州市民卡
                mToolBar.setTitle("温州市民卡");
                img_fucbanner.setBackground(getResources().getDrawable(R.mipmap.wzsmkbanner));
                // Two columns per row, so the 12 entries of this pair fill six rows.
                rec_wencard.setLayoutManager(new GridLayoutManager(this,2));
                // The callback's parameter flag hides the outer local flag, so inside it the value
                // is the tapped position, not the type extra.
                rec_wencard.setAdapter(new Adapter_WenCard(str_WenzhouCard, img_WenzhouCard, new Adapter_WenCard.OnItemClickListener() {
                    @Override
                    public void onItemClick(int flag) {
                        Func_WenzhouCard(flag);
                    }
                }));
                break;
            case 1: //温州人社
                mToolBar.setTitle("温州人社");
                img_fucbanner.setBackground(getResources().getDrawable(R.mipmap.wzrsbanner));
                rec_wencard.setLayoutManager(new GridLayoutManager(this,2));
                rec_wencard.setAdapter(new Adapter_WenCard(str_WRensoc, img_WRensoc, new Adapter_WenCard.OnItemClickListener() {
                    @Override
                    public void onItemClick(int flag) {
                        Func_Wenpeo(flag);
                    }
                }));
                break;
            case 2: //社保服务
                mToolBar.setTitle("社保服务");
                img_fucbanner.setBackground(getResources().getDrawable(R.mipmap.sbfwbanner));
                rec_wencard.setLayoutManager(new GridLayoutManager(this,2));
                rec_wencard.setAdapter(new Adapter_WenCard(str_Socser, img_Socser, new Adapter_WenCard.OnItemClickListener() {
                    @Override
                    public void onItemClick(int flag) {
                        Func_Socser(flag);
                    }
                }));
                break;
            case 3: //医保服务
                mToolBar.setTitle("医保服务");
                img_fucbanner.setBackground(getResources().getDrawable(R.mipmap.ybfubanner));
                rec_wencard.setLayoutManager(new GridLayoutManager(this,2));
                rec_wencard.setAdapter(new Adapter_WenCard(str_Hosser, img_Hosser, new Adapter_WenCard.OnItemClickListener() {
                    @Override
                    public void onItemClick(int flag) {
                        Func_Hosser(flag);
                    }
                }));
                break;
            case 4: //养老服务
                mToolBar.setTitle("养老服务");
                img_fucbanner.setBackground(getResources().getDrawable(R.mipmap.ylfubanner));
                rec_wencard.setLayoutManager(new GridLayoutManager(this,2));
                rec_wencard.setAdapter(new Adapter_WenCard(str_Ylser, img_Ylser, new Adapter_WenCard.OnItemClickListener() {
                    @Override
                    public void onItemClick(int flag) {
                        Func_Ylser(flag);
                    }
                }));
                break;
            case 5://充值转账
                mToolBar.setTitle("充值转账");
                img_fucbanner.setBackground(getResources().getDrawable(R.mipmap.czzzbanner));
                rec_wencard.setLayoutManager(new GridLayoutManager(this,2));
                rec_wencard.setAdapter(new Adapter_WenCard(str_Elesoc, img_Elesoc, new Adapter_WenCard.OnItemClickListener() {
                    @Override
                    public void onItemClick(int flag) {
                        Func_CZ(flag);
                    }
                }));
                break;
            case 6://热门服务
                mToolBar.setTitle("热门服务");
                img_fucbanner.setBackground(getResources().getDrawable(R.mipmap.rmfwbanner));
                rec_wencard.setLayoutManager(new GridLayoutManager(this,2));
                rec_wencard.setAdapter(new Adapter_WenCard(str_Hotfun, img_Hotfun, new Adapter_WenCard.OnItemClickListener() {
                    @Override
                    public void onItemClick(int flag) {
                        Hot_func(flag);
                    }
                }));
                break;
            case 7: //市民之窗
                mToolBar.setTitle("市民之窗");
                img_fucbanner.setBackground(getResources().getDrawable(R.mipmap.smzcbanner));
                rec_wencard.setLayoutManager(new GridLayoutManager(this,2));
                rec_wencard.setAdapter(new Adapter_WenCard(str_Window, img_Window, new Adapter_WenCard.OnItemClickListener() {
                    @Override
                    public void onItemClick(int flag) {
                        Func_Window(flag);
                    }
                }));
                break;
        }
    }

   /*充值转出接口*/
        private  void Func_CZ(int flag){
            // Position 0 opens AccountChargeSecondActivity and position 1 opens
            // AccountOutActivity; any other position matches no case and nothing starts.
            Intent Acinte_czr = new Intent(this, AccountChargeSecondActivity.class);
            Intent Acinte_zcs = new Intent(this, AccountOutActivity.class);
            switch (flag){
                case 0 :
                   // isReal starts the screen only when a user key is stored and the stored user
                   // details hold a non-empty name.
                   isReal(this,Acinte_czr);
                    break;
                case 1:
                    isReal(this,Acinte_zcs);
                    break;
            }
        }

    /**
     * 热门服务接口
     * @param flag
     */
    private  void Hot_func(int flag){
    }

    /**
     * 养老
     * @param flag
     */
        private  void Func_Ylser(int flag){
            // Position 0 sends the "flag" extra 5 to SocWebfuncActivity through isReal; any other
            // position starts nothing.
            Intent intent = new Intent(this,SocWebfuncActivity.class);
            switch (flag){
                case 0:
                    intent.putExtra("flag",5);
                    isReal(this,intent);
                    break;
            }
        }
    /**
     * 市民之窗
     * @param flag
     */
        private  void Func_Window(int flag){
        }

    /**
     * 温州人社点击
     * @param flag
     */
        private  void Func_Wenpeo(int flag){
            Intent intent = new Intent(this,SocWebfuncActivity.class);
        }
    /**
     * 医保服务
     */
    private void Func_Hosser(int flag){
            // Maps the tile position to the "flag" extra for SocWebfuncActivity: 0 gives 7, 1
            // gives 2, 2 gives 1, 3 gives 3, 4 gives 11 and 5 gives 12. The numbers do not follow
            // the position, so reordering tiles means changing this table as well.
            Intent intent = new Intent(this,SocWebfuncActivity.class);
            switch (flag){
                case 0 :
                    intent.putExtra("flag",7);
                    isReal(this,intent);
                    break;
                case 1:
                    intent.putExtra("flag",2);
                    isReal(this,intent);
                    break;
                case 2:
                    intent.putExtra("flag",1);
                    isReal(this,intent);
                    break;
                case 3:
                    intent.putExtra("flag",3);
                    isReal(this,intent);
                    break;
                case 4:
                    intent.putExtra("flag",11);
                    isReal(this,intent);
                    break;
                case 5:
                    intent.putExtra("flag",12);
                    isReal(this,intent);
                    break;
                // Positions above 5 start nothing.
                default:
                    break;
            }
    }

    /**
     * 社保服务
     * @param flag
     */
    private void Func_Socser(int flag){
            Intent intent = new Intent(this,SocWebfuncActivity.class);
    }

    private void Func_WenzhouCard(int flag){
    }
    /**
     * Check made before opening a service. With no stored user key it calls preGetToken and does
     * not start the intent. With a key but no stored user details, or a null or empty name, it
     * shows common dialog 0. Only with a non-empty name does it start the intent for result with
     * request code 10. The context is cast to Activity and BaseActivity, so callers must pass an
     * activity that extends BaseActivity; every caller here passes this.
     */
    @Override
    public void isReal(Context context, Intent intent) {
        UserKeyBean userKeyBean = SharePerfUtils.getUserKeyBean(context);
        UserDetailMessageResp userDetailMessageResp = SharePerfUtils.getUserDetailBean(context);
        if(userKeyBean != null){
            if(userDetailMessageResp != null){
                // Null is tested before equals so that a missing name leads to the dialog instead
                // of throwing.
                if(userDetailMessageResp.name != null && !userDetailMessageResp.name.equals("")){
                    ((Activity)context).startActivityForResult(intent,10);
                } else{

                    ((BaseActivity)context).showCommonDialog(0);
                }

            }
            else {
                ((BaseActivity)context).showCommonDialog(0);
            }
        }else {
            // Without a stored user key the intent is dropped, and nothing retries it once a token
            // exists.
            preGetToken();

        }
    }


}
