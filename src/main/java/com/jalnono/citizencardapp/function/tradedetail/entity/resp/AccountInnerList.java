/*
 * Parcelable record of one account transaction: order and trade ids, amounts, state codes, refund
 * details and transit fields, almost all as strings. The parcel constructor and writeToParcel must
 * handle the same 26 fields in the same order, and recource is the only int among them.
 * getTrade_type and getTrade_state turn the raw code strings into Chinese display labels, while
 * the raw codes stay in the public fields.
 */
package com.jalnono.citizencardapp.function.tradedetail.entity.resp;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalnono.citizencardapp.rxjavaUtils.response.BaseResponseModel;

public class AccountInnerList extends BaseResponseModel implements Parcelable {
    public String order_id;
    public String trade_no;
    public String tr_amt;
    public String pay_amt;
    public String trade_type;
    public String trade_state;
    public String pay_way;
    public String app_name;
    public String title;
    public String body;
    public String order_date;
    public String pay_date;
    public String refund_flag;
    public String refund_date;
    public String refund_amt;
    public String recharge_other;
    public String bill_time;
    public String card_no;
    public String refund_qr_str;
    public String trade_state_chinese;
    public String mall_name;
    public int recource;
    public String instation_name;
    public String outstation_name;
    public String busline;
    public String carno;

    /**
     * Order must match writeToParcel exactly; recource is read with readInt between mall_name and
     * instation_name.
     */
    protected AccountInnerList(Parcel in) {
        order_id = in.readString();
        trade_no = in.readString();
        tr_amt = in.readString();
        pay_amt = in.readString();
        trade_type = in.readString();
        trade_state = in.readString();
        pay_way = in.readString();
        app_name = in.readString();
        title = in.readString();
        body = in.readString();
        order_date = in.readString();
        pay_date = in.readString();
        refund_flag = in.readString();
        refund_date = in.readString();
        refund_amt = in.readString();
        recharge_other = in.readString();
        bill_time = in.readString();
        card_no = in.readString();
        refund_qr_str = in.readString();
        trade_state_chinese = in.readString();
        mall_name = in.readString();
        recource = in.readInt();
        instation_name = in.readString();
        outstation_name = in.readString();
        busline = in.readString();
        carno = in.readString();
    }

    public static final Creator<AccountInnerList> CREATOR = new Creator<AccountInnerList>() {
        @Override
        public AccountInnerList createFromParcel(Parcel in) {
            return new AccountInnerList(in);
        }

        @Override
        public AccountInnerList[] newArray(int size) {
            return new AccountInnerList[size];
        }
    };

    /**
     * Returns a label, not the raw code. When trade_type is "11" (refund), trade_state uses the
     * refund table: "2" and "5" both give 退款失败, "3" gives 退款处理中 and "4" gives 退款成功. Otherwise the
     * general table applies, where "28" and "48" both give 消费成功. Any unlisted state returns "". A
     * null trade_type or trade_state throws NullPointerException.
     */
    public String getTrade_state() {
        if (trade_type.equals("11")){
            switch (trade_state){
                case "2":
                    return "退款失败";
                case "3":
                    return "退款处理中";
                case "4":
                    return "退款成功";
                case "5":
                    return "退款失败";
                default:
                    return "";
            }
        }
        // The same state code means different things here: "3" is 处理中 and "4" is 已取消, while under
        // a refund they mean processing and success.
        switch (trade_state){
            case "0":
                return "未支付";
            case "3":
                return "处理中";
            case "4":
                return "已取消";
            case "5":
                return "充值成功";
            case "6":
                return "充值失败";
            case "7":
                return "预充值成功";
            case "8":
                return "补登成功";
            case "28":
            case "48":
                return "消费成功";
            default:
                return "";
        }
    }

    /**
     * Also returns a label instead of the field, for example "12" gives 消费. Codes match only as
     * exact strings, so "1" does not match "01" and yields "".
     */
    public String getTrade_type() {
        switch (trade_type){
            case "01":
                return "联机账户交易";
            case "02":
                return "钱包预充值";
            case "03":
                return "圈存";
            case "11":
                return "退款";
            case "12":
                return "消费";
            default:
                return "";
        }
    }

    /**
     * Writes in the same sequence the parcel constructor reads, using writeInt only for recource.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(order_id);
        dest.writeString(trade_no);
        dest.writeString(tr_amt);
        dest.writeString(pay_amt);
        dest.writeString(trade_type);
        dest.writeString(trade_state);
        dest.writeString(pay_way);
        dest.writeString(app_name);
        dest.writeString(title);
        dest.writeString(body);
        dest.writeString(order_date);
        dest.writeString(pay_date);
        dest.writeString(refund_flag);
        dest.writeString(refund_date);
        dest.writeString(refund_amt);
        dest.writeString(recharge_other);
        dest.writeString(bill_time);
        dest.writeString(card_no);
        dest.writeString(refund_qr_str);
        dest.writeString(trade_state_chinese);
        dest.writeString(mall_name);
        dest.writeInt(recource);
        dest.writeString(instation_name);
        dest.writeString(outstation_name);
        dest.writeString(busline);
        dest.writeString(carno);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
