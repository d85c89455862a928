/*
 * List adapter that shows one BankItemView per SubBankInfo and passes the constructor's keyword to
 * each new row view. A null list counts as empty.
 */
package com.solvovia.anyloan.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.solvovia.anyloan.entity.SubBankInfo;
import com.solvovia.anyloan.ui.views.BankItemView;

import java.util.List;

public class BankListAdapter extends BaseAdapter {
    private Context context;
    private List<SubBankInfo> banks;
    private String keyword;
    /**
     * Reassigned on every getView call, so it holds only the holder of the row bound most
     * recently.
     */
    private BankViewHolder holder;

    public BankListAdapter(Context ctx, List<SubBankInfo> bankList, String keyword) {
        this.context = ctx;
        this.banks = bankList;
        this.keyword = keyword;

    }

    /**
     * Swaps the list without notifying; callers need notifyDataSetChanged for the rows to redraw.
     */
    public void setBanks(List<SubBankInfo> banks) {
        this.banks = banks;
    }

    @Override
    public int getCount() {
        return (banks == null ? 0 : banks.size());
    }

    @Override
    public Object getItem(int position) {
        return (banks == null ? null : banks.get(position));
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * A new row gets the bank and keyword through its constructor. A recycled row keeps the
     * keyword it was built with and only has its bank replaced through setBankInfo.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SubBankInfo bank = banks.get(position);
        if (convertView == null) {
            BankItemView bankView = new BankItemView(context, bank, keyword);
            convertView = bankView;
            holder = new BankViewHolder();
            holder.bankView = bankView;
            bankView.setTag(holder);
        } else {
            holder = (BankViewHolder) convertView.getTag();
            holder.bankView.setBankInfo(bank);
        }
        return convertView;
    }

    static class BankViewHolder {
        BankItemView bankView;
    }
}
