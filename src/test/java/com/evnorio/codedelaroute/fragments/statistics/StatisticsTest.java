/*
 * Robolectric tests of the statistics screens: the overview's totals, averages and clear button;
 * the calendar with its coloured days and per-day sheet list; the list of all errors; and the
 * results by category. Each test seeds Realm through QuizStore.save with asks and one result per
 * ask, reaches the screen from home through AppDriver, and reads the rendered text or view fields.
 * open keeps the statistics activity in a field, so a test can save more data and then open a
 * sub-screen from that same activity. The day and coloured helpers search the calendar's view
 * tree, because its day cells are matched by class name and by a reflected getDate call.
 */
package com.evnorio.codedelaroute.fragments.statistics;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evnorio.codedelaroute.AppDriver;
import com.evnorio.codedelaroute.R;
import com.evnorio.codedelaroute.activities.MainActivity;
import com.evnorio.codedelaroute.activities.QuizActivity;
import com.evnorio.codedelaroute.activities.QuizErrorActivity;
import com.evnorio.codedelaroute.activities.UserActivity;
import com.evnorio.codedelaroute.data.QuizStore;
import com.evnorio.codedelaroute.data.controllers.AdvertisingController;
import com.evnorio.codedelaroute.data.models.Ask;
import com.evnorio.codedelaroute.data.models.QuizDone;
import com.evnorio.codedelaroute.data.models.Sheet;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdsManager;
import com.prolificinteractive.materialcalendarview.CalendarDay;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.Calendar;

import io.realm.Realm;

import static com.evnorio.codedelaroute.data.QuizStore.EMPTY;
import static com.evnorio.codedelaroute.data.QuizStore.RIGHT;
import static com.evnorio.codedelaroute.data.QuizStore.WRONG;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StatisticsTest {

    /**
     * One minute in milliseconds, used as the start and end times of saved sheets.
     */
    private static final long MINUTE = 60 * 1000;

    /**
     * Set by every open call. allErrorsListsEachQuestionWithItsAnswersAndTheTotal later opens the
     * errors screen from it, so open must run first.
     */
    private UserActivity statistics;

    @Before
    public void setUp() {
        AppDriver.reset();
    }

    /** The statistics screen, reached from the home menu's user area. */
    private UserActivity open(int link) {
        statistics = AppDriver.open(AppDriver.open(AppDriver.home(), R.id.user_area), R.id.statistics_button);
        // A link of 0 returns the overview itself; any other id opens that screen from the
        // overview.
        return link == 0 ? statistics : AppDriver.open(statistics, link);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void overviewShowsAveragesAndTotalsThenClearRemovesEverything() {
        // Six sheets: 3 errors in the first, then 1 error and 1 right answer in each of five.
        QuizStore.save(QuizStore.asks(1, 2, 3), 0, MINUTE, false, WRONG, WRONG, EMPTY);
        // Asks 4+2i and 5+2i run from 4,5 at i=0 to 12,13 at i=4. Added to asks 1 to 3, that makes
        // the 13 counted below.
        for (int i = 0; i < 5; i++)
            QuizStore.save(QuizStore.asks(4 + 2 * i, 5 + 2 * i), 0, MINUTE, false, WRONG, RIGHT);

        UserActivity overview = open(0);
        // There are 3+5 = 8 errors over 6 sheets, and 8/6 shows as 1.33.
        assertEquals("1.33", text(overview, R.id.number_average_total));
        assertEquals("1", text(overview, R.id.number_average_total_ultimate));
        assertEquals("13", text(overview, R.id.number_total_quiz));
        assertEquals("8", text(overview, R.id.number_total_answer_errate));
        assertEquals("5", text(overview, R.id.number_total_answer_correct));

        // The clear button asks for confirmation first. The positive button finishes the screen
        // and empties the Sheet and QuizDone tables.
        overview.findViewById(R.id.btnClearStatistics).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.advance(0);
        assertTrue(overview.isFinishing());
        Realm realm = Realm.getDefaultInstance();
        assertEquals(0, realm.where(Sheet.class).count());
        assertEquals(0, realm.where(QuizDone.class).count());
        // Asks may stay in the table, but none keeps a positive numberExtraction after clearing.
        assertEquals(0, realm.where(Ask.class).greaterThan("numberExtraction", 0).count());
        // Closes the instance opened just above, since each getDefaultInstance must be matched by
        // a close.
        realm.close();

        // Nothing done: zero totals, no averages.
        UserActivity empty = open(0);
        // With no sheets the totals read 0, while both averages are left as empty text.
        assertEquals("0", text(empty, R.id.number_total_quiz));
        assertEquals("", text(empty, R.id.number_average_total));
        assertEquals("", text(empty, R.id.number_average_total_ultimate));
    }

    @Test
    public void clearAsksFirstAndKeepsEverythingOnNo() {
        QuizStore.save(QuizStore.asks(1), 0, MINUTE, false, WRONG);
        UserActivity overview = open(0);
        overview.findViewById(R.id.btnClearStatistics).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppDriver.advance(0);
        assertFalse(overview.isFinishing());
        assertEquals(1, Realm.getDefaultInstance().where(Sheet.class).count());
    }

    /** The calendar's cell for a day of the month shown. */
    private static TextView day(View view, CalendarDay date) {
        // Searches the view tree depth-first. A cell matches only if its simple class name is
        // DayView, it is visible and its reflected getDate equals the date. The visibility check
        // skips hidden cells, and null is returned when no cell matches.
        if (view.getClass().getSimpleName().equals("DayView") && view.getVisibility() == View.VISIBLE
                && date.equals(ReflectionHelpers.callInstanceMethod(view, "getDate")))
            return (TextView) view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = day(((ViewGroup) view).getChildAt(i), date);
                if (found != null)
                    return found;
            }
        return null;
    }

    private static boolean coloured(TextView day) {
        // A day counts as coloured when its text is Spanned and carries at least one
        // ForegroundColorSpan over its whole length.
        return day.getText() instanceof Spanned
                && ((Spanned) day.getText()).getSpans(0, day.length(), ForegroundColorSpan.class).length > 0;
    }

    @Test
    public void calendarColoursDaysListsTheirSheetsAndOpensEachEvaluation() {
        long now = System.currentTimeMillis();
        // Two other days of this month: one with a sheet, one without.
        int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        Calendar other = Calendar.getInstance();
        // other takes day 1, or 2 when today is 1, and free takes day 3, or 4 when today is 3.
        // This keeps both apart from today and from each other. For example, today 3 gives other 1
        // and free 4.
        other.set(Calendar.DAY_OF_MONTH, today == 1 ? 2 : 1);
        Calendar free = Calendar.getInstance();
        free.set(Calendar.DAY_OF_MONTH, today == 3 ? 4 : 3);
        // Today's sheet runs from two minutes ago to now, with one wrong and two right answers.
        // The row below reads 2, 1 and 02:00.
        QuizStore.save(QuizStore.asks(1, 2, 3), now - 2 * MINUTE, now, false, WRONG, RIGHT, RIGHT);
        QuizStore.save(QuizStore.asks(46), other.getTimeInMillis(), other.getTimeInMillis() + MINUTE, true);
        // The second sheet is an error session.
        Realm realm = Realm.getDefaultInstance();
        // The second saved sheet gets id 2. Realm objects can only be changed in a transaction,
        // and type 1 makes its row open QuizErrorActivity instead of QuizActivity.
        realm.executeTransaction(r -> r.where(Sheet.class).equalTo("id", 2).findFirst().setType(1));
        realm.close();

        UserActivity calendar = open(R.id.stat_all_sheet);
        // Searching from the decor view covers the whole window, wherever the calendar sits.
        View root = calendar.getWindow().getDecorView();
        assertTrue(coloured(day(root, CalendarDay.today())));
        assertTrue(coloured(day(root, CalendarDay.from(other))));
        assertFalse(coloured(day(root, CalendarDay.from(free))));

        // Today's sheet: 2 right, 1 error, in 2 minutes; it opens in the quiz screen.
        RecyclerView list = calendar.findViewById(R.id.recycler_view);
        // The list starts with today's sheets only, so there is a single row.
        assertEquals(1, list.getChildCount());
        View row = list.getChildAt(0);
        assertEquals("2", text(row, R.id.number_total_answer_correct));
        assertEquals("1", text(row, R.id.number_total_answer_errate));
        assertEquals("02:00", text(row, R.id.time));
        row.performClick();
        Activity evaluation = AppDriver.next(calendar);
        assertTrue(evaluation instanceof QuizActivity);
        assertTrue(AppDriver.screen(evaluation).contains("En agglomération, la vitesse est limitée à :"));

        day(root, CalendarDay.from(other)).performClick();
        // Clicking another day reloads the list. Running the pending work first makes child 0 that
        // day's row.
        AppDriver.advance(0);
        list.getChildAt(0).performClick();
        evaluation = AppDriver.next(calendar);
        assertTrue(evaluation instanceof QuizErrorActivity);
        assertTrue(AppDriver.screen(evaluation).contains("La nuit, en agglomération éclairée, j'utilise :"));

        day(root, CalendarDay.from(free)).performClick();
        AppDriver.advance(0);
        // For a day without sheets, the list is hidden and the text shows the no-sheets label.
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(calendar.getString(R.string.lbl_statiques_no_sheets), text(calendar, R.id.text));
    }

    @Test
    public void allErrorsListsEachQuestionWithItsAnswersAndTheTotal() {
        UserActivity none = open(R.id.stat_all_error);
        // Before anything is saved, the empty layout is visible with the no-errors label.
        assertEquals(View.VISIBLE, none.findViewById(R.id.empty_layout).getVisibility());
        assertEquals(none.getString(R.string.lbl_statiques_no_error), text(none, R.id.text));

        // The later sheet decides for ask 2 (now right); ask 3 unanswered counts as an error.
        QuizStore.save(QuizStore.asks(1, 2, 3), 0, MINUTE, false, WRONG, WRONG, EMPTY);
        QuizStore.save(QuizStore.asks(2), MINUTE, 2 * MINUTE, true, RIGHT);
        // Reuses the overview from the first open instead of navigating again, so the new sheets
        // are read when this screen opens.
        UserActivity errors = AppDriver.open(statistics, R.id.stat_all_error);
        RecyclerView list = errors.findViewById(R.id.recycler_view);
        // getItemCount counts all items, not only the rows laid out.
        assertEquals(2, list.getAdapter().getItemCount());
        String screen = AppDriver.screen(errors);
        assertTrue(screen.contains("En agglomération, la vitesse est limitée à :\nA.\n50 km/h\n"));
        assertTrue(screen.contains("Sur autoroute, par temps de pluie, la vitesse maximale est de :\nA.\n110 km/h\n"));
        assertFalse(screen.contains("Sur autoroute, par temps sec"));
        // The total follows the two asks still counted as errors, 1 and 3.
        assertTrue(screen.contains(errors.getString(R.string.total_errors_statistics) + " 2"));
        assertEquals(View.GONE, errors.findViewById(R.id.empty_layout).getVisibility());
    }

    @Test
    public void byCategoryShowsEachCategoryWithItsResults() {
        // Circulation: 1 right, 2 errors; Mécanique: 1 right.
        QuizStore.save(QuizStore.asks(1, 2, 3, 46), 0, MINUTE, false, WRONG, RIGHT, EMPTY, RIGHT);
        UserActivity byCategory = open(R.id.stat_to_argument);
        String screen = AppDriver.screen(byCategory);
        assertTrue(screen.contains("C\nCirculation\n1\n2\n"));
        assertTrue(screen.contains("S\nSignalisation\n0\n0\n"));
        assertTrue(screen.contains("M\nMécanique et équipements\n1\n0\n"));
        // Each bar shows the share of errors.
        RecyclerView list = byCategory.findViewById(R.id.recycler_topic);
        // Each bar's value is the category's errors over its answered asks: Circulation has 2 of
        // 3, so 2/3. The exact 0 for Mécanique needs no tolerance.
        assertEquals(2 / 3f, (float) ReflectionHelpers.getField(list.getChildAt(0).findViewById(R.id.value_bar), "value"), 1e-6f);
        assertEquals(0f, (float) ReflectionHelpers.getField(list.getChildAt(2).findViewById(R.id.value_bar), "value"), 0f);
    }

    @Test
    @Config(qualifiers = "h2000dp")
    public void sheetRowAfterAnAdRowOpensItsOwnSheet() {
        MainActivity main = AppDriver.home();
        // A loaded native ad, which the stand-ins never give: an ad row follows the sixth sheet.
        ReflectionHelpers.setField(AdvertisingController.getInstance(), "nativeFacebookAdsManager",
                new NativeAdsManager(RuntimeEnvironment.getApplication(), "", 6) {
                    public boolean isLoaded() { return true; }
                    // The NativeAd is built by reflection, so no network request is needed to make
                    // a row.
                    public NativeAd nextNativeAd() { return ReflectionHelpers.callConstructor(NativeAd.class); }
                });
        long now = System.currentTimeMillis();
        // Each sheet gets a different number of asks, so a row can be matched to its sheet by
        // count.
        for (int i = 1; i <= 7; i++)
            QuizStore.save(QuizStore.asks(QuizStore.range(1, i)), now, now, false);

        UserActivity calendar = AppDriver.open(AppDriver.open(AppDriver.open(main, R.id.user_area), R.id.statistics_button), R.id.stat_all_sheet);
        RecyclerView list = calendar.findViewById(R.id.recycler_view);
        // The eighth child is the seventh sheet, pushed down one place by the ad row after the
        // sixth sheet.
        View last = list.getChildAt(7);
        last.performClick();
        // Reads the sheet id that the clicked row passed to the started activity. It is 0 if the
        // extra is missing.
        int opened = AppDriver.next(calendar).getIntent().getIntExtra("ID_PARCEL_SHEET", 0);
        Sheet sheet = Realm.getDefaultInstance().where(Sheet.class).equalTo("id", opened).findFirst();
        // The row's count equals the opened sheet's question count. This shows the click goes past
        // the ad row to the sheet that row displays.
        assertEquals(text(last, R.id.number_total_answer_correct), String.valueOf(sheet.getNumberQuestion()));
    }
}
