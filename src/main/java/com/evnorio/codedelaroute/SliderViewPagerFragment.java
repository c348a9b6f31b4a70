/*
 * Runs a paged slider. A subclass supplies the pages, the auto-advance period in seconds and the
 * first page, and onCreate and onViewCreated build a ViewPager over them with next and previous
 * buttons, a page indicator and a timer that reposts itself. Each page reaches the shared button
 * views through the adapter, which hands itself to the page in getItem. Every page change, whether
 * from a swipe, a button or the timer, arrives in onPageSelected. That listener updates the bottom
 * navigation, calls onCurrentPage, then calls onExitPage on the page left and onEnterPage on the
 * new one. The timer and the listener share mPointer and mSelected.
 */
package com.evnorio.codedelaroute;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evnorio.codedelaroute.databinding.FragmentPageSliderBinding;
import com.evnorio.codedelaroute.fragments.core.BaseFragment;

import java.util.ArrayList;

public abstract class SliderViewPagerFragment extends BaseFragment {

	private SliderViewPagerAdapter adapter;
	/**
	 * Pages in display order. The adapter is filled from this list, so a pager position is also an
	 * index into it.
	 */
	private ArrayList<PageFragment> list;
	protected FragmentPageSliderBinding mBinding;
	private Handler handler;
	/**
	 * Timer period in milliseconds. The timer only starts when this is at least 1.
	 */
	private int interval = 0;
	private int mPointer = 0; // pointer position into fragment list
	private int mSelected = 0; // position of the page shown now

	private Runnable mAutoAdvance;

	/**
	 * Called when next is pressed on the last page. It may stay null, and then that press does
	 * nothing.
	 */
	private ButtonResponder buttonResponder;

	public interface ButtonResponder {
		void onFinishResponder();
	}

	/**
	 * Base class for each page. The button helpers go through the adapter and its binding, so
	 * getItem must have run for this page and onViewCreated must have set the binding; before that
	 * they throw NullPointerException.
	 */
	public static abstract class PageFragment extends BaseFragment {

		private SliderViewPagerAdapter sliderViewPagerAdapter;

		public PageFragment() {
		}

		public void setSliderViewPagerAdapter(
				SliderViewPagerAdapter sliderViewPagerAdapter) {
			this.sliderViewPagerAdapter = sliderViewPagerAdapter;
		}

		public SliderViewPagerAdapter getSliderViewPagerAdapter() {
			return sliderViewPagerAdapter;
		}

		/**
		 * Makes the button clickable again at full opacity; disableNext dims it to 0.5 and blocks
		 * clicks.
		 */
		protected void enableNext() {
			sliderViewPagerAdapter.getSlideFragmentViewBinding().nextButton
					.setClickable(true);
			sliderViewPagerAdapter.getSlideFragmentViewBinding().nextButton
					.setAlpha(1f);
			sliderViewPagerAdapter.getSlideFragmentViewBinding().nextText
					.setAlpha(1f);
		}

		protected void disableNext() {
			sliderViewPagerAdapter.getSlideFragmentViewBinding().nextButton
					.setClickable(false);
			sliderViewPagerAdapter.getSlideFragmentViewBinding().nextButton
					.setAlpha(.5f);
			sliderViewPagerAdapter.getSlideFragmentViewBinding().nextText
					.setAlpha(.5f);
		}

		protected void enablePrevious() {
			sliderViewPagerAdapter.getSlideFragmentViewBinding().previousButton
					.setClickable(true);
			sliderViewPagerAdapter.getSlideFragmentViewBinding().previousText
					.setAlpha(1f);
			sliderViewPagerAdapter.getSlideFragmentViewBinding().previousButton
					.setAlpha(1f);
		}

		protected void disablePrevious() {
			sliderViewPagerAdapter.getSlideFragmentViewBinding().previousButton
					.setClickable(false);
			sliderViewPagerAdapter.getSlideFragmentViewBinding().previousText
					.setAlpha(.5f);
			sliderViewPagerAdapter.getSlideFragmentViewBinding().previousButton
					.setAlpha(.5f);
		}

		/**
		 * Called when this page becomes the selected page
		 */
		public abstract void onEnterPage();

		/**
		 * Called when another page is selected after this one
		 */
		public abstract void onExitPage();
	}

	protected abstract ArrayList<PageFragment> setupFragmentPages();

	/**
	 * Seconds between automatic page turns; 0 or less leaves the timer off.
	 */
	protected abstract int setupFragmentTimer();

	/**
	 * Index of the page shown first, which is also where the timer starts counting.
	 */
	protected abstract int setupFirstFragment();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		list = setupFragmentPages();
		// For example, 4 seconds gives 4000 ms.
		interval = setupFragmentTimer() * 1000;

		handler = new Handler();
		// The Handler is made on the thread running onCreate, so this task runs on that thread's
		// looper. It repeats every interval until stopRepeatingTask removes it.
		mAutoAdvance = new Runnable() {
			@Override
			public void run() {
				try {
					refreshPager();
				} finally {
					// Reposts even when refreshPager throws.
					handler.postDelayed(mAutoAdvance, interval);
				}
			}
		};
	}

	public void setButtonResponder(ButtonResponder buttonResponder) {
		this.buttonResponder = buttonResponder;
	}

	@Override
	public View onCreateView(final LayoutInflater inflater,
			final ViewGroup container, final Bundle savedInstanceState) {
		mBinding = DataBindingUtil.inflate(inflater,
				R.layout.fragment_page_slider, container, false);

		return mBinding.getRoot();
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// Builds the adapter, which must exist before the binding is passed to it on the next
		// line.
		setupViewPager(mBinding.pager);

		adapter.setSlideFragmentViewBinding(mBinding);

		mPointer = setupFirstFragment();
		// Records the first page as the one to leave on the next selection.
		mSelected = mPointer;

		mBinding.pager.setCurrentItem(mPointer);

		setBottomNavigation(mPointer);

		mBinding.previousArrow.setVisibility(View.INVISIBLE);

		mBinding.nextButton
				.setOnClickListener(v -> {
					// Advances until the last page; there the press goes to buttonResponder
					// instead.
					if (getCurrentPosition() < list.size() - 1) {
						mBinding.pager
								.setCurrentItem(getCurrentPosition() + 1);
					} else {
						if (buttonResponder != null)
							buttonResponder.onFinishResponder();
					}
				});

		// On the first page this asks for -1, which ViewPager clamps to 0, so the page does not
		// change.
		mBinding.previousButton
				.setOnClickListener(v -> mBinding.pager
						.setCurrentItem(getCurrentPosition() - 1));

		// Notify pages when the selected page changes.
		mBinding.pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrollStateChanged(int position) {
			}

			@Override
			public void onPageScrolled(int position, float positionOffset,
					int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(int position) {
				setBottomNavigation(position);

				onCurrentPage(position);

				// mSelected still holds the page being left. mPointer is the timer's next step,
				// which the timer has already moved to position, or to list.size(), so it can't
				// tell the page that is left.
				if (mSelected != position) {
					try {
						// An out-of-range index here is swallowed, so the new page is still
						// entered.
						list.get(mSelected).onExitPage();
					} catch (IndexOutOfBoundsException e) {
					}
				}

				list.get(position).onEnterPage();

				mSelected = position;
				mPointer = position;
			}
		});

		// A single page gets neither the indicator nor the timer.
		if (list.size() > 1) {
			showIndicator(true);

			if (interval >= 1) {
				startRepeatingTask();
			}
		}
	}

	/**
	 * With 3 pages, position 0 hides the previous arrow and label, 1 shows everything, and 2 hides
	 * the next arrow and labels next as start. A single page gets both changes.
	 */
	public void setBottomNavigation(int position) {
		if (position == 0) {
			mBinding.previousArrow.setVisibility(View.INVISIBLE);
			mBinding.previousText.setVisibility(View.INVISIBLE);
		} else {
			mBinding.previousArrow.setVisibility(View.VISIBLE);
			mBinding.previousText.setVisibility(View.VISIBLE);
		}

		if (position == list.size() - 1) {
			mBinding.nextArrow.setVisibility(View.INVISIBLE);
			mBinding.nextText.setText(getString(R.string.start).toUpperCase());
		} else {
			mBinding.nextArrow.setVisibility(View.VISIBLE);
			mBinding.nextText.setText(getString(R.string.next).toUpperCase());
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();

		// Stops the timer before the view it drives goes away; onViewCreated restarts it for a new
		// view.
		stopRepeatingTask();
	}

	/**
	 * Shows page mPointer, then steps it. With 3 pages the timer shows 1, then 2, then asks for 3,
	 * which ViewPager clamps to the last page, so that page stays for one more period; then it
	 * wraps to 0. A selection in between resets mPointer through onPageSelected.
	 */
	private void refreshPager() {
		mBinding.pager.setCurrentItem(mPointer);

		if (mPointer == list.size()) {
			mPointer = 0;
		} else {
			mPointer++;
		}
	}

	private void setupViewPager(ViewPager viewPager) {
		// Uses the child fragment manager because the pages live inside this fragment.
		adapter = new SliderViewPagerAdapter(getChildFragmentManager());

		for (int i = 0, size = list.size(); i < size; i++) {
			adapter.addFragment(list.get(i));
		}
		viewPager.setAdapter(adapter);
	}

	private boolean isIndicatorVisible = true;

	public void showIndicator(boolean isVisible) {
		isIndicatorVisible = isVisible;

		if (isIndicatorVisible) {
			mBinding.indicator.setViewPager(mBinding.pager);
		} else {
			mBinding.indicator.setVisibility(View.INVISIBLE);
		}
	}

	public int getCurrentPosition() {
		return mBinding.pager.getCurrentItem();
	}

	public ViewPager getViewPager() {
		return mBinding.pager;
	}

	public boolean isIndicatorVisible() {
		return isIndicatorVisible;
	}

	/**
	 * Serves pages in the order addFragment received them. getItem also gives each page this
	 * adapter, which is the page's only route to the slider's binding.
	 */
	public static class SliderViewPagerAdapter extends FragmentPagerAdapter {

		private final ArrayList<PageFragment> mFragmentList = new ArrayList<>();

		private FragmentPageSliderBinding mBinding;

		public SliderViewPagerAdapter(FragmentManager manager) {
			super(manager);
		}

		@Override
		public Fragment getItem(int position) {
			// Set instance of adapter into PageFragment
			mFragmentList.get(position).setSliderViewPagerAdapter(this);

			return mFragmentList.get(position);
		}

		@Override
		public int getCount() {
			return mFragmentList.size();
		}

		public void addFragment(PageFragment fragment) {
			mFragmentList.add(fragment);
		}

		public void setSlideFragmentViewBinding(
				FragmentPageSliderBinding binding) {
			mBinding = binding;
		}

		public FragmentPageSliderBinding getSlideFragmentViewBinding() {
			return mBinding;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return null;
		}
	}

	/**
	 * Called on every selection, before the exit and enter hooks.
	 */
	protected abstract void onCurrentPage(int position);

	void startRepeatingTask() {
		// The first run comes right away and shows the current mPointer page; later runs follow
		// every interval.
		handler.post(mAutoAdvance);
	}

	void stopRepeatingTask() {
		handler.removeCallbacks(mAutoAdvance);
	}
}
