/*
 * Drives SliderViewPagerFragment through three small subclasses: Slider builds three Page
 * fragments and logs onCurrentPage calls, TimedSlider adds a two-second timer, and each Page logs
 * entering and leaving into the same events list. show() hosts a slider in SecondActivity by class
 * name, and the tests read the position, arrows and button text from the binding. The shared
 * events list lets the tests check the order of callbacks: on each move the new position is
 * reported first, then the old page exits and the new page enters.
 */
package com.evnorio.codedelaroute;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evnorio.codedelaroute.activities.core.SecondActivity;
import com.evnorio.codedelaroute.databinding.FragmentPageSliderBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SliderViewPagerFragmentTest {

    @Test
    public void pagesShowWithTheIndicatorAndNextAndPreviousMoveBetweenThem() {
        Slider slider = show(Slider.class);
        FragmentPageSliderBinding binding = slider.mBinding;
        List<String> finished = new ArrayList<>();
        // Next calls this responder on the last page; the list records each call.
        slider.setButtonResponder(() -> finished.add("finished"));

        // The indicator has one child per page, and there are three pages.
        assertEquals(3, binding.indicator.getChildCount());
        assertEquals(0, slider.getCurrentPosition());
        // There is no page before the first, so the previous arrow is hidden.
        assertEquals(View.INVISIBLE, binding.previousArrow.getVisibility());

        binding.nextButton.performClick();
        binding.nextButton.performClick();
        assertEquals(2, slider.getCurrentPosition());
        assertEquals(View.VISIBLE, binding.previousArrow.getVisibility());
        assertEquals(View.INVISIBLE, binding.nextArrow.getVisibility());
        // On the last page the next arrow is hidden and the next button is relabelled.
        assertEquals("COMMENCER", binding.nextText.getText().toString());

        binding.previousButton.performClick();
        assertEquals(1, slider.getCurrentPosition());
        // Trace for next, next, previous. Moving from 0 to 1 gives current 1, exit 0, enter 1; the
        // moves from 1 to 2 and from 2 back to 1 follow the same order.
        assertEquals(Arrays.asList("current 1", "exit 0", "enter 1", "current 2", "exit 1", "enter 2",
                "current 1", "exit 2", "enter 1"), slider.events);

        // On the last page next ends the slider instead of paging.
        binding.nextButton.performClick();
        // From page 1 the first click goes to page 2. The second click, on the last page, calls
        // the responder once and the position stays 2.
        binding.nextButton.performClick();
        assertEquals(2, slider.getCurrentPosition());
        assertEquals(Arrays.asList("finished"), finished);
    }

    @Test
    public void timerAdvancesThePagesAndStartsOver() {
        // Each idleFor(2) lets one two-second tick run. The tick that stays on page 2 adds no
        // events; the tick that starts over reports current 0, then exit 2 and enter 0.
        Slider slider = show(TimedSlider.class);

        idleFor(2);
        assertEquals(1, slider.getCurrentPosition());
        idleFor(2);
        assertEquals(2, slider.getCurrentPosition());
        // The next tick stays on the last page, the one after starts over.
        idleFor(2);
        assertEquals(2, slider.getCurrentPosition());
        idleFor(2);
        assertEquals(0, slider.getCurrentPosition());
        // Each page that the timer leaves is told so.
        assertEquals(Arrays.asList("current 1", "exit 0", "enter 1", "current 2", "exit 1", "enter 2",
                "current 0", "exit 2", "enter 0"), slider.events);
    }

    private static Slider show(Class<? extends Slider> slider) {
        // The extra names the fragment class for SecondActivity, which places it in
        // fragment_container, where the cast below expects to find it. The fragment framework
        // creates the class by name, so each subclass here is public and static.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SecondActivity.class)
                .putExtra("FRAGMENT_NAME", slider.getName());
        // setup() runs create, start and resume, so the fragment and its views exist when it
        // returns.
        SecondActivity activity = Robolectric.buildActivity(SecondActivity.class, intent).setup().get();
        return (Slider) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private static void idleFor(int seconds) {
        // Advances the main looper's clock and runs every task due within that time, including
        // timer ticks.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    public static class Slider extends SliderViewPagerFragment {
        final List<String> events = new ArrayList<>();

        @Override
        protected ArrayList<PageFragment> setupFragmentPages() {
            ArrayList<PageFragment> pages = new ArrayList<>();
            for (int i = 0; i < 3; i++) {
                Page page = new Page();
                page.slider = this;
                page.index = i;
                pages.add(page);
            }
            return pages;
        }

        @Override
        protected int setupFragmentTimer() {
            return 0;
        }

        @Override
        protected int setupFirstFragment() {
            // Starts on page 0, which the first assertions expect.
            return 0;
        }

        @Override
        protected void onCurrentPage(int position) {
            // As the expected lists show, this is called once per move, before the pages' exit and
            // enter.
            events.add("current " + position);
        }
    }

    public static class TimedSlider extends Slider {
        @Override
        protected int setupFragmentTimer() {
            // The seconds between ticks, matching the idleFor(2) steps in the timer test.
            return 2;
        }
    }

    public static class Page extends SliderViewPagerFragment.PageFragment {
        Slider slider;
        int index;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // A bare view is enough, because the pages only need to exist and log their callbacks.
            return new TextView(getContext());
        }

        @Override
        public void onEnterPage() {
            slider.events.add("enter " + index);
        }

        @Override
        public void onExitPage() {
            slider.events.add("exit " + index);
        }
    }
}
