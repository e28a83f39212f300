package com.pelmerio.teachers.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Pages of MainActivity's ViewPager: one fragment per entry of the list handed in. Fragments that
 * leave the offscreen range are detached, not removed, so the activity's references stay valid.
 */
public class FgPagerAdapter extends FragmentPagerAdapter {

    private ArrayList<Fragment> mFragments;

    /**
     * behavior is the page behaviour flag of later FragmentPagerAdapters; support 28 has no such
     * setting, so it is not used.
     */
    public FgPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments, int behavior) {
        super(fm);
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    /**
     * Puts fragment at position; the page is rebuilt only when it is a different fragment.
     */
    public void replaceFragment(Fragment fragment, int position) {
        if (mFragments.get(position) != fragment) {
            mFragments.set(position, fragment);
            notifyDataSetChanged();
        }
    }

    /**
     * A fragment no longer in the list is dropped from the pager, so a replaced page is rebuilt.
     */
    @Override
    public int getItemPosition(Object object) {
        int index = mFragments.indexOf(object);
        return index >= 0 ? index : POSITION_NONE;
    }

    /**
     * Names each page after its fragment, so a replaced page does not get the old fragment back
     * from the FragmentManager.
     */
    @Override
    public long getItemId(int position) {
        return System.identityHashCode(mFragments.get(position));
    }
}
