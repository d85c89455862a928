/*
 * Shows a timeline of transaction records in a list view and always skips the first element of the
 * list: getCount reports one fewer than the list size, and getItem and getView shift the position
 * up by one. getView reuses each row through a ViewHolder stored as the view's tag. A record with
 * current equal to 0 becomes a month header row, which uses applyYearHeader for the optional year
 * label. Any other record becomes an entry row, which uses applyStatusIcon for its success or
 * error icon and bindRecord to fill the left withdrawal side or the right repayment side.
 */
package com.solvovia.anyloan.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvovia.anyloan.R;
import com.solvovia.anyloan.entity.TransactionInfo;

import java.util.List;

//交易记录的适配器
public class TransactionAdapter extends BaseAdapter {
    /**
     * May be null, in which case getCount returns 0 and the list asks getView for no rows; getView
     * itself indexes this list without a null check.
     */
    private List<TransactionInfo> items = null;
    private LayoutInflater inflater;
    private Context context;

    public TransactionAdapter(List<TransactionInfo> items, Context context) {
        super();
        this.items = items;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // The first element is never shown, so five items give four rows, covering indices 1 to 4.
        return items == null ? 0 : items.size() - 1;
    }

    @Override
    public Object getItem(int position) {
        // Applies the same shift as getView, so row 0 returns items.get(1).
        return items == null ? null : items.get(position + 1);
    }

    @Override
    public long getItemId(int position) {
        // The id is the unshifted row position, not the index into items.
        return items == null ? 0 : position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        //跳过第一条数据，下标后移一位
        position += 1;
        // From here on, position indexes items directly, so row 0 reads element 1.
        ViewHolder holder = null;
        // Views are looked up only when a row is first inflated; a recycled row gets its cached
        // holder back from the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.transactionadapter, parent,
                    false);
            holder = new ViewHolder();
            holder.cashLeft = (LinearLayout) convertView
                    .findViewById(R.id.cash_left);
            holder.repayRight = (LinearLayout) convertView
                    .findViewById(R.id.repay_right);
            holder.cashMessage = (TextView) convertView
                    .findViewById(R.id.cash_message);
            holder.cashTime = (TextView) convertView
                    .findViewById(R.id.cash_time);
            holder.repayMessage = (TextView) convertView
                    .findViewById(R.id.repay_message);
            holder.repayTime = (TextView) convertView
                    .findViewById(R.id.repay_time);
            holder.monthLabel = (TextView) convertView
                    .findViewById(R.id.adapter_month);
            holder.monthImage = (ImageView) convertView
                    .findViewById(R.id.image_month);
            holder.cashLeftYear = (TextView) convertView
                    .findViewById(R.id.cash_left_year);
            holder.cashLeftMessage = (LinearLayout) convertView
                    .findViewById(R.id.cash_left_message);
            holder.dividerLine = convertView.findViewById(R.id.view_line);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        //最后一行隐藏分割线
        if (items.size() - 1 == position) {
            holder.dividerLine.setVisibility(View.INVISIBLE);
        } else {
            holder.dividerLine.setVisibility(View.VISIBLE);
        }
        // A current value of 0 marks a month header, so month 3 is shown as "3月" beside the small
        // circle drawable.
        if (items.get(position).getCurrent() == 0) {
            applyYearHeader(position, holder);
            holder.repayRight.setVisibility(View.INVISIBLE);
            holder.monthLabel.setVisibility(View.VISIBLE);
            holder.monthImage.setBackgroundResource(R.drawable.tr_small_circle);
            holder.monthLabel.setText(items.get(position).getMonth() + "月");
        } else {
            // Entry rows hide the month label, leaving only the status icon that applyStatusIcon
            // sets next to the record.
            holder.monthImage.setEnabled(false);
            holder.monthLabel.setVisibility(View.GONE);
            int isRepayOrCash = items.get(position).getIsRepayOrCash();
            int isSussess = items.get(position).getIsSussess();
            applyStatusIcon(isSussess, holder);
            bindRecord(isRepayOrCash, holder, position, isSussess);
        }
        return convertView;
    }

    /**
     * An isRepayOrCash of 0 fills the left block as a withdrawal (提现), and 1 fills the right block
     * as a repayment (还款). The text is "成功" only when isSussess is 1 and "失败" for any other value,
     * followed by two spaces and the amount. Any other type leaves the row's visibility as it was
     * left by recycling.
     */
    private void bindRecord(int isRepayOrCash, ViewHolder holder, int position,
            int isSussess) {
        switch (isRepayOrCash) {
            case 0:
                holder.cashLeft.setVisibility(View.VISIBLE);
                // Hides the year label and shows the message part again, because a recycled header
                // row may have left them the other way round.
                holder.cashLeftYear.setVisibility(View.GONE);
                holder.cashLeftMessage.setVisibility(View.VISIBLE);
                holder.repayRight.setVisibility(View.INVISIBLE);
                holder.cashTime.setText(items.get(position).getTime());
                switch (isSussess) {
                    case 1:
                        holder.cashMessage.setText("提现成功  " + items.get(position).getAmount());
                        break;

                    default:
                        holder.cashMessage.setText("提现失败  " + items.get(position).getAmount());
                        break;
                }
                break;
            case 1:
                holder.cashLeft.setVisibility(View.INVISIBLE);
                holder.repayRight.setVisibility(View.VISIBLE);
                holder.repayTime.setText(items.get(position).getTime());
                switch (isSussess) {
                    case 1:
                        holder.repayMessage.setText("还款成功  " + items.get(position).getAmount());

                        break;

                    default:
                        holder.repayMessage.setText("还款失败  " + items.get(position).getAmount());
                        break;
                }
                break;

            default:
                break;
        }
    }

    /**
     * A flag of 1 sets the success drawable and 0 sets the error drawable; any other value leaves
     * the background that the recycled row already had.
     */
    private void applyStatusIcon(int isSussess, ViewHolder holder) {
        switch (isSussess) {
            case 1:
                holder.monthImage.setBackgroundResource(R.drawable.tr_success);
                break;
            case 0:
                holder.monthImage.setBackgroundResource(R.drawable.tr_error);
            default:
                break;
        }
    }

    /**
     * An IslastLYear of 1 turns the left block into a year label and hides its message part; 0
     * hides the whole left block; any other value changes nothing.
     */
    private void applyYearHeader(int position, ViewHolder holder) {
        switch (items.get(position).getIslastLYear()) {
            case 0:
                holder.cashLeft.setVisibility(View.INVISIBLE);
                break;

            case 1:
                holder.cashLeft.setVisibility(View.VISIBLE);
                holder.cashLeftYear.setVisibility(View.VISIBLE);
                holder.cashLeftMessage.setVisibility(View.GONE);
                holder.cashLeftYear.setText(items.get(position).getYear());
                break;

            default:
                break;
        }
    }

    //定义了一个内部类，设置控件的显示
    class ViewHolder {
        /**
         * cashLeft holds both the withdrawal message and the year label; repayRight holds the
         * repayment message.
         */
        private LinearLayout cashLeft, repayRight;
        private TextView cashMessage, cashTime;
        private TextView repayMessage, repayTime;
        private TextView monthLabel;
        private ImageView monthImage;
        private TextView cashLeftYear;
        private LinearLayout cashLeftMessage;
        private View dividerLine;
    }

}
