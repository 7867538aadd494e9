/*
 * Renders each payment card in a BaseQuickAdapter list. A row shows a check mark when the card is
 * selected, its balance in yuan, a usable or greyed-out look, a status tip and a type label.
 * convert reads the card's check flag, type, state and balance strings and sets the row's views
 * from them. Nothing is kept between rows.
 */
package com.jalnono.citizencardapp.main_function.main_adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.function.accountcharge.entity.resp.CardListResp;
import com.jalnono.citizencardapp.utils.StringUtils;

import java.util.List;

public class CardPayAdapter extends BaseQuickAdapter<CardListResp.CardBean, BaseViewHolder> {

    /**
     * Used here only to resolve colours from resources.
     */
    Context context;

    public CardPayAdapter(Context context, @LayoutRes int layoutResId, @Nullable List<CardListResp.CardBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CardListResp.CardBean item) {
        ImageView img_pay_choice = helper.getView(R.id.iv_choose);
        ImageView img_pay_bg = helper.getView(R.id.iv_card);
        TextView txt_common = helper.getView(R.id.tv_card_type);
        TextView txt_balance = helper.getView(R.id.tv_balance);
        TextView txt_tips = helper.getView(R.id.tv_tips);

        RelativeLayout line_card_main = helper.getView(R.id.rl_main);

        // The check mark is shown or hidden on every bind, so a recycled row never keeps the
        // previous card's selection.
        if (item.isCheck) {
            img_pay_choice.setVisibility(View.VISIBLE);
        } else {
            img_pay_choice.setVisibility(View.GONE);
        }

        String cardType = item.card_type;
        String cardState = item.card_state;
        String balance = item.balance;

        // balance is a string amount in cents: "1250" is divided by 100 and passed to priceFormat
        // as 12.5. A null or non-numeric balance makes parseDouble throw.
        txt_balance.setText("（剩余:".concat(StringUtils.priceFormat(Double.parseDouble(balance) / 100)).concat("元)"));

        // State "1" is the only state that can look active, and even then a balance of exactly "0"
        // greys the row and shows the low-balance tip. The comparison is on the raw string, so
        // "0.00" counts as nonzero here.
        if ("1".equals(cardState)) {
            line_card_main.setBackgroundColor(context.getResources().getColor(R.color.white));
            img_pay_bg.setImageResource(R.mipmap.smzf_smk);
            if ("0".equals(balance)) {//余额不足
                txt_tips.setVisibility(View.VISIBLE);
                txt_tips.setText("余额不足");
                line_card_main.setBackgroundColor(context.getResources().getColor(R.color.dialog_gray));
                img_pay_bg.setImageResource(R.mipmap.smzf_smkh);
            } else {
                txt_tips.setVisibility(View.GONE);
                line_card_main.setBackgroundColor(context.getResources().getColor(R.color.white));
                img_pay_bg.setImageResource(R.mipmap.smzf_smk);
            }
        } else {

            // Every state other than "1" greys the row and shows a tip chosen by the switch below.
            // Unknown codes get the same text as "0".
            txt_tips.setVisibility(View.VISIBLE);
            line_card_main.setBackgroundColor(context.getResources().getColor(R.color.dialog_gray));
            img_pay_bg.setImageResource(R.mipmap.smzf_smkh);
            switch (cardState) {
                case "0":
                    txt_tips.setText("卡片未启用");
                    break;
                case "1":
                    txt_tips.setText("卡片正常");
                    break;
                case "2":
                    txt_tips.setText("卡片挂失");
                    break;
                case "7":
                    txt_tips.setText("卡片作废");
                    break;
                case "8":
                    txt_tips.setText("卡片预挂失");
                    break;
                case "9":
                    txt_tips.setText("卡片注销");
                    break;
                default:
                    txt_tips.setText("卡片未启用");
                    break;
            }
        }

        // Only types "100", "210" and "220" set a label; any other type leaves the text view
        // unchanged.
        switch (cardType) {
            case "100":
                txt_common.setText("温州市民卡主卡");
                break;
            case "210":
                txt_common.setText("温州市民卡副卡");
                break;
            case "220":
                txt_common.setText("温州市民卡虚拟卡");
                break;
        }

    }
}
