/*
 * Shows an organisation directory with a breadcrumb path and lets the user look up people in it.
 * appandChild binds three lists to adapters that render shared fields: pathOrgTrees (breadcrumb),
 * viewOrgTrees (units at the current level) and viewMailUsers (people). It then fetches the unit
 * tree. Each click or server reply edits one of these lists in place and calls
 * notifyDataSetChanged on the matching adapter. status records whether the unit list (0) or a leaf
 * unit's people (1) is showing, and the search bar uses it to save and restore the people list
 * around a name search.
 */
package com.tallalia.rfid.activity.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.mancj.materialsearchbar.MaterialSearchBar;
import com.tallalia.rfid.R;
import com.tallalia.rfid.activity.MailUserDetailActivity;
import com.tallalia.rfid.model.JsonResponse;
import com.tallalia.rfid.model.OrgTree;
import com.tallalia.rfid.model.SmartCallBack;
import com.tallalia.rfid.model.User;
import com.tallalia.rfid.utils.AppSetting;
import com.tallalia.rfid.utils.StringUtil;
import com.tallalia.rfid.utils.XUtil;
import com.tallalia.rfid.view.HorizontalListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(value = R.layout.fragment_mail_list)
public class MailListFragment extends BaseFragment {
    @ViewInject(R.id.searchBar)
    private MaterialSearchBar searchBar;
    @ViewInject(R.id.lv_proojects)
    HorizontalListView lv_proojects;
    @ViewInject(R.id.lv_orglist)
    ListView lv_orglist;
    @ViewInject(R.id.lv_maillist)
    ListView lv_maillist;
    /**
     * Wraps the unit list; its spinner runs during getOrgTrees.
     */
    @ViewInject(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Wraps the people list; shown when a leaf unit is opened or search starts, and its spinner
     * runs during user requests.
     */
    @ViewInject(R.id.mSwipeRefreshLayout1)
    SwipeRefreshLayout mSwipeRefreshLayout1;

    private MailAdapter mailAdapter;
    private OrgPathAdapter orgPathAdapter;
    private OrgAdapter orgAdapter;
    /**
     * Synthetic root built from the first server reply; its Orgs hold the top-level units.
     */
    OrgTree orgTree;
    /**
     * Breadcrumb. Index 0 is the root and the last entry is the unit that was opened most
     * recently.
     */
    List<OrgTree> pathOrgTrees = new ArrayList<>();
    List<OrgTree> viewOrgTrees = new ArrayList<>();
    List<User> viewMailUsers = new ArrayList<>();
    /**
     * Holds a leaf unit's members while search is open, so closing search can put them back.
     */
    List<User> tempViewMailUsers = new ArrayList<>();

    /**
     * 0 while units are listed, 1 after a leaf unit was tapped; the search bar branches on it.
     */
    private int status = 0;

    public static MailListFragment newInstance() {
        MailListFragment fragment = new MailListFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void appandChild(View view) {
        mSwipeRefreshLayout.setSize(SwipeRefreshLayout.DEFAULT);
        mSwipeRefreshLayout.setProgressBackgroundColorSchemeColor(Color.CYAN);
        mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_orange_dark, android.R.color.holo_blue_dark, android.R.color.holo_red_dark, android.R.color.widget_edittext_dark);
        mSwipeRefreshLayout1.setSize(SwipeRefreshLayout.DEFAULT);
        mSwipeRefreshLayout1.setProgressBackgroundColorSchemeColor(Color.CYAN);
        mSwipeRefreshLayout1.setColorSchemeResources(android.R.color.holo_orange_dark, android.R.color.holo_blue_dark, android.R.color.holo_red_dark, android.R.color.widget_edittext_dark);

        searchBar.setOnSearchActionListener(new MaterialSearchBar.OnSearchActionListener() {
            @Override
            public void onSearchStateChanged(boolean enabled) {
                // Opening search hides the breadcrumb and unit list and shows an empty people
                // list. When status is 1, the current members are saved first so they can be
                // restored.
                if (enabled) {
                    lv_proojects.setVisibility(View.GONE);
                    mSwipeRefreshLayout.setVisibility(View.GONE);
                    mSwipeRefreshLayout1.setVisibility(View.VISIBLE);
                    tempViewMailUsers.clear();
                    if (status == 1) {
                        tempViewMailUsers.addAll(viewMailUsers);
                    }
                    viewMailUsers.clear();
                    mailAdapter.notifyDataSetChanged();
                } else {
                    // Closing from the unit view shows the units again; closing from a leaf unit
                    // refills the people list with the saved members and keeps it visible.
                    if (status == 0) {
                        lv_proojects.setVisibility(View.VISIBLE);
                        mSwipeRefreshLayout.setVisibility(View.VISIBLE);
                        mSwipeRefreshLayout1.setVisibility(View.GONE);
                    } else {
                        lv_proojects.setVisibility(View.VISIBLE);
                        viewMailUsers.clear();
                        viewMailUsers.addAll(tempViewMailUsers);
                        mailAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onSearchConfirmed(CharSequence text) {
                InputMethodManager inputMgr = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                // Hides the keyboard before the query runs.
                inputMgr.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                // Non-empty text starts a name search; an empty query only shows a toast asking
                // for a person to look up.
                if (!text.toString().equals("") && text != null) {
                    getUsers(text.toString());
                } else {
                    Toast.makeText(getContext(), "请输入要查找的人", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onButtonClicked(int buttonCode) {

            }
        });

        searchBar.setOnHoverListener(new View.OnHoverListener() {
            @Override
            public boolean onHover(View v, MotionEvent event) {
                return false;
            }
        });

        mailAdapter = new MailAdapter(viewMailUsers, getLayoutInflater());
        lv_maillist.setAdapter(mailAdapter);
        lv_maillist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(getActivity(), MailUserDetailActivity.class);
                // The User travels as the extra "USER", so it must be a type Intent.putExtra
                // accepts, such as Serializable or Parcelable.
                intent.putExtra("USER", viewMailUsers.get(i));
                startActivity(intent);
            }
        });

        orgAdapter = new OrgAdapter(viewOrgTrees, getLayoutInflater());
        lv_orglist.setAdapter(orgAdapter);
        lv_orglist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                final OrgTree org = viewOrgTrees.get(i);
                // With path [root, A], tapping B that has children lists B's children, gives
                // [root, A, B] and sets status 0. Tapping leaf C instead swaps to the people list,
                // requests C's members, gives [root, A, B, C] and sets status 1.
                if (org.getChildren().size() > 0) {
                    viewOrgTrees.clear();
                    viewOrgTrees.addAll(org.getChildren());
                    orgAdapter.notifyDataSetChanged();
                    status = 0;
                }
                else
                {
                    mSwipeRefreshLayout.setVisibility(View.GONE);
                    mSwipeRefreshLayout1.setVisibility(View.VISIBLE);
                    viewMailUsers.clear();
                    mailAdapter.notifyDataSetChanged();

                    getUsers(org);
                    status = 1;
                }
                // Appended in both branches, so the last crumb is always the unit just tapped.
                pathOrgTrees.add(org);
                orgPathAdapter.notifyDataSetChanged();
            }
        });

        // The success handler notifies orgPathAdapter, which is only assigned below, so that
        // handler has to run after this method returns.
        getOrgTrees();

        orgPathAdapter = new OrgPathAdapter(pathOrgTrees, getLayoutInflater());
        lv_proojects.setAdapter(orgPathAdapter);
        lv_proojects.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                // Tapping the last crumb does nothing. With path [root, A, B, C] (size 4), tapping
                // i=1 removes entries until the size is 2, leaving [root, A]. The unit list then
                // shows A's children, the people list is hidden and status returns to 0.
                if (i < pathOrgTrees.size() - 1) {
                    mSwipeRefreshLayout1.setVisibility(View.GONE);
                    mSwipeRefreshLayout.setVisibility(View.VISIBLE);
                    viewOrgTrees.clear();
                    while (pathOrgTrees.size() - 1 > i)
                        pathOrgTrees.remove(pathOrgTrees.size() - 1);
                    viewOrgTrees.addAll(pathOrgTrees.get(i).getChildren());
                    orgAdapter.notifyDataSetChanged();
                    orgPathAdapter.notifyDataSetChanged();

                    status = 0;
                }
            }
        });
    }


    private void getOrgTrees() {

        // Measuring first lets the spinner show even when this runs before the layout pass.
        mSwipeRefreshLayout.measure(0, 0);
        mSwipeRefreshLayout.setRefreshing(true);
        Map<String, String> maps = new HashMap<>();
        maps.put("status", "1");
        XUtil.Get("http://203.0.113.10/system/orgtree", maps, new SmartCallBack<List<OrgTree>>() {
            @Override
            public void onSuccess(List<OrgTree> result) {
                super.onSuccess(result);
                // The root has an empty ID, and its children are the server's list. It becomes the
                // first crumb and its units the first level shown.
                orgTree = new OrgTree();
                orgTree.ID = "";
                orgTree.ProjectName = "组织机构";
                orgTree.Orgs = result;
                viewOrgTrees.clear();
                pathOrgTrees.add(orgTree);
                viewOrgTrees.addAll(orgTree.Orgs);
                orgAdapter.notifyDataSetChanged();
                orgPathAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Clears the spinner once the request ends, whether it succeeded or failed.
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }


    /**
     * Loads the members of one unit into the people list, behind a role or unit check.
     */
    private void getUsers(OrgTree org) {
        AppSetting.getAppSetting(getActivity());
        // The request is sent only for role 3 or when the user's own ORG_CODE matches the tapped
        // unit's OrgCode, ignoring case. Otherwise a toast is shown and the people list stays
        // empty, but the caller still appends the crumb and sets status 1.
        if (AppSetting.ROLE_ID() == 3||AppSetting.getAppSetting(getActivity()).ORG_CODE.get().equalsIgnoreCase(org.OrgCode)) {
            mSwipeRefreshLayout1.measure(0, 0);
            mSwipeRefreshLayout1.setRefreshing(true);
            Map<String, String> maps = new HashMap<>();
            // Members are selected by the unit's ID, not its code.
            maps.put("org", org.ID);
            maps.put("status", "1");
            XUtil.Get("http://203.0.113.10/system/users", maps, new SmartCallBack<JsonResponse<List<User>>>() {
                @Override
                public void onSuccess(JsonResponse<List<User>> result) {
                    super.onSuccess(result);
                    viewMailUsers.clear();
                    viewMailUsers.addAll(result.getContent());
                    mailAdapter.notifyDataSetChanged();
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    super.onError(ex, isOnCallback);
                }

                @Override
                public void onFinished() {
                    super.onFinished();
                    mSwipeRefreshLayout1.setRefreshing(false);
                }
            });
        } else {
            Toast.makeText(getActivity(), "您无权限查看此部门通讯录", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Searches by full name alone; the results replace whatever the people list held.
     */
    private void getUsers(String fullName) {
        mSwipeRefreshLayout1.measure(0, 0);
        mSwipeRefreshLayout1.setRefreshing(true);
        Map<String, String> maps = new HashMap<>();
        maps.put("fullname", fullName);
        XUtil.Get("http://203.0.113.10/system/users", maps, new SmartCallBack<JsonResponse<List<User>>>() {
            @Override
            public void onSuccess(JsonResponse<List<User>> result) {
                super.onSuccess(result);
                viewMailUsers.clear();
                viewMailUsers.addAll(result.getContent());
                mailAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                mSwipeRefreshLayout1.setRefreshing(false);
            }
        });
    }

    /**
     * Renders each user's Full_Name. It keeps the fragment's list by reference, so the fragment
     * must edit that same list and then notify; assigning a new list to viewMailUsers would leave
     * this adapter showing the old one.
     */
    class MailAdapter extends BaseAdapter {
        private LayoutInflater lif;
        private List<User> mUsers;

        public MailAdapter(List<User> users, LayoutInflater lif) {
            this.lif = lif;
            this.mUsers = users;
        }


        @Override
        public boolean areAllItemsEnabled() {
            return false;
        }

        @Override
        public int getCount() {
            return mUsers.size();
        }

        @Override
        public Object getItem(int i) {
            return mUsers.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The position doubles as the id, so ids are not stable across reloads.
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            User _user = mUsers.get(i);
            ViewItem vi;
            // A new row is inflated only when none is recycled, and its TextView is cached in the
            // tag so later binds skip findViewById.
            if (view == null) {
                view = lif.inflate(R.layout.view_list_mail, null);
                vi = new ViewItem();
                vi.tv_title = (TextView) view.findViewById(R.id.tv_title);
                view.setTag(vi);
            } else {
                vi = (ViewItem) view.getTag();
            }

            vi.tv_title.setText(_user.Full_Name);
            return view;
        }

        class ViewItem {
            private TextView tv_title;
        }
    }


    /**
     * Lists the units of the current level, sharing viewOrgTrees by reference in the same way as
     * MailAdapter.
     */
    class OrgAdapter extends BaseAdapter {
        private LayoutInflater lif;
        private List<OrgTree> mOrgs;

        public OrgAdapter(List<OrgTree> orgTrees, LayoutInflater lif) {
            this.lif = lif;
            this.mOrgs = orgTrees;
        }


        @Override
        public boolean areAllItemsEnabled() {
            return false;
        }

        @Override
        public int getCount() {
            return mOrgs.size();
        }

        @Override
        public Object getItem(int i) {
            return mOrgs.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            OrgTree _org = mOrgs.get(i);
            ViewItem vi;
            if (view == null) {
                view = lif.inflate(R.layout.view_list_org, null);
                vi = new ViewItem();
                vi.tv_title = (TextView) view.findViewById(R.id.tv_title);
                view.setTag(vi);
            } else {
                vi = (ViewItem) view.getTag();
            }

            // Entries with no ProjectID show ProjectName; all others show OrgName.
            if (StringUtil.empty(_org.ProjectID)) {
                vi.tv_title.setText(_org.ProjectName);
            } else {
                vi.tv_title.setText(_org.OrgName);
            }
            return view;
        }

        class ViewItem {
            private TextView tv_title;
        }
    }

    /**
     * Draws the breadcrumb from pathOrgTrees, one cell per level, with a separator image between
     * cells.
     */
    class OrgPathAdapter extends BaseAdapter {
        private LayoutInflater lif;
        private List<OrgTree> mOrgs;

        public OrgPathAdapter(List<OrgTree> orgTrees, LayoutInflater lif) {
            this.lif = lif;
            this.mOrgs = orgTrees;
        }


        @Override
        public boolean areAllItemsEnabled() {
            return false;
        }

        @Override
        public int getCount() {
            return mOrgs.size();
        }

        @Override
        public Object getItem(int i) {
            return mOrgs.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            OrgTree _org = mOrgs.get(i);
            ViewItem vi;
            if (view == null) {
                view = lif.inflate(R.layout.view_list_orgpath, null);
                vi = new ViewItem();
                vi.tv_title = (TextView) view.findViewById(R.id.tv_title);
                vi.iv_splite = (ImageView) view.findViewById(R.id.iv_splite);
                view.setTag(vi);
            } else {
                vi = (ViewItem) view.getTag();
            }
            // Every crumb except the last is drawn in the base colour with its separator visible;
            // the last is grey with no separator. With 3 crumbs, 0 and 1 look clickable and 2
            // marks the current unit.
            if (i < mOrgs.size() - 1) {
                vi.tv_title.setTextColor(getResources().getColor(R.color.base));
                vi.iv_splite.setVisibility(View.VISIBLE);
            } else {
                vi.tv_title.setTextColor(Color.GRAY);
                vi.iv_splite.setVisibility(View.GONE);
            }
            // The first crumb always shows this fixed label, not the root's ProjectName.
            if (i == 0)
                vi.tv_title.setText("组织构架");
            else {
                // Crumbs with no ParentID show ProjectName; nested units show OrgName.
                if (StringUtil.empty(_org.ParentID)) {
                    vi.tv_title.setText(_org.ProjectName);
                } else {
                    vi.tv_title.setText(_org.OrgName);
                }
            }
            return view;
        }

        class ViewItem {
            private TextView tv_title;
            private ImageView iv_splite;
        }
    }
}
