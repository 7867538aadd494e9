/*
 * Subclass of AActivity that injects the shared Abus and calls afterView whenever a content view
 * is set. onCreate makes this instance's notifier the current one so that init_ registers the
 * activity with it, then restores the previous notifier. Each setContentView overload notifies
 * that notifier, which calls onViewChanged and so afterView, running init and connect after the
 * layout exists. IntentBuilder_ builds intents that launch this class from a Context or a support
 * Fragment.
 */
package com.cytalia.abase.core.activity;

import android.os.Bundle;
import android.view.View;

import com.cytalia.abase.core.Abus_;

/**
 * 数据绑定后可直接调用afterView进行逻辑初始化
 */
public final class AActivity_ extends AActivity implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {

    /**
     * Receives the registration made in init_, because it is the current notifier during onCreate.
     */
    private final org.androidannotations.api.view.OnViewChangedNotifier onViewChangedNotifier_ = new org.androidannotations.api.view.OnViewChangedNotifier();

    /**
     * Injects the bus, calls {@link #afterInject()} and registers this instance with the view change notifier.
     *
     * @param savedInstanceState the saved instance state passed to {@link #onCreate(Bundle)}
     */
    private void init_(Bundle savedInstanceState) {
        // Assigned before super.onCreate so that AActivity.onCreate can register this activity
        // with the bus.
        bus = Abus_.getInstance_(this);
        afterInject();
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifies only after the layout is in place, so init and connect can find views; each
        // later setContentView call runs afterView again.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public <T extends android.view.View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        afterView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static registration in init_ goes to whichever notifier is current, so this one is
        // swapped in first and the old one is put back once creation finishes.
        org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static AActivity_.IntentBuilder_ intent(android.content.Context context) {
        return new AActivity_.IntentBuilder_(context);
    }

    public static AActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new AActivity_.IntentBuilder_(supportFragment);
    }

    public static class IntentBuilder_ extends org.androidannotations.api.builder.ActivityIntentBuilder<IntentBuilder_> {

        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(android.content.Context context) {
            super(context, AActivity_.class);
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            // The fragment's activity becomes the launch context, so the fragment must be attached
            // when the builder is made.
            super(fragment.getActivity(), AActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Launches from the fragment when built from one, from an Activity context through
         * ActivityCompat with the last options, and otherwise with a plain startActivity, where
         * requestCode has no effect.
         */
        public org.androidannotations.api.builder.PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof android.app.Activity) {
                    androidx.core.app.ActivityCompat.startActivityForResult(((android.app.Activity) context), intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new org.androidannotations.api.builder.PostActivityStarter(context);
        }
    }
}
