/*
 * Exposes the views of item_stat_category as final fields: four TextViews and a ValueBar from the
 * app's own views package. Static inflate and bind factories build the binding. Factories without
 * a DataBindingComponent delegate with DataBindingUtil.getDefaultComponent(), and the rest pass
 * R.layout.item_stat_category to DataBindingUtil and cast the result to this type.
 * ItemStatCategoryBindingImpl supplies the views through the protected constructor, so each field
 * is assigned exactly once.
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

import com.evnorio.codedelaroute.views.ValueBar;
import com.evnorio.codedelaroute.R;

/**
 * Typed access to item_stat_category.
 */
public abstract class ItemStatCategoryBinding extends ViewDataBinding {
    @NonNull
    public final TextView iniName;
    @NonNull
    public final TextView numberTotalAnswerCorrect;
    @NonNull
    public final TextView numberTotalAnswerErrate;
    @NonNull
    public final TextView topic;
    /**
     * This is a ValueBar from com.evnorio.codedelaroute.views, not a platform widget, so the
     * layout needs that class at inflate time.
     */
    @NonNull
    public final ValueBar valueBar;
    /**
     * The four TextView arguments are interchangeable to the compiler, so their order must match
     * the slots the subclass casts.
     */
    protected ItemStatCategoryBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , TextView iniName, TextView numberTotalAnswerCorrect, TextView numberTotalAnswerErrate
        , TextView topic, ValueBar valueBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iniName = iniName;
        this.numberTotalAnswerCorrect = numberTotalAnswerCorrect;
        this.numberTotalAnswerErrate = numberTotalAnswerErrate;
        this.topic = topic;
        this.valueBar = valueBar;
    }
    /**
     * With attachToRoot true the inflated view is added to root.
     */
    @NonNull
    public static ItemStatCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable 
    ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemStatCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable 
    ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemStatCategoryBinding)DataBindingUtil
            .inflate(inflater, R.layout.item_stat_category, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemStatCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemStatCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable 
    DataBindingComponent bindingComponent) {
        return (ItemStatCategoryBinding)DataBindingUtil
            .inflate(inflater, R.layout.item_stat_category, null, false, bindingComponent);
    }
    public static ItemStatCategoryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Looks up the binding for an existing item_stat_category view with the given component.
     */
    public static ItemStatCategoryBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (ItemStatCategoryBinding)bind(bindingComponent, view, R.layout.item_stat_category);
    }
}
