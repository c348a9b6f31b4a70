/*
 * Gives typed access to the two views of item_argument: a LinearLayout and a TextView, each final
 * and set once by a subclass's constructor. The inflate overloads supply the default
 * DataBindingComponent and, without a parent, null and false before calling
 * DataBindingUtil.inflate with this layout's id. The bind overloads wrap a view that is already
 * inflated.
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
import android.widget.TextView;

import com.evnorio.codedelaroute.R;

/**
 * Typed access to item_argument.
 */
public abstract class ItemArgumentBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout cxItem;
    @NonNull
    public final TextView titleArgument;
    /**
     * A subclass passes cxItem then titleArgument; _localFieldCount goes to ViewDataBinding
     * unchanged.
     */
    protected ItemArgumentBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , LinearLayout cxItem, TextView titleArgument) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cxItem = cxItem;
        this.titleArgument = titleArgument;
    }
    /**
     * Default component; with attachToRoot true the view is also added to root.
     */
    @NonNull
    public static ItemArgumentBinding inflate(@NonNull LayoutInflater inflater, @Nullable 
    ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * All inflate overloads end here, and the result is cast to this type.
     */
    @NonNull
    public static ItemArgumentBinding inflate(@NonNull LayoutInflater inflater, @Nullable 
    ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemArgumentBinding)DataBindingUtil
            .inflate(inflater, R.layout.item_argument, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemArgumentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Passes null and false, so the view stays detached and takes no parent's layout parameters.
     */
    @NonNull
    public static ItemArgumentBinding inflate(@NonNull LayoutInflater inflater, @Nullable 
    DataBindingComponent bindingComponent) {
        return (ItemArgumentBinding)DataBindingUtil
            .inflate(inflater, R.layout.item_argument, null, false, bindingComponent);
    }
    /**
     * Binds an existing view and uses the default component.
     */
    public static ItemArgumentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemArgumentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (ItemArgumentBinding)bind(bindingComponent, view, R.layout.item_argument);
    }
}
