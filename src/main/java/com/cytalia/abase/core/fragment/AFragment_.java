/*
 * Subclass of AFragment that injects the shared Abus, keeps its content view for view lookups, and
 * calls afterView once the view exists. onCreate makes this instance's notifier current so that
 * init_ registers the fragment with it; onViewCreated then notifies it, which calls afterView. The
 * content view is captured in onCreateView and cleared in onDestroyView. FragmentBuilder_ creates
 * instances that carry the builder's arguments.
 */
package com.cytalia.abase.core.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cytalia.abase.core.Abus_;

import org.androidannotations.api.builder.FragmentBuilder;

/**
 * <br>
 * 数据绑定后可直接调用afterView进行逻辑初始化<br>
 *
 */
public final class AFragment_ extends AFragment
        implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {

    /**
     * Set between onCreateView and onDestroyView, and null outside that window.
     */
    private View contentView_;

    private final org.androidannotations.api.view.OnViewChangedNotifier onViewChangedNotifier_ =
            new org.androidannotations.api.view.OnViewChangedNotifier();

    /**
     * The Fragment Builder
     */
    public static class FragmentBuilder_ extends
            FragmentBuilder<FragmentBuilder_, AFragment> {
        @Override
        public AFragment build() {
            AFragment_ fragment_ = new AFragment_();
            // Carries the arguments collected by the builder into the new fragment.
            fragment_.setArguments(args);
            return fragment_;
        }
    }

    /**
     * Fragment Builder.
     *
     * @return Builder for Fragment AFragment.
     */
    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    /**
     * Injects the bus, calls {@link #afterInject()} and registers this
     * instance with the view change notifier.
     *
     * @param savedInstanceState the saved instance state passed to
     *                           {@link #onCreate(Bundle)}
     */
    private void init_(Bundle savedInstanceState) {
        // The hosting activity is the bus context, so this needs the fragment to be attached, as
        // it is during onCreate.
        bus = Abus_.getInstance_(getActivity());
        afterInject();
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * Like Activity.findViewById but for Fragment
     */
    public View findViewById(int id) {
        // Returns null before the view is created or after it is destroyed, instead of searching.
        return (contentView_ == null ? null : contentView_.findViewById(id));
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        afterView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Notifies after the superclass call, so afterView runs once the view is fully created and
        // contentView_ is already set.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this notifier for the static registration in init_, and restores the previous
        // one once creation finishes.
        org.androidannotations.api.view.OnViewChangedNotifier previousNotifier =
                org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        contentView_ = null;
        super.onDestroyView();
    }

}
