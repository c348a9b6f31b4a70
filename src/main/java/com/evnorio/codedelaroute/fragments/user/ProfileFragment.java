/*
 * Shows and edits the current user's photo, name and surname. The account first comes from the
 * fragment arguments and is then replaced each time AccountController's publish subject emits;
 * each emission redraws the views through updateUserData. Edits are written to
 * AccountController.getCurrentUser and passed to notifyUpdate rather than written to the views. A
 * photo is picked through AttachFileController once the storage read permission is granted, and
 * its path arrives in onActivityResult.
 */
package com.evnorio.codedelaroute.fragments.user;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evnorio.codedelaroute.R;
import com.evnorio.codedelaroute.data.controllers.AccountController;
import com.evnorio.codedelaroute.data.controllers.AnalyticsController;
import com.evnorio.codedelaroute.data.controllers.AttachFileController;
import com.evnorio.codedelaroute.data.controllers.PermissionController;
import com.evnorio.codedelaroute.data.models.ExcludeFromRealm.AccountUser;
import com.evnorio.codedelaroute.databinding.FragmentProfileBinding;
import com.evnorio.codedelaroute.fragments.core.BaseFragment;
import com.evnorio.codedelaroute.utils.IOUtils;
import com.evnorio.codedelaroute.utils.ImageFilePath;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

public class ProfileFragment extends BaseFragment implements View.OnClickListener, Observer<AccountUser> {

    public final static String TAG = "ProfileFragment";

    private final static String ARG_ACCOUNT = "ARG_ACCOUNT";

    /**
     * Request code matched in onActivityResult to recognise the image picker's result.
     */
    private final static int REQUEST_IMAGE = 1001;

    private FragmentProfileBinding mBinding;

    /**
     * Account being shown; it must be set before onCreateView, because updateUserData reads it
     * without a null check.
     */
    private AccountUser mAccount;

    public static ProfileFragment newInstance(AccountUser accountUser) {
        ProfileFragment profileFragment = new ProfileFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(ARG_ACCOUNT, accountUser);
        profileFragment.setArguments(bundle);
        return profileFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mAccount = getArguments().getParcelable(ARG_ACCOUNT);
        }
        // The fragment itself is the observer; the resulting subscription is registered in
        // onSubscribe.
        AccountController.getInstance().getPublishSubject().subscribe(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_profile, container, false);
        // Fills the views right after inflation, so they show the argument account before any
        // emission arrives.
        updateUserData();
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        activity.setTitle(R.string.profile);
        mBinding.actionEditName.setOnClickListener(this);
        mBinding.actionConfirmEditName.setOnClickListener(this);
        mBinding.actionEditSurname.setOnClickListener(this);
        mBinding.actionConfirmEditSurname.setOnClickListener(this);
        mBinding.fab.setOnClickListener(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        AnalyticsController.getInstance().sendScreen("profile");
    }

    @Override
    public void onError(Throwable e) {
        // Errors are only logged; after onError the subject delivers nothing more to this
        // observer.
        Log.e(TAG, e.getMessage());
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onSubscribe(@NonNull Disposable d) {
        addDisposable(d);
    }

    @Override
    public void onNext(AccountUser accountUser) {
        // Each emitted account replaces the shown one and refreshes every field.
        mAccount = accountUser;
        updateUserData();
    }

    private void updateUserData() {
        final String localImage = mAccount.getLocalImage();
        // A null or empty path clears the image view's background; otherwise IOUtils draws the
        // image rounded.
        if (localImage != null && !localImage.isEmpty()) {
            IOUtils.roundImageView(activity, mBinding.imgAccount, localImage);
        } else {
            mBinding.imgAccount.setBackground(null);
        }
        mBinding.name.setText(mAccount.getName());
        mBinding.editName.setText(mAccount.getName());
        mBinding.surname.setText(mAccount.getSurname());
        mBinding.editSurname.setText(mAccount.getSurname());
    }

    /**
     * Shows the progress indicator and resolves the picked URI to a file path, which may be null
     * or empty.
     */
    private String uploadPicture(final Intent data) {
        mBinding.fabProgressBar.setVisibility(View.VISIBLE);
        return ImageFilePath.getPath(activity, data.getData());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_IMAGE && resultCode == Activity.RESULT_OK) {
            String path = uploadPicture(data);
            // When no file path can be resolved, the URI string itself is stored, for example a
            // content URI.
            if (path == null || path.isEmpty()) {
                path = data.getData().toString();
            }
            AccountUser accountUser = AccountController.getInstance().getCurrentUser();
            accountUser.setLocalImage(path);
            // The new path is stored on the current user and published, and the progress indicator
            // is hidden right after without waiting.
            AccountController.getInstance().notifyUpdate(accountUser);
            mBinding.fabProgressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fab:
                // The callback code is compared with 101, the code passed with the request, before
                // the picker opens with REQUEST_IMAGE.
                PermissionController.getInstance().requestPermissions(activity, Manifest.permission.READ_EXTERNAL_STORAGE, 101, requestCode -> {
                    if (requestCode == 101) {
                        AttachFileController.openImageIntent(activity, this, REQUEST_IMAGE);
                    }
                });
                break;
            case R.id.action_edit_name:
                editName();
                break;
            case R.id.action_confirm_edit_name:
                confirmEditName();
                break;
            case R.id.action_edit_surname:
                editSurname();
                break;
            case R.id.action_confirm_edit_surname:
                confirmEditSurname();
                break;
            default:
                break;
        }
    }

    /**
     * Switches the name row to edit mode: the label is hidden, the text field is shown with the
     * keyboard, and the edit action is swapped for confirm.
     */
    private void editName() {
        mBinding.name.setVisibility(View.GONE);
        mBinding.editName.setVisibility(View.VISIBLE);
        IOUtils.openKeyboard(activity, mBinding.editName);
        mBinding.actionEditName.setVisibility(View.GONE);
        mBinding.actionConfirmEditName.setVisibility(View.VISIBLE);
    }

    private void editSurname() {
        mBinding.surname.setVisibility(View.GONE);
        mBinding.editSurname.setVisibility(View.VISIBLE);
        IOUtils.openKeyboard(activity, mBinding.editSurname);
        mBinding.actionEditSurname.setVisibility(View.GONE);
        mBinding.actionConfirmEditSurname.setVisibility(View.VISIBLE);
    }

    /**
     * Saves the typed name on the current user and publishes it. The loading indicator is shown
     * and hidden within the same call, and only the action buttons return to their edit state
     * while the text field stays visible.
     */
    private void confirmEditName() {
        IOUtils.closeKeyboard(activity);
        mBinding.actionConfirmEditName.setVisibility(View.GONE);
        mBinding.actionLoadingEditName.setVisibility(View.VISIBLE);
        final String name = mBinding.editName.getText().toString();
        AccountUser accountUser = AccountController.getInstance().getCurrentUser();
        accountUser.setName(name);
        AccountController.getInstance().notifyUpdate(accountUser);
        mBinding.actionLoadingEditName.setVisibility(View.GONE);
        mBinding.actionEditName.setVisibility(View.VISIBLE);
    }

    /**
     * Same flow as confirmEditName, applied to the surname.
     */
    private void confirmEditSurname() {
        IOUtils.closeKeyboard(activity);
        mBinding.actionConfirmEditSurname.setVisibility(View.GONE);
        mBinding.actionLoadingEditSurname.setVisibility(View.VISIBLE);
        final String surname = mBinding.editSurname.getText().toString();
        AccountUser accountUser = AccountController.getInstance().getCurrentUser();
        accountUser.setSurname(surname);
        AccountController.getInstance().notifyUpdate(accountUser);
        mBinding.actionLoadingEditSurname.setVisibility(View.GONE);
        mBinding.actionEditSurname.setVisibility(View.VISIBLE);
    }
}
