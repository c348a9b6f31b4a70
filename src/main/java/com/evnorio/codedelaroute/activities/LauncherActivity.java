/*
 * Starts with the toolbar hidden and a SplashFragment on screen, then waits for a result under
 * REQUEST_START. Only RESULT_OK for that request opens MainActivity and finishes this activity, so
 * back does not return here. Any other result leaves it in place.
 */
package com.evnorio.codedelaroute.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.evnorio.codedelaroute.R;
import com.evnorio.codedelaroute.activities.core.BaseActivity;
import com.evnorio.codedelaroute.fragments.SplashFragment;

public class LauncherActivity extends BaseActivity {

    /**
     * The request code onActivityResult expects back.
     */
    public static final int REQUEST_START = 101;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getToolbar().setVisibility(View.GONE);

        addFragment(new SplashFragment());
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_base);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_START)
            if (resultCode == Activity.RESULT_OK) {
                startActivity(new Intent(this, MainActivity.class));
                finish();
            }
    }
}
