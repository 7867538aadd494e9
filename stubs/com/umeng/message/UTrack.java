// Stand-in for Umeng push: the answer to binding and deleting an alias (see PushAgent).
package com.umeng.message;

public class UTrack {

    public interface ICallBack {
        void onMessage(boolean isSuccess, String message);
    }
}
