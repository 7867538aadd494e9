/*
 * Subclass of AFragmentActivity that injects the shared Abus and runs afterView once a content
 * view is set. During onCreate this instance's notifier is made current so that init_ registers
 * the activity with it, and the previous notifier is restored after the superclass runs. Every
 * setContentView overload then notifies it, reaching afterView through onViewChanged.
 * IntentBuilder_ starts this activity from a Context or a support Fragment, and onKeyDown adds
 * back-key handling for old platform levels.
 */
package com.cytalia.abase.core.fragment;

import android.os.Bundle;

import com.cytalia.abase.core.Abus_;

/**
 * <br>
 * 数据绑定后可直接调用afterView进行逻辑初始化
 */
public final class AFragmentActivity_ extends AFragmentActivity implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {

    /**
     * Target of the registration made in init_ while it is the current notifier.
     */
    private final org.androidannotations.api.view.OnViewChangedNotifier onViewChangedNotifier_ = new org.androidannotations.api.view.OnViewChangedNotifier();

    /**
     * Injects the bus, calls {@link #afterInject()} and registers this instance with the view change notifier.
     *
     * @param savedInstanceState the saved instance state passed to {@link #onCreate(Bundle)}
     */
    private void init_(Bundle savedInstanceState) {
        // Set before super.onCreate, so the bus is available from the superclass's onCreate
        // onward.
        bus = Abus_.getInstance_(this);
        afterInject();
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // afterView runs here, after the layout exists, and again on every later setContentView
        // call.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(android.view.View view, android.view.ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(android.view.View view) {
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
        // The static registration in init_ goes to the current notifier, so this one is swapped in
        // first and the old one is restored afterwards.
        org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static AFragmentActivity_.IntentBuilder_ intent(android.content.Context context) {
        return new AFragmentActivity_.IntentBuilder_(context);
    }

    public static AFragmentActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new AFragmentActivity_.IntentBuilder_(supportFragment);
    }

    @java.lang.Override
    public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // Below API level 5, a first back press (repeat count 0) is sent to onBackPressed; in
        // every case the event still reaches super.onKeyDown.
        if ((android.os.Build.VERSION.SDK_INT < 5) && (keyCode == android.view.KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    public static class IntentBuilder_ extends org.androidannotations.api.builder.ActivityIntentBuilder<IntentBuilder_> {

        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(android.content.Context context) {
            super(context, AFragmentActivity_.class);
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            // Uses the fragment's activity as the context, so the fragment must be attached when
            // the builder is made.
            super(fragment.getActivity(), AFragmentActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Uses the fragment first, then an Activity context with the last options, and falls back
         * to startActivity for other contexts, where requestCode has no effect.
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
