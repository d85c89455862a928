/*
 * Enables or disables one target view from the state of a set of text fields and check boxes,
 * recomputing on each text change or check change. The constructor sorts the given views into
 * check boxes, which get this object as their check listener, and other text views, which get it
 * as a text watcher. Both callbacks then read the shared allFilled and checkOk flags. Nothing is
 * evaluated until the first event arrives, so the target keeps its current enabled state until
 * then.
 */
package com.solvovia.anyloan.ui.views;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * describe: 根据编辑框输入和复选框状态控制按钮是否可用！
 */
public class ButtonEnableWatcher implements TextWatcher, CompoundButton.OnCheckedChangeListener {

	private View target;
	private ArrayList<TextView> textViews;
	private List<TextView> checkBoxes;
	private boolean allFilled = false;
	/**
	 * Starts true so that, before any check box event, the non-requireAll rule depends on
	 * allFilled alone.
	 */
	private boolean checkOk = true;
	/**
	 * true 为 全满或者复选框只要一个满足有效即可; false为 两个条件同时满足时按钮才能有效!
	 */
	private boolean requireAll;

	/**
	 * 构造函数！
	 * 
	 * @param target
	 *            目标按钮！
	 * @param requireAll
	 *            true 为 全满或者复选框只要一个满足有效即可; false为 两个条件同时满足时按钮才能有效!
	 * @param views
	 *            所有的控件需要监测！
	 */
	public ButtonEnableWatcher(View target, boolean requireAll,
			TextView... views) {
		this.target = target;
		this.requireAll = requireAll;
		int count = views.length;
		textViews = new ArrayList<TextView>();
		checkBoxes = new ArrayList<TextView>();
		for (int i = 0; i < count; i++) {
			// Sorting is by runtime type: a CheckBox never gets the text watcher, even though it
			// is a TextView.
			if (views[i] instanceof CheckBox) {
				checkBoxes.add(views[i]);
				((CheckBox) views[i]).setOnCheckedChangeListener(this);
			} else {
				textViews.add(views[i]);
				views[i].addTextChangedListener(this);
			}
		}
	}

	@Override
	public void afterTextChanged(Editable editable) {
	}

	@Override
	public void beforeTextChanged(CharSequence text, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence text, int start, int before, int count) {
		// A field counts as filled only if its trimmed text is non-empty, so a field of spaces
		// keeps the button off; with no text fields allFilled stays true.
		allFilled = true;
		for (TextView view : textViews) {
			if (view.getText().toString().trim().length() < 1) {
				allFilled = false;
				break;
			}
		}
		if (requireAll) {
			boolean anyChecked = false;
			for (TextView box : checkBoxes) {
				if (((CheckBox) box).isChecked()) {
					anyChecked = true;
				}
			}
			target.setEnabled(anyChecked || allFilled);
		} else {
			target.setEnabled(allFilled && checkOk);
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean isChecked) {
		checkOk = isChecked;
		if (requireAll) {
			for (TextView mCheckBox : checkBoxes) {
				if (((CheckBox) mCheckBox).isChecked()) {
					checkOk = true;
				}
			}
			target.setEnabled(allFilled || checkOk);
		} else {
			// Only the box that just changed is read here, so with several boxes the last one
			// toggled decides.
			target.setEnabled(allFilled && isChecked);
		}
	}
}
