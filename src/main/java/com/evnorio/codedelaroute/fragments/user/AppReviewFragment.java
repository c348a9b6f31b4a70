/*
 * Shows the app rating screen in one of two modes, chosen from the rating stored in ProjectShared.
 * One mode is a read-only view of an earlier rating; the other is an editable rating bar with a
 * send button. A five-star pick opens the store listing right away and records the rating locally.
 * Lower ratings go through send, which builds a ReviewApp, posts it to the server when review text
 * is present, and then calls finishRating. finishRating writes the rating and text back to
 * ProjectShared on an IO thread and closes the activity on the main thread, so a later visit opens
 * read-only.
 */
package com.evnorio.codedelaroute.fragments.user;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evnorio.codedelaroute.ProjectShared;
import com.evnorio.codedelaroute.R;
import com.evnorio.codedelaroute.data.controllers.UserRemoteController;
import com.evnorio.codedelaroute.data.models.ExcludeFromRealm.ReviewApp;
import com.evnorio.codedelaroute.databinding.FragmentAppReviewBinding;
import com.evnorio.codedelaroute.fragments.core.BaseFragment;
import com.evnorio.codedelaroute.network.NetworkConnectionStatic;
import com.evnorio.codedelaroute.utils.IOUtils;
import com.evnorio.codedelaroute.utils.ManagementDate;
import com.evnorio.codedelaroute.utils.UI.MySnackBar;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;

public class AppReviewFragment extends BaseFragment {

    private FragmentAppReviewBinding binding;
    /**
     * Rating saved from an earlier visit; zero means none is stored, which selects the editable
     * mode in onViewCreated.
     */
    private float valueReview;
    /**
     * Review text saved with that rating; the read-only branch calls isEmpty on it, so it must be
     * non-null there.
     */
    private String textReview;

    public static AppReviewFragment newInstance() {

        Bundle args = new Bundle();

        AppReviewFragment fragment = new AppReviewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both values are read only here, so changes made to ProjectShared after creation are not
        // seen until the fragment is created again.
        this.valueReview = ProjectShared.getInstance().valueReview;
        this.textReview = ProjectShared.getInstance().textReview;
        setHasOptionsMenu(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentAppReviewBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A stored non-zero rating turns the screen read-only: the bar becomes an indicator, the
        // text field is disabled and the send button is removed.
        if(valueReview != 0) {
            activity.setTitle(activity.getString(R.string.your_review));
            binding.lblInformationReview.setText(activity.getString(R.string.thanks_review));
            binding.ratingBar.setRating(valueReview);
            binding.ratingBar.setIsIndicator(true);
            if(!textReview.isEmpty()) {
                binding.ratingText.setText(textReview);
            }else {
                binding.ratingText.setVisibility(View.INVISIBLE);
            }
            binding.ratingText.setEnabled(false);
            binding.btnSend.setVisibility(View.GONE);
            // The float is truncated, so a stored 3.5 shows the face for 3.
            managmentOutcomeFace((int) valueReview);
        }else {
            activity.setTitle(activity.getString(R.string.write_review));
            binding.btnSend.setOnClickListener(view12 -> {
                // A zero rating is ignored; a half-star value such as 4.5 is truncated and sent as
                // 4.
                if (binding.ratingBar.getRating() > 0) {
                    send((int) binding.ratingBar.getRating());
                    IOUtils.closeKeyboard(activity);
                }
            });
            binding.ratingBar.setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> {
                int ratingInt = (int) rating;
                managmentOutcomeFace(ratingInt);
                // Only a full five-star rating takes this path. It bypasses send, so no ReviewApp
                // is posted, and only the rating, not the text, is saved before the activity
                // closes.
                if(rating == 5) {
                    binding.ratingText.setVisibility(View.GONE);
                    final String appPackageName = getActivity().getPackageName();
                    try {
                        // If no installed app handles the market scheme, startActivity throws
                        // ActivityNotFoundException and the web listing is opened instead.
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                    } catch (ActivityNotFoundException anfe) {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                    }
                    ProjectShared.getInstance().valueReview = ratingInt;
                    ProjectShared.getInstance().save();
                    activity.finish();
                }else {
                    binding.ratingText.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    /**
     * Maps a whole-star rating to a face drawable; 3 and 4 share the neutral face, and any value
     * outside 1..5, such as 0, leaves the current image unchanged.
     */
    private void managmentOutcomeFace(int ratingInt) {
        switch (ratingInt) {
            case 1:
                binding.imgOutcomeFace.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_sentiment_very_dissatisfied_red_48dp));
                break;

            case 2:
                binding.imgOutcomeFace.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_sentiment_dissatisfied_red_48dp));
                break;

            case 3:
                binding.imgOutcomeFace.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_sentiment_neutral_yellow_48dp));
                break;

            case 4:
                binding.imgOutcomeFace.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_sentiment_neutral_yellow_48dp));

                break;

            case 5:
                binding.imgOutcomeFace.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_sentiment_satisfied_green_24dp));
                break;
        }
    }

    /**
     * Reads the typed text and fills a ReviewApp with app version, creation time, device and
     * rating, then decides from connectivity and text whether to post it.
     */
    private void send(final int value){
        binding.ratingProgress.setVisibility(View.VISIBLE);
        // This local shadows the field and holds what the user typed now, not the stored text.
        final String textReview = binding.ratingText.getText().toString();

        ReviewApp review = new ReviewApp();

        String packageName = activity.getPackageName();
        // All ReviewApp setters sit inside this try, so when the package lookup throws, the review
        // keeps its default fields and the exception is only printed.
        try {
            PackageInfo pInfo = activity.getPackageManager().getPackageInfo(packageName,0);
            int version = pInfo.versionCode;
            review.setAppVersion(version);
            Calendar calendar = Calendar.getInstance();
            // Sets the hour to the current hour plus two; Calendar is lenient by default, so an
            // hour of 23 becomes 1 on the next day.
            calendar.set(Calendar.HOUR_OF_DAY,Calendar.getInstance().get(Calendar.HOUR_OF_DAY)+2);
            SimpleDateFormat sdf = ManagementDate.getIstance().dateTimeFormatServer;
            // The server format is switched to GMT before formatting, so the string shows the
            // shifted instant in GMT.
            sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
            String currentTime = sdf.format(calendar.getTime());
            review.setDateCreation(currentTime);
            review.setOs("Android");
            review.setDeviceModel(Build.MODEL);
            review.setRating(value);
            review.setSDKVersion(Build.VERSION.SDK_INT);
            review.setTextReview(textReview);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        if(NetworkConnectionStatic.isNetworkOnline(activity)) {
            // Only reviews with text are posted; an empty text skips the network call and is saved
            // locally by finishRating alone.
            if(!textReview.isEmpty()) {
                UserRemoteController.getInstance().sendReviewApp(review, (t, throwable) -> {
                    // A non-null result counts as success; otherwise the progress bar is hidden
                    // and a retry message is shown, leaving the screen editable.
                    if(t!=null){
                        finishRating(value, textReview);
                    }else {
                        binding.ratingProgress.setVisibility(View.GONE);
                        MySnackBar.setSnackBarDanger(activity.buildSnackbar(R.string.error_retry));
                    }
                });
            } else {
                finishRating(value, textReview);
            }
        } else {
            binding.ratingProgress.setVisibility(View.GONE);
            MySnackBar.setSnackBarDanger(activity.buildSnackbar(R.string.active_connection));
        }
    }

    /**
     * Saves rating and text to ProjectShared inside a Single, then hides the progress bar and
     * closes the activity when it succeeds.
     */
    private void finishRating(final int value, final String textReview){
        Single.<Boolean>create(emitter -> {
            ProjectShared.getInstance().valueReview = value;
            ProjectShared.getInstance().textReview = textReview;
            ProjectShared.getInstance().save();
            emitter.onSuccess(true);
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new SingleObserver<Boolean>() {
            @Override
            public void onSubscribe(@NonNull Disposable disposable) {
                // The subscription is registered with the base class through addDisposable.
                addDisposable(disposable);
            }

            @Override
            public void onSuccess(@NonNull Boolean aBoolean) {
                binding.ratingProgress.setVisibility(View.GONE);
                activity.finish();
            }

            @Override
            public void onError(@NonNull Throwable throwable) {

            }
        });
    }
}
