/*
 * Shows statistics grouped by category. onViewCreated installs a CategoryStatAdapter with empty
 * data, so the recycler has an adapter before any results arrive. onActivityCreated fetches the
 * filtered category list and asks CategoryManager for a map from integer key to quiz list. That
 * query runs on a new thread, and its result goes back to the main thread. The adapter then
 * receives both the list and the map through replaceItems. This depends on onViewCreated running
 * before onActivityCreated, since the observer uses the adapter that onViewCreated creates.
 */
package com.evnorio.codedelaroute.fragments.statistics;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evnorio.codedelaroute.R;
import com.evnorio.codedelaroute.data.controllers.AnalyticsController;
import com.evnorio.codedelaroute.data.managers.CategoryManager;
import com.evnorio.codedelaroute.data.models.QuizDone;
import com.evnorio.codedelaroute.databinding.FragmentUserStatAllArgumentBinding;
import com.evnorio.codedelaroute.fragments.core.BaseFragment;
import com.evnorio.codedelaroute.views.CategoryStatAdapter;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StatAllMinisterialCategories extends BaseFragment {
	public final String TAG = getClass().getSimpleName();

	private FragmentUserStatAllArgumentBinding binding;
	private CategoryStatAdapter adapter;

	public static StatAllMinisterialCategories newInstance() {

		Bundle arguments = new Bundle();
		StatAllMinisterialCategories fragment = new StatAllMinisterialCategories();
		fragment.setArguments(arguments);
		return fragment;
	}


	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Reports the screen name once per fragment creation, not on each view recreation.
		AnalyticsController.getInstance()
				.sendScreen("statistics_ministerial_categories");

	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		binding = FragmentUserStatAllArgumentBinding.inflate(inflater, container, false);
		return binding.getRoot();
	}

	/**
	 * The lint suppression covers the HashMap used as the adapter's initial, empty map.
	 */
	@SuppressLint("UseSparseArrays")
	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		activity.setTitle(getString(R.string.lbl_statiques_to_theme));

		// Empty placeholders; the real data arrives later through replaceItems in
		// onActivityCreated.
		adapter = new CategoryStatAdapter(activity, new ArrayList<>(), new HashMap<>());

		binding.recyclerTopic.setLayoutManager(new LinearLayoutManager(activity));
		binding.recyclerTopic.setAdapter(adapter);

	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Fetched synchronously on the calling thread. The same list object is passed both to the
		// map query and to replaceItems, so the adapter's rows and the map come from one snapshot.
		List arrayList = CategoryManager.listCategoriesFilter();

		CategoryManager.obMapCategoriesFilter(arrayList)
				.subscribeOn(Schedulers.newThread())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new SingleObserver<Map<Integer, List<QuizDone>>>() {
					@Override
					public void onSubscribe(@NonNull Disposable d) {
						addDisposable(d);
					}

					@Override
					public void onSuccess(@NonNull Map<Integer, List<QuizDone>> integerListMap) {
						// Replaces the placeholder data with the categories and the quizzes mapped
						// under each key.
						adapter.replaceItems(arrayList, integerListMap);

					}

					// Errors are ignored, so the adapter keeps its empty placeholder data.
					@Override
					public void onError(@NonNull Throwable e) {

					}
				});

	}
}
