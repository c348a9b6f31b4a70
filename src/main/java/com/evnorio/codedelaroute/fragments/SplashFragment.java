/*
 * Shows a loading label, then runs a RealmConfigurationController's init with the host activity.
 * When the controller reports success, the fragment changes the label and hands control back by
 * calling the activity's onActivityResult with REQUEST_START and RESULT_OK.
 */
package com.evnorio.codedelaroute.fragments;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evnorio.codedelaroute.R;
import com.evnorio.codedelaroute.activities.LauncherActivity;
import com.evnorio.codedelaroute.data.controllers.realm_controller.RealmConfigurationController;
import com.evnorio.codedelaroute.databinding.SplashFragmentBinding;
import com.evnorio.codedelaroute.fragments.core.BaseFragment;

public class SplashFragment extends BaseFragment {

    private SplashFragmentBinding binding;


    public SplashFragment() {
    }

    /**
     * An empty argument Bundle is still attached, so getArguments() returns a bundle that callers
     * can fill in later.
     */
    public static SplashFragment newInstance() {
        Bundle args = new Bundle();

        SplashFragment fragment = new SplashFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root view to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.splash_fragment, container, false);
        binding.lblSplash.setText(R.string.loading_quiz);

        RealmConfigurationController controller = new RealmConfigurationController() {
            @Override
            public void successfull() {
                // The label update has to come before the activity call, because the activity may
                // replace this fragment as soon as it gets the result.
                binding.lblSplash.setText(R.string.loading);
                // tell the activity that the splash loading is done
                SplashFragment.this.activity.onActivityResult(LauncherActivity.REQUEST_START, Activity.RESULT_OK, null);
            }

            @Override
            public void fatalError() {

            }
        };
        // init runs only after the binding exists, since the success callback writes to
        // binding.lblSplash. It also needs the inherited activity field to be set before
        // onCreateView.
        controller.init(activity);
        return binding.getRoot();

    }
}
