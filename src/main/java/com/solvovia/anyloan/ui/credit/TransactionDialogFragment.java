/*
 * Shows transactions grouped by year, as a row of RepayYearItemView tabs above a ViewPager with
 * one TransactionYearFragment per year. bindViews builds the distinct, sorted year list, adds one
 * tab per year with the first one selected, then attaches the adapter, the close button and the
 * page listener. Tabs and pages stay in step: TransactionYearClickListener moves the pager, and
 * TransactionPageListener reselects the tab when the page changes. The host activity must
 * implement TransactionYearListener, because onAttach casts it.
 */
package com.solvovia.anyloan.ui.credit;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.solvovia.anyloan.R;
import com.solvovia.anyloan.entity.TransactionInfo;
import com.solvovia.anyloan.widget.RepayYearItemView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;

public class TransactionDialogFragment extends Fragment {

	class TransactionPagerAdapter extends FragmentStatePagerAdapter {

		private FragmentManager fm;

		public TransactionPagerAdapter(FragmentManager fm) {
			super(fm);
			this.fm = fm;
		}

		@Override
		public Fragment getItem(int position) {

			// When years is null getCount is 0, so the pager never asks for an item in that state.
			return years == null ? null : TransactionYearFragment
					.newInstance(years.get(position));

		}

		@Override
		public int getCount() {

			return years == null ? 0 : years.size();
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {

			super.destroyItem(container, position, object);
		}

		@Override
		public int getItemPosition(Object object) {

			// Returning POSITION_NONE makes the pager drop and rebuild every page when notified,
			// so the pages follow a changed year list.
			return POSITION_NONE;
		}

	}

	/**
	 * Must be implemented by the host activity; otherwise the cast in onAttach throws
	 * ClassCastException.
	 */
	public interface TransactionYearListener {
		public void onYearSelected(final String year, int position);

	}

	/**
	 * Read by TransactionCloseListener, which dismisses it only when it is non-null.
	 */
	PopupWindow popupWindow;

	/** 交易信息的集合 */
	private List<TransactionInfo> transactions;

	/** 存有年份的集合 */
	private List<String> years = null;
	/** year切换监听器 */
	private TransactionYearListener listener;
	/**
	 * Package-visible so TransactionPageListener can walk the tab views.
	 */
	LinearLayout yearLayout;

	private Activity activity;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.dialog_transaction, container,
				false);
		bindViews(view);

		return view;
	}

	private ImageView closeButton;
	ViewPager viewPager;

	private void bindViews(View view) {
		viewPager = (ViewPager) view.findViewById(R.id.tr_re_viewpager);
		closeButton = (ImageView) view.findViewById(R.id.transaction_close);
		yearLayout = (LinearLayout) view.findViewById(R.id.tr_layout_year);
		// A fresh empty list on each view creation keeps years from the earlier view from being
		// added twice.
		years = new ArrayList<String>();

		// Must run before setAdapter, because the adapter takes its page count from years.
		populateYears();
		viewPager.setAdapter(new TransactionPagerAdapter(getChildFragmentManager()));
		closeButton.setOnClickListener(new TransactionCloseListener(this));
		viewPager.setOnPageChangeListener(new TransactionPageListener(this));
	}

	/**
	 * TreeSet drops duplicate years and sorts them as strings, so four-digit years come out
	 * ascending, e.g. 2015 before 2016. A null transactions list yields no years.
	 */
	private void populateYears() {
		TreeSet<String> tempYears = new TreeSet<String>();
		for (int i = 0; transactions != null && i < transactions.size(); i++) {
			tempYears.add(transactions.get(i).getYear());
		}
		Iterator<String> iterator = tempYears.iterator();
		while (iterator.hasNext()) {
			if (years == null) {
				years = new ArrayList<String>();
			}
			years.add(iterator.next());
		}

		// Clearing first keeps tab index i equal to pager position i, which both listeners rely
		// on.
		yearLayout.removeAllViews();
		for (int i = 0; i < years.size(); i++) {
			RepayYearItemView yearView = new RepayYearItemView(activity,
					years.get(i));
			if (i == 0) {
				yearView.setSelected(true);
			}
			yearLayout.addView(yearView, i);

			// Each tab holds its own index, which is used to move the pager to the matching page.
			yearView.setOnClickListener(new TransactionYearClickListener(this,
					i));

		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
		// Throws ClassCastException if the host does not implement TransactionYearListener.
		listener = (TransactionYearListener) activity;
	}
}
