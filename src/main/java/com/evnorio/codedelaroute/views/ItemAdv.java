package com.evnorio.codedelaroute.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.evnorio.codedelaroute.data.controllers.AdvertisingController;
import com.evnorio.codedelaroute.databinding.ItemNativeAdvBinding;
import com.facebook.ads.NativeAd;

/**
 * Fills the ad rows of the lists (see SupportAdapter) with the next loaded native ad.
 */
public class ItemAdv {

    private static ItemAdv instance = null;

    public static ItemAdv getInstance() {
        if (instance == null)
            instance = new ItemAdv();
        return instance;
    }

    /**
     * Leaves the row empty when no native ad is loaded.
     */
    public void itemAdv(Context context, FrameLayout frameLayout) {
        if (!AdvertisingController.getInstance().nativeAppIsAvailable())
            return;
        NativeAd nativeAd = AdvertisingController.getInstance().showNative();
        ItemNativeAdvBinding binding = ItemNativeAdvBinding.inflate(LayoutInflater.from(context), frameLayout, true);
        binding.nativeAdTitle.setText(nativeAd.getAdTitle());
        binding.nativeAdBody.setText(nativeAd.getAdBody());
        binding.nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        nativeAd.registerViewForInteraction(binding.getRoot());
    }
}
