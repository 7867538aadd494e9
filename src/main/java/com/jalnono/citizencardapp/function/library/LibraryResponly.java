/*
 * Holds one shared instance that posts the three library requests (query, open and code) through
 * BaseResponsably.post to the BaseConst endpoints, and passes each reply to the caller's
 * ResultCallback.
 */
package com.jalnono.citizencardapp.function.library;

import android.content.Context;

import com.jalnono.citizencardapp.base.BaseConst;
import com.jalnono.citizencardapp.function.library.bean.OpenLibraryReq;
import com.jalnono.citizencardapp.function.user.entity.resp.UserKeyBean;
import com.jalnono.citizencardapp.rxjavaUtils.responsably.BaseResponsably;

public class LibraryResponly extends BaseResponsably {

    private static LibraryResponly sInstance;


    public LibraryResponly(Context context) {
        super(context);
    }

    /**
     * Built lazily without locking, so only the first caller's context reaches the base class;
     * later calls ignore their context.
     */
    public static LibraryResponly getInstance(Context context){
        if(sInstance == null){
            sInstance = new LibraryResponly(context);
        }
        return sInstance;
    }



    public void postQueryLibrary(UserKeyBean bean,ResultCallback resultCallback){
        post(bean, BaseConst.Library_query, resultCallback);
    }
    public void postOpenLibrary(OpenLibraryReq req,ResultCallback resultCallback){
        post(req, BaseConst.Library_open, resultCallback);
    }
    public void postCodeLibrary(UserKeyBean bean,ResultCallback resultCallback){
        post(bean, BaseConst.Library_code, resultCallback);
    }

}
