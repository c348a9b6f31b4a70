/*
 * Gives typed access to the lblSplash label of splash_fragment, plus the static ways to inflate or
 * bind that layout. Each overload without a DataBindingComponent forwards with DataBindingUtil's
 * default one. The inflate calls all go through DataBindingUtil.inflate with the layout id, and
 * the bind calls go through ViewDataBinding's bind.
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
import android.widget.TextView;

import com.evnorio.codedelaroute.R;

/**
 * Typed access to splash_fragment.
 */
public abstract class SplashFragmentBinding extends ViewDataBinding {
    @NonNull
    public final TextView lblSplash;
    /**
     * Called by the implementing class with the label it found. The label reference is fixed for
     * the life of the binding.
     */
    protected SplashFragmentBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , TextView lblSplash) {
        super(_bindingComponent, _root, _localFieldCount);
        this.lblSplash = lblSplash;
    }
    @NonNull
    public static SplashFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable 
    ViewGroup root, boolean attachToRoot) {
        // root may be null; in that case attachToRoot has no effect and the tree is returned
        // unattached.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SplashFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable 
    ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (SplashFragmentBinding)DataBindingUtil
            .inflate(inflater, R.layout.splash_fragment, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static SplashFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so adding the returned root to a
        // container is left to the caller.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SplashFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable 
    DataBindingComponent bindingComponent) {
        return (SplashFragmentBinding)DataBindingUtil
            .inflate(inflater, R.layout.splash_fragment, null, false, bindingComponent);
    }
    public static SplashFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static SplashFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The cast holds only when view is the root of an inflated splash_fragment.
        return (SplashFragmentBinding)bind(bindingComponent, view, R.layout.splash_fragment);
    }
}
