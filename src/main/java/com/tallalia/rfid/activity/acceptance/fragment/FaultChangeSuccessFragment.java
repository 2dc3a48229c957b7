/*
 * Fragment that binds a MyFaultAdapter over a new empty list of Base items to the list view of the
 * fault layout. appandChild only builds the list and the adapter, so the view starts empty, and
 * nothing here adds items later.
 */
package com.tallalia.rfid.activity.acceptance.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.tallalia.rfid.R;
import com.tallalia.rfid.activity.acceptance.adapter.MyFaultAdapter;
import com.tallalia.rfid.activity.fragment.BaseFragment;
import com.tallalia.rfid.model.Base;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_my_fault)
public class FaultChangeSuccessFragment extends BaseFragment {

    @ViewInject(R.id.lv_list)
    ListView lv_list;
    List<Base> bases;
    MyFaultAdapter myFaultAdapter;

    @Override
    public void appandChild(View view) {
        initView();
    }

    public static FaultChangeSuccessFragment newInstance() {

        Bundle args = new Bundle();

        FaultChangeSuccessFragment fragment = new FaultChangeSuccessFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void initView() {
        // The adapter is built on this same list, so items added to bases would reach the adapter
        // without passing a new list.
        bases = new ArrayList<>();

        myFaultAdapter = new MyFaultAdapter(bases, getActivity());
        lv_list.setAdapter(myFaultAdapter);
    }
}
