/*
 * Handles the banner the same way as AdModBaseActivity, but on top of SecondActivity. Both
 * onResume and a string from ApplicationBusController end in accept, which either shows and loads
 * the banner or hides it. The subscription lives from onCreate until onDestroy, and the bottom
 * layout is exposed to callers.
 */
package com.evnorio.codedelaroute.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;
import com.evnorio.codedelaroute.R;
import com.evnorio.codedelaroute.activities.core.SecondActivity;
import com.evnorio.codedelaroute.data.controllers.AdvertisingController;
import com.evnorio.codedelaroute.data.controllers.ApplicationBusController;
import com.evnorio.codedelaroute.network.NetworkConnectionStatic;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class AdModSecondActivity extends SecondActivity implements Consumer<String> {
    private AdView adView;
    private LinearLayout layoutBottom;
    private Disposable bus;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_admob_base);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        adView = findViewById(R.id.ad_view);
        layoutBottom = findViewById(R.id.layoutBottom);
        bus = ApplicationBusController.getInstance().subscribe(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        bus.dispose();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Online with ads allowed shows the banner; anything else hides it.
        if (NetworkConnectionStatic.isNetworkOnline(this) && AdvertisingController.getInstance().showAdvertising())
            accept("ENABLE_ADV");
        else
            accept("DISABLE_ADV");
    }

    /**
     * The bottom layout of activity_admob_base, found in onCreate, so this returns null before
     * that.
     */
    public LinearLayout getLayoutBottom() {
        return layoutBottom;
    }

    @Override
    public void accept(@NonNull String rx) {
        // Unknown strings fall through to default and change nothing.
        switch (rx) {
            case "ENABLE_ADV":
                adView.setVisibility(View.VISIBLE);
                AdvertisingController.getInstance().showBanner(adView);
                break;

            case "DISABLE_ADV":
                adView.setVisibility(View.GONE);
                break;

            default:
                break;
        }
    }
}
