// Stand-in for the Unicom one-tap sign-in SDK, not in the tree: the open auth pages register here to be closed
// when the app quits the auth page (UniAccountHelper.quitAuthActivity).
package com.unicom.xiaowo.account.shield.helper;

import java.util.ArrayList;
import java.util.List;

public class ActivityCallbackManager {

    public interface ActivityFinishListener {
        void onFinish();
    }

    private static final ActivityCallbackManager INSTANCE = new ActivityCallbackManager();
    private final List<ActivityFinishListener> listeners = new ArrayList<>();

    public static ActivityCallbackManager getInstance() {
        return INSTANCE;
    }

    public void register(ActivityFinishListener listener) {
        listeners.add(listener);
    }

    /** Closes every registered page. */
    public void finishAll() {
        List<ActivityFinishListener> open = new ArrayList<>(listeners);
        listeners.clear();
        for (ActivityFinishListener l : open) {
            l.onFinish();
        }
    }
}
