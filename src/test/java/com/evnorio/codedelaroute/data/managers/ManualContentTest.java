/*
 * Reads the manual side of the bundled data through the static managers: categories, their
 * arguments, paragraphs, sources and images. It also reads per-category quiz results after a saved
 * sheet. Each test opens QuizStore before it runs and closes it after. A second test checks that
 * unknown names and ids give null, an empty list or an error instead of content.
 */
package com.evnorio.codedelaroute.data.managers;

import android.app.Application;
import android.content.Context;

import com.evnorio.codedelaroute.data.QuizStore;
import com.evnorio.codedelaroute.data.models.Argument;
import com.evnorio.codedelaroute.data.models.Category;
import com.evnorio.codedelaroute.data.models.ManualParagraph;
import com.evnorio.codedelaroute.data.models.QuizDone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.Map;

import static com.evnorio.codedelaroute.data.QuizStore.WRONG;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

// The data layer needs no app start: a plain Application hosts it.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ManualContentTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        QuizStore.open();
    }

    @After
    public void tearDown() {
        QuizStore.close();
    }

    @Test
    public void readsManualContent() {
        List<Category> categories = CategoryManager.obListCategoriesFilter().blockingGet();
        // Five categories, the first being Circulation with two arguments.
        assertEquals(5, categories.size());
        assertEquals("Circulation", categories.get(0).getName());
        assertEquals(2, categories.get(0).getArguments().size());
        // Category 1 holds 30 asks.
        assertEquals(30, CategoryManager.countCategoryFilter(1));
        assertEquals("Signalisation", CategoryManager.obCategoryFilter(2).blockingGet().getName());

        List<Argument> arguments = ArgumentManager.obListArgumentFilter(1).blockingGet();
        assertEquals(2, arguments.size());
        assertEquals("Dépassements et priorités", arguments.get(1).getTitle());

        // Paragraphs of the second argument of category 1.
        List<ManualParagraph> paragraphs = ManualManager.obListManualParagraphsesFilter(arguments.get(1).getId()).blockingGet();
        assertEquals(2, paragraphs.size());
        // The filter by paragraph id still returns a list, so its first element is taken.
        ManualParagraph paragraph = ManualManager.obManualParagraphsesFilter(4).blockingGet().get(0);
        assertEquals("Priorité à droite", paragraph.getTitle());
        assertEquals("Guide du conducteur, chapitre 2", SourceManager.getSource(paragraph.getIdSource()));
        assertNotNull(ImageManager.getInstance().loadImageBitmapFromManual(context, paragraph.getImage()));
        // Ask 15 names its picture "Carrefour"; the asset is quiz/carrefour.png.
        assertNotNull(ImageManager.getInstance().loadBitmapFromQuiz(context, QuizStore.asks(15).get(0).getImage()));

        // Asks 1 and 2 (category 1) and 31 (category 2) are saved as one failed sheet, with WRONG
        // as the first answer state.
        QuizStore.save(QuizStore.asks(1, 2, 31), 0, 1, false, WRONG);
        Map<Integer, List<QuizDone>> results = CategoryManager.obMapCategoriesFilter(categories).blockingGet();
        // The map has a key for every category given, with an empty list where nothing was done,
        // as for category 3.
        assertEquals(5, results.size());
        assertEquals(2, results.get(1).size());
        assertFalse(results.get(1).get(0).isPassed());
        assertEquals(31, results.get(2).get(0).getAsk().getId());
        assertTrue(results.get(3).isEmpty());
    }

    @Test
    public void missingContentGivesNothing() {
        assertNull(ImageManager.getInstance().loadBitmapFromQuiz(context, "absente"));
        // The manual loader does not find a quiz picture name, so each loader looks only in its
        // own assets.
        assertNull(ImageManager.getInstance().loadImageBitmapFromManual(context, "Carrefour"));
        assertTrue(ManualManager.obManualParagraphsesFilter(99).blockingGet().isEmpty());
        // An unknown category id ends the stream with IllegalArgumentException instead of
        // emitting.
        CategoryManager.obCategoryFilter(99).test().assertError(IllegalArgumentException.class);
    }
}
