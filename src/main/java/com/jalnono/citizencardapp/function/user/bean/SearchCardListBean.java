/*
 * Response model with a name and a list of cardItem entries. Each entry gives a card number,
 * state, type and phone or social-security number as text codes, as their comments list.
 */
package com.jalnono.citizencardapp.function.user.bean;

import com.jalnono.citizencardapp.rxjavaUtils.response.BaseResponseModel;

import java.util.List;

public class SearchCardListBean extends BaseResponseModel {

    public String name;
    /**
     * list stays null until set, so callers must check it before iterating.
     */
    public List<cardItem> list;

    public String getName() {
        return name;
    }

    public List<cardItem> getList() {
        return list;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setList(List<cardItem> list) {
        this.list = list;
    }

    /**
     * cardItem is an inner, non-static class, so each instance is tied to an enclosing
     * SearchCardListBean.
     */
    public class cardItem {
        // 卡号
        public String card_no;

        // 卡状态， 00正常 01挂失 02注销
        public String card_state;

        // 手机号 	社保卡或电子卡才有该字段
        public String ssno_or_phone;

        // 卡类型 	01社保卡  02民政卡  03泉州通（电子卡） 05电子健康卡
        public String card_type;
    }


}
