/*
 * Abstract typed binding for fragment_gamification, whose one exposed view is the FrameLayout
 * parent. Each static inflate or bind overload either adds the default DataBindingComponent or
 * passes the given one to DataBindingUtil with this layout id. The result is then cast to this
 * type, and the cast succeeds only for a binding of this layout.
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
import android.widget.FrameLayout;

import com.evnorio.codedelaroute.R;

/**
 * Typed access to fragment_gamification.
 */
public abstract class FragmentGamificationBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout parent;
    protected FragmentGamificationBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , FrameLayout parent) {
        // The local field count is 0 when FragmentGamificationBindingImpl calls this, since the
        // layout observes nothing.
        super(_bindingComponent, _root, _localFieldCount);
        this.parent = parent;
    }
    @NonNull
    public static FragmentGamificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable 
    ViewGroup root, boolean attachToRoot) {
        // Adds the app-wide default component and delegates to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentGamificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable 
    ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot false, root only supplies layout parameters and the view is not added
        // to it.
        return (FragmentGamificationBinding)DataBindingUtil
            .inflate(inflater, R.layout.fragment_gamification, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentGamificationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentGamificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable 
    DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the layout parameters of the root view are not resolved
        // against a container.
        return (FragmentGamificationBinding)DataBindingUtil
            .inflate(inflater, R.layout.fragment_gamification, null, false, bindingComponent);
    }
    public static FragmentGamificationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentGamificationBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Meant for a view already inflated from fragment_gamification; the layout id tells
        // DataBindingUtil which binding to build.
        return (FragmentGamificationBinding)bind(bindingComponent, view, R.layout.fragment_gamification);
    }
}
