/*
 * A statistics dashboard that fills its counters from StatisticsManager.getGeneralStatistics, read
 * synchronously in onViewCreated. The fragment is the click listener for four views. Three of them
 * open the error, sheet or category detail fragments in UserActivity. The fourth asks for
 * confirmation, clears all statistics and leaves the screen.
 */
package com.evnorio.codedelaroute.fragments.statistics;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evnorio.codedelaroute.R;
import com.evnorio.codedelaroute.activities.UserActivity;
import com.evnorio.codedelaroute.data.controllers.AnalyticsController;
import com.evnorio.codedelaroute.data.managers.StatisticsManager;
import com.evnorio.codedelaroute.data.models.ExcludeFromRealm.GenericStatistics;
import com.evnorio.codedelaroute.databinding.FragmentUserStatMasterBinding;
import com.evnorio.codedelaroute.dialog.DialogController;
import com.evnorio.codedelaroute.fragments.core.BaseFragment;

import java.text.DecimalFormat;

public class StatMasterFragment extends BaseFragment implements View.OnClickListener {

	FragmentUserStatMasterBinding binding;

	/**
	 * Unlike the detail fragments, no arguments bundle is attached.
	 */
	public static StatMasterFragment newInstance() {
		return new StatMasterFragment();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		binding = DataBindingUtil.inflate(inflater, R.layout.fragment_user_stat_master, container, false);

		// All four buttons share this fragment as their listener; onClick tells them apart by view
		// id.
		binding.statAllError.setOnClickListener(this);
		binding.statAllSheet.setOnClickListener(this);
		binding.statToArgument.setOnClickListener(this);
		binding.btnClearStatistics.setOnClickListener(this);

		return binding.getRoot();
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		activity.setTitle(R.string.statistics);

		GenericStatistics genericStatistics = StatisticsManager.getGeneralStatistics();

		//Average number of errors over the last 5 quizzes
		float numberAverageErrorsLast5Quiz = genericStatistics.getNumberAverageErrorsLast5Quiz();
		// A zero average is shown as blank text rather than "0".
		if (numberAverageErrorsLast5Quiz == 0) {
			binding.numberAverageTotalUltimate.setText("");
		} else {
			// The "##.##" pattern keeps at most two decimals and drops trailing zeros; for
			// example, 2.456 becomes "2.46" and 3.0 becomes "3". The decimal separator follows the
			// default locale.
			DecimalFormat formatter = new DecimalFormat("##.##");
			String number = formatter.format(numberAverageErrorsLast5Quiz);
			binding.numberAverageTotalUltimate.setText(number);
		}
		float numberAverageErrorsQuiz = genericStatistics.getNumberAverageErrorsQuiz();
		if (numberAverageErrorsQuiz == 0) {
			binding.numberAverageTotal.setText("");
		} else {
			DecimalFormat formatter = new DecimalFormat("##.##");
			String number = formatter.format(numberAverageErrorsQuiz);
			binding.numberAverageTotal.setText(number);
		}

		// Totals are shown as plain integers, zero included.
		int totalQuizHead = genericStatistics.getTotalQuizHead();
		binding.numberTotalQuiz.setText(String.valueOf(totalQuizHead));

		int numberErrorQuestion = genericStatistics.getNumberErrorQuestion();
		binding.numberTotalAnswerErrate.setText(String.valueOf(numberErrorQuestion));

		int numberCorrectQuestion = genericStatistics.getNumberCorrectQuestion();
		binding.numberTotalAnswerCorrect.setText(String.valueOf(numberCorrectQuestion));

	}


	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Reports the screen each time the hosting activity is created for this fragment.
		AnalyticsController.getInstance().sendScreen("general_statistics");

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.stat_all_sheet:

				activity.startFragment(StatAllSheet.newInstance(), UserActivity.class);
				break;
			case R.id.stat_all_error:

				activity.startFragment(StatAllError.newInstance(), UserActivity.class);
				break;

			case R.id.stat_to_argument:

				activity.startFragment(StatAllMinisterialCategories.newInstance(), UserActivity.class);
				break;

			case R.id.btnClearStatistics:
				// Only the positive button has an action; the negative listener is null.
				DialogController.showAlertDialogDefault(getString(R.string.confirm_delete_statiques), (dialog, which) -> {

					StatisticsManager.clearAllStatistics();
					// Navigates back after clearing, so the figures read before clearing do not
					// stay on screen.
					getActivity().onBackPressed();

				}, null, activity);

				break;
		}

	}
}
