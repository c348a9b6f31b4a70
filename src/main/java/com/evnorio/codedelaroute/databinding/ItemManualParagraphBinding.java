/*
 * Binds the item_manual_paragraph layout to five typed fields: an ImageView, the TextViews
 * lblSource, text and title, and a plain View named viewTitle. The inflate overloads create the
 * layout through DataBindingUtil, either attached to an optional parent or detached. The bind
 * overloads wrap a view already built from the layout. Each casts the library's result to this
 * class, and overloads missing a DataBindingComponent use DataBindingUtil.getDefaultComponent().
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
import android.widget.TextView;

import com.evnorio.codedelaroute.R;

/**
 * Typed access to item_manual_paragraph.
 */
public abstract class ItemManualParagraphBinding extends ViewDataBinding {
    @NonNull
    public final ImageView image;
    @NonNull
    public final TextView lblSource;
    @NonNull
    public final TextView text;
    @NonNull
    public final TextView title;
    /**
     * viewTitle is typed only as View, so callers that need a subclass method must cast it
     * themselves.
     */
    @NonNull
    public final View viewTitle;
    /**
     * Parameters arrive in the order image, lblSource, text, title, viewTitle, and the subclass
     * must match this order when casting its bindings array; a mismatch would put the wrong view
     * behind a field or fail the cast.
     */
    protected ItemManualParagraphBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , ImageView image, TextView lblSource, TextView text, TextView title, View viewTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.lblSource = lblSource;
        this.text = text;
        this.title = title;
        this.viewTitle = viewTitle;
    }
    @NonNull
    public static ItemManualParagraphBinding inflate(@NonNull LayoutInflater inflater, @Nullable 
    ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemManualParagraphBinding inflate(@NonNull LayoutInflater inflater, @Nullable 
    ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // attachToRoot decides whether the new tree is added to root or only given layout
        // parameters by it.
        return (ItemManualParagraphBinding)DataBindingUtil
            .inflate(inflater, R.layout.item_manual_paragraph, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemManualParagraphBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemManualParagraphBinding inflate(@NonNull LayoutInflater inflater, @Nullable 
    DataBindingComponent bindingComponent) {
        return (ItemManualParagraphBinding)DataBindingUtil
            .inflate(inflater, R.layout.item_manual_paragraph, null, false, bindingComponent);
    }
    public static ItemManualParagraphBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemManualParagraphBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (ItemManualParagraphBinding)bind(bindingComponent, view, R.layout.item_manual_paragraph);
    }
}
