/*
 * Gives typed access to the container and the two margin views of sheet_tab_scroll_view, and
 * offers the ways to obtain such a binding. Each inflate overload ends in DataBindingUtil.inflate
 * with this layout id, and each bind overload ends in ViewDataBinding's bind. Overloads without a
 * component pass DataBindingUtil's default one. The three fields are set once, by the constructor
 * the implementing class calls.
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
 * Typed access to sheet_tab_scroll_view.
 */
public abstract class SheetTabScrollViewBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final View leftMargin;
    @NonNull
    public final View rightMargin;
    /**
     * Receives views already found in the inflated tree. _localFieldCount is the number of
     * observed fields, which the implementation passes as 0.
     */
    protected SheetTabScrollViewBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , LinearLayout container, View leftMargin, View rightMargin) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.leftMargin = leftMargin;
        this.rightMargin = rightMargin;
    }
    @NonNull
    public static SheetTabScrollViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable 
    ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the new tree is added to root at once. With false, root only
        // supplies layout params for the tree's top view.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SheetTabScrollViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable 
    ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (SheetTabScrollViewBinding)DataBindingUtil
            .inflate(inflater, R.layout.sheet_tab_scroll_view, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static SheetTabScrollViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the top view's XML layout params are not resolved against a
        // container, and the caller must add the view to one.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SheetTabScrollViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable 
    DataBindingComponent bindingComponent) {
        return (SheetTabScrollViewBinding)DataBindingUtil
            .inflate(inflater, R.layout.sheet_tab_scroll_view, null, false, bindingComponent);
    }
    public static SheetTabScrollViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static SheetTabScrollViewBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // view must be the root of an inflated sheet_tab_scroll_view. If a binding already exists
        // for it, that binding is returned rather than a new one.
        return (SheetTabScrollViewBinding)bind(bindingComponent, view, R.layout.sheet_tab_scroll_view);
    }
}
