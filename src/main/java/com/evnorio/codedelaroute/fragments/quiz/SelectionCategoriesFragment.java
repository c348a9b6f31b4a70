/*
 * Shows the quiz categories in a list and, from the start menu action, launches a quiz session
 * over the chosen ones. The sheet type and training flag arrive as arguments. Categories load in
 * onActivityCreated, and their count in nArgument lets the start handler tell a full selection
 * from a partial one. A full selection starts an error session sized by the total error count, or
 * a ministerial session of 40. A partial one passes the chosen category ids, sized by their error
 * counts or fixed at 40. startFragment chooses the host activity, and each successful launch
 * finishes the current activity; otherwise a snackbar explains why nothing started.
 */
package com.evnorio.codedelaroute.fragments.quiz;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.evnorio.codedelaroute.R;
import com.evnorio.codedelaroute.activities.QuizActivity;
import com.evnorio.codedelaroute.activities.QuizErrorActivity;
import com.evnorio.codedelaroute.data.controllers.AnalyticsController;
import com.evnorio.codedelaroute.data.managers.CategoryManager;
import com.evnorio.codedelaroute.data.managers.QuizManager;
import com.evnorio.codedelaroute.data.models.Category;
import com.evnorio.codedelaroute.databinding.ViewRecyclerBinding;
import com.evnorio.codedelaroute.fragments.core.BaseFragment;
import com.evnorio.codedelaroute.utils.UI.MySnackBar;
import com.evnorio.codedelaroute.views.SelectCategoryAdapter;

import io.reactivex.Observer;
import io.reactivex.SingleObserver;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment che consente la selezione di uno o piu categorie
 * si può selezionare uno o piu argomenti.
 */
public class SelectionCategoriesFragment extends BaseFragment {
    /**
     * Taken from the runtime class at construction, so it is per instance rather than a static
     * constant.
     */
    public final String TAG = getClass().getSimpleName();

    /**
     * type of quiz for categories
     * Hold it if it is error category or not error category
     */
    private static final String PARCEL_TYPE_SHEET = "PARCEL_TYPE_SHEET";

    /**
     * Content if this quiz to category is made to exercise or not
     */
    private static final String IS_EXERCISED = "IS_EXERCISED";

    /**
     * Built in onViewCreated and filled when the categories arrive; the start action reads the
     * user's selection from it.
     */
    private SelectCategoryAdapter adapter;
    /**
     * Sheet type narrowed from the int argument and compared with QuizSessionFragment.ERROR_SHEET
     * and MINISTERIAL_SHEET; stays 0 when no arguments were set.
     */
    private byte type=0;
    /**
     * Number of loaded categories; while it is 0 the start action does nothing.
     */
    private int nArgument=0;
    private ViewRecyclerBinding binding;
    /**
     * Training flag forwarded unchanged to every session this fragment starts.
     */
    private boolean isExercised = false;


    /**
     * Metodo statico che serve per creare nuova instanza di questo  fragment fragment
     */
    public static SelectionCategoriesFragment newInstance(int type, boolean isExercised) {

        Bundle args = new Bundle();
        SelectionCategoriesFragment fragment = new SelectionCategoriesFragment();
        // Stored as an int and narrowed back to a byte in onCreate.
        args.putInt(PARCEL_TYPE_SHEET,type);
        args.putBoolean(IS_EXERCISED, isExercised);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        if (getArguments() != null) {
            type = (byte) getArguments().getInt(PARCEL_TYPE_SHEET);
            isExercised = getArguments().getBoolean(IS_EXERCISED);
        }

        AnalyticsController.getInstance().sendScreen("selection_ministerial_categories_quiz");
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.view_recycler,container,false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //Setting up recycler view
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter starts with an empty list and receives the sheet type; the real items
        // replace it once loading succeeds.
        adapter = new SelectCategoryAdapter(getContext(), new ArrayList<>(), type);
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        //loading categories
        CategoryManager.obListCategoriesFilter().subscribe(new SingleObserver<List<Category>>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(@NonNull List<Category> values) {
                // Items are replaced before nArgument is set, so the count always matches what the
                // list shows.
                adapter.replaceItems(values);
                nArgument = values.size();
            }

            // On failure the list stays empty and nArgument stays 0, so pressing start has no
            // effect.
            @Override
            public void onError(@NonNull Throwable e) {

            }
        });
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_start, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_start) {
            // The selection is copied into a new list before its size is compared and its ids are
            // read.
            List<Category> selectCategories = new ArrayList(adapter.getSelectedItems());

            // No categories loaded means no quiz can be built, so nothing happens.
            if (nArgument > 0) {
                //Scelta tra il settore totale o gli argomenti specifici
                if (selectCategories.size() == nArgument) {
                    //quiz degli errori
                    if (type == QuizSessionFragment.ERROR_SHEET) {
                        // For errors, the session size is the full error count with no cap of 40.
                        // The activity is finished only once that count arrives, and, as for a
                        // partial selection, only when there is at least one error.
                        QuizManager.obCountQuizError().subscribe(new Observer<Long>() {
                            @Override
                            public void onSubscribe(@NonNull Disposable d) {
                                addDisposable(d);
                            }

                            @Override
                            public void onNext(@NonNull Long value) {
                                // Unboxes the Long and narrows it to int for the session size.
                                int totalQuizToExercised = (int) (long) value;
                                if (totalQuizToExercised > 0) {
                                    // Passing null categories makes startFragment use the overload
                                    // without a category list.
                                    startFragment(type, totalQuizToExercised, null);
                                    activity.finish();
                                } else {
                                    MySnackBar.setSnackBarDanger(Snackbar.make(activity.getView(), getString(R.string.must_selected) + " 1 "
                                            + getString(R.string.quiz_differents), Snackbar.LENGTH_SHORT));
                                }
                            }

                            @Override
                            public void onError(@NonNull Throwable e) {

                            }

                            @Override
                            public void onComplete() {

                            }
                        });

                    } else {
                        // A full ministerial selection always asks for exactly 40 questions.
                        startFragment(type, 40, null);
                        activity.finish();
                    }

                } else {
                    // Ids of the chosen categories, in selection order, handed to the session as
                    // its filter.
                    ArrayList<Integer> argumentsSelected = new ArrayList<>();
                    int occ;
                    //quiz degli errori
                    if (type == QuizSessionFragment.ERROR_SHEET) {
                        occ = 0;
                        for (int i = 0; i < selectCategories.size(); i++) {
                            argumentsSelected.add(selectCategories.get(i).getId());
                            // The session size is the sum of each category's error list; for
                            // example, categories with 3 and 0 errors give occ = 3 and a session
                            // of 3 questions.
                            occ += QuizManager.getAllQuizErrorToSingleArgument(selectCategories.get(i).getId()).size();
                        }


                        // If none of the chosen categories has errors, no session starts and a
                        // snackbar asks the user to choose again.
                        if (occ > 0) {
                            startFragment(type, occ, argumentsSelected);
                            activity.finish();
                        } else {
                            MySnackBar.setSnackBarDanger(Snackbar.make(activity.getView(), getString(R.string.must_selected) + " 1 "
                                    + getString(R.string.quiz_differents), Snackbar.LENGTH_SHORT));
                        }

                    } else {
                        occ = 0;
                        for (int i = 0; i < selectCategories.size(); i++) {
                            argumentsSelected.add(selectCategories.get(i).getId());
                            // Totals the available questions; for example, 25 + 20 = 45 reaches
                            // the threshold, while 25 alone does not.
                            occ += selectCategories.get(i).getNumberQuestion();
                        }

                        // The session is always 40 questions, so the chosen categories must offer
                        // at least 40 between them.
                        if (occ >= 40) {
                            startFragment(type, 40, argumentsSelected);
                            activity.finish();
                        } else {
                            MySnackBar.setSnackBarDanger(Snackbar.make(activity.getView(), getString(R.string.must_selected) + String.valueOf(40) + getString(R.string.quiz_differents), Snackbar.LENGTH_SHORT));
                        }

                    }

                }

            }//else no quiz to show.
        }
        // The superclass result is returned whether or not the start item was handled here.
        return super.onOptionsItemSelected(item);
    }

    //questo startFragment riceve il tipo di quiz - argomenti o errori - il numero di domande
    // e se ci sono la lista degli argomenti cliccati

    private void startFragment(byte type, int questionsNumber, ArrayList<Integer> categories) {
        // Ministerial sheets open in QuizActivity; any other type, including ERROR_SHEET, opens in
        // QuizErrorActivity.
        if (type == QuizSessionFragment.MINISTERIAL_SHEET) {
            // A non-null list restricts the session to those category ids; null means every
            // category.
            if (categories != null) {
                activity.startFragment(QuizSessionFragment.newInstance(type, questionsNumber,
                        categories, isExercised), QuizActivity.class);
            } else {
                activity.startFragment(QuizSessionFragment.newInstance(type, questionsNumber, isExercised), QuizActivity.class);
            }

        } else {
            if (categories != null) {
                activity.startFragment(QuizSessionFragment.newInstance(type, questionsNumber,
                        categories, isExercised), QuizErrorActivity.class);
            } else {
                activity.startFragment(QuizSessionFragment.newInstance(type, questionsNumber, isExercised), QuizErrorActivity.class);

            }

        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
