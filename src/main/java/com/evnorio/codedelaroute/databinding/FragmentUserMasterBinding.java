/*
 * Holds typed references to the eleven views of fragment_user_master and provides the static
 * factories that create or attach this binding. inflate builds the view tree and the binding in
 * one step, while bind wraps a tree already inflated from the layout. Both hand the layout id to
 * DataBindingUtil, which creates the registered subclass. That subclass passes the views into the
 * protected constructor, so every field is set before a factory returns.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnorio.codedelaroute.R;

/**
 * Typed access to fragment_user_master.
 */
public abstract class FragmentUserMasterBinding extends ViewDataBinding {
    /**
     * Seven of the fields are Button views; all fields are final and set once, so the references
     * stay valid for the life of the binding.
     */
    @NonNull
    public final Button advButton;
    @NonNull
    public final Button allErrorsButton;
    @NonNull
    public final Button allQuizButton;
    @NonNull
    public final Button matchStatisticsButton;
    @NonNull
    public final TextView name;
    @NonNull
    public final ImageView picture;
    @NonNull
    public final LinearLayout profileLayout;
    @NonNull
    public final Button reviewButton;
    @NonNull
    public final Button statisticsButton;
    @NonNull
    public final TextView surname;
    @NonNull
    public final Button userSetting;
    /**
     * Parameters follow alphabetical field order rather than layout order, and _localFieldCount is
     * handed to the base class to size its tracking of observed fields.
     */
    protected FragmentUserMasterBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , Button advButton, Button allErrorsButton, Button allQuizButton
        , Button matchStatisticsButton, TextView name, ImageView picture
        , LinearLayout profileLayout, Button reviewButton, Button statisticsButton
        , TextView surname, Button userSetting) {
        super(_bindingComponent, _root, _localFieldCount);
        this.advButton = advButton;
        this.allErrorsButton = allErrorsButton;
        this.allQuizButton = allQuizButton;
        this.matchStatisticsButton = matchStatisticsButton;
        this.name = name;
        this.picture = picture;
        this.profileLayout = profileLayout;
        this.reviewButton = reviewButton;
        this.statisticsButton = statisticsButton;
        this.surname = surname;
        this.userSetting = userSetting;
    }
    @NonNull
    public static FragmentUserMasterBinding inflate(@NonNull LayoutInflater inflater, @Nullable 
    ViewGroup root, boolean attachToRoot) {
        // Uses the default component, which is null unless one was set through
        // DataBindingUtil.setDefaultComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentUserMasterBinding inflate(@NonNull LayoutInflater inflater, @Nullable 
    ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot false, root only supplies layout params and the view is not added to
        // it.
        return (FragmentUserMasterBinding)DataBindingUtil
            .inflate(inflater, R.layout.fragment_user_master, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentUserMasterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentUserMasterBinding inflate(@NonNull LayoutInflater inflater, @Nullable 
    DataBindingComponent bindingComponent) {
        // No parent is passed, so the root's layout params are not resolved and the caller
        // attaches the view.
        return (FragmentUserMasterBinding)DataBindingUtil
            .inflate(inflater, R.layout.fragment_user_master, null, false, bindingComponent);
    }
    public static FragmentUserMasterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentUserMasterBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view should be the root of a fragment_user_master tree.
        return (FragmentUserMasterBinding)bind(bindingComponent, view, R.layout.fragment_user_master);
    }
}
