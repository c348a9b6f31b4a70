/*
 * Runs one quiz sheet as a paged, question-by-question session, in either a timed mode or an
 * untimed practice ("exercised") mode. onCreate reads the arguments, caps the question count at 40
 * and prepares an empty Sheet. onViewCreated asks SheetManager to generate the questions off the
 * main thread, and the result fills the pager through creationQuiz. From then on every page change
 * runs UIQuiz, which resets the per-question countdown and starts a reading-time timer; only when
 * that timer runs out does the visible 20-second countdown begin, and at zero it moves to the next
 * page or ends the quiz. Ending saves the sheet, opens the evaluation screen in the host activity
 * that matches the sheet type, and closes the current activity. Text-to-speech can optionally read
 * each question and then its answers.
 */
package com.evnorio.codedelaroute.fragments.quiz;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.evnorio.codedelaroute.ProjectShared;
import com.evnorio.codedelaroute.R;
import com.evnorio.codedelaroute.activities.QuizActivity;
import com.evnorio.codedelaroute.activities.QuizErrorActivity;
import com.evnorio.codedelaroute.activities.TheoryActivity;
import com.evnorio.codedelaroute.activities.core.SecondActivity;
import com.evnorio.codedelaroute.data.controllers.AnalyticsController;
import com.evnorio.codedelaroute.data.managers.QuizDoneManager;
import com.evnorio.codedelaroute.data.managers.QuizManager;
import com.evnorio.codedelaroute.data.managers.SheetManager;
import com.evnorio.codedelaroute.data.models.Answer;
import com.evnorio.codedelaroute.data.models.Ask;
import com.evnorio.codedelaroute.data.models.Sheet;
import com.evnorio.codedelaroute.databinding.FragmentQuizSessionBinding;
import com.evnorio.codedelaroute.dialog.DialogController;
import com.evnorio.codedelaroute.fragments.core.BaseFragment;
import com.evnorio.codedelaroute.fragments.generic.ImageFullFragment;
import com.evnorio.codedelaroute.fragments.manual.ManualParagraphFragment;
import com.evnorio.codedelaroute.utils.QuizEvaluation;
import com.evnorio.codedelaroute.utils.SheetTimer;
import com.evnorio.codedelaroute.utils.SheetTimerCustom;
import com.evnorio.codedelaroute.utils.UI.MySnackBar;
import com.evnorio.codedelaroute.views.SheetPagerAdapter;
import com.evnorio.codedelaroute.views.SheetTabScrollView;
import com.evnorio.codedelaroute.views.pager.SwipeDirection;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Acts as the listener for four callbacks: timer ticks from both SheetTimerCustom instances,
 * answer checks and image clicks from the pager adapter, and tab scrolls from the indicator strip.
 */
public class QuizSessionFragment extends BaseFragment implements SheetTimer.SheetTimerListener,
        SheetPagerAdapter.AnswerChecked,
        SheetPagerAdapter.OnImageClicked, SheetTabScrollView.OnTabChangeListner {
    public static final String TAG = "QuizSessionFragment";

    /**
     * Argument bundle keys, written by the newInstance factories and read back once in onCreate.
     */
    private static final String PARCEL_TYPE_SHEET = "PARCEL_TYPE_SHEET";
    private static final String PARCEL_LIST_ARGUMENTS = "PARCEL_LIST_ARGUMENTS";
    private static final String PARCEL_NUMBER_QUESTION = "PARCEL_NUMBER_QUESTION";
    private static final String PARCEL_IS_EXERCISED = "PARCEL_IS_EXERCISED";

    /**
     * Each timer is built with one of these ids, and it reports that id back through
     * onSheetTimerSignal so the handler can tell which timer ticked.
     */
    public static final int TIMER_ID_ASK = 1;
    public static final int TIMER_ID_BACKGROUND_ANSWER = 2;

    /**
     * The only values of type that initializeSheet handles; any other value leaves no sheet
     * generator, so the quiz never loads.
     */
    public static final int MINISTERIAL_SHEET = 0;
    public static final int ERROR_SHEET = 1;

    private FragmentQuizSessionBinding binding;

    /**
     * Starts empty and is replaced by the generated list in creationQuiz; currentQuiz indexes into
     * it.
     */
    private List<Ask> tempSheetAsk = new ArrayList<>();
    private Sheet sheet;
    private SheetPagerAdapter sheetPagerAdapter;
    private QuizEvaluation quizEvaluationManager;

    /**
     * Both timers are created only in timed mode, and only once the sheet has loaded, so they are
     * null in exercised mode and during loading.
     */
    private SheetTimerCustom myTimer;
    private SheetTimerCustom timerAnswerBackground;
    private int numberQuestions;
    /**
     * Zero-based index of the page being shown, set by UIQuiz and ahead of time by onScroll.
     */
    private int currentQuiz = 0;
    /**
     * Seconds left on the visible countdown; UIQuiz resets it to 20 for every page and each
     * ask-timer tick takes one off.
     */
    private long currentTimerAsk;
    /**
     * Number of background-timer ticks to wait before the visible countdown starts, computed from
     * the text length in UIQuiz.
     */
    private long currentTimerBackgroundAnswer;
    private int type;
    private List<Integer> idArgumentsSelected;
    private Runnable setCurrentItem;
    private SheetTabScrollView sheetTabScrollView;
    /**
     * Indicator layout for a question with at least one checked answer; initializeSheet sets it
     * for both sheet types.
     */
    private int circleON;
    private boolean isExercised;
    /**
     * Speech rates: the question is read at speedAsk, and speak switches to speedAnswer for the
     * answers.
     */
    private float speedAsk = 1.0f;
    private float speedAnswer = 0.8f;
    /**
     * Becomes true only when a non-empty sheet arrives; until then finish refuses to end the quiz.
     */
    private boolean initializationFinished;

    /**
     * Marked true in UIQuiz for each page index that has been displayed.
     */
    HashMap<Integer, Boolean> shownPositions = new HashMap<>();

    /**
     * With no type or count in the bundle, onCreate reads 0 for both, which gives a
     * MINISTERIAL_SHEET of 40 questions.
     */
    public static QuizSessionFragment newInstance(boolean isExercised) {
        Bundle args = new Bundle();
        QuizSessionFragment fragment = new QuizSessionFragment();
        args.putBoolean(PARCEL_IS_EXERCISED, isExercised);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The byte type is stored as an int, so onCreate compares it against MINISTERIAL_SHEET and
     * ERROR_SHEET like any other type.
     */
    public static QuizSessionFragment newInstance(byte typeQuestionFirst, int numberQuestion, boolean isExercised) {
        Bundle args = new Bundle();
        QuizSessionFragment fragment = new QuizSessionFragment();
        args.putInt(PARCEL_TYPE_SHEET, typeQuestionFirst);
        args.putInt(PARCEL_NUMBER_QUESTION, numberQuestion);
        args.putBoolean(PARCEL_IS_EXERCISED, isExercised);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * An empty idList is never stored, so onCreate reads null for it and initializeSheet then
     * generates without an argument filter.
     */
    public static QuizSessionFragment newInstance(int typeQuestionError, int numberQuestion, ArrayList<Integer> idList, boolean isExercised) {
        QuizSessionFragment quizFragment = new QuizSessionFragment();
        Bundle args = new Bundle();
        args.putInt(PARCEL_TYPE_SHEET, typeQuestionError);
        args.putInt(PARCEL_NUMBER_QUESTION, numberQuestion);
        args.putBoolean(PARCEL_IS_EXERCISED, isExercised);
        if (idList.size() > 0)
            args.putIntegerArrayList(PARCEL_LIST_ARGUMENTS, idList);
        quizFragment.setArguments(args);
        return quizFragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getInt(PARCEL_TYPE_SHEET);
            idArgumentsSelected = getArguments().getIntegerArrayList(PARCEL_LIST_ARGUMENTS);
            numberQuestions = getArguments().getInt(PARCEL_NUMBER_QUESTION);
            isExercised = getArguments().getBoolean(PARCEL_IS_EXERCISED);
        }
        // Placeholder adapter with no asks; creationQuiz replaces it once the sheet has been
        // generated.
        sheetPagerAdapter = new SheetPagerAdapter(activity, null);
        sheet = new Sheet();
        sheet.setType(type);
        sheet.setStartDate(new Date().getTime());
        sheet.setExercised(isExercised);
        // A count of 0 (not supplied) or above 40 becomes 40; for example 50 becomes 40 and 10
        // stays 10.
        if (numberQuestions == 0 || numberQuestions > 40) {
            numberQuestions = 40;
        }
        sheet.setNumberQuestion(numberQuestions);
        // Reads currentQuiz when it runs, not when it is created, so the delayed jump in onScroll
        // goes to the latest index.
        setCurrentItem = () -> binding.pager.setCurrentItem(currentQuiz);
        // One indicator item per question, each starting in the unanswered layout.
        sheetTabScrollView = new SheetTabScrollView(getContext(), numberQuestions, R.layout.item_indicator_off);
        currentTimerAsk = 20L;
        // The engine is created before any view exists, so its init callback can fire later and
        // then touch binding.
        initializeTTSObject();
        setHasOptionsMenu(true);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_quiz_session, container, false);
        binding.containerHome.setOnClickListener(view -> exit());
        binding.imgHome.setOnClickListener((view) -> exit());
        // Passes isTimerEnded as false, so finish asks for confirmation unless the last question
        // is showing.
        binding.containerFinish.setOnClickListener(view -> finish(currentQuiz, false));
        binding.imgFinish.setOnClickListener((view) -> finish(currentQuiz, false));
        binding.theory.setOnClickListener(view -> {
            // A paragraph id of 0 means the ask has no theory link, so a snackbar is shown instead
            // of opening the manual.
            if (tempSheetAsk.get(currentQuiz).getIdManualParagraphs() != 0) {
                activity.startFragment(ManualParagraphFragment.newInstance(tempSheetAsk.get(currentQuiz).getIdManualParagraphs()), TheoryActivity.class);
            } else {
                MySnackBar.setSnackBarDanger(activity.buildSnackbar(R.string.blanck_content));
            }
        });

        binding.tts.setOnClickListener(view -> {
            UItts();
        });

        // Opens the floating action menu on the first display; closeFloatingMenu closes it again
        // after the answer toggle.
        binding.multipleActions.open(true);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        activity.getToolbar().setVisibility(View.GONE);
        // Keeps three pages on each side of the current one alive while the user moves around.
        binding.pager.setOffscreenPageLimit(3);
        // Generation starts here but finishes asynchronously; completeView runs right after, while
        // the pager is still empty.
        initializeSheet();
        completeView();
        binding.indicator.addView(sheetTabScrollView);
        sheetTabScrollView.setScroll(isExercised);
        sheetTabScrollView.setCurrentQuiz(currentQuiz);
    }

    /**
     * TTSObjectActived is the user's on/off toggle; TTSObjectExist turns false only if the engine
     * could not be constructed.
     */
    private boolean TTSObjectActived = false;
    private boolean TTSObjectExist = true;


    /**
     * Switching off silences any speech in progress. Switching on immediately reads the current
     * question and its answers, but only after the sheet has loaded, because tempSheetAsk is still
     * empty before that.
     */
    private void UItts() {
        if (TTSObjectExist) {
            if (TTSObjectActived) {
                TTSObjectActived = false;
                binding.tts.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_volume_mute_white_24dp));
                if (TTSObject.isSpeaking()) {
                    TTSObject.stop();
                }
            } else {
                TTSObjectActived = true;
                binding.tts.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_volume_down_white_24dp));
                if (tempSheetAsk.size() > 0) {
                    // The listener passed here does nothing, because speak chains the answers
                    // itself once the question has been read.
                    speak(tempSheetAsk.get(currentQuiz).getTempListAnswers(), new UtteranceProgressListener() {

                        @Override
                        public void onDone(String utteranceId) {

                        }

                        @Override
                        public void onError(String utteranceId) {

                        }

                        @Override
                        public void onStart(String utteranceId) {
                        }
                    });
                }
            }
        }
    }

    /**
     * Characters of question and answer text per background tick; for example 140 characters give
     * 140 / 7 = 20 ticks of reading time.
     */
    private int dividerChar = 7;

    boolean correctResponseActive = false;

    /**
     * Flips whether the adapter shows the correct answers, swaps the eye icon to match, then
     * closes the floating menu.
     */
    private void correctResponsed() {
        if (correctResponseActive) {
            binding.seeCorrectResponse.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_visibility_off_white_24dp));
            correctResponseActive = false;
            sheetPagerAdapter.replaceItems(correctResponseActive);
        } else {
            binding.seeCorrectResponse.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_visibility_white_24dp));
            correctResponseActive = true;
            sheetPagerAdapter.replaceItems(correctResponseActive);
        }
        closeFloatingMenu();
    }

    /**
     * Exercised mode shows the reveal button, hides the countdown and lets tab scrolls move the
     * pager. Timed mode restricts pager swipes to SwipeDirection.right and shows the "1 of N"
     * label.
     */
    void completeView() {
        if (isExercised) {
            binding.seeCorrectResponse.setVisibility(View.VISIBLE);
            binding.spacer.setVisibility(View.GONE);
            binding.timer.setVisibility(View.GONE);
            binding.currentQuestion.setGravity(Gravity.CENTER);
            binding.seeCorrectResponse.setOnClickListener((e) -> correctResponsed());
            sheetTabScrollView.setOnTabChangeListner(this);
        } else {
            binding.pager.setAllowedSwipeDirection(SwipeDirection.right);
            printNumber(0);
        }

    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The hosting QuizActivity or QuizErrorActivity can request an exit by emitting true,
        // which goes through the same confirmation as the home button.
        if (activity instanceof QuizActivity || activity instanceof QuizErrorActivity) {
            // Its subscription is registered through addDisposable, and only a true value starts
            // the exit confirmation.
            Observer<Boolean> exitObserver = new Observer<Boolean>() {
                @Override
                public void onSubscribe(@NonNull Disposable d) {
                    addDisposable(d);
                }

                @Override
                public void onNext(@NonNull Boolean exit) {
                    if (exit) {
                        exit();
                    }
                }

                @Override
                public void onError(@NonNull Throwable e) {

                }

                @Override
                public void onComplete() {

                }
            };
            if (activity instanceof QuizActivity) ((QuizActivity) activity).setObserver(exitObserver);
            else ((QuizErrorActivity) activity).setObserver(exitObserver);
        }
        // Every page change, whether from a swipe, a timer advance or a deferred jump from
        // onScroll, is set up again through UIQuiz.
        binding.pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                UIQuiz(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Shows the initial 20 before any page is set up.
        printTimer();
        AnalyticsController.getInstance().sendScreen("quiz_session");
    }

    private void initializeSheet() {

        Observable<List<Ask>> sheetObservable = null;

        // Captured so that onNext can log how long generation took.
        long time = System.currentTimeMillis();
        switch (type) {
            case MINISTERIAL_SHEET:
                circleON = R.layout.item_indicator_on;
                // A null or empty argument list means no filter, so null is passed to the
                // generator.
                if (idArgumentsSelected != null && idArgumentsSelected.size() > 0) {
                    sheetObservable = SheetManager.obGenerateSheet(numberQuestions, idArgumentsSelected);
                } else {
                    sheetObservable = SheetManager.obGenerateSheet(numberQuestions, null);
                }
                break;
            case ERROR_SHEET:
                circleON = R.layout.item_indicator_on;
                if (idArgumentsSelected != null && idArgumentsSelected.size() > 0) {
                    sheetObservable = SheetManager.obGenerateSheetForError(numberQuestions, idArgumentsSelected);
                } else {
                    sheetObservable = SheetManager.obGenerateSheetForError(numberQuestions, null);
                }
                break;
        }
        if (sheetObservable != null) {
            // Generation runs on the computation scheduler and results come back on the main
            // thread, where onNext changes views.
            sheetObservable.subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<List<Ask>>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {
                            addDisposable(d);
                        }

                        @Override
                        public void onNext(@NonNull List<Ask> askList) {
                            // An empty list shows a toast and leaves the loading views visible
                            // with initializationFinished still false, so finish keeps refusing.
                            if (askList.size() > 0) {
                                Log.i(TAG, "Sheet generate in " + String.valueOf(System.currentTimeMillis() - time) + " millis");
                                if (!isExercised) {
                                    // Timers exist only in timed mode; UIQuiz and the timer
                                    // helpers check for null before using them.
                                    myTimer = new SheetTimerCustom(TIMER_ID_ASK);
                                    timerAnswerBackground = new SheetTimerCustom(TIMER_ID_BACKGROUND_ANSWER);
                                }
                                binding.progressBar.setVisibility(View.GONE);
                                binding.lblLoading.setVisibility(View.GONE);
                                binding.theory.setVisibility(View.VISIBLE);
                                if (TTSObjectExist) {
                                    binding.tts.setVisibility(View.VISIBLE);
                                }
                                initializationFinished = true;
                                creationQuiz(askList);
                                // Setting the adapter does not report the first page through
                                // onPageSelected, so page 0 is set up here directly.
                                UIQuiz(0);
                            } else {
                                activity.showToastLong(R.string.not_quiz);
                            }
                        }

                        // Errors are only logged; the loading views stay on screen and the quiz
                        // cannot be finished.
                        @Override
                        public void onError(@NonNull Throwable e) {
                            e.printStackTrace();
                            Log.i(TAG, "Sheet " + e.getMessage());
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    /**
     * The init callback runs asynchronously. On success it sets French and the question rate, and
     * if that throws IllegalArgumentException the speech button is hidden.
     */
    private void initializeTTSObject() {
        TTSObject = new TextToSpeech(getActivity(), status -> {
            if (status != TextToSpeech.ERROR) {
                try {
                    TTSObject.setLanguage(Locale.FRENCH);
                    TTSObject.setSpeechRate(speedAsk);
                } catch (IllegalArgumentException e) {
                    binding.tts.setVisibility(View.GONE);
                }
            }
        });
        // This checks the constructor's result, not the init status; a failed init still leaves
        // TTSObjectExist true.
        if (TTSObject == null) {
            TTSObjectExist = false;
        }
    }


    private void creationQuiz(List<Ask> askList) {
        tempSheetAsk = askList;
        //numbers the answers of each ask and marks the last one
        populateTempListAnswers(tempSheetAsk);
        sheetPagerAdapter = new SheetPagerAdapter(activity, tempSheetAsk);
        sheetPagerAdapter.setOnImageClicked(this);
        // Both listeners are attached before the adapter is set, so the first page already reports
        // image clicks and answer checks.
        sheetPagerAdapter.setAnswerChecked(this);
        binding.pager.setAdapter(sheetPagerAdapter);
    }

    /**
     * Copies each ask's answers into its temp list, tags them 0..n-1 in order and flags the last
     * one. For example, three answers get tags 0, 1 and 2, and the third is marked last. Each ask
     * needs at least one answer, because the last-answer lookup uses index size - 1.
     */
    private void populateTempListAnswers(List<Ask> askList) {
        for (Ask ask : askList) {
            ask.setTempListAnswersFrs(ask.getAnswers());
            for (int i = 0, n = ask.getTempListAnswers().size(); i < n; i++) {
                ask.getTempListAnswers().get(i).setNumberTag(i);
            }
            ask.getTempListAnswers().get(ask.getTempListAnswers().size() - 1).setLastAnswer(true);
        }
    }

    /**
     * Speaks in two stages: first the current question at speedAsk, flushing any earlier speech,
     * then, once that utterance is done, the answers at speedAnswer. The caller's listener is
     * attached only for the second stage.
     */
    protected void speak(final List<Answer> listAnswer, UtteranceProgressListener utteranceProgressListener) {
        HashMap<String, String> params = new HashMap<>();
        // The utterance id is what makes the progress listener receive callbacks for this speech;
        // the question text serves as the id.
        params.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, tempSheetAsk.get(currentQuiz).getAskText());
        TTSObject.setSpeechRate(speedAsk);
        TTSObject.speak(tempSheetAsk.get(currentQuiz).getAskText(), TextToSpeech.QUEUE_FLUSH, params);
        TTSObject.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) {
            }

            @Override
            public void onDone(String utteranceId) {
                // For answers "Oui" and "Non" the spoken text is getTag(0) + ",Oui" + getTag(1) +
                // ",Non".
                TTSObject.setSpeechRate(speedAnswer);
                HashMap<String, String> params = new HashMap<String, String>();
                String answers = "";
                for (int i = 0; i < listAnswer.size(); i++) {
                    // Each answer adds getTag(numberTag) + "," + its text, with nothing placed
                    // between one answer and the next.
                    answers += QuizManager.getTag(listAnswer.get(i).getNumberTag()) + ","
                            + listAnswer.get(i).getAnswerText();
                }
                params.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, answers);
                TTSObject.speak(answers, TextToSpeech.QUEUE_FLUSH, params);
                // Replacing the listener here stops this onDone from running again when the
                // answers finish, so the question is not read in a loop.
                TTSObject.setOnUtteranceProgressListener(utteranceProgressListener);
            }

            @Override
            public void onError(String utteranceId) {

            }
        });
    }

    private TextToSpeech TTSObject;

    /**
     * Resets everything for the page at position: stops both timers and any speech, updates the
     * bookmark icon, sizes and starts the reading-time timer, moves the indicator, optionally
     * reads the question aloud and refreshes the labels. Every call starts the countdown over at
     * 20.
     */
    private void UIQuiz(int position) {
        currentTimerAsk = 20L;
        stopTimer();
        stopTimerBackground();
        if (TTSObjectExist && TTSObject.isSpeaking()) {
            TTSObject.stop();
        }
        currentQuiz = position;
        if (tempSheetAsk.get(currentQuiz).getIdManualParagraphs() != 0) {
            binding.theory.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_bookmark_white_24dp));
        } else
            binding.theory.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_bookmark_border_white_24dp));

        // Both timers are created together, so a non-null myTimer means timerAnswerBackground
        // exists as well.
        if (myTimer != null) {
            myTimer.setListener(this);
            timerAnswerBackground.setListener(this);
        }
        // For example, a 50-character question with answers of 30 and 25 characters gives 105 / 7
        // = 15 ticks, using integer division. Under 7 characters in total gives 0, and then the
        // first background tick starts the countdown at once.
        long charCount = tempSheetAsk.get(position).getAskText().length();
        for (Answer answer : tempSheetAsk.get(position).getTempListAnswers()) {
            charCount += answer.getAnswerText().length();
        }
        currentTimerBackgroundAnswer = charCount / dividerChar;
        // Does nothing in exercised mode, where the timer is null.
        startTimerBackground();
        Log.d("Char Response", String.valueOf(charCount));
        Log.d("TimerBackgroundAnswer", String.valueOf(currentTimerBackgroundAnswer));
        sheetTabScrollView.setCurrentQuiz(currentQuiz);
        //Tts
        if (TTSObjectActived) {
            speak(tempSheetAsk.get(currentQuiz).getTempListAnswers(), new UtteranceProgressListener() {
                @Override
                public void onStart(String utteranceId) {

                }

                @Override
                public void onDone(String utteranceId) {

                }

                @Override
                public void onError(String utteranceId) {

                }
            });
        }
        printTimer();
        printNumber(currentQuiz);
        shownPositions.put(currentQuiz, true);
    }

    /**
     * currentQuiz is the page being shown. For example, with 40 questions, page 39 ends without a
     * prompt and page 10 asks for confirmation. The end date is stamped before the prompt and
     * stamped again if the user tries later.
     */
    private void finish(int currentQuiz, boolean isTimerEnded) {
        if (!initializationFinished) {
            MySnackBar.setSnackBarDanger(activity.buildSnackbar(R.string.quiz_not_loaded));
            return;
        }
        sheet.setEndDate(new Date().getTime());
        if (!isTimerEnded && currentQuiz + 1 != numberQuestions) {
            new AlertDialog.Builder(activity)
                    .setTitle(R.string.dialog_attention)
                    .setMessage(activity.getString(R.string.not_complete_quiz))
                    .setPositiveButton(android.R.string.yes, (dialogInterface, i) -> completeSheet())
                    .setNegativeButton(android.R.string.no, (dialogInterface, i) -> dialogInterface.dismiss())
                    .setCancelable(false)
                    .show();
        } else {
            completeSheet();
        }
    }

    /**
     * Stops timers and speech, saves the sheet, then opens QuizEvaluationFragment in QuizActivity
     * for MINISTERIAL_SHEET or in QuizErrorActivity for any other type, and finishes this
     * activity.
     */
    public void completeSheet() {
        stopTimer();
        stopTimerBackground();
        if (TTSObjectExist && TTSObject.isSpeaking()) {
            TTSObject.stop();
        }
        // saveSheet builds quizEvaluationManager, which every branch below reads, so it has to run
        // first.
        saveSheet();
        if (isExercised) {
            if (ProjectShared.getInstance().showDialogSaveExercise) {
                // Yes keeps the exercise (removeSheetExercise false); the middle button turns the
                // dialog off for the future and keeps the current removeSheetExercise value; No
                // marks the exercise for removal. Each button saves ProjectShared before leaving.
                DialogController.showAlertDialogThreeLevel(activity,
                        getString(R.string.dialog_attention),
                        activity.getString(R.string.dialog_confirm_save_exercise),
                        activity.getString(R.string.dialog_yes), getString(R.string.dialog_not_show_again), activity.getString(R.string.dialog_no),
                        (dialog, which) -> {
                            ProjectShared.getInstance().removeSheetExercise = false;
                            if (type == MINISTERIAL_SHEET) {
                                activity.startFragment(QuizEvaluationFragment.newInstance(sheet.getId(), quizEvaluationManager.getQuizAnswerFrHashMap(), ProjectShared.getInstance().removeSheetExercise), QuizActivity.class);
                            } else {
                                activity.startFragment(QuizEvaluationFragment.newInstance(sheet.getId(), quizEvaluationManager.getQuizAnswerFrHashMap(), ProjectShared.getInstance().removeSheetExercise), QuizErrorActivity.class);
                            }
                            ProjectShared.getInstance().save();
                            activity.finish();
                        }, (dialog, which) -> {
                            ProjectShared.getInstance().showDialogSaveExercise = false;
                            if (type == MINISTERIAL_SHEET) {
                                activity.startFragment(QuizEvaluationFragment.newInstance(sheet.getId(), quizEvaluationManager.getQuizAnswerFrHashMap(), ProjectShared.getInstance().removeSheetExercise), QuizActivity.class);
                            } else {
                                activity.startFragment(QuizEvaluationFragment.newInstance(sheet.getId(), quizEvaluationManager.getQuizAnswerFrHashMap(), ProjectShared.getInstance().removeSheetExercise), QuizErrorActivity.class);
                            }
                            ProjectShared.getInstance().save();
                            activity.finish();
                        }, (dialog, which) -> {
                            ProjectShared.getInstance().removeSheetExercise = true;
                            if (type == MINISTERIAL_SHEET) {
                                activity.startFragment(QuizEvaluationFragment.newInstance(sheet.getId(), quizEvaluationManager.getQuizAnswerFrHashMap(), ProjectShared.getInstance().removeSheetExercise), QuizActivity.class);
                            } else {
                                activity.startFragment(QuizEvaluationFragment.newInstance(sheet.getId(), quizEvaluationManager.getQuizAnswerFrHashMap(), ProjectShared.getInstance().removeSheetExercise), QuizErrorActivity.class);
                            }
                            ProjectShared.getInstance().save();
                            dialog.cancel();
                            activity.finish();
                        });
            } else {
                if (type == MINISTERIAL_SHEET) {
                    activity.startFragment(QuizEvaluationFragment.newInstance(sheet.getId(), quizEvaluationManager.getQuizAnswerFrHashMap(), ProjectShared.getInstance().removeSheetExercise), QuizActivity.class);
                } else {
                    activity.startFragment(QuizEvaluationFragment.newInstance(sheet.getId(), quizEvaluationManager.getQuizAnswerFrHashMap(), ProjectShared.getInstance().removeSheetExercise), QuizErrorActivity.class);
                }
                activity.finish();
            }

        } else {
            // Timed sheets use the two-argument factory, which passes no removeSheetExercise flag.
            if (type == MINISTERIAL_SHEET) {
                activity.startFragment(QuizEvaluationFragment.newInstance(sheet.getId(), quizEvaluationManager.getQuizAnswerFrHashMap()), QuizActivity.class);
            } else {
                activity.startFragment(QuizEvaluationFragment.newInstance(sheet.getId(), quizEvaluationManager.getQuizAnswerFrHashMap()), QuizErrorActivity.class);
            }
            activity.finish();
        }

    }

    /**
     * The sheet is replaced by what SheetManager.completeSheet returns before it is marked and
     * stored.
     */
    private void saveSheet() {
        sheet.setTempListAsks(tempSheetAsk);
        sheet.setTempQuizzesHeld(QuizDoneManager.createListQuizHeld(sheet.getTempListAsks()));
        quizEvaluationManager = new QuizEvaluation(sheet.getTempQuizzesHeld());
        sheet = SheetManager.completeSheet(sheet, quizEvaluationManager);
        // Only a full 40-question sheet can pass; for example, a 20-question sheet never passes
        // whatever its error count.
        sheet.setPassed(sheet.getNumberQuestion() == 40 && sheet.getNumberErrorQuestion() <= sheet.getMaxNumberError());
        SheetManager.createSheet(sheet);
    }

    /**
     * Restarts the countdown from its current value. It is reached only from background-timer
     * ticks, so myTimer has already been created.
     */
    private void startTimer() {
        if (myTimer != null && myTimer.isStarted()) {
            myTimer.stop();
        }
        Log.i("StartTimer :" + "myTimer", "Start");
        myTimer.start(250, 1000);
    }

    private void stopTimer() {
        if (myTimer != null && myTimer.isStarted()) {
            myTimer.stop();
        }
    }

    /**
     * Safe to call when the timer is null or already stopped.
     */
    private void stopTimerBackground() {
        if (timerAnswerBackground != null && timerAnswerBackground.isStarted()) {
            timerAnswerBackground.stop();
        }
    }

    /**
     * Restarts the reading-time timer; currentTimerBackgroundAnswer is not reset here, so a
     * restart continues the remaining ticks.
     */
    private void startTimerBackground() {
        if (timerAnswerBackground != null) {
            if (timerAnswerBackground.isStarted()) {
                timerAnswerBackground.stop();
            }
            timerAnswerBackground.start(250, 1000);
        }
        Log.i("StartTimer :" + "myTimer", "Start");
    }

    /**
     * If the condition does not hold, nothing happens; answering yes leaves through the activity's
     * back handling.
     */
    private void exit() {
        if (binding.pager.getCurrentItem() < numberQuestions) {
            new AlertDialog.Builder(activity)
                    .setTitle(R.string.dialog_attention)
                    .setMessage(R.string.quiz_session_quiz_not_finished)
                    .setPositiveButton(android.R.string.yes, (dialog, whichButton) -> activity.onBackPressed())
                    .setNegativeButton(android.R.string.no, (dialog, whichButton) -> dialog.dismiss())
                    .setCancelable(false)
                    .show();
        }
    }

    /**
     * Five seconds or fewer are shown in red; for example 6 shows white and 5 shows red. The
     * getActivity checks cover ticks that arrive after the fragment has detached.
     */
    private void printTimer() {
        if (currentTimerAsk > 5) {
            binding.timer.setText(String.valueOf(currentTimerAsk));
            if (getActivity() != null) {
                binding.timer.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
            }
        } else {
            binding.timer.setText(String.valueOf(currentTimerAsk));
            if (getActivity() != null) {
                binding.timer.setTextColor(ContextCompat.getColor(getActivity(), R.color.red500));
            }
        }
    }

    /**
     * n is zero-based, so for example page 0 of 40 shows as "1" of "40"; it is skipped while the
     * fragment is not added, since resources are needed.
     */
    private void printNumber(int n) {
        if (isAdded()) {
            binding.currentQuestion.setText(getResources().getString(R.string.question_text_formatter, String.valueOf(n + 1), String.valueOf(numberQuestions)));
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        if (!isAdded()) {
            inflater.inflate(R.menu.menu_session, menu);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    /**
     * When an ask tick reaches 0 on the last page the quiz ends as timed out; on any other page
     * the pager advances, and UIQuiz resets the countdown. A background tick counts down the
     * reading time, and the tick that brings it to 0 stops that timer and starts the countdown.
     * For example, with 15 ticks the visible countdown starts on the fifteenth tick.
     */
    @Override
    public void onSheetTimerSignal(int id) {
        switch (id) {
            case TIMER_ID_ASK:
                currentTimerAsk--;
                printTimer();
                if (currentTimerAsk == 0) {
                    if (binding.pager.getCurrentItem() + 1 == numberQuestions) {
                        finish(currentQuiz, true);
                    }
                    binding.pager.setCurrentItem(currentQuiz + 1);
                }
                break;
            case TIMER_ID_BACKGROUND_ANSWER:

                if (currentTimerBackgroundAnswer > 0) {
                    currentTimerBackgroundAnswer--;
                    if (currentTimerBackgroundAnswer <= 0) {
                        stopTimerBackground();
                        startTimer();
                    }
                } else {
                    startTimer();
                }
                break;

        }

    }

    /**
     * Reads getAnswers rather than the temp list, and returns true when no answer is checked,
     * including when there are no answers.
     */
    private boolean checkAnswersNotChecked(int position) {
        boolean allNotChecked = true;
        for (Answer answer : tempSheetAsk.get(position).getAnswers()) {
            if (answer.isChecked()) {
                allNotChecked = false;
            }
        }
        return allNotChecked;
    }

    /**
     * Shows the question's indicator in the off layout again once every answer is unchecked, and
     * in circleON otherwise.
     */
    @Override
    public void answer(Answer answer) {
        if (checkAnswersNotChecked(currentQuiz)) {
            sheetTabScrollView.itemChanged(currentQuiz, R.layout.item_indicator_off);
        } else {
            sheetTabScrollView.itemChanged(currentQuiz, circleON);
        }
    }

    /**
     * Questions without an image ignore the click.
     */
    @Override
    public void onClickImage(int positionQuiz) {
        if (tempSheetAsk.get(positionQuiz).getImage() != null) {
            activity.startFragment(ImageFullFragment.newInstance(tempSheetAsk.get(positionQuiz).getImage(), tempSheetAsk.get(positionQuiz).getIdMinisterialCategories(), type), SecondActivity.class);
        }
    }

    private void closeFloatingMenu() {
        binding.multipleActions.close(true);
    }

    /**
     * Debounces tab scrolls: each call cancels the pending jump and schedules a new one, so only
     * the last scroll within the delay moves the pager.
     */
    @Override
    public void onScroll(int currentQuiz, int delayMSeconds) {
        this.currentQuiz = currentQuiz;
        binding.getRoot().removeCallbacks(setCurrentItem);
        binding.getRoot().postDelayed(setCurrentItem, delayMSeconds);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (myTimer != null) {
            Log.i("onStop :" + "myTimer", String.valueOf(myTimer.isStarted()));
        }
    }

    /**
     * After onPause the reading-time timer restarts without resetting any count. If the reading
     * time had already run out, its next tick starts the countdown again from where
     * currentTimerAsk stopped.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (myTimer != null) {
            Log.i("onResume :" + "myTimer", String.valueOf(myTimer.isStarted()));
            if (!timerAnswerBackground.isStarted())
                startTimerBackground();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (myTimer != null) {
            Log.i("onStart :" + "myTimer", String.valueOf(myTimer.isStarted()));
        }
    }

    /**
     * Both timers and speech stop while the fragment is not in the foreground; onResume starts
     * them up again.
     */
    @Override
    public void onPause() {
        super.onPause();
        stopTimer();
        stopTimerBackground();
        if (TTSObjectExist && TTSObject.isSpeaking()) {
            TTSObject.stop();
        }
    }

    /**
     * Frees Glide's memory cache and shuts down the speech engine that was created in onCreate.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Glide.get(activity).clearMemory();
        if (TTSObjectExist) {
            TTSObject.shutdown();
        }
    }
}
