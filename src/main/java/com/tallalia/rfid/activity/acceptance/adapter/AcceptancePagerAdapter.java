package com.tallalia.rfid.activity.acceptance.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.tallalia.rfid.adpter.TreePagerAdapter;

import java.util.List;

/**
 * Tab pages of the acceptance screens: the same titled fragment pager as TreePagerAdapter.
 */
public class AcceptancePagerAdapter extends TreePagerAdapter {

    /**
     * Adds nothing to TreePagerAdapter; all three arguments are passed straight through.
     */
    public AcceptancePagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm, fragments, titles);
    }
}
