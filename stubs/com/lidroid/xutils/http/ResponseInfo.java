// Stand-in for xUtils 2 (com.lidroid.xutils): the reply handed to onSuccess; result (and its ProGuard name a) is the body.
package com.lidroid.xutils.http;

public class ResponseInfo<T> {

    public final T result;
    public final T a;

    public ResponseInfo(T result) {
        this.result = result;
        this.a = result;
    }
}
