/*
 * Holds typed references to the thirteen id-bearing views of fragment_profile: an account image, a
 * floating action button with its own progress bar, and for both name and surname a label, an edit
 * field and edit, confirm and loading controls. Static factories inflate the layout or wrap an
 * existing view of it through DataBindingUtil or ViewDataBinding, which choose the subclass for
 * the layout id. That subclass calls the protected constructor with the found views. Overloads
 * without a DataBindingComponent use DataBindingUtil.getDefaultComponent().
 */
package com.evnorio.codedelaroute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evnorio.codedelaroute.R;

/**
 * Typed access to fragment_profile.
 */
public abstract class FragmentProfileBinding extends ViewDataBinding {
    /**
     * Every field is final and assigned only in the constructor, so the references stay fixed for
     * the binding's lifetime.
     */
    @NonNull
    public final TextView actionConfirmEditName;
    @NonNull
    public final TextView actionConfirmEditSurname;
    @NonNull
    public final TextView actionEditName;
    @NonNull
    public final TextView actionEditSurname;
    /**
     * The loading bars are ProgressBar views, distinct from the TextView edit and confirm actions
     * beside them.
     */
    @NonNull
    public final ProgressBar actionLoadingEditName;
    @NonNull
    public final ProgressBar actionLoadingEditSurname;
    @NonNull
    public final EditText editName;
    @NonNull
    public final EditText editSurname;
    /**
     * fab uses the support design FloatingActionButton; fabProgressBar is a separate view.
     */
    @NonNull
    public final FloatingActionButton fab;
    @NonNull
    public final ProgressBar fabProgressBar;
    @NonNull
    public final ImageView imgAccount;
    @NonNull
    public final TextView name;
    @NonNull
    public final TextView surname;
    /**
     * The thirteen views are expected in alphabetical field order; three ProgressBar and six
     * TextView arguments share a type, so a misordered call would compile and silently swap views.
     */
    protected FragmentProfileBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , TextView actionConfirmEditName, TextView actionConfirmEditSurname
        , TextView actionEditName, TextView actionEditSurname, ProgressBar actionLoadingEditName
        , ProgressBar actionLoadingEditSurname, EditText editName, EditText editSurname
        , FloatingActionButton fab, ProgressBar fabProgressBar, ImageView imgAccount
        , TextView name, TextView surname) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionConfirmEditName = actionConfirmEditName;
        this.actionConfirmEditSurname = actionConfirmEditSurname;
        this.actionEditName = actionEditName;
        this.actionEditSurname = actionEditSurname;
        this.actionLoadingEditName = actionLoadingEditName;
        this.actionLoadingEditSurname = actionLoadingEditSurname;
        this.editName = editName;
        this.editSurname = editSurname;
        this.fab = fab;
        this.fabProgressBar = fabProgressBar;
        this.imgAccount = imgAccount;
        this.name = name;
        this.surname = surname;
    }
    /**
     * When attachToRoot is false, the parent is consulted only for layout params and the view is
     * returned unattached.
     */
    @NonNull
    public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable 
    ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable 
    ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentProfileBinding)DataBindingUtil
            .inflate(inflater, R.layout.fragment_profile, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates with no parent and does not attach, returning a detached root.
     */
    @NonNull
    public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable 
    DataBindingComponent bindingComponent) {
        return (FragmentProfileBinding)DataBindingUtil
            .inflate(inflater, R.layout.fragment_profile, null, false, bindingComponent);
    }
    /**
     * Wraps a view already inflated from fragment_profile; no new inflation happens.
     */
    public static FragmentProfileBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentProfileBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentProfileBinding)bind(bindingComponent, view, R.layout.fragment_profile);
    }
}
