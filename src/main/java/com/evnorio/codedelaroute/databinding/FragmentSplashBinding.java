/*
 * Binding type for fragment_splash, a layout with no views that need fields, so it holds no view
 * fields and only forwards to the base class. Its static factories inflate the layout or wrap an
 * existing tree through DataBindingUtil, which creates the subclass registered for that layout id.
 */
package com.evnorio.codedelaroute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evnorio.codedelaroute.R;

/**
 * Typed access to fragment_splash.
 */
public abstract class FragmentSplashBinding extends ViewDataBinding {
    /**
     * _localFieldCount sizes the base class's tracking of observed fields; no views are passed
     * because the layout maps none.
     */
    protected FragmentSplashBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    @NonNull
    public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable 
    ViewGroup root, boolean attachToRoot) {
        // Uses the default component, which is null unless one was set through
        // DataBindingUtil.setDefaultComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable 
    ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentSplashBinding)DataBindingUtil
            .inflate(inflater, R.layout.fragment_splash, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable 
    DataBindingComponent bindingComponent) {
        // Inflated without a parent, so the caller must attach the returned root.
        return (FragmentSplashBinding)DataBindingUtil
            .inflate(inflater, R.layout.fragment_splash, null, false, bindingComponent);
    }
    public static FragmentSplashBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentSplashBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Expects the root view of a fragment_splash tree.
        return (FragmentSplashBinding)bind(bindingComponent, view, R.layout.fragment_splash);
    }
}
