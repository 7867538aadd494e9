/*
 * Paged history response that is Parcelable: three int paging values plus a list of
 * AccountHistoryBean. The list is written with writeTypedList and read back with
 * createTypedArrayList using the bean's CREATOR, so each entry goes through the bean's own parcel
 * methods; fields inherited from BaseResponseModel are not written to the parcel.
 */
package com.jalnono.citizencardapp.function.accountout.entity.resp;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalnono.citizencardapp.rxjavaUtils.response.BaseResponseModel;

import java.util.List;

public class AccountHistoryResp extends BaseResponseModel implements Parcelable {

    public int page_size;
    public int page_no;
    public int total_no;
    public List<AccountHistoryBean> list;

    /**
     * Read order must match writeToParcel: page_size, page_no, total_no, then the list.
     */
    protected AccountHistoryResp(Parcel in) {
        page_size = in.readInt();
        page_no = in.readInt();
        total_no = in.readInt();
        list = in.createTypedArrayList(AccountHistoryBean.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(page_size);
        dest.writeInt(page_no);
        dest.writeInt(total_no);
        dest.writeTypedList(list);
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
}
