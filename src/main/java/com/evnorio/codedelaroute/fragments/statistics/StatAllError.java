/*
 * Lists the quizzes returned by QuizManager.obCountQuizErrorHeld in a recycler view, and shows an
 * empty-state message when that list is empty. onCreateView inflates the binding. onViewCreated
 * sets the title and subscribes to the query: the query runs on the io scheduler and its results
 * arrive on the main thread. Each emission builds an answer map through QuizEvaluation, installs a
 * fresh QuizEvaluationAdapter, and lets checkList choose between the list and the empty layout. A
 * non-empty list also gets a danger-styled snackbar with the error count.
 */
package com.evnorio.codedelaroute.fragments.statistics;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evnorio.codedelaroute.R;
import com.evnorio.codedelaroute.data.managers.QuizManager;
import com.evnorio.codedelaroute.data.models.ExcludeFromRealm.QuizAnswer;
import com.evnorio.codedelaroute.data.models.QuizDone;
import com.evnorio.codedelaroute.databinding.ViewRecyclerBinding;
import com.evnorio.codedelaroute.fragments.core.BaseFragment;
import com.evnorio.codedelaroute.utils.IOUtils;
import com.evnorio.codedelaroute.utils.QuizEvaluation;
import com.evnorio.codedelaroute.utils.UI.MySnackBar;
import com.evnorio.codedelaroute.views.QuizEvaluationAdapter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

public class StatAllError extends BaseFragment {


    private String TAG = getClass().getSimpleName();

    /**
     * Set in onCreateView; onNext and checkList touch its views, so they only work once the view
     * has been inflated.
     */
    private ViewRecyclerBinding binding;
    private QuizEvaluationAdapter adapter;


    /**
     * Attaches an empty arguments bundle; nothing here reads it back.
     */
    public static StatAllError newInstance() {

        Bundle arguments = new Bundle();
        StatAllError fragment = new StatAllError();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = ViewRecyclerBinding
                .inflate(inflater, container, false);



        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The title string is passed through IOUtils.fromHtml, so markup in the resource is
        // rendered rather than shown literally.
        activity.setTitle(IOUtils.fromHtml(getString(R.string.lbl_statiques_all_quiz_errors_doing)));

        // Results are delivered on the main thread because onNext builds the adapter and changes
        // view visibility.
        QuizManager.obCountQuizErrorHeld()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<QuizDone>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Hands the subscription to BaseFragment so it is tracked with the
                        // fragment's other subscriptions.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(@NonNull List<QuizDone> quizDoneList) {

                    // Starts as an empty map so the adapter always receives a non-null map;
                    // QuizEvaluation is only built when there is at least one quiz.
                    HashMap<Integer,QuizAnswer> answermap=new HashMap<>();
                    if(quizDoneList.size()!=0) {
                        QuizEvaluation quizEvaluation = new QuizEvaluation(quizDoneList);
                        answermap=quizEvaluation.getQuizAnswerFrHashMap();
                    }
                    // A new adapter is created on every emission, so each later emission replaces
                    // the previous list instead of adding to it.
                    adapter = new QuizEvaluationAdapter(activity, quizDoneList,answermap);

                        binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
                        binding.recyclerView.setAdapter(adapter);

                        checkList(quizDoneList);

                        if(quizDoneList.size()!=0) {
                            // The message is the label followed by a space and the count; for
                            // example, three quizzes give the label plus " 3". Styling goes
                            // through MySnackBar.
                            Snackbar snackbar = Snackbar.make(activity.getView(), getString(R.string.total_errors_statistics)+" "+quizDoneList.size(), Snackbar.LENGTH_LONG);
                            MySnackBar.setSnackBarDanger(snackbar);
                        }

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // A failure only produces a generic snackbar; the recycler and the empty
                        // layout are left as they were.
                        Snackbar snackbar = Snackbar.make(activity.getView(), getString(R.string.generic_error), Snackbar.LENGTH_LONG);
                        MySnackBar.setSnackBarDanger(snackbar);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * For an empty list, hides the recycler and shows the empty layout with a message and an error
     * icon; otherwise it shows the recycler and hides the empty layout.
     */
    private void checkList(List<QuizDone> quizDoneList) {
        if (quizDoneList.size() == 0) {
            binding.recyclerView.setVisibility(View.GONE);
            binding.emptyLayout.setVisibility(View.VISIBLE);
            binding.text.setText(IOUtils.fromHtml(getString(R.string.lbl_statiques_no_error)));
            Drawable drawable;
            // Context.getDrawable(int) exists only from API 21, so older devices use the Resources
            // variant.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                drawable = getActivity().getDrawable(R.drawable.ic_android_circle_error_48dp);
            } else {
                //noinspection deprecation
                drawable = getActivity().getResources().getDrawable(R.drawable.ic_android_circle_error_48dp);
            }
            binding.icon.setImageDrawable(drawable);
        } else {
            binding.emptyLayout.setVisibility(View.GONE);
            binding.recyclerView.setVisibility(View.VISIBLE);
        }
    }
}
