/*
 * Home screen for the nursery role: it builds a two-entry menu grid, shows the user's name, role
 * and a role-based avatar from AppSetting, and routes taps to the user center or to tree
 * measuring. On creation it checks for app updates and runs a camera, then fine-location, then
 * storage permission chain. One second later it refreshes the tree-type and unit tables if the
 * last refresh is over seven days old, and reloads the blocked time window. Each resume re-queries
 * a server value for the stored Bluetooth address. Measuring is refused inside that window, and
 * projects not starting with P009 first pick an entry mode in a dialog.
 */
package com.tallalia.rfid.activity.nursery;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.necer.ndialog.NDialog;
import com.tallalia.rfid.R;
import com.tallalia.rfid.activity.Base.BaseActivity;
import com.tallalia.rfid.activity.SettingActivity;
import com.tallalia.rfid.activity.TreeMeasureActivity;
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

import java.text.ParseException;
import java.text.SimpleDateFormat;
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
    private static final int RC_CAMERA_PERM = 123;
    private static final int RC_EXTERNAL_STORAGE = 126;
    private static final int RC_LOCATION_CONTACTS_PERM = 124;
    private static final int RC_SETTINGS_SCREEN = 125;
    /**
     * Created in onCreate before the delayed task that shows and later closes its progress dialog.
     */
    private DialogHelper dialogHelper;
    @ViewInject(R.id.gv_menus)
    GridView mMenus;
    @ViewInject(R.id.iv_cv_img_activity)
    ImageView iv_cv_img_activity;
    @ViewInject(R.id.tv_name)
    TextView tv_name;
    @ViewInject(R.id.tv_duty)
    TextView tv_duty;
    private MenuPagerAdapter adapter;
    private MenuOnPageChangeListener pageChangeListener;

    /**
     * titles, icos and shows are parallel arrays read by the same index in initViews, so they must
     * keep the same length and order; each title id is also the value doAction switches on.
     */
    private int[] titles = new int[]{R.string.menu_mpcl, R.string.menu_grzx};

    private int[] icos = new int[]{R.mipmap.menu_mpcl, R.mipmap.menu_grzx};
    private boolean[] shows = new boolean[]{true, true};
    /**
     * Runs the tapped entry's action only when the item exists and is marked shown; the Menu's
     * title string id is what gets passed to doAction.
     */
    AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            MainMenuAdapter adapter = (MainMenuAdapter) parent.getAdapter();
            adapter.notifyDataSetChanged(-1);
            if (adapter.getItem(position) != null && ((Menu) adapter.getItem(position)).getShow())
                doAction(((Menu) adapter.getItem(position)).getTitle());
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Called on every resume, so the server value for the stored Bluetooth address is fetched
        // again each time the screen comes back to the front.
        initX360();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        // Starts the permission chain; the delayed task below starts it a second time.
        cameraTask(); //检测权限

        tv_name.setText(AppSetting.getAppSetting(this).FULL_NAME.get());
        tv_duty.setText(AppSetting.getAppSetting(this).ROLE_NAME.get());

        // Any ROLE_ID outside 0 to 3 matches no case and leaves the layout's default image.
        switch (AppSetting.getAppSetting(this).ROLE_ID()) {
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

        // The update check is allowed on any network, not only Wi-Fi.
        UpdateManager.create(this).setWifiOnly(false).check();
        dialogHelper = new DialogHelper(this);

        // The Handler is created on the main thread, so the task runs on the UI thread after 1000
        // ms and can show the progress dialog.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // 604800000 ms is 7 × 24 × 3600 × 1000, seven days: a LASTUPDATE stamped eight
                // days ago gives a larger gap and starts the refresh, while one stamped yesterday
                // skips it. The dialog opened here is closed by getWpUnit4Apps when the refresh
                // finishes.
                if (new Date().getTime() - AppSetting.getAppSetting(MainActivity.this).LASTUPDATE.get() > 604800000) {
                    dialogHelper.showProgressDialog("正在初始化数据...", false, 14);
                    getTreetypes();
                }
                // The blocked window is reloaded on every launch, whether or not the table refresh
                // ran.
                getAppcloses();
                cameraTask(); //检测权限
            }
        }, 1000);

    }

    /**
     * Does nothing when no Bluetooth address is stored. Otherwise sends the address and name as
     * query parameters and stores the reply as an int in BLUETOOL_ADD_BBC, with -1 for a null or
     * empty reply; an error leaves the previous value in place.
     */
    private void initX360() {
        if (AppSetting.getAppSetting(this).BLUETOOL_ADD.get().length() > 0) {
            Map<String, String> maps = new HashMap<>();
            maps.put("sxm", "" + AppSetting.getAppSetting(this).BLUETOOL_ADD.get() + "");
            maps.put("section", AppSetting.getAppSetting(this).BLUETOOL_NAME.get());
            XUtil.Get("http://203.0.113.1/tree/treere", maps, new SmartCallBack<String>() {
                @Override
                public void onSuccess(String result) {
                    super.onSuccess(result);
                    if (result != null && result.length() > 0) {
                        AppSetting.getAppSetting(MainActivity.this).BLUETOOL_ADD_BBC.set(Integer.parseInt(result));
                    } else {
                        AppSetting.getAppSetting(MainActivity.this).BLUETOOL_ADD_BBC.set(-1);
                    }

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
     * Builds one Menu per array index and shows them in a two-column grid whose clicks go to the
     * listener field above.
     */
    public void initViews() {
        List<Menu> menus = new ArrayList<Menu>();
        for (int i = 0; i < titles.length; i++) {
            Menu item = new Menu();
            item.setTitle(titles[i]);
            item.setIco(icos[i]);
            item.setShow(shows[i]);
            menus.add(item);
        }
        mMenus.setAdapter(new MainMenuAdapter(this, menus));
        mMenus.setNumColumns(2);
        mMenus.setOnItemClickListener(listener);
    }

    /**
     * Fetches the blocked period; only the first returned entry is stored, and an empty list
     * leaves the previous STARTTIME and ENDTIME untouched.
     */
    private void getAppcloses() {
        XUtil.Get("http://203.0.113.1/system/appcloses", null, new SmartCallBack<List<Appcloses>>() {
            @Override
            public void onSuccess(List<Appcloses> result) {
                super.onSuccess(result);
                if (result.size() > 0) {
                    AppSetting.getAppSetting(MainActivity.this).STARTTIME.set(result.get(0).getStartTime());
                    AppSetting.getAppSetting(MainActivity.this).ENDTIME.set(result.get(0).getEndTime());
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

    private Dialog dlgNurserySelect;

    /**
     * rid is the string resource id stored as a menu title. Every screen opened from here uses
     * request code 1004.
     */
    private void doAction(int rid) {
        switch (rid) {
            //个人中心
            case R.string.menu_grzx:
                startActivityForResult(new Intent(this, UserCenterActivity.class), 1004);
                break;
            case R.string.menu_mpcl:
                // The pattern uses HH, the 24-hour field, so the stored start and end strings are
                // read with that field.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                // When either bound is not stored, the measure entry does nothing: no message and
                // no screen.
                if (AppSetting.getAppSetting(this).STARTTIME.get().length() > 0 && AppSetting.getAppSetting(this).ENDTIME.get().length() > 0) {
                    try {
                        Date now = new Date();
                        Date start = sdf.parse(AppSetting.getAppSetting(this).STARTTIME.get());
                        Date end = sdf.parse(AppSetting.getAppSetting(this).ENDTIME.get());
                        // Both bounds are exclusive. With start 08:00:00 and end 12:00:00 on the
                        // same day, a tap at 09:30:00 is refused, while one at exactly 12:00:00
                        // goes on.
                        if (now.getTime() > start.getTime() && now.getTime() < end.getTime()) {
                            Toast.makeText(this, "当前时段不允许", Toast.LENGTH_LONG).show();
                        } else {
                            // A project number starting with P009 goes straight to measuring with
                            // no extra; the break leaves the switch.
                            if (AppSetting.getAppSetting(this).DEFAULTUNITPROJECTNO.get().startsWith("P009")) {
                                startActivityForResult(new Intent(this, TreeMeasureActivity.class), 1004);
                                break;
                            } else {
                                // Kept in a field so the three click handlers below can dismiss
                                // it.
                                dlgNurserySelect = new Dialog(this, R.style.MyDialogStyleCenter);
                                View dlgview = LayoutInflater.from(this).inflate(R.layout.dialog_nursery_select, null);

                                // ll_ml closes the chooser and shows a warning first; measuring
                                // opens only when the warning's confirm listener reports which ==
                                // 1, and then with JINGLIN set to false.
                                LinearLayout ll_ml = dlgview.findViewById(R.id.ll_ml);
                                ll_ml.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dlgNurserySelect.dismiss();
                                        new NDialog(MainActivity.this)
                                                .setTitle("【重要提醒】")
                                                .setTitleSize(18)
                                                .setTitleCenter(false)
                                                .setMessageCenter(false)
                                                .setMessage("请务必与施工单位确认好选择输入苗龄还是苗参数,否则可能会导致由于错误输入苗龄带来的退苗影响").setMessageSize(16).setMessageColor(Color.parseColor("#ffcc0000"))
                                                .setButtonCenter(false)
                                                .setButtonSize(14)
                                                .setCancleable(true)
                                                .setOnConfirmListener(new NDialog.OnConfirmListener() {
                                                    @Override
                                                    public void onClick(int which) {
                                                        switch (which) {
                                                            case 1:
                                                                Intent intent = new Intent(MainActivity.this, TreeMeasureActivity.class);
                                                                intent.putExtra("JINGLIN", false);
                                                                startActivityForResult(intent, 1004);
                                                                break;
                                                        }
                                                    }
                                                })
                                                .create(RESULT_CODE)
                                                .show();
                                    }
                                });

                                // ll_jl opens measuring at once, without any JINGLIN extra.
                                LinearLayout ll_jl = dlgview.findViewById(R.id.ll_jl);
                                ll_jl.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dlgNurserySelect.dismiss();
                                        Intent intent = new Intent(MainActivity.this, TreeMeasureActivity.class);
                                        startActivityForResult(intent, 1004);
                                    }
                                });

                                ImageButton btn_close = dlgview.findViewById(R.id.btn_close);
                                btn_close.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dlgNurserySelect.dismiss();
                                    }
                                });

                                dlgNurserySelect.setContentView(dlgview);
                                dlgNurserySelect.show();
                            }

                        }

                    } catch (ParseException e) {
                        // An unparsable stored time is only logged, so the tap has no visible
                        // effect.
                        e.printStackTrace();
                    }
                }

                break;

        }
    }

    /**
     * Passed to NDialog.create when the entry-mode warning is built.
     */
    private static final int RESULT_CODE = 100;

    @Override
    @AfterPermissionGranted(RC_CAMERA_PERM)
    public void cameraTask() {
        if (EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA)) {
            locationAndContactsTask();
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, getString(R.string.rationale_camera),
                    RC_CAMERA_PERM, Manifest.permission.CAMERA);
        }
    }

    /**
     * Last step: asks for external storage write access only when it is missing, with no further
     * step after it.
     */
    @Override
    @AfterPermissionGranted(RC_EXTERNAL_STORAGE)
    public void externalstorageTask() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (!EasyPermissions.hasPermissions(this, perms)) {
            EasyPermissions.requestPermissions(this,
                    getString(R.string.rationale_exstore_contacts),
                    RC_EXTERNAL_STORAGE,
                    perms);
        }
    }

    /**
     * Middle step: with fine location granted it moves on to storage, otherwise it asks.
     */
    @AfterPermissionGranted(RC_LOCATION_CONTACTS_PERM)
    public void locationAndContactsTask() {
        String[] perms = {Manifest.permission.ACCESS_FINE_LOCATION};
        if (EasyPermissions.hasPermissions(this, perms)) {
            externalstorageTask();
        } else {
            EasyPermissions.requestPermissions(this,
                    getString(R.string.rationale_location_contacts),
                    RC_LOCATION_CONTACTS_PERM,
                    perms);
        }
    }

    /**
     * Hands the system result to EasyPermissions, which dispatches to the granted and denied
     * callbacks below and to the annotated method for this request code.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * A grant moves the chain to the next permission.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        if (requestCode == RC_CAMERA_PERM) {
            locationAndContactsTask();
        } else if (requestCode == RC_LOCATION_CONTACTS_PERM) {
            externalstorageTask();
        }
    }

    /**
     * A denial does not stop the chain: refusing the camera still leads to the location prompt,
     * and refusing location still leads to storage.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (requestCode == RC_CAMERA_PERM) {
            locationAndContactsTask();
        } else if (requestCode == RC_LOCATION_CONTACTS_PERM) {
            externalstorageTask();
        }
    }

    /**
     * Tapping tv_back opens the settings screen with request code 1004.
     */
    @Event(type = View.OnClickListener.class,
            value = R.id.tv_back)
    private void onReadRQ(View view) {
        startActivityForResult(new Intent(this, SettingActivity.class), 1004);
    }

    /**
     * Set by an error in either refresh request; getWpUnit4Apps reads it to decide whether to
     * stamp LASTUPDATE.
     */
    private boolean initFailed;

    /**
     * First refresh step, replacing every stored TreeType row with the server list. getWpUnit4Apps
     * is started from onFinished, so the second request follows whether this one succeeded or
     * failed.
     */
    private void getTreetypes() {
        XUtil.Get("http://203.0.113.1/tree/treetypes", null, new SmartCallBack<List<TreeType>>() {
            @Override
            public void onSuccess(List<TreeType> result) {
                super.onSuccess(result);
                try {
                    // Deleting first drops rows missing from the new list; if the delete throws,
                    // the save in the same try is skipped and the old rows stay.
                    DbHelper.getDb().delete(TreeType.class);
                    DbHelper.getDb().saveOrUpdate(result);
                } catch (DbException e) {
                    e.printStackTrace();
                }
                Log.e("result", result.toString());
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                initFailed = true;
            }

            @Override
            public void onFinished() {
                super.onFinished();
                getWpUnit4Apps();
            }
        });
    }

    /**
     * Second refresh step: clears the WpUnit4App table, then saves the server rows one at a time.
     */
    private void getWpUnit4Apps() {
        Log.d("init", "getWpUnit4Apps start");
        XUtil.Get("http://203.0.113.1/tree/wpunit4apps", null, new SmartCallBack<List<WpUnit4App>>() {
            @Override
            public void onSuccess(List<WpUnit4App> result) {
                super.onSuccess(result);
                try {
                    DbHelper.getDb().delete(WpUnit4App.class);
                    // Each row has its own try, so a row that fails to save is logged and the rest
                    // are still written.
                    for (WpUnit4App u : result) {
                        try {
                            DbHelper.getDb().saveOrUpdate(u);
                        } catch (DbException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (DbException ex) {
                    ex.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                initFailed = true;
            }

            // LASTUPDATE is stamped only when neither the tree-type nor this request failed, so a
            // failed refresh is retried on the next launch.
            @Override
            public void onFinished() {
                super.onFinished();
                Log.d("init", "getWpUnit4Apps end");
                if (!initFailed) {
                    AppSetting.getAppSetting(MainActivity.this).LASTUPDATE.set(new Date().getTime());
                }
                // Closes the dialog opened by the delayed task in onCreate, after success and
                // failure alike.
                dialogHelper.closeProgressDialog();
            }
        });
    }

}
