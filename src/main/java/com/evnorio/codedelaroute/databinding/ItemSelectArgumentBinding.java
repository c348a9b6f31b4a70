/*
 * Exposes five views of item_select_argument as final fields: the CardView card, its LinearLayout
 * container and three TextViews. Static inflate and bind factories build the binding. Factories
 * lacking a DataBindingComponent fall back to DataBindingUtil.getDefaultComponent(), and the
 * others pass the layout id to DataBindingUtil and cast the returned binding to this type.
 * ItemSelectArgumentBindingImpl calls the protected constructor with the views it has mapped, so
 * every field is set once and never reassigned.
 */
package com.evnorio.codedelaroute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnorio.codedelaroute.R;

/**
 * Typed access to item_select_argument.
 */
public abstract class ItemSelectArgumentBinding extends ViewDataBinding {
    /**
     * Holds the root view of the layout; the subclass passes slot 0 here.
     */
    @NonNull
    public final CardView card;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final TextView iniName;
    @NonNull
    public final TextView ministerialCategories;
    @NonNull
    public final TextView stat;
    /**
     * Argument order must match the subclass's casts: swapping two TextView arguments would still
     * compile but attach the wrong views.
     */
    protected ItemSelectArgumentBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , CardView card, LinearLayout container, TextView iniName
        , TextView ministerialCategories, TextView stat) {
        super(_bindingComponent, _root, _localFieldCount);
        this.card = card;
        this.container = container;
        this.iniName = iniName;
        this.ministerialCategories = ministerialCategories;
        this.stat = stat;
    }
    @NonNull
    public static ItemSelectArgumentBinding inflate(@NonNull LayoutInflater inflater, @Nullable 
    ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemSelectArgumentBinding inflate(@NonNull LayoutInflater inflater, @Nullable 
    ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemSelectArgumentBinding)DataBindingUtil
            .inflate(inflater, R.layout.item_select_argument, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemSelectArgumentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * No parent: attachToRoot is fixed to false and no layout parameters come from a container.
     */
    @NonNull
    public static ItemSelectArgumentBinding inflate(@NonNull LayoutInflater inflater, @Nullable 
    DataBindingComponent bindingComponent) {
        return (ItemSelectArgumentBinding)DataBindingUtil
            .inflate(inflater, R.layout.item_select_argument, null, false, bindingComponent);
    }
    public static ItemSelectArgumentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Casts whatever binding the base bind returns for item_select_argument.
     */
    public static ItemSelectArgumentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (ItemSelectArgumentBinding)bind(bindingComponent, view, R.layout.item_select_argument);
    }
}
