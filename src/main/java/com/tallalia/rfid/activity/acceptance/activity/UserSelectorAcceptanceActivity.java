/*
 * Lets the user pick one person, either a supervisor or a rectification person, from users stored
 * in the local database, and returns that choice to the calling activity. onCreate first runs
 * initData, which reads the grouptype extra, loads the matching users, sorts them into mUsers and
 * sets the title and hint; only then does it build the list adapter over that list. Typing in the
 * search box feeds the adapter's filter, which narrows the rows shown. Tapping a row asks for
 * confirmation, then finishes with RESULT_OK and the chosen User under the extra key USER.
 */
package com.tallalia.rfid.activity.acceptance.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.tallalia.rfid.R;
import com.tallalia.rfid.activity.Base.AppCompatBaseActivity;
import com.tallalia.rfid.model.User;
import com.tallalia.rfid.utils.DbHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.xutils.ex.DbException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 用户选择器  监理与整改人
 */
@ContentView(R.layout.activity_user_selector)
public class UserSelectorAcceptanceActivity extends AppCompatBaseActivity {
    @ViewInject(R.id.lbl_title)
    TextView lbl_title;
    @ViewInject(R.id.et_search)
    EditText mSearchEt;
    @ViewInject(R.id.lv_users)
    ListView lv_users;

    /**
     * Starts out showing mUsers; after any filtering it holds its own list, so mUsers no longer
     * matches what is displayed.
     */
    ArrayAdapter mAdapter;
    List<User> mUsers = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData must run before the adapter is built, because it replaces mUsers with a new
        // list; an adapter made earlier would keep the empty initial list.
        initData();
        mAdapter = new ArrayAdapter(mUsers, getLayoutInflater());

        lv_users.setAdapter(mAdapter);
        lv_users.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // position indexes the adapter's current, possibly filtered, rows, so getItem
                // returns the user that the tapped row shows.
                alertDialog2 = new AlertDialog.Builder(UserSelectorAcceptanceActivity.this)
                        .setTitle("选择监理")
                        .setMessage("确定选择[" + mAdapter.getItem(position).User_Name + "]监理吗?")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                Intent intent = new Intent();
                                // putExtra only accepts the User because it is Serializable or
                                // Parcelable; the caller reads it back under the key USER.
                                intent.putExtra("USER", mAdapter.getItem(position));
                                setResult(RESULT_OK, intent);
                                finish();
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // The dialog is kept in the alertDialog2 field so that this
                                // listener can reach it.
                                alertDialog2.dismiss();
                            }
                        })
                        .create();
                alertDialog2.show();

            }
        });
        mSearchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Runs on every keystroke. The Filter matches off the UI thread and publishes the
                // result back to the adapter.
                mAdapter.getFilter().filter(charSequence);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * Picks a set of role codes from the grouptype extra, then queries the User rows whose role is
     * in that set. When grouptype is 1, the query also requires duty to equal the
     * rectification-person value, and the title and hint switch to that search.
     */
    private void initData() {
        int[] condition = null;

        // A missing extra counts as 2 here; any value outside 0 to 3 leaves condition null.
        switch (getIntent().getIntExtra("grouptype", 2)) {
            case 0:
                condition = new int[]{0, 7, 65, 69};
                break;
            case 1:
                condition = new int[]{1, 8, 10, 15, 61, 67};
                break;
            case 2:
                condition = new int[]{2, 5, 11, 12, 57};
                break;
            case 3:
                condition = new int[]{3, 13};

                break;
        }
        // The extra is read again, this time with a default of -1, so a missing extra takes the
        // else branch, which is the same branch the switch's default of 2 leads to.
        if (getIntent().getIntExtra("grouptype", -1) == 1) {
            lbl_title.setText("搜索整改人");
            mSearchEt.setHint("搜索整改人");
            try {
                mUsers = DbHelper.getDb().selector(User.class).where("role", "in", condition).and("duty", "=", "施工整改人").findAll();
                if (mUsers.size() > 0) {
                    // The users are copied into an array so that Arrays.sort can order them by
                    // User's natural ordering; User must implement Comparable, or sort throws
                    // ClassCastException.
                    User[] tmp = new User[mUsers.size()];
                    for (int i = 0; i < mUsers.size(); i++) {
                        tmp[i] = mUsers.get(i);
                    }
                    Arrays.sort(tmp);
                    // Arrays.asList gives a fixed-size list; the adapter only reads it, and the
                    // filter copies it before narrowing.
                    mUsers = Arrays.asList(tmp);
                } else {
                    // With no matching users, a toast asks the user to update base data in
                    // settings, and the list stays empty.
                    Toast.makeText(this, "请到设置中更新基础数据", Toast.LENGTH_SHORT).show();
                }
            } catch (DbException e) {
                e.printStackTrace();
            }

        } else {
            lbl_title.setText("搜索监理");
            mSearchEt.setHint("搜索监理");
            try {
                mUsers = DbHelper.getDb().selector(User.class).where("role", "in", condition).findAll();
                if (mUsers.size() > 0) {
                    User[] tmp = new User[mUsers.size()];
                    for (int i = 0; i < mUsers.size(); i++) {
                        tmp[i] = mUsers.get(i);
                    }
                    Arrays.sort(tmp);
                    mUsers = Arrays.asList(tmp);
                } else {
                    Toast.makeText(this, "请到设置中更新基础数据", Toast.LENGTH_SHORT).show();
                }
            } catch (DbException e) {
                e.printStackTrace();
            }

        }
    }

    AlertDialog alertDialog2;

    /**
     * List adapter with a text filter. mObjects is what the list shows, and mOriginalValues is the
     * full list captured the first time filtering runs.
     */
    class ArrayAdapter extends BaseAdapter implements Filterable {
        /**
         * Guards the copies of mOriginalValues, because performFiltering runs on the Filter's
         * worker thread.
         */
        private final Object mLock = new Object();

        private ArrayList<User> mOriginalValues;
        private List<User> mObjects;
        private LayoutInflater lif;
        private ArrayFilter mFilter;

        public ArrayAdapter(List<User> mAccounts, LayoutInflater lif) {
            this.lif = lif;
            this.mObjects = mAccounts;
        }

        @Override
        public Filter getFilter() {
            if (mFilter == null) {
                mFilter = new ArrayFilter();
            }
            return mFilter;
        }

        @Override
        public int getCount() {
            return mObjects.size();
        }

        @Override
        public User getItem(int position) {
            return mObjects.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        /**
         * Reuses the ViewItem holder stored in convertView's tag when one is given. Each row shows
         * the full name followed by the user name in brackets, e.g. Full_Name F and User_Name u1
         * give F(u1).
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            User _user = mObjects.get(position);
            ViewItem vi;
            if (convertView == null) {
                convertView = lif.inflate(R.layout.view_list_mail, null);
                vi = new ViewItem();
                vi.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
                convertView.setTag(vi);
            } else {
                vi = (ViewItem) convertView.getTag();
            }
            vi.tv_title.setText(_user.Full_Name + "(" + _user.User_Name + ")");
            return convertView;
        }

        private class ArrayFilter extends Filter {
            @Override
            protected FilterResults performFiltering(CharSequence prefix) {
                FilterResults results = new FilterResults();

                // The snapshot is taken once, on the first filter call, while mObjects still holds
                // the full list. Every later search runs against this snapshot, so deleting
                // characters widens the result again.
                if (mOriginalValues == null) {
                    synchronized (mLock) {
                        mOriginalValues = new ArrayList<User>(mObjects);
                    }
                }
                // Empty text restores a copy of the full list.
                if (prefix == null || prefix.length() == 0) {
                    ArrayList<User> list;
                    synchronized (mLock) {
                        list = new ArrayList<User>(mOriginalValues);
                    }
                    results.values = list;
                    results.count = list.size();
                } else {
                    String prefixString = prefix.toString().toLowerCase();

                    ArrayList<User> values;
                    synchronized (mLock) {
                        values = new ArrayList<User>(mOriginalValues);
                    }

                    final int count = values.size();
                    final ArrayList<User> newValues = new ArrayList<User>();

                    for (int i = 0; i < count; i++) {
                        final User value = values.get(i);
                        if (value.Full_Name.toLowerCase().contains(prefixString) || value.User_Name.toLowerCase().contains(prefixString)) {
                            newValues.add(value);
                        }

                    }
                    results.values = newValues;
                    results.count = newValues.size();
                }
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Runs on the UI thread; swapping mObjects changes what getCount, getItem and
                // getView return. When nothing matches, the data set is invalidated rather than
                // just marked as changed.
                mObjects = (List<User>) results.values;
                if (results.count > 0) {
                    notifyDataSetChanged();
                } else {
                    notifyDataSetInvalidated();
                }
            }

        }

        class ViewItem {
            private TextView tv_title;
        }
    }
}
