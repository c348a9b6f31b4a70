/*
 * Abstract typed binding for fragment_home_menu. It exposes four TextView areas and the nested
 * binding of the included Play Store review item. Each static inflate overload adds the default
 * DataBindingComponent where none is given and inflates this layout through DataBindingUtil. The
 * bind overloads wrap a view already inflated from the layout, and every overload casts the result
 * to this type.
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
import android.widget.TextView;

import com.evnorio.codedelaroute.R;

/**
 * Typed access to fragment_home_menu.
 */
public abstract class FragmentHomeMenuBinding extends ViewDataBinding {
    @NonNull
    public final TextView errorArea;
    /**
     * A child binding for the included item_review_on_playstore layout rather than a plain view,
     * so its own fields are reached through it.
     */
    @NonNull
    public final ItemReviewOnPlaystoreBinding itemReview;
    @NonNull
    public final TextView manualArea;
    @NonNull
    public final TextView quizArea;
    @NonNull
    public final TextView userArea;
    protected FragmentHomeMenuBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , TextView errorArea, ItemReviewOnPlaystoreBinding itemReview, TextView manualArea
        , TextView quizArea, TextView userArea) {
        // Stores the views after the base class has registered the root and component.
        super(_bindingComponent, _root, _localFieldCount);
        this.errorArea = errorArea;
        this.itemReview = itemReview;
        this.manualArea = manualArea;
        this.quizArea = quizArea;
        this.userArea = userArea;
    }
    @NonNull
    public static FragmentHomeMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable 
    ViewGroup root, boolean attachToRoot) {
        // Adds the app-wide default component and delegates to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentHomeMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable 
    ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot true, the inflated menu is added to root; with false, root only
        // supplies layout parameters.
        return (FragmentHomeMenuBinding)DataBindingUtil
            .inflate(inflater, R.layout.fragment_home_menu, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentHomeMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentHomeMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable 
    DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the view must be attached by the caller.
        return (FragmentHomeMenuBinding)DataBindingUtil
            .inflate(inflater, R.layout.fragment_home_menu, null, false, bindingComponent);
    }
    public static FragmentHomeMenuBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentHomeMenuBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The layout id selects which binding DataBindingUtil builds for this view.
        return (FragmentHomeMenuBinding)bind(bindingComponent, view, R.layout.fragment_home_menu);
    }
}
