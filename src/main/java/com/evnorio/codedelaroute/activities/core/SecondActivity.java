package com.evnorio.codedelaroute.activities.core;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.evnorio.codedelaroute.R;

/**
 * Shows the fragment named by the "FRAGMENT_NAME" extra, with the intent's extras as its
 * arguments (see BaseActivity.startFragment). The toolbar has the up arrow.
 */
public class SecondActivity extends BaseActivity {

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_base);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // After a re-creation the fragment manager has already restored the fragment.
        if (savedInstanceState == null) {
            addFragment(Fragment.instantiate(this, getIntent().getStringExtra("FRAGMENT_NAME"),
                    getIntent().getExtras()));
        }
    }

    @Override
    public boolean isHomeButtonEnabled() {
        return true;
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }
}
