/*
 * Shows one message or news item, taking its source from the launching Intent. With isbox equal to
 * 0 it fetches a box message through GetBoxInfo and fills title, time and content. Otherwise an
 * isurl of "0" loads a page into fr_web through AgentWebUtils, and any other isurl either shows
 * the Intent's own content (infoid "100") or fetches HTML through GetInfo. That HTML becomes
 * styled text on a worker thread, which also downloads inline images, and mHandler puts it on
 * screen on the main thread. On close it posts UpdateEvent("消息详情") unless it was opened as a news
 * item.
 */
package com.jalnono.citizencardapp.main_function.main_activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.google.gson.Gson;
import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.base.BaseConst;
import com.jalnono.citizencardapp.base.PushActivity;
import com.jalnono.citizencardapp.function.user.bean.UpdateEvent;
import com.jalnono.citizencardapp.function.user.entity.resp.UserKeyBean;
import com.jalnono.citizencardapp.main_function.main_bean.BoxDetailsBean;
import com.jalnono.citizencardapp.main_function.main_bean.ConsultDebean;
import com.jalnono.citizencardapp.main_function.main_model.BoxInfoReq;
import com.jalnono.citizencardapp.main_function.main_model.ConsultdetailReq;
import com.jalnono.citizencardapp.rxjavaUtils.responsably.BaseResponsably;
import com.jalnono.citizencardapp.rxjavaUtils.responsably.GongHuiResponsably;
import com.jalnono.citizencardapp.utils.AgentWebUtils;
import com.jalnono.citizencardapp.utils.SharePerfUtils;
import com.jalnono.citizencardapp.utils.Utilss;
import com.jalnono.citizencardapp.widght.ToolBar;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.greenrobot.eventbus.EventBus;

/**
 * 消息详情
 */
public class ConsultDetailActivity extends PushActivity {
    /**
     * Holds the image the ImageGetter in bindData loaded most recently; it is written from that
     * worker thread.
     */
    Drawable drawable;
    @BindView(R.id.tool_bar)
    ToolBar mToolBar;
    @BindView(R.id.tool_bar_left_img)
    ImageView tool_bar_left_img;
    @BindView(R.id.src_view)
    ScrollView src_view;
    @BindView(R.id.web_isurl)
    WebView web_isurl;
    @BindView(R.id.line_isurl)
    LinearLayout line_isurl;
    @BindView(R.id.txt_content)
    TextView txt_content;
    @BindView(R.id.txt_time)
    TextView txt_time;
    @BindView(R.id.fr_web)
    FrameLayout fr_web;
    @BindView(R.id.txt_title)
    TextView txt_title;
    ConsultDebean consultDebeaninfo;
    BoxDetailsBean mBoxDetailsBean;
    UserKeyBean messageResp;
    /**
     * Set to "1" only when iszx is 10; onDestroy then skips posting the UpdateEvent.
     */
    String type;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_consult_detail;
    }

    @Override
    protected void init() {
        mToolBar.setTitle("消息详情");
        mToolBar.setBackImage();
        mToolBar.back(this);
        tool_bar_left_img.setVisibility(View.VISIBLE);
        // A missing extra yields -1, so only an explicit 10 switches the title and sets type.
        if (getIntent().getIntExtra("iszx", -1 ) == 10 ) {
            mToolBar.setTitle("资讯详情");
            type = "1";
        }
        messageResp = SharePerfUtils.getUserKeyBean(this);
        // A missing isbox gives -1, which takes this branch like every value other than 0; only 0
        // goes to GetBoxInfo.
        if (getIntent().getIntExtra("isbox", -1) != 0) {
            if (getIntent().getStringExtra("isurl").equals("0")) {
                // GetInfo still runs here, but its success handler skips bindData when isurl is
                // "0", so the page in fr_web is what the user sees.
                GetInfo();
                src_view.setVisibility(View.GONE);
                web_isurl.setVisibility(View.VISIBLE);
                AgentWebUtils.LoadUrl(this, fr_web, getIntent().getStringExtra("url"));
            } else {
                if (getIntent().getStringExtra("title") != null) {
                    txt_title.setText(getIntent().getStringExtra("title"));
                }
                if (getIntent().getStringExtra("timer") != null) {
                    txt_time.setText(getIntent().getStringExtra("timer"));
                }
                // For infoid "100" the text comes from the content extra and no request is made.
                if (getIntent().getStringExtra("infoid").equals("100")) {
                    txt_content.setText(getIntent().getStringExtra("content"));
                } else {
                    GetInfo();
                }
            }
        } else {
            GetBoxInfo();
        }
    }


    /**
     * Blocking HTTP download turned into a Drawable, so it has to run off the main thread, as it
     * does from bindData's worker. Any exception is printed and gives null, and createFromStream
     * can also return null for data it cannot decode.
     */
    public Drawable getImageFromNetwork(String url) {
        try {
            //如果调用了fromStream, 得到的就是一个Bitmap Drawable
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream is = connection.getInputStream();
            Drawable drawable = Drawable.createFromStream(is, null);
            is.close();
            return drawable;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private void GetInfo() {
        showProgressDialog("正在加载");
        ConsultdetailReq req = new ConsultdetailReq();
        // The request carries only info_id from the infoid extra; no session fields are set,
        // unlike GetBoxInfo.
        req.info_id = getIntent().getStringExtra("infoid");
        new GongHuiResponsably(this).getData(req, BaseConst.GetMessageinfo, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                hideProgressDialog();
                Gson gson = new Gson();
                consultDebeaninfo = gson.fromJson(data.toString(), ConsultDebean.class);
                if (consultDebeaninfo.getResult().equals("0")) {
                    // Empty content is skipped, and so is content for the web-page case where
                    // isurl is "0".
                    if (consultDebeaninfo.getContent().length() > 0 && !getIntent().getStringExtra("isurl").equals("0")) {
                        bindData(consultDebeaninfo.getContent());
                    }
                } else if (consultDebeaninfo.getResult().equals("999996")) {
                    Utilss.Relogin(ConsultDetailActivity.this);
                }

            }

            @Override
            public void onError(String msg) {
                hideProgressDialog();
                Toast.makeText(ConsultDetailActivity.this, msg.toString(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Created with the activity on the main thread, so its callback runs there and may touch
     * txt_content. It acts only on what code 0x101, the code bindData sends.
     */
    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 0x101) {
                CharSequence spanned = (CharSequence) msg.obj;
                if (spanned != null) {
                    txt_content.setText(spanned);
                    txt_content.setClickable(true);
                    // LinkMovementMethod makes links in the spanned text respond to taps.
                    txt_content.setMovementMethod(LinkMovementMethod.getInstance());
                }
            }
            return false;
        }
    });
    /**
     * 富文本加载
     *
     * @param ncontent
     */
    private void bindData(String ncontent) {
        new Thread(new Runnable() {
            // One Message is obtained for each worker thread and sent once, after parsing ends.
            Message msg = Message.obtain();

            @Override
            public void run() {
                Html.ImageGetter imgGetter = new Html.ImageGetter() {
                    public Drawable getDrawable(String source) {
                        // Html.fromHtml calls this for each image tag on the worker thread, so the
                        // blocking download does not stall the UI.
                        drawable = getImageFromNetwork(source);
                        if (drawable != null) {
                            // Bounds must be set or the image draws with no size. Using the
                            // intrinsic size keeps it at the image's own dimensions.
                            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                        } else {
                            if (drawable == null) {
                                return null;
                            }
                        }

                        return drawable;
                    }
                };
                // Blocks until every image in ncontent has been fetched or has failed, then the
                // finished text goes to mHandler.
                Spanned spanned = Html.fromHtml(ncontent, imgGetter, null);
                {
                    msg.what = 0x101;
                    msg.obj = spanned;
                    if (mHandler != null) {
                        mHandler.sendMessage(msg);
                    }
                }
            }
        }).start();
    }

    @Override
    public void onMessage(Intent intent) {
        super.onMessage(intent);
        intent.getStringExtra("body");
    }


    private void GetBoxInfo() {
        showProgressDialog("正在加载");
        BoxInfoReq req = new BoxInfoReq();
        // Unlike GetInfo, this request carries the saved session: login_name and ses_id from
        // messageResp, plus msg_id from the Intent.
        req.login_name = messageResp.login_name;
        req.msg_id = getIntent().getStringExtra("msg_id");
        req.ses_id = messageResp.ses_id;
        new GongHuiResponsably(this).getData(req, BaseConst.BoxMessinfo, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                hideProgressDialog();
                Gson gson = new Gson();
                mBoxDetailsBean = gson.fromJson(data.toString(), BoxDetailsBean.class);
                // Result "0" fills all three text views from the response, "999996" calls
                // Utilss.Relogin, and any other code shows the server's msg.
                if (mBoxDetailsBean.getResult().equals("0")) {
                    txt_title.setText(mBoxDetailsBean.getMsg_title());
                    txt_time.setText(mBoxDetailsBean.getCreate_time());
                    txt_content.setText(mBoxDetailsBean.getContent());
                } else if (mBoxDetailsBean.getResult().equals("999996")) {
                    Utilss.Relogin(ConsultDetailActivity.this);
                } else {
                    showToast(mBoxDetailsBean.getMsg());

                }
            }

            @Override
            public void onError(String msg) {
                hideProgressDialog();
                Toast.makeText(ConsultDetailActivity.this, msg.toString(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // ConsultActivity's MainEventBus redraws its list on this event. It is skipped for news
        // items opened with iszx 10.
        if (!"1".equals(type))
            EventBus.getDefault().post(new UpdateEvent("消息详情"));
    }
}
