package com.evnorio.codedelaroute.activities;

import android.os.Bundle;

import com.evnorio.codedelaroute.ProjectShared;
import com.evnorio.codedelaroute.data.controllers.AdvertisingController;
import com.evnorio.codedelaroute.fragments.home.HomeMenuFragment;
import com.evnorio.codedelaroute.fragments.home.PrivacyPolicyFragment;

public class MainActivity extends AdModBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The flag is cleared and saved once, so later creates skip this block.
        if (ProjectShared.getInstance().firstLaunch) {
            // Set first launch
            ProjectShared.getInstance().firstLaunch = false;
            ProjectShared.getInstance().save();
        }

        // Check if user accepted privacy policy
        if (!ProjectShared.getInstance().acceptPrivacyPolicy) {
            // Until the policy is accepted, only its screen is shown. Advertising is not loaded
            // and the home menu is not added.
            addFragment(PrivacyPolicyFragment.newInstance());
            return;
        }

        AdvertisingController.getInstance().loadAdcolony(this);
        AdvertisingController.getInstance().loadAdvertising();

        addFragment(HomeMenuFragment.newInstance());
    }

    @Override
    public void onResume() {
        super.onResume();

        // Like onCreate, requests no advertising until the privacy policy is accepted.
        if (ProjectShared.getInstance().acceptPrivacyPolicy)
            AdvertisingController.getInstance().refreshAdvertising();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Releases the singleton's advertising only when the screen closes: a screen that is
        // recreated, e.g. on rotation, goes on using it.
        if (isFinishing())
            AdvertisingController.getInstance().destroyAdvertising(this);
    }
}
