/*
 * Gives typed access to the four views of item_category, one LinearLayout and three TextViews,
 * each final and set once by a subclass's constructor. The inflate overloads add the default
 * DataBindingComponent and, when no parent is given, null and false, then call
 * DataBindingUtil.inflate with this layout's id. The bind overloads wrap a view that already
 * exists.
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
 * Typed access to item_category.
 */
public abstract class ItemCategoryBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout cxItem;
    @NonNull
    public final TextView iniName;
    @NonNull
    public final TextView numberArguments;
    @NonNull
    public final TextView title;
    /**
     * Parameter order is cxItem, iniName, numberArguments, title, which is not the slot order the
     * subclass uses. _localFieldCount is passed through to ViewDataBinding.
     */
    protected ItemCategoryBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , LinearLayout cxItem, TextView iniName, TextView numberArguments, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cxItem = cxItem;
        this.iniName = iniName;
        this.numberArguments = numberArguments;
        this.title = title;
    }
    /**
     * Default component; attachToRoot true also adds the view to root.
     */
    @NonNull
    public static ItemCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable 
    ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Every inflate overload reaches this call; the result is cast to this type.
     */
    @NonNull
    public static ItemCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable 
    ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemCategoryBinding)DataBindingUtil
            .inflate(inflater, R.layout.item_category, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Passes null and false, so the view is created detached, with no parent layout parameters.
     */
    @NonNull
    public static ItemCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable 
    DataBindingComponent bindingComponent) {
        return (ItemCategoryBinding)DataBindingUtil
            .inflate(inflater, R.layout.item_category, null, false, bindingComponent);
    }
    /**
     * Binds an already inflated view using the default component.
     */
    public static ItemCategoryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemCategoryBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (ItemCategoryBinding)bind(bindingComponent, view, R.layout.item_category);
    }
}
