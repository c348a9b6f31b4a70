/*
 * Exposes the two ImageView children of the item_image_full layout, imageFull and imgClose, as
 * final fields on one binding object. The static inflate overloads build a new view tree from that
 * layout through DataBindingUtil, and the bind overloads wrap a view that is already inflated.
 * Each returns this abstract type, and ItemImageFullBindingImpl is the concrete class. Every
 * overload that lacks a DataBindingComponent argument forwards
 * DataBindingUtil.getDefaultComponent().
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
import android.widget.ImageView;

import com.evnorio.codedelaroute.R;

/**
 * Typed access to item_image_full.
 */
public abstract class ItemImageFullBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imageFull;
    @NonNull
    public final ImageView imgClose;
    /**
     * The views arrive already resolved from the inflated tree, so these fields never change after
     * construction.
     */
    protected ItemImageFullBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , ImageView imageFull, ImageView imgClose) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageFull = imageFull;
        this.imgClose = imgClose;
    }
    @NonNull
    public static ItemImageFullBinding inflate(@NonNull LayoutInflater inflater, @Nullable 
    ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemImageFullBinding inflate(@NonNull LayoutInflater inflater, @Nullable 
    ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot false, root only supplies layout parameters and the new tree is left
        // detached.
        return (ItemImageFullBinding)DataBindingUtil
            .inflate(inflater, R.layout.item_image_full, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemImageFullBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemImageFullBinding inflate(@NonNull LayoutInflater inflater, @Nullable 
    DataBindingComponent bindingComponent) {
        // A null parent and false leave the inflated root detached and without parent layout
        // parameters.
        return (ItemImageFullBinding)DataBindingUtil
            .inflate(inflater, R.layout.item_image_full, null, false, bindingComponent);
    }
    public static ItemImageFullBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemImageFullBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (ItemImageFullBinding)bind(bindingComponent, view, R.layout.item_image_full);
    }
}
