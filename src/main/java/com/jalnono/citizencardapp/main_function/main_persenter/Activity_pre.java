/*
 * Drives a home screen of app functions through the Interface_Activity view accessors. It loads
 * the user's layout from the cached "Myfunc" string or the Main_fun request, loads the full list
 * via More_fun, and fills several RecyclerViews and two mirrored radio groups of section tabs. A
 * tab click sends a section index through mhandler, which animates the scroll view to that
 * section, while scrolling goes the other way and highlights the tab of the section passed. The
 * static IsClick flag keeps these two paths apart, and TotalHeight, isEdit and sectionOffsets are
 * shared by both. IsClick() toggles an edit mode that changes adapters, layouts and TotalHeight.
 */
package com.jalnono.citizencardapp.main_function.main_persenter;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.base.BaseConst;
import com.jalnono.citizencardapp.function.user.entity.resp.UserKeyBean;
import com.jalnono.citizencardapp.main_function.main_adapter.Adapter_Func;
import com.jalnono.citizencardapp.main_function.main_adapter.Adapter_HideFunction;
import com.jalnono.citizencardapp.main_function.main_adapter.Adapter_HotFunction;
import com.jalnono.citizencardapp.main_function.main_adapter.Adapter_MyFunction;
import com.jalnono.citizencardapp.main_function.main_adapter.Adapter_MyLittleFunction;
import com.jalnono.citizencardapp.main_function.main_bean.ChangeBean;
import com.jalnono.citizencardapp.main_function.main_bean.MainFunc;
import com.jalnono.citizencardapp.main_function.main_bean.MoreBean;
import com.jalnono.citizencardapp.main_function.main_interface.Interface_Activity;
import com.jalnono.citizencardapp.main_function.main_model.FuncBean;
import com.jalnono.citizencardapp.rxjavaUtils.responsably.BaseResponsably;
import com.jalnono.citizencardapp.rxjavaUtils.responsably.GongHuiResponsably;
import com.jalnono.citizencardapp.utils.Config;
import com.jalnono.citizencardapp.utils.SharePerfUtils;
import com.jalnono.citizencardapp.utils.Utilss;
import com.jalnono.citizencardapp.utils.eventbus.EditChangeEvent;
import com.jalnono.citizencardapp.widght.ObservableScrollView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class Activity_pre implements ObservableScrollView.ScrollViewListener {

    private Context mContext;
    private Interface_Activity mActivity;
    UserKeyBean userKeyBean;
    RelativeLayout.LayoutParams params;
    private Adapter_HotFunction mAdapter_my;

    private Adapter_MyFunction mAdapter;
    private ItemTouchHelper mItemTouchHelper;
    private MainFunc info;
    private Adapter_MyLittleFunction little_adapter;
    private Adapter_Func mlistAdapter;
    private Adapter_HideFunction hideAdapter;
    private List<Integer> sectionOffsets;
    /**
     * True lets onScrollChanged move the tab highlight. A tab click clears it, and the end or
     * repeat of either scroll animation sets it again. Because it is static, every instance of
     * this class shares one flag.
     */
    private static boolean IsClick=true;
    /**
     * msg.what is a section index, and the target Y is TotalHeight plus the top grid height plus
     * the summed heights of the first msg.what rows of the list. For example, with TotalHeight
     * 824, top grid 300 and rows of 200 and 250, what=2 gives 1574, or 1864 in edit mode before
     * setAnimation subtracts the hidden frame height.
     */
    private Handler mhandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if(isEdit){
                setAnimation(TotalHeight+mActivity.getTopRec().getHeight()+GetMersureHeight(msg.what)+290);
            }else {
                    setAnimation(TotalHeight +mActivity.getTopRec().getHeight() + GetMersureHeight(msg.what));
            }

        }
    };
    /**
     * Scrolls the horizontal tab strip by a fixed 230 px per section, so section 3 goes to scrollX
     * 690.
     */
    private Handler mhandlerX=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            setAnimationX(msg.what*230);
        }
    };
    /**
     * TotalHeight is filled once by getHeight after layout, then grows by Myfuncheight+150 when
     * edit mode opens and shrinks by the same amount when it closes.
     */
    private int TotalHeight=0,topuseheight=0,Myfuncheight=0;
    private boolean isEdit=false;
    private int C_count=0;
    /**
     * Set only on a successful More_fun reply; after that Onrefresh stops requesting, but refresh
     * still does.
     */
    public boolean isLoadSuc=false;//是否加载更多
    private MainFunc maininfo ;
    private MoreBean moreinfo;
    /**
     * -1 means no section has been recorded yet by onScrollChanged.
     */
    int recordedSection=-1;
    /**
     * Fallback top margin for the pinned tab panel in normal mode until Getrl() has been measured.
     */
    private int rlhet=124;
    /**
     * The order matters: init registers the scroll listener and starts loading, getHeight queues
     * measurements, and iniOnclick wires the tabs and then selects the first one.
     */
    public Activity_pre(Context mContext, Interface_Activity mActivity) {
        this.mContext = mContext;
        this.mActivity=mActivity;
        init();
        getHeight();
        iniOnclick();

    }

    /**
     * With no cached "Myfunc", the views are built later by GetFuncInfo's success path, which
     * calls initdata. Otherwise they are built at once from the cache. The full list comes
     * separately through Onrefresh or refresh.
     */
    private void init() {
        userKeyBean= SharePerfUtils.getUserKeyBean(mContext);
        mActivity.GetscrollView().setScrollViewListener(this);
        if(SharePerfUtils.getString(mContext,"Myfunc")==null){
            regetdata();
        }else {
            initdata();
        }
    }

    /**
     * An absent "loadfunc" becomes an empty string, which GetFuncInfo leaves out of the request
     * instead of sending it as user_memu.
     */
    public void regetdata() {
        if(SharePerfUtils.getString(mContext,"loadfunc")==null){
            GetFuncInfo("");
        }else {
            GetFuncInfo(SharePerfUtils.getString(mContext,"loadfunc"));
        }
    }

    /**
     * An adapter that initdata or a successful GetMoreInfo has not built yet is skipped.
     */
    public void  Unbind(){
        if(hideAdapter!=null) hideAdapter.Unbind();
        if(mlistAdapter!=null) mlistAdapter.UnbindEvent();
    };
    /**
     * All three grids are built from the same cached JSON string, with 4, 8 and 4 columns. The
     * edit button is shown here only if the full list has already arrived; GetMoreInfo covers the
     * opposite order.
     */
    public void initdata() {
        mAdapter=new Adapter_MyFunction(SharePerfUtils.getString(mContext,"Myfunc"),mContext);
        mActivity.getMyfunc().setLayoutManager(new GridLayoutManager(mContext,4));
        mActivity.getMyfunc().setAdapter(mAdapter);

        little_adapter=new Adapter_MyLittleFunction(SharePerfUtils.getString(mContext,"Myfunc"),mContext);
        mActivity.getrec_mymorefun().setLayoutManager(new GridLayoutManager(mContext,8));
        mActivity.getrec_mymorefun().setAdapter(little_adapter);
        hideAdapter=new Adapter_HideFunction(SharePerfUtils.getString(mContext,"Myfunc"),mContext);
        mActivity.getrecy_hidemyfun().setLayoutManager(new GridLayoutManager(mContext,4));
        mActivity.getrecy_hidemyfun().setAdapter(hideAdapter);
        // sectionOffsets and params are created here. The scroll listener does nothing until
        // sectionOffsets exists.
        params = (RelativeLayout.LayoutParams) mActivity.gettopPanel().getLayoutParams();
        sectionOffsets=new ArrayList<>();
        if(mlistAdapter!=null){
            mActivity.getEditFunc().setVisibility(View.VISIBLE);
        }

    }

    /**
     * Requests the full list only until it has loaded once.
     */
    public void Onrefresh() {
        if(!isLoadSuc){
            GetMoreInfo();
        }

    }

    public void refresh(){
        GetMoreInfo();
    }

    /**
     * Each runnable runs after its view is laid out. TotalHeight reads topuseheight, so it relies
     * on the first runnable having run before the second. With topuse 400 and top grid 300,
     * TotalHeight becomes 400+300+124 = 824.
     */
    private void getHeight() {


        mActivity.getline_topuse().post(new Runnable() {
            @Override
            public void run() {
                topuseheight= mActivity.getline_topuse().getHeight();
            }
        });
        mActivity.getline_nolmaluse().post(new Runnable() {
            @Override
            public void run() {
                TotalHeight = topuseheight+mActivity.getTopRec().getHeight()+124;
            }
        });

        mActivity.Getrl().post(new Runnable() {
            @Override
            public void run() {
                rlhet=mActivity.Getrl().getMeasuredHeight();
            }
        });
    }

    /**
     * Builds a comma-separated list of func codes from middle_list starting at index 4. With
     * loadnum 0 it takes indices 4 to size-5, so a 12-entry list yields codes 4,5,6,7. With
     * loadnum n it takes n codes from index 4, so n=3 yields codes 4,5,6. Without a cached
     * "Myfunc", or with loadnum 0 and 8 or fewer entries, it returns "".
     */
    public String Screen(){
        String funcCodes="";
        if(SharePerfUtils.getString(mContext,"Myfunc")!=null){
            info =new Gson().fromJson(SharePerfUtils.getString(mContext,"Myfunc"),MainFunc.class);
            if(SharePerfUtils.getInt(mContext,"loadnum")==0){
                for (int i = 4; i < info.getMiddle_list().size()-4; i++) {
                    if(i!=info.getMiddle_list().size()){
                        if(i==4){
                            funcCodes+=info.getMiddle_list().get(i).getFunc_code();
                        }else {
                            funcCodes+=","+ info.getMiddle_list().get(i).getFunc_code();
                        }
                    }else {
                        funcCodes+=","+ info.getMiddle_list().get(i).getFunc_code();
                    }

                }
            }else {
                for (int i = 4; i <4+ SharePerfUtils.getInt(mContext,"loadnum") ; i++) {
                    if(i!=info.getMiddle_list().size()){

                        if(i==4){
                            funcCodes=info.getMiddle_list().get(i).getFunc_code();
                        }else {
                            funcCodes+=","+ info.getMiddle_list().get(i).getFunc_code();
                        }

                    }else {
                        funcCodes+=","+info.getMiddle_list().get(i).getFunc_code() ;
                    }
                }
            }

        }
        return funcCodes;
    }

    /**
     * 获取全部权限
     */
    public void GetMoreInfo(){
        mActivity.ShowDialog();
        FuncBean funcBean=new FuncBean();
        funcBean.app_version=Config.getVersionCode(mContext)+"";
       // Screen() reparses the cached JSON on each of these two calls; an empty result means
       // user_memu is not sent.
       if(!Screen().equals("")){
           funcBean.user_memu=Screen();
      }
        if(userKeyBean!=null){
            funcBean.login_name=userKeyBean.login_name;
            funcBean.ses_id=userKeyBean.ses_id;
        }

        new GongHuiResponsably(mContext).getData(funcBean, BaseConst.More_fun, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object response) {
                // This marks the request as done for any reply, including error results, so
                // Onrefresh will not retry after an error result.
                isLoadSuc=true;
                mActivity.HideDialog();
                Gson gson =new Gson();
                MoreBean bean = gson.fromJson(response.toString(),MoreBean.class);
                // Result "0" caches the raw reply as "Allfun" and builds the views. "999996" hands
                // off to relogin. Any other result hides the edit button and shows the server's
                // message.
                if(bean.getResult().equals("0")){
                    moreinfo = bean;
                    SharePerfUtils.putString(mContext,"Allfun",response.toString());
                    IniFuncData(moreinfo);
                    // The edit button becomes visible only once both this reply and the home data
                    // have built their adapters, so those used in IsClick() exist before it can be
                    // pressed.
                    if(hideAdapter!=null){
                        mActivity.getEditFunc().setVisibility(View.VISIBLE);
                    }
                }else if(bean.getResult().equals("999996")){
                    Utilss.fragmentRelogin(mContext);
                }else {
                    mActivity.getEditFunc().setVisibility(View.GONE);
                    Toast.makeText(mContext, bean.getMsg(), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onError(String errString) {
                // A transport failure makes the edit button INVISIBLE, while an error result makes
                // it GONE; neither sets isLoadSuc, so Onrefresh will try again.
                mActivity.getEditFunc().setVisibility(View.INVISIBLE);
                mActivity.HideDialog();
                Toast.makeText(mContext, "服务器连接异常", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 初始化数据
     */
    private void IniFuncData(MoreBean moreinfo) {

        mAdapter_my=new Adapter_HotFunction(moreinfo.getHotList());
        mActivity.getTopRec().setLayoutManager(new GridLayoutManager(mContext,4));
        mActivity.getTopRec().setAdapter(mAdapter_my);

        LinearLayoutManager manager=new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mActivity.getmRecycler_MoreFunc().setLayoutManager(manager);
        mlistAdapter=new Adapter_Func(moreinfo.getRes_list());
        mActivity.getmRecycler_MoreFunc().setAdapter(mlistAdapter);
        // Offsets are gathered after the list has laid out, because GetMersureHeight needs
        // attached row views.
        mActivity.getmRecycler_MoreFunc().post(new Runnable() {
            @Override
            public void run() {
                // Entry i becomes the combined height of the rows above section i, so entry 0 is
                // 0. A row that cannot be measured ends the useful data, because the exception is
                // swallowed and no entry is added. The scroll listener acts only once sectionOffsets
                // has one entry per section.
                for (int i = 0; i < moreinfo.getRes_list().size(); i++) {
                    try {
                        sectionOffsets.add(GetMersureHeight(i));
                    }catch (Exception e){

                    }


                }
            }
        });
        // Tab i in both groups gets the scope name of section i, keeping the two groups in step by
        // index.
        for (int i = 0; i < moreinfo.getRes_list().size(); i++) {
            RadioButton radio = (RadioButton) mActivity.getrg_show().getChildAt(i);
            radio.setText(moreinfo.getRes_list().get(i).getScope_name());
            RadioButton radiohide = (RadioButton) mActivity.getrg_hide().getChildAt(i);
            radiohide.setText(moreinfo.getRes_list().get(i).getScope_name());
        }


    }

    /**
     * Goes through mhandler so that the scroll animation runs on a later pass of the handler's
     * looper rather than inside the checked-change callback.
     */
    public void SendMsg(int i){

        Message msg=new Message();
        msg.what=i;
        mhandler.sendMessage(msg);
    }

    /**
     * The loop index is a field, but each listener captures its own show_rb/hide_rb pair, so each
     * tab keeps the right partner. A click clears IsClick only when the partner is unchecked. The
     * partner's setChecked(true) then fires the partner group's checked-change listener while
     * IsClick is false, and that listener sends the scroll message.
     */
    private void iniOnclick() {
       for (C_count = 0; C_count < mActivity.getrg_show().getChildCount(); C_count++) {
           RadioButton show_rb = (RadioButton) mActivity.getrg_show().getChildAt(C_count);
           RadioButton  hide_rb = (RadioButton) mActivity.getrg_hide().getChildAt(C_count);
           mActivity.getrg_show().getChildAt(C_count).setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   if(!hide_rb.isChecked()){
                       IsClick=false;
                   }
                   resetRb();//重置按钮样式(未选中)
                   setBottomDrawable(show_rb,true);//设置选中项的样式
                   setBottomDrawable(hide_rb,true);//设置选中项的样式
               }


           });

        mActivity.getrg_hide().getChildAt(C_count).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!show_rb.isChecked()){
                    IsClick=false;
                }
                resetRb();//重置按钮样式(未选中)
                setBottomDrawable(hide_rb,true);//设置选中项的样式
                setBottomDrawable(show_rb,true);//设置选中项的样式
            }

        });
        }
        mActivity.getrg_show().setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if(!IsClick){
                    // Converts the checked view id to a section index. Ids under 20 use id-17+12,
                    // and larger ids are first reduced mod 20; for example, id 37 becomes 17, then
                    // 12. The hide group applies +4 instead, so id 18 gives 5. The result reaches
                    // mhandler as msg.what.
                    if(checkedId<20){
                        SendMsg(checkedId-17+12);
                    }else {
                        int x =checkedId%20;
                        SendMsg(x-17+12);
                    }

                }


            }
        });

        mActivity.getrg_hide().setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if(!IsClick){
                    if(checkedId<20){
                        SendMsg(checkedId-17+4);
                    }else {
                        int x =checkedId%20;
                        SendMsg(x-17+4);
                    }

                }
            }
        });

        // Both edit controls share one toggle. It uses hideAdapter, mlistAdapter and mAdapter_my,
        // which exist only after both loads, and the edit button is made visible only once all of
        // them exist.
        mActivity.getEditFunc().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IsClick();
            }
        });
        mActivity.gettxt_edithideFun().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IsClick();
            }
        });
        // Runs after the listeners are attached, so the initial check goes through the
        // checked-change listeners, which do nothing while IsClick is true.
        MoRb();

    }

    /**
     * 重置按钮样式(未选中)
     */
    private void resetRb(){

        for (int i = 0; i < mActivity.getrg_show().getChildCount(); i++) {
            RadioButton ra= (RadioButton) mActivity.getrg_show().getChildAt(i);
            setBottomDrawable(ra,false);
            RadioButton radiohide = (RadioButton) mActivity.getrg_hide().getChildAt(i);
            setBottomDrawable(radiohide,false);
        }



    }

    /**
     * 设置按钮选中/未选中的样式
     */
    private void setBottomDrawable(RadioButton ra,boolean selected){
        if(selected){
            ra.setChecked(true);
            ra.setTextColor(mContext.getResources().getColor(R.color.theme_color));
        }else {
            ra.setTextColor(mContext.getResources().getColor(R.color.black));
        }

    }

    /**
     * 恢复默认到第一个
     */
    private void MoRb(){

            RadioButton radioButton = ((RadioButton) mActivity.getrg_show().getChildAt(0));
            setBottomDrawable(radioButton,true);
            RadioButton radiohide = (RadioButton) mActivity.getrg_hide().getChildAt(0);
            setBottomDrawable(radiohide,true);
    }

    /**
     * Leaving edit mode turns the adapters back to 0. If "newfunc" is cached, it bumps the
     * Login_Number counter, copies the value to "oldfunc", posts an EditChangeEvent, and rebuilds
     * the small grid from a {"data": ...} wrapper parsed as ChangeBean. It then hides the edit
     * views, removes Myfuncheight+150 from TotalHeight and scrolls to the top. Entering edit mode
     * does the reverse, measuring Myfunc after layout.
     */
    private void IsClick() {
        if(isEdit){

            hideAdapter.isEdit(0);
            hideAdapter.notifyDataSetChanged();
            mlistAdapter.isEdit(0);
            mlistAdapter.notifyDataSetChanged();
            mAdapter_my.SetIsEdit(0);
            mAdapter_my.notifyDataSetChanged();
            if(SharePerfUtils.getString(mContext,"newfunc")!=null){
                SharePerfUtils.putInt(mContext, BaseConst.KEY.Login_Number,SharePerfUtils.getInt(mContext,BaseConst.KEY.Login_Number)+1);
                SharePerfUtils.putString(mContext,"oldfunc", SharePerfUtils.getString(mContext,"newfunc"));
                EventBus.getDefault().post(new EditChangeEvent( SharePerfUtils.getString(mContext,"newfunc")));
                String changeJson="{\"data\":"+ SharePerfUtils.getString(mContext,"newfunc")+"}";
                ChangeBean changeBean= new Gson().fromJson(changeJson,ChangeBean.class);
                little_adapter=new Adapter_MyLittleFunction(changeBean,mContext);
                mActivity.getrec_mymorefun().setLayoutManager(new GridLayoutManager(mContext,8));
                mActivity.getrec_mymorefun().setAdapter(little_adapter);
            }
            // isEdit is flipped before setAnimation(0), so the non-edit branch runs and the scroll
            // goes exactly to 0.
            isEdit=!isEdit;

            mActivity.getMyfunc().setVisibility(View.GONE);
            mActivity.getframe_hidelayout().setVisibility(View.GONE);
            mActivity.gettxt_isshow().setVisibility(View.GONE);
            params.setMargins(0,0,0,0);
            mActivity.gettopPanel().setLayoutParams(params);
            // Subtracts the same amount added on entry, since Myfuncheight keeps the value
            // measured then. With Myfuncheight 480, that is 630 both ways.
            TotalHeight=TotalHeight-(Myfuncheight+150);
            setAnimation(0);
        }else {
            hideAdapter.isEdit(1);
            hideAdapter.notifyDataSetChanged();
            mlistAdapter.isEdit(1);
            mlistAdapter.notifyDataSetChanged();
            mAdapter_my.SetIsEdit(1);
            mAdapter_my.notifyDataSetChanged();
            mActivity.getMyfunc().setVisibility(View.VISIBLE);
            mActivity.getframe_hidelayout().setVisibility(View.VISIBLE);
            isEdit=!isEdit;
            mActivity.getMyfunc().post(new Runnable() {
                @Override
                public void run() {
                    // Measured in a post so that Myfunc has been laid out after becoming VISIBLE.
                    // With height 480, TotalHeight grows by 630 and txt_isshow is set to 710 high.
                    Myfuncheight=mActivity.getMyfunc().getHeight();
                    TotalHeight=TotalHeight+Myfuncheight+150;
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mActivity.gettxt_isshow().getLayoutParams();
                    layoutParams.height=Myfuncheight+230;
                    mActivity.gettxt_isshow().setLayoutParams(layoutParams);
                    mActivity.gettxt_isshow().setVisibility(View.VISIBLE);
                }
            });
        }
    }

    /**
     * Sums the heights of rows 0 to num-1, so num 0 gives 0. Each of those positions must
     * currently have an attached view, because findViewByPosition returns null for any other
     * position.
     */
    public int GetMersureHeight(int num){
        int height=0;
        for (int i = 0; i <num ; i++) {
            View view = mActivity.getmRecycler_MoreFunc().getLayoutManager().findViewByPosition(i);
            height+=view.getHeight();
        }
        return height;

    }

    /**
     * A 100 ms horizontal scroll of the tab strip. Its end listener re-enables scroll-driven tab
     * updates.
     */
    private void setAnimationX(int x) {
        ObjectAnimator animator = null;
        if (isEdit){
             animator = ObjectAnimator.ofInt( mActivity.gethrs_hide(), "scrollX", x);
        }else {
             animator = ObjectAnimator.ofInt( mActivity.gethrs_hide(), "scrollX",x);
        }
        AnimatorSet set = new AnimatorSet();
        set.setDuration(100);
        set.playTogether(animator);
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                IsClick=true;
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                IsClick=true;
            }
        });
        set.start();
    }


    /**
     * A 500 ms vertical scroll. In edit mode the hidden frame's height is subtracted so the
     * section lands below that frame.
     */
    private void setAnimation(int y) {
        ObjectAnimator animator = null;
        if (isEdit){
             animator = ObjectAnimator.ofInt( mActivity.GetscrollView(), "scrollY", y-mActivity.getframe_hidelayout().getHeight());
        }else {
             animator = ObjectAnimator.ofInt( mActivity.GetscrollView(), "scrollY", y);
        }
        AnimatorSet set = new AnimatorSet();
        set.setDuration(500);
        set.playTogether(animator);
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                IsClick=true;
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                IsClick=true;
            }
        });
        set.start();
    }

    @Override
    public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
        int[] location = new int[2];
        // The middle panel's top in screen coordinates decides whether the pinned tab panel is
        // shown.
        mActivity.getmiddlePanel().getLocationOnScreen(location);
        int middlePanelTop = location[1];
        // Nothing happens until the full list has arrived and every section offset has been
        // measured.
        if (sectionOffsets!=null && moreinfo!=null){
            if(sectionOffsets.size()>=moreinfo.getRes_list().size()){
                if(IsClick){
                    // Finds the first section whose top is still below the scroll position and
                    // stops there. It records that index, or the index before it when scrolling
                    // up, in recordedSection. A later scroll that passes the recorded section
                    // highlights its tab in both groups and scrolls the tab strip to it.
                    for (int i = 0; i < moreinfo.getRes_list().size(); i++) {
                        if (isEdit) {
                            // In edit mode the bound for section i is offset+TotalHeight-124, so
                            // the top grid height is not added as it is in normal mode.
                            if (y -(TotalHeight-124)< sectionOffsets.get(i).intValue()) {
                                if (y - oldy > 0) {
                                    recordedSection = i;
                                } else {
                                    recordedSection = i - 1;
                                }
                                break;
                            } else if(recordedSection==i) {
                                mhandlerX.sendEmptyMessage(i);
                                resetRb();
                                setBottomDrawable((RadioButton) mActivity.getrg_hide().getChildAt(i),true);
                                setBottomDrawable((RadioButton) mActivity.getrg_show().getChildAt(i),true);


                            }
                        }else {
                            if (y  < sectionOffsets.get(i).intValue()+TotalHeight +mActivity.getTopRec().getHeight()) {
                                if (y - oldy > 0) {
                                    recordedSection = i;
                                } else {
                                    recordedSection = i - 1;
                                }
                                break;
                            } else if(recordedSection==i) {
                                mhandlerX.sendEmptyMessage(i);
                                resetRb();
                                setBottomDrawable((RadioButton) mActivity.getrg_hide().getChildAt(i),true);
                                setBottomDrawable((RadioButton) mActivity.getrg_show().getChildAt(i),true);
                            }
                        }
                    }

                }

                // In edit mode the hidden frame is kept visible and the pinned panel sits below
                // it. The panel is shown once the middle panel's top minus 110 is within the top
                // height plus the frame height plus 200, and hidden again while that top is below
                // the top height plus the frame height.
                if(isEdit){
                    mActivity.getframe_hidelayout().setVisibility(View.VISIBLE);
                    if(middlePanelTop-110<=mActivity.gettopHeight()+mActivity.getframe_hidelayout().getHeight()+200){
                        params.setMargins(0,mActivity.getframe_hidelayout().getHeight(),0,0);
                        mActivity.gettopPanel().setLayoutParams(params);
                        mActivity.gettopPanel().setVisibility(View.VISIBLE);
                    }
                    if(middlePanelTop>mActivity.gettopHeight()+mActivity.getframe_hidelayout().getHeight()){
                        mActivity.gettopPanel().setVisibility(View.GONE);
                    }

                }else {
                    mActivity.getframe_hidelayout().setVisibility(View.GONE);
                    // Together these checks leave the pinned panel showing only once the middle
                    // panel's top is at or above gettopHeight(). For tops up to 110 below that,
                    // the first check may show the panel, but the second hides it again in the
                    // same call.
                    if(middlePanelTop-110<=mActivity.gettopHeight()) {
                        if(mActivity.gettopPanel().getVisibility()==View.GONE||mActivity.gettopPanel().getVisibility()==View.INVISIBLE){
                            params.setMargins(0,rlhet,0,0);
                            mActivity.gettopPanel().setLayoutParams(params);
                            mActivity.gettopPanel().setVisibility(View.VISIBLE);
                        }

                    }
                    if(middlePanelTop>mActivity.gettopHeight()){
                        if(mActivity.gettopPanel().getVisibility()==View.VISIBLE){
                            mActivity.gettopPanel().setVisibility(View.GONE);
                        }

                    }
                }
            }


        }



    }



    /**
     * 获取首页数据
     */
    private void GetFuncInfo(String userMenu) {
        FuncBean funcBean=new FuncBean();
        funcBean.app_version=Config.getVersionCode(mContext)+"";
        if(!userMenu.equals("")){
            funcBean.user_memu=userMenu;
        }
        if(userKeyBean!=null){
            funcBean.login_name=userKeyBean.login_name;
            funcBean.ses_id=userKeyBean.ses_id;
        }

        new GongHuiResponsably(mContext).getData(funcBean, BaseConst.Main_fun, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object response) {


                Gson gson =new Gson();
               maininfo = gson.fromJson(response.toString(), MainFunc.class);
                if(maininfo.getResult().equals("0")){
                    SharePerfUtils.putString(mContext,"Myfunc",response.toString());
                    initdata();
                } else if(maininfo.getResult().equals("999996")){
                    Utilss.fragmentRelogin(mContext);
                }

            }

            @Override
            public void onError(String errString) {
            }
        });

    }


}
