/*
 * Sends the NFC-related network requests through one shared instance built on BaseResponsably.
 * Each public method passes its request object and an endpoint constant from BaseConst to the
 * inherited post, which reports back through the given ResultCallback. Callers get the instance
 * with getInstance and must fill the request first, because these methods add nothing to it,
 * including the login and session fields.
 */
package com.jalnono.citizencardapp.nfc;

import android.content.Context;

import com.jalnono.citizencardapp.base.BaseConst;
import com.jalnono.citizencardapp.main_function.main_bean.CA04Req;
import com.jalnono.citizencardapp.nfc.entity.req.ApplyReq;
import com.jalnono.citizencardapp.nfc.entity.req.OpenWayReq;
import com.jalnono.citizencardapp.nfc.entity.req.QCConfirmReq;
import com.jalnono.citizencardapp.nfc.entity.req.QueryMobileReq;
import com.jalnono.citizencardapp.nfc.entity.req.QueryRecordReq;
import com.jalnono.citizencardapp.rxjavaUtils.responsably.BaseResponsably;

public class NFCResponsibility extends BaseResponsably {

    /**
     * Set by getInstance and stays null until the first call.
     */
    private static NFCResponsibility sInstance;

    /**
     * Creates one shared instance on first use. The application Context from that first call is kept
     * for every later caller, whatever Context they pass.
     */
    public static NFCResponsibility getInstance(Context ctx) {
        if (sInstance == null)
            sInstance = new NFCResponsibility(ctx.getApplicationContext());

        return sInstance;
    }


    /**
     * The constructor is public, so callers can also build separate instances beside the shared
     * one.
     */
    public NFCResponsibility(Context context) {
        super(context);
    }

    //开启或者关闭通道
    public void OpenStateWay( OpenWayReq request,
                                ResultCallback back) {

        post(request, BaseConst.OpenWay, back);
    }
    //查询交易记录
    public void QueryRecord(QueryRecordReq request,
                              ResultCallback back) {

        post(request, BaseConst.QueryRecord, back);
    }
    //钱包ac38
    public void getAC38(CA04Req request,
                        ResultCallback back) {

        // Takes a CA04Req from the main function package rather than an NFC request type, and
        // posts it to the AC38 endpoint.
        post(request, BaseConst.AC38, back);
    }
    //充值申请
    public void Apply(ApplyReq request,
                        ResultCallback back) {

        post(request, BaseConst.Apply, back);
    }
    //充值确认
    public void Confirm(QCConfirmReq request,
                        ResultCallback back) {

        post(request, BaseConst.Confirm, back);
    }
    //机型查询
    public void QueryMobile(QueryMobileReq request,
                        ResultCallback back) {

        post(request, BaseConst.QueryMobile, back);
    }

}
