/*
 * Lists the ministerial categories of the theory manual and forwards a tap to the list of that
 * category's arguments. The recycler and an empty adapter are set up in onViewCreated, which runs
 * before onActivityCreated starts the category query, so onSuccess has an adapter to fill. A
 * category with no arguments shows a warning snackbar instead of navigating.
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
import com.evnorio.codedelaroute.data.managers.CategoryManager;
import com.evnorio.codedelaroute.data.models.Category;
import com.evnorio.codedelaroute.databinding.ViewRecyclerBinding;
import com.evnorio.codedelaroute.fragments.core.BaseFragment;
import com.evnorio.codedelaroute.utils.UI.MySnackBar;
import com.evnorio.codedelaroute.views.CategoryAdapter;

import io.reactivex.SingleObserver;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class ListCategoriesFragment extends BaseFragment implements CategoryAdapter.onClick {
    private ViewRecyclerBinding binding;
    private CategoryAdapter adapter;

    public static ListCategoriesFragment newInstance() {
        Bundle args = new Bundle();
        ListCategoriesFragment fragment = new ListCategoriesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sent from onCreate, so it fires once per fragment instance.
        AnalyticsController.getInstance().sendScreen("selection_ministerial_categories");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.view_recycler, container, false);
        activity.setTitle(R.string.title_ministerial_categories);
        return binding.getRoot();
    }
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter starts with an empty list so the recycler can be shown before the query
        // returns.
        adapter = new CategoryAdapter(activity, new ArrayList<>());
        adapter.setOnClick(this);
        this.binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The subscription's disposable goes to addDisposable. On success the category list
        // replaces whatever the adapter holds. On failure only a log line is written and the list
        // stays empty.
        CategoryManager.obListCategoriesFilter().subscribe(new SingleObserver<List<Category>>() {

            @Override
            public void onSubscribe(@NonNull Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(@NonNull List<Category> cat) {
                Log.v("Lista ministerial", String.valueOf(cat.size()));
                adapter.replaceItems(cat);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                Log.e(TAG, String.valueOf(e.getMessage()));
            }
        });
    }


    @Override
    public void categoryClicked(Category category) {
        // getArguments here is the Category's own list, not the fragment's bundle. An empty list
        // means there is nothing to open, so a danger snackbar is shown instead.
        if (category.getArguments().size() != 0) {
            // Only the category id is passed, and ListArgumentFragment runs its own query for that
            // category's arguments.
            activity.startFragment(ListArgumentFragment.newInstance(category.getId()), TheoryActivity.class);
        } else {
            MySnackBar.setSnackBarDanger(activity.buildSnackbar(R.string.not_implemented_yet));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
