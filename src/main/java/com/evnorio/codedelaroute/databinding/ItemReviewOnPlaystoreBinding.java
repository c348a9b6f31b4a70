/*
 * Gives typed access to item_review_on_playstore, whose only exposed view is the LinearLayout
 * item, and supplies static inflate and bind factories. Overloads without a DataBindingComponent
 * forward to the ones that take it, using DataBindingUtil.getDefaultComponent(). Those overloads
 * hand the layout id to DataBindingUtil and cast the result back. ItemReviewOnPlaystoreBindingImpl
 * passes the root view into the protected constructor.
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
import android.widget.LinearLayout;

import com.evnorio.codedelaroute.R;

/**
 * Typed access to item_review_on_playstore.
 */
public abstract class ItemReviewOnPlaystoreBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout item;
    /**
     * In the subclass, item receives slot 0, the root view of the layout, so it is the same object
     * as the binding's root.
     */
    protected ItemReviewOnPlaystoreBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , LinearLayout item) {
        super(_bindingComponent, _root, _localFieldCount);
        this.item = item;
    }
    @NonNull
    public static ItemReviewOnPlaystoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable 
    ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated view is added to root; with false, root only
        // supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemReviewOnPlaystoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable 
    ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemReviewOnPlaystoreBinding)DataBindingUtil
            .inflate(inflater, R.layout.item_review_on_playstore, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemReviewOnPlaystoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemReviewOnPlaystoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable 
    DataBindingComponent bindingComponent) {
        return (ItemReviewOnPlaystoreBinding)DataBindingUtil
            .inflate(inflater, R.layout.item_review_on_playstore, null, false, bindingComponent);
    }
    public static ItemReviewOnPlaystoreBinding bind(@NonNull View view) {
        // Uses the default component, as the inflater-only overloads do.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemReviewOnPlaystoreBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (ItemReviewOnPlaystoreBinding)bind(bindingComponent, view, R.layout.item_review_on_playstore);
    }
}
