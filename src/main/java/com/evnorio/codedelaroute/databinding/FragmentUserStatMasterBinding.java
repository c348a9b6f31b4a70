/*
 * Gives typed, non-null access to the four Buttons and five TextViews of the
 * fragment_user_stat_master layout, each set once by the constructor that a concrete subclass
 * calls. The static inflate overloads fill in what the caller leaves out: the default
 * DataBindingComponent and, when no parent is given, null and false. Each of them then ends in
 * DataBindingUtil.inflate with this layout's id. The bind overloads wrap a view that already
 * exists instead of inflating one, and they default the component the same way.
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
import android.widget.TextView;

import com.evnorio.codedelaroute.R;

/**
 * Typed access to fragment_user_stat_master.
 */
public abstract class FragmentUserStatMasterBinding extends ViewDataBinding {
    @NonNull
    public final Button btnClearStatistics;
    @NonNull
    public final TextView numberAverageTotal;
    @NonNull
    public final TextView numberAverageTotalUltimate;
    @NonNull
    public final TextView numberTotalAnswerCorrect;
    @NonNull
    public final TextView numberTotalAnswerErrate;
    @NonNull
    public final TextView numberTotalQuiz;
    @NonNull
    public final Button statAllError;
    @NonNull
    public final Button statAllSheet;
    @NonNull
    public final Button statToArgument;
    /**
     * A subclass must pass the views in exactly this parameter order, which differs from their
     * slot numbers in its id table. _localFieldCount goes to ViewDataBinding unchanged; the
     * subclass in this package passes 0.
     */
    protected FragmentUserStatMasterBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , Button btnClearStatistics, TextView numberAverageTotal
        , TextView numberAverageTotalUltimate, TextView numberTotalAnswerCorrect
        , TextView numberTotalAnswerErrate, TextView numberTotalQuiz, Button statAllError
        , Button statAllSheet, Button statToArgument) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnClearStatistics = btnClearStatistics;
        this.numberAverageTotal = numberAverageTotal;
        this.numberAverageTotalUltimate = numberAverageTotalUltimate;
        this.numberTotalAnswerCorrect = numberTotalAnswerCorrect;
        this.numberTotalAnswerErrate = numberTotalAnswerErrate;
        this.numberTotalQuiz = numberTotalQuiz;
        this.statAllError = statAllError;
        this.statAllSheet = statAllSheet;
        this.statToArgument = statToArgument;
    }
    /**
     * Uses the default component; when attachToRoot is true the new view is added to root as well
     * as being laid out against it.
     */
    @NonNull
    public static FragmentUserStatMasterBinding inflate(@NonNull LayoutInflater inflater, @Nullable 
    ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Every inflate overload reaches this call, which inflates fragment_user_stat_master and casts
     * the returned binding to this type.
     */
    @NonNull
    public static FragmentUserStatMasterBinding inflate(@NonNull LayoutInflater inflater, @Nullable 
    ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentUserStatMasterBinding)DataBindingUtil
            .inflate(inflater, R.layout.fragment_user_stat_master, root, attachToRoot, bindingComponent);
    }
    /**
     * Starts the chain that ends without a parent.
     */
    @NonNull
    public static FragmentUserStatMasterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * With no parent, this passes null and false, so the new view stays detached and gets no
     * layout parameters from a parent.
     */
    @NonNull
    public static FragmentUserStatMasterBinding inflate(@NonNull LayoutInflater inflater, @Nullable 
    DataBindingComponent bindingComponent) {
        return (FragmentUserStatMasterBinding)DataBindingUtil
            .inflate(inflater, R.layout.fragment_user_stat_master, null, false, bindingComponent);
    }
    /**
     * Binds a view already inflated from this layout instead of creating one, using the default
     * component.
     */
    public static FragmentUserStatMasterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentUserStatMasterBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The layout id tells the superclass which layout the view is expected to come from; the
        // result is cast to this type.
        return (FragmentUserStatMasterBinding)bind(bindingComponent, view, R.layout.fragment_user_stat_master);
    }
}
