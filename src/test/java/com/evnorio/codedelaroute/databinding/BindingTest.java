package com.evnorio.codedelaroute.databinding;

import android.app.Application;
import android.databinding.DataBindingUtil;
import android.support.v7.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import com.evnorio.codedelaroute.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * Layouts inflate into their generated bindings through the runtime's mapper bridge. A plain
 * application keeps the app's start-up out of it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BindingTest {

    private final LayoutInflater inflater = LayoutInflater.from(
            new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_AppCompat_Light));

    @Test
    public void homeMenuBindsItsAreasAndTheIncludedReviewItem() {
        FragmentHomeMenuBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_home_menu, null, false);

        assertTrue(binding instanceof FragmentHomeMenuBindingImpl);
        assertEquals(R.id.quiz_area, binding.quizArea.getId());
        assertEquals(R.id.manual_area, binding.manualArea.getId());
        assertEquals(R.id.error_area, binding.errorArea.getId());
        assertEquals(R.id.user_area, binding.userArea.getId());
        // The included item keeps its own root id, which the menu's click handler switches on.
        assertNotNull(binding.itemReview);
        assertEquals(R.id.item, binding.itemReview.item.getId());
        assertSame(binding.itemReview.getRoot(), binding.itemReview.item);
        assertSame(binding.getRoot(), binding.itemReview.item.getParent());
        // The binding is recorded on the root, so binding it again finds the same one.
        assertSame(binding, DataBindingUtil.bind(binding.getRoot()));
    }

    @Test
    public void viewInflatedWithoutBindingIsBoundThroughItsLayoutTag() {
        View row = inflater.inflate(R.layout.item_sheet, null, false);

        ItemSheetBinding binding = ItemSheetBinding.bind(row);

        assertSame(row, binding.getRoot());
        assertSame(row.findViewById(R.id.ask_top), binding.askTop);
        assertSame(row.findViewById(R.id.ask_down), binding.askDown);
        assertSame(row.findViewById(R.id.image), binding.image);
        assertSame(row.findViewById(R.id.container_father), binding.containerFather);
        assertSame(row.findViewById(R.id.cx_answers), binding.cxAnswers);
        // A layout that no mapper knows gives no binding.
        assertNull(DataBindingUtil.inflate(inflater, R.layout.activity_base, null, false));
    }
}
