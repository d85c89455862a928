/*
 * One ViewPager page of the year popup: a grid of month cells for a single year. setData keeps the
 * records of that year whose getCurrent() is 0, and fillMonths expands them into monthItems by
 * adding generated months. MonthAdapter renders monthItems with three cells to a row, as position
 * % 3 marks the first column. Cells whose getIscheck() is 0 get a MonthClickListener, which
 * reports the month to the callback and closes the shared popupWindow. The constructors cast the
 * Context to ProgressListener, so it must implement that interface.
 */
package com.solvovia.anyloan.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.solvovia.anyloan.R;
import com.solvovia.anyloan.callback.ProgressListener;
import com.solvovia.anyloan.entity.TransactionInfo;

import java.util.ArrayList;
import java.util.List;

public class TransactionPageView extends LinearLayout {
	// 上下文环境
	private Context context;
	// PopupWindow
	PopupWindow popupWindow;
	// 数据适配器
	private MonthAdapter adapter;
	// Year视图列表
	private GridView gridView;
	// Year对应的数据集
	private ArrayList<TransactionInfo> yearItems;
	// 当前页对应的年份
	private String year;
	// 填充后显示的月份数据
	private ArrayList<TransactionInfo> monthItems;
	private int selectedIndex;
	private int totalCount;
	// 选中月份的回调
	ProgressListener callback;

	public TransactionPageView(Context context, String year,
			PopupWindow popupWindow, int index, int totalcount) {
		super(context);
		initState(context, popupWindow, index, totalcount);
		// 回调
		callback = (ProgressListener) this.context;
		initView(year);
	}

	public TransactionPageView(Context context, AttributeSet attrs,
			String year, PopupWindow popupWindow, int index, int totalcount) {
		super(context, attrs);
		initState(context, popupWindow, index, totalcount);
		initView(year);
	}

	private void initState(Context context, PopupWindow popupWindow, int index,
			int totalcount) {
		this.context = context;
		this.popupWindow = popupWindow;
		this.selectedIndex = index;
		this.totalCount = totalcount;
		// 回调
		callback = (ProgressListener) this.context;
	}

	// 初始化界面
	private void initView(String year) {
		this.year = year;
		LayoutInflater inflater = LayoutInflater.from(getContext());
		View layout = inflater.inflate(R.layout.transaction_viewpager_fragment,
				null);
		gridView = (GridView) layout.findViewById(R.id.tr_virepager_gridView);
		// 添加
		addView(layout, new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	// 设置数据
	public void setData(List<TransactionInfo> datas) {
		yearItems = new ArrayList<TransactionInfo>();
		monthItems = new ArrayList<TransactionInfo>();
		// With null data both lists stay empty and the grid gets no adapter.
		if (datas != null) {
			// 数据倒序遍历
			for (int i = datas.size() - 1; i >= 0; i--) {
				TransactionInfo mTransactionInfo = datas.get(i);
				// 将对应年份的月份装入集合中
				if (year.equals(mTransactionInfo.getYear())) {
					if (mTransactionInfo.getCurrent() == 0) {
						yearItems.add(mTransactionInfo);
					}
				}
			}
			// 填充月份
			fillMonths();
			adapter = new MonthAdapter(monthItems, context);
			gridView.setAdapter(adapter);
		}
	}

	/**
	 * 数据适配器
	 */
	class MonthAdapter extends BaseAdapter {
		// 外部页面视图，供点击监听使用
		final TransactionPageView pageView = TransactionPageView.this;
		// 上下文控件
		private Context context;
		// 月份数据
		List<TransactionInfo> items;

		// 构造器
		public MonthAdapter(List<TransactionInfo> list, Context context) {
			this.items = list;
			this.context = context;
			// 布局加载器
			inflater = LayoutInflater.from(context);
		}

		private LayoutInflater inflater;
		// 状态
		private int state;
		// 当前位置
		private int position;

		@Override
		public int getCount() {
			// 总数
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			// 具体对象
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			// item的id
			return position;
		}

		@Override
		public View getView(int position, View view, ViewGroup parent) {
			// position and state are overwritten on each call and only hold the values of the
			// latest getView.
			this.position = position;
			ViewHolder holder;
			// 加载布局
			if (view == null) {
				// 加载布局
				view = inflater.inflate(R.layout.transaction_item_view, parent,
						false);
				// 创建holder
				holder = new ViewHolder();
				holder.leftLine = view.findViewById(R.id.view_line_left);
				holder.bottomLine = view.findViewById(R.id.view_line_bottom);
				// 获取日期view
				holder.dateView = (TextView) view
						.findViewById(R.id.tr_item_date);
				// 设置标志
				view.setTag(holder);
			} else {
				holder = (ViewHolder) view.getTag();
			}
			// 获取状态
			state = items.get(position).getIscheck();
			switch (state) {
			case 1:
				holder.dateView.setTextColor(getResources().getColor(
						R.color.font_color_3));
				break;
			default:
				holder.dateView.setTextColor(getResources().getColor(
						R.color.font_color_1));
				break;
			}
			// 设置日期
			holder.dateView.setText(items.get(position).getMonth() + "月");
			// 每行第一列隐藏左边线条
			if (position % 3 == 0) {
				holder.leftLine.setVisibility(View.INVISIBLE);
			} else {
				holder.leftLine.setVisibility(View.VISIBLE);
			}
			// A recycled view may carry a listener from an earlier cell, so non-zero states clear
			// it explicitly.
			if (0 == state) {
				// 添加点击事件
				bindClickListener(position, holder.dateView);
			} else {
				holder.dateView.setOnClickListener(null);
			}
			updateItemVisibility(items, position, holder.bottomLine);
			return view;
		}

		private void bindClickListener(int position, TextView dateView) {
			final int i = position;
			dateView.setOnClickListener(new MonthClickListener(this, i));
		}

		/**
		 * ViewHolder，缓存item中的控件
		 */
		class ViewHolder {
			private TextView dateView;
			private View leftLine;
			private View bottomLine;
		}
	}

	/**
	 * Hides the bottom divider of each cell in the last grid row, counting three cells per row,
	 * after first making it visible because the cell view may be recycled. Example: 8 items give 8
	 * % 3 = 2, so positions 7 and 6 are hidden; 9 items hide 8, 7 and 6; 7 items hide only 6.
	 */
	private void updateItemVisibility(List<TransactionInfo> items,
			int position, View view) {
		view.setVisibility(View.VISIBLE);
		int mod = items.size() % 3;
		int size = items.size();
		switch (mod) {
		case 0:
			if (size - 1 == position) {
				view.setVisibility(View.INVISIBLE);
			} else if (size - 2 == position) {
				view.setVisibility(View.INVISIBLE);
			} else if (size - 3 == position) {
				view.setVisibility(View.INVISIBLE);
			}
			break;
		case 1:
			if (size - 1 == position) {
				view.setVisibility(View.INVISIBLE);
			}
			break;
		case 2:
			if (size - 1 == position) {
				view.setVisibility(View.INVISIBLE);
			} else if (size - 2 == position) {
				view.setVisibility(View.INVISIBLE);
			}
			break;
		}

	}

	/**
	 * 按相邻记录的月份间隔填充缺失的月份
	 */
	private void fillMonthsByRange() {
		// Fills gaps between neighbouring records but adds no months after the last one. With
		// three or more records each record is compared with the next: a step of exactly one keeps
		// the record, otherwise range new entries from its month are added in its place, the first
		// with last argument 0 and the rest 1. Example: months 3, 6, 7 give 3(0), 4(1), 5(1), 6,
		// 7. A repeated or falling month gives range 0 or less and adds nothing for that record;
		// the last record is added as it is.
		int size = yearItems.size();
		if (size == 0) {
			return;
		}
		String year = yearItems.get(0).getYear();
		if (size > 2) {
			for (int i = 0; i < size; i++) {
				if (i == size - 1) {
					monthItems.add(yearItems.get(i));
				} else {
					int validMonth = Integer.parseInt(yearItems.get(i)
							.getMonth());
					int nextMonth = Integer.parseInt(yearItems.get(i + 1)
							.getMonth());
					int range = nextMonth - validMonth;
					if (range != 1) {
						for (int j = 0; j < range; j++) {
							switch (j) {
							case 0:
								monthItems.add(new TransactionInfo(0, year,
										String.valueOf(validMonth + j), 0));
								break;
							default:
								monthItems.add(new TransactionInfo(0, year,
										String.valueOf(validMonth + j), 1));
								break;
							}
						}
					} else {
						monthItems.add(yearItems.get(i));
					}
				}

			}
		} else {
			// With one or two records no gaps are filled and monthItems becomes the same list
			// object as yearItems.
			monthItems = yearItems;
		}
	}

	// 填充月份
	private void fillMonths() {
		int size = yearItems.size();
		// The range fill runs only when index is above 1 and index - 1 equals totalcount, e.g.
		// index 3 and totalcount 2; every other case adds trailing months.
		if (selectedIndex > 1) {
			if (selectedIndex - 1 == totalCount) {
				fillMonthsByRange();
			} else {
				// 填充月份
				fillTrailingMonths();
			}
		} else {
			// 填充月份
			fillTrailingMonths();
		}
	}

	/**
	 * 填充月份
	 */
	private void fillTrailingMonths() {
		int size = yearItems.size();
		if (size == 0) {
			return;
		}
		String year = yearItems.get(0).getYear();
		// With several records, gaps are filled as in fillGapMonths, and unless the last month is
		// 12 each month after it up to 12 is appended with last argument 1 under this page's year;
		// e.g. a last month of 9 appends 10, 11 and 12.
		if (size > 1) {
			int month = Integer.parseInt(yearItems.get(size - 1).getMonth());
			if (month == 12) {
				fillGapMonths(size, 0, 0, year);
			} else {
				fillGapMonths(size, 0, 0, year);
				// 填充剩余间距的月
				for (int i = 0; i < 12 - month; i++) {
					monthItems.add(new TransactionInfo(0, this.year,
							String.valueOf(month + i + 1), 1));
				}
			}
		} else {
			int month = Integer.parseInt(yearItems.get(0).getMonth());
			for (int i = 0; i < 13 - size; i++) {
				switch (i) {
				case 0:
					monthItems.add(new TransactionInfo(0, year,
							String.valueOf(month + i), 0));
					break;
				default:
					monthItems.add(new TransactionInfo(0, year,
							String.valueOf(month + i), 1));
					break;
				}
			}
			// monthItems becomes the yearItems list itself, which holds only the single record,
			// replacing the entries added above.
			monthItems = yearItems;
		}
	}

	/**
	 * 填充间隔月
	 */
	private void fillGapMonths(int size, int index, int range, String year) {
		// 填充相邻记录之间缺失的月份
		for (int i = 0; i < size; i++) {
			if (i == size - 1) {
				monthItems.add(yearItems.get(i));
			} else {
				// Month strings must be plain integers; anything else throws NumberFormatException
				// out of setData.
				int validMonth = Integer.parseInt(yearItems.get(i).getMonth());
				int nextMonth = Integer.parseInt(yearItems.get(i + 1)
						.getMonth());
				// Same gap rule as fillMonthsByRange for any size: e.g. months 1 and 4 give range
				// 3 and add 1(0), 2(1), 3(1) in place of the first record.
				range = nextMonth - validMonth;
				if (range != 1) {
					for (int j = 0; j < range; j++) {
						switch (j) {
						case 0:
							monthItems.add(new TransactionInfo(0, year,
									String.valueOf(validMonth + j), 0));
							break;
						default:
							monthItems.add(new TransactionInfo(0, year,
									String.valueOf(validMonth + j), 1));
							break;
						}
					}
				} else {
					monthItems.add(yearItems.get(i));
				}
			}
		}
	}
}
