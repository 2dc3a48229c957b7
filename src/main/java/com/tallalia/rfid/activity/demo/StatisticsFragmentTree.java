/*
 * Shows statistics per land for a date range as scrollable tabs, with one detail page per land.
 * onCreate loads the distinct lands from the local database, and appandChild sets the default
 * range and starts the first query. Each server reply is grouped by land, given a leading totals
 * row and handed to the detail pages. Tabs and pages are built only from the first successful
 * reply; later replies, started by picking a new range, refresh those same pages by matching
 * lands. The two date labels are shared state: every query and every page refresh reads its range
 * from them.
 */
package com.tallalia.rfid.activity.demo;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.tallalia.rfid.R;
import com.tallalia.rfid.activity.CalenderPickerActivity;
import com.tallalia.rfid.activity.fragment.BaseFragment;
import com.tallalia.rfid.activity.fragment.StatisticDetailFragment;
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

@ContentView(R.layout.fragment_statistics_tree)
public class StatisticsFragmentTree extends BaseFragment {
    @ViewInject(R.id.tabs)
    TabLayout mTabLayout = null;
    @ViewInject(R.id.tab_viewpager)
    CustomViewPager viewPager;
    /**
     * Holds one entry per distinct LandNo from the local table, filled once in onCreate; its order
     * fixes the grouping order of every reply and so the initial tab order.
     */
    List<WpUnit4App> wpUnitListLand = new ArrayList<WpUnit4App>();
    TreePagerAdapter pagerAdapter;
    private List<Fragment> mFragmentArrays = new ArrayList<Fragment>();
    private List<String> mTabTitles = new ArrayList<String>();
    /**
     * Holds the lands that got a tab, in tab order, so later replies can be matched back to the
     * pages in mFragmentArrays by position.
     */
    private List<WpUnit4App> mTabLands = new ArrayList<WpUnit4App>();
    /**
     * Cleared after the first successful reply; tabs, pages and the adapter are created only while
     * it is set.
     */
    boolean isFirst = true;

    @ViewInject(R.id.tv_starttime)
    TextView mStartTime;
    @ViewInject(R.id.tv_endtime)
    TextView mEndTime;
    @ViewInject(R.id.lbl_title)
    TextView lbl_title;

    public static StatisticsFragmentTree newInstance() {
        StatisticsFragmentTree xUtilsTabFragment = new StatisticsFragmentTree();
        Bundle args = new Bundle();
        return xUtilsTabFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {

            List<DbModel> dbModels = null;
            // Grouping by LandNo yields one row per land; the other columns come from whichever
            // row of that group the database returns.
            dbModels = DbHelper.getDb().selector(WpUnit4App.class).select("Land,LandNo,Region,RegionNo,SmallClass,SmallClassName,ThinClass,ThinClassName,UnitProject,UnitProjectNo,TreeTypeName,No").groupBy("LandNo").findAll();
            for (DbModel model : dbModels
                    ) {
                wpUnitListLand.add(new WpUnit4App(model.getString("No")
                        , model.getString("Land")
                        , model.getString("LandNo")
                        , model.getString("Region")
                        , model.getString("RegionNo")
                        , model.getString("SmallClass")
                        , model.getString("SmallClassName")
                        , model.getString("ThinClass")
                        , model.getString("ThinClassName")
                        , model.getString("TreeTypeName")
                        , model.getString("UnitProject")
                        , model.getString("UnitProjectNo")));
            }


        } catch (Exception e) {

        }
    }

    @Override
    public void appandChild(View view) {
        // 关闭滑动
        viewPager.setScanScroll(false);
        // 首次加载时获取时间


        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        // Calendar months start at 0, hence the +1. The range runs from today to tomorrow, and on
        // a month's last day the add rolls the end date into the next month.
        String startTime = String.format("%04d-%02d-%02d", calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        String endTime = String.format("%04d-%02d-%02d", calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
        mStartTime.setText(startTime);
        mEndTime.setText(endTime);
        searchComprehensivestat();

    }

    @Event(value = R.id.rl_date, type = View.OnClickListener.class)
    private void onDate(View view) {
        // Request code 100 is the one onActivityResult checks for a picked range.
        getActivity().startActivityForResult(new Intent(getActivity(), CalenderPickerActivity.class), 100);
    }

    //综合查询
    private void searchComprehensivestat() {
        Map<String, String> maps = new HashMap<>();
        // The labels hold bare dates, so the added times widen the query to cover the whole start
        // day and end day.
        maps.put("stime", mStartTime.getText() + " 00:00:00");
        maps.put("etime", mEndTime.getText() + " 23:59:59");
        // When a default unit project is stored, the query is narrowed to one section written as
        // land-region-unit project numbers, the same three-part form the reply is split on below.
        if (!AppSetting.getAppSetting(getActivity()).DEFAULTUNITPROJECTNO.get().equals("")) {
            maps.put("section", AppSetting.getAppSetting(getActivity()).DEFAULTLANDNO.get() + "-" + AppSetting.getAppSetting(getActivity()).DEFAULTREGIONNO.get() + "-" + AppSetting.getAppSetting(getActivity()).DEFAULTUNITPROJECTNO.get());
        }

        XUtil.Get("http://203.0.113.10/tree/comprehensivestat", maps, new SmartCallBack<List<ComprehensiveStat>>() {
            @Override
            public void onSuccess(List<ComprehensiveStat> result) {
                super.onSuccess(result);
                List<WpUnit4App> _wpUnitListLand = new ArrayList<>();
                List<List<ComprehensiveStat>> _Datas = new ArrayList<>();
                List<List<ComprehensiveStat>> _Datas1 = new ArrayList<>();
                // _Datas gets one bucket per entry of wpUnitListLand, so bucket i collects the
                // rows of land i.
                for (int i = 0; i < wpUnitListLand.size(); i++) {
                    _Datas.add(new ArrayList<>());
                }
                for (ComprehensiveStat c : result
                        ) {
                    // Sections that do not split into exactly three parts cannot be matched to a
                    // land and are dropped.
                    String[] land = c.getSection().split("-");
                    if (land.length != 3) {
                        continue;
                    }

                    for (int i = 0; i < wpUnitListLand.size(); i++) {
                        // Each row goes to the first land whose LandNo equals the section's first
                        // part, after its unit project name is filled in from the local table.
                        // Rows matching no land are dropped, and a failed lookup still keeps the
                        // row.
                        if (wpUnitListLand.get(i).getLandNo().equals(land[0])) {
                            try {
                                WpUnit4App wpUnit4App = DbHelper.getDb().selector(WpUnit4App.class).where("LandNo", "=", land[0]).and("RegionNo", "=", land[1]).and("UnitProjectNo", "=", land[2]).findFirst();
                                if (wpUnit4App != null) {
                                    c.setUnitProject(wpUnit4App.getUnitProject());
                                }

                            } catch (DbException e) {
                                e.printStackTrace();
                            }
                            _Datas.get(i).add(c);
                            break;
                        }
                    }

                }
                // Each non-empty bucket gets a totals row at index 0 that sums the seven counts.
                // Empty buckets are skipped, so _wpUnitListLand and _Datas1 stay aligned index by
                // index. Example: lands A, B, C with rows in sections A-1-2 and C-3-4 give
                // _wpUnitListLand [A, C] and _Datas1 [[total, A row], [total, C row]].
                for (int i = 0; i < wpUnitListLand.size(); i++) {
                    ComprehensiveStat ctotal = new ComprehensiveStat();
                    ctotal.setUnitProject("合计");
                    if (_Datas.get(i).size() > 0) {
                        for (ComprehensiveStat c : _Datas.get(i)
                                ) {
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

                // Pages are built from this reply's lands only, so a land with no rows in the
                // first reply never gets a tab.
                if (isFirst) {
                    for (WpUnit4App wpUnit4App :
                            _wpUnitListLand) {
                        mTabTitles.add(wpUnit4App.getLand());
                        // With a default section, every page gets that same section; otherwise
                        // each page is keyed by its own land number.
                        if (!AppSetting.getAppSetting(getActivity()).DEFAULTUNITPROJECTNO.get().equals("")) {//默认情况
                            mFragmentArrays.add(StatisticDetailFragment.newInstance(AppSetting.getAppSetting(getActivity()).DEFAULTLANDNO.get() + "-" + AppSetting.getAppSetting(getActivity()).DEFAULTREGIONNO.get() + "-" + AppSetting.getAppSetting(getActivity()).DEFAULTUNITPROJECTNO.get(), mStartTime.getText().toString(), mEndTime.getText().toString()));
                        } else {
                            mFragmentArrays.add(StatisticDetailFragment.newInstance(wpUnit4App.getLandNo(), mStartTime.getText().toString(), mEndTime.getText().toString()));
                        }

                        mTabLayout.addTab(mTabLayout.newTab());
                    }
                    pagerAdapter = new TreePagerAdapter(getChildFragmentManager(), mFragmentArrays, mTabTitles);
                    viewPager.setAdapter(pagerAdapter);
                    // setupWithViewPager fills the tab strip from the adapter's pages.
                    mTabLayout.setupWithViewPager(viewPager);
                    mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
                    mTabLands.addAll(_wpUnitListLand);
                    isFirst = false;
                }


                // Each tab's fragment gets the rows of its own land; a tab whose land has no rows
                // in this result gets an empty list.
                for (int i = 0; i < mTabLands.size(); i++) {
                    // indexOf finds the land because mTabLands and _wpUnitListLand hold the same
                    // objects taken from wpUnitListLand; j is -1 when the land has no rows this
                    // time.
                    int j = _wpUnitListLand.indexOf(mTabLands.get(i));
                    ((StatisticDetailFragment) mFragmentArrays.get(i)).reflash(j >= 0 ? _Datas1.get(j) : new ArrayList<ComprehensiveStat>());
                }
                // Pages also get the current range, which may differ from the one they were
                // created with.
                for (int i = 0; i < mTabLands.size(); i++) {
                    ((StatisticDetailFragment) mFragmentArrays.get(i)).reflashTime(mStartTime.getText().toString(), mEndTime.getText().toString());
                }
                pagerAdapter.notifyDataSetChanged();

                Log.e("result", result.toString());


            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
            }

            @Override
            public void onFinished() {
                super.onFinished();
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result code of 0 is Activity.RESULT_CANCELED, so a dismissed picker leaves the range
        // unchanged.
        if (resultCode != 0) {
            switch (requestCode) {
                case 100:
                    // The picker returns dates under start and end; they replace the labels before
                    // the new query reads them.
                    mStartTime.setText(data.getStringExtra("start"));
                    mEndTime.setText(data.getStringExtra("end"));
                    lbl_title.setText("数据统计(" + mStartTime.getText() + " 至 " + mEndTime.getText() + ")");
                    try {
                        // Pages show their loading state until the new reply reaches reflash.
                        // Before the first reply there are no pages, and the loop does nothing.
                        for (int i = 0; i < mFragmentArrays.size(); i++) {
                            ((StatisticDetailFragment) mFragmentArrays.get(i)).showLoadding();
                        }
                    } catch (Exception e) {

                    }
                    searchComprehensivestat();
                    break;
            }
        }
    }
}
