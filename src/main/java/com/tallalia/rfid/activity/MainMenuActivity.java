/*
 * Hosts the five-tab main screen, where a non-swiping pager of fragments is tied to a tab bar, and
 * runs the start-up work: a Bluetooth enable request for role 1, a delayed base-data sync, a
 * permission chain and an update check. The base-data sync is a strict chain of network calls in
 * which each step's onFinished starts the next, so every step runs even when an earlier one fails.
 * Failures only set syncFailed, and LASTUPDATE is stamped at the end only if no step failed. Each
 * resume refreshes a Bluetooth-address lookup into AppSetting and, while none exists yet,
 * schedules a tiny preloading web view. Back presses return to the first tab, or end the process
 * when pressed twice within two seconds.
 */
package com.tallalia.rfid.activity;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.jpeng.jptabbar.BadgeDismissListener;
import com.jpeng.jptabbar.JPTabBar;
import com.jpeng.jptabbar.OnTabSelectListener;
import com.jpeng.jptabbar.anno.NorIcons;
import com.jpeng.jptabbar.anno.SeleIcons;
import com.jpeng.jptabbar.anno.Titles;
import com.tallalia.rfid.R;
import com.tallalia.rfid.RFIDApp;
import com.tallalia.rfid.activity.Base.AppCompatBaseActivity;
import com.tallalia.rfid.activity.fragment.HomeFragment;
import com.tallalia.rfid.activity.fragment.MailListFragment;
import com.tallalia.rfid.activity.fragment.SearchFragment;
import com.tallalia.rfid.activity.fragment.StatisticsFragment;
import com.tallalia.rfid.activity.fragment.UserCenterFragment;
import com.tallalia.rfid.adpter.MainFragmentPagerAdapter;
import com.tallalia.rfid.model.Appcloses;
import com.tallalia.rfid.model.CheckConfig;
import com.tallalia.rfid.model.JsonResponse;
import com.tallalia.rfid.model.ScoreStandard;
import com.tallalia.rfid.model.SmartCallBack;
import com.tallalia.rfid.model.TreeType;
import com.tallalia.rfid.model.User;
import com.tallalia.rfid.model.WpUnit4App;
import com.tallalia.rfid.utils.AppSetting;
import com.tallalia.rfid.utils.DbHelper;
import com.tallalia.rfid.utils.GGSPositonHelper;
import com.tallalia.rfid.utils.XUtil;
import com.tallalia.rfid.view.DialogHelper;
import com.tallalia.rfid.view.NoScrollViewPager;
import com.tallalia.rfid.view.X5ProgressWebView;

import ezy.boost.update.UpdateManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.ex.DbException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * mPager, mTabbar and llContainer are used right after super.onCreate, so the ViewInject fields
 * must already be filled by then.
 */
@ContentView(R.layout.activity_main_menu)
public class MainMenuActivity extends AppCompatBaseActivity implements BadgeDismissListener, OnTabSelectListener
        , EasyPermissions.PermissionCallbacks {
    @ViewInject(R.id.ll_container)
    private LinearLayout llContainer;
    /**
     * The tab bar reads the titles, selected icons and normal icons through their annotations, and
     * their order must match the order of fragments added to list in onCreate: home, mail list,
     * statistics, search, user center.
     */
    @Titles
    private static final String[] mTitles = {"首页", "通讯录", "数据统计", "信息查询", "个人中心"};
    @SeleIcons
    private static final int[] mSeleIcons = {
            R.mipmap.icon_home_on, R.mipmap.icon_maillist_on, R.mipmap.icon_statistics_on
            , R.mipmap.icon_search_on, R.mipmap.icon_user_center_on
    };
    @NorIcons
    private static final int[]
            mNormalIcons = {
            R.mipmap.icon_home, R.mipmap.icon_maillist, R.mipmap.icon_statistics, R.mipmap.icon_search
            , R.mipmap.icon_user_center
    };
    private Handler handler = new Handler();
    //基础数据同步过程中是否出现错误
    private boolean syncFailed;

    @ViewInject(R.id.view_pager)
    NoScrollViewPager mPager;
    @ViewInject(R.id.tabbar)
    JPTabBar mTabbar;
    private DialogHelper dialogHelper;
    /**
     * Fragments in tab order. The same instances are reused when the back key rebuilds the pager
     * adapter, so their state carries over.
     */
    private List<Fragment> list = new ArrayList<Fragment>();
    /**
     * Stays null until the delayed task in onResume creates it, and the null check there stops new
     * web views from being scheduled once one exists.
     */
    X5ProgressWebView wvH5;

    /**
     * Kept as fields so onActivityResult can hand results straight to the fragment on the current
     * page.
     */
    private HomeFragment homeFragment;
    private SearchFragment searchFragment;
    private StatisticsFragment statisticsFragment;
    private MailListFragment mailListFragment;
    private UserCenterFragment userCenterFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        homeFragment = new HomeFragment();
        searchFragment = new SearchFragment();
        statisticsFragment = new StatisticsFragment();
        userCenterFragment = new UserCenterFragment();
        mailListFragment = new MailListFragment();
        //加载ViewPager
        list.add(homeFragment);
        list.add(mailListFragment);
        list.add(statisticsFragment);
        list.add(searchFragment);
        list.add(userCenterFragment);

        // Adapter positions follow list order, and both onActivityResult and onKeyDown rely on
        // that when they switch on the current position.
        mPager.setAdapter(new MainFragmentPagerAdapter(getSupportFragmentManager(), list));
        //关联
        mTabbar.setContainer(mPager);
        mTabbar.setDismissListener(this);
        mTabbar.setTabListener(this);
        mTabbar.setUseScrollAnimate(true);
        dialogHelper = new DialogHelper(this);

        //初始化GGS定位
        RFIDApp.getInstance().setNfcSerialHelper(new GGSPositonHelper(this));
        //角色为1且定位设备未连接时，请求打开蓝牙
        AppSetting.getAppSetting(this);
        // The Bluetooth request is made only for role 1, and only while the position helper is not
        // connected and the serial side is not open. Other roles never see it.
        if (AppSetting.ROLE_ID() == 1
                && (RFIDApp.getInstance().getNfcSerialHelper() == null
                || RFIDApp.getInstance().getNfcSerialHelper().getState() != GGSPositonHelper.STATE_CONNECTED)
                && !GGSPositonHelper.IsOpen()
                ) {
            //打开蓝牙
            Intent openBlu = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivity(openBlu);
        }
        //延迟执行：超过一周未更新则重新同步基础数据，然后申请权限
        new Handler().postDelayed(new Runnable() {
            public void run() {
                // 604800 seconds is one week, so the threshold is 604,800,000 ms, which still fits
                // in an int before it is widened. For example, a LASTUPDATE eight days old exceeds
                // it, so the progress dialog is shown and the chain starts at getUsersJL. One six
                // days old skips straight to getAppcloses.
                if (new Date().getTime() - AppSetting.getAppSetting(MainMenuActivity.this).LASTUPDATE.get() > (1000 * 604800)) {
                    dialogHelper.showProgressDialog("正在初始化数据...", false, 14);
                    getUsersJL();
                }
                // getAppcloses and the permission chain run on every start, not only when a sync
                // runs, and they do not wait for the sync chain to finish.
                getAppcloses();
                locationAndContactsTask();
            }
        }, 1000);

        UpdateManager.create(this)
                .setWifiOnly(false)//非wifi环境也检测更新
                .check();
    }


    @Override
    protected void onResume() {
        super.onResume();

        if(wvH5==null) {
            //延迟创建一个1x1的WebView，预加载内核
            new Handler().postDelayed(new Runnable() {
                public void run() {

                    // The 1x1 size puts the view in the layout while it takes almost no space on
                    // screen.
                    wvH5 = new X5ProgressWebView(MainMenuActivity.this);
                    wvH5.setLayoutParams(new LinearLayout.LayoutParams(1, 1));
                    llContainer.addView(wvH5);
                }
            }, 2000);
        }
        // Runs on every resume, so the server is asked again whenever the screen comes back, as
        // long as an address is stored.
        initX360();
    }


    //点击的时候调用
    @Override
    public void onDismiss(int index) {

    }

    //切换的时候调用
    @Override
    public void onTabSelect(int index) {

    }


    public JPTabBar getTabbar() {
        return mTabbar;
    }

    /**
     * Sends the stored Bluetooth address as sxm and the stored name as section, then stores the
     * reply as a number in BLUETOOL_ADD_BBC. A null or empty reply stores -1. No request is made
     * while no address is stored, and an error leaves the old value.
     */
    private void initX360() {
        if (AppSetting.getAppSetting(this).BLUETOOL_ADD.get().length() > 0) {
            Map<String, String> maps = new HashMap<>();
            maps.put("sxm", AppSetting.getAppSetting(this).BLUETOOL_ADD.get());
            maps.put("section", AppSetting.getAppSetting(this).BLUETOOL_NAME.get());
            XUtil.Get("http://203.0.113.10/tree/treere", maps, new SmartCallBack<String>() {

                @Override
                public void onSuccess(String result) {
                    super.onSuccess(result);
                    if (result!=null&&result.length()>0)
                    {   AppSetting.getAppSetting(MainMenuActivity.this).BLUETOOL_ADD_BBC.set(Integer.parseInt(result));
                    }else
                        AppSetting.getAppSetting(MainMenuActivity.this).BLUETOOL_ADD_BBC.set(-1);
                    Log.e("result", String.valueOf(result));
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
    }


    /**
     * 将返回结果转发给当前页的Fragment
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results go by the page now showing, not by which fragment started the request. A result
        // that arrives while the statistics tab is current goes to statisticsFragment.
        switch (mPager.getCurrentItem()) {
            case 0:
                homeFragment.onActivityResult(requestCode, resultCode, data);
                break;
            case 1:

                break;
            case 2:
                statisticsFragment.onActivityResult(requestCode, resultCode, data);
                break;
            case 3:
                searchFragment.onActivityResult(requestCode, resultCode, data);
                break;
            case 4:
                userCenterFragment.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    /**
     * Stores the start and end time of the first entry the server returns. An empty list leaves
     * the earlier stored times as they were, and an error changes nothing.
     */
    private void getAppcloses() {
        XUtil.Get("http://203.0.113.10/system/appcloses", null, new SmartCallBack<List<Appcloses>>() {

            @Override
            public void onSuccess(List<com.tallalia.rfid.model.Appcloses> result) {
                super.onSuccess(result);

                if (result.size() > 0) {
                    AppSetting.getAppSetting(MainMenuActivity.this).STARTTIME.set(result.get(0).getStartTime());
                    AppSetting.getAppSetting(MainMenuActivity.this).ENDTIME.set(result.get(0).getEndTime());
                }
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

    //依次同步用户、标段、树种、评分标准和检查配置
    private void getUsersJL() {
        Log.d("init", "getUsersJL start");
        // Reset here because this is the first step of the chain, and later steps only ever set it
        // to true.
        syncFailed = false;
        Map<String, String> maps = new HashMap<>();
        // This step asks for non-blacklisted role 2 users. The next four steps add role 1 users,
        // one duty value each.
        maps.put("role", "2");
        maps.put("isblack", "0");
        XUtil.Get("http://203.0.113.10/system/users", maps, new SmartCallBack<JsonResponse<List<User>>>() {

            @Override
            public void onSuccess(JsonResponse<List<User>> result) {
                super.onSuccess(result);
                // old stays null until the read succeeds, so a failure before the snapshot is
                // taken skips the restore below.
                List<User> old = null;
                try {
                    if (result.getContent() != null) {
                        // The current users are read before the table is cleared so they can be
                        // written back if the delete or the save throws.
                        old = DbHelper.getDb().findAll(User.class);
                        DbHelper.getDb().delete(User.class);
                        DbHelper.getDb().save(result.getContent());
                    } else {
                        syncFailed = true;
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    syncFailed = true;
                    if (old != null) {
                        try {
                            // Puts the snapshot back. A failure here is only printed, which can
                            // leave the table partly filled.
                            DbHelper.getDb().saveOrUpdate(old);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                syncFailed = true;
            }

            @Override
            public void onFinished() {
                super.onFinished();
                Log.d("init", "getUsersJL end");
                // The next step is started from onFinished, which runs after both success and
                // error, so the chain always reaches the last step.
                getUsersSG0();
            }
        });
    }

    /**
     * Adds role 1 users with this step's duty value. Unlike getUsersJL it does not clear the table
     * first, so these rows join the role 2 users just saved. A reply with null content is skipped
     * without marking failure.
     */
    private void getUsersSG0() {
        Log.d("init", "getUsersSG0 start");
        Map<String, String> maps = new HashMap<>();
        maps.put("role", "1");
        maps.put("duty", "安全负责人");
        maps.put("isblack", "0");
        XUtil.Get("http://203.0.113.10/system/users", maps, new SmartCallBack<JsonResponse<List<User>>>() {

            @Override
            public void onSuccess(JsonResponse<List<User>> result) {
                super.onSuccess(result);
                if (result.getContent() != null) {
                    try {
                        DbHelper.getDb().save(result.getContent());
                    } catch (DbException e) {
                        e.printStackTrace();
                        syncFailed = true;
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                syncFailed = true;
            }

            @Override
            public void onFinished() {
                super.onFinished();
                Log.d("init", "getUsersJL end");
                getUsersSG1();
            }
        });
    }

    /**
     * Same as getUsersSG0 with another duty value, and it hands off to getUsersSG2.
     */
    private void getUsersSG1() {
        Log.d("init", "getUsersSG1 start");
        Map<String, String> maps = new HashMap<>();
        maps.put("role", "1");
        maps.put("duty", "质量负责人");
        maps.put("isblack", "0");
        XUtil.Get("http://203.0.113.10/system/users", maps, new SmartCallBack<JsonResponse<List<User>>>() {

            @Override
            public void onSuccess(JsonResponse<List<User>> result) {
                super.onSuccess(result);
                if (result.getContent() != null) {
                    try {
                        DbHelper.getDb().save(result.getContent());
                    } catch (DbException e) {
                        e.printStackTrace();
                        syncFailed = true;
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                syncFailed = true;
            }

            @Override
            public void onFinished() {
                super.onFinished();
                Log.d("init", "getUsersJL end");
                getUsersSG2();
            }
        });
    }

    /**
     * Same as getUsersSG0 with another duty value, and it hands off to getUsersSG3.
     */
    private void getUsersSG2() {
        Log.d("init", "getUsersSG2 start");
        Map<String, String> maps = new HashMap<>();
        maps.put("role", "1");
        maps.put("duty", "文明负责人");
        maps.put("isblack", "0");
        XUtil.Get("http://203.0.113.10/system/users", maps, new SmartCallBack<JsonResponse<List<User>>>() {

            @Override
            public void onSuccess(JsonResponse<List<User>> result) {
                super.onSuccess(result);
                if (result.getContent() != null) {
                    try {
                        DbHelper.getDb().save(result.getContent());
                    } catch (DbException e) {
                        e.printStackTrace();
                        syncFailed = true;
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                syncFailed = true;
            }

            @Override
            public void onFinished() {
                super.onFinished();
                Log.d("init", "getUsersJL end");
                getUsersSG3();
            }
        });
    }

    /**
     * Last of the user steps, with its own duty value. The steps after it replace whole tables
     * instead of adding rows.
     */
    private void getUsersSG3() {
        Log.d("init", "getUsersSG3 start");
        Map<String, String> maps = new HashMap<>();
        maps.put("role", "1");
        maps.put("duty", "施工整改人");
        maps.put("isblack", "0");
        XUtil.Get("http://203.0.113.10/system/users", maps, new SmartCallBack<JsonResponse<List<User>>>() {

            @Override
            public void onSuccess(JsonResponse<List<User>> result) {
                super.onSuccess(result);
                if (result.getContent() != null) {
                    try {
                        DbHelper.getDb().save(result.getContent());
                    } catch (DbException e) {
                        e.printStackTrace();
                        syncFailed = true;
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                syncFailed = true;
            }

            @Override
            public void onFinished() {
                super.onFinished();
                Log.d("init", "getUsersSG3 end");
                getWpUnit4Apps();
            }
        });
    }

    /**
     * Replaces every WpUnit4App row with the server list. The delete runs first, so a save that
     * throws leaves the table empty and marks the sync as failed.
     */
    private void getWpUnit4Apps() {
        Log.d("init", "getWpUnit4Apps start");
        XUtil.Get("http://203.0.113.10/tree/wpunit4apps", null, new SmartCallBack<List<WpUnit4App>>() {

            @Override
            public void onSuccess(List<WpUnit4App> result) {
                super.onSuccess(result);
                try {
                    DbHelper.getDb().delete(WpUnit4App.class);
                    DbHelper.getDb().save(result);
                } catch (DbException ex) {
                    ex.printStackTrace();
                    syncFailed = true;
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                syncFailed = true;
            }

            @Override
            public void onFinished() {
                super.onFinished();
                Log.d("init", "getWpUnit4Apps end");
                getTreetypes();
            }
        });
    }

    /**
     * Replaces every TreeType row in the same delete-then-save way, so a failed save leaves the
     * table empty.
     */
    private void getTreetypes() {
        Log.d("init", "getTreetypes start");
        XUtil.Get("http://203.0.113.10/tree/treetypes", null, new SmartCallBack<List<TreeType>>() {

            @Override
            public void onSuccess(List<TreeType> result) {
                super.onSuccess(result);
                try {
                    DbHelper.getDb().delete(TreeType.class);
                    DbHelper.getDb().save(result);
                } catch (DbException e) {
                    e.printStackTrace();
                    syncFailed = true;
                }
                Log.e("result", result.toString());
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                syncFailed = true;
            }

            @Override
            public void onFinished() {
                super.onFinished();
                Log.d("init", "getTreetypes end");
                getScoreStandard();
            }
        });
    }

    /**
     * Replaces every ScoreStandard row in the same delete-then-save way.
     */
    private void getScoreStandard() {
        Log.d("init", "getScoreStandard start");
        XUtil.Get("http://203.0.113.10/tree/scorestandards", null, new SmartCallBack<List<ScoreStandard>>() {

            @Override
            public void onSuccess(List<ScoreStandard> result) {
                super.onSuccess(result);
                try {
                    DbHelper.getDb().delete(ScoreStandard.class);
                    DbHelper.getDb().save(result);
                } catch (DbException e) {
                    e.printStackTrace();
                    syncFailed = true;
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                syncFailed = true;
            }

            @Override
            public void onFinished() {
                super.onFinished();
                Log.d("init", "getScoreStandard end");
                getCheckConfig();
            }
        });
    }

    /**
     * Last step of the chain. It replaces every CheckConfig row, then ends the sync.
     */
    private void getCheckConfig() {
        Log.d("init", "getCheckConfig start");
        XUtil.Get("http://203.0.113.10/system/checkconfigs", null, new SmartCallBack<List<CheckConfig>>() {

            @Override
            public void onSuccess(List<CheckConfig> result) {
                super.onSuccess(result);
                try {
                    DbHelper.getDb().delete(CheckConfig.class);
                    DbHelper.getDb().save(result);
                } catch (DbException e) {
                    e.printStackTrace();
                    syncFailed = true;
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                syncFailed = true;
            }

            @Override
            public void onFinished() {
                super.onFinished();
                Log.d("init", "getCheckConfig end");
                // Only a chain in which no step failed stamps LASTUPDATE. Otherwise the old stamp
                // stays, and the next start more than a week after it runs the whole sync again.
                if (!syncFailed) {
                    AppSetting.getAppSetting(MainMenuActivity.this).LASTUPDATE.set(new Date().getTime());
                }
                // The progress dialog shown in onCreate is closed here because this is the final
                // step and onFinished runs on success and error alike.
                dialogHelper.closeProgressDialog();
            }
        });
    }


    /**
     * Request codes link each permission request to its AfterPermissionGranted method and to the
     * requestCode checks in the callbacks below.
     */
    private static final int RESULT_CODE = 100;
    private static final int RC_LOCATION_CONTACTS_PERM = 124;
    private static final int RC_READ_PHONE_STATE = 127;
    private static final int RC_SETTINGS_SCREEN = 125;

    /**
     * Fine location is checked first, and once it is held the chain moves on to phone state. When
     * it is missing it is requested, and both the granted and the denied callback then call
     * readPhoneStateTask, so phone state is asked for whatever the location answer was.
     */
    @AfterPermissionGranted(RC_LOCATION_CONTACTS_PERM)
    public void locationAndContactsTask() {
        String[] perms = {Manifest.permission.ACCESS_FINE_LOCATION};
        if (EasyPermissions.hasPermissions(this, perms)) {
            readPhoneStateTask();
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, getString(R.string.rationale_location_contacts),
                    RC_LOCATION_CONTACTS_PERM, perms);
        }
    }

    /**
     * Requests phone state only when it is missing. When it is already held, nothing more happens
     * and the permission chain ends.
     */
    @AfterPermissionGranted(RC_READ_PHONE_STATE)
    public void readPhoneStateTask() {
        String[] perms = {Manifest.permission.READ_PHONE_STATE};
        if (!EasyPermissions.hasPermissions(this, perms)) {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, getString(R.string.rationale_read_phone_state),
                    RC_READ_PHONE_STATE, perms);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // After the base handling, EasyPermissions uses the results to call onPermissionsGranted
        // or onPermissionsDenied and the AfterPermissionGranted method for that request code.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Some permissions have been granted
        if (requestCode == RC_LOCATION_CONTACTS_PERM) {
            readPhoneStateTask();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Some permissions have been denied
        if (requestCode == RC_LOCATION_CONTACTS_PERM) {
            readPhoneStateTask();
        }
    }

    //双击退出函数
    private long firstTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back key-down always returns true here, so the default back handling never runs.
        // Leaving the app is handled in onKeyUp.
        boolean isKill = true;
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Tab 0 does nothing on key-down, and tab 1 only shows a hint. Tabs 2 to 4 rebuild the
            // pager adapter from the same fragment list and select tab 0, which returns the user
            // to the home tab.
            switch (mTabbar.getSelectPosition()) {
                case 0:
                    break;
                case 1:
                    Toast.makeText(MainMenuActivity.this, "请在上方导航栏进行返回操作", Toast.LENGTH_SHORT).show();
                    break;
                case 2:
                case 3:
                case 4:
                    mPager.setAdapter(new MainFragmentPagerAdapter(getSupportFragmentManager(), list));
                    //关联
                    mTabbar.setContainer(mPager);
                    mTabbar.setDismissListener(this);
                    mTabbar.setSelectTab(0);
                    mTabbar.setTabListener(this);
                    mTabbar.setUseScrollAnimate(true);
                    break;
            }

        } else {
            isKill = super.onKeyDown(keyCode, event);
        }
        return isKill;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean isKill = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // firstTime starts at 0, so the first back press always shows the hint and stores
                // its time. For example, a second press 1500 ms later is within 2000 ms and calls
                // System.exit(0), while a press 2500 ms later shows the hint again and starts a
                // new window.
                long secondTime = System.currentTimeMillis();
                if (secondTime - firstTime > 2000) {//如果两次按键时间间隔大于2秒，则不退出
                    Toast.makeText(MainMenuActivity.this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                    firstTime = secondTime;//更新firstTime
                    isKill = true;
                } else {//两次按键小于2秒时，退出应用
                    System.exit(0);
                }
                break;
            default:
                isKill = super.onKeyUp(keyCode, event);
                break;
        }
        return isKill;
    }
}
