/*
 * Fragment that binds a MyFaultAdapter over a new empty list of Base items to the list view of the
 * fault layout and attaches an item click listener. appandChild runs initView first, then sets the
 * listener, so the adapter is in place before clicks can arrive. The list starts empty, and
 * nothing here fills it.
 */
package com.tallalia.rfid.activity.acceptance.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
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
public class FaultWaitCheckFragment extends BaseFragment {

    @ViewInject(R.id.lv_list)
    ListView lv_list;
    List<Base> bases;
    MyFaultAdapter myFaultAdapter;

    @Override
    public void appandChild(View view) {
        initView();
        // The click handler body is empty, so selecting a row has no effect.
        lv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
    }

    public static FaultWaitCheckFragment newInstance() {

        Bundle args = new Bundle();

        FaultWaitCheckFragment fragment = new FaultWaitCheckFragment();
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
