/*
 * Models a card-list reply: holder details at the top level plus a list of CardBean entries with
 * balances and status codes. CardBean maps its raw type, state and binding codes to display labels
 * and keeps a checked flag.
 */
package com.jalnono.citizencardapp.function.accountcharge.entity.resp;

import com.jalnono.citizencardapp.rxjavaUtils.response.BaseResponseModel;

import java.util.List;

public class CardListResp extends BaseResponseModel {
    public List<CardBean> list;
    public String card_no;
    public String name;
    public String mobile;
    public String cert_no;
    public String cert_type;

    public class CardBean {
        public boolean isCheck;
        public String card_no;
        public String card_type;
        public String card_state;
        public String balance;
        public String car_balance;
        public String link_balance;
        public String bank_state;
        public String bind_state;
        public String ssno_or_phone;

        public boolean isCheck() {
            return isCheck;
        }

        public void setCheck(boolean check) {
            isCheck = check;
        }

        public String getCardTitle() {
            // Types 210 and 220 have their own titles; every other type gets the main-card title,
            // and a null type throws.
            switch (card_type) {
                case "210":
                    return "温州市民卡副卡";
                case "220":
                    return "温州市民卡虚拟卡";
                default:
                    return "温州市民卡主卡";
            }
        }

        public String getCardstate() {
            // Unlisted codes, for example 0 or 3, read as not enabled.
            switch (card_state) {
                case "1":
                    return "正常";
                case "2":
                    return "挂失";
                case "7":
                    return "作废";
                case "8":
                    return "预挂失";
                case "9":
                    return "注销";
                default:
                    return "未启用";
            }
        }

        public String getBindState() {
            // Only the exact string 0 means unbound; any other value reads as bound, and null
            // throws.
            return bind_state.equals("0") ? "未绑定" : "绑定";
        }

        public String getCardType() {
            // This uses the same 210/220 split as getCardTitle with short labels, so a new type
            // code needs adding to both switches.
            switch (card_type) {
                case "210":
                    return "副卡";
                case "220":
                    return "虚拟卡";
                default:
                    return "主卡";
            }
        }
    }
}
