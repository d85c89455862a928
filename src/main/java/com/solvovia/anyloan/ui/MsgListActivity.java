/*
 * Lists the messages of one type, taken from the msgType extra: 0 system, 1 action, 2 personal. A
 * missing extra shows a toast and finishes. Loads run on a background thread, gated by the loading
 * flag, and MsgListHandler puts a new MsgAdapter on the list when MSG_LOAD_OK arrives with
 * messages. Only type 2 keeps swipe menus, the edit button and the checkbox and bottom-bar
 * selection, whose behaviour sits in listener classes that receive this activity. For type 2,
 * pendingReadIds starts from the stored ids; when it is not empty on back, saveReadRunnable runs
 * on its own thread before finish.
 */
package com.solvovia.anyloan.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvovia.anyloan.R;
import com.solvovia.anyloan.entity.MsgInfo;
import com.solvovia.anyloan.storage.AppPreferences;
import com.solvovia.anyloan.storage.Flags;
import com.solvovia.anyloan.swipeList.SwipeMenuListView;
import com.solvovia.anyloan.util.DeviceUtils;
import com.solvovia.anyloan.util.ImageLoader;
import com.solvovia.anyloan.util.TimestampFormatter;
import com.solvovia.anyloan.util.UrlUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息列表
 * 
 */
public class MsgListActivity extends BasicActivity {
	private LinearLayout emptyLayout;
	SwipeMenuListView listView;
	MsgAdapter msgAdapter;
	List<MsgInfo> msgInfos;
	int msgType;
	AppPreferences msgStore;

	RelativeLayout bottomBar;
	/**
	 * Created only for msgType 2 and null otherwise, so every use must check the type first.
	 */
	StringBuilder pendingReadIds;
	/** 已选择的消息id */
	List<String> selectedIds;
	private ImageButton deleteButton;
	private TextView markAllText;
	private final int MODE_NORMAL = 101;
	private final int MODE_SELECT = 102;
	/** 当前操作状态记录 */
	int currentMode = 102;

	/*存储操作按钮的文字*/
	private final String labelSelectAll = "全部标记";
	private final String labelCancelMark = "取消标记";
	private final String labelEdit = "编辑";
	private final String labelCancel = "取消";
	private final String labelDone = "完成";

	private View.OnClickListener buttonClickListener = new MsgListToolbarClickListener(
			this);
	// 与服务器交互变量
	boolean loading = false;
	final byte[] loadLock = new byte[0];
	private final Runnable loadRunnable = new MsgListLoadRunnable(this);

	private final int MSG_LOAD_OK = 0x10;
	private final int MSG_LOAD_ERROR = 0x11;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		msgType = getIntent().getIntExtra("msgType", -1);
		// The early return skips the list setup below, so nothing after this point runs for a
		// missing type.
		if (-1 == msgType) {
			showToast("未知异常发生");
			MsgListActivity.this.finish();
			return;
		}

		listView = (SwipeMenuListView) findViewById(R.id.listView);
		msgStore = AppPreferences.getInstance(getApplicationContext());
		// 系统消息
		if (0 == msgType) {
			// 置系统消息已查看
			Flags.hasNewSystemMsg = false;
			listView.setSwipeEnabled(false);
			setTitleText("系统消息");

			// 活动消息
		} else if (1 == msgType) {
			listView.setSwipeEnabled(false);
			// Action messages get a 50-pixel gap between items and no swipe.
			listView.setDividerHeight(50);
			Flags.hasNewActionMsg = false;
			setTitleText("活动消息");

			// 个人消息
		} else if (2 == msgType) {
			pendingReadIds = new StringBuilder(msgStore.getDelPerMsgIds());
			Flags.hasNewPersonalMsg = false;
			setTitleText("个人消息");

		}
		hideRefreshContainer();

		loadMessages();
	}

	@Override
	protected void initViews() {
		msgInfos = new ArrayList<MsgInfo>();
		selectedIds = new ArrayList<String>();

		emptyLayout = (LinearLayout) findViewById(R.id.llyt_nodata);
		bottomBar = (RelativeLayout) findViewById(R.id.rlyt_markView);
		markAllText = (TextView) findViewById(R.id.tv_markOrCancleAll);
		deleteButton = (ImageButton) findViewById(R.id.ibtn_delete);
		deleteButton.setOnClickListener(buttonClickListener);
		deleteButton.setEnabled(false);
		markAllText.setOnClickListener(buttonClickListener);
	}

	@Override
	protected void initData() {
		setLeftClickListener(new MsgListBackClickListener(this));
	}

	@Override
	public void onBackPressed() {
		// The msgType check comes first, so pendingReadIds, which is null for types 0 and 1, is
		// never read for them.
		if (msgType == 2
				&& !TextUtils.isEmpty(pendingReadIds.toString())) {
			new Thread(saveReadRunnable).start();
		}
		finish();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_msglist;
	}

	@Override
	protected String getPageName() {
		return msgType == 0 ? "消息中心/系统消息" : msgType == 1 ? "消息中心/活动消息" : msgType == 2 ? "消息中心/个人消息" : "";
	}

	@Override
	protected void initListener() {
		setRightClickListener(new MsgListEditClickListener(this));
	}

	final void showRefreshContainer() {
		// System and action lists get no right button; the personal list enables 编辑 only with at
		// least one message, so an empty list gets a disabled button.
		if (msgType == 1 || msgType == 0) {
			setRightTitle(false, "");
			return;
		}
		boolean enable = msgInfos != null && msgInfos.size() > 0;
		setRightTitle(enable, labelEdit);
	}

	private void hideRefreshContainer() {
		setupSwipeMenu();
		setupSwipeListener();

		setupItemClick();
	}

	private void setupSwipeMenu() {
		// 设置可以左右滑动的菜单
		// step 1. create a MenuCreator
		MsgListSwipeMenuCreator creator = new MsgListSwipeMenuCreator(this);
		listView.setMenuCreator(creator);
		// step 2. listener item click event
		listView.setOnMenuItemClickListener(new MsgListSwipeMenuItemListener(
				this));
	}

	private void setupSwipeListener() {
		listView.setOnMenuStateChangeListener(new MsgListMenuStateListener(
				this));
	}

	private void setupItemClick() {
		listView.setOnItemClickListener(new MsgListItemClickListener(this));
	}

	final void showEmptyView() {
		// Shows the empty layout and removes the right button when the list is null or empty.
		if (null == msgInfos || msgInfos.isEmpty()) {
			emptyLayout.setVisibility(View.VISIBLE);
			setRightTitle(false, "");
		}
	}

	final void refreshMarkButtons() {
		// 刷新操作按钮
		if (selectedIds.isEmpty()) {
			deleteButton.setEnabled(false);
			markAllText.setText(labelSelectAll);
		} else {
			deleteButton.setEnabled(true);
			markAllText.setText(labelCancelMark);
		}
	}

	final void showBottomBar() {
		int height = getResources().getDimensionPixelSize(
				R.dimen.msg_list_bottom_signall_height);
		// Acts only while the bar is GONE and never changes its visibility itself; the bar slides
		// up from one bar height below over 200 ms, and fillAfter keeps it at the end position.
		if (bottomBar.getVisibility() == View.GONE) {
			TranslateAnimation translateAnimation = new TranslateAnimation(0,
					0, 0 + height, 0);
			translateAnimation.setInterpolator(new LinearInterpolator());
			translateAnimation.setDuration(200);
			translateAnimation.setFillAfter(true);
			translateAnimation
					.setAnimationListener(new MsgListAnimationShowListener(
							this));
			bottomBar.startAnimation(translateAnimation);
		}
	}

	final void hideBottomBar() {
		int height = getResources().getDimensionPixelSize(
				R.dimen.msg_list_bottom_signall_height);
		// The reverse slide, from 0 down by the bar height, runs only while the bar is VISIBLE.
		if (bottomBar.getVisibility() == View.VISIBLE) {
			TranslateAnimation translateAnimation = new TranslateAnimation(0,
					0, 0, height);
			translateAnimation.setInterpolator(new LinearInterpolator());
			translateAnimation.setDuration(200);
			translateAnimation.setFillAfter(true);
			translateAnimation
					.setAnimationListener(new MsgListAnimationHideListener(this));
			bottomBar.startAnimation(translateAnimation);
		}
	}

	@Override
	protected void hideRefresh() { // 刷新
		super.hideRefresh();
		loadMessages();
	}

	// 显示刷新
	private void loadMessages() {
		// Same guard as the first load: nothing happens while loading is true, and without network
		// only a toast is shown.
		if (!loading) {
			if (!checkNetwork()) {
				showToast(getString(R.string.no_network));
			} else {
				synchronized (loadLock) {
					loading = true;
				}
				showLoading(false);
				new Thread(loadRunnable).start();
			}
		}

	}

	/** dp转px */
	final int dpToPx(int dpValue) {
		// Scales by the display density and truncates: at density 1.5, 5 dp gives 7.5 and returns
		// 7.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				dpValue, getResources().getDisplayMetrics());
	}

	@Override
	protected void initHandler() {
		handler = new MsgListHandler();
	}

	// 处理结果逻辑
	private class MsgListHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			dismissLoading();
			switch (msg.what) {
			case MSG_LOAD_OK:
				// Runs before the adapter is set, so the edit button follows the freshly loaded
				// list.
				showRefreshContainer();
				if (null != msgInfos && !msgInfos.isEmpty()) {
					// A new adapter is built on each successful load instead of reusing the old
					// one.
					msgAdapter = new MsgAdapter();
					listView.setAdapter(msgAdapter);
					msgAdapter.notifyDataSetChanged();
				} else {
					showEmptyView();
				}
				break;
			case MSG_LOAD_ERROR:
				Bundle data = msg.getData();
				showToast(data.getString("REQ_MSG"));
				break;

			default:
				break;
			}
		}
	}

	private final Runnable saveReadRunnable = new MsgListDeleteRunnable(this);

	final void saveReadStatus() {
		// Only the personal list clears the stored ids.
		if (msgType == 2) {
			msgStore.clearDelPerMsgIds();
		}
	}

	class MsgAdapter extends BaseAdapter {
		private MsgAdapter() {
		}

		@Override
		public Object getItem(int position) {
			return getMsgInfo(position);
		}

		@Override
		public int getCount() {
			return msgInfos.size();
		}

		public MsgInfo getMsgInfo(int position) {
			return msgInfos.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A fresh row builds its ViewHolder, which stores itself as the view's tag for the
			// getTag call below.
			if (null == convertView) {
				convertView = View.inflate(getApplicationContext(),
						R.layout.listitem_msg, null);
				new ViewHolder(convertView);
			}
			// Recycled rows can still be selected from an earlier position, so the state is reset
			// before each bind.
			convertView.setSelected(false);

			ViewHolder holder = (ViewHolder) convertView.getTag();
			holder.titleText.setText(getMsgInfo(position).getTitle());
			holder.contentText.setText(getMsgInfo(position).getContent());
			holder.dateText.setText(TimestampFormatter
					.formatTimestamp(getMsgInfo(position).getTime()));

			// 活动消息展示
			if (1 == msgType) {
				holder.thumbImage.setVisibility(View.VISIBLE);
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.thumbImage
						.getLayoutParams();
				// Keeps a 588:214 ratio at full screen width, with the multiply before the integer
				// divide: a 1080-pixel screen gives 1080 * 214 / 588 = 393.
				params.height = DeviceUtils
						.getScreenWidth(getApplicationContext()) * 214 / 588;
				params.width = DeviceUtils
						.getScreenWidth(getApplicationContext());
				holder.thumbImage.setLayoutParams(params);
				holder.actionText.setVisibility(View.VISIBLE);
				String url = getMsgInfo(position).getImgUrl();
				// Empty or invalid URLs, and a null bitmap from loadImage, all show the default
				// action picture.
				if (!TextUtils.isEmpty(url) && UrlUtil.isValidUrl(url)) {
					String imageId = ImageLoader.getCacheDirectory().concat(
							ImageLoader.md5(url));
					holder.thumbImage.setTag(imageId);
					Bitmap bitmap = ImageLoader
							.loadImage(url, holder.thumbImage, listView,
									R.drawable.ic_default_action_msg);
					if (null != bitmap) {
						holder.thumbImage.setImageBitmap(bitmap);
					} else {
						holder.thumbImage
								.setImageResource(R.drawable.ic_default_action_msg);
					}
				} else {
					holder.thumbImage
							.setImageResource(R.drawable.ic_default_action_msg);
				}
				convertView.setBackgroundResource(R.drawable.msg_item_selector);

				// 系统&个人消息展示
			} else {
				holder.thumbImage.setVisibility(View.GONE);
				holder.actionText.setVisibility(View.GONE);

				if (currentMode == MODE_SELECT) {
					holder.checkBox.setVisibility(View.INVISIBLE);
				} else {
					// A row counts as selected when its mid is in selectedIds, and that drives
					// both the checkbox and the row's selected state.
					boolean isSel = selectedIds.contains(msgInfos.get(position)
							.getMid());
					holder.checkBox.setVisibility(View.VISIBLE);
					holder.checkBox.setChecked(isSel);
					convertView.setSelected(isSel);
				}
				convertView.setBackgroundResource(R.color.msg_item_bg_nor);
			}

			return convertView;
		}

		class ViewHolder {
			CheckBox checkBox;
			TextView titleText, contentText, dateText, actionText;
			ImageView thumbImage;

			public ViewHolder(View view) {
				thumbImage = (ImageView) view.findViewById(R.id.iv_image);
				checkBox = (CheckBox) view.findViewById(R.id.cb_item);
				titleText = (TextView) view.findViewById(R.id.tv_title);
				contentText = (TextView) view.findViewById(R.id.tv_content);
				dateText = (TextView) view.findViewById(R.id.tv_date);
				actionText = (TextView) view.findViewById(R.id.tv_tolook);
				view.setTag(this);
			}
		}

	}
}
