/*
 * Exposes the five views of fragment_setting as typed public fields and offers static factories
 * that inflate that layout or wrap an existing tree of it. Every factory funnels into
 * DataBindingUtil with the layout id, and DataBindingUtil constructs the registered subclass. That
 * subclass passes the views to the protected constructor, so the fields are set before any factory
 * returns.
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
import android.widget.Switch;
import android.widget.TextView;

import com.evnorio.codedelaroute.R;

/**
 * Typed access to fragment_setting.
 */
public abstract class FragmentSettingBinding extends ViewDataBinding {
    @NonNull
    public final Switch alarm;
    @NonNull
    public final TextView lblPrivacyPolicy;
    @NonNull
    public final LinearLayout rememberMeButton;
    @NonNull
    public final LinearLayout savingSheet;
    @NonNull
    public final Switch savingSheetExcertitations;
    /**
     * Parameters come in alphabetical field order, so the two Switch views arrive first and last.
     * A subclass must cast each slot to the type of the parameter it feeds.
     */
    protected FragmentSettingBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , Switch alarm, TextView lblPrivacyPolicy, LinearLayout rememberMeButton
        , LinearLayout savingSheet, Switch savingSheetExcertitations) {
        super(_bindingComponent, _root, _localFieldCount);
        this.alarm = alarm;
        this.lblPrivacyPolicy = lblPrivacyPolicy;
        this.rememberMeButton = rememberMeButton;
        this.savingSheet = savingSheet;
        this.savingSheetExcertitations = savingSheetExcertitations;
    }
    @NonNull
    public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable 
    ViewGroup root, boolean attachToRoot) {
        // Falls back to the default component, which is null unless one was set through
        // DataBindingUtil.setDefaultComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable 
    ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot false, root only lends layout params; with true, the inflated view is
        // added to root.
        return (FragmentSettingBinding)DataBindingUtil
            .inflate(inflater, R.layout.fragment_setting, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable 
    DataBindingComponent bindingComponent) {
        // No parent is given, so the view is returned unattached.
        return (FragmentSettingBinding)DataBindingUtil
            .inflate(inflater, R.layout.fragment_setting, null, false, bindingComponent);
    }
    public static FragmentSettingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentSettingBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view should be the root of a fragment_setting tree.
        return (FragmentSettingBinding)bind(bindingComponent, view, R.layout.fragment_setting);
    }
}
