/*
 * Implements the shared BaseFragment behaviour but keeps no state of its own: it reads and writes
 * the fragment's listener collection and back-press flag. Each lifecycle callback fans out to
 * every registered FragmentLifeCycleListener in the order the collection iterates. Listeners get
 * onCreate at registration instead, because this class's onCreate does nothing. The class also
 * installs a fragment-supplied toolbar on the host activity. It can launch a fragment inside a
 * SecondActivity by packing the fragment's arguments, the request code and the fragment's class
 * name into the intent.
 */
package com.evnorio.codedelaroute.fragments.core;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.evnorio.codedelaroute.BaseDelegate;
import com.evnorio.codedelaroute.activities.core.SecondActivity;
import com.evnorio.codedelaroute.data.core.FragmentLifeCycleListener;

class Delegate extends BaseDelegate implements IBaseFragment, FragmentLifeCycleListener {

    /**
     * The fragment whose package-visible fields this delegate reads and writes.
     */
    private BaseFragment mFragment;

    Delegate(BaseFragment fragment) {
        mFragment = fragment;
    }

    @Override
    public void addLifeCycleListener(FragmentLifeCycleListener listener, Bundle savedInstanceState) {
        // onCreate is delivered immediately with the given state, so a listener registered after
        // the fragment's own creation step still gets exactly one onCreate.
        mFragment.mFragmentLifeCycleListeners.add(listener);
        listener.onCreate(savedInstanceState);
    }

    @Override
    public void setHasOnBackPressed(boolean hasBackPressed) {
        mFragment.mHasOnBackPressed = hasBackPressed;
    }

    @Override
    public boolean hasOnBackPressed() {
        return mFragment.mHasOnBackPressed;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        for (FragmentLifeCycleListener listener : mFragment.mFragmentLifeCycleListeners) {
            listener.onViewCreated(view, savedInstanceState);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        for (FragmentLifeCycleListener listener : mFragment.mFragmentLifeCycleListeners) {
            listener.onActivityCreated(savedInstanceState);
        }
    }

    @Override
    public void onStart() {
        for (FragmentLifeCycleListener listener : mFragment.mFragmentLifeCycleListeners) {
            listener.onStart();
        }
    }

    @Override
    public void onResume() {
        for (FragmentLifeCycleListener listener : mFragment.mFragmentLifeCycleListeners) {
            listener.onResume();
        }
    }

    @Override
    public void onPause() {
        for (FragmentLifeCycleListener listener : mFragment.mFragmentLifeCycleListeners) {
            listener.onPause();
        }
    }

    @Override
    public void onStop() {
        for (FragmentLifeCycleListener listener : mFragment.mFragmentLifeCycleListeners) {
            listener.onStop();
        }
    }

    @Override
    public void onDestroy() {
        for (FragmentLifeCycleListener listener : mFragment.mFragmentLifeCycleListeners) {
            listener.onDestroy();
        }
    }

    @Override
    public void onBackPressed() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (FragmentLifeCycleListener listener : mFragment.mFragmentLifeCycleListeners) {
            listener.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void setSupportActionBar(Toolbar toolbar) {
        // The activity's default toolbar is hidden so that only the fragment's toolbar shows.
        if (mFragment.activity.getToolbar() != null)
            mFragment.activity.getToolbar().setVisibility(View.GONE); //hide default toolbar
        mFragment.activity.setSupportActionBar(toolbar);
        // getSupportActionBar() now wraps the toolbar just set, so it is non-null here. The
        // home-button flags are copied from the activity's own settings.
        mFragment.activity.getSupportActionBar().setHomeButtonEnabled(mFragment.activity.isHomeButtonEnabled());
        mFragment.activity.getSupportActionBar().setDisplayHomeAsUpEnabled(mFragment.activity.isDisplayHomeAsUpEnabled());
    }

    @Override
    public void startFragmentForResult(Fragment fragment, Class<? extends SecondActivity> classActivity, int requestCode) {
        // Arguments go in as extras so the SecondActivity can rebuild the fragment from the
        // FRAGMENT_NAME class name with the same inputs.
        Bundle bundle = fragment.getArguments();
        Intent fragmentIntent = new Intent(mFragment.activity, classActivity);
        if (bundle != null) {
            fragmentIntent.putExtras(bundle);
        }
        // The request code is also stored as an extra so the opened activity can read it, because
        // startActivityForResult does not expose it to the callee.
        fragmentIntent.putExtra("REQUEST_CODE", requestCode);
        fragmentIntent.putExtra("FRAGMENT_NAME", fragment.getClass().getName());

        // Starting through the fragment, rather than the activity, routes the result back to this
        // fragment's onActivityResult.
        mFragment.startActivityForResult(fragmentIntent, requestCode);
    }

    @Override
    public void startFragmentForResult(Fragment fragment, Class<? extends SecondActivity> classActivity, int requestCode, ActivityOptionsCompat animation) {
        Bundle bundle = fragment.getArguments();
        Intent fragmentIntent = new Intent(mFragment.activity, classActivity);
        if (bundle != null) {
            fragmentIntent.putExtras(bundle);
        }
        fragmentIntent.putExtra("REQUEST_CODE", requestCode);
        fragmentIntent.putExtra("FRAGMENT_NAME", fragment.getClass().getName());
        // animation must be non-null; its bundle carries the transition options for opening the
        // activity.
        mFragment.startActivityForResult(fragmentIntent, requestCode, animation.toBundle());
    }
}
