/*
 * Gives typed access to the two id-bearing views of fragment_privacy_policy, a button and a text
 * view, and offers static factories to inflate that layout or wrap an existing view of it. Each
 * factory resolves through DataBindingUtil or ViewDataBinding to the subclass registered for the
 * layout id. That subclass passes the found views into the protected constructor. Overloads
 * lacking a DataBindingComponent fall back to DataBindingUtil.getDefaultComponent().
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
import android.widget.TextView;

import com.evnorio.codedelaroute.R;

/**
 * Typed access to fragment_privacy_policy.
 */
public abstract class FragmentPrivacyPolicyBinding extends ViewDataBinding {
    /**
     * Final and set only by the constructor; callers attach listeners or text to these views
     * directly.
     */
    @NonNull
    public final Button btnAcceptConditionAndTerms;
    @NonNull
    public final TextView lblLink;
    /**
     * Arguments come in alphabetical field order, the button before the text view, and a subclass
     * must keep that order.
     */
    protected FragmentPrivacyPolicyBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , Button btnAcceptConditionAndTerms, TextView lblLink) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnAcceptConditionAndTerms = btnAcceptConditionAndTerms;
        this.lblLink = lblLink;
    }
    /**
     * With attachToRoot false, root is used only to build the returned view's layout params.
     */
    @NonNull
    public static FragmentPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater, @Nullable 
    ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater, @Nullable 
    ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentPrivacyPolicyBinding)DataBindingUtil
            .inflate(inflater, R.layout.fragment_privacy_policy, root, attachToRoot, bindingComponent);
    }
    /**
     * Passes no parent and false, so the inflated root is returned without being added anywhere.
     */
    @NonNull
    public static FragmentPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater, @Nullable 
    DataBindingComponent bindingComponent) {
        return (FragmentPrivacyPolicyBinding)DataBindingUtil
            .inflate(inflater, R.layout.fragment_privacy_policy, null, false, bindingComponent);
    }
    /**
     * Reuses a view already inflated from fragment_privacy_policy rather than inflating a new one.
     */
    public static FragmentPrivacyPolicyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentPrivacyPolicyBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentPrivacyPolicyBinding)bind(bindingComponent, view, R.layout.fragment_privacy_policy);
    }
}
