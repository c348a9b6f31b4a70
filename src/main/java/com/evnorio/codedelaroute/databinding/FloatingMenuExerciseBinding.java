/*
 * Binding type for the floating_menu_exercise layout, exposing a FloatingActionMenu and two
 * FloatingActionButtons from the com.github.clans.fab library. The inflate overloads all end in
 * DataBindingUtil.inflate with R.layout.floating_menu_exercise, and the overloads without a
 * component use DataBindingUtil.getDefaultComponent(). The bind overloads wrap a tree that has
 * already been inflated. FloatingMenuExerciseBindingImpl passes the views into the protected
 * constructor in the order the parameters declare.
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

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.evnorio.codedelaroute.R;

public abstract class FloatingMenuExerciseBinding extends ViewDataBinding {
    @NonNull
    public final FloatingActionMenu multipleActions;
    @NonNull
    public final FloatingActionButton theory;
    @NonNull
    public final FloatingActionButton tts;
    /**
     * Stores the three view references as given. The subclass relies on this parameter order, with
     * the menu first, then theory, then tts.
     */
    protected FloatingMenuExerciseBinding(DataBindingComponent _bindingComponent, View _root
        , int _localFieldCount, FloatingActionMenu multipleActions, FloatingActionButton theory
        , FloatingActionButton tts) {
        super(_bindingComponent, _root, _localFieldCount);
        this.multipleActions = multipleActions;
        this.theory = theory;
        this.tts = tts;
    }
    @NonNull
    public static FloatingMenuExerciseBinding inflate(@NonNull LayoutInflater inflater, @Nullable 
    ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component when none is given.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FloatingMenuExerciseBinding inflate(@NonNull LayoutInflater inflater, @Nullable 
    ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast relies on R.layout.floating_menu_exercise producing a binding of this type.
        return (FloatingMenuExerciseBinding)DataBindingUtil
            .inflate(inflater, R.layout.floating_menu_exercise, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FloatingMenuExerciseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FloatingMenuExerciseBinding inflate(@NonNull LayoutInflater inflater, @Nullable 
    DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, so the caller must place the returned
        // root view itself.
        return (FloatingMenuExerciseBinding)DataBindingUtil
            .inflate(inflater, R.layout.floating_menu_exercise, null, false, bindingComponent);
    }
    public static FloatingMenuExerciseBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FloatingMenuExerciseBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent
    ) {
        // The view must come from floating_menu_exercise, or the result will not be a binding of
        // this type.
        return (FloatingMenuExerciseBinding)bind(bindingComponent, view, R.layout.floating_menu_exercise);
    }
}
