/*
 * Lists the arguments of one category and opens the manual paragraphs of whichever argument is
 * tapped. newInstance stores the category id, onCreate reads it back, and onCreateView inflates
 * the shared recycler layout and sets the title. onActivityCreated builds the adapter and queries
 * the arguments for that id. A tapped row comes back through clicked, which starts the paragraph
 * screen in the theory activity.
 */
package com.evnorio.codedelaroute.fragments.manual;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evnorio.codedelaroute.R;
import com.evnorio.codedelaroute.activities.TheoryActivity;
import com.evnorio.codedelaroute.data.controllers.AnalyticsController;
import com.evnorio.codedelaroute.data.managers.ArgumentManager;
import com.evnorio.codedelaroute.data.models.Argument;
import com.evnorio.codedelaroute.databinding.ViewRecyclerBinding;
import com.evnorio.codedelaroute.fragments.core.BaseFragment;
import com.evnorio.codedelaroute.views.ArgumentAdapter;

import io.reactivex.SingleObserver;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class ListArgumentFragment extends BaseFragment implements ArgumentAdapter.onClick {
    /**
     * Key written by newInstance and read back in onCreate.
     */
    private static String ARG_MINISTERIALCATEGORIES = "idMinisterialCategories";

    private ViewRecyclerBinding binding;
    private ArgumentAdapter adapter;
    /**
     * Stays 0 when there is no arguments bundle, and the query then runs for id 0.
     */
    private int idMinisterialCategories;

    public static ListArgumentFragment newInstance(int idMinisterialCategories) {
        Bundle args = new Bundle();
        ListArgumentFragment fragment = new ListArgumentFragment();
        args.putInt(ARG_MINISTERIALCATEGORIES, idMinisterialCategories);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            this.idMinisterialCategories = getArguments().getInt(ARG_MINISTERIALCATEGORIES);
        }

        // Sent from onCreate, so it fires once per fragment instance rather than once per view
        // creation.
        AnalyticsController.getInstance().sendScreen("selection_argument");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.view_recycler, container, false);
        activity.setTitle(R.string.title_arguments);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter starts with a data count of 0. Items arrive later through replaceItems when
        // the query succeeds.
        adapter = new ArgumentAdapter(activity, 0, false, false);
        // The fragment registers itself as the click callback, so row taps reach clicked.
        adapter.setOnClick(this);
        this.binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        this.binding.recyclerView.setAdapter(adapter);

        // The disposable is handed to addDisposable so the base class can clean it up. On success
        // the whole result replaces the adapter's items.
        ArgumentManager.obListArgumentFilter(idMinisterialCategories).subscribe(new SingleObserver<List<Argument>>() {

            @Override
            public void onSubscribe(@NonNull Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(@NonNull List<Argument> arguments) {
                Log.v("Lista argument", String.valueOf(arguments.size()));
                adapter.replaceItems(arguments);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // String.valueOf turns a null message into the text "null", so the log call always
                // receives a non-null string.
                Log.e(TAG, String.valueOf(e.getMessage()));
            }
        });
    }

    @Override
    public void clicked(Argument argument) {
        // Passing the whole Argument, rather than an id, makes ManualParagraphFragment take its
        // Argument-based query branch.
        activity.startFragment(ManualParagraphFragment.newInstance(argument), TheoryActivity.class);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
