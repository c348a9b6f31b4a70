/*
 * Exposes five views of item_quiz_evaluation as typed final fields: the askText TextView, two
 * LinearLayouts named container and cxAnswers, an ImageView, and the theory Button. The inflate
 * overloads build the layout through DataBindingUtil.inflate with R.layout.item_quiz_evaluation,
 * either into an optional parent or detached. The bind overloads wrap a view already inflated from
 * it. Every path casts the library's result to this abstract class, and overloads that omit a
 * DataBindingComponent supply DataBindingUtil.getDefaultComponent().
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
 * Typed access to item_quiz_evaluation.
 */
public abstract class ItemQuizEvaluationBinding extends ViewDataBinding {
    @NonNull
    public final TextView askText;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final LinearLayout cxAnswers;
    @NonNull
    public final ImageView image;
    @NonNull
    public final Button theory;
    /**
     * Parameters come in the order askText, container, cxAnswers, image, theory, and each is
     * stored once; _localFieldCount is handed to the base class unchanged.
     */
    protected ItemQuizEvaluationBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , TextView askText, LinearLayout container, LinearLayout cxAnswers, ImageView image
        , Button theory) {
        super(_bindingComponent, _root, _localFieldCount);
        this.askText = askText;
        this.container = container;
        this.cxAnswers = cxAnswers;
        this.image = image;
        this.theory = theory;
    }
    @NonNull
    public static ItemQuizEvaluationBinding inflate(@NonNull LayoutInflater inflater, @Nullable 
    ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemQuizEvaluationBinding inflate(@NonNull LayoutInflater inflater, @Nullable 
    ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot true the tree is added to root; with false, root only supplies layout
        // parameters.
        return (ItemQuizEvaluationBinding)DataBindingUtil
            .inflate(inflater, R.layout.item_quiz_evaluation, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemQuizEvaluationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemQuizEvaluationBinding inflate(@NonNull LayoutInflater inflater, @Nullable 
    DataBindingComponent bindingComponent) {
        // With a null parent and false, the tree is returned detached.
        return (ItemQuizEvaluationBinding)DataBindingUtil
            .inflate(inflater, R.layout.item_quiz_evaluation, null, false, bindingComponent);
    }
    public static ItemQuizEvaluationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemQuizEvaluationBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Casts whatever ViewDataBinding.bind returns for the item_quiz_evaluation layout id.
        return (ItemQuizEvaluationBinding)bind(bindingComponent, view, R.layout.item_quiz_evaluation);
    }
}
