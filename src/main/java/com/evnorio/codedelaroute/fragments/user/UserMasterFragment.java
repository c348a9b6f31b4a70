/*
 * User profile hub that shows the current account's name, surname and picture, and sends taps on
 * to statistics, review, settings and the ad-removal purchase. In onCreate it reads the current
 * user and subscribes itself to AccountController's subject, so each AccountUser emitted replaces
 * the field and redraws the header through setupUserView. setupUserView needs the binding, so its
 * first call is in onActivityCreated, after onCreateView has inflated the layout.
 * PurchaseController is started with the host activity in onCreate and released in onDestroy,
 * around the purchase query made from the ad button.
 */
package com.evnorio.codedelaroute.fragments.user;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evnorio.codedelaroute.R;
import com.evnorio.codedelaroute.activities.SettingsActivity;
import com.evnorio.codedelaroute.activities.UserActivity;
import com.evnorio.codedelaroute.data.controllers.AccountController;
import com.evnorio.codedelaroute.data.controllers.AdvertisingController;
import com.evnorio.codedelaroute.data.controllers.AnalyticsController;
import com.evnorio.codedelaroute.data.controllers.PurchaseController;
import com.evnorio.codedelaroute.data.models.ExcludeFromRealm.AccountUser;
import com.evnorio.codedelaroute.databinding.FragmentUserMasterBinding;
import com.evnorio.codedelaroute.fragments.core.BaseFragment;
import com.evnorio.codedelaroute.fragments.statistics.StatAllError;
import com.evnorio.codedelaroute.fragments.statistics.StatAllMinisterialCategories;
import com.evnorio.codedelaroute.fragments.statistics.StatAllSheet;
import com.evnorio.codedelaroute.fragments.statistics.StatMasterFragment;
import com.evnorio.codedelaroute.map.AnalyticsConsts;
import com.evnorio.codedelaroute.obOldStyle.ObservableAdv;
import com.evnorio.codedelaroute.utils.IOUtils;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

public class UserMasterFragment extends BaseFragment implements View.OnClickListener, Observer<AccountUser> {

    /**
     * Account shown in the header; read in onCreate and replaced by every onNext.
     */
    private AccountUser account;

    private FragmentUserMasterBinding binding;

    public static UserMasterFragment newInstance() {
        return new UserMasterFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        account = AccountController.getInstance().getCurrentUser();
        // The current user is read directly on the line above, not left for the subject to
        // deliver; this fragment is both the Observer and the owner of the resulting Disposable.
        AccountController.getInstance().getPublishSubject().subscribe(this);
        // Paired with the PurchaseController.onDestroy call in onDestroy.
        PurchaseController.getInstance().onCreate(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_user_master, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        activity.setTitle(R.string.profile);

        binding.allErrorsButton.setOnClickListener(this);
        binding.allQuizButton.setOnClickListener(this);
        binding.userSetting.setOnClickListener(this);
        binding.matchStatisticsButton.setOnClickListener(this);
        binding.reviewButton.setOnClickListener(this);
        binding.statisticsButton.setOnClickListener(this);
        binding.advButton.setOnClickListener(this);

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The header is filled here because the binding only exists after onCreateView; later
        // updates arrive through onNext.
        setupUserView();
        AnalyticsController.getInstance().sendScreen(AnalyticsConsts.USERMASTER_AREA);
    }

    /**
     * Both branches set name, surname and picture. A non-empty local image path is drawn rounded
     * through IOUtils, while a null or empty path clears the background. Only the guest branch
     * makes the profile layout clickable.
     */
    private void setupUserView() {
        if (account.isGuest()) {
            binding.name.setText(account.getName());
            final String path = account.getLocalImage();
            if (path != null && !path.isEmpty())
                IOUtils.roundImageView(activity, binding.picture, path);
            else
                binding.picture.setBackground(null);
            binding.surname.setText(account.getSurname());
            // The lambda reads the account field when it is clicked, so it opens ProfileFragment
            // with the latest emitted account, not the one present when the listener was set.
            binding.profileLayout.setOnClickListener(view -> activity.startFragment(ProfileFragment.newInstance(account), UserActivity.class));
        } else {
            final String path = account.getLocalImage();

            if (path != null && !path.isEmpty())
                IOUtils.roundImageView(activity, binding.picture, path);
            else
                binding.picture.setBackground(null);
            binding.name.setText(account.getName());
            binding.surname.setText(account.getSurname());
        }
    }

    @Override
    public void onClick(View view) {
        // Each button opens its fragment inside UserActivity, except settings, which opens
        // SettingFragment in SettingsActivity.
        switch (view.getId()) {
            case R.id.statistics_button:
                activity.startFragment(StatMasterFragment.newInstance(), UserActivity.class);
                break;
            case R.id.all_quiz_button:
                activity.startFragment(StatAllSheet.newInstance(), UserActivity.class);
                break;
            case R.id.all_errors_button:
                activity.startFragment(StatAllError.newInstance(), UserActivity.class);
                break;
            case R.id.match_statistics_button:
                activity.startFragment(StatAllMinisterialCategories.newInstance(), UserActivity.class);
                break;
            case R.id.review_button:
                activity.startFragment(AppReviewFragment.newInstance(), UserActivity.class);
                break;
            case R.id.user_setting:
                activity.startFragment(SettingFragment.newInstance(), SettingsActivity.class);
                break;
            case R.id.adv_button:
                // If ads are already removed, only an informational dialog is shown and no
                // purchase query is made.
                if (AdvertisingController.getInstance().isPurchased()) {
                    new AlertDialog.Builder(activity)
                            .setTitle(R.string.dialog_attention)
                            .setMessage(R.string.alertPurchaseFinished)
                            .setPositiveButton(android.R.string.ok, (dialogInterface, i) -> dialogInterface.dismiss())
                            .show();
                } else {
                    // Otherwise PurchaseController is asked about the ad-removal product. The
                    // callback stores the answer in AdvertisingController and has ObservableAdv
                    // disable or re-enable ads to match.
                    PurchaseController.getInstance().queryPurchase(activity, 1, "remove_advertasing", isPurchased -> {
                        AdvertisingController.getInstance().setPurchased(isPurchased);
                        if (isPurchased)
                            ObservableAdv.getInstance().disableAdv();
                        else
                            ObservableAdv.getInstance().enableAdv();
                    });
                }
                break;
        }
    }

    @Override
    public void onError(Throwable e) {
        // Errors from the account stream are only logged; the header keeps the last account it
        // drew.
        Log.e(TAG, e.getMessage());
    }

    @Override
    public void onSubscribe(@NonNull Disposable d) {
        // Registered with the base fragment so the account subscription is disposed with it.
        addDisposable(d);
    }

    @Override
    public void onNext(AccountUser account) {
        // Each emitted account replaces the field and redraws the header at once.
        this.account = account;
        setupUserView();
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases what onCreate started in PurchaseController for this activity.
        PurchaseController.getInstance().onDestroy(activity);
    }
}
