/*
 * Shows the signed-in user's active cards with their withdrawable balances, and starts a
 * withdrawal for the selected card. Each onStart runs initData, which clears both card lists,
 * bumps mLoadId and requests the card list. The success handler keeps cards whose state is "1",
 * builds one picker label per kept card and starts a sequential balance chain. In that chain,
 * getAllLinkBalance queries the "02" account for the card at queryCurrentPosition, a main card
 * ("100") also queries the "06" account through getCarBalance, and each reply moves on to the next
 * card and redraws the selected card with setData. Balance callbacks compare a captured mLoadId
 * against the current one and drop replies that belong to an earlier load.
 */
package com.jalnono.citizencardapp.function.accountout.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.Gson;
import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.base.BaseActivity;
import com.jalnono.citizencardapp.encodeutils.PswUntils;
import com.jalnono.citizencardapp.function.accountcharge.entity.resp.CardListResp;
import com.jalnono.citizencardapp.function.accountout.AccountOutResponsibly;
import com.jalnono.citizencardapp.function.accountout.entity.req.BalanceQueryReq;
import com.jalnono.citizencardapp.function.accountout.entity.resp.BalanceQueryResp;
import com.jalnono.citizencardapp.function.accountquery.activity.QueryAccountListActivity;
import com.jalnono.citizencardapp.function.user.UserResponsibly;
import com.jalnono.citizencardapp.function.user.entity.req.UserCardReq;
import com.jalnono.citizencardapp.function.user.entity.resp.UserDetailMessageResp;
import com.jalnono.citizencardapp.function.user.entity.resp.UserKeyBean;
import com.jalnono.citizencardapp.main_function.main_bean.SerchCountBean;
import com.jalnono.citizencardapp.main_function.main_model.SerchCountReq;
import com.jalnono.citizencardapp.nfc.nfc_view.ChargeProgressView;
import com.jalnono.citizencardapp.rxjavaUtils.responsably.BaseResponsably;
import com.jalnono.citizencardapp.utils.SharePerfUtils;
import com.jalnono.citizencardapp.utils.StringUtils;
import com.jalnono.citizencardapp.utils.Utilss;
import com.jalnono.citizencardapp.utils.log.LogUtils;
import com.jalnono.citizencardapp.widght.CommonDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 社会保障卡余额提取页面
 */
public class AccountOutActivity extends BaseActivity {
    @BindView(R.id.nfc_charge_progress)
    ChargeProgressView mProgressView;
    @BindView(R.id.tv_card_no)
    TextView mTvCardNo;
    @BindView(R.id.tv_link_balance)
    TextView mTvLinkBalance;
    @BindView(R.id.btn_link)
    Button mBtnLink;
    @BindView(R.id.tv_car_balance)
    TextView mTvCardBalance;
    @BindView(R.id.btn_car)
    Button mBtnCar;
    @BindView(R.id.iv_history)
    ImageView mIvSecond;
    @BindView(R.id.iv_tips)
    ImageView mIvDescription;
    @BindView(R.id.rl_totalcount)
    RelativeLayout rl_totalcount;
    @BindView(R.id.tv_card_name)
    TextView tv_card_name;
    @BindView(R.id.tv_card_type)
    TextView tv_card_type;
    @BindView(R.id.tv_card_state)
    TextView tv_card_state;
    @BindView(R.id.txt_noread)
    TextView txt_noread;
    UserDetailMessageResp mUserDetailMessageResp;
    /**
     * Index in mBeanList of the card whose balance query is in flight. initData resets it to 0,
     * and only the balance callbacks advance it.
     */
    private int queryCurrentPosition;
    /**
     * Load counter. initData increments it, and each balance request captures its value so a reply
     * that arrives after a newer load is ignored and cannot write into the refilled list.
     */
    private int mLoadId;

    /**
     * Labels for the three steps of the progress view; initData marks step 1 as current.
     */
    private String[] mDatas = new String[]{"选择卡号", "输入金额", "处理中"};
    /**
     * Only cards with state "1" from the latest card list reply. Its indexes are shared with
     * mCardType, mCurrentPosition and queryCurrentPosition.
     */
    private List<CardListResp.CardBean> mBeanList = new ArrayList<>();
    /**
     * Picker labels, one per mBeanList entry in the same order, so a picker row number is also an
     * mBeanList index.
     */
    List<String> mCardType = new ArrayList<>();
    /**
     * Index of the card currently shown. It survives reloads but is reset to 0 when the new list
     * is shorter.
     */
    private int mCurrentPosition = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_out;
    }

    @Override
    protected void init() {

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Loading runs in onStart rather than init, so the card list and balances are fetched
        // again each time this screen becomes visible, for example when the user returns from the
        // apply or history screen.
        initData();
    }

    private void initData() {
        mUserDetailMessageResp = SharePerfUtils.getUserDetailBean(this);
        queryCurrentPosition = 0;
        // Invalidates balance replies still pending from the previous load before the lists are
        // refilled.
        mLoadId++;
        mProgressView.setData(mDatas);
        mProgressView.setProgress(1);
        showProgressDialog();
        // getCardListData only appends to these lists, so without clearing them a second onStart
        // would duplicate every card and picker row.
        if (mBeanList != null) {
            mBeanList.clear();
        }
        if (mCardType != null) {
            mCardType.clear();
        }
        getCardListData();

    }

    @OnClick({R.id.tv_card_no, R.id.btn_link, R.id.btn_car, R.id.iv_history, R.id.iv_tips, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_card_no:
                showCardPopup();
                break;
            case R.id.btn_link://计生基金提现
                Intent intent = new Intent(this, QueryAccountListActivity.class);
                intent.putExtra("tixian", "tixian");
                startActivity(intent);
                break;
            case R.id.btn_car://健康账户提取
                // Compares against the label setData last wrote from getCardType(). A virtual card
                // is refused with a toast here, while its fund button is disabled in setData.
                if("虚拟卡".equals(tv_card_type.getText().toString().trim())){
                    showToast("虚拟卡不支持提现操作");
                }else{
                    startToApply(AccountApplyActivity.TYPE_CAR_ACCOUNT);

                }
                break;
            case R.id.iv_history:
                startActivity(new Intent(this, AccountOutListActivity.class));
                break;
            case R.id.iv_tips:
                showCommonDialog();
                break;
            default:
                break;
        }
    }

    /**
     * Opens the apply screen with the selected card's card_no and the account type. It shows
     * "请选择卡号" when the list is empty, when the index is out of range or when card_no is empty,
     * which is always the case before the card list reply arrives.
     */
    private void startToApply(String type) {
        if (mBeanList != null && mCurrentPosition < mBeanList.size()) {
            if (!TextUtils.isEmpty(mBeanList.get(mCurrentPosition).card_no)) {
                Intent intent = new Intent(this, AccountApplyActivity.class);
                intent.putExtra("card_no", mBeanList.get(mCurrentPosition).card_no);
                intent.putExtra("type", type);
                startActivity(intent);
            } else {
                showToast("请选择卡号");
            }
        } else {
            showToast("请选择卡号");
        }
    }

    /**
     * 显示卡号
     */
    private void showCardPopup() {
        // options1 is the chosen row of mCardType, and it is used directly as the mBeanList index
        // for the redraw.
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {

                mCurrentPosition = options1;
                setData(options1);
            }
        })
                .setSubmitColor(ContextCompat.getColor(this, R.color.theme_color))
                .setCancelColor(ContextCompat.getColor(this, R.color.text_color8))
                .setTitleText("选择卡片")
                .setTitleColor(ContextCompat.getColor(this, R.color.theme_color))
                .build();

        pvOptions.setPicker(mCardType);
        pvOptions.show(true);
    }

    /**
     * 显示账户提取说明
     */
    private void showCommonDialog() {
        // The dialog has only the positive button, and that button just dismisses it.
        final CommonDialog dialog = new CommonDialog(this, "账户提取说明", getResources().getString(R.string.tips_withdrawal));
        dialog.setNagetiveGone();
        dialog.setContentColor(ContextCompat.getColor(this, R.color.text_color8));
        dialog.setContentTextSize(12);
        dialog.setPositiveText("我知道了");
        dialog.setPositiveColor(ContextCompat.getColor(this, R.color.theme_color));
        dialog.setSumbitClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 未读公告
     */
    public void GetNoreadRecord() {
        // Fetches the unread notice count with the encrypted cert number and a fixed cert_type
        // "01". Result "0" hides the badge for a total of "0" and otherwise shows the count,
        // "999996" triggers relogin, and any other result shows the server message.
        SerchCountReq req = new SerchCountReq();
        UserKeyBean userKeyBean = SharePerfUtils.getUserKeyBean(this);
        UserDetailMessageResp detailBean = SharePerfUtils.getUserDetailBean(this);
        req.cert_no = PswUntils.en3des(detailBean.cert_no);
        req.cert_type = "01";
        req.login_name = userKeyBean.login_name;
        req.ses_id = userKeyBean.ses_id;
        UserResponsibly.getInstance(this).noReadCount(req, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                Gson gson = new Gson();
                SerchCountBean bean = gson.fromJson(data.toString(), SerchCountBean.class);
                if (bean.getResult().equals("0")) {
                    if (bean.getTotal_no().equals("0")) {
                        rl_totalcount.setVisibility(View.GONE);
                    } else {
                        rl_totalcount.setVisibility(View.VISIBLE);
                        txt_noread.setText(bean.getTotal_no());
                    }
                } else if (bean.getResult().equals("999996")) {
                    Utilss.Relogin(AccountOutActivity.this);
                } else {
                    showToast(bean.getMsg());
                }
            }

            @Override
            public void onError(String message) {
                hideProgressDialog();
            }
        });
    }

    /**
     * 获取卡列表
     */
    public void getCardListData() {
        // Requests all of the user's cards with card_no left empty, the cert number encrypted by
        // PswUntils.en3des and the stored cert_type.
        UserCardReq req = new UserCardReq();
        UserKeyBean userKeyBean = SharePerfUtils.getUserKeyBean(this);
        UserDetailMessageResp userDetailBean = SharePerfUtils.getUserDetailBean(this);
        req.login_name = userKeyBean.login_name;
        req.ses_id = userKeyBean.ses_id;
        req.card_no = "";
        req.cert_no = PswUntils.en3des(userDetailBean.cert_no);
        req.cert_type = userDetailBean.cert_type;

        UserResponsibly.getInstance(this).postUserCard(req, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                Gson gson = new Gson();
                CardListResp resp = gson.fromJson(data.toString(), CardListResp.class);
                // Result "0" fills the list and starts the balance chain. "150014" disables both
                // withdrawal buttons, "999996" triggers relogin, and any other result shows the
                // message. On success the progress dialog stays open for the balance callbacks to
                // close.
                if (resp.result.equals("0")) {
                    if (resp.list != null && resp.list.size() != 0) {
                        // 持卡人名称
                        tv_card_name.setText(StringUtils.setNameEncrypt(resp.name));
                        // Keeps only state "1" cards, which SetCardTypeAndState labels 正常. For
                        // example, cards with states 1, 2 and 1 give a two-entry mBeanList with
                        // indexes 0 and 1.
                        for (int i = 0; i < resp.list.size(); i++) {
                            if (resp.list.get(i).card_state.equals("1")) {
                                mBeanList.add((CardListResp.CardBean) resp.list.get(i));
                            }
                        }
                        // For example, a previous selection of 2 with only two cards now kept
                        // falls back to card 0.
                        if (mCurrentPosition >= mBeanList.size()) {
                            mCurrentPosition = 0;
                        }
                        // Picker rows are built from mBeanList in order, and onOptionsSelect uses
                        // the chosen row number directly as an mBeanList index. setCardTypeList
                        // adds one row per kept card, so the two stay aligned.
                        setCardTypeList();// 为卡号弹出框赋值方法
                        // Starts the balance chain at index 0, because initData reset
                        // queryCurrentPosition.
                        getAllLinkBalance();
                        GetNoreadRecord();
                    }
                    // With no active card no balance callback will run, so the dialog is closed
                    // here instead.
                    if (mBeanList.isEmpty()) {
                        hideProgressDialog();
                    }
                } else if(resp.result.equals("150014")){
                    hideProgressDialog();
                    mBtnLink.setEnabled(false);
                    mBtnCar.setEnabled(false);
                } else if (resp.result.equals("999996")) {
                    hideProgressDialog();
                    Utilss.Relogin(AccountOutActivity.this);

                } else {
                    showToast(resp.msg);
                    hideProgressDialog();
                }
            }
            @Override
            public void onError(String message) {
                hideProgressDialog();
            }
        });
    }

    /**
     * 为卡号弹框赋值
     */
    private void setCardTypeList() {
        for (int i = 0; i < mBeanList.size(); i++) {
            // A main card is labelled by ssno_or_phone, secondary and virtual cards by card_no
            // with a suffix, and an unknown type by the bare card_no.
            if (mBeanList.get(i).card_type.equals("100")) {
                mCardType.add(mBeanList.get(i).ssno_or_phone + "  " + "主卡");
            } else if (mBeanList.get(i).card_type.equals("210")) {
                mCardType.add(mBeanList.get(i).card_no + "  " + "副卡");
            } else if (mBeanList.get(i).card_type.equals("220")) {
                mCardType.add(mBeanList.get(i).card_no + "  " + "虚拟卡");
            } else {
                mCardType.add(mBeanList.get(i).card_no);
            }
        }
    }

    /**
     * 更换卡号调用方法
     *
     * @param position
     */
    private void setData(int position) {
        // 设置社保卡卡号
        if (mBeanList.size() != 0) {
            // The card number field shows ssno_or_phone for every card type, unlike the picker
            // label.
            mTvCardNo.setText(mBeanList.get(position).ssno_or_phone);
        }

        // SetCardTypeAndState writes a type label and a state label, then the type label is
        // replaced by the bean's getCardType() text. That text is what the virtual card checks
        // compare against.
        SetCardTypeAndState(position);
        // 设置卡的类型和卡的状态
        tv_card_type.setText(mBeanList.get(position).getCardType());
        LogUtils.e("TAG",mBeanList.get(position).getCardType());

        // 设置计生基金金额
        if (mBeanList.size() != 0) {
            // Balances arrive as strings in cents, so "12345" is parsed to 12345.0 and divided by
            // 100 to give 123.45 before formatting and appending 元. An empty value or "0" shows 0元
            // and disables the fund button.
            if (!StringUtils.isEmpty(mBeanList.get(position).link_balance)) {// 是否为空
                if (mBeanList.get(position).link_balance.equals("0")) {
                    mBtnLink.setEnabled(false);
                    mTvLinkBalance.setText("0元");
                } else {
                    mBtnLink.setEnabled(true);
                    double money = Double.parseDouble(mBeanList.get(position).link_balance);
                    mTvLinkBalance.setText(StringUtils.priceFormat(money / 100).concat("元"));
                }
            } else {
                mTvLinkBalance.setText("0元");
                mBtnLink.setEnabled(false);
            }

            // 设置健康账户金额
            if (!StringUtils.isEmpty(mBeanList.get(position).car_balance)) {
                // Same rule for the health account. Its balance is only filled for main cards, so
                // other cards show 0元 with the button disabled.
                if (mBeanList.get(position).car_balance.equals("0")) {
                    mBtnCar.setEnabled(false);
                    mTvCardBalance.setText("0元");
                } else {
                    double money = Double.parseDouble(mBeanList.get(position).car_balance);
                    mTvCardBalance.setText(StringUtils.priceFormat(money / 100).concat("元"));
                    mBtnCar.setEnabled(true);
                }
            } else {
                mBtnCar.setEnabled(false);
                mTvCardBalance.setText("0元");
            }

            // A virtual card never offers fund withdrawal, whatever its balance.
            if("虚拟卡".equals(mBeanList.get(position).getCardType())){
                mBtnLink.setEnabled(false);
                LogUtils.e("TAG","执行了");
            }
        }
    }

    /**
     * 查询社保卡的计生基金余额
     */
    private void getAllLinkBalance(){
        // Ends the chain once every kept card has been queried.
        if (queryCurrentPosition >= mBeanList.size()) {
            return;
        }
        getLinkBalance(mBeanList.get(queryCurrentPosition).card_no);
    }

    /**
     * 设置卡的类型和卡的状态
     *
     * @param position
     */
    private void SetCardTypeAndState(int position) {
        // 卡类型
        if (mBeanList.get(position).card_type.equals("100")) {
            // An unknown card_type shows 服务器无此类型. setData then overwrites this label.
            tv_card_type.setText("主卡");
        } else if (mBeanList.get(position).card_type.equals("210")) {
            tv_card_type.setText("副卡");
        } else if (mBeanList.get(position).card_type.equals("220")) {
            tv_card_type.setText("虚拟卡");
        } else {
            tv_card_type.setText("服务器无此类型");
        }

        // 卡状态
        if (mBeanList.get(position).card_state.equals("0")) {
            // A state not listed here leaves the previous card's state text on screen.
            tv_card_state.setText("未启用");
        } else if (mBeanList.get(position).card_state.equals("1")) {
            tv_card_state.setText("正常");
        } else if (mBeanList.get(position).card_state.equals("2")) {
            tv_card_state.setText("挂失");
        } else if (mBeanList.get(position).card_state.equals("7")) {
            tv_card_state.setText("作废");
        } else if (mBeanList.get(position).card_state.equals("8")) {
            tv_card_state.setText("预挂失");
        } else if (mBeanList.get(position).card_state.equals("9")) {
            tv_card_state.setText("注销");
        }
    }

    /**
     * 查询卡余额方法
     */
    private void getCarBalance(String card_no, final int position) {
        // Queries the "06" health account, and only for main cards. position is the index captured
        // by getLinkBalance, because queryCurrentPosition moves before the balance is stored.
        BalanceQueryReq req = new BalanceQueryReq();
        UserKeyBean userKeyBean = SharePerfUtils.getUserKeyBean(context);
        req.login_name = userKeyBean.login_name;
        req.ses_id = userKeyBean.ses_id;
        req.card_no = PswUntils.en3des(card_no);
        req.account_type = "06";// 健康账户
        req.password = "";
        // Captured so the reply can check whether a newer load has started.
        final int loadId = mLoadId;

        AccountOutResponsibly.getInstance(this).postBalanceQuery(req, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                if (loadId != mLoadId) {
                    return;
                }
                // The dialog closes on any current-load reply, before the result is checked.
                hideProgressDialog();
                // Advancing here moves the chain past this main card. Without it the next card
                // would never be queried. On "999996" and "150016" no further query is started.
                queryCurrentPosition++;
                Gson gson = new Gson();
                BalanceQueryResp resp = gson.fromJson(data.toString(), BalanceQueryResp.class);
                if (resp.result.equals("0")) {
                    // 如果mBeanList中对象还没查询余额完，执行查询下一个卡计生基金余额方法
                    if (mBeanList.size() > queryCurrentPosition) {
                        getAllLinkBalance();
                    }

                    // Stored at the captured position, since queryCurrentPosition already points
                    // at the next card. The next card's fund query is started first, and setData
                    // then redraws the selected card.
                    mBeanList.get(position).car_balance = resp.withdrawal_balance;

                    // 更换卡号调用方法
                    setData(mCurrentPosition);

                } else if (resp.result.equals("999996")) {
                    Utilss.Relogin(AccountOutActivity.this);
                } else if (resp.result.equals("150016")) {
                    showSmkQyDialog2();
                } else {
                    showToast(resp.msg);
                    if (mBeanList.size() > queryCurrentPosition) {
                        getAllLinkBalance();
                    }
                }
            }

            @Override
            public void onError(String message) {
                hideProgressDialog();
            }
        });
    }

    /**
     * 查询卡余额方法
     */
    private void getLinkBalance(String card_no) {
        // Queries the "02" fund account for the card at queryCurrentPosition. That index is still
        // this card's when the reply arrives, because only callbacks advance it.
        BalanceQueryReq req = new BalanceQueryReq();
        UserKeyBean userKeyBean = SharePerfUtils.getUserKeyBean(context);
        req.login_name = userKeyBean.login_name;
        req.ses_id = userKeyBean.ses_id;
        req.card_no = PswUntils.en3des(card_no);
        req.account_type = "02";// 计生基金
        req.password = "";
        final int loadId = mLoadId;

        AccountOutResponsibly.getInstance(this).postBalanceQuery(req, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                if (loadId != mLoadId) {
                    return;
                }
                Gson gson = new Gson();
                BalanceQueryResp resp = gson.fromJson(data.toString(), BalanceQueryResp.class);
                if (resp.result.equals("0")) {
                    try {
                        // A null withdrawal_balance is stored as is, and setData then treats it as
                        // empty.
                        mBeanList.get(queryCurrentPosition).link_balance = resp.withdrawal_balance;
                        // A main card keeps its index here and lets getCarBalance advance it. For
                        // example, with cards [main, secondary] the chain runs fund(0), health(0),
                        // index 1, fund(1), index 2, and then stops.
                        if (mBeanList.get(queryCurrentPosition).card_type.equals("100")) {
                            // 去查询主卡的健康账户
                            getCarBalance(mBeanList.get(queryCurrentPosition).card_no, queryCurrentPosition);
                        } else {
                            // 如果mBeanList中对象还没查询余额完，执行查询下一个卡计生基金余额方法
                            queryCurrentPosition++;
                            // The next card's query starts before this card's balance is drawn.
                            if (mBeanList.size() > queryCurrentPosition) {
                                getAllLinkBalance();
                            }
                            hideProgressDialog();
                            // Shows the card that mCurrentPosition holds after each non-main card
                            // reply. The try block also catches a
                            // NumberFormatException from setData's Double.parseDouble on a
                            // non-numeric balance.
                            setData(mCurrentPosition);
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                } else if (resp.result.equals("999996")) {
                    Utilss.Relogin(AccountOutActivity.this);
                } else if (resp.result.equals("150016")) {
                    showSmkQyDialog2();
                } else {
                    // On this failure the chain does not continue to later cards, so they keep
                    // empty balances and show 0元.
                    hideProgressDialog();
                    showToast(resp.msg);
                }
            }

            @Override
            public void onError(String message) {
                hideProgressDialog();
            }
        });
    }

}
