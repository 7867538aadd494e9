/*
 * Holds an order detail that can be passed between Android components as a Parcel. The constructor
 * reads fields in the same order that writeToParcel writes them, and CREATOR hands that
 * constructor to the framework when unparcelling.
 */
package com.jalnono.citizencardapp.function.accountcharge.entity.resp;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderDetailSPResp implements Parcelable {
    public String order_id;
    public String tr_amt;
    public String order_time;
    public String card_no;
    public String pay_style;
    public int state;
    public String pay_type;
    public String type;

    /**
     * The read order must match writeToParcel exactly; swapping two strings would silently mix up
     * fields, and moving the int would misalign every later read.
     */
    public OrderDetailSPResp(Parcel in) {
        order_id = in.readString();
        tr_amt = in.readString();
        order_time = in.readString();
        card_no = in.readString();
        pay_style = in.readString();
        state = in.readInt();
        pay_type = in.readString();
        type = in.readString();
    }

    public static final Creator<OrderDetailSPResp> CREATOR = new Creator<OrderDetailSPResp>() {
        @Override
        public OrderDetailSPResp createFromParcel(Parcel in) {
            return new OrderDetailSPResp(in);
        }

        @Override
        public OrderDetailSPResp[] newArray(int size) {
            return new OrderDetailSPResp[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are set.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(order_id);
        dest.writeString(tr_amt);
        dest.writeString(order_time);
        dest.writeString(card_no);
        dest.writeString(pay_style);
        dest.writeInt(state);
        dest.writeString(pay_type);
        dest.writeString(type);
    }
}
