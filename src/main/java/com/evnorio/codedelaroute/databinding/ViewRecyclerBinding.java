/*
 * Gives typed access to view_recycler: a RecyclerView and an empty-state layout holding an icon
 * and a text. Each inflate overload resolves to DataBindingUtil.inflate with this layout id, and
 * each bind overload to ViewDataBinding's bind. Overloads without a component pass
 * DataBindingUtil's default one. The four view fields are final and set by the implementing
 * class's constructor.
 */
package com.evnorio.codedelaroute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnorio.codedelaroute.R;

/**
 * Typed access to view_recycler.
 */
public abstract class ViewRecyclerBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout emptyLayout;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView text;
    /**
     * Takes the four views in field order (emptyLayout, icon, recyclerView, text), whatever order
     * the layout declares them in.
     */
    protected ViewRecyclerBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , LinearLayout emptyLayout, ImageView icon, RecyclerView recyclerView, TextView text) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyLayout = emptyLayout;
        this.icon = icon;
        this.recyclerView = recyclerView;
        this.text = text;
    }
    @NonNull
    public static ViewRecyclerBinding inflate(@NonNull LayoutInflater inflater, @Nullable 
    ViewGroup root, boolean attachToRoot) {
        // Fills in the default component. With attachToRoot false, root is used only to build
        // layout params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewRecyclerBinding inflate(@NonNull LayoutInflater inflater, @Nullable 
    ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ViewRecyclerBinding)DataBindingUtil
            .inflate(inflater, R.layout.view_recycler, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ViewRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached from any parent, so the returned root has no container until the
        // caller adds it.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewRecyclerBinding inflate(@NonNull LayoutInflater inflater, @Nullable 
    DataBindingComponent bindingComponent) {
        return (ViewRecyclerBinding)DataBindingUtil
            .inflate(inflater, R.layout.view_recycler, null, false, bindingComponent);
    }
    public static ViewRecyclerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ViewRecyclerBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // view must already be a view_recycler root; for a view that was bound before, the
        // existing binding is returned.
        return (ViewRecyclerBinding)bind(bindingComponent, view, R.layout.view_recycler);
    }
}
