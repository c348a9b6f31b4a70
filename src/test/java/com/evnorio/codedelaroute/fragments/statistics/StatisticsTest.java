package com.evnorio.codedelaroute.fragments.statistics;

import com.evnorio.codedelaroute.AppDriver;
import com.evnorio.codedelaroute.R;
import com.evnorio.codedelaroute.activities.MainActivity;
import com.evnorio.codedelaroute.activities.UserActivity;
import com.evnorio.codedelaroute.data.QuizStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.evnorio.codedelaroute.data.QuizStore.WRONG;
import static com.evnorio.codedelaroute.data.QuizStore.RIGHT;
import static com.evnorio.codedelaroute.data.QuizStore.EMPTY;

@RunWith(RobolectricTestRunner.class)
public class StatisticsTest {

    @Before
    public void setUp() {
        AppDriver.reset();
    }

    @Test
    public void explore() throws Exception {
        MainActivity main = AppDriver.home();
        long now = System.currentTimeMillis();
        QuizStore.save(QuizStore.asks(1, 2, 3, 31), now - 60000, now, false, WRONG, RIGHT, EMPTY, WRONG);
        QuizStore.save(QuizStore.asks(46, 2), now - 86400000L * 2, now - 86400000L * 2 + 30000, true);
        io.realm.Realm realm = io.realm.Realm.getDefaultInstance();
        realm.executeTransaction(r -> r.where(com.evnorio.codedelaroute.data.models.Sheet.class).equalTo("id", 2).findFirst().setType(1));
        UserActivity user = AppDriver.open(main, R.id.user_area);
        UserActivity stat = AppDriver.open(user, R.id.statistics_button);
        UserActivity sheets = AppDriver.open(stat, R.id.stat_all_sheet);
        java.util.List<android.view.View> days = new java.util.ArrayList<>();
        collect(sheets.getWindow().getDecorView(), days);
        for (android.view.View v : days) {
            CharSequence t = ((android.widget.TextView) v).getText();
            if (t instanceof android.text.Spanned && ((android.text.Spanned) t).getSpans(0, t.length(), Object.class).length > 0)
                System.out.println("DAY " + org.robolectric.util.ReflectionHelpers.callInstanceMethod(v, "getDate") + " vis " + v.getVisibility() + " " + java.util.Arrays.toString(((android.text.Spanned) t).getSpans(0, t.length(), Object.class)));
        }
        android.support.v7.widget.RecyclerView rv = sheets.findViewById(R.id.recycler_view);
        System.out.println("RV " + rv.getChildCount());
        rv.getChildAt(0).performClick();
        android.app.Activity ev = AppDriver.next(sheets);
        System.out.println("EV " + ev.getClass() + "\n" + AppDriver.screen(ev));
        com.prolificinteractive.materialcalendarview.CalendarDay two = com.prolificinteractive.materialcalendarview.CalendarDay.from(new java.util.Date(now - 86400000L * 2));
        for (android.view.View v : days)
            if (two.equals(org.robolectric.util.ReflectionHelpers.callInstanceMethod(v, "getDate")) && v.getVisibility() == 0) { v.performClick(); System.out.println("CLICK " + two);}
        AppDriver.advance(0);
        System.out.println("SHEETS:\n" + AppDriver.screen(sheets).replaceAll("(?m)^(Sun|Mon|Tue|Wed|Thu|Fri|Sat)\n", ""));
        rv.getChildAt(0).performClick();
        ev = AppDriver.next(sheets);
        System.out.println("EV " + ev.getClass() + "\n" + AppDriver.screen(ev));
    }

    private static void collect(android.view.View v, java.util.List<android.view.View> out) {
        if (v.getClass().getSimpleName().equals("DayView")) out.add(v);
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) collect(((android.view.ViewGroup) v).getChildAt(i), out);
    }
}
