/*
 * Exposes the outcome face image and rating bar of item_review_argument as final fields and offers
 * static factories that return a ready binding. Each overload without a DataBindingComponent
 * forwards to its sibling with DataBindingUtil.getDefaultComponent(). The full inflate overloads
 * hand the layout id to DataBindingUtil and cast the result to this type, and bind does the same
 * for a view that is already inflated. ItemReviewArgumentBindingImpl supplies the views through
 * the protected constructor.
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
import android.widget.ImageView;
import android.widget.RatingBar;

import com.evnorio.codedelaroute.R;

/**
 * Typed access to item_review_argument.
 */
public abstract class ItemReviewArgumentBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imgOutcomeFace;
    @NonNull
    public final RatingBar ratingBar;
    /**
     * The local field count goes straight to ViewDataBinding; the subclass passes 0.
     */
    protected ItemReviewArgumentBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , ImageView imgOutcomeFace, RatingBar ratingBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgOutcomeFace = imgOutcomeFace;
        this.ratingBar = ratingBar;
    }
    @NonNull
    public static ItemReviewArgumentBinding inflate(@NonNull LayoutInflater inflater, @Nullable 
    ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemReviewArgumentBinding inflate(@NonNull LayoutInflater inflater, @Nullable 
    ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemReviewArgumentBinding)DataBindingUtil
            .inflate(inflater, R.layout.item_review_argument, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemReviewArgumentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and attachToRoot false, so the caller must add the returned root
     * view itself.
     */
    @NonNull
    public static ItemReviewArgumentBinding inflate(@NonNull LayoutInflater inflater, @Nullable 
    DataBindingComponent bindingComponent) {
        return (ItemReviewArgumentBinding)DataBindingUtil
            .inflate(inflater, R.layout.item_review_argument, null, false, bindingComponent);
    }
    public static ItemReviewArgumentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The cast assumes the view was inflated from item_review_argument.
     */
    public static ItemReviewArgumentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (ItemReviewArgumentBinding)bind(bindingComponent, view, R.layout.item_review_argument);
    }
}
