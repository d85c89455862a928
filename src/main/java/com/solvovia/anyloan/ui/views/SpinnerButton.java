/*
 * TextView that works as a drop-down. On touch-up it opens a single-choice AlertDialog over items,
 * preselecting the entry that matches its current text; if the text is empty, it selects index 0
 * and notifies the listener. Picking an entry sets the text, notifies the listener and closes the
 * dialog. setItemsFromList adds parallel codes, which getSelectedValue and selectByValue use.
 */
package com.solvovia.anyloan.ui.views;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.TextView;

import com.solvovia.anyloan.entity.VarItem;

import java.util.ArrayList;

public class SpinnerButton extends TextView implements DialogInterface.OnClickListener {

	private CharSequence title;
	Context context = null;
	LayoutInflater inflater = null;
	Resources resources = null;
	ContentResolver resolver = null;
	private CharSequence[] items;
	private CharSequence[] values;
	/**
	 * -1 means nothing is selected; getSelectedValue then returns the string "-1".
	 */
	private int selectedIndex = -1;
	private AlertDialog dialog;
	private OnItemSelectedListener listener;

	public interface OnItemSelectedListener{
		void onItemSelected(int index);
	}

	public SpinnerButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public SpinnerButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public SpinnerButton(Context context) {
		super(context);
		init();
	}

	private void init() {
		this.context = getContext();
		inflater = LayoutInflater.from(this.context);
		resources = getResources();
		resolver = this.context.getContentResolver();
	}

	public void setTitle(CharSequence title) {
		this.title = title;
	}

	public void setItems(CharSequence[] items) {
		this.items = items;
	}
	public void setItemsFromList(ArrayList<VarItem> lists){
		// items and values are filled at the same index from each VarItem's desc and code, so
		// index i links a shown label to its code.
		this.items = new CharSequence[lists.size()];
		this.values = new CharSequence[lists.size()];

		for(int i = 0; i < lists.size(); i++){
			this.items[i] = lists.get(i).getDesc();
			this.values[i] = lists.get(i).getCode();
		}
	}
	@Override
	public boolean onTouchEvent(MotionEvent event) {
        PopupHelper.dismissIfAnchor(this);

		if (event.getAction() == MotionEvent.ACTION_UP) {
			// A dialog that is already showing is left alone, so repeated touches open at most
			// one.
			if (dialog == null || !dialog.isShowing()) {

				// Example: text equal to items[2] preselects 2. Text matching no item leaves the
				// old index.
				if(getText() != null && !"".equals(getText().toString())){
					selectByDesc(getText().toString());
				}else{
					// Empty text counts as a first choice: index 0 is shown and reported before
					// the user picks anything.
					setSelectedIndex(0);

					if(listener != null){
						listener.onItemSelected(0);
					}

				}

				dialog = new AlertDialog.Builder(context).setTitle(title)
						.setSingleChoiceItems(items, getSelectedIndex(), this).create();
				dialog.setCanceledOnTouchOutside(true);
				dialog.setCancelable(true);
				dialog.show();
			}
		}

		return super.onTouchEvent(event);
	}

	public int getSelectedIndex() {

		return selectedIndex;

	}

	public CharSequence getSelectedValue(){
		// Precondition: values was filled by setItemsFromList, since setItems alone leaves it
		// unset.
		if(selectedIndex > -1 && selectedIndex < values.length){
			return values[selectedIndex];
		}
		return "-1";
	}
	public void setSelectedIndex(int index) {
		// The index is stored even when items is null, and the text then stays unchanged.
		// Otherwise it must be a valid index into items.
		selectedIndex = index;
		if (items != null) {
			this.setText(items[selectedIndex]);
		}
	}

	public void selectByDesc(String desc){
		if(items != null){
			for(int i = 0; i < items.length; i++){
				// The loop does not stop at a match, so with duplicate labels the last one wins.
				if(items[i].equals(desc)){
					setSelectedIndex(i);
				}
			}
		}

	}

	public void selectByValue(String value){
		// Same last-match rule as selectByDesc, and requires values from setItemsFromList.
		for(int i = 0; i < values.length; i++){
			if(values[i].equals(value)){
				setSelectedIndex(i);
			}
		}
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The text is set before the listener runs, so the listener reads the new selection.
		setSelectedIndex(which);
		if(listener != null){
			listener.onItemSelected(which);
		}
		dialog.dismiss();
	}

	public void setOnItemSelectedListener(OnItemSelectedListener listener){
		this.listener = listener;
	}

}
