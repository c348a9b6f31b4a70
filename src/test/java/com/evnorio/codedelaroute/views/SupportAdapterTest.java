/*
 * Drives the app's screens under Robolectric to check two list adapters. The manual's category
 * list adds a native ad row every AdvertisingController.displayAdvListShort categories, but only
 * while a native ad is loaded and ads are not purchased. The generic AnswerAdapter, with a header
 * first, must hand taps and removals to the right item even after rows move. Each test starts from
 * AppDriver.reset() on the home screen. The answer tests build their list on the main activity and
 * collect taps in a per-test list.
 */
package com.evnorio.codedelaroute.views;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evnorio.codedelaroute.AppDriver;
import com.evnorio.codedelaroute.R;
import com.evnorio.codedelaroute.activities.MainActivity;
import com.evnorio.codedelaroute.activities.TheoryActivity;
import com.evnorio.codedelaroute.data.controllers.AdvertisingController;
import com.evnorio.codedelaroute.data.managers.CategoryManager;
import com.evnorio.codedelaroute.data.models.Answer;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdsManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.realm.Realm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SupportAdapterTest {

    private MainActivity main;
    private int categories;

    @Before
    public void setUp() {
        AppDriver.reset();
        main = AppDriver.home();
        // The number of rows expected when no ad row is added.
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
        // Child count equal to item count means every row was laid out, so the missing title
        // proves no ad row was bound.
        assertEquals(categories, list.getChildCount());
        assertNull(list.findViewById(R.id.native_ad_title));
    }

    @Test
    public void aLoadedNativeAdFillsARowAtTheIntervalUnlessAdsAreRemoved() {
        // A loaded native ad, which the stand-ins never give.
        NativeAd ad = ReflectionHelpers.callConstructor(NativeAd.class);
        // Only the title is set; the body and call to action stay null.
        ReflectionHelpers.setField(ad, "adTitle", "Auto-école du quartier");
        // The controller's private manager is replaced before the manual is opened; the
        // replacement always reports a loaded ad and hands out the same one.
        ReflectionHelpers.setField(AdvertisingController.getInstance(), "nativeFacebookAdsManager",
                new NativeAdsManager(RuntimeEnvironment.getApplication(), "", 6) {
                    public boolean isLoaded() { return true; }
                    public NativeAd nextNativeAd() { return ad; }
                });

        RecyclerView list = categoryList();
        // An ad row follows each full group of categories except the last one. With 10 categories
        // and an interval of 3, (10 - 1) / 3 = 3 ad rows, giving 13 items. With 9 categories, 8 /
        // 3 = 2, so no ad row trails the ninth.
        assertEquals(categories + (categories - 1) / AdvertisingController.displayAdvListShort, list.getAdapter().getItemCount());
        // Children 0 to interval - 1 are the first categories, so the child at index
        // displayAdvListShort is the first ad row.
        TextView title = list.getChildAt(AdvertisingController.displayAdvListShort).findViewById(R.id.native_ad_title);
        assertEquals("Auto-école du quartier", title.getText().toString());

        AdvertisingController.getInstance().setPurchased(true);
        // Reopened after the purchase, the list has no ad rows even though the manager still
        // reports a loaded ad.
        assertEquals(categories, categoryList().getAdapter().getItemCount());
    }

    /**
     * Items passed to the click listener, in tap order. JUnit makes a new test object for each
     * test, so the list starts empty every time.
     */
    private final List<Object> tapped = new ArrayList<>();

    /**
     * Answers in the generic list adapter (which no screen uses yet) under a header added first,
     * tapped items recorded; the list is shown on the main screen.
     */
    private static Answer answer(int id) {
        Realm realm = Realm.getDefaultInstance();
        // copyFromRealm gives an unmanaged copy, so the adapter holds plain objects outside Realm.
        return realm.copyFromRealm(realm.where(Answer.class).equalTo("id", id).findFirst());
    }

    private RecyclerView answerList(int... ids) {
        List<Answer> answers = new ArrayList<>();
        for (int id : ids)
            answers.add(answer(id));
        AnswerAdapter adapter = new AnswerAdapter(main, new ArrayList<>());
        // The header is added before any item, so it sits at position 0 and the answers follow
        // from 1.
        adapter.addHeader(new TextView(main));
        adapter.addItems(answers);
        adapter.setOnItemClickListener(tapped::add);
        RecyclerView list = new RecyclerView(main);
        list.setLayoutManager(new LinearLayoutManager(main));
        list.setAdapter(adapter);
        main.setContentView(list);
        AppDriver.advance(0);
        // The header's container fills the list; sized to its content, the rows show below it.
        list.getChildAt(0).getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // The new height takes effect only after the rows are bound and laid out again.
        adapter.notifyDataSetChanged();
        AppDriver.advance(0);
        return list;
    }

    private static String rows(RecyclerView list) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView answer = list.getChildAt(i).findViewById(R.id.lbl_answer);
            // A child without lbl_answer can only be the header here.
            out.append(answer == null ? "header" : answer.getText()).append('\n');
        }
        return out.toString();
    }

    @Test
    public void genericListTapGivesTheRowsCurrentItemAndTheHeaderNone() {
        RecyclerView list = answerList(11, 12);
        // Child 0 is the header; tapping it must not reach the listener.
        list.getChildAt(0).performClick();
        assertTrue(tapped.isEmpty());

        // An insertion above moves the rows without binding them again.
        AnswerAdapter adapter = (AnswerAdapter) list.getAdapter();
        // Item index 0 lands just below the header, at adapter position 1, pushing both rows down
        // by one.
        adapter.addItem(0, answer(21));
        AppDriver.advance(0);
        // Child 3 was bound at position 2 and now sits at 3. The expected item is looked up at
        // position 3, header counted, so the listener must get the current item, not the one first
        // bound there.
        list.getChildAt(3).performClick();
        assertEquals("header\n110 km/h\n50 km/h\n70 km/h\n", rows(list));
        assertEquals(Collections.singletonList(adapter.getItem(3)), tapped);
    }

    @Test
    public void genericListRemovingAnItemDropsItsOwnRow() {
        RecyclerView list = answerList(11, 12, 21);
        AnswerAdapter adapter = (AnswerAdapter) list.getAdapter();
        // Position 2 is answer 12, the second answer; only its row goes, and 11 and 21 keep their
        // order.
        adapter.removeItem(adapter.getItem(2));
        AppDriver.advance(0);
        assertEquals("header\n50 km/h\n110 km/h\n", rows(list));
    }
}
