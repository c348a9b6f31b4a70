/*
 * Gives screen fragments one base that forwards each lifecycle callback to a Delegate after the
 * Fragment's own handling. It also forwards the back-press, toolbar and start-for-result calls of
 * IBaseFragment to that Delegate. Rx subscriptions registered through addDisposable live in one
 * CompositeDisposable, which is cleared in onDestroy before the Delegate is told. The host must be
 * a BaseActivity, because onAttach casts the context to it.
 */
package com.evnorio.codedelaroute.fragments.core;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.evnorio.codedelaroute.activities.core.BaseActivity;
import com.evnorio.codedelaroute.activities.core.SecondActivity;
import com.evnorio.codedelaroute.data.core.FragmentLifeCycleListener;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Base of the screen fragments: lifecycle to Delegate, subscriptions disposed on destroy.
 */
public abstract class BaseFragment extends Fragment implements IBaseFragment {

    /**
     * Uses the runtime class, so each subclass gets its own simple name here.
     */
    protected final String TAG = getClass().getSimpleName();

    protected BaseActivity activity;

    /**
     * Package-visible, so other classes in this package can read and change these directly.
     */
    List<FragmentLifeCycleListener> mFragmentLifeCycleListeners = new ArrayList<>();
    boolean mHasOnBackPressed;

    /**
     * Built when the fragment is created and given this fragment, so every forwarded call reaches
     * the same Delegate.
     */
    private final Delegate mDelegate = new Delegate(this);
    /**
     * clear() disposes everything held, and the container still accepts new disposables
     * afterwards.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host is not a BaseActivity.
        activity = (BaseActivity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each forwarding method calls super first, so the Delegate sees the fragment after the
        // framework has updated it.
        mDelegate.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mDelegate.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mDelegate.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        mDelegate.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        mDelegate.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mDelegate.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        mDelegate.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Subscriptions end before the Delegate's onDestroy runs. They stay alive through
        // onDestroyView, so a subscription that touches views must check that the view still
        // exists.
        mDisposables.clear();
        mDelegate.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mDelegate.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The subscription is kept until onDestroy, not tied to the view or to onStop.
     */
    protected void addDisposable(Disposable disposable) {
        mDisposables.add(disposable);
    }

    @Override
    public void addLifeCycleListener(FragmentLifeCycleListener listener, Bundle savedInstanceState) {
        // Passes savedInstanceState on with the listener to the Delegate.
        mDelegate.addLifeCycleListener(listener, savedInstanceState);
    }

    @Override
    public void setHasOnBackPressed(boolean hasOnBackPressed) {
        mDelegate.setHasOnBackPressed(hasOnBackPressed);
    }

    @Override
    public boolean hasOnBackPressed() {
        return mDelegate.hasOnBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Only forwards to the Delegate. Whether a press reaches here depends on hasOnBackPressed
        // and on the caller.
        mDelegate.onBackPressed();
    }

    @Override
    public void setSupportActionBar(Toolbar toolbar) {
        mDelegate.setSupportActionBar(toolbar);
    }

    @Override
    public void startFragmentForResult(Fragment fragment, Class<? extends SecondActivity> classActivity, int requestCode) {
        mDelegate.startFragmentForResult(fragment, classActivity, requestCode);
    }

    @Override
    public void startFragmentForResult(Fragment fragment, Class<? extends SecondActivity> classActivity, int requestCode, ActivityOptionsCompat animation) {
        mDelegate.startFragmentForResult(fragment, classActivity, requestCode, animation);
    }
}
