/*
 * Supplies fragment pages whose count comes from the fragment list alone, with titles and icons
 * looked up by the same index. Shorter title or icon arrays fall back to an empty title and to
 * icon 0, which DefaultTabPageIndicator treats as no icon. The setters only replace references and
 * never call notifyDataSetChanged, so callers must do that after changing them.
 */
package com.zalrelin.tv.view.pageradapter;

import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of fragments with a title and an icon (0 for none) per page, set in parallel by index.
 */
public class HomePagerAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> listFragment = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    private int[] icons = new int[0];

    public HomePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setListFragment(List<Fragment> listFragment) {
        // The list is kept by reference, so later edits to it change the pages directly.
        this.listFragment = listFragment;
    }

    public void setTitls(List<String> titles) {
        this.titles = titles;
    }

    public void setICONS(int[] icons) {
        this.icons = icons;
    }

    public int getIconResId(int position) {
        return position < icons.length ? icons[position] : 0;
    }

    @Override
    public Fragment getItem(int position) {
        return listFragment.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return position < titles.size() ? titles.get(position) : "";
    }

    @Override
    public int getCount() {
        return listFragment.size();
    }

    /**
     * Pages are rebuilt from the current list rather than restored, since callers replace the list.
     */
    @Override
    public Parcelable saveState() {
        return null;
    }
}
