/*
 * Gives typed access to the ten views of item_answers: a CheckBox, four LinearLayouts, a plain
 * View named divider and four TextViews. Each is a final, non-null field set once by the
 * constructor a subclass calls. The inflate overloads add the default DataBindingComponent and,
 * when no parent is given, null and false, then hand off to DataBindingUtil.inflate with this
 * layout's id. The bind overloads wrap an existing view of this layout instead.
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
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnorio.codedelaroute.R;

/**
 * Typed access to item_answers.
 */
public abstract class ItemAnswersBinding extends ViewDataBinding {
    @NonNull
    public final CheckBox cbAnswer;
    @NonNull
    public final LinearLayout cxAnswer;
    @NonNull
    public final LinearLayout cxComment;
    @NonNull
    public final LinearLayout cxResponse;
    @NonNull
    public final LinearLayout cxTotalResponse;
    /**
     * Typed only as View, so no widget-specific methods are available on it without a cast.
     */
    @NonNull
    public final View divider;
    @NonNull
    public final TextView lblAnswer;
    @NonNull
    public final TextView lblComment;
    @NonNull
    public final TextView lblResultAnswer;
    @NonNull
    public final TextView lblTag;
    /**
     * Subclasses pass the ten views in this order, which is not their slot order in the id table.
     * _localFieldCount is forwarded to ViewDataBinding as is.
     */
    protected ItemAnswersBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , CheckBox cbAnswer, LinearLayout cxAnswer, LinearLayout cxComment
        , LinearLayout cxResponse, LinearLayout cxTotalResponse, View divider
        , TextView lblAnswer, TextView lblComment, TextView lblResultAnswer, TextView lblTag) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cbAnswer = cbAnswer;
        this.cxAnswer = cxAnswer;
        this.cxComment = cxComment;
        this.cxResponse = cxResponse;
        this.cxTotalResponse = cxTotalResponse;
        this.divider = divider;
        this.lblAnswer = lblAnswer;
        this.lblComment = lblComment;
        this.lblResultAnswer = lblResultAnswer;
        this.lblTag = lblTag;
    }
    /**
     * Default component; with attachToRoot true the inflated view is also added to root.
     */
    @NonNull
    public static ItemAnswersBinding inflate(@NonNull LayoutInflater inflater, @Nullable 
    ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Every inflate overload ends here, with item_answers inflated and the binding cast to this
     * type.
     */
    @NonNull
    public static ItemAnswersBinding inflate(@NonNull LayoutInflater inflater, @Nullable 
    ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemAnswersBinding)DataBindingUtil
            .inflate(inflater, R.layout.item_answers, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemAnswersBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Passes null and false, so the view is created detached and without layout parameters from
     * any parent.
     */
    @NonNull
    public static ItemAnswersBinding inflate(@NonNull LayoutInflater inflater, @Nullable 
    DataBindingComponent bindingComponent) {
        return (ItemAnswersBinding)DataBindingUtil
            .inflate(inflater, R.layout.item_answers, null, false, bindingComponent);
    }
    /**
     * Works on a view that is already inflated and uses the default component.
     */
    public static ItemAnswersBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Binds against item_answers' layout id and casts the result to this type.
     */
    public static ItemAnswersBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (ItemAnswersBinding)bind(bindingComponent, view, R.layout.item_answers);
    }
}
