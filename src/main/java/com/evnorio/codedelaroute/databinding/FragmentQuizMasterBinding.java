/*
 * Exposes the thirteen id-bearing views of fragment_quiz_master as typed final fields. These
 * include two FrameLayout containers, four LinearLayout sections, a Switch, two image views and
 * several text views. Static factories inflate the layout or wrap an existing view of it through
 * DataBindingUtil or ViewDataBinding, which resolve the subclass from the layout id. That subclass
 * calls the protected constructor with the views it located. Overloads without a
 * DataBindingComponent fall back to DataBindingUtil.getDefaultComponent().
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
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.evnorio.codedelaroute.R;

/**
 * Typed access to fragment_quiz_master.
 */
public abstract class FragmentQuizMasterBinding extends ViewDataBinding {
    /**
     * All fields are final and assigned only in the constructor; they hold references to the
     * inflated views, not copies of their state.
     */
    @NonNull
    public final FrameLayout containerPieView;
    @NonNull
    public final FrameLayout containerPieViewError;
    @NonNull
    public final TextView cxArguments;
    @NonNull
    public final LinearLayout cxError;
    @NonNull
    public final LinearLayout cxQuiz;
    @NonNull
    public final LinearLayout cxSessionQuiz;
    @NonNull
    public final LinearLayout errorAllSheet;
    @NonNull
    public final TextView errorTopicSheet;
    @NonNull
    public final ImageView imageFace;
    @NonNull
    public final ImageView infoExercise;
    /**
     * isEcercised is a platform Switch, so its checked state is read and changed on the view
     * itself.
     */
    @NonNull
    public final Switch isEcercised;
    @NonNull
    public final TextView stat;
    @NonNull
    public final TextView statError;
    /**
     * Arguments follow alphabetical field order. Four LinearLayout, four TextView, two FrameLayout
     * and two ImageView parameters share types, so a reordering would compile yet wire the wrong
     * views.
     */
    protected FragmentQuizMasterBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , FrameLayout containerPieView, FrameLayout containerPieViewError, TextView cxArguments
        , LinearLayout cxError, LinearLayout cxQuiz, LinearLayout cxSessionQuiz
        , LinearLayout errorAllSheet, TextView errorTopicSheet, ImageView imageFace
        , ImageView infoExercise, Switch isEcercised, TextView stat, TextView statError) {
        super(_bindingComponent, _root, _localFieldCount);
        this.containerPieView = containerPieView;
        this.containerPieViewError = containerPieViewError;
        this.cxArguments = cxArguments;
        this.cxError = cxError;
        this.cxQuiz = cxQuiz;
        this.cxSessionQuiz = cxSessionQuiz;
        this.errorAllSheet = errorAllSheet;
        this.errorTopicSheet = errorTopicSheet;
        this.imageFace = imageFace;
        this.infoExercise = infoExercise;
        this.isEcercised = isEcercised;
        this.stat = stat;
        this.statError = statError;
    }
    /**
     * With attachToRoot false, the parent only supplies layout params and is not given the new
     * view.
     */
    @NonNull
    public static FragmentQuizMasterBinding inflate(@NonNull LayoutInflater inflater, @Nullable 
    ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentQuizMasterBinding inflate(@NonNull LayoutInflater inflater, @Nullable 
    ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentQuizMasterBinding)DataBindingUtil
            .inflate(inflater, R.layout.fragment_quiz_master, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates with no parent and without attaching, returning a detached root view.
     */
    @NonNull
    public static FragmentQuizMasterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentQuizMasterBinding inflate(@NonNull LayoutInflater inflater, @Nullable 
    DataBindingComponent bindingComponent) {
        return (FragmentQuizMasterBinding)DataBindingUtil
            .inflate(inflater, R.layout.fragment_quiz_master, null, false, bindingComponent);
    }
    /**
     * Wraps a view already inflated from fragment_quiz_master rather than creating new views.
     */
    public static FragmentQuizMasterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentQuizMasterBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentQuizMasterBinding)bind(bindingComponent, view, R.layout.fragment_quiz_master);
    }
}
