/*
 * Wraps the item_indicator_off layout so callers reach its single TextView, number, as a field
 * instead of by lookup. Four inflate overloads create the layout through DataBindingUtil,
 * optionally under a parent and with an explicit DataBindingComponent. Two bind overloads attach a
 * binding to a view already built from that layout. Overloads without a component argument fall
 * back to DataBindingUtil.getDefaultComponent(), and every path ends in a cast to this type.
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
 * Typed access to item_indicator_off.
 */
public abstract class ItemIndicatorOffBinding extends ViewDataBinding {
    @NonNull
    public final TextView number;
    /**
     * _localFieldCount is passed straight to the base class, and the number view arrives already
     * resolved from the inflated tree.
     */
    protected ItemIndicatorOffBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , TextView number) {
        super(_bindingComponent, _root, _localFieldCount);
        this.number = number;
    }
    @NonNull
    public static ItemIndicatorOffBinding inflate(@NonNull LayoutInflater inflater, @Nullable 
    ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemIndicatorOffBinding inflate(@NonNull LayoutInflater inflater, @Nullable 
    ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemIndicatorOffBinding)DataBindingUtil
            .inflate(inflater, R.layout.item_indicator_off, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemIndicatorOffBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemIndicatorOffBinding inflate(@NonNull LayoutInflater inflater, @Nullable 
    DataBindingComponent bindingComponent) {
        // With a null parent and false, the new tree stays detached and gets no layout parameters
        // from a parent.
        return (ItemIndicatorOffBinding)DataBindingUtil
            .inflate(inflater, R.layout.item_indicator_off, null, false, bindingComponent);
    }
    public static ItemIndicatorOffBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemIndicatorOffBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (ItemIndicatorOffBinding)bind(bindingComponent, view, R.layout.item_indicator_off);
    }
}
