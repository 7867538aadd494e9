/*
 * Wraps the AMap location client as a lazily created singleton that reports repeated position
 * fixes to one registered callback. The constructor builds the client and its options with the
 * first Context given. startLocation and stopLocation switch updates on and off, and the listener
 * passes each fix to the callback as success or failure. setBDLocationCallBack must be called
 * before startLocation, because the listener calls the callback without a null check.
 */
package com.jalnono.citizencardapp.utils;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

public class BaiDuLocationUtils {

    /**
     * 声明mLocationClient对象
     */
    public AMapLocationClient mLocationClient = null;

    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            // A null location is ignored. Error code 0 means a valid fix; any other code is
            // reported only as a fixed failure message, and the code itself is dropped.
            if(aMapLocation!=null){
                if(aMapLocation.getErrorCode()==0){
                    mCallBack.getLocationSuccess(aMapLocation);
                }else{
                    mCallBack.getLocationFail("定位失败");
                }
            }


        }
    };
    public AMapLocationClientOption mLocationOption = null;
    private Context mContext;
    private BDLocationCallBack mCallBack;

    private static BaiDuLocationUtils sInstance;

    /**
     * Later calls return the first instance, so any Context passed after the first is ignored.
     */
    public static BaiDuLocationUtils getInstance(Context context){
        if(sInstance == null){
            synchronized (BaiDuLocationUtils.class){
                sInstance = new BaiDuLocationUtils(context);
            }
        }
        return sInstance;
    }

    private BaiDuLocationUtils(Context context) {
        mContext = context;
        //初始化定位
        initLocationClient();
    }


    public void startLocation(){
        // Retries client creation if the constructor's attempt failed; if it fails again, nothing
        // starts.
        if (mLocationClient == null) {
            initLocationClient();
        }
        if (mLocationClient != null) {
            mLocationClient.startLocation();
        }
    }

    public void stopLocation(){
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
        }
    }
    private void initLocationClient() {
        try {
            // If the client constructor throws, the failure is printed, mLocationClient keeps its
            // previous value, and the options built below are not applied.
            mLocationClient = new AMapLocationClient(mContext);
            mLocationClient.setLocationListener(mLocationListener);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Options are rebuilt on every init. With once-location off and a 5000 ms interval, fixes
        // keep arriving about every five seconds until stopLocation is called.
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置返回地址信息
        mLocationOption.setNeedAddress(true);
        //单位是毫秒
        mLocationOption.setHttpTimeOut(5000);
        //持续定位
        mLocationOption.setOnceLocation(false);
        //设置定位间隔,单位毫秒
        mLocationOption.setInterval(5000);

        //关掉缓存机制
        mLocationOption.setLocationCacheEnable(false);

        if (mLocationClient != null) {
            mLocationClient.setLocationOption(mLocationOption);
        }

    }

    public void setBDLocationCallBack(BDLocationCallBack callBack){
        // Replaces any earlier callback, since only one receiver is kept.
        mCallBack = callBack;
    }
    public interface BDLocationCallBack{
        void getLocationSuccess(AMapLocation aMapLocation);
        void getLocationFail(String message);
    }
}
