/*
 * Gives typed access to three views of item_native_adv: the nativeAdTitle and nativeAdBody
 * TextViews and the nativeAdCallToAction Button. A caller inflates the layout with one of the
 * inflate overloads, which call DataBindingUtil.inflate with R.layout.item_native_adv, or wraps an
 * existing view of it with bind. Either way the result is cast to this class. Overloads without a
 * DataBindingComponent pass DataBindingUtil.getDefaultComponent().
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
import android.widget.Button;
import android.widget.TextView;

import com.evnorio.codedelaroute.R;

/**
 * Typed access to item_native_adv.
 */
public abstract class ItemNativeAdvBinding extends ViewDataBinding {
    @NonNull
    public final TextView nativeAdBody;
    /**
     * This field is typed as Button, so the subclass's cast of its bindings slot needs a Button,
     * or a subclass of it, at that id.
     */
    @NonNull
    public final Button nativeAdCallToAction;
    @NonNull
    public final TextView nativeAdTitle;
    /**
     * Parameter order is body, call to action, then title, and the subclass passes its slots in
     * that order rather than in id-map order.
     */
    protected ItemNativeAdvBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , TextView nativeAdBody, Button nativeAdCallToAction, TextView nativeAdTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nativeAdBody = nativeAdBody;
        this.nativeAdCallToAction = nativeAdCallToAction;
        this.nativeAdTitle = nativeAdTitle;
    }
    @NonNull
    public static ItemNativeAdvBinding inflate(@NonNull LayoutInflater inflater, @Nullable 
    ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemNativeAdvBinding inflate(@NonNull LayoutInflater inflater, @Nullable 
    ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemNativeAdvBinding)DataBindingUtil
            .inflate(inflater, R.layout.item_native_adv, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemNativeAdvBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemNativeAdvBinding inflate(@NonNull LayoutInflater inflater, @Nullable 
    DataBindingComponent bindingComponent) {
        // This inflation is detached: with no parent, the root's layout attributes yield no layout
        // parameters.
        return (ItemNativeAdvBinding)DataBindingUtil
            .inflate(inflater, R.layout.item_native_adv, null, false, bindingComponent);
    }
    public static ItemNativeAdvBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemNativeAdvBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (ItemNativeAdvBinding)bind(bindingComponent, view, R.layout.item_native_adv);
    }
}
