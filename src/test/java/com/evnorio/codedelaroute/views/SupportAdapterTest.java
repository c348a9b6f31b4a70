package com.evnorio.codedelaroute.views;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.evnorio.codedelaroute.AppDriver;
import com.evnorio.codedelaroute.R;
import com.evnorio.codedelaroute.activities.MainActivity;
import com.evnorio.codedelaroute.activities.TheoryActivity;
import com.evnorio.codedelaroute.data.controllers.AdvertisingController;
import com.evnorio.codedelaroute.data.managers.CategoryManager;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdsManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class SupportAdapterTest {

    private MainActivity main;
    private int categories;

    @Before
    public void setUp() {
        AppDriver.reset();
        main = AppDriver.home();
        categories = CategoryManager.obListCategoriesFilter().blockingGet().size();
    }

    /**
     * The manual's category list, whose ad rows come every third category.
     */
    private RecyclerView categoryList() {
        TheoryActivity theory = AppDriver.open(main, R.id.manual_area);
        return theory.findViewById(R.id.recycler_view);
    }

    @Test
    public void noAdRowWithoutALoadedNativeAd() {
        RecyclerView list = categoryList();
        assertEquals(categories, list.getAdapter().getItemCount());
        assertEquals(categories, list.getChildCount());
        assertNull(list.findViewById(R.id.native_ad_title));
    }

    @Test
    public void aLoadedNativeAdFillsARowAtTheIntervalUnlessAdsAreRemoved() {
        // A loaded native ad, which the stand-ins never give.
        NativeAd ad = ReflectionHelpers.callConstructor(NativeAd.class);
        ReflectionHelpers.setField(ad, "adTitle", "Auto-école du quartier");
        ReflectionHelpers.setField(AdvertisingController.getInstance(), "nativeFacebookAdsManager",
                new NativeAdsManager(RuntimeEnvironment.getApplication(), "", 6) {
                    public boolean isLoaded() { return true; }
                    public NativeAd nextNativeAd() { return ad; }
                });

        RecyclerView list = categoryList();
        assertEquals(categories + (categories - 1) / AdvertisingController.displayAdvListShort, list.getAdapter().getItemCount());
        TextView title = list.getChildAt(AdvertisingController.displayAdvListShort).findViewById(R.id.native_ad_title);
        assertEquals("Auto-école du quartier", title.getText().toString());

        AdvertisingController.getInstance().setPurchased(true);
        assertEquals(categories, categoryList().getAdapter().getItemCount());
    }
}
