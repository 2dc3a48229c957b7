package com.tallalia.rfid.activity.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tallalia.rfid.R;

import org.xutils.x;

/**
 * Base of the support fragments: inflates the @ContentView layout, injects the @ViewInject fields
 * and hands the new view to appandChild each time the view is built.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Loading dialog; its TextView id_tv_loadingmsg takes the message.
     */
    public Dialog dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dialog = new Dialog(getActivity(), R.style.MyDialogStyleCenter);
        dialog.setContentView(R.layout.dialog_loading);
        dialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A fragment without @ContentView gets a null view here.
        View view = x.view().inject(this, inflater, container);
        appandChild(view);
        return view;
    }

    /**
     * Called with the freshly built root view (null when the fragment has no @ContentView).
     */
    public abstract void appandChild(View view);
}
