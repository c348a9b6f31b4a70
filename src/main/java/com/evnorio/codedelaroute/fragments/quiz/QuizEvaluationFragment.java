/*
 * Shows the result screen for a finished quiz sheet: the answers come in as bundle arguments, the
 * sheet is loaded by id, and a list shows every held quiz with the given answer. onCreate must run
 * first because it rebuilds the answer map and the held asks. onActivityCreated then builds the
 * list and the pass/fail header and starts the gamification check. onResume and onPause start and
 * stop a countdown timer that, after four signals, asks the advertising controller for an
 * interstitial and may offer a remove-ads purchase. If loading fails, a toast appears and the
 * activity finishes two seconds later.
 */
package com.evnorio.codedelaroute.fragments.quiz;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.evnorio.codedelaroute.ProjectShared;
import com.evnorio.codedelaroute.R;
import com.evnorio.codedelaroute.activities.AdModSecondActivity;
import com.evnorio.codedelaroute.activities.QuizActivity;
import com.evnorio.codedelaroute.activities.TheoryActivity;
import com.evnorio.codedelaroute.data.controllers.AdvertisingController;
import com.evnorio.codedelaroute.data.controllers.AnalyticsController;
import com.evnorio.codedelaroute.data.controllers.GamificationMC;
import com.evnorio.codedelaroute.data.controllers.PurchaseController;
import com.evnorio.codedelaroute.data.managers.SheetManager;
import com.evnorio.codedelaroute.data.models.Ask;
import com.evnorio.codedelaroute.data.models.ExcludeFromRealm.QuizAnswer;
import com.evnorio.codedelaroute.data.models.QuizDone;
import com.evnorio.codedelaroute.data.models.Sheet;
import com.evnorio.codedelaroute.data.models.SupportModel.TempListInt;
import com.evnorio.codedelaroute.databinding.FragmentQuizEvaluationBinding;
import com.evnorio.codedelaroute.dialog.DialogController;
import com.evnorio.codedelaroute.dialog.GamificationDialog;
import com.evnorio.codedelaroute.fragments.core.BaseFragment;
import com.evnorio.codedelaroute.fragments.generic.ImageFullFragment;
import com.evnorio.codedelaroute.fragments.manual.ManualParagraphFragment;
import com.evnorio.codedelaroute.obOldStyle.ObservableAdv;
import com.evnorio.codedelaroute.utils.IOUtils;
import com.evnorio.codedelaroute.utils.SheetTimer;
import com.evnorio.codedelaroute.utils.SheetTimerCustom;
import com.evnorio.codedelaroute.views.QuizEvaluationAdapter;

import io.reactivex.Flowable;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.subscribers.ResourceSubscriber;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class QuizEvaluationFragment extends BaseFragment implements SheetTimer.SheetTimerListener {

    /**
     * No factory here writes this key, so asks stays null after reading it and is then rebuilt
     * from the sheet's held quizzes in onCreate.
     */
    private static final String PARCEL_ASKS = "PARCEL_ASKS";
    private static final String PARCEL_SHEET = "ID_PARCEL_SHEET";

    private FragmentQuizEvaluationBinding binding;

    private List<Ask> asks = new ArrayList<>();
    private boolean removeSheetExercise;
    /**
     * Counts down by one on each timer signal and is never reset, so it hits exactly zero only
     * once: the fourth signal shows the interstitial, and later signals take it below zero without
     * firing again.
     */
    private int timerInterstitial = 4;
    private static final String REMOVE_SHEET_EXERCISE = "REMOVE_SHEET_EXERCISE";
    private static final String KEY_RESULT_ASNSWER = "KEY_RESULT_ASNSWER";
    private static final String VALUE_RESULT_ASNSWER = "VALUE_RESULT_ASNSWER";
    private Sheet sheetRealm = new Sheet();
    /**
     * Parallel lists read back from the arguments: index i in the key list and index i in the
     * value list come from the same map entry.
     */
    List<TempListInt> tempKeyOfResultAnswer = new ArrayList<>();
    List<QuizAnswer> tempValueOfResultAnswer = new ArrayList<>();

    private SheetTimerCustom myTimer;

    private boolean errorLoadingQuiz;

    private ResourceSubscriber<Object> subscriber;
    /**
     * Answers keyed by the number stored in each TempListInt, rebuilt in onCreate and handed to
     * the adapter.
     */
    HashMap<Integer, QuizAnswer> hashmapResultAnswer = new HashMap<>();
    QuizEvaluationAdapter evaluationAdapterFr;

    /**
     * Splits the map into two parallel lists filled in one pass over entrySet, so their order
     * matches; for example {3→a, 7→b} becomes keys [3, 7] and values [a, b]. The ArrayList casts
     * hold because both lists were created as ArrayList.
     */
    public static QuizEvaluationFragment newInstance(int sheetId, HashMap<Integer, QuizAnswer> resultAnswer, boolean removeSheetExercise) {


        Bundle args = new Bundle();
        List<TempListInt> tempKeyOfResultAnswer = new ArrayList<>();
        List<QuizAnswer> tempValueOfResultAnswer = new ArrayList<>();
        QuizEvaluationFragment fragment = new QuizEvaluationFragment();
        args.putInt(PARCEL_SHEET, sheetId);
        args.putBoolean(REMOVE_SHEET_EXERCISE, removeSheetExercise);


        for (Map.Entry<Integer, QuizAnswer> entry : resultAnswer.entrySet()) {
            TempListInt temp = new TempListInt();
            temp.setNumber(entry.getKey());
            tempKeyOfResultAnswer.add(temp);
            tempValueOfResultAnswer.add(entry.getValue());
        }


        args.putParcelableArrayList(KEY_RESULT_ASNSWER, (ArrayList<TempListInt>) tempKeyOfResultAnswer);
        args.putParcelableArrayList(VALUE_RESULT_ASNSWER, (ArrayList<QuizAnswer>) tempValueOfResultAnswer);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Same packing as the other factory but with no removal flag, so getBoolean in onCreate
     * returns false and the sheet is kept after this screen closes.
     */
    public static QuizEvaluationFragment newInstance(int sheetId, HashMap<Integer, QuizAnswer> resultAnswer) {


        Bundle args = new Bundle();
        List<TempListInt> tempKeyOfResultAnswer = new ArrayList<>();
        List<QuizAnswer> tempValueOfResultAnswer = new ArrayList<>();
        QuizEvaluationFragment fragment = new QuizEvaluationFragment();
        args.putInt(PARCEL_SHEET, sheetId);

        for (Map.Entry<Integer, QuizAnswer> entry : resultAnswer.entrySet()) {
            TempListInt temp = new TempListInt();
            temp.setNumber(entry.getKey());
            tempKeyOfResultAnswer.add(temp);
            tempValueOfResultAnswer.add(entry.getValue());
        }


        args.putParcelableArrayList(KEY_RESULT_ASNSWER, (ArrayList<TempListInt>) tempKeyOfResultAnswer);
        args.putParcelableArrayList(VALUE_RESULT_ASNSWER, (ArrayList<QuizAnswer>) tempValueOfResultAnswer);
        fragment.setArguments(args);
        return fragment;
    }

    public QuizEvaluationFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            asks = getArguments().getParcelableArrayList(PARCEL_ASKS);
            sheetRealm = SheetManager.getSheetFr(getArguments().getInt(PARCEL_SHEET));
            tempKeyOfResultAnswer = getArguments().getParcelableArrayList(KEY_RESULT_ASNSWER);
            tempValueOfResultAnswer = getArguments().getParcelableArrayList(VALUE_RESULT_ASNSWER);
            removeSheetExercise = getArguments().getBoolean(REMOVE_SHEET_EXERCISE);

            // Zips the two parallel lists back into the map by index, so the value list must be at
            // least as long as the key list.
            int tempArraySize = tempKeyOfResultAnswer.size();

            for (int i = 0; i < tempArraySize; i++) {
                hashmapResultAnswer.put(tempKeyOfResultAnswer.get(i).getNumber(), tempValueOfResultAnswer.get(i));
            }

            // The timer is only created in this branch, when the sheet exists and has held
            // quizzes; in every other case it stays null, which is why the timer helpers and
            // onResume check for null.
            if (asks == null) {
                asks = new ArrayList<>();
                if (sheetRealm != null && sheetRealm.getQuizzesHeld().size() > 0) {
                    for (int i = 0; i < sheetRealm.getQuizzesHeld().size(); i++) {
                        asks.add(sheetRealm.getQuizzesHeld().get(i).getAsk());
                    }
                    myTimer = new SheetTimerCustom(timerInterstitial);
                    myTimer.setListener(this);
                } else
                    errorLoadingQuiz = true;
            }

        } else
            errorLoadingQuiz = true;

        // Paired with the PurchaseController.onDestroy call in onDestroy for the same activity.
        PurchaseController.getInstance().onCreate(activity);
        setHasOptionsMenu(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_quiz_evaluation, container, false);

        ((AdModSecondActivity) getActivity()).getLayoutBottom().setOnClickListener(view -> launchMarket());

        binding.toolbar.setTitle("");
        setSupportActionBar(binding.toolbar);

        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


        // Without this flag, sheetRealm is non-null and has held quizzes, so the calls on it below
        // are reached only in that state.
        if (!errorLoadingQuiz) {
            activity.getToolbar().setVisibility(View.GONE);

            // The adapter receives the same held-quiz list used to build asks, plus the answer
            // map, so rows can look up each answer by its key.
            evaluationAdapterFr = new QuizEvaluationAdapter(getActivity(), sheetRealm.getQuizzesHeld(), hashmapResultAnswer);

            // Manual links open in TheoryActivity, while full-size images open in QuizActivity
            // together with the ministerial category and the sheet type.
            evaluationAdapterFr.setOnManualClicked(quizGiven -> activity.startFragment(ManualParagraphFragment.newInstance(quizGiven.getAsk().getIdManualParagraphs()), TheoryActivity.class));
            evaluationAdapterFr.setOnImageClicked(quizGiven -> activity.startFragment(ImageFullFragment.newInstance(quizGiven.getAsk().getImage(), quizGiven.getAsk().getIdMinisterialCategories(), sheetRealm.getType()), QuizActivity.class));

            LinearLayoutManager linearLayoutManager= new LinearLayoutManager(getContext());
            binding.recyclerAnswer.setLayoutManager(linearLayoutManager);
            binding.recyclerAnswer.setAdapter(evaluationAdapterFr);

            // Only a 40-question sheet that is not marked for removal gets a pass/fail verdict;
            // any other sheet shows the redoing-errors text and hides the emoticon.
            if (sheetRealm.getNumberQuestion() == 40
                    && !removeSheetExercise) {

                // Passing allows errors up to and including the maximum; for example, 4 errors
                // with a maximum of 4 still shows the promoted text.
                if (sheetRealm.getNumberErrorQuestion() <= sheetRealm.getMaxNumberError()) {
                    binding.result.setText(R.string.lbl_promoted);
                    binding.img.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_emoticon_win_white_72dp));

                    if (ProjectShared.getInstance().valueReview == 0) {
                        // Hides the bottom layout once the last row is on screen. For example,
                        // with 5 visible rows, first visible row 35 and 40 rows in total, 5 + 35
                        // >= 40, so it is hidden. The visibleItemCount != 0 check keeps it shown
                        // before any row is laid out.
                        binding.recyclerAnswer.addOnScrollListener(new RecyclerView.OnScrollListener() {
                            @Override
                            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                                int visibleItemCount = linearLayoutManager.getChildCount();
                                int totalItemCount = linearLayoutManager.getItemCount();
                                int pastVisiblesItems = linearLayoutManager.findFirstVisibleItemPosition();
                                if ((visibleItemCount + pastVisiblesItems >= totalItemCount) && visibleItemCount != 0) {
                                    ((AdModSecondActivity) getActivity()).getLayoutBottom().setVisibility(View.GONE);
                                } else {

                                    ((AdModSecondActivity) getActivity()).getLayoutBottom().setVisibility(View.VISIBLE);
                                }
                            }
                        });
                    }

                } else {
                    // The failed label goes through IOUtils.fromHtml, unlike the promoted label,
                    // so its string resource can carry markup.
                    binding.result.setText(IOUtils.fromHtml(getString(R.string.lbl_failed)));
                    binding.img.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_emoticon_lose_white_72dp));
                    binding.homebuttonImgToast.setVisibility(View.VISIBLE);

                }
            } else {
                binding.result.setText(getString(R.string.redoing_errors));
                binding.img.setVisibility(View.GONE);
            }

            binding.correct.setText(String.valueOf(sheetRealm.getNumberCorrectQuestion()));
            binding.errate.setText(String.valueOf(sheetRealm.getNumberErrorQuestion()));
            binding.toolbarHeader.setVisibility(View.VISIBLE);


            // Runs after the header is filled in, because the dialog is posted on binding's root
            // view.
            managePartnerAndShowInterstitial();


        } else {
            errorLoadingQuizHeld();
        }


        AnalyticsController.getInstance().sendScreen("quiz_evaluation");
    }


    private void errorLoadingQuizHeld() {

        Toast.makeText(getActivity(), R.string.quiz_evaluation_error, Toast.LENGTH_SHORT).show();

        // Only completion matters here: onNext and onError do nothing. Flowable.just emits the
        // lambda object as a plain item without calling it, then completes, and the delay pushes
        // that completion back before finish runs.
        subscriber = new ResourceSubscriber<Object>() {
            @Override
            public void onNext(Object o) {

            }

            @Override
            public void onError(Throwable t) {

            }

            @SuppressLint("CheckResult")
            @Override
            public void onComplete() {

                activity.finish();


            }

        };

        // Closes the activity two seconds after the error toast
        Flowable.just((FlowableOnSubscribe<Object>) e -> e.onComplete()
        ).delay(2000, TimeUnit.MILLISECONDS).subscribe(subscriber);

    }

    @SuppressLint("CheckResult")
    private void managePartnerAndShowInterstitial() {
        // Only the first returned entry becomes a dialog, and only when the list is non-empty and
        // the activity is not finishing. The dialog itself is posted one second later on the root
        // view.
        GamificationMC.getInstance().rxCalculateUserProgres().subscribe(partnerDaos -> {
            if (partnerDaos.size() > 0 && !activity.isFinishing())
                binding.getRoot().postDelayed(() -> {
                    new GamificationDialog(activity, QuizEvaluationFragment.this, partnerDaos.get(0), true).show();
                }, 1000);

        });
    }


    /**
     * Tries the store app's market URI first; if no activity can handle it, falls back to the web
     * store page for the same package name.
     */
    private void launchMarket() {
        Uri uri = Uri.parse("market://details?id=" + getContext().getPackageName());
        Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
        myAppLinkToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            startActivity(myAppLinkToMarket);
        } catch (ActivityNotFoundException e) {

            Intent goToMarket = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getContext().getPackageName()));
            startActivity(goToMarket);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The sheet is deleted only when this screen is destroyed, after onActivityCreated has
        // finished reading its counts and held quizzes.
        if (removeSheetExercise) {
            SheetManager.removeSheetAsync(sheetRealm.getId());
        }

        PurchaseController.getInstance().onDestroy(activity);

        // Clears Glide's memory cache, because the evaluation list and the full-size image screen
        // load pictures through it.
        Glide.get(activity).clearMemory();
        // Stops the countdown so no signal arrives after the fragment is gone.
        stopTimer();
        ((AdModSecondActivity) getActivity()).getLayoutBottom().setVisibility(View.GONE);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing stops the countdown; onResume starts it again if it is not running, and the tick
        // count kept in timerInterstitial carries on from where it stopped.
        stopTimer();

    }


    @Override
    public void onResume() {
        super.onResume();
        // The null check covers the error path and sheets with no held quizzes, where no timer was
        // built.
        if (myTimer != null && !myTimer.isStarted())
            startTimer();
    }

    private void stopTimer() {

        if (myTimer != null && myTimer.isStarted())
            myTimer.stop();

    }

    /**
     * Stops a running timer before restarting it, so it never runs twice. The start call itself
     * has no null guard, so callers must make sure myTimer exists, as onResume does.
     */
    private void startTimer() {
        if (myTimer != null && myTimer.isStarted()) {
            myTimer.stop();
        }

        myTimer.start(250, 1000);
    }


    @Override
    public void onSheetTimerSignal(int i) {
        timerInterstitial--;
        if (timerInterstitial == 0) {
            // The callback is registered before showInterstitial and runs later, so isAdded guards
            // against the fragment having been detached by then.
            AdvertisingController.getInstance().setShowDialogRemoveAdvertising(() -> {

                if (isAdded() && AdvertisingController.getInstance().isShowDialogRemoveAdvertising()) {
                    // Three choices: buy, which starts the purchase query; never show again, which
                    // is stored by the advertising controller; or not now, which only cancels the
                    // dialog.
                    DialogController.showAlertDialogThreeLevelWithIcon(activity,
                            activity.getString(R.string.remove_ads),
                            R.mipmap.ic_launcher,
                            activity.getString(R.string.dialog_remove_ads),
                            activity.getString(R.string.dialog_remove_ads_yes),
                            activity.getString(R.string.dialog_not_show_again),
                            activity.getString(R.string.not_now),
                            (dialog, which) -> {
                                // The purchase result is stored in the advertising controller and
                                // switches ads off when true, back on when false.
                                PurchaseController.getInstance().queryPurchase(activity, 1, "remove_advertasing", purchase -> {
                                    AdvertisingController.getInstance().setPurchased(purchase);
                                    if (purchase) {
                                        ObservableAdv.getInstance().disableAdv();
                                    } else {
                                        ObservableAdv.getInstance().enableAdv();
                                    }
                                });

                            },
                            (dialog, which) -> {
                                AdvertisingController.getInstance().setNotShowAgainDialogRemoveAds();
                            },
                            (dialog, which) -> {
                                dialog.cancel();
                            });

                    // The timer stops only once the dialog has actually been shown; if the
                    // fragment was detached or the dialog is off, it keeps sending signals, but
                    // the countdown has already passed zero, so nothing fires again.
                    myTimer.stop();
                }

            }).showInterstitial();

        }
    }
}
