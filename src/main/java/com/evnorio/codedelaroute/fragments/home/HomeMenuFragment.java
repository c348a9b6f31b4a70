/*
 * Home menu in which four areas and a review item open the quiz, error review, theory manual and
 * user screens, or this app's store page. onCreateView makes the fragment the click listener of
 * every tappable view, and onClick maps each view id to a fragment and the activity class that
 * hosts it. While no review value is set, onViewCreated counts openings in shared preferences.
 * Every fourth time it resets the count and opens the review screen.
 */
package com.evnorio.codedelaroute.fragments.home;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evnorio.codedelaroute.ProjectShared;
import com.evnorio.codedelaroute.R;
import com.evnorio.codedelaroute.activities.ErrorActivity;
import com.evnorio.codedelaroute.activities.QuizActivity;
import com.evnorio.codedelaroute.activities.TheoryActivity;
import com.evnorio.codedelaroute.activities.UserActivity;
import com.evnorio.codedelaroute.data.controllers.AnalyticsController;
import com.evnorio.codedelaroute.databinding.FragmentHomeMenuBinding;
import com.evnorio.codedelaroute.fragments.core.BaseFragment;
import com.evnorio.codedelaroute.fragments.manual.ListCategoriesFragment;
import com.evnorio.codedelaroute.fragments.quiz.QuizMasterFragment;
import com.evnorio.codedelaroute.fragments.user.AppReviewFragment;
import com.evnorio.codedelaroute.fragments.user.UserMasterFragment;

public class HomeMenuFragment extends BaseFragment implements View.OnClickListener{
    public static final String TAG = "HomeMenuFragment";

    public FragmentHomeMenuBinding binding;
    private SharedPreferences prefs;
    private boolean showDialogUpdate = true;

    public static HomeMenuFragment newInstance() {
        return new HomeMenuFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Each listener is the fragment itself, so every tap is routed through the switch on view
        // id in onClick.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_home_menu, container, false);
        binding.quizArea.setOnClickListener(this);
        binding.userArea.setOnClickListener(this);
        binding.errorArea.setOnClickListener(this);
        binding.manualArea.setOnClickListener(this);
        binding.itemReview.item.setOnClickListener(this);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Without an attached activity there is no preferences file or navigation target, so the
        // opening count is left untouched.
        if (getActivity() == null)
            return;

        // The counter runs only while valueReview is 0. Trace: openings that find 0, 1 and 2 store
        // 1, 2 and 3. The next opening finds 3, writes 0 and starts the review screen, so the
        // review appears once every four menu displays.
        if(ProjectShared.getInstance().valueReview==0){
            prefs = activity.getSharedPreferences("codedelaroute", Context.MODE_PRIVATE);

            if (prefs.getInt("number_openings", 0) < 3) {
                prefs.edit().putInt("number_openings", prefs.getInt("number_openings", 0) + 1).apply();
            } else {
                prefs.edit().putInt("number_openings", 0).apply();
                activity.startFragment(AppReviewFragment.newInstance(), UserActivity.class);
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Sent on every activity creation, so the menu is counted again each time its activity is
        // rebuilt.
        AnalyticsController.getInstance().sendScreen("main_menu");
    }

    private void launchMarket() {
        // The market scheme is tried first. If no app handles it, startActivity throws
        // ActivityNotFoundException and the same package id is opened as a web page instead.
        Uri uri = Uri.parse("market://details?id=" + getContext().getPackageName());
        Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // NO_HISTORY keeps the store screen out of the back stack. NEW_DOCUMENT together with
        // MULTIPLE_TASK opens it in a task separate from this app.
        myAppLinkToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            startActivity(myAppLinkToMarket);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + getContext().getPackageName())));
        }
    }

    @Override
    public void onClick(View v) {
        // The quiz and error areas both start QuizMasterFragment, told apart only by the boolean
        // passed to newInstance, and each runs in its own activity class. Any id not listed is
        // ignored.
        switch (v.getId()) {
            case R.id.quiz_area:
                activity.startFragment(QuizMasterFragment.newInstance(true), QuizActivity.class);
                break;

            case R.id.manual_area:
                activity.startFragment(ListCategoriesFragment.newInstance(), TheoryActivity.class);
                break;

            case R.id.error_area:
                activity.startFragment(QuizMasterFragment.newInstance(false), ErrorActivity.class);
                break;

            case R.id.user_area:
                activity.startFragment(UserMasterFragment.newInstance(), UserActivity.class);
                break;

            // R.id.item is the tappable view inside the included review layout that the binding
            // exposes as itemReview.
            case R.id.item:
                launchMarket();
                break;
        }
    }

}
