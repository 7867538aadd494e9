/*
 * One withdrawal-history entry that can be passed between Android components as a Parcel. The
 * Parcel constructor reads fields in exactly the order writeToParcel writes them, and CREATOR
 * calls that constructor, so adding or reordering a field needs the same change in both places.
 * Two getters turn the numeric wd_state and the account_type code into Chinese display labels.
 */
package com.jalnono.citizencardapp.function.accountout.entity.resp;

import android.os.Parcel;
import android.os.Parcelable;

public class AccountHistoryBean implements Parcelable {

    public String card_no;
    public String tr_amt;
    public String apply_date;
    public String center_no;
    public int wd_state;
    public String wd_state_chinese;
    public String trade_no;
    public String bank_name;
    public String bank_type;
    public String bank_card;
    public String bank_username;
    public String account_type;
    public String complete_date;

    /**
     * Maps wd_state to a label; 1 and any unlisted value, including the 0 of an unset int, share
     * the same label.
     */
    public String getWdState() {
        switch (wd_state) {
            case 2:
                return "处理中";
            case 3:
                return "完成";
            case 4:
                return "撤销";
            case 1:
            default:
                return "申请中";
        }
    }

    /**
     * account_type must be non-null, since a switch on a null String throws; any code other than
     * "06" or "02" gets the default label.
     */
    public String getAccount_type() {
        switch (account_type) {
            case "06":
                return "车改账户";
            case "02":
                return "联机账户";
            default:
                return "电子钱包";
        }
    }

    /**
     * Reads in the same sequence writeToParcel writes, with wd_state as the only int; a mismatch
     * would shift every following field.
     */
    protected AccountHistoryBean(Parcel in) {
        card_no = in.readString();
        tr_amt = in.readString();
        apply_date = in.readString();
        center_no = in.readString();
        wd_state = in.readInt();
        wd_state_chinese = in.readString();
        trade_no = in.readString();
        bank_name = in.readString();
        bank_type = in.readString();
        bank_card = in.readString();
        bank_username = in.readString();
        account_type = in.readString();
        complete_date = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(card_no);
        dest.writeString(tr_amt);
        dest.writeString(apply_date);
        dest.writeString(center_no);
        dest.writeInt(wd_state);
        dest.writeString(wd_state_chinese);
        dest.writeString(trade_no);
        dest.writeString(bank_name);
        dest.writeString(bank_type);
        dest.writeString(bank_card);
        dest.writeString(bank_username);
        dest.writeString(account_type);
        dest.writeString(complete_date);
    }

    /**
     * Needed by Parcelable so Intent extras and Bundles can rebuild this bean and arrays of it.
     */
    public static final Creator<AccountHistoryBean> CREATOR = new Creator<AccountHistoryBean>() {
        @Override
        public AccountHistoryBean createFromParcel(Parcel in) {
            return new AccountHistoryBean(in);
        }

        @Override
        public AccountHistoryBean[] newArray(int size) {
            return new AccountHistoryBean[size];
        }
    };
}
