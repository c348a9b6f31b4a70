/*
 * Exposes the single RecyclerView of fragment_user_stat_all_argument as a typed field, with static
 * factories that inflate that layout or wrap an existing tree of it. Each factory reaches
 * DataBindingUtil with the layout id, and DataBindingUtil builds the registered subclass. That
 * subclass passes the view to the protected constructor.
 */
package com.evnorio.codedelaroute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evnorio.codedelaroute.R;

/**
 * Typed access to fragment_user_stat_all_argument.
 */
public abstract class FragmentUserStatAllArgumentBinding extends ViewDataBinding {
    /**
     * Set once by the constructor; the binding attaches no adapter or layout manager, so the
     * caller must set them.
     */
    @NonNull
    public final RecyclerView recyclerTopic;
    protected FragmentUserStatAllArgumentBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerTopic) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerTopic = recyclerTopic;
    }
    @NonNull
    public static FragmentUserStatAllArgumentBinding inflate(@NonNull LayoutInflater inflater, @Nullable 
    ViewGroup root, boolean attachToRoot) {
        // Uses the default component, which is null unless one was set through
        // DataBindingUtil.setDefaultComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentUserStatAllArgumentBinding inflate(@NonNull LayoutInflater inflater, @Nullable 
    ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // When attachToRoot is false, root only provides layout params.
        return (FragmentUserStatAllArgumentBinding)DataBindingUtil
            .inflate(inflater, R.layout.fragment_user_stat_all_argument, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentUserStatAllArgumentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentUserStatAllArgumentBinding inflate(@NonNull LayoutInflater inflater, @Nullable 
    DataBindingComponent bindingComponent) {
        // Inflated without a parent, so the caller attaches the returned view.
        return (FragmentUserStatAllArgumentBinding)DataBindingUtil
            .inflate(inflater, R.layout.fragment_user_stat_all_argument, null, false, bindingComponent);
    }
    public static FragmentUserStatAllArgumentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentUserStatAllArgumentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Expects the root of a fragment_user_stat_all_argument tree.
        return (FragmentUserStatAllArgumentBinding)bind(bindingComponent, view, R.layout.fragment_user_stat_all_argument);
    }
}
