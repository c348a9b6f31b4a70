/*
 * Exposes the views of item_stat_sheet as final fields: a FrameLayout, an ImageView and three
 * TextViews. Static inflate and bind factories build the binding. Overloads without a
 * DataBindingComponent forward to the ones that take it, using
 * DataBindingUtil.getDefaultComponent(), and those pass R.layout.item_stat_sheet to
 * DataBindingUtil and cast the result. The views arrive through the protected constructor, and
 * because the fields are final they stay fixed for the binding's lifetime.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.evnorio.codedelaroute.R;

/**
 * Typed access to item_stat_sheet.
 */
public abstract class ItemStatSheetBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final ImageView img;
    @NonNull
    public final TextView numberTotalAnswerCorrect;
    @NonNull
    public final TextView numberTotalAnswerErrate;
    @NonNull
    public final TextView time;
    /**
     * The three TextView arguments can be swapped without a compile error, so callers must keep
     * this order.
     */
    protected ItemStatSheetBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , FrameLayout container, ImageView img, TextView numberTotalAnswerCorrect
        , TextView numberTotalAnswerErrate, TextView time) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.img = img;
        this.numberTotalAnswerCorrect = numberTotalAnswerCorrect;
        this.numberTotalAnswerErrate = numberTotalAnswerErrate;
        this.time = time;
    }
    @NonNull
    public static ItemStatSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable 
    ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * With attachToRoot false, root still supplies layout parameters for the inflated view, as in
     * LayoutInflater.
     */
    @NonNull
    public static ItemStatSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable 
    ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemStatSheetBinding)DataBindingUtil
            .inflate(inflater, R.layout.item_stat_sheet, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemStatSheetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Fixed to a null parent and attachToRoot false.
     */
    @NonNull
    public static ItemStatSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable 
    DataBindingComponent bindingComponent) {
        return (ItemStatSheetBinding)DataBindingUtil
            .inflate(inflater, R.layout.item_stat_sheet, null, false, bindingComponent);
    }
    public static ItemStatSheetBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The returned binding is cast without checking which layout the view came from.
     */
    public static ItemStatSheetBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (ItemStatSheetBinding)bind(bindingComponent, view, R.layout.item_stat_sheet);
    }
}
