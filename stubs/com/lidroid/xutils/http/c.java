// Stand-in for xUtils 2 (com.lidroid.xutils): ProGuard's name for ResponseInfo, which part of the code uses.
package com.lidroid.xutils.http;

public class c<T> extends ResponseInfo<T> {

    public c(T result) {
        super(result);
    }
}
