/*
 * Privacy policy screen: a link opens the policy page in a browser. The accept button greets the
 * user, records acceptance in ProjectShared, saves it and puts the home menu in place of this
 * fragment.
 */
package com.evnorio.codedelaroute.fragments.home;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import com.evnorio.codedelaroute.ProjectShared;
import com.evnorio.codedelaroute.R;
import com.evnorio.codedelaroute.databinding.FragmentPrivacyPolicyBinding;
import com.evnorio.codedelaroute.fragments.core.BaseFragment;

public class PrivacyPolicyFragment extends BaseFragment {

    private FragmentPrivacyPolicyBinding binding;
    private Context context;

    public static PrivacyPolicyFragment newInstance() {
        Bundle args = new Bundle();
        PrivacyPolicyFragment fragment = new PrivacyPolicyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_privacy_policy, container, false);
        // Uses ACTION_VIEW, so the system chooses which app opens the page.
        binding.lblLink.setOnClickListener(view -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.company.example/privacy/"))));

        binding.btnAcceptConditionAndTerms.setOnClickListener(view -> {
            Toast.makeText(getActivity(), R.string.welcome, Toast.LENGTH_SHORT).show();
            // The flag is set before save() so that the stored state includes the acceptance. Only
            // then is the home menu swapped in.
            ProjectShared.getInstance().acceptPrivacyPolicy = true;
            ProjectShared.getInstance().save();
            activity.replaceFragment(HomeMenuFragment.newInstance());
        });
        return binding.getRoot();
    }

    /**
     * Full opacity together with the enabled state marks the button as usable.
     */
    private void enableButton(Button button) {
        button.setAlpha(1.0f);
        button.setEnabled(true);
    }

    /**
     * Half opacity together with the disabled state gives a dimmed button that ignores taps.
     */
    private void disableButton(Button button) {
        button.setAlpha(0.5f);
        button.setEnabled(false);
    }

}
