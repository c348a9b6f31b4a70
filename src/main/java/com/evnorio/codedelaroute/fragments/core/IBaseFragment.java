package com.evnorio.codedelaroute.fragments.core;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;

import com.evnorio.codedelaroute.activities.core.SecondActivity;
import com.evnorio.codedelaroute.data.core.FragmentLifeCycleListener;

/**
 * Contract implemented by Delegate. The back-press flag is only stored there; onBackPressed does
 * nothing by itself. Both startFragmentForResult overloads send the fragment's arguments plus
 * "REQUEST_CODE" and "FRAGMENT_NAME" extras, and also use the request code for the result. The
 * TargetApi mark on the options overload covers the options bundle it passes.
 */
public interface IBaseFragment {

    /**
     * Add a fragment life cycle listener
     */
    void addLifeCycleListener(FragmentLifeCycleListener listener, Bundle savedInstanceState);

    /**
     * Indicate the settings of the listener called by the method onBackPressed of the activity life cycle
     */
    void setHasOnBackPressed(boolean hasOnBackPressed);

    /**
     * @return True if the fragment has the listener
     */
    boolean hasOnBackPressed();

    /**
     * Handle the calls of the method {@link android.app.Activity#onBackPressed()}
     * before call the parent method
     */
    void onBackPressed();

    /**
     * To set the toolbar on the activity
     */
    void setSupportActionBar(Toolbar toolbar);

    /**
     * Start the fragment generating the activity that can receive a result.
     *
     * @param fragment     the fragment you want to send as a activity
     * @param classActivity the activity that will receive the fragment
     * @param requestCode  the identifier for this request.
     * @see Fragment#startActivityForResult(android.content.Intent, int)
     */
    void startFragmentForResult(Fragment fragment, Class<? extends SecondActivity> classActivity, int requestCode);

    /**
     * Start the fragment generating the activity that can receive a result,
     * using the given options to open it
     *
     * @param fragment     the fragment you want to send as a activity
     * @param classActivity the activity that will receive the fragment
     * @param requestCode  the identifier for this request.
     * @param animation    the animation to open the activity
     * @see Fragment#startActivityForResult(android.content.Intent, int, android.os.Bundle)
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    void startFragmentForResult(Fragment fragment, Class<? extends SecondActivity> classActivity, int requestCode, ActivityOptionsCompat animation);
}
