/*
 * Binding type for the fragment_alarm layout, exposing a Switch, a Button and a TimePicker as
 * final fields. Each inflate overload ends in DataBindingUtil.inflate with
 * R.layout.fragment_alarm, and the overloads without a component use
 * DataBindingUtil.getDefaultComponent(). The bind overloads wrap a tree that has already been
 * inflated. FragmentAlarmBindingImpl provides the views through the protected constructor, in the
 * parameter order alarm, save, timePicker.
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
import android.widget.Button;
import android.widget.Switch;
import android.widget.TimePicker;

import com.evnorio.codedelaroute.R;

public abstract class FragmentAlarmBinding extends ViewDataBinding {
    @NonNull
    public final Switch alarm;
    @NonNull
    public final Button save;
    @NonNull
    public final TimePicker timePicker;
    /**
     * Only assigns the references. Any change to the parameter order would need the same change in
     * the subclass call.
     */
    protected FragmentAlarmBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , Switch alarm, Button save, TimePicker timePicker) {
        super(_bindingComponent, _root, _localFieldCount);
        this.alarm = alarm;
        this.save = save;
        this.timePicker = timePicker;
    }
    @NonNull
    public static FragmentAlarmBinding inflate(@NonNull LayoutInflater inflater, @Nullable 
    ViewGroup root, boolean attachToRoot) {
        // The default binding component is used when the caller supplies none.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentAlarmBinding inflate(@NonNull LayoutInflater inflater, @Nullable 
    ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast relies on R.layout.fragment_alarm producing a binding of this type.
        return (FragmentAlarmBinding)DataBindingUtil
            .inflate(inflater, R.layout.fragment_alarm, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentAlarmBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentAlarmBinding inflate(@NonNull LayoutInflater inflater, @Nullable 
    DataBindingComponent bindingComponent) {
        // Inflates without a parent or attachment, so the caller adds the returned root view where
        // it is needed.
        return (FragmentAlarmBinding)DataBindingUtil
            .inflate(inflater, R.layout.fragment_alarm, null, false, bindingComponent);
    }
    public static FragmentAlarmBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentAlarmBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view must have been inflated from fragment_alarm for the result to be this binding
        // type.
        return (FragmentAlarmBinding)bind(bindingComponent, view, R.layout.fragment_alarm);
    }
}
