package com.evnorio.codedelaroute.fragments.quiz;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.github.jinatonic.confetti.CommonConfetti;
import com.github.jinatonic.confetti.ConfettiManager;
import com.evnorio.codedelaroute.ProjectShared;
import com.evnorio.codedelaroute.R;
import com.evnorio.codedelaroute.activities.GamificationActivity;
import com.evnorio.codedelaroute.activities.QuizActivity;
import com.evnorio.codedelaroute.activities.QuizErrorActivity;
import com.evnorio.codedelaroute.data.controllers.AccountController;
import com.evnorio.codedelaroute.data.controllers.AnalyticsController;
import com.evnorio.codedelaroute.data.managers.QuizManager;
import com.evnorio.codedelaroute.data.models.ExcludeFromRealm.AccountUser;
import com.evnorio.codedelaroute.databinding.FragmentQuizMasterBinding;
import com.evnorio.codedelaroute.dialog.DialogController;
import com.evnorio.codedelaroute.fragments.core.BaseFragment;
import com.evnorio.codedelaroute.fragments.user.GamificationFragment;
import com.evnorio.codedelaroute.utils.UI.MySnackBar;
import com.evnorio.codedelaroute.views.pieChart.PieAngleAnimationMod;
import com.evnorio.codedelaroute.views.pieChart.PieViewMod;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Classe che rappresenta il Fragment master della sezine quiz.
 * Questa permette di selezionare il quiz o quiz di errori, inoltre permette di accedere alla
 * pagina delle statistiche o di selezionare un argomento specifico.
 */
public class QuizMasterFragment extends BaseFragment {
    /**
     * Argomento per identificare la sezione richiesta
     * Se è vero mostra la sezione dei quiz
     * se e falso mostra quella degli errori
     */
    private static final String ARG_ARE_QUIZ = "arg_are_quiz";
    /**
     * il TAG utilizzato dal fragement
     */
    public static final String TAG = "QuizMasterFragment";

    /**
     * flag che se true indica che il quiz è in allenamento cioè con le spiegazioini
     * se false indica che è in minsterial mode;
     */
    private boolean isExercised = false;
    /**
     * flag che indica se nel db sono presenti o no quiz da correggere.
     */
    private boolean areErrorsQuiz = false;
    /**
     * flag che indica se mostrare la sezione dei quiz o quella degli errori
     */
    private boolean quizArea = false;
    /**
     * binding che contiene i riferimenti agli elementi della view.
     */
    private FragmentQuizMasterBinding binding;
    /**
     * Account dell'utente che è loggato ora
     */
    private AccountUser account;

    /**
     * Numero totale di quiz da correggere
     */
    private int totalQuizToCorrected;

    /**
     * deve rappresentare il contenitore per il conteffi
     */
    private ViewGroup container;

    private ConfettiManager confettiManager;


    /**
     * Metodo statico che serve per creare nuova instanza di questo  fragment
     *
     * @param are_quiz flag che indica se è richiesta la sezione dei quiz
     * @return una nuova instanza del fragment
     */
    public static QuizMasterFragment newInstance(boolean are_quiz) {

        Bundle args = new Bundle();
        QuizMasterFragment fragment = new QuizMasterFragment();
        args.putBoolean(ARG_ARE_QUIZ, are_quiz);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            quizArea = getArguments().getBoolean(ARG_ARE_QUIZ);
        }

        account = AccountController.getInstance().getCurrentUser();
        setHasOptionsMenu(true);
        AnalyticsController.getInstance().sendScreen("quiz_master");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_quiz_master, container, false);
        // The container is kept only as the target for the confetti rain.
        this.container = container;
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // quizArea is false when the arguments are missing, so the error section is shown in that
        // case.
        if (quizArea) {
            activity.setTitle(R.string.lbl_master_title);
            binding.cxQuiz.setVisibility(View.VISIBLE);
            binding.cxError.setVisibility(View.GONE);
        } else {
            activity.setTitle(R.string.retry_error);
            binding.cxQuiz.setVisibility(View.GONE);
            binding.cxError.setVisibility(View.VISIBLE);
        }

        //listener del checkBox della modalità.
        binding.isEcercised.setOnCheckedChangeListener((buttonView, isChecked) -> this.isExercised = isChecked);

        //listener per ottenere le sinformazioni sull'attivazione della modalità
        binding.infoExercise.setOnClickListener(v -> DialogController.showAlertDialogDefault(getString(R.string.info_active_exercise),
                null, null, QuizMasterFragment.this.activity));

        //listener che quando selezionato fa partire il quiz completo.
        binding.cxSessionQuiz.setOnClickListener(v -> {
            // The hosting activity is finished after the session is started, so going back does
            // not return to this screen.
            activity.startFragment(QuizSessionFragment.newInstance(isExercised), QuizActivity.class);
            activity.finish();
        });


        //listener per il quiz degli errori
        binding.errorAllSheet.setOnClickListener(v -> {
            if (areErrorsQuiz) {
                // The error session holds at most 40 questions: 12 errors give a 12-question
                // session, while 55 errors give 40.
                if (totalQuizToCorrected < 40) {
                    activity.startFragment(QuizSessionFragment.newInstance((byte) QuizSessionFragment.ERROR_SHEET,
                            totalQuizToCorrected, isExercised), QuizErrorActivity.class);
                } else {
                    activity.startFragment(QuizSessionFragment.newInstance((byte) QuizSessionFragment.ERROR_SHEET, 40, isExercised), QuizErrorActivity.class);
                }

                activity.finish();

            } else {
                thereAreNotQuizToCorrected();
            }
        });


        //listener per il quiz degli errori per argomentti
        binding.errorTopicSheet.setOnClickListener(v -> {
            if (areErrorsQuiz) {
                activity.addFragment(SelectionCategoriesFragment.newInstance(QuizSessionFragment.ERROR_SHEET, isExercised));
            } else {
                thereAreNotQuizToCorrected();
            }
        });

        //listener per il quiz per argomentti
        binding.cxArguments.setOnClickListener(v -> activity.addFragment(SelectionCategoriesFragment
                .newInstance(QuizSessionFragment.MINISTERIAL_SHEET, isExercised)));

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


        //quiz completo status
        Observable.zip(QuizManager.obCountListQuizFilter(), QuizManager.obCountListQuizExtractedFilter(false, 0),
                (quizCount, quizExtractedCount) -> new Long[]{quizCount, quizExtractedCount})
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long[]>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(@NonNull Long[] longs) {
                        long totalQuiz = longs[0];
                        long doingQuiz = longs[1];

                        binding.stat.setText(String.valueOf(doingQuiz) + " " +
                                activity.getString(R.string.quiz_doing_on) + " " +
                                String.valueOf(totalQuiz) + " " +
                                activity.getString(R.string.completed));


                        float doingAverage = 0;
                        // A share is computed only for partial completion. At or above the total,
                        // the pie below is drawn full and this value is not used.
                        if (doingQuiz < totalQuiz) {

                            // Long integer division truncates the share to a whole percent before
                            // it becomes a float. For example, 37 done out of 120 gives 3700 / 120
                            // = 30, so value is 0.30. When totalQuiz is 0 the guard above is
                            // false, so no division happens and the pie is drawn at 0.
                            doingAverage = doingQuiz * 100 / totalQuiz;
                        }
                        float value = doingAverage / 100;
                        if (doingQuiz > 0) {
                            if (doingQuiz < totalQuiz) {

                                drawPieView(binding.containerPieView, value);

                            } else {
                                //All quiz done
                                drawPieView(binding.containerPieView, 1);
                                // confettiCounters is saved after each increment, so the confetti
                                // for finishing every quiz runs on at most three visits (counter
                                // 0, 1 and 2 before the increment). The toast appears only on the
                                // first of them, when the counter has just become 1.
                                if (ProjectShared.getInstance().confettiCounters <= 2) {
                                    ProjectShared.getInstance().confettiCounters++;
                                    ProjectShared.getInstance().save();
                                    // The rain is started with infinite(), so it keeps falling
                                    // while the view is shown, until onDestroyView ends it. It is
                                    // drawn into the parent container kept in onCreateView, not
                                    // into this fragment's own layout.
                                    confettiManager = CommonConfetti.rainingConfetti(container, new int[]{ContextCompat.getColor(getActivity(), R.color.colorPE)}).infinite();
                                    if (ProjectShared.getInstance().confettiCounters == 1) {
                                        Toast.makeText(getActivity(), R.string.all_quiz_completed, Toast.LENGTH_LONG).show();
                                    }
                                }
                            }
                        } else {
                            drawPieView(binding.containerPieView, value);
                        }

                    }

                    // Errors from either count are ignored, so the status text and pie stay as
                    // inflated.
                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });


        //quiz errori status

        Observable.zip(QuizManager.obCountListQuizExtractedFilter(false, 0), QuizManager.obCountQuizError(),
                (quizS, error) -> new Long[]{quizS, error})
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long[]>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(@NonNull Long[] longs) {
                        long doingQuiz = longs[0];
                        long quizCorrected = longs[1];
                        // This value is read by the error sheet click. Until this emission arrives
                        // it stays 0 and areErrorsQuiz stays false, so an earlier click shows the
                        // no-errors message.
                        totalQuizToCorrected = (int) quizCorrected;

                        if (quizCorrected > 0) {
                            // This is the only place that sets the flag, and it is never set back
                            // to false.
                            areErrorsQuiz = true;

                        } else {
                            binding.imageFace.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_emoticon_win_white_72dp));
                        }
                        binding.statError.setText(String.valueOf(quizCorrected) + " " +
                                activity.getString(R.string.erreurs_doing_on) + " " +
                                String.valueOf(doingQuiz));


                        float doingAverage = 0;
                        if (quizCorrected < doingQuiz) {
                            // This uses the same truncating long division as the quiz pie. For
                            // example, 7 errors over 50 quizzes done gives 700 / 50 = 14, so value
                            // is 0.14. When doingQuiz is 0 the guard is false for any error count
                            // of 0 or more, so no division happens.
                            doingAverage = quizCorrected * 100 / doingQuiz;
                        }
                        float value = doingAverage / 100;
                        if (quizCorrected > 0) {
                            if (quizCorrected < doingQuiz) {

                                drawPieView(binding.containerPieViewError, value);


                            } else {
                                //All done quiz are errors
                                drawPieView(binding.containerPieViewError, 1);
                            }
                        } else {
                            drawPieView(binding.containerPieViewError, value);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_quiz_master, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_gamification) {
            activity.startFragment(GamificationFragment.newInstance(), GamificationActivity.class);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Metodo che mostra un messaggio con cui si informa l'utente che nel database non sono
     * presenti chiusare con elementi da correggere
     */
    private void thereAreNotQuizToCorrected() {
        MySnackBar.setSnackBarError(activity.buildSnackbar(R.string.not_quiz_corrected));

    }

    /**
     * Utility method that draw pieChart animation inside the parentView parameter
     *
     * @param parentView   where to draw the pieChart
     * @param doingAverage should be from 0 to 1
     */
    private void drawPieView(FrameLayout parentView, float doingAverage) {
        PieViewMod pieView = new PieViewMod(activity, doingAverage);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        pieView.setLayoutParams(layoutParams);
        pieView.setPieInnerPadding(32);
        pieView.setInnerBackgroundColor(ContextCompat.getColor(activity, R.color.bluegrey800));
        pieView.setPercentageBackgroundColor(ContextCompat.getColor(activity, R.color.orange500));
        pieView.setPercentageTextSize(36);
        parentView.addView(pieView);


        PieAngleAnimationMod animation = new PieAngleAnimationMod(pieView);
        animation.setDuration(1000); //This is the duration of the animation in millis
        pieView.startAnimation(animation);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (confettiManager != null)
            confettiManager.terminate();
    }
}
