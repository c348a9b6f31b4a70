/*
 * Binding type for the dialog_gamification layout, exposing five of its views as final fields.
 * Every inflate overload ends in DataBindingUtil.inflate with R.layout.dialog_gamification, and
 * the overloads that take no component pass DataBindingUtil.getDefaultComponent(). The bind
 * overloads attach a binding to a view tree that has already been inflated.
 * DialogGamificationBindingImpl supplies the actual views through the protected constructor.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnorio.codedelaroute.R;

public abstract class DialogGamificationBinding extends ViewDataBinding {
    @NonNull
    public final TextView dismiss;
    @NonNull
    public final TextView downloadGame;
    @NonNull
    public final ImageView image;
    @NonNull
    public final LinearLayout shareFacebook;
    @NonNull
    public final TextView text;
    /**
     * Only stores the view references. The subclass passes them in this exact parameter order, so
     * reordering the parameters here would assign views to the wrong fields.
     */
    protected DialogGamificationBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , TextView dismiss, TextView downloadGame, ImageView image, LinearLayout shareFacebook, TextView text
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dismiss = dismiss;
        this.downloadGame = downloadGame;
        this.image = image;
        this.shareFacebook = shareFacebook;
        this.text = text;
    }
    @NonNull
    public static DialogGamificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable 
    ViewGroup root, boolean attachToRoot) {
        // Falls back to the default binding component whenever the caller does not supply one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogGamificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable 
    ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast relies on R.layout.dialog_gamification producing a binding of this type.
        return (DialogGamificationBinding)DataBindingUtil
            .inflate(inflater, R.layout.dialog_gamification, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DialogGamificationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogGamificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable 
    DataBindingComponent bindingComponent) {
        // With a null parent and attachToRoot false, the inflated tree comes back detached, and
        // the caller must add it to a hierarchy.
        return (DialogGamificationBinding)DataBindingUtil
            .inflate(inflater, R.layout.dialog_gamification, null, false, bindingComponent);
    }
    public static DialogGamificationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static DialogGamificationBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent
    ) {
        // The layout id passed here must be the one the view was inflated from, so that the result
        // matches this type.
        return (DialogGamificationBinding)bind(bindingComponent, view, R.layout.dialog_gamification);
    }
}
