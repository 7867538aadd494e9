// Stand-in for xUtils 2 (com.lidroid.xutils): the handle send() returns; a cancelled request calls back no more.
package com.lidroid.xutils.http;

public class HttpHandler<T> {

    private volatile boolean cancelled;

    public void cancel() {
        cancelled = true;
    }

    public boolean isCancelled() {
        return cancelled;
    }
}
