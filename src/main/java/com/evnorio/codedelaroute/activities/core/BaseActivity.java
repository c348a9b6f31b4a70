package com.evnorio.codedelaroute.activities.core;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.evnorio.codedelaroute.R;

/**
 * Base of every activity: the layout given by setContentView() must hold the toolbar, set here
 * as the action bar, and the container the fragments are shown in.
 */
public abstract class BaseActivity extends AppCompatActivity {

    private Toolbar toolbar;

    /**
     * Sets the activity layout; called from onCreate before the toolbar is looked up.
     */
    protected abstract void setContentView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView();

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(isHomeButtonEnabled());
        getSupportActionBar().setDisplayHomeAsUpEnabled(isDisplayHomeAsUpEnabled());
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    public boolean isHomeButtonEnabled() {
        return false;
    }

    public boolean isDisplayHomeAsUpEnabled() {
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow leaves the screen as back does.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Public so that fragments can report to the activity directly (see SplashFragment).
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Shows the fragment in the container. The first one is the screen itself; a later one goes
     * on the back stack, so back returns to the one it covers.
     */
    public void addFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, fragment);
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_container) != null)
            transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * Swaps the shown fragment for this one, with no way back to it.
     */
    public void replaceFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .commit();
    }

    /**
     * Opens the fragment in its own activity, as Delegate does, without waiting for a result.
     */
    public void startFragment(Fragment fragment, Class<? extends SecondActivity> classActivity) {
        Intent fragmentIntent = new Intent(this, classActivity);
        if (fragment.getArguments() != null) {
            fragmentIntent.putExtras(fragment.getArguments());
        }
        fragmentIntent.putExtra("REQUEST_CODE", -1);
        fragmentIntent.putExtra("FRAGMENT_NAME", fragment.getClass().getName());
        startActivity(fragmentIntent);
    }

    public View getView() {
        return findViewById(R.id.fragment_container);
    }

    /**
     * Built on getView() and not shown; the caller styles and shows it.
     */
    public Snackbar buildSnackbar(@StringRes int message) {
        return Snackbar.make(getView(), message, Snackbar.LENGTH_LONG);
    }

    public void showToastLong(@StringRes int message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }
}
