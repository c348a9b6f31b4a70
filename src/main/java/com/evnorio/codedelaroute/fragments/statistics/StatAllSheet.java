/*
 * Shows executed sheets on a month calendar and lists the sheets of a chosen day.
 * onActivityCreated loads every sheet through SheetManager, and manageList groups the executed
 * ones by start day into calendarMap. calendarMap is shared: the day decorator colours each day it
 * contains, and findByCalendarDay reads it to fill the recycler when a date is selected. Clicking
 * a listed sheet builds its answer map and opens QuizEvaluationFragment, in QuizActivity or
 * QuizErrorActivity depending on the sheet type. The title tracks the month currently shown.
 */
package com.evnorio.codedelaroute.fragments.statistics;

import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;
import com.evnorio.codedelaroute.R;
import com.evnorio.codedelaroute.activities.QuizActivity;
import com.evnorio.codedelaroute.activities.QuizErrorActivity;
import com.evnorio.codedelaroute.data.managers.GResponder;
import com.evnorio.codedelaroute.data.managers.SheetManager;
import com.evnorio.codedelaroute.data.models.QuizDone;
import com.evnorio.codedelaroute.data.models.Sheet;
import com.evnorio.codedelaroute.databinding.FragmentUserStatAllSheetBinding;
import com.evnorio.codedelaroute.fragments.core.BaseFragment;
import com.evnorio.codedelaroute.fragments.quiz.QuizEvaluationFragment;
import com.evnorio.codedelaroute.fragments.quiz.QuizSessionFragment;
import com.evnorio.codedelaroute.utils.IOUtils;
import com.evnorio.codedelaroute.utils.QuizEvaluation;
import com.evnorio.codedelaroute.views.SheetItemStatAdapter;

import io.reactivex.SingleObserver;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class StatAllSheet extends BaseFragment {
	private final String TAG = getClass().getSimpleName();

	private FragmentUserStatAllSheetBinding binding;
	private SheetItemStatAdapter adapter;
	/**
	 * Created in onCreate so it exists before onViewCreated attaches it to the calendar.
	 */
	private DayViewDecorator sheetDayDecorator;

	/**
	 * Maps each calendar day to the executed sheets that started on it; it is rebuilt by
	 * manageList and read by the decorator and by findByCalendarDay.
	 */
	private Map<CalendarDay, List<Sheet>> calendarMap = new HashMap<>();
	/**
	 * Title text. It is empty on the first onViewCreated and is filled in by onActivityCreated.
	 * After the view is recreated, it still holds the last month shown.
	 */
	private String month = "";


	public static StatAllSheet newInstance() {
		Bundle arguments = new Bundle();
		StatAllSheet fragment = new StatAllSheet();
		fragment.setArguments(arguments);
		return fragment;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		sheetDayDecorator = new DayViewDecorator() {
			@Override
			public boolean shouldDecorate(CalendarDay day) {
				// Lookup depends on CalendarDay equality, so keys must be built from the same
				// year, zero-based month and day as the calendar uses.
				return calendarMap.containsKey(day);
			}

			@Override
			public void decorate(DayViewFacade view) {
				// Marks days that have executed sheets with orange text.
				view.addSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.orange500)));
			}
		};

	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		binding = FragmentUserStatAllSheetBinding.inflate(inflater, container, false);
		return binding.getRoot();
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		activity.setTitle(month);
		//Get Device to Screen dimension

		Display display = activity.getWindowManager().getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);

		binding.calendarView.setTopbarVisible(false);
		// Each tile is one eighth of the screen width; for example, a 1080 px wide display gives
		// 135 px tiles.
		binding.calendarView.setTileWidth(size.x / 8);
		binding.calendarView.setTileHeightDp(36);
		// Opens the calendar on the current month.
		binding.calendarView.setCurrentDate(Calendar.getInstance());
		binding.calendarView.addDecorator(sheetDayDecorator);


		binding.calendarView.setOnMonthChangedListener((widget, date) -> {
			try {
				// Formats the month the user navigates to as the full month name plus a four-digit
				// year, using the device's default locale.
				SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMMM yyyy", Locale.getDefault());
				month = simpleDateFormat.format(date.getDate());
				activity.setTitle(month);

			} catch (Exception e) {
			}
		});

		// Any date change refreshes the list, whether the day was selected or deselected.
		binding.calendarView.setOnDateChangedListener((widget, date, selected) -> findByCalendarDay(date));

		adapter = new SheetItemStatAdapter(activity, new ArrayList<>());
		adapter.setOnClickListner(new GResponder<Sheet>() {
			@Override
			public void onResponse(Sheet value) {
				// Copies the sheet's quizzes into a new list before handing them to
				// QuizEvaluation.
				ArrayList<QuizDone> quizList = new ArrayList<>(value.getQuizzesHeld());
				QuizEvaluation quizEvaluation=new QuizEvaluation(quizList);


				// Ministerial sheets open in QuizActivity and error sheets in QuizErrorActivity; a
				// sheet of any other type opens nothing.
				if (value.getType() == QuizSessionFragment.MINISTERIAL_SHEET) {

					activity.startFragment(QuizEvaluationFragment.newInstance(value.getId(), quizEvaluation.getQuizAnswerFrHashMap()), QuizActivity.class);
				}
				if (value.getType() == QuizSessionFragment.ERROR_SHEET) {

					activity.startFragment(QuizEvaluationFragment.newInstance(value.getId(), quizEvaluation.getQuizAnswerFrHashMap()), QuizErrorActivity.class);
				}
			}
		});
		binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
		binding.recyclerView.setAdapter(adapter);


	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);


		try {
			// The initial title is the current month, formatted with the Italian locale.
			month = new SimpleDateFormat("MMMM yyyy", Locale.ITALY).format(new Date());
			activity.setTitle(month);

		} catch (Exception e) {
		}

		// The loaded sheets go straight to manageList; on error the calendar and list stay
		// unchanged.
		SheetManager.obListSheet().subscribe(new SingleObserver<List<Sheet>>() {
			@Override
			public void onSubscribe(@NonNull Disposable d) {
				addDisposable(d);
			}

			@Override
			public void onSuccess(@NonNull List<Sheet> value) {
				manageList(value);
			}

			@Override
			public void onError(@NonNull Throwable e) {

			}
		});

	}

	/**
	 * Executed sheets only are grouped, by start date. The "d" and "M" patterns print no leading
	 * zeros, which matters because Integer.decode would read "08" as octal and fail. For example,
	 * day "5", month "3" and a year Y give CalendarDay.from(Y, 2, 5).
	 */
	private void manageList(List<Sheet> value) {

		SimpleDateFormat simpleDateFormatDay = new SimpleDateFormat("d", Locale.ITALY);
		SimpleDateFormat simpleDateFormatMonth = new SimpleDateFormat("M", Locale.ITALY);
		SimpleDateFormat simpleDateFormatYear = new SimpleDateFormat("yyyy", Locale.ITALY);

		// Cleared first so that a repeated load does not add the same sheets twice.
		calendarMap.clear();
		for (Sheet item : value) {
			if (item.isExecuted()) {
				String day = simpleDateFormatDay.format(item.getStartDate());
				String month = simpleDateFormatMonth.format(item.getStartDate());
				String year = simpleDateFormatYear.format(item.getStartDate());

				// CalendarDay months are zero-based
				CalendarDay calendarDay = CalendarDay.from(Integer.decode(year), Integer.decode(month) - 1, Integer.decode(day));

				// Several sheets on the same day are collected into one list under that day.
				if (calendarMap.containsKey(calendarDay)) {
					calendarMap.get(calendarDay).add(item);
				} else {
					List<Sheet> list = new ArrayList<>();
					list.add(item);
					calendarMap.put(calendarDay, list);
				}
			}
		}

		binding.calendarView.setVisibility(View.VISIBLE);
		// Makes the decorator re-check every day against the rebuilt map.
		binding.calendarView.invalidateDecorators();

		// After loading, shows today's sheets, or the empty state if there are none.
		findByCalendarDay(CalendarDay.from(Calendar.getInstance()));


	}

	/**
	 * Fills the adapter with the sheets for the given day. When the day has none, it clears the
	 * adapter and shows the "no sheets" message with a help icon.
	 */
	private void findByCalendarDay(CalendarDay date) {

		if (calendarMap.size() > 0 && calendarMap.containsKey(date)) {
			adapter.replaceItems(calendarMap.get(date));
			binding.emptyLayout.setVisibility(View.GONE);
			binding.recyclerView.setVisibility(View.VISIBLE);

		} else {
			adapter.replaceItems(new ArrayList<Sheet>());
			binding.recyclerView.setVisibility(View.GONE);
			binding.emptyLayout.setVisibility(View.VISIBLE);
			binding.text.setText(IOUtils.fromHtml(getString(R.string.lbl_statiques_no_sheets)));
			Drawable drawable;
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				drawable = getActivity().getDrawable(R.drawable.ic_help_black_24dp);
			} else {
				//noinspection deprecation
				drawable = getActivity().getResources().getDrawable(R.drawable.ic_help_black_24dp);
			}
			binding.icon.setImageDrawable(drawable);
		}
	}
}
