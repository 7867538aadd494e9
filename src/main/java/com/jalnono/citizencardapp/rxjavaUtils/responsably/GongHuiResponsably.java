/*
 * Sends requests through the inherited post method of BaseResponsably, passing the request model,
 * path and callback through unchanged.
 */
package com.jalnono.citizencardapp.rxjavaUtils.responsably;

import android.content.Context;

import com.jalnono.citizencardapp.main_function.main_bean.C021Req;
import com.jalnono.citizencardapp.rxjavaUtils.progress.DownloadListener;
import com.jalnono.citizencardapp.rxjavaUtils.resquest.BaseRequestModel;

public class GongHuiResponsably extends BaseResponsably {

    private Context mContext;

    /**
     * Keeps its own reference to the context as well as handing it to the base constructor.
     */
    public GongHuiResponsably(Context context) {
        super(context);
        this.mContext = context;
    }


    public void getData(BaseRequestModel requestModel, String path, ResultCallback resultListener) {
        post(requestModel, path, resultListener);
    }


    /**
     * 发起C021请求
     */
    public void C021(C021Req requestModel, String path, ResultCallback resultListener) {
        // Narrows the accepted model to C021Req but otherwise behaves the same as getData.
        post(requestModel, path, resultListener);
    }

    public void getDates(BaseRequestModel requestModel, String path, ResultCallback callback) {
        post(requestModel, path, callback);
    }


    public void downloadImage(DownloadListener downloadListener) {

    }

}
