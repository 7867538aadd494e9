package com.cytalia.abase.core.activity;

import android.os.Bundle;
import android.view.View;

import com.cytalia.abase.core.Abus_;

/**
 * 数据绑定后可直接调用afterView进行逻辑初始化
 */
public final class AActivity_ extends AActivity implements org.androidannotations.api.b.a, org.androidannotations.api.b.b {

    private final org.androidannotations.api.b.c onViewChangedNotifier_ = new org.androidannotations.api.b.c();

    /**
     * Injects the bus, calls {@link #afterInject()} and registers this instance with the view change notifier.
     *
     * @param savedInstanceState the saved instance state passed to {@link #onCreate(Bundle)}
     */
    private void init_(Bundle savedInstanceState) {
        bus = Abus_.getInstance_(this);
        afterInject();
        org.androidannotations.api.b.c.a(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Runs only after super.setContentView has installed the layout; the other two overloads
        // follow the same order.
        onViewChangedNotifier_.a(this);
    }

    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.a(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.a(this);
    }

    @Override
    public void onViewChanged(org.androidannotations.api.b.a hasViews) {
        // Every call here runs init() and connect() again through afterView().
        afterView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The value returned here is put back after super.onCreate, so the swap lasts only for
        // this instance's creation.
        org.androidannotations.api.b.c previousNotifier = org.androidannotations.api.b.c.a(onViewChangedNotifier_);
        // Must run before super.onCreate: AActivity.onCreate calls bus.register, which needs bus
        // assigned.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.b.c.a(previousNotifier);
    }

    public static AActivity_.IntentBuilder_ intent(android.content.Context context) {
        return new AActivity_.IntentBuilder_(context);
    }

    public static AActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new AActivity_.IntentBuilder_(supportFragment);
    }

    public static class IntentBuilder_ extends org.androidannotations.api.a.a<IntentBuilder_> {

        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(android.content.Context context) {
            super(context, AActivity_.class);
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            // The fragment must be attached; its activity becomes the context for the intent.
            super(fragment.getActivity(), AActivity_.class);
            fragmentSupport_ = fragment;
        }

        public void startForResult_2(int requestCode) {
            // A fragment-built request wins, so the result goes to that fragment's
            // onActivityResult.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof android.app.Activity) {
                    android.support.v4.app.a.a(((android.app.Activity) context), intent, requestCode, lastOptions);
                } else {
                    // A non-Activity context cannot get a result, so requestCode is dropped here.
                    context.startActivity(intent);
                }
            }
        }
    }
}
