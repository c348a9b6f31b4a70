/*
 * Gives typed, named access to the views of the fragment_quiz_session layout and provides the
 * static entry points that produce this binding. inflate creates the view tree and the binding
 * together, while bind wraps a tree already inflated from that layout. Both routes go through
 * DataBindingUtil, which creates the subclass registered for the layout id. That subclass hands
 * every view to the protected constructor here, so all fields are set before any factory method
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evnorio.codedelaroute.views.pager.CustomViewPager;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.evnorio.codedelaroute.R;

/**
 * Typed access to fragment_quiz_session.
 */
public abstract class FragmentQuizSessionBinding extends ViewDataBinding {
    /**
     * Each view field is assigned once in the constructor and never reassigned, so a caller can
     * keep a field for as long as it keeps the binding.
     */
    @NonNull
    public final LinearLayout containerFinish;
    @NonNull
    public final LinearLayout containerHome;
    @NonNull
    public final TextView currentQuestion;
    @NonNull
    public final ImageView imgFinish;
    @NonNull
    public final ImageView imgHome;
    @NonNull
    public final FrameLayout indicator;
    @NonNull
    public final TextView lblLoading;
    @NonNull
    public final FloatingActionMenu multipleActions;
    @NonNull
    public final CustomViewPager pager;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final ImageView seeCorrectResponse;
    @NonNull
    public final View spacer;
    @NonNull
    public final FloatingActionButton theory;
    @NonNull
    public final TextView timer;
    @NonNull
    public final FloatingActionButton tts;
    /**
     * Parameters follow alphabetical field order, which is unrelated to the views' order in the
     * layout. _localFieldCount goes to the base class, where it sizes the tracking of observed
     * fields.
     */
    protected FragmentQuizSessionBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , LinearLayout containerFinish, LinearLayout containerHome, TextView currentQuestion
        , ImageView imgFinish, ImageView imgHome, FrameLayout indicator, TextView lblLoading
        , FloatingActionMenu multipleActions, CustomViewPager pager, ProgressBar progressBar
        , ImageView seeCorrectResponse, View spacer, FloatingActionButton theory, TextView timer
        , FloatingActionButton tts) {
        super(_bindingComponent, _root, _localFieldCount);
        this.containerFinish = containerFinish;
        this.containerHome = containerHome;
        this.currentQuestion = currentQuestion;
        this.imgFinish = imgFinish;
        this.imgHome = imgHome;
        this.indicator = indicator;
        this.lblLoading = lblLoading;
        this.multipleActions = multipleActions;
        this.pager = pager;
        this.progressBar = progressBar;
        this.seeCorrectResponse = seeCorrectResponse;
        this.spacer = spacer;
        this.theory = theory;
        this.timer = timer;
        this.tts = tts;
    }
    @NonNull
    public static FragmentQuizSessionBinding inflate(@NonNull LayoutInflater inflater, @Nullable 
    ViewGroup root, boolean attachToRoot) {
        // Uses the default component, which is whatever was set through
        // DataBindingUtil.setDefaultComponent, or null if nothing was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentQuizSessionBinding inflate(@NonNull LayoutInflater inflater, @Nullable 
    ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast holds because DataBindingUtil creates the binding class mapped to
        // R.layout.fragment_quiz_session. When attachToRoot is false, root only supplies layout
        // params and the view is not added to it.
        return (FragmentQuizSessionBinding)DataBindingUtil
            .inflate(inflater, R.layout.fragment_quiz_session, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentQuizSessionBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout params are not resolved against any
        // container and the caller must add the view itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentQuizSessionBinding inflate(@NonNull LayoutInflater inflater, @Nullable 
    DataBindingComponent bindingComponent) {
        return (FragmentQuizSessionBinding)DataBindingUtil
            .inflate(inflater, R.layout.fragment_quiz_session, null, false, bindingComponent);
    }
    /**
     * Wraps a view already inflated from fragment_quiz_session, using the default component.
     */
    public static FragmentQuizSessionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentQuizSessionBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Passes this layout id to ViewDataBinding.bind, so the view passed in should be the root
        // of that layout.
        return (FragmentQuizSessionBinding)bind(bindingComponent, view, R.layout.fragment_quiz_session);
    }
}
