/*
 * Lists users from the local User table for one role group, lets the user narrow them by typing,
 * and returns the tapped user to the caller. initData reads the grouptype extra and maps it to a
 * set of role ids. It then queries the matching users, adding a fixed duty condition for group 1,
 * and sorts them. onCreate wraps the resulting list in the inner adapter. Each text change runs
 * the adapter's filter, which swaps the displayed list. A tap returns the item at that position of
 * the displayed list under the USER extra and finishes.
 */
package com.tallalia.rfid.activity;

import android.app.Activity;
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

@ContentView(R.layout.activity_user_selector)
public class UserSelectorActivity extends AppCompatBaseActivity {
    @ViewInject(R.id.lbl_title)
    TextView lbl_title;
    @ViewInject(R.id.et_search)
    EditText mSearchEt;
    @ViewInject(R.id.lv_users)
    ListView lv_users;

    /**
     * Replaced by initData with the query result, so the adapter has to be built after initData
     * runs.
     */
    List<User> mUsers = new ArrayList<>(); //所有的用户信息
    ArrayAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before the adapter is created, because initData reassigns mUsers and the
        // adapter keeps the list it is given.
        initData();

        // 创建适配器

        mAdapter = new ArrayAdapter(mUsers, getLayoutInflater());
        lv_users.setAdapter(mAdapter);

        // 选择用户的点击事件
        lv_users.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                Intent intent  = new Intent();
                // The position indexes the adapter's current list, which is the narrowed one after
                // a search, so the returned user is the one shown in that row.
                intent .putExtra("USER",mAdapter.getItem(position));
                setResult(Activity.RESULT_OK,intent);
                finish();
            }
        });

        mSearchEt.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2,
                                      int arg3) {
                // Filter computes the match list on a worker thread and publishes it on the UI
                // thread, so the list updates shortly after each keystroke.
                mAdapter.getFilter().filter(cs);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * 从数据库加载用户信息
     */
    private void initData() {
        //根据传入的分组类型确定要筛选的角色
        int _role_ID = getIntent().getIntExtra("grouptype", 2);
        // A missing extra defaults to group 2, and each group maps to its own role id list used in
        // the "in" query.
        int[] _searchRole = null;
        switch (_role_ID) {
            case 0:
                _searchRole = new int[]{0, 7,65, 69};
                break;
            case 1:
                _searchRole = new int[]{1, 8,10,15,61,67};
                break;
            case 2:
                _searchRole = new int[]{2, 5, 11, 12,57};
                break;
            case 3:
                _searchRole = new int[]{3,13};
                break;
        }

        // Read here with a different default, but only an explicit 1 selects this branch, the same
        // group as case 1 above.
        if( getIntent().getIntExtra("grouptype", -1)==1 ) {
            lbl_title.setText("搜索整改人");
            mSearchEt.setHint("搜索整改人");

            // Group 1 also requires the fixed rectifier duty and titles the page as a rectifier
            // search; every other group uses only the role filter and the supervisor title.
            try {
                //按角色和职务查询用户
                mUsers = DbHelper.getDb().selector(User.class)
                        .where("role", "in", _searchRole)
                        .and("duty", "=","施工整改人")
                        .findAll();
                if (mUsers.size() > 0) {
                    // Copied into an array so Arrays.sort can order the users by User's natural
                    // ordering; Arrays.asList then wraps the sorted array as a fixed-size list.
                    User[] _User = new User[mUsers.size()];
                    for (int i = 0; i < mUsers.size(); i++)
                        _User[i] = mUsers.get(i);

                    //排序
                    Arrays.sort(_User);
                    mUsers = Arrays.asList(_User);
                } else {
                    // An empty result shows a hint to refresh base data in settings, and the list
                    // stays empty.
                    Toast.makeText(this, "请到设置中更新基础数据", Toast.LENGTH_SHORT).show();
                }
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
        else
        {
            lbl_title.setText("搜索监理");
            mSearchEt.setHint("搜索监理");

            try {
                //按角色查询用户
                mUsers = DbHelper.getDb().selector(User.class)
                        .where("role", "in", _searchRole)
                        .findAll();
                if (mUsers.size() > 0) {
                    User[] _User = new User[mUsers.size()];
                    for (int i = 0; i < mUsers.size(); i++) {
                        _User[i] = mUsers.get(i);
                    }
                    //排序
                    Arrays.sort(_User);
                    mUsers = Arrays.asList(_User);
                } else {
                    Toast.makeText(this, "请到设置中更新基础数据", Toast.LENGTH_SHORT).show();
                }
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Keeps two lists: mObjects is what the ListView shows, and mOriginalValues is a full
     * snapshot, so each search runs over every user rather than over the last result.
     */
    class ArrayAdapter extends BaseAdapter implements Filterable {
        /**
         * Guards the copies taken of mOriginalValues on the filter's worker thread.
         */
        private final Object mLock = new Object();
        private LayoutInflater lif;
        private List<User> mObjects;
        private ArrayList<User> mOriginalValues;
        private ArrayFilter mFilter;

        public ArrayAdapter(List<User> mUsers, LayoutInflater lif) {
            this.lif = lif;
            mObjects = mUsers;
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
            // Every row reports id 0; the click handler relies on the position instead.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewItem vi;
            User _user = mObjects.get(position);

            // Rows are recycled: a new row is inflated only when none is passed in, and its
            // TextView is cached in the tag so later binds skip findViewById.
            if (convertView == null) {
                convertView = lif.inflate(R.layout.view_list_mail, null);
                vi = new ViewItem();
                vi.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
                convertView.setTag(vi);
            } else {
                vi = (ViewItem) convertView.getTag();
            }

            // Each row reads as the full name followed by the user name in parentheses, and the
            // filter searches both parts.
            vi.tv_title.setText(_user.Full_Name + "(" + _user.User_Name + ")");

            return convertView;
        }

        class ViewItem {
            private TextView tv_title;
        }

        private class ArrayFilter extends Filter {
            @Override
            protected FilterResults performFiltering(CharSequence prefix) {
                FilterResults results = new FilterResults();
                // Taken lazily on the first filter, while mObjects still holds the full sorted
                // list.
                if (mOriginalValues == null) {
                    synchronized (mLock) {
                        mOriginalValues = new ArrayList<User>(mObjects);
                    }
                }

                // A null or empty query restores a copy of the full snapshot.
                if (prefix == null || prefix.length() == 0) {
                    ArrayList<User> list;
                    synchronized (mLock) {
                        list = new ArrayList<User>(mOriginalValues);
                    }
                    results.values = list;
                    results.count = list.size();
                } else {
                    // Matching is a case-insensitive substring test on the full name or the user
                    // name, not a prefix test; typing "an" keeps any user whose either name
                    // contains "an" anywhere.
                    String prefixString = prefix.toString().toLowerCase();

                    ArrayList<User> values;
                    synchronized (mLock) {
                        values = new ArrayList<User>(mOriginalValues);
                    }

                    final int count = values.size();
                    final ArrayList<User> newValues = new ArrayList<User>();

                    for (int i = 0; i < count; i++) {
                        final User value = values.get(i);
                        if (value.Full_Name.toLowerCase().contains(prefixString)
                                || value.User_Name.toLowerCase().contains(prefixString))
                            newValues.add(value);
                    }
                    results.values = newValues;
                    results.count = newValues.size();
                }

                return results;
            }

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence constraint,
                                          FilterResults results) {
                // The displayed list becomes the filter output; a count of zero invalidates the
                // view, and any other count notifies a change.
                mObjects = (List<User>) results.values;
                if (results.count > 0) {
                    notifyDataSetChanged();
                } else {
                    notifyDataSetInvalidated();
                }
            }
        }
    }
}
