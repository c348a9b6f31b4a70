/*
 * Gives typed access to the eight id-bearing views of fragment_quiz_evaluation, including a
 * support Toolbar, a header container, a RecyclerView and several text and image views. Static
 * factories either inflate the layout or wrap a view already inflated from it. The work goes
 * through DataBindingUtil or ViewDataBinding, which pick the subclass for the layout id and let it
 * pass the found views to the protected constructor. Overloads lacking a DataBindingComponent use
 * DataBindingUtil.getDefaultComponent().
 */
package com.evnorio.codedelaroute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnorio.codedelaroute.R;

/**
 * Typed access to fragment_quiz_evaluation.
 */
public abstract class FragmentQuizEvaluationBinding extends ViewDataBinding {
    /**
     * Fields are final and set once by the constructor; code using the binding reads them instead
     * of searching the view tree.
     */
    @NonNull
    public final TextView correct;
    @NonNull
    public final TextView errate;
    @NonNull
    public final ImageView homebuttonImgToast;
    @NonNull
    public final ImageView img;
    /**
     * recyclerAnswer is the support RecyclerView, so callers still have to give it an adapter and
     * layout manager.
     */
    @NonNull
    public final RecyclerView recyclerAnswer;
    @NonNull
    public final TextView result;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final LinearLayout toolbarHeader;
    /**
     * Views must be supplied in alphabetical field order. correct, errate and result are all
     * TextView and homebuttonImgToast and img are both ImageView, so a swap would compile
     * unnoticed.
     */
    protected FragmentQuizEvaluationBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , TextView correct, TextView errate, ImageView homebuttonImgToast, ImageView img
        , RecyclerView recyclerAnswer, TextView result, Toolbar toolbar
        , LinearLayout toolbarHeader) {
        super(_bindingComponent, _root, _localFieldCount);
        this.correct = correct;
        this.errate = errate;
        this.homebuttonImgToast = homebuttonImgToast;
        this.img = img;
        this.recyclerAnswer = recyclerAnswer;
        this.result = result;
        this.toolbar = toolbar;
        this.toolbarHeader = toolbarHeader;
    }
    /**
     * With attachToRoot false, the parent only sets layout params and the returned view remains
     * unattached.
     */
    @NonNull
    public static FragmentQuizEvaluationBinding inflate(@NonNull LayoutInflater inflater, @Nullable 
    ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentQuizEvaluationBinding inflate(@NonNull LayoutInflater inflater, @Nullable 
    ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentQuizEvaluationBinding)DataBindingUtil
            .inflate(inflater, R.layout.fragment_quiz_evaluation, root, attachToRoot, bindingComponent);
    }
    /**
     * No parent and no attaching, so the root comes back detached.
     */
    @NonNull
    public static FragmentQuizEvaluationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentQuizEvaluationBinding inflate(@NonNull LayoutInflater inflater, @Nullable 
    DataBindingComponent bindingComponent) {
        return (FragmentQuizEvaluationBinding)DataBindingUtil
            .inflate(inflater, R.layout.fragment_quiz_evaluation, null, false, bindingComponent);
    }
    /**
     * Binds to an existing view inflated from fragment_quiz_evaluation without inflating again.
     */
    public static FragmentQuizEvaluationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentQuizEvaluationBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentQuizEvaluationBinding)bind(bindingComponent, view, R.layout.fragment_quiz_evaluation);
    }
}
