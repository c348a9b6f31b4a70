/*
 * Gives typed access to five views of fragment_user_stat_all_sheet, among them a calendar view
 * from the materialcalendarview library and a RecyclerView. Static factories build or attach the
 * binding by passing the layout id to DataBindingUtil, which creates the registered subclass. That
 * subclass feeds the views into the protected constructor before any factory returns.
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

import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.evnorio.codedelaroute.R;

/**
 * Typed access to fragment_user_stat_all_sheet.
 */
public abstract class FragmentUserStatAllSheetBinding extends ViewDataBinding {
    /**
     * All view fields are final and assigned once in the constructor.
     */
    @NonNull
    public final MaterialCalendarView calendarView;
    @NonNull
    public final LinearLayout emptyLayout;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView text;
    /**
     * Parameters are in alphabetical field order, and _localFieldCount goes to the base class to
     * size its tracking of observed fields.
     */
    protected FragmentUserStatAllSheetBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , MaterialCalendarView calendarView, LinearLayout emptyLayout, ImageView icon
        , RecyclerView recyclerView, TextView text) {
        super(_bindingComponent, _root, _localFieldCount);
        this.calendarView = calendarView;
        this.emptyLayout = emptyLayout;
        this.icon = icon;
        this.recyclerView = recyclerView;
        this.text = text;
    }
    @NonNull
    public static FragmentUserStatAllSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable 
    ViewGroup root, boolean attachToRoot) {
        // Uses the default component, which is null unless one was set through
        // DataBindingUtil.setDefaultComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentUserStatAllSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable 
    ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot false, root only supplies layout params and the inflated view stays
        // detached.
        return (FragmentUserStatAllSheetBinding)DataBindingUtil
            .inflate(inflater, R.layout.fragment_user_stat_all_sheet, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentUserStatAllSheetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentUserStatAllSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable 
    DataBindingComponent bindingComponent) {
        // No parent is passed, so the caller must add the returned view to a container.
        return (FragmentUserStatAllSheetBinding)DataBindingUtil
            .inflate(inflater, R.layout.fragment_user_stat_all_sheet, null, false, bindingComponent);
    }
    public static FragmentUserStatAllSheetBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentUserStatAllSheetBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view should be the root of a fragment_user_stat_all_sheet tree.
        return (FragmentUserStatAllSheetBinding)bind(bindingComponent, view, R.layout.fragment_user_stat_all_sheet);
    }
}
