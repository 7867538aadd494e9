// Stand-in for xUtils 2 (com.lidroid.xutils): ProGuard's name for RequestCallBack, whose onSuccess takes the
// ProGuard-named ResponseInfo (http.c).
package com.lidroid.xutils.http.a;

import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.c;
import com.lidroid.xutils.http.callback.RequestCallBack;

public abstract class d<T> extends RequestCallBack<T> {

    @Override
    public final void onSuccess(ResponseInfo<T> responseInfo) {
        onSuccess((c<T>) responseInfo);
    }

    public abstract void onSuccess(c<T> responseInfo);
}
