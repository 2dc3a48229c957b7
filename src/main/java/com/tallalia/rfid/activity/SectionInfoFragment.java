/*
 * Shows one page of the tabbed section screen: a text block and, when given a unit project, a list
 * of its small classes. Tapping a small class opens SectionInfoPartActivity with that WpUnit4App.
 * newInstance runs the database query at once and stores the section, the text and the list both
 * in fields and in the arguments. onCreate reads them back from the arguments, and onCreateView
 * injects the views and binds them. A null section marks the overview page, whose list is hidden.
 * setUserVisibleHint calls onVisible only on the first time the page becomes visible and calls
 * onInvisible each time it is hidden.
 */
package com.tallalia.rfid.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.tallalia.rfid.R;
import com.tallalia.rfid.model.WpUnit4App;
import com.tallalia.rfid.utils.DbHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.xutils.db.table.DbModel;
import org.xutils.ex.DbException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.fragment_section_info)
public class SectionInfoFragment extends Fragment {
    @ViewInject(R.id.elv_section_info)
    ExpandableListView elv_section_info;
    @ViewInject(R.id.elv_section_info1)
    ListView elv_section_info1;
    @ViewInject(R.id.tv_html)
    TextView tv_html;
    /**
     * Null for the overview page, which switches onCreateView to showing only the text.
     */
    private WpUnit4App section;

    protected boolean isVisible;
    /**
     * 是否首次显示
     */
    protected boolean isFirst = true;

    private String info;
    /**
     * TreeAdapter reads this list directly, so list positions, adapter positions and click
     * positions all refer to the same index.
     */
    private List<WpUnit4App> wpUnitListSmallClass = new ArrayList<>();

    public static SectionInfoFragment newInstance(WpUnit4App section,String info) {
        SectionInfoFragment fragment = new SectionInfoFragment();
        // Fields are set directly and also kept in the arguments, so a fragment recreated by the
        // system gets the section, the text and the list back in onCreate.
        fragment.info =info;
        fragment.section = section;
        if (section!=null) {
            try {
                // Runs on the calling thread while the fragment is being built and returns one row
                // per SmallClass within the section's land and unit project.
                List<DbModel> all = DbHelper.getDb().selector(WpUnit4App.class)
                        .select("Land,LandNo,Region,RegionNo,SmallClass,SmallClassName,ThinClass,ThinClassName,UnitProject,UnitProjectNo,TreeTypeName,No")
                        .where("LandNo", "=", section.getLandNo())
                        .and("UnitProjectNo","=",section.getUnitProjectNo())
                        .groupBy("SmallClass")
                        .findAll();

                fragment.wpUnitListSmallClass.clear();
                for (DbModel db : all) {
                    fragment.wpUnitListSmallClass.add(new WpUnit4App(
                            db.getString("No"),
                            db.getString("Land"), db.getString("LandNo"),
                            db.getString("Region"), db.getString("RegionNo"),
                            db.getString("SmallClass"), db.getString("SmallClassName"),
                            db.getString("ThinClass"), db.getString("ThinClassName"),
                            db.getString("TreeTypeName"),
                            db.getString("UnitProject"), db.getString("UnitProjectNo")));
                }
            } catch (DbException e) {
                // Only logged, so the list keeps the rows added before the failure, possibly none,
                // and the page shows just those.
                e.printStackTrace();
            }
        }
        Bundle args = new Bundle();
        // A null section is stored as null, and onCreate restores it as null, so the recreated
        // page stays in overview mode.
        args.putSerializable("section", (Serializable) section);
        args.putString("info", info);
        args.putSerializable("list", (Serializable) fragment.wpUnitListSmallClass);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            section = (WpUnit4App) args.getSerializable("section");
            info = args.getString("info");
            @SuppressWarnings("unchecked")
            List<WpUnit4App> list = (List<WpUnit4App>) args.getSerializable("list");
            // A missing list leaves the field at its empty default rather than null, so getCount
            // still works.
            if (list != null) {
                wpUnitListSmallClass = list;
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the layout named in @ContentView and fills the @ViewInject fields, so the views
        // used below exist only after this call.
        View rootView = x.view().inject(this, inflater, container);
        TreeAdapter adapter = new TreeAdapter();
        if (section ==null){
            elv_section_info1.setVisibility(View.GONE);
        }else{
            elv_section_info1.setAdapter(adapter);
            elv_section_info1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(getActivity(), SectionInfoPartActivity.class);
                    // The click position indexes wpUnitListSmallClass directly, because the
                    // adapter draws its rows from the same list in the same order.
                    intent.putExtra("smallClass",(Serializable) wpUnitListSmallClass.get(position));
                    startActivity(intent);
                }
            });
        }

        // Null text, as on a tab without a map entry, shows an empty TextView.
        tv_html.setText(info);

        return rootView;
    }

    //设置同时只能展开一个组
    private boolean expandOnlyOne(ExpandableListView expandableListView,
                                  int expandPosition,
                                  int groupCount) {

        // Collapses every expanded group except expandPosition and ANDs the results, so it returns
        // false if any collapseGroup call returns false. Example: with groupCount 3,
        // expandPosition 1 and groups 0 and 2 open, groups 0 and 2 are collapsed.
        boolean suc = true;
        for (int i = 0; i < groupCount; i++) {
            if (i != expandPosition) {
                if (expandableListView.isGroupExpanded(i)) {
                    suc &= expandableListView.collapseGroup(i);
                }
            }
        }
        return suc;
    }

    /**
     * 数据和view的适配
     */
    class TreeAdapter extends BaseAdapter {
        /**
         * Taken when the adapter is constructed, which happens in onCreateView, so getActivity is
         * non-null by then.
         */
        private LayoutInflater lif = getActivity().getLayoutInflater();


        @Override
        public int getCount() {
            return wpUnitListSmallClass.size();
        }

        @Override
        public Object getItem(int position) {
            return wpUnitListSmallClass.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View view, final ViewGroup parent) {
            ViewItem vi;
            // Recycles row views: a new row is inflated and given a ViewItem holder only when no
            // old view is passed in, and otherwise the holder is read from the tag.
            if (view == null) {
                view = lif.inflate(R.layout.view_setting_item, null);
                vi = new ViewItem();
                vi.txt_title = (TextView) view.findViewById(R.id.txt_title);
                view.setTag(vi);
            } else {
                vi = (ViewItem) view.getTag();
            }
            vi.txt_title.setText(wpUnitListSmallClass.get(position).getSmallClassName());
            return view;
        }
    }

    class ViewItem {
        private TextView txt_title;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        //可见，并且没有加载过
        if (getUserVisibleHint()) {
            isVisible = true;
            if(isFirst){
                isFirst =false;
                onVisible();
            }
        } else {
            isVisible = false;
            // Runs on every hide, including a hide reported before the page was ever shown.
            onInvisible();
        }
    }
    /**
     * 首次显示时回调
     * <p>
     * 可在该回调方法里面写懒加载逻辑
     */
    protected void onVisible(){

    }
    /**
     * Empty here; subclasses can override it to react each time the page is hidden.
     */
    protected  void onInvisible(){

    }
}
