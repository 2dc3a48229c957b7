/*
 * Fragment with no layout annotation and an empty appandChild, so it binds no views and loads no
 * data; newInstance only attaches an empty argument bundle.
 */
package com.tallalia.rfid.activity.acceptance.fragment;

import android.os.Bundle;
import android.view.View;

import com.tallalia.rfid.activity.fragment.BaseFragment;

public class AcceptanceRecentlyFragment extends BaseFragment {

    public static AcceptanceRecentlyFragment newInstance() {

        Bundle args = new Bundle();

        AcceptanceRecentlyFragment fragment = new AcceptanceRecentlyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void appandChild(View view) {

    }

}
