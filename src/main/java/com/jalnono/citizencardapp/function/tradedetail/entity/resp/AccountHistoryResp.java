/*
 * Parcelable account history response carrying paging fields, bill_date and a list of
 * AccountInnerList records. The protected constructor and writeToParcel must touch the fields in
 * the same order with the same types. If one side is reordered alone, every later field reads the
 * wrong data.
 */
package com.jalnono.citizencardapp.function.tradedetail.entity.resp;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalnono.citizencardapp.rxjavaUtils.response.BaseResponseModel;

import java.util.List;

public class AccountHistoryResp extends BaseResponseModel implements Parcelable {

    public String page_no;
    public String total_page;
    public int total_no;
    public String bill_date;
    public List<AccountInnerList> list;

    /**
     * Read order: page_no, total_page, total_no as an int, bill_date, then the typed list.
     */
    protected AccountHistoryResp(Parcel in) {
        page_no = in.readString();
        total_page = in.readString();
        total_no = in.readInt();
        bill_date = in.readString();
        // Uses AccountInnerList.CREATOR so each element is rebuilt by that class's own parcel
        // constructor, which matches the writeTypedList call below.
        list = in.createTypedArrayList(AccountInnerList.CREATOR);
    }

    public static final Creator<AccountHistoryResp> CREATOR = new Creator<AccountHistoryResp>() {
        @Override
        public AccountHistoryResp createFromParcel(Parcel in) {
            return new AccountHistoryResp(in);
        }

        @Override
        public AccountHistoryResp[] newArray(int size) {
            return new AccountHistoryResp[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(page_no);
        dest.writeString(total_page);
        dest.writeInt(total_no);
        dest.writeString(bill_date);
        dest.writeTypedList(list);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
