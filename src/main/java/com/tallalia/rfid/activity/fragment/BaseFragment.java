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
 * and hands the view to appandChild, once per fragment. The fragments keep their state in fields, so
 * when a pager attaches the fragment again it gets the same view back.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Loading dialog; its TextView id_tv_loadingmsg takes the message.
     */
    public Dialog dialog;

    private View contentView;
    private boolean injected;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built in onCreate, so the dialog already exists by the time onCreateView and appandChild
        // run.
        dialog = new Dialog(getActivity(), R.style.MyDialogStyleCenter);
        dialog.setContentView(R.layout.dialog_loading);
        // This blocks only outside touches; the Back key can still cancel the dialog.
        dialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A fragment without @ContentView gets a null view here.
        if (!injected) {
            // Set before inject, so appandChild runs at most once per fragment instance.
            injected = true;
            contentView = x.view().inject(this, inflater, container);
            appandChild(contentView);
        } else if (contentView != null && contentView.getParent() != null) {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }
        // A reused view is detached from its old parent above. A view that still has a parent
        // cannot be added to the new container.
        return contentView;
    }

    /**
     * Called once, with the built root view (null when the fragment has no @ContentView).
     */
    public abstract void appandChild(View view);
}
