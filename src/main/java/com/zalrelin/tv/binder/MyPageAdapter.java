/*
 * Pager adapter over a fragment list and a title list that the caller supplies. The page count
 * follows the fragments, and titles wrap when there are fewer of them. getItem stamps each
 * fragment's existing arguments with its position, and setPrimaryItem records the visible
 * fragment. saveState returns null, so this adapter hands back no saved state.
 */
package com.zalrelin.tv.binder;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class MyPageAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> listFragment = new ArrayList<>();
    private List<String> CONTENT = new ArrayList<>();
    private Fragment mCurrentFragment;

    public MyPageAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setListFragment(List<Fragment> listFragment) {
        this.listFragment = listFragment;
    }

    public void setTitls(List<String> list){
        this.CONTENT = list;
    }

    /**
     * Copies the array into a new list, keeping its order.
     */
    public void setTitls(String[] list){
        List<String> arrayList = new ArrayList<>();
        for (int i=0 ; i<list.length ; i++){
            arrayList.add(list[i]);
        }
        this.CONTENT = arrayList;
    }

    /**
     * Returns the stored instance, so the same fragment object is handed out every time for a
     * given position.
     */
    public Fragment getItem(int position) {
        Bundle data = listFragment.get(position).getArguments();
        // Only fragments that already have arguments receive "position"; the others get no
        // arguments.
        if (data != null) {
            data.putInt("position", position);
            listFragment.get(position).setArguments(data);
        }
        return listFragment.get(position);
    }

    /**
     * Titles wrap by modulo: with 5 fragments and 3 titles, page 4 shows title 1. An empty title
     * list makes the modulo throw ArithmeticException.
     */
    public CharSequence getPageTitle(int position) {
        return CONTENT.get(position % CONTENT.size());
    }

    @Override
    public int getCount() {
        return listFragment.size();
    }

    @Nullable
    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        mCurrentFragment = (Fragment) object;
        super.setPrimaryItem(container, position, object);
    }

    /**
     * Null until the pager first calls setPrimaryItem.
     */
    public Fragment getCurrentFragment() {
        return mCurrentFragment;
    }

}
