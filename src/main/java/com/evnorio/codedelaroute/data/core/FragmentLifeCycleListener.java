package com.evnorio.codedelaroute.data.core;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * Receives the lifecycle calls of the fragment it was added to.
 */
public interface FragmentLifeCycleListener {

    void onCreate(Bundle savedInstanceState);

    void onViewCreated(View view, Bundle savedInstanceState);

    void onActivityCreated(Bundle savedInstanceState);

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
