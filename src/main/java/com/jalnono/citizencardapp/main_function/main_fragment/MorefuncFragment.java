/*
 * Hosts a screen whose views are handed out through Interface_Activity getters to an Activity_pre
 * presenter. These views include tool bars, function lists, panels, radio groups and horizontal
 * scrollers. The presenter is created in init() with the hosting activity and this fragment.
 * Lifecycle calls drive it: onResume() calls Onrefresh(), Refresh() forwards to refresh(), and
 * onDestroy() unbinds it and drops the static reference. The immersion-bar hooks are switched off,
 * and onStart() tints the status bar directly.
 */
package com.jalnono.citizencardapp.main_function.main_fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gyf.immersionbar.components.SimpleImmersionProxy;
import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.main_function.main_interface.Interface_Activity;
import com.jalnono.citizencardapp.main_function.main_persenter.Activity_pre;
import com.jalnono.citizencardapp.utils.StatusBarCompat;
import com.jalnono.citizencardapp.widght.ObservableScrollView;
import com.jalnono.citizencardapp.widght.ToolBar;

public class MorefuncFragment extends BaseFragment implements Interface_Activity {

    @BindView(R.id.tool_bar_title)
    TextView tool_bar_title;
    @BindView(R.id.tool_bar)
    ToolBar tool_bar;
    @BindView(R.id.recycler_hotfunc)
    RecyclerView recycler_hotfunc;
    @BindView(R.id.recycler_morefunc)
    RecyclerView recycler_morefunc;
    @BindView(R.id.scrollView)
    ObservableScrollView scrollView;
    @BindView(R.id.middlePanel)
    View middlePanel;
    @BindView(R.id.topPanel)
    View topPanel;
    @BindView(R.id.line_topuset)
    LinearLayout mline_topuset;//顶部常用功能
    @BindView(R.id.line_nolmaluse)
    LinearLayout line_nolmaluse;
    @BindView(R.id.txt_editFunc)
    TextView txt_editFunc;
    @BindView(R.id.recy_myfunc)
    RecyclerView recy_myfunc;//我的功能
    @BindView(R.id.frame_hidelayout)
    LinearLayout frame_hidelayout;//我的功能隐藏布局
    @BindView(R.id.recy_hidemyfun)
    RecyclerView recy_hidemyfun;//我的功能隐藏布局
    @BindView(R.id.txt_edithideFun)
    TextView txt_edithideFun;
    @BindView(R.id.rg_shwo)
    RadioGroup rg_show;//我的功能
    @BindView(R.id.rg_hide)
    RadioGroup rg_hide;//我的功能隐藏布局
    @BindView(R.id.rec_mymorefun)
    RecyclerView rec_mymorefun;
    @BindView(R.id.txt_isshow)
    TextView txt_isshow;//我的功能是否显示
    @BindView(R.id.hrs_hide)
    HorizontalScrollView hrs_hide;//隐藏的滑动
    @BindView(R.id.hrc_show)
    HorizontalScrollView hrc_show;//显示的滑动
    @BindView(R.id.hidetool_bar_title)
    TextView hidetool_bar_title;
    @BindView(R.id.rl)
    RelativeLayout rl;

    /**
     * Static, so one presenter is shared by every instance until onDestroy() unbinds and clears it. Each
     * init() replaces it with one bound to the current activity and this fragment.
     */
    private static Activity_pre activity_pre;


    /**
     * Returned by gettopHeight(). Nothing in this class assigns it, so callers get the int default
     * of 0.
     */
    private int topHeight;
    private int Editheight = 0;


    @Override
    protected int getLayoutId() {
        // Layout id handed to BaseFragment. Every id bound above must exist in it, because
        // MorefuncFragment_ViewBinding requires each one.
        return R.layout.activity_choose;
    }

    @Override
    protected void init() {

        // Creates the presenter before the titles are set. Both tool_bar_title and
        // hidetool_bar_title show the same label.
        initView();
        tool_bar_title.setText("服务");
        hidetool_bar_title.setText("服务");



    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbind() must run before the static field is cleared. It reaches the presenter only
        // through activity_pre and does nothing once that field is null.
        Unbind();
        activity_pre = null;

    }

    private void initView() {
        // getActivity() is read at this point, so init() must run while the fragment is attached.
        // Passing this lets the presenter call the getters below.
        activity_pre = new Activity_pre(getActivity(), this);
    }

    public MorefuncFragment() {
        // Required empty public constructor
    }

    /**
     * Returns a fragment with an empty argument Bundle; nothing in this class reads its arguments.
     */
    public static MorefuncFragment newInstance() {
        Bundle args = new Bundle();
        MorefuncFragment fragment = new MorefuncFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public boolean getImmersionBarEnabled() {
        // Immersion-bar handling is off, so getInitImmersionBar() is empty and the proxy getter
        // returns null.
        return false;
    }

    @Override
    public void getInitImmersionBar() {

    }

    @Override
    public SimpleImmersionProxy getmSimpleImmersionProxy() {
        return null;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so the status bar colour is set again each time the fragment is
        // started, for example after returning from another activity.
        StatusBarCompat.compat(getActivity(), ContextCompat.getColor(getContext(),R.color.half_transport3));
    }

    @Override
    public void onResume() {
        super.onResume();
        // activity_pre can be null here before init() has created it, or after any instance's
        // onDestroy() has cleared the shared static field.
        if (activity_pre != null) {

            activity_pre.Onrefresh();


        }
    }



    /**
     * Public entry for outside callers to reload through the presenter. It does nothing when no
     * presenter exists.
     */
    public void Refresh() {
        if (activity_pre != null) activity_pre.refresh();
    }

    public void Unbind() {
        if (activity_pre != null) activity_pre.Unbind();
    }

    @Override
    public RecyclerView getTopRec() {
        return recycler_hotfunc;
    }


    @Override
    public RecyclerView getmRecycler_MoreFunc() {
        return recycler_morefunc;
    }

    @Override
    public ObservableScrollView GetscrollView() {
        return scrollView;
    }

    @Override
    public int gettopHeight() {

        return topHeight;
    }

    @Override
    public LinearLayout getline_nolmaluse() {
        return line_nolmaluse;
    }
    @Override
    public LinearLayout getline_topuse() {
        return mline_topuset;
    }


    @Override
    public View getmiddlePanel() {
        return middlePanel;
    }

    @Override
    public View gettopPanel() {
        return topPanel;
    }

    @Override
    public TextView getEditFunc() {
        return txt_editFunc;
    }

    @Override
    public RecyclerView getMyfunc() {
        return recy_myfunc;
    }

    @Override
    public LinearLayout getframe_hidelayout() {
        return frame_hidelayout;
    }

    @Override
    public RecyclerView getrecy_hidemyfun() {
        return recy_hidemyfun;
    }

    @Override
    public TextView gettxt_edithideFun() {
        return txt_edithideFun;
    }

    @Override
    public RadioGroup getrg_show() {
        return rg_show;
    }

    @Override
    public RadioGroup getrg_hide() {
        return rg_hide;
    }

    @Override
    public RecyclerView getrec_mymorefun() {
        return rec_mymorefun;
    }

    @Override
    public TextView gettxt_isshow() {
        return txt_isshow;
    }

    @Override
    public void ShowDialog() {
        // Shows BaseFragment's progress dialog with a loading message; HideDialog() closes it
        // through hideProgressDialog().
        showProgressDialog("正在加载");

    }

    @Override
    public void HideDialog() {
        hideProgressDialog();
    }

    @Override
    public HorizontalScrollView gethrs_hide() {
        return hrs_hide;
    }

    @Override
    public HorizontalScrollView gethrc_show() {
        return hrc_show;
    }

    @Override
    public RelativeLayout Getrl() {
        return rl;
    }
}
