// Stand-in for the 浙里办 third-party auth SDK piece missing from the tree: starts an activity for a result from any
// Activity through a headless fragment, and hands the result to a callback.
package com.alibaba.gov.android.zlb.thridauth.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;

public class ResultRequestService {

    /** The request code ZlbAuth expects the result under. */
    private static final int REQUEST_CODE = 111;
    private static final String TAG = "zlb_result_request";

    private final Activity activity;

    public ResultRequestService(Activity activity) {
        this.activity = activity;
    }

    public void startForResult(Intent intent, Callback callback) {
        FragmentManager manager = activity.getFragmentManager();
        ResultFragment fragment = (ResultFragment) manager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new ResultFragment();
            manager.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
            manager.executePendingTransactions();
        }
        fragment.callback = callback;
        fragment.startActivityForResult(intent, REQUEST_CODE);
    }

    public interface Callback {
        void onActivityResult(int requestCode, int resultCode, Intent data);
    }

    public static class ResultFragment extends Fragment {

        Callback callback;

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            Callback pending = callback;
            callback = null;
            if (pending != null) {
                pending.onActivityResult(requestCode, resultCode, data);
            }
        }
    }
}
