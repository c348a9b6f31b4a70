/*
 * Shows or hides the ad banner. onResume picks the state from network status and
 * AdvertisingController. The same choice can arrive later as a string from
 * ApplicationBusController, to which onCreate subscribes this activity until onDestroy disposes
 * the subscription. Both paths end in accept.
 */
package com.evnorio.codedelaroute.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;
import com.evnorio.codedelaroute.R;
import com.evnorio.codedelaroute.activities.core.BaseActivity;
import com.evnorio.codedelaroute.data.controllers.AdvertisingController;
import com.evnorio.codedelaroute.data.controllers.ApplicationBusController;
import com.evnorio.codedelaroute.network.NetworkConnectionStatic;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class AdModBaseActivity extends BaseActivity implements Consumer<String> {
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

        // Shows ads only when the device is online and the controller allows them; otherwise the
        // banner is hidden.
        if (NetworkConnectionStatic.isNetworkOnline(this) && AdvertisingController.getInstance().showAdvertising())
            accept("ENABLE_ADV");
        else
            accept("DISABLE_ADV");
    }

    @Override
    public void accept(@NonNull String rx) {
        // Only ENABLE_ADV and DISABLE_ADV are handled, and any other string is ignored. Hiding
        // uses GONE, so the banner takes no space.
        switch (rx) {
            case "ENABLE_ADV":
                adView.setVisibility(View.VISIBLE);
                AdvertisingController.getInstance().showBanner(adView);
                break;

            case "DISABLE_ADV":
                adView.setVisibility(View.GONE);
                break;
        }
    }
}
