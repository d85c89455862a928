/*
 * Pages debts in a ViewPager, building each page from one Debt. After setDebts swaps the list,
 * every page is rebuilt.
 */
package com.solvovia.anyloan.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.view.ViewGroup;

import com.solvovia.anyloan.entity.Debt;
import com.solvovia.anyloan.ui.credit.DebtDetailFragment;

import java.util.ArrayList;

/**
 * Shows one DebtDetailFragment per debt.
 */
public class DebtPagerAdapter extends FragmentPagerAdapter {
    private FragmentManager fragmentManager;
    private ArrayList<Debt> debts = null;  // 账单

    public DebtPagerAdapter(FragmentManager fm, ArrayList<Debt> list) {
        super(fm);
        this.fragmentManager = fm;
        this.debts = list;
    }

    @Override
    public int getCount() {
        return (debts == null ? 0 : debts.size());
    }

    @Override
    public Fragment getItem(int position) {
        return DebtDetailFragment.newInstance(debts.get(position));
    }

    /**
     * 更新账单列表
     * @param debts 账单列表
     */
    public void setDebts(ArrayList<Debt> debts) {
        this.debts = debts;

        notifyDataSetChanged();
    }

    /**
     * Returning POSITION_NONE for every page makes notifyDataSetChanged destroy and recreate all
     * pages, so they show the new debts.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The base class only detaches the fragment. Removing it as well makes the next getItem
        // build a fresh DebtDetailFragment instead of reattaching the old one.
        super.destroyItem(container, position, object);
        // 移除Fragment
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.remove((Fragment) object);

        // Allows the removal to commit even after the activity's state is saved, where commit
        // would throw.
        transaction.commitAllowingStateLoss();
    }
}
