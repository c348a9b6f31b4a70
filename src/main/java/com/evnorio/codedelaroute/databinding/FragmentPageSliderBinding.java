/*
 * Exposes the views of the fragment_page_slider layout as typed final fields and offers static
 * factories that either inflate that layout or attach to a view already inflated from it. Each
 * factory ends in DataBindingUtil or ViewDataBinding, which pick the concrete subclass for the
 * layout id; that subclass finds the views and hands them to the protected constructor here.
 * Overloads without a DataBindingComponent delegate to the overload that takes one, supplying
 * DataBindingUtil.getDefaultComponent().
 */
package com.evnorio.codedelaroute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnorio.codedelaroute.views.PageIndicator;
import com.evnorio.codedelaroute.R;

/**
 * Typed access to fragment_page_slider.
 */
public abstract class FragmentPageSliderBinding extends ViewDataBinding {
    /**
     * Each view reference is assigned once in the constructor and never reassigned; the subclass
     * casts it from its own slot of the view array.
     */
    @NonNull
    public final PageIndicator indicator;
    @NonNull
    public final TextView nextArrow;
    @NonNull
    public final LinearLayout nextButton;
    @NonNull
    public final TextView nextText;
    @NonNull
    public final ViewPager pager;
    @NonNull
    public final TextView previousArrow;
    @NonNull
    public final LinearLayout previousButton;
    @NonNull
    public final TextView previousText;
    /**
     * The views arrive in alphabetical field order, not layout order, so a subclass must pass them
     * in exactly this sequence; swapping two arguments of the same type would still compile but
     * bind the wrong view.
     */
    protected FragmentPageSliderBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , PageIndicator indicator, TextView nextArrow, LinearLayout nextButton
        , TextView nextText, ViewPager pager, TextView previousArrow
        , LinearLayout previousButton, TextView previousText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.indicator = indicator;
        this.nextArrow = nextArrow;
        this.nextButton = nextButton;
        this.nextText = nextText;
        this.pager = pager;
        this.previousArrow = previousArrow;
        this.previousButton = previousButton;
        this.previousText = previousText;
    }
    /**
     * Inflates under an optional parent; with attachToRoot false, the parent only supplies layout
     * params and the root is not added to it.
     */
    @NonNull
    public static FragmentPageSliderBinding inflate(@NonNull LayoutInflater inflater, @Nullable 
    ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentPageSliderBinding inflate(@NonNull LayoutInflater inflater, @Nullable 
    ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentPageSliderBinding)DataBindingUtil
            .inflate(inflater, R.layout.fragment_page_slider, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates with no parent and without attaching, so the returned root view is detached.
     */
    @NonNull
    public static FragmentPageSliderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentPageSliderBinding inflate(@NonNull LayoutInflater inflater, @Nullable 
    DataBindingComponent bindingComponent) {
        return (FragmentPageSliderBinding)DataBindingUtil
            .inflate(inflater, R.layout.fragment_page_slider, null, false, bindingComponent);
    }
    /**
     * Wraps a view already inflated from fragment_page_slider instead of inflating a new one.
     */
    public static FragmentPageSliderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentPageSliderBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentPageSliderBinding)bind(bindingComponent, view, R.layout.fragment_page_slider);
    }
}
