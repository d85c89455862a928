/*
 * Builds and shows one SizedDialog at a time from several fixed layouts, all sized 280 by 150 in
 * the add_dialog style, then looks up that layout's title, message and button views for callers to
 * fill through the getters. Each show method replaces the held dialog and overwrites only the view
 * fields its layout uses, so other fields keep references from an earlier dialog. Call a show
 * method before the getters, since views are looked up only there.
 */
package com.solvovia.anyloan.ui.views;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvovia.anyloan.R;

public class DialogManager {

    /**
     * Only the latest dialog is kept. Opening a new one does not dismiss the previous one.
     */
    private SizedDialog dialog;
    private Button leftButton, rightButton;
    public Button extraButton, oneButton;
    public TextView noTitleText, titleText, subTitleText, footerText;
    private ImageView quitIcon;


    public void showTwoButtonDialog(Context context){
        dialog = new SizedDialog(context, 280,150, R.layout.dialog_self_title_two, R.style.add_dialog);
        dialog.show();

        titleText = (TextView) dialog.findViewById(R.id.tv_dialog_title);    //  标题
        // Only the two titled variants reveal the title view; showThreeButtonDialog and
        // showConfirmDialog never touch titleText.
        titleText.setVisibility(View.VISIBLE);
        noTitleText = (TextView) dialog.findViewById(R.id.tv_dialog_no_title);    //  说明
        leftButton = (Button) dialog.findViewById(R.id.bt_dialog_no_title_left);   //  左按钮
        rightButton = (Button) dialog.findViewById(R.id.bt_dialog_no_title_right);  //   右按钮

    }

    public void showTitledOneButtonDialog(Context context) {
        dialog = new SizedDialog(context, 280,150, R.layout.dialog_self_title_one, R.style.add_dialog);
        dialog.show();

        titleText = (TextView) dialog.findViewById(R.id.tv_dialog_title);    //  标题
        titleText.setVisibility(View.VISIBLE);
        noTitleText = (TextView) dialog.findViewById(R.id.tv_dialog_no_title_one);    //  说明
        // This titled variant stores its single button in rightButton, not oneButton, so
        // getConfirmButton does not return it.
        rightButton = (Button) dialog.findViewById(R.id.bt_dialog_one);  //   右按钮

    }
    public void showThreeButtonDialog(Context context){

        dialog = new SizedDialog(context, 280,150, R.layout.dialog_self_title_three, R.style.add_dialog);
        dialog.show();

        noTitleText = (TextView) dialog.findViewById(R.id.tv_dialog_no_title);    //  说明
        leftButton = (Button) dialog.findViewById(R.id.bt_dialog_no_title_left);   //  左按钮
        rightButton = (Button) dialog.findViewById(R.id.bt_dialog_no_title_right);  //   右按钮

    }

    public void showOneButtonDialog(Context context) {
        // Same layout as showTitledOneButtonDialog, but titleText is left untouched and the button
        // goes to oneButton for getConfirmButton.
        dialog = new SizedDialog(context, 280,150, R.layout.dialog_self_title_one, R.style.add_dialog);
        dialog.show();
        noTitleText = (TextView) dialog.findViewById(R.id.tv_dialog_no_title_one);    //  说明
        oneButton = (Button) dialog.findViewById(R.id.bt_dialog_one);  //   按钮

    }

    /** 单按钮弹框 */
    public void show(Context context) {
        showOneButtonDialog(context);
    }

    public void showScrollableMessageDialog(Context context) {
        // Same view wiring as showOneButtonDialog, but with the scrollable message layout.
        dialog = new SizedDialog(context, 280,150, R.layout.dialog_message_scrollable, R.style.add_dialog);
        dialog.show();
        noTitleText = (TextView) dialog.findViewById(R.id.tv_dialog_no_title_one);    //  说明
        oneButton = (Button) dialog.findViewById(R.id.bt_dialog_one);  //   按钮

    }

    public void showConfirmDialog(Context context){
        // Same layout as showTwoButtonDialog, but the title view is neither looked up nor made
        // visible.
        dialog = new SizedDialog(context, 280,150, R.layout.dialog_self_title_two, R.style.add_dialog);

        dialog.show();

        noTitleText = (TextView) dialog.findViewById(R.id.tv_dialog_no_title);    //  说明

        leftButton = (Button) dialog.findViewById(R.id.bt_dialog_no_title_left);   //  左按钮
        rightButton = (Button) dialog.findViewById(R.id.bt_dialog_no_title_right);  //   右按钮
    }

    public void showCloseableDialog(Context context) {
        dialog = new SizedDialog(context, 280,150, R.layout.dialog_self_title, R.style.add_dialog);
        dialog.show();
        quitIcon = (ImageView) dialog.findViewById(R.id.image_dialog_title_quit);  // 关闭
        titleText = (TextView) dialog.findViewById(R.id.tv_dialog_title);    //  标题
        noTitleText = (TextView) dialog.findViewById(R.id.tv_dialog_title_message);
        // The close icon dismisses through dismissDialog. This layout sets no buttons, so
        // leftButton, rightButton and oneButton are not refreshed.
        quitIcon.setOnClickListener(new DialogDismissListener(this));
    }


    public void dismissDialog(){
        // The null and isShowing checks make this a no-op before any show call or after the dialog
        // has closed, so repeated calls are fine.
        if(dialog != null && dialog.isShowing()){
            dialog.dismiss();
        }
    }

    public void dismiss() {
        dismissDialog();
    }

    /**
     * getMessageView and getNoTitleText both return the message view from the latest show call.
     */
    public TextView getMessageView() {
        return noTitleText;
    }

    public Button getConfirmButton() {
        return oneButton;
    }

    public Button getLeftButton() {
        return leftButton;
    }

    public Button getRightButton() {
        return rightButton;
    }

    public TextView getNoTitleText() {
        return noTitleText;
    }

    /**
     * subTitleText, footerText and extraButton are never looked up by a show method; they hold
     * only what callers set.
     */
    public TextView getSubTitleText() {
        return subTitleText;
    }

    public void setSubTitleText(TextView subTitleText) {
        this.subTitleText = subTitleText;
    }

    public Button getExtraButton() {
        return extraButton;
    }

    public TextView getFooterText() {
        return footerText;
    }

    public void setFooterText(TextView footerText) {
        this.footerText = footerText;
    }

    public void setExtraButton(Button extraButton) {
        this.extraButton = extraButton;
    }

    public SizedDialog getDialog() {
        return dialog;
    }

    public void setDialog(SizedDialog dialog) {
        // Replacing the dialog does not refresh the view fields, which still point into the
        // previous layout.
        this.dialog = dialog;
    }
}
