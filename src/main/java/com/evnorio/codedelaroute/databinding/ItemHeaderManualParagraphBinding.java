/*
 * Gives typed access to the single TextView of item_header_manual_paragraph, set once by a
 * subclass's constructor. The inflate overloads supply the default DataBindingComponent and, when
 * no parent is given, null and false, then call DataBindingUtil.inflate with this layout's id. The
 * bind overloads wrap an existing view of the layout instead.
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
 * Typed access to item_header_manual_paragraph.
 */
public abstract class ItemHeaderManualParagraphBinding extends ViewDataBinding {
    @NonNull
    public final TextView title;
    /**
     * The subclass passes the TextView from its slot 1; _localFieldCount goes to ViewDataBinding
     * unchanged.
     */
    protected ItemHeaderManualParagraphBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
    }
    /**
     * Default component; with attachToRoot true the view is also added to root.
     */
    @NonNull
    public static ItemHeaderManualParagraphBinding inflate(@NonNull LayoutInflater inflater, @Nullable 
    ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * All inflate overloads end here, and the result is cast to this type.
     */
    @NonNull
    public static ItemHeaderManualParagraphBinding inflate(@NonNull LayoutInflater inflater, @Nullable 
    ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemHeaderManualParagraphBinding)DataBindingUtil
            .inflate(inflater, R.layout.item_header_manual_paragraph, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemHeaderManualParagraphBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Passes null and false, so the view is created detached and without a parent's layout
     * parameters.
     */
    @NonNull
    public static ItemHeaderManualParagraphBinding inflate(@NonNull LayoutInflater inflater, @Nullable 
    DataBindingComponent bindingComponent) {
        return (ItemHeaderManualParagraphBinding)DataBindingUtil
            .inflate(inflater, R.layout.item_header_manual_paragraph, null, false, bindingComponent);
    }
    /**
     * Binds an existing view and uses the default component.
     */
    public static ItemHeaderManualParagraphBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemHeaderManualParagraphBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (ItemHeaderManualParagraphBinding)bind(bindingComponent, view, R.layout.item_header_manual_paragraph);
    }
}
