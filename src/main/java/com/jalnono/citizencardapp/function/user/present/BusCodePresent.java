/*
 * Sends three requests through UserResponsibly, each built from the login name and session id that
 * SharePerfUtils stores after login. Each reply is parsed with Gson and handed to the BuCodeView
 * given at construction. Only AC36 branches on the result code. AC42 and AC40 pass every parsed
 * reply to their success method, so the view must check its result itself. onError always goes to
 * Fail.
 */
package com.jalnono.citizencardapp.function.user.present;

import android.content.Context;

import com.google.gson.Gson;
import com.jalnono.citizencardapp.function.user.UserResponsibly;
import com.jalnono.citizencardapp.function.user.bean.AC36Resp;
import com.jalnono.citizencardapp.function.user.bean.AC39Req;
import com.jalnono.citizencardapp.function.user.bean.AC40Resp;
import com.jalnono.citizencardapp.function.user.bean.AC42Resp;
import com.jalnono.citizencardapp.function.user.entity.resp.UserKeyBean;
import com.jalnono.citizencardapp.rxjavaUtils.responsably.BaseResponsably;
import com.jalnono.citizencardapp.utils.SharePerfUtils;

public class BusCodePresent {

    /**
     * Both are fixed at construction; the view is called from asynchronous callbacks, possibly
     * after the screen that owns it has changed.
     */
    BuCodeView view;
    Context context;

    public BusCodePresent(BuCodeView view, Context context) {
        this.view = view;
        this.context = context;
    }

    public void AC42(String bus_type){
        // Reads the session stored by the login flow through setUserkeyBean; bus_type is sent
        // exactly as given, null included.
        UserKeyBean keyBean = SharePerfUtils.getUserKeyBean(context);
        AC39Req acBen=new AC39Req();
        acBen.login_name = keyBean.login_name;
        acBen.ses_id = keyBean.ses_id;
        acBen.bus_type = bus_type;
        UserResponsibly.getInstance(context).AC42(acBen, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object response) {
                AC42Resp acResp=new Gson().fromJson(response.toString(), AC42Resp.class);
                view.AC42Scuess(acResp);
            }

            @Override
            public void onError(String message) {
                view.Fail(message);
            }
        });
    }
    /**
     * refresh is not sent; it is only passed back to the view so the caller can tell a refresh
     * from a first load.
     */
    public void AC36(String busType,boolean refresh,String lon,String lat) {
        UserKeyBean keyBean = SharePerfUtils.getUserKeyBean(context);
        AC39Req acBen=new AC39Req();
        acBen.login_name = keyBean.login_name;
        acBen.ses_id = keyBean.ses_id;
        // A null busType becomes "00", unlike AC42 and AC40, which send null as is.
        acBen.bus_type = busType==null?"00":busType;
        acBen.lon = lon;
        acBen.lat = lat;
        UserResponsibly.getInstance(context).AC36(acBen, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object response) {
                AC36Resp acResp=new Gson().fromJson(response.toString(), AC36Resp.class);
                // Results "0" and "150015" both reach AC36Scuess with the same refresh flag,
                // "150018" goes to setLocationPermissons with the reply's msg, and any other
                // result reports msg through Fail.
                if (acResp.getResult().equals("0")){
                    view.AC36Scuess(acResp,refresh);
                }else if(acResp.getResult().equals("150018")){
                    view.setLocationPermissons(acResp.getMsg());
                } else if(acResp.getResult().equals("150015")){
                    view.AC36Scuess(acResp,refresh);
                }else {
                    view.Fail(acResp.getMsg());
                }
            }

            @Override
            public void onError(String message) {
                view.Fail(message);
            }
        });
    }

    /**
     * type is sent with the request and also handed back unchanged to AC40Scuess, so the view
     * knows which kind of request the reply answers.
     */
    public void AC40(String bus_type, String type){
        UserKeyBean keyBean = SharePerfUtils.getUserKeyBean(context);
        AC39Req acBen=new AC39Req();
        acBen.login_name = keyBean.login_name;
        acBen.ses_id = keyBean.ses_id;
        acBen.bus_type = bus_type;
        acBen.type = type;
        UserResponsibly.getInstance(context).AC40(acBen, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object response) {
                AC40Resp acResp=new Gson().fromJson(response.toString(), AC40Resp.class);
                view.AC40Scuess(acResp,type);
            }

            @Override
            public void onError(String message) {
                view.Fail(message);
            }
        });
    }


}
