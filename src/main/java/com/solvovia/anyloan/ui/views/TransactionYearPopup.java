/*
 * Shows the transaction years as a bottom popup: a row of year labels above a ViewPager with one
 * TransactionPageView per year. show stores the data and activity. showAtBottom then builds a
 * fresh PopupWindow, dims the activity window, shows it and calls initViews, which rebuilds the
 * year list, labels and pager. Labels and pages stay in step: YearClickListener moves the pager,
 * and YearPageChangeListener marks the label and scrolls the label row. Dismissal by the close
 * button, a month tap or an outside touch runs YearPopupDismissListener to undo the dimming.
 */
package com.solvovia.anyloan.ui.views;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.solvovia.anyloan.R;
import com.solvovia.anyloan.entity.TransactionInfo;
import com.solvovia.anyloan.ui.TransactionRecordsActivity;
import com.solvovia.anyloan.widget.RepayYearItemView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public class TransactionYearPopup {
	// 上下文环境
	private TransactionRecordsActivity context;
	// 数据结果集
	private List<TransactionInfo> datas;
	// PopupWindow
	PopupWindow popupWindow;
	private HorizontalScrollView scrollView;
	ViewPager viewPager;
	private ImageView closeButton;
	// 年份标签容器
	private LinearLayout yearLayout;
	// Year标签文字
	private List<String> years = null;
	// ViewPager对应的集合
	private Map<Integer, TransactionPageView> pageViews = new HashMap<Integer, TransactionPageView>();
	// 选择的交易年份索引
	private int selectedYearIndex = 0;
	// 年份个数
	private int yearCount;
	// 每项的宽度
	private int itemWidth;
	// 当前页
	int currentPage = 0;

	/**
	 * 展示
	 */
	public void show(TransactionRecordsActivity context,
			List<TransactionInfo> datas) {
		this.datas = datas;
		this.context = context;
		// Dismissing the old window restores the activity alpha before the new one dims it again.
		if (popupWindow != null) {
			popupWindow.dismiss();
		}
		showAtBottom(context);
	}

	/**
	 * 设置popwindow显示的View
	 * 
	 * @param context
	 */
	public void showAtBottom(Activity context) {

		View shareView = LayoutInflater.from(context).inflate(
				R.layout.dialog_transaction, null);
		popupWindow = new PopupWindow(shareView,
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// These outside-touch and background settings are replaced by initPopupWindow, which sets
		// a transparent background and turns outside touch on.
		popupWindow.setOutsideTouchable(true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setOutsideTouchable(false);
		initPopupWindow(context);
		popupWindow.showAtLocation(shareView, Gravity.BOTTOM, 0, 0);
		popupWindow.setContentView(shareView);
		initViews(shareView);
	}

	
	
	/**
	 * 初始化PopupWindow
	 */
	public PopupWindow initPopupWindow(Activity context){
		// A window is created only if none exists; called from showAtBottom, the window just built
		// is reused.
		if(popupWindow==null){
			popupWindow=new PopupWindow();
		}
		// 设置PopupWindow的宽高
		popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		
		// 透明背景
		ColorDrawable dw = new ColorDrawable(0x00000000);
		// 设置PopupWindow弹出窗体的背景
		popupWindow.setBackgroundDrawable(dw);
		// 弹窗背景透明度
		WindowManager.LayoutParams lp = context.getWindow().getAttributes();
		// Dims the whole activity window while the popup is up; YearPopupDismissListener sets alpha
		// back to 1 on every dismiss.
		lp.alpha = 0.4f;
		context.getWindow().setAttributes(lp);
		// 设置PopupWindow弹出窗体可获取焦点
		popupWindow.setFocusable(true);
		// 弹窗出现动画
		popupWindow.setAnimationStyle(R.style.share_dialog_animation);
		// 点击外部可关闭
		popupWindow.setOutsideTouchable(true);
		// 窗体隐藏时恢复背景透明度
		popupWindow.setOnDismissListener(new YearPopupDismissListener(this,context));
		return popupWindow;
	}

	/**
	 * 初始化控件
	 * 
	 * @param shareView
	 */
	private void initViews(View shareView) {
		scrollView = (HorizontalScrollView) shareView.findViewById(R.id.hScrollView);
		viewPager = (ViewPager) shareView.findViewById(R.id.tr_re_viewpager);
		closeButton=(ImageView) shareView.findViewById(R.id.transaction_close);
		// 年份标签容器
		yearLayout = (LinearLayout) shareView.findViewById(R.id.tr_layout_year);
		years = new ArrayList<String>();
		// The page cache is emptied on each show so pages are rebuilt from the current data.
		pageViews.clear();
		setupYears();
		// 关闭
		closeButton.setOnClickListener(new CloseClickListener(this));
		// 翻页监听
		viewPager.setOnPageChangeListener(new YearPageChangeListener(this));
	}

	/**
	 * 设置滚动年份点
	 */
	private void setupYears() {
		// 年份集合
		Set<String> yearSet = new TreeSet<String>();
		// datas must not be null; the TreeSet drops duplicate years and orders them as strings,
		// which for four-digit years matches numeric order.
		for (int i = 0; i < datas.size(); i++) {
			yearSet.add(datas.get(i).getYear());
		}
		// 做年份标签时将标签清空
		if (years != null && years.size() != 0) {
			years.clear();
		}

		Iterator<String> yearIterator = yearSet.iterator();
		while (yearIterator.hasNext()) {
			if (years == null) {
				years = new ArrayList<String>();
			}
			years.add(yearIterator.next());
		}
		yearCount = years.size();
		// 查找当前选中年份的索引
		for (int i = 0; i < yearCount; i++) {
			// The last match wins; if none matches, selectedYearIndex keeps its earlier value, 0
			// on a new instance. selectedYear must be non-null.
			if (TransactionRecordsActivity.selectedYear.equals(years.get(i))) {
				selectedYearIndex = i;
			}
		}
		// 重设年份标签
		yearLayout.removeAllViews();
		for (int i = 0; i < yearCount; i++) {
			RepayYearItemView mView = new RepayYearItemView(context,
					years.get(i));
			// The first label starts selected; it moves to the chosen year only when
			// pendingYearSelection is set, and clearing that flag makes later shows open on the
			// first year unless it is set again.
			if (i == 0) {
				mView.setSelected(true);
			}
			yearLayout.addView(mView, i);
			mView.setOnClickListener(new YearClickListener(this, i));
		}
		PagerAdapter pagerAdapter = new YearPagerAdapter();
		// 设置适配器
		viewPager.setAdapter(pagerAdapter);
		// 需要定位到选中年份时
		if (TransactionRecordsActivity.pendingYearSelection) {
			selectYear(selectedYearIndex);
			// 默认显示选中的年份
			viewPager.setCurrentItem(selectedYearIndex);
			// 初始化完毕
			TransactionRecordsActivity.pendingYearSelection = false;
		}
	}

	/**
	 * 适配器
	 */
	class YearPagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			// 指定要滑动的view的总数
			return years == null ? 0 : years.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// 固定写法
			return view == object;
		}

		@Override
		public int getItemPosition(Object object) {
			// POSITION_NONE makes every page be re-created when the adapter is notified of a
			// change.
			return POSITION_NONE;
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			// 从当前container中删除指定的View
			((ViewPager) container).removeView((TransactionPageView) object);
		}

		@Override
		public Object instantiateItem(View container, int position) {
			TransactionPageView mPageView;
			// Pages are cached by position for the life of the current window, and keep the data
			// they were built with.
			if (pageViews.containsKey(position)) {
				mPageView = pageViews.get(position);
			} else {
				// The last two arguments fill the page's index and totalcount parameters, so each
				// page gets the year count as index and its own position as totalcount; with three
				// years only page 2 meets 3 - 1 == 2 and fills by range.
				mPageView = new TransactionPageView(context, years.get(position),
						popupWindow, yearCount, position);
				mPageView.setData(datas);

				pageViews.put(position, mPageView);
			}
			// 将viewpager的item添加到container中
			((ViewPager) container).addView(mPageView);
			return mPageView;
		}

	}

	/**
	 * 设置选中年份状态
	 */
	void selectYear(int positon) {
		if (yearLayout != null) {
			for (int i = 0; i < yearLayout.getChildCount(); i++) {
				RepayYearItemView item = (RepayYearItemView) yearLayout
						.getChildAt(i);
				// itemWidth ends up as the width of the last label, which scrollToSelected uses
				// for every label.
				itemWidth = item.getItemWidth();
				if (i == positon) {
					item.setSelected(true);
				} else {
					item.setSelected(false);
				}
			}
		}
	}

	/**
	 * 滚动到选中年份的位置
	 */
	final void scrollToSelected() {
		// Pages 0 to 2 keep the row at its start; later pages scroll by whole label widths less
		// 180 pixels, e.g. itemWidth 120 on page 4 scrolls to 480 - 180 = 300.
		if (currentPage > 2) {
			scrollView.smoothScrollTo(itemWidth * currentPage - 180, 0);
		} else {
			scrollView.smoothScrollTo(0, 0);
		}
	}
}
