/*
 * Paged card detail response whose InnerList rows AccountHistoryAdapter displays. The adapter
 * divides tr_amt and balance by 100 after parsing, shows trade_time as it is, and prefixes
 * address. trade_type is the only int, and getTradeType maps it to a label.
 */
package com.jalnono.citizencardapp.function.tradedetail.entity.resp;

import com.jalnono.citizencardapp.rxjavaUtils.response.BaseResponseModel;

import java.util.List;

public class CardDetailResp extends BaseResponseModel {

    public String page_no;
    public String total_no;
    public String total_page;
    public List<InnerList> list;

    public class InnerList{
        public String address;
        public int trade_type;
        public String balance;
        public String center_num;
        public String tr_amt;
        public String trans_time;
        public String trans_date;
        public String trade_time;
        public String trade_no;

        /**
         * Codes 1 to 5 map to 消费, 退货, 充值, 提现 and 退现. Any other value, including 0, falls back to
         * 消费, so an unknown code shows the same label as code 1.
         */
        public String getTradeType() {
            switch (trade_type){
                case 1:
                    return "消费";
                case 2:
                    return "退货";
                case 3:
                    return "充值";
                case 4:
                    return "提现";
                case 5:
                    return "退现";
                default:
                    return "消费";
            }
        }
    }
}
