/*
 * Shows server-side statistics for a date range, split into one tab per land. onCreate reads the
 * distinct lands from the local WpUnit4App table, and appandChild seeds the range with today and
 * tomorrow before the first query. Each successful response is grouped by the first segment of its
 * section code, gets a "合计" total row in front, and is pushed into one StatisticDetailFragment per
 * land. Tabs are only ever appended, and the pager adapter is created on the first response only.
 * Picking a new range through the calendar activity re-runs the same query against the existing
 * tabs.
 */
package com.tallalia.rfid.activity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.tallalia.rfid.R;
import com.tallalia.rfid.activity.CalenderPickerActivity;
import com.tallalia.rfid.adpter.TreePagerAdapter;
import com.tallalia.rfid.model.ComprehensiveStat;
import com.tallalia.rfid.model.SmartCallBack;
import com.tallalia.rfid.model.WpUnit4App;
import com.tallalia.rfid.utils.AppSetting;
import com.tallalia.rfid.utils.DbHelper;
import com.tallalia.rfid.utils.XUtil;
import com.tallalia.rfid.view.CustomViewPager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.db.table.DbModel;
import org.xutils.ex.DbException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * Views are bound through xUtils annotations, so the injected fields are only usable once the
 * content view has been inflated, which is why all view work starts in appandChild rather than
 * onCreate.
 */
@ContentView(R.layout.fragment_statistics)
public class StatisticsFragment extends BaseFragment {

    public static StatisticsFragment newInstance() {
        StatisticsFragment fragment = new StatisticsFragment();
        Bundle args = new Bundle();
        return fragment;
    }

    /**
     * Runs before any view exists and fills wpUnitListLand, which every later response is matched
     * against. A database failure is swallowed, leaving the list empty; then no response row finds
     * a land and no tab is ever created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            List<DbModel> dbModels = DbHelper
                    .getDb()
                    .selector(WpUnit4App.class)
                    .select("Land,LandNo,Region,RegionNo,SmallClass,SmallClassName,ThinClass,ThinClassName,UnitProject,UnitProjectNo,TreeTypeName,No")
                    .groupBy("LandNo").findAll();
            for (DbModel dbmodel : dbModels) {
                wpUnitListLand.add(new WpUnit4App(dbmodel.getString("No"), dbmodel.getString("Land"), dbmodel.getString("LandNo"),
                        dbmodel.getString("Region"), dbmodel.getString("RegionNo"), dbmodel.getString("SmallClass"),
                        dbmodel.getString("SmallClassName"), dbmodel.getString("ThinClass"), dbmodel.getString("ThinClassName"),
                        dbmodel.getString("TreeTypeName"), dbmodel.getString("UnitProject"), dbmodel.getString("UnitProjectNo")));
            }
        } catch (Exception e) {
        }
    }

    @ViewInject(R.id.lbl_title)
    TextView lbl_title;

    @ViewInject(R.id.tv_starttime)
    TextView mStartTime;

    @ViewInject(R.id.tv_endtime)
    TextView mEndTime;

    @ViewInject(R.id.tabs)
    TabLayout mTabLayout = null;

    /**
     * One WpUnit4App per distinct LandNo, filled once in onCreate and never changed afterwards.
     */
    List<WpUnit4App> wpUnitListLand = new java.util.ArrayList<WpUnit4App>();

    @ViewInject(R.id.tab_viewpager)
    CustomViewPager viewPager;
    /**
     * mFragmentArrays, mTabTitles and mTabLandNos are parallel by position: entry i of each
     * describes the same tab. They only grow, so a tab once created stays even when a later range
     * has no data for its land.
     */
    private List<Fragment> mFragmentArrays = new ArrayList<Fragment>();
    private List<String> mTabTitles = new ArrayList<String>();
    private List<String> mTabLandNos = new ArrayList<String>();
    TreePagerAdapter pagerAdapter;

    @Override
    public void appandChild(View view) {
        viewPager.setScanScroll(false);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        String started = String.format("%04d-%02d-%02d", calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar
                .get(Calendar.DAY_OF_MONTH));
        // Adding a day through Calendar rolls over month and year ends, so on the last day of a
        // month the end date becomes the first of the next month.
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        String ended = String.format("%04d-%02d-%02d", calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar
                .get(Calendar.DAY_OF_MONTH));
        mStartTime.setText(started);
        mEndTime.setText(ended);
        searchComprehensivestat();
    }

    @Event(value = R.id.layout_date, type = View.OnClickListener.class)
    private void onDate(View view) {
        // Request code 100 is the value onActivityResult switches on. The picker is started
        // through the hosting activity, so the result reaches this fragment only if that activity
        // passes it on.
        getActivity().startActivityForResult(new Intent(getActivity(), CalenderPickerActivity.class), 100);
    }

    /**
     * 根据统计时间查询统计情况
     */
    private void searchComprehensivestat() {
        Map<String, String> maps = new HashMap<>();
        // The picker supplies plain dates; appending the times widens the query to cover the whole
        // of both the first and the last day.
        maps.put("stime", mStartTime.getText() + " 00:00:00");
        maps.put("etime", mEndTime.getText() + " 23:59:59");
        // When a default unit project is configured, the query is narrowed to one section built as
        // LandNo-RegionNo-UnitProjectNo. Otherwise no section is sent and all lands are requested.
        if (!AppSetting.getAppSetting(getActivity()).DEFAULTUNITPROJECTNO.get().equals("")) {
            maps.put("section", AppSetting.getAppSetting(getActivity()).DEFAULTLANDNO.get() + "-" + AppSetting.getAppSetting
                    (getActivity()).DEFAULTREGIONNO.get() + "-" + AppSetting.getAppSetting(getActivity()).DEFAULTUNITPROJECTNO.get());
        }
        XUtil.Get("http://203.0.113.10/tree/comprehensivestat", maps, new
                SmartCallBack<List<ComprehensiveStat>>() {
                    @Override
                    public void onSuccess(List<ComprehensiveStat> result) {
                        super.onSuccess(result);
                        // _Datas has one bucket per entry of wpUnitListLand, at the same index.
                        // _wpUnitListLand and _Datas1 then keep only the lands that received rows,
                        // as two parallel lists.
                        List<WpUnit4App> _wpUnitListLand = new ArrayList<>();
                        List<List<ComprehensiveStat>> _Datas = new ArrayList<>();
                        List<List<ComprehensiveStat>> _Datas1 = new ArrayList<>();
                        for (int i = 0; i < wpUnitListLand.size(); i++) {
                            _Datas.add(new ArrayList<ComprehensiveStat>());
                        }

                        for (ComprehensiveStat c : result) {
                            String[] land = c.getSection().split("-");
                            // Only three-part section codes are kept: "L1-R2-U3" splits into L1,
                            // R2, U3 and is matched on L1, while a two-part "L1-R2" is dropped.
                            if (land.length != 3) continue;
                            for (int i = 0; i < wpUnitListLand.size(); i++) {
                                if (wpUnitListLand.get(i).getLandNo().equals(land[0])) {
                                    try {
                                        // Looks up the unit project name for the full three-part
                                        // code so the row can show a name. If no row matches or
                                        // the query fails, the row is still kept, just without
                                        // that name.
                                        WpUnit4App _wpunit = DbHelper.getDb().selector(WpUnit4App.class).where("LandNo",
                                                "=", land[0]).and("RegionNo", "=", land[1]).and("UnitProjectNo", "="
                                                , land[2]).findFirst();
                                        if (_wpunit != null) {
                                            c.setUnitProject(_wpunit.getUnitProject());
                                        }
                                    } catch (DbException e) {
                                        e.printStackTrace();
                                    }
                                    // The break makes each row land in at most one bucket, the
                                    // first land whose LandNo equals the first segment.
                                    _Datas.get(i).add(c);
                                    break;
                                }
                            }
                        }
                        for (int i = 0; i < wpUnitListLand.size(); i++) {
                            ComprehensiveStat ctotal = new ComprehensiveStat();
                            ctotal.setUnitProject("合计");
                            // Lands with no rows get neither a total nor an entry in the filtered
                            // lists. The total goes in at index 0, so it becomes the first row the
                            // detail fragment receives.
                            if (_Datas.get(i).size() > 0) {
                                for (ComprehensiveStat c : _Datas.get(i)) {
                                    // Seven counters are summed over the land's rows; for example,
                                    // two rows with tree counts 5 and 7 give a total tree count of
                                    // 12.
                                    ctotal.setOutNurseryNum(ctotal.getOutNurseryNum() + c.getOutNurseryNum());
                                    ctotal.setNurseryNum(ctotal.getNurseryNum() + c.getNurseryNum());
                                    ctotal.setNurseryBackNum(ctotal.getNurseryBackNum() + c.getNurseryBackNum());
                                    ctotal.setSurpervisorBackNum(ctotal.getSurpervisorBackNum() + c.getSurpervisorBackNum());
                                    ctotal.setOwnerBackNum(ctotal.getOwnerBackNum() + c.getOwnerBackNum());
                                    ctotal.setTreeNum(ctotal.getTreeNum() + c.getTreeNum());
                                    ctotal.setLocationNum(ctotal.getLocationNum() + c.getLocationNum());
                                }
                                _Datas.get(i).add(0, ctotal);
                                _wpUnitListLand.add(wpUnitListLand.get(i));
                                _Datas1.add(_Datas.get(i));
                            }
                        }

                        // A tab and detail fragment is added for each land with data that has no
                        // tab yet. mTabLandNos records the LandNo of each tab by position.
                        for (WpUnit4App wu : _wpUnitListLand) {
                            // Skipping LandNos that already have a tab keeps the three parallel
                            // tab lists aligned across repeated queries.
                            if (mTabLandNos.contains(wu.getLandNo())) continue;
                            mTabLandNos.add(wu.getLandNo());
                            mTabTitles.add(wu.getLand());
                            // With a default unit project set, each new tab's fragment is created
                            // with that fixed three-part section instead of the land's own LandNo.
                            if (!AppSetting.getAppSetting(getActivity()).DEFAULTUNITPROJECTNO.get().equals("")) {
                                mFragmentArrays.add(StatisticDetailFragment.newInstance(AppSetting.getAppSetting
                                                (getActivity()).DEFAULTLANDNO.get() + "-" + AppSetting
                                                .getAppSetting(getActivity()).DEFAULTREGIONNO.get() + "-" +
                                                AppSetting.getAppSetting(getActivity()).DEFAULTUNITPROJECTNO.get(),
                                        mStartTime.getText().toString(), mEndTime.getText().toString()));
                            } else {
                                mFragmentArrays.add(StatisticDetailFragment.newInstance(wu.getLandNo(),
                                        mStartTime.getText().toString(), mEndTime.getText().toString()));
                            }
                            if (isFirst) mTabLayout.addTab(mTabLayout.newTab());
                        }
                        // The adapter and the TabLayout link are set up only on the first
                        // successful response. Later responses add fragments to the same lists and
                        // rely on notifyDataSetChanged instead.
                        if (isFirst) {
                            pagerAdapter = new TreePagerAdapter(getChildFragmentManager(), mFragmentArrays, mTabTitles);
                            viewPager.setAdapter(pagerAdapter);
                            mTabLayout.setupWithViewPager(viewPager);
                            mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
                            isFirst = false;
                        }

                        // Fragment i gets the rows of the land whose LandNo is mTabLandNos.get(i),
                        // or an empty list when that land has no data in this response.
                        for (int i = 0; i < mFragmentArrays.size(); i++) {
                            List<ComprehensiveStat> rows = new ArrayList<>();
                            for (int k = 0; k < _wpUnitListLand.size(); k++) {
                                if (_wpUnitListLand.get(k).getLandNo().equals(mTabLandNos.get(i))) rows = _Datas1.get(k);
                            }
                            ((StatisticDetailFragment) mFragmentArrays.get(i)).reflash(rows);
                        }
                        // Passes the current range to every tab, including those whose land had no
                        // rows this time.
                        for (int i = 0; i < mFragmentArrays.size(); i++) {
                            ((StatisticDetailFragment) mFragmentArrays.get(i)).reflashTime(mStartTime.getText().toString(),
                                    mEndTime.getText().toString());
                        }
                        // The adapter is refreshed after the new fragments have been appended, so
                        // the pager can pick up newly added tabs.
                        pagerAdapter.notifyDataSetChanged();

                        Log.e("result", result.toString());
                    }

                    @Override
                    public void onFinished() {
                        super.onFinished();
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        super.onError(ex, isOnCallback);
                    }


                }

        );

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result code 0 is Activity.RESULT_CANCELED; a cancelled picker leaves the range, title
        // and tabs unchanged.
        if (resultCode == 0) {
            return;
        }
        switch (requestCode) {
            case 100: {
                mStartTime.setText(data.getStringExtra("start"));
                mEndTime.setText(data.getStringExtra("end"));
                // Only this path writes the range into the title; the default range set in
                // appandChild leaves the title as the layout defines it.
                lbl_title.setText(             "数据统计" + "(" + mStartTime.getText() + " 至 " + mEndTime.getText() + ")");
                // Each tab is switched to its loading state before the query goes out; the rows
                // from the response replace it once onSuccess runs. Any exception during this step
                // is ignored so the query still runs.
                try {
                    for (int i = 0; i < mFragmentArrays.size(); i++) {
                        ((StatisticDetailFragment) mFragmentArrays.get(i)).showLoadding();

                    }
                } catch (Exception e) {

                }

                searchComprehensivestat();
            }
            break;
        }
    }

    /**
     * True until the first successful response has created the pager adapter. Failed requests
     * leave it true, so the next success still does the one-time setup.
     */
    boolean isFirst = true;
}
