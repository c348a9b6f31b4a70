/*
 * Exposes the views of item_sheet as final fields: two TextViews, an image, an answers container
 * and their parent LinearLayout. Static inflate and bind factories build the binding. Each factory
 * without a DataBindingComponent delegates with DataBindingUtil.getDefaultComponent(), and the
 * others inflate or bind R.layout.item_sheet through DataBindingUtil and cast the result.
 * ItemSheetBindingImpl passes the mapped views to the protected constructor and keeps the root
 * ScrollView private to itself.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnorio.codedelaroute.R;

/**
 * Typed access to item_sheet.
 */
public abstract class ItemSheetBinding extends ViewDataBinding {
    @NonNull
    public final TextView askDown;
    @NonNull
    public final TextView askTop;
    /**
     * This is not the root: the root is the ScrollView kept in the subclass, and this layout sits
     * in slot 1.
     */
    @NonNull
    public final LinearLayout containerFather;
    @NonNull
    public final LinearLayout cxAnswers;
    @NonNull
    public final ImageView image;
    /**
     * Parameters follow alphabetical field order, and the subclass's casts must follow the same
     * order.
     */
    protected ItemSheetBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , TextView askDown, TextView askTop, LinearLayout containerFather
        , LinearLayout cxAnswers, ImageView image) {
        super(_bindingComponent, _root, _localFieldCount);
        this.askDown = askDown;
        this.askTop = askTop;
        this.containerFather = containerFather;
        this.cxAnswers = cxAnswers;
        this.image = image;
    }
    @NonNull
    public static ItemSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable 
    ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The cast is unchecked at compile time and relies on DataBindingUtil returning the binding
     * for R.layout.item_sheet.
     */
    @NonNull
    public static ItemSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable 
    ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemSheetBinding)DataBindingUtil
            .inflate(inflater, R.layout.item_sheet, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemSheetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable 
    DataBindingComponent bindingComponent) {
        return (ItemSheetBinding)DataBindingUtil
            .inflate(inflater, R.layout.item_sheet, null, false, bindingComponent);
    }
    public static ItemSheetBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemSheetBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (ItemSheetBinding)bind(bindingComponent, view, R.layout.item_sheet);
    }
}
