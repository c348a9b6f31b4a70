/*
 * Binding type for the fragment_app_review layout, holding seven views as final fields: a send
 * button, a rating container, an outcome image, an information label, a rating bar, a progress bar
 * and an editable text field. Every inflate overload ends in DataBindingUtil.inflate with
 * R.layout.fragment_app_review, and the overloads that omit the component pass
 * DataBindingUtil.getDefaultComponent(). The bind overloads wrap an existing view tree instead of
 * inflating a new one. A concrete subclass passes the views into the protected constructor in the
 * order declared there.
 */
package com.evnorio.codedelaroute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatRatingBar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evnorio.codedelaroute.R;

public abstract class FragmentAppReviewBinding extends ViewDataBinding {
    @NonNull
    public final Button btnSend;
    @NonNull
    public final LinearLayout cxRating;
    @NonNull
    public final ImageView imgOutcomeFace;
    @NonNull
    public final TextView lblInformationReview;
    @NonNull
    public final AppCompatRatingBar ratingBar;
    @NonNull
    public final ProgressBar ratingProgress;
    @NonNull
    public final AppCompatEditText ratingText;
    /**
     * Stores the seven references exactly as passed. Callers must supply them in this order,
     * because adjacent parameters share types only by coincidence, and a swap would compile
     * wherever the types line up.
     */
    protected FragmentAppReviewBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , Button btnSend, LinearLayout cxRating, ImageView imgOutcomeFace, TextView lblInformationReview
        , AppCompatRatingBar ratingBar, ProgressBar ratingProgress, AppCompatEditText ratingText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSend = btnSend;
        this.cxRating = cxRating;
        this.imgOutcomeFace = imgOutcomeFace;
        this.lblInformationReview = lblInformationReview;
        this.ratingBar = ratingBar;
        this.ratingProgress = ratingProgress;
        this.ratingText = ratingText;
    }
    @NonNull
    public static FragmentAppReviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable 
    ViewGroup root, boolean attachToRoot) {
        // When no component is given, the default binding component is used.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentAppReviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable 
    ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The result is cast to this type, which relies on R.layout.fragment_app_review mapping to
        // it.
        return (FragmentAppReviewBinding)DataBindingUtil
            .inflate(inflater, R.layout.fragment_app_review, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentAppReviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentAppReviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable 
    DataBindingComponent bindingComponent) {
        // A null parent with attachToRoot false returns a detached tree, so the caller must add
        // the root to a container.
        return (FragmentAppReviewBinding)DataBindingUtil
            .inflate(inflater, R.layout.fragment_app_review, null, false, bindingComponent);
    }
    public static FragmentAppReviewBinding bind(@NonNull View view) {
        // Delegates to the two-argument bind with the default binding component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentAppReviewBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent
    ) {
        // The view must come from fragment_app_review, so that the returned binding matches this
        // type and its seven fields.
        return (FragmentAppReviewBinding)bind(bindingComponent, view, R.layout.fragment_app_review);
    }
}
