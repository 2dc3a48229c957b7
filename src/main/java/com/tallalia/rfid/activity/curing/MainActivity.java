/*
 * Runs the home screen: a two-column grid menu that opens the task list or the user center, a
 * header filled from the stored user name, role name and role-based icon, and a button that opens
 * the settings screen. On creation it chains camera, location and storage permission requests,
 * checks for app updates, and a second later fetches the appcloses times and, when the last
 * complete refresh is over a week old, reloads tree types and units into the local database behind
 * a progress dialog. Each resume re-queries a number for the saved Bluetooth address. Results are
 * kept in AppSetting values and DbHelper tables.
 */
package com.tallalia.rfid.activity.curing;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.tallalia.rfid.R;
import com.tallalia.rfid.activity.Base.BaseActivity;
import com.tallalia.rfid.activity.SettingActivity;
import com.tallalia.rfid.adpter.MainMenuAdapter;
import com.tallalia.rfid.adpter.MenuPagerAdapter;
import com.tallalia.rfid.model.Appcloses;
import com.tallalia.rfid.model.Menu;
import com.tallalia.rfid.model.SmartCallBack;
import com.tallalia.rfid.model.TreeType;
import com.tallalia.rfid.model.WpUnit4App;
import com.tallalia.rfid.utils.AppSetting;
import com.tallalia.rfid.utils.DbHelper;
import com.tallalia.rfid.utils.XUtil;
import com.tallalia.rfid.view.DialogHelper;
import com.tallalia.rfid.view.MenuOnPageChangeListener;

import ezy.boost.update.UpdateManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.ex.DbException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

@ContentView(R.layout.activity_main_no_news)
public class MainActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {
    @ViewInject(R.id.gv_menus)
    GridView mMenus;
    /**
     * String resource ids, index-aligned with icos; initViews stores each id as the menu title,
     * and doAction later switches on that same id to pick the screen.
     */
    private int[] titles = {
            R.string.menu_rcyh,//日常养护
            R.string.menu_grzx
    };
    private int[] icos = {
            R.mipmap.menu_rcyh,//日常养护
            R.mipmap.menu_grzx
    };
    /**
     * Read by index alongside titles; an item whose flag is false is still drawn, but the click
     * listener ignores it.
     */
    private boolean[] shows = {true, true, true};
    private MenuOnPageChangeListener pageChangeListener;
    private MenuPagerAdapter adapter;
    @ViewInject(R.id.tv_name)
    TextView tv_name;
    @ViewInject(R.id.tv_duty)
    TextView tv_duty;
    @ViewInject(R.id.iv_cv_img_activity)
    ImageView iv_cv_img_activity;
    private DialogHelper dialogHelper;
    private Dialog dlgNurserySelect;
    /**
     * Set true only after getTreetypes replaces the cached TreeType rows without a database error,
     * and never cleared; getWpUnit4Apps reads it so LASTUPDATE is stamped only when both tables
     * were rewritten.
     */
    private boolean treeTypesLoaded;


    private static final int RC_CAMERA_PERM = 123;
    private static final int RC_LOCATION_CONTACTS_PERM = 124;
    private static final int RC_SETTINGS_SCREEN = 125;
    private static final int RC_EXTERNAL_STORAGE = 126;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        cameraTask();

        tv_name.setText(AppSetting.getAppSetting(this).USER_NAME.get());
        tv_duty.setText(AppSetting.getAppSetting(this).ROLE_NAME.get());

        AppSetting.getAppSetting(this);
        // Role ids 0 to 3 choose a person icon; any other id leaves the ImageView with whatever
        // image the layout gives it.
        switch (AppSetting.ROLE_ID()) {
            case 0:
                iv_cv_img_activity.setImageResource(R.mipmap.icon_person_0);
                break;
            case 1:
                iv_cv_img_activity.setImageResource(R.mipmap.icon_person_1);
                break;
            case 2:
                iv_cv_img_activity.setImageResource(R.mipmap.icon_person_2);
                break;
            case 3:
                iv_cv_img_activity.setImageResource(R.mipmap.icon_person_3);
                break;
        }
        // Disabling the Wi-Fi-only flag lets the update check run on any connection.
        UpdateManager.create(this).setWifiOnly(false).check();

        dialogHelper = new DialogHelper(this);

        // A Handler made in onCreate posts to the main thread, so the runnable's dialog and
        // network calls start one second after creation on the UI thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                // refresh the cached tree data once a week
                if (new Date().getTime() - AppSetting.getAppSetting(MainActivity.this).LASTUPDATE.get() > 1000 * 60 * 60 * 24 * 7) {
                    // The limit is 1000*60*60*24*7 = 604,800,000 ms, which fits in an int; a stamp
                    // eight days old differs by 691,200,000 ms and triggers the reload, while the
                    // appcloses fetch and permission chain below run in every case.
                    dialogHelper.showProgressDialog("正在初始化数据...", false, 14);
                    getTreetypes();

                }
                getAppcloses();
                cameraTask();
            }
        }, 1000);


    }

    private void initX360() {

        // Runs only when a Bluetooth address has been saved, and on every resume, so the stored
        // count follows the current address and name.
        if (AppSetting.getAppSetting(MainActivity.this).BLUETOOL_ADD.get().length() > 0) {
            Map<String, String> maps = new HashMap();
            maps.put("sxm", AppSetting.getAppSetting(MainActivity.this).BLUETOOL_ADD.get());
            maps.put("section", AppSetting.getAppSetting(MainActivity.this).BLUETOOL_NAME.get());
            XUtil.Get("http://203.0.113.10/tree/treere", maps, new SmartCallBack<String>() {
                @Override
                public void onFinished() {
                    super.onFinished();
                }

                @Override
                public void onSuccess(String result) {
                    super.onSuccess(result);
                    // The body must be a plain decimal integer for parseInt; a null or empty body
                    // stores -1 instead.
                    if (result != null && result.length() > 0)
                        AppSetting.getAppSetting(MainActivity.this).BLUETOOL_ADD_BBC.set(Integer.parseInt(result));
                    else
                        AppSetting.getAppSetting(MainActivity.this).BLUETOOL_ADD_BBC.set(-1);

                    Log.e("result", String.valueOf(result));
                }
            });
        }

    }


    /**
     * 初始化
     */
    public void initViews() {
        // Builds one Menu per titles entry, reading icos and shows at the same index.
        List<Menu> menus = new ArrayList<Menu>();

        Menu item;
        for (int i = 0; i < titles.length; i++) {
            item = new Menu();
            item.setTitle((titles[i]));
            item.setIco(icos[i]);
            item.setShow(shows[i]);
            menus.add(item);
        }

        // The adapter receives the Menu list, and the click listener below reads items back from
        // it by position.
        mMenus.setAdapter(new MainMenuAdapter(this, menus));
        mMenus.setNumColumns(2);
        mMenus.setOnItemClickListener(listener);

    }

    private void getAppcloses() {
        XUtil.Get("http://203.0.113.10/system/appcloses", null, new SmartCallBack<List<Appcloses>>() {
            @Override
            public void onFinished() {
                super.onFinished();
            }

            @Override
            public void onSuccess(List<Appcloses> result) {
                super.onSuccess(result);
                // Only the first element's times are saved; an empty list leaves the previously
                // stored STARTTIME and ENDTIME unchanged.
                if (result.size() > 0) {
                    AppSetting.getAppSetting(MainActivity.this).STARTTIME.set(result.get(0).getStartTime());
                    AppSetting.getAppSetting(MainActivity.this).ENDTIME.set(result.get(0).getEndTime());
                }

                Log.e("result", result.toString());
            }
        });
    }

    AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The adapter comes from the clicked AdapterView itself, so the handler works on
            // whatever adapter the grid holds at click time.
            MainMenuAdapter adapter = (MainMenuAdapter) parent.getAdapter();
            adapter.notifyDataSetChanged(-1);
            if (adapter.getItem(position) != null) {
                // Dispatch happens only for items whose show flag is true; the title passed on is
                // the string resource id, not text.
                if (adapter != null && adapter.getItem(position) != null && ((Menu) adapter.getItem(position)).getShow())
                    doAction(((Menu) adapter.getItem(position)).getTitle());
            }
        }
    };

    /**
     * rid is a string resource id from the menu; ids with no case are ignored.
     */
    private void doAction(int rid) {
        switch (rid) {

            case R.string.menu_rcyh:
                //日常养护
                Intent intent = new Intent(this, TaskListActivity.class);
                startActivity(intent);
                break;

            case R.string.menu_grzx:
                //个人中心
                Intent intent2 = new Intent(this, UserCenterActivity.class);
                // Uses request code 1004, the same code onReadRQ uses when opening the settings
                // screen.
                startActivityForResult(intent2, 1004);
                break;

            default:
                break;
        }
    }


    /**
     * First link of the permission chain: with camera access it moves straight to the location
     * check, otherwise it asks and the callbacks resume the chain.
     */
    @Override
    @AfterPermissionGranted(RC_CAMERA_PERM)
    public void cameraTask() {
        if (EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA)) {
            // Have permission, do the thing!
            locationAndContactsTask();
        } else {
            // Request one permission
            EasyPermissions.requestPermissions(this, getString(R.string.rationale_camera),
                    RC_CAMERA_PERM, Manifest.permission.CAMERA);
        }
    }

    /**
     * Last link of the chain; it only requests storage access when missing and starts nothing
     * further.
     */
    @Override
    @AfterPermissionGranted(RC_EXTERNAL_STORAGE)
    public void externalstorageTask() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

        if (!EasyPermissions.hasPermissions(this, perms)) {
            // Request one permission
            EasyPermissions.requestPermissions(this, getString(R.string.rationale_exstore_contacts),
                    RC_EXTERNAL_STORAGE, perms);
        }


    }

    /**
     * Middle link: with fine location it moves on to the storage check, otherwise it requests it.
     */
    @AfterPermissionGranted(RC_LOCATION_CONTACTS_PERM)
    public void locationAndContactsTask() {
        String[] perms = {Manifest.permission.ACCESS_FINE_LOCATION};
        if (EasyPermissions.hasPermissions(this, perms)) {
            // Already have permission, do the thing!
            externalstorageTask();
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, getString(R.string.rationale_location_contacts),
                    RC_LOCATION_CONTACTS_PERM, perms);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the raw result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied on this activity and runs the matching annotated method once
        // everything is granted.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Advances the chain after a grant: camera leads to location, location leads to storage.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Some permissions have been granted
        if (requestCode == RC_CAMERA_PERM) {
            locationAndContactsTask();
        } else if (requestCode == RC_LOCATION_CONTACTS_PERM) {
            externalstorageTask();
        }
    }

    /**
     * A denial advances the chain just as a grant does, so each later permission is still asked
     * for.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Some permissions have been denied
        if (requestCode == RC_CAMERA_PERM) {
            locationAndContactsTask();
        } else if (requestCode == RC_LOCATION_CONTACTS_PERM) {
            externalstorageTask();
        }
    }

    private final static int RESULT_CODE = 100;

    @Event(value = R.id.innerScanQR, type = View.OnClickListener.class)
    private void onReadRQ(View view) {
        Intent intent = new Intent(MainActivity.this, SettingActivity.class);
        // Opens the settings screen with request code 1004.
        startActivityForResult(intent, 1004);

    }


    /**
     * Starts the weekly refresh; the unit download is chained from the completion hook, so the two
     * requests run one after the other.
     */
    private void getTreetypes() {
        XUtil.Get("http://203.0.113.10/tree/treetypes", null, new SmartCallBack<List<TreeType>>() {
            @Override
            public void onFinished() {
                super.onFinished();
                // Called from onFinished rather than onSuccess, so the unit list is requested
                // after the tree-type request completes.
                getWpUnit4Apps();
            }

            @Override
            public void onSuccess(List<TreeType> result) {
                super.onSuccess(result);
                try {
                    // All existing TreeType rows are removed before the new list is saved, so the
                    // table holds only the latest server list.
                    DbHelper.getDb().delete(TreeType.class);
                    DbHelper.getDb().saveOrUpdate(result);
                    // Reached only if both the delete and the save finished without a DbException.
                    treeTypesLoaded = true;
                } catch (DbException e) {
                    e.printStackTrace();
                }


                Log.e("result", result.toString());
            }
        });
    }


    /**
     * Second step of the refresh; its completion hook closes the progress dialog opened before
     * getTreetypes.
     */
    private void getWpUnit4Apps() {
        Log.d("init", "getWpUnit4Apps start");
        XUtil.Get("http://203.0.113.10/tree/wpunit4apps", null, new SmartCallBack<List<WpUnit4App>>() {
            @Override
            public void onFinished() {
                super.onFinished();
                Log.d("init", "getWpUnit4Apps end");
                // LASTUPDATE is written in onSuccess only when both requests succeeded, so a
                // failed refresh is retried at the next launch.
                dialogHelper.closeProgressDialog();
            }

            @Override
            public void onSuccess(List<WpUnit4App> result) {
                super.onSuccess(result);
                try {
                    // Clears the table, then saves units one at a time so a failing row is logged
                    // and skipped without losing the rest.
                    DbHelper.getDb().delete(WpUnit4App.class);
                    for (WpUnit4App u : result) {
                        try {
                            DbHelper.getDb().saveOrUpdate(u);
                        } catch (DbException e) {
                            e.printStackTrace();
                        }
                    }
                    // LASTUPDATE is stamped only when tree types were stored too, so an incomplete
                    // refresh keeps the old stamp.
                    if (treeTypesLoaded)
                        AppSetting.getAppSetting(MainActivity.this).LASTUPDATE.set(new Date().getTime());

                } catch (DbException ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    /**
     * initX360 runs here rather than in onCreate, so it repeats every time this screen comes back
     * to the foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
        initX360();
    }
}
