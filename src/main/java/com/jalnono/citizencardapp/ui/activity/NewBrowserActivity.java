/*
 * Shows one web page in an embedded AgentWeb browser and chooses the header title from the page
 * address. The address comes from the launching intent's extras under "browser_url".
 * loadUrlFromIntent reads it before the views exist. setTitleAndLoad then picks the title and
 * builds the AgentWeb inside the container layout. The header back button, the key handler and the
 * pause and resume hooks all go through that one AgentWeb instance, so each of them depends on
 * setTitleAndLoad having already run.
 */
package com.jalnono.citizencardapp.ui.activity;

import android.view.KeyEvent;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.just.library.AgentWeb;
import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.base.BaseActivity;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * Ties the activity to the activity_new_browser layout. The subclass NewBrowserActivity_ assigns
 * the annotated fields and calls the annotated methods below.
 */
@EActivity(R.layout.activity_new_browser)
public class NewBrowserActivity extends BaseActivity {

    @ViewById(R.id.title)
    protected TextView titleView;

    /**
     * Parent view for the AgentWeb browser, which is sized to fill this layout.
     */
    @ViewById(R.id.commons_ll_show_webview)
    protected RelativeLayout container;

    /**
     * When agentWeb.back() reports false, the activity is closed. Otherwise the button only steps
     * the browser back.
     */
    @Click(R.id.header_left_btn)
    public void goBackOrFinish()
    {
       if (!agentWeb.back())
           finish();
    }


    /**
     * Must be non-null by the time setTitleAndLoad runs, because every branch there calls a method
     * on it.
     */
    private String url = null;
    /**
     * Created only in setTitleAndLoad and null until then, so the click, key and lifecycle methods
     * below rely on that call having happened.
     */
    private AgentWeb agentWeb;

    @AfterInject
    void loadUrlFromIntent() {
        // Runs before the views are bound. getExtras() returns null when the intent carries no
        // extras, and then this line throws. A missing "browser_url" key leaves url null.
        url = getIntent().getExtras().getString("browser_url");
    }

    /**
     * Branches are tried from top to bottom and the first match wins. The early branches need the
     * address to equal a known page exactly, so adding even one extra query parameter to one of
     * those addresses makes it fall through to the later branches or to the default title.
     */
    @AfterViews
    public void setTitleAndLoad() {
        //以下判断
        if (url.equals("http://h5.newaircloud.com/?sid=wzwb")){
            //看温州
            titleView.setText("看温州");

        }else if (url.equals("https://wx.portal.example/menu/menu_bus2.htm")){
            //公交
            titleView.setText("温州公交");

        }else if (url.equals("http://wx.lccg.gov.cn/zxc.aspx")){
            //自行车
            titleView.setText("自行车");

        }else if (url.equals("http://www.51gh.net/wechat/index.jsp")){
            //预约挂号
            titleView.setText("预约挂号");


        }else if (url.equals("http://m.wzlib.cn/")){
            //图书馆
            titleView.setText("图书馆");

        }else if (url.equals("http://portal.example:8080/app/news/preview?id=899691173147312128")){
            //城市互通
            titleView.setText("城市互通");

        }else if (url.equals("http://portal.example:8080/app/news/preview?id=900349268655603712")){
            //汽车加油
            titleView.setText("汽车加油");

        }else if (url.equals("http://portal.example:8080/app/news/preview?id=900349342571823104")){
            //汽车维修
            titleView.setText("汽车维修");

        }else if (url.equals("http://portal.example:8080/app/news/preview?id=895107869920198656")){
            titleView.setText("社保看病");

        }else if (url.equals("http://portal.example:8080/app/news/preview?id=895086314221731840")){
            //健身优惠
            titleView.setText("健身优惠");

        }else if (url.equals("http://portal.example:8080/app/news/preview?id=895929489714839552")){
            //景区打折
            titleView.setText("景区打折");

        }else if (url.equals("http://portal.example:8080/app/news/preview?id=895107869920198656")){
            titleView.setText("智慧医疗");

        }else if (url.equals("http://portal.example:8080/app/news/preview?id=895929489714839552")){
            //旅游
            titleView.setText("智慧旅游");

        }else if (url.equals("http://portal.example:8080/app/news/preview?id=895086314221731840")){
            titleView.setText("全民健身");

        }else if (url.contains("http://sbxxcx.portal.example")){
            //社保查询
            titleView.setText("社保查询");

        }else if (url.contains("http://sbxxzm.portal.example:8888")){
            titleView.setText("社保证明");

        } else if(url.contains("http://portal.example:8080/app/news/preview?id=901019444258537472")){
            titleView.setText("操作指南");

        }else if(url.contains("http://h5pay.portal.example:8001/CardWebFront/query/scanCode")){
            titleView.setText("扫一扫支付");
        }else if(url.contains("http://wscgs.wzsjj.cn:5100/wscgs/wap/index.do")){
            titleView.setText("市交警支队");
        }else if(url.contains("http://203.0.113.10:3000/weixin/getpage?type=zjt&id=10")){
            titleView.setText("航班查询");
        }else if(url.contains("http://zz.wzsjj.cn:6088/zscg/wz_wap/drvQuery.do?clpt=weixin")){
            titleView.setText("驾驶证查询");
        }else if(url.contains("http://zz.wzsjj.cn:6088/zscg/wz_wap/vehQuery.do?clpt=weixin")){
            titleView.setText("机动车查询");
        }else if(url.contains("http://zz.wzsjj.cn:6088/zzwfcl_ww/indexwf.do?fwlx=phone&clpt=weixin")){
            titleView.setText("车辆违章自助处理");
        }else if(url.contains("http://wzjtyxzs.gov.cn/wechat/map.html")){
            titleView.setText("拥堵指数");
        }else if(url.contains("https://m.kuaidi100.com/courier/")){
            titleView.setText("寄快递");
        }else if(url.contains("http://www.wzzhcg.gov.cn/wapnone/ggcslist.aspx")){
            titleView.setText("公厕查询");
        }else if(url.contains("http://www.welife100.com/data/wenzhou/html/index.html?winzoom=1")){
            titleView.setText("天气预报");
        }else if(url.contains("http://typhoon.zjwater.gov.cn/wap.htm")){
            titleView.setText("台风查询");
        }else if(url.contains("http://zt.zjmb.gov.cn/tfzt/db/environment_wx/index.html#")){
            titleView.setText("空气质量");
        }else if(url.contains("http://item.tourzj.gov.cn/weixin/jnh/wz/index.aspx?from=singlemessage&isappinstalled=0")){
            titleView.setText("自驾游");
        }else if(url.contains("http://zjxsrcm.yyhj.zjzwfw.gov.cn/")){
            titleView.setText("新生儿重名");
        }else if(url.contains("http://720yun.com/t/224jOrhvva4?from=timeline&isappinstalled=0&pano_id=1325916")){
            titleView.setText("VR温州");
        }else if(url.contains("http://mobi.zjsfgkw.cn/")){
            titleView.setText("法院判决查询");
        }else if(url.contains("http://jhyy.zjmz.gov.cn/")){
            titleView.setText("婚姻登记预约");
        }else if(url.contains("https://m.12321.cn")){
            titleView.setText("不良信息举报");
        }else if(url.contains("http://zjdzzhyb.yyhj.zjzwfw.gov.cn/")){
            titleView.setText("地质灾害预报");
        }else if(url.contains("http://sjzj.yyhj.zjzwfw.gov.cn/")){
            titleView.setText("数据浙江");
        }else if(url.contains("http://channel.wzrb.com.cn/topic/20161209/bdc_query.aspx")){
            titleView.setText("不动产登记进度");
        }else if(url.contains("http://www.wzgjj.gov.cn:8088/")){
            titleView.setText("公积金查询");
        }else if(url.contains("http://jtgj.portal.example:8004/#/index?appKey=YOUR_APP_KEY")){
            titleView.setText("家庭共济");
        }else if(url.contains("http://jtgj.portal.example:8004/#/MedicalSelect?appKey=YOUR_APP_KEY")){
            titleView.setText("退休人员体检预约");
        }else if(url.contains("http://jtgj.portal.example:8004/#/Information?appKey=YOUR_APP_KEY")){
            titleView.setText("异地就医");
        }else{
            titleView.setText("资讯");
        }
            // Builds the browser inside container with width and height -1 (MATCH_PARENT), the
            // library's default progress indicator and colour, and loads url at once. The title is
            // already set before loading starts.
            agentWeb = AgentWeb.with(this)//传入Activity or Fragment
            .setAgentWebParent(container, new RelativeLayout.LayoutParams(-1, -1))
            .useDefaultIndicator()
            .defaultProgressBarColor()
            .createAgentWeb()
            .ready()
            .go(url);

    }

    /**
     * Every key press is offered to the browser first. When the browser handles it, the event is
     * consumed. Otherwise the default activity handling runs.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (agentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * The browser is paused before the activity itself. agentWeb is already set here because the
     * views, and with them setTitleAndLoad, are bound during onCreate.
     */
    @Override
    protected void onPause() {
        agentWeb.getWebLifeCycle().onPause();
        super.onPause();

    }

    @Override
    protected void onResume() {
        // Mirrors onPause: the browser resumes before the activity's own resume work.
        agentWeb.getWebLifeCycle().onResume();
        super.onResume();

    }


}
