/*
 * Backs a list view with the caller's list of User objects, kept by reference, so the count and
 * the rows follow whatever that list holds when the view asks. Each row's text is rebuilt on every
 * getView call.
 */
package com.tallalia.rfid.activity.label.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tallalia.rfid.R;
import com.tallalia.rfid.model.User;

import java.util.List;

/**
 * Rows of the construction-worker picker: "Full_Name(User_Name)", the text the picker returns.
 */
public class SgAdapter extends BaseAdapter {
    private List<User> mUsers;
    private LayoutInflater lif;

    public SgAdapter(List<User> users, Context context) {
        mUsers = users;
        lif = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mUsers.size();
    }

    @Override
    public Object getItem(int position) {
        return mUsers.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the row position, not a value taken from the user.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A row is inflated only when the list view offers none to recycle; a reused row keeps its
        // layout and gets only its title rewritten.
        if (view == null) {
            view = lif.inflate(R.layout.view_list_mail, null);
        }
        User user = mUsers.get(position);
        ((TextView) view.findViewById(R.id.tv_title)).setText(user.Full_Name + "(" + user.User_Name + ")");
        return view;
    }
}
