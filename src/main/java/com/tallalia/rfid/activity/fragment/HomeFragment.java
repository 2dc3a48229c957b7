/*
 * Builds a home screen with a role-dependent grid of feature shortcuts, a header with the stored
 * organisation and role names, short notice and news lists, and a horizontal strip of project
 * image categories. onCreate reads the stored role ID and duty and fills three parallel arrays of
 * title strings, icons and visibility flags. appandChild turns those arrays into Menu items for
 * the grid, wires the click listeners and starts three network loads. A grid tap goes to doAction,
 * which switches on the tapped item's title resource ID, so each title string also serves as the
 * key for the screen it opens. The loaded data lives in list fields shared with the adapters and
 * click listeners, and onActivityResult reloads the project strip on request code 1000 and
 * otherwise handles a QR scan result.
 */
package com.tallalia.rfid.activity.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.tallalia.rfid.R;
import com.tallalia.rfid.SectionActivity;
import com.tallalia.rfid.activity.CheckListActivity;
import com.tallalia.rfid.activity.H5Activity;
import com.tallalia.rfid.activity.IncivilizationActivity;
import com.tallalia.rfid.activity.MipCaptureActivity;
import com.tallalia.rfid.activity.MonitorDeleteActivity;
import com.tallalia.rfid.activity.NewDetailActivity;
import com.tallalia.rfid.activity.NewListActivity;
import com.tallalia.rfid.activity.NoticeListActivity;
import com.tallalia.rfid.activity.NurserySearchActivity;
import com.tallalia.rfid.activity.ProjectShadowActivity;
import com.tallalia.rfid.activity.QualityActivity;
import com.tallalia.rfid.activity.QualityInspectActivity;
import com.tallalia.rfid.activity.RTKInfoSerialActivity;
import com.tallalia.rfid.activity.ScoreActivity;
import com.tallalia.rfid.activity.SettingActivity;
import com.tallalia.rfid.activity.TreeClsssActivity;
import com.tallalia.rfid.activity.TreeLocationActivity;
import com.tallalia.rfid.activity.TreeMasterActivity;
import com.tallalia.rfid.activity.TreeMasterViewActivity;
import com.tallalia.rfid.activity.TreeMeasureActivity;
import com.tallalia.rfid.activity.TreeMonitorOtherActivity;
import com.tallalia.rfid.activity.UnSafeActivity;
import com.tallalia.rfid.activity.UserCheckActivity;
import com.tallalia.rfid.activity.acceptance.activity.AcceptanceChooseActivity;
import com.tallalia.rfid.activity.acceptance.activity.AllAcceptanceActivity;
import com.tallalia.rfid.activity.curing.FeedbackActivity;
import com.tallalia.rfid.activity.curing.FeedbackSGActivity;
import com.tallalia.rfid.activity.curing.RemarkListActivity;
import com.tallalia.rfid.activity.death.TreeDealthActivity;
import com.tallalia.rfid.activity.examine.activity.NurseryExamineActivity;
import com.tallalia.rfid.activity.existforest.activity.ExistForestActivity;
import com.tallalia.rfid.activity.label.activity.LabelChooseActivity;
import com.tallalia.rfid.adpter.MainMenuAdapter;
import com.tallalia.rfid.adpter.NewAdapter;
import com.tallalia.rfid.adpter.NoticeAdapter;
import com.tallalia.rfid.adpter.ProjectAdapter;
import com.tallalia.rfid.model.Base;
import com.tallalia.rfid.model.JsonResponse;
import com.tallalia.rfid.model.Menu;
import com.tallalia.rfid.model.New;
import com.tallalia.rfid.model.Notice;
import com.tallalia.rfid.model.ProjectShadow;
import com.tallalia.rfid.model.SmartCallBack;
import com.tallalia.rfid.utils.AppSetting;
import com.tallalia.rfid.utils.StringUtil;
import com.tallalia.rfid.utils.XUtil;
import com.tallalia.rfid.view.HorizontalListView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_home)
public class HomeFragment extends BaseFragment {


    /**
     * The fragment takes no arguments; all of its setup comes from the AppSetting values read in
     * onCreate and appandChild.
     */
    public static HomeFragment newInstance() {
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        return fragment;
    }

    /**
     * Parallel arrays: entry i of titles, icos and shows together describe grid item i. The length
     * of titles sets the item count, so icos and shows must be at least as long, and any extra
     * trailing entries in them are ignored. All three stay null for roles that onCreate does not
     * list.
     */
    private int[] titles;
    private int[] icos;
    private boolean[] shows;
    @ViewInject(R.id.gv_menus)
    GridView mMenus;

    @ViewInject(R.id.tv_name)
    TextView tv_name;

    @ViewInject(R.id.tv_duty)
    TextView tv_duty;

    @ViewInject(R.id.lv_news)
    ListView lv_news;
    @ViewInject(R.id.lv_notices)
    ListView lv_notices;
    @ViewInject(R.id.lv_proojects)
    HorizontalListView lv_proojects;

    /**
     * These lists are shared with their adapters and click listeners, and the network callbacks
     * clear and refill these same instances in place, so the adapters never have to be rebuilt.
     * mBases is declared as ArrayList rather than List so it can be passed to an Intent.putExtra
     * overload.
     */
    private List<Notice> mNotices = new ArrayList<>();
    private List<New> mNews = new ArrayList<>();
    private ArrayList<Base> mBases = new ArrayList<>();

    private NoticeAdapter noticeAdapter;
    private NewAdapter newAdapter;
    private ProjectAdapter projectAdapter;

    /**
     * The avatar image is chosen by role in appandChild, and tapping it opens
     * TreeMasterViewActivity through onScan.
     */
    @ViewInject(R.id.iv_cv_img_activity)
    ImageView iv_cv_img_activity;
    @ViewInject(R.id.rl_newHead)
    RelativeLayout rl_newHead;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // menu entries depend on the user's role and duty
        switch (AppSetting.getAppSetting(getActivity()).ROLE_ID.get()) {
            case 1:
            case 8:
            case 10:
            case 15:
            case 61:
            case 67:
                // The duty has to match this string exactly here, while the next role group only
                // checks whether the duty contains a substring. DUTY must be non-null, or equals
                // throws. The exact-match branch adds the zlqx and szhys entries that the else
                // branch lacks.
                if (AppSetting.getAppSetting(getContext()).DUTY.get().equals("施工整改人")) {
                    titles = new int[]{R.string.menu_jccj, R.string.menu_cpxx, R.string.menu_mmdw, R.string.menu_xccl,
                            R.string.menu_zlpf, R.string.menu_zlqx, R.string.menu_bwmsg, R.string.menu_kqdk,
                            R.string.menu_bdxx, R.string.menu_xbdh, R.string.menu_spzl,R.string.menu_pxjc, R.string.menu_yhtj, R.string.menu_bpth,
                            R.string.menu_szhys, R.string.menu_mmyz};
                    icos = new int[]{R.mipmap.menu_jccc, R.mipmap.menu_cpxx, R.mipmap.menu_mmdw, R.mipmap.menu_xccl,
                            R.mipmap.menu_zlpf, R.mipmap.menu_zlqx, R.mipmap.menu_bwmsg, R.mipmap.menu_kqdk,
                            R.mipmap.menu_bdxx, R.mipmap.menu_xbdh, R.mipmap.menu_spzl, R.mipmap.menu_spzl, R.mipmap.menu_yhtj, R.mipmap.menu_scxx,
                            R.mipmap.menu_zlysl, R.mipmap.menu_mmyz};
                    shows = new boolean[]{true, true, true, true,
                            true, true, true, true, true, true, true,true, true, true, true, true, true};
                } else {
                    titles = new int[]{R.string.menu_jccj, R.string.menu_cpxx, R.string.menu_mmdw, R.string.menu_xccl,
                            R.string.menu_zlpf, R.string.menu_bwmsg, R.string.menu_kqdk, R.string.menu_bdxx,
                            R.string.menu_xbdh, R.string.menu_spzl,R.string.menu_pxjc, R.string.menu_yhtj, R.string.menu_bpth,R.string.menu_mmyz};
                    icos = new int[]{R.mipmap.menu_jccc, R.mipmap.menu_cpxx, R.mipmap.menu_mmdw, R.mipmap.menu_xccl,
                            R.mipmap.menu_zlpf, R.mipmap.menu_bwmsg, R.mipmap.menu_kqdk, R.mipmap.menu_bdxx,
                            R.mipmap.menu_xbdh, R.mipmap.menu_spzl, R.mipmap.menu_spzl, R.mipmap.menu_yhtj, R.mipmap.menu_scxx, R.mipmap.menu_mmyz};
                    shows = new boolean[]{true, true, true, true,
                            true, true, true, true, true, true,true, true ,true,true, true };
                }
                break;
            case 2:
            case 5:
            case 11:
            case 12:
            case 57:
                // Because this is contains rather than equals, any duty text that holds the
                // substring gets the list with qzth. The else branch drops qzth and adds szhys in
                // its place.
                if (AppSetting.getAppSetting(getActivity()).DUTY.get().contains("组长")) {
                    titles = new int[]{R.string.menu_jccj, R.string.menu_ccfh, R.string.menu_dbhc, R.string.menu_zlqx,
                            R.string.menu_cpxx, R.string.menu_qzth, R.string.menu_bwmsg, R.string.menu_kqdk, R.string.menu_zlpf,
                            R.string.menu_bdxx, R.string.menu_xbdh, R.string.menu_spzl, R.string.menu_pxjc, R.string.menu_yhtj, R.string.menu_mmzt};
                    icos = new int[]{R.mipmap.menu_jccc, R.mipmap.menu_ccfh, R.mipmap.menu_ccfh, R.mipmap.menu_zlqx,
                            R.mipmap.menu_cpxx, R.mipmap.menu_qzth, R.mipmap.menu_bwmsg, R.mipmap.menu_kqdk,
                            R.mipmap.menu_zlpf, R.mipmap.menu_bdxx, R.mipmap.menu_xbdh, R.mipmap.menu_spzl, R.mipmap.menu_spzl, R.mipmap.menu_yhtj, R.mipmap.menu_mmzt};
                    shows = new boolean[]{true, true, true, true,
                            true, true, true, true, true, true, true, true, true,true, true};
                } else {
                    titles = new int[]{R.string.menu_jccj, R.string.menu_ccfh, R.string.menu_dbhc, R.string.menu_zlqx,
                            R.string.menu_cpxx, R.string.menu_bwmsg, R.string.menu_kqdk, R.string.menu_zlpf,
                            R.string.menu_bdxx, R.string.menu_xbdh, R.string.menu_spzl, R.string.menu_pxjc, R.string.menu_yhtj, R.string.menu_mmzt, R.string.menu_szhys};
                    icos = new int[]{R.mipmap.menu_jccc, R.mipmap.menu_ccfh, R.mipmap.menu_ccfh, R.mipmap.menu_zlqx,
                            R.mipmap.menu_cpxx, R.mipmap.menu_bwmsg, R.mipmap.menu_kqdk, R.mipmap.menu_zlpf,
                            R.mipmap.menu_bdxx, R.mipmap.menu_xbdh, R.mipmap.menu_spzl, R.mipmap.menu_spzl, R.mipmap.menu_yhtj, R.mipmap.menu_mmzt, R.mipmap.menu_zlysl};
                    shows = new boolean[]{true, true, true, true,
                            true, true, true, true, true, true, true, true, true, true,true};
                }
                break;
            case 3:
            case 9:
                // Roles 3 and 9 share one list, and their duty is never checked.
                titles = new int[]{R.string.menu_jccj, R.string.menu_ccfh, R.string.menu_bwmsg, R.string.menu_kqdk,
                        R.string.menu_bdxx, R.string.menu_zlpf, R.string.menu_cpxx, R.string.menu_xbdh, R.string.menu_spzl, R.string.menu_pxjc, R.string.menu_yhtj, R.string.menu_mmzt, R.string.menu_bpth};
                icos = new int[]{R.mipmap.menu_jccc, R.mipmap.menu_ccfh, R.mipmap.menu_bwmsg, R.mipmap.menu_kqdk,
                        R.mipmap.menu_bdxx, R.mipmap.menu_zlpf, R.mipmap.menu_cpxx, R.mipmap.menu_xbdh, R.mipmap.menu_spzl,R.mipmap.menu_spzl,
                        R.mipmap.menu_yhtj, R.mipmap.menu_mmzt, R.mipmap.menu_scxx};
                shows = new boolean[]{true, true, true, true,
                        true, true, true, true, true, true, true, true, true};
                break;
            // Only role 13 gets the mpsh entry, which opens NurseryExamineActivity in doAction.
            case 13:
                titles = new int[]{R.string.menu_jccj, R.string.menu_ccfh, R.string.menu_bwmsg, R.string.menu_kqdk,
                        R.string.menu_bdxx, R.string.menu_zlpf, R.string.menu_cpxx, R.string.menu_xbdh, R.string.menu_spzl, R.string.menu_pxjc, R.string.menu_yhtj, R.string.menu_bpth, R.string.menu_mmzt, R.string.menu_mpsh};
                icos = new int[]{R.mipmap.menu_jccc, R.mipmap.menu_ccfh, R.mipmap.menu_bwmsg, R.mipmap.menu_kqdk,
                        R.mipmap.menu_bdxx, R.mipmap.menu_zlpf, R.mipmap.menu_cpxx, R.mipmap.menu_xbdh,
                        R.mipmap.menu_spzl, R.mipmap.menu_spzl,R.mipmap.menu_yhtj, R.mipmap.menu_scxx, R.mipmap.menu_mmzt, R.mipmap.menu_zzsh};
                shows = new boolean[]{true, true, true, true, true, true,true, true, true, true, true, true, true, true};
                break;
            // Any other role, for example 0 or 7, leaves all three arrays null. appandChild then
            // builds an empty grid, although those roles still get an avatar there.
            default:
                break;
        }
    }

    /**
     * Relies on the arrays chosen in onCreate and reads the role again, from the same
     * ROLE_ID.get() setting, to pick the avatar after starting the loads.
     */
    @Override
    public void appandChild(View view) {

        List<Menu> menus = new ArrayList<>();
        // The titles != null test in the loop condition keeps an unlisted role's null arrays from
        // throwing. icos[i] and shows[i] are read at the same index, so an icos or shows array
        // shorter than titles would throw ArrayIndexOutOfBoundsException.
        for (int i = 0; titles != null && i < titles.length; i++) {
            Menu item = new Menu();
            item.setTitle(titles[i]);
            item.setIco(icos[i]);
            item.setShow(shows[i]);
            menus.add(item);

        }
        mMenus.setAdapter(new MainMenuAdapter(getActivity(), menus));
        // With four columns, a 16-item list fills four complete rows. A 14-item list gives three
        // full rows plus a fourth row holding 2 items, leaving 2 empty cells.
        mMenus.setNumColumns(4);
        mMenus.setOnItemClickListener(listener);
        // The header text comes directly from stored settings and does not depend on any of the
        // requests started below.
        tv_name.setText(AppSetting.getAppSetting(getActivity()).ORG_NAME.get());
        tv_duty.setText(AppSetting.getAppSetting(getActivity()).ROLE_NAME.get());

        // The adapters are built over lists that are still empty, and they fill only when the
        // requests started below succeed.
        newAdapter = new NewAdapter(mNews, getLayoutInflater());
        lv_news.setAdapter(newAdapter);
        lv_news.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), NewDetailActivity.class);
                // The tapped position indexes mNews directly, which works because newAdapter is
                // built over this same list.
                intent.putExtra("New", mNews.get(position));
                startActivity(intent);
            }
        });
        noticeAdapter = new NoticeAdapter(mNotices, getLayoutInflater());
        lv_notices.setAdapter(noticeAdapter);
        lv_notices.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), NewDetailActivity.class);
                // This opens the same detail screen as a news tap. The extra key, "Notice" rather
                // than "New", is the only difference between the two launches.
                intent.putExtra("Notice", mNotices.get(position));
                startActivity(intent);
            }
        });

        projectAdapter = new ProjectAdapter(mBases, getLayoutInflater());
        lv_proojects.setAdapter(projectAdapter);
        lv_proojects.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), ProjectShadowActivity.class);
                // The whole category list and the tapped index are passed, so the project screen
                // receives every category and not just the one that was tapped.
                intent.putExtra("BASES", mBases);
                intent.putExtra("POSITION", position);
                startActivity(intent);
            }
        });

        // The three loads run asynchronously and independently of each other. They can complete in
        // any order, and each one refreshes only its own adapter.
        getNotices();
        getNews();
        getrPojectShadows();

        // Roles with no case here, such as 9, keep whatever image the view already has.
        switch (AppSetting.getAppSetting(getActivity()).ROLE_ID.get()) {
            case 0:
            case 7:
            case 65:
            case 69:
                iv_cv_img_activity.setImageResource(R.mipmap.icon_person_0);
                break;
            case 1:
            case 8:
            case 10:
            case 15:
            case 61:
            case 67:
                iv_cv_img_activity.setImageResource(R.mipmap.icon_person_1);
                break;
            case 2:
            case 5:
            case 11:
            case 12:
            case 57:
                iv_cv_img_activity.setImageResource(R.mipmap.icon_person_2);
                break;
            case 3:
            case 13:
                iv_cv_img_activity.setImageResource(R.mipmap.icon_person_3);
                break;
        }
    }



    /**
     * Items whose show flag is false are ignored, though every flag that onCreate sets is true.
     * Dispatch uses the title resource ID rather than the position, so reordering an array in
     * onCreate changes where an entry appears but not what it opens.
     */
    AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // This cast assumes the grid's adapter is the MainMenuAdapter set in appandChild.
            MainMenuAdapter adapter = (MainMenuAdapter) parent.getAdapter();
            adapter.notifyDataSetChanged(-1);
            if (adapter.getItem(position) != null && ((Menu) adapter.getItem(position)).getShow()) {
                doAction(((Menu) adapter.getItem(position)).getTitle());
            }
        }
    };

    /**
     * Maps a menu title resource ID to the screen it opens. A title with no case here does nothing
     * when tapped.
     */
    private void doAction(int rid) {
        switch (AppSetting.getAppSetting(getActivity()).ROLE_ID.get()) {
            case 1:
            case 8:
            case 10:
            case 15:
            case 61:
            case 67:
                if (AppSetting.getAppSetting(getActivity()).DUTY.get().contains("组长")) {
                }
                break;
        }
        switch (rid) {
            case R.string.menu_mpcl:

                // Opening is refused only while the current time lies strictly between STARTTIME
                // and ENDTIME, both parsed as yyyy/MM/dd HH:mm:ss. For a window from 08:00:00 to
                // 12:00:00 on one day, a tap at 10:00 shows the toast. A tap at exactly 12:00:00
                // or later opens TreeMeasureActivity, because both comparisons are strict.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                // If either stored time is empty, the tap does nothing at all: no toast and no
                // screen.
                if (AppSetting.getAppSetting(getActivity()).STARTTIME.get().length() > 0 && AppSetting.getAppSetting(getActivity()).ENDTIME.get().length() > 0) {

                    try {
                        Date now = new Date();
                        Date time_start = sdf.parse(AppSetting.getAppSetting(getActivity()).STARTTIME.get());
                        Date time_end = sdf.parse(AppSetting.getAppSetting(getActivity()).ENDTIME.get());
                        if (now.getTime() > time_start.getTime() && now.getTime() < time_end.getTime()) {
                            Toast.makeText(getActivity(), "当前时段不允许", Toast.LENGTH_LONG).show();
                        } else {
                            startActivityForResult(new Intent(getActivity(), TreeMeasureActivity.class), 1004);
                        }
                    } catch (ParseException e) {
                        // A stored time that does not match the pattern also leaves the tap
                        // without effect, apart from the logged stack trace.
                        e.printStackTrace();
                    }

                }

                break;
            case R.string.menu_jccj:
                startActivityForResult(new Intent(getActivity(), CheckListActivity.class), 1004);
                break;
            case R.string.menu_ccfh:
                startActivityForResult(new Intent(getActivity(), TreeMasterActivity.class), 1004);
                break;
            case R.string.menu_dbhc:
                Intent intent = new Intent(getActivity(), TreeMonitorOtherActivity.class);
                startActivity(intent);
                break;
            case R.string.menu_zlqx:
                startActivity(new Intent(getActivity(), QualityActivity.class));
                break;
            case R.string.menu_cpxx:
                startActivityForResult(new Intent(getActivity(), NurserySearchActivity.class),1004);
                break;
            case R.string.menu_qzth:
                // The scan result goes back to the hosting activity through IntentIntegrator; the
                // activity hands it to this fragment's onActivityResult.
                new IntentIntegrator(getActivity())
                        .setDesiredBarcodeFormats(IntentIntegrator.QR_CODE_TYPES)
                        .setCameraId(0)
                        .setBeepEnabled(true)
                        .setBarcodeImageEnabled(false)
                        .setOrientationLocked(false)
                        .setCaptureActivity(MipCaptureActivity.class)
                        .initiateScan();
                break;
            case R.string.menu_bwmsg:
                startActivity(new Intent(getActivity(), IncivilizationActivity.class));
                break;
            case R.string.menu_kqdk:
                startActivityForResult(new Intent(getActivity(), UserCheckActivity.class), 1004);
                break;
            case R.string.menu_zlpf:
                startActivity(new Intent(getActivity(), ScoreActivity.class));
                break;
            case R.string.menu_bdxx:
                startActivityForResult(new Intent(getActivity(), SectionActivity.class), 1004);
                break;
            case R.string.menu_xbdh:
                // 导航
                Intent intent2 = new Intent(getActivity(), H5Activity.class);
                // Role IDs other than 1, 2 and 3 get no url extra, so H5Activity is started with
                // only the title. The role query parameter is the only difference between the
                // three pages.
                intent2.putExtra("title", getResources().getString(R.string.menu_xbdh));
                if (AppSetting.getAppSetting(getActivity()).ROLE_ID()==3) {
                    intent2.putExtra("url", "file:///android_asset/html/navigation.html?role=yz");
                }else if (AppSetting.getAppSetting(getActivity()).ROLE_ID()==1) {
                    intent2.putExtra("url", "file:///android_asset/html/navigation.html?role=sg");
                }else if (AppSetting.getAppSetting(getActivity()).ROLE_ID()==2) {
                    intent2.putExtra("url", "file:///android_asset/html/navigation.html?role=jl");
                }
                startActivity(intent2);
                break;
            case R.string.menu_mmyz:
                Intent intent1 = new Intent(getActivity(), TreeClsssActivity.class);
                // Opens the same TreeClsssActivity as the xccl entry, but without waiting for a
                // result and with these two extras marking where the launch came from.
                intent1.putExtra("GETVALUE_NO_TREETYPE", true);
                intent1.putExtra("FROM", "MOVE");
                startActivity(intent1);

                break;
            case R.string.menu_sjfx:
                Intent intent3 = new Intent(getActivity(), H5Activity.class);
                intent3.putExtra("title", getResources().getString(R.string.menu_sjfx));
                intent3.putExtra("url", "file:///android_asset/index.html");
                startActivity(intent3);

                break;
            case R.string.menu_xccl:
                startActivityForResult(new Intent(getActivity(), TreeClsssActivity.class),1004);

                break;
            case R.string.menu_pxjc:
                Intent intentPx = new Intent(getActivity(), H5Activity.class);
                // The pxjc entry reuses the spzl title and differs from spzl only in the page it
                // loads, index2.html instead of index.html.
                intentPx.putExtra("orientation", 1);
                intentPx.putExtra("title", getResources().getString(R.string.menu_spzl));
                intentPx.putExtra("url", "file:///android_asset/hivideo/index2.html?istop=1");
                startActivity(intentPx);
                break;
            case R.string.menu_spzl:

                Intent intentSpzl = new Intent(getActivity(), H5Activity.class);
                intentSpzl.putExtra("orientation", 1);
                intentSpzl.putExtra("title", getResources().getString(R.string.menu_spzl));
                intentSpzl.putExtra("url", "file:///android_asset/hivideo/index.html?istop=1");
                startActivity(intentSpzl);
                break;

            case R.string.menu_aqyh:
                startActivity(new Intent(getActivity(), UnSafeActivity.class));
                break;
            case R.string.menu_ycgd:
                AppSetting.getAppSetting(getActivity()).ROLE_ID();
                break;
            case R.string.menu_mmdw:
                Intent intentLocation = new Intent(getActivity(), TreeLocationActivity.class);
                startActivity(intentLocation);
                break;
            case R.string.menu_ckgd:
                AppSetting.getAppSetting(getActivity()).ROLE_ID();
                break;
            case R.string.menu_xtsz:
                startActivityForResult(new Intent(getActivity(), SettingActivity.class),1004);
                break;
            case R.string.menu_mmzt:
                Intent intentTreeDeath = new Intent(getActivity(), TreeDealthActivity.class);
                startActivity(intentTreeDeath);

                break;
            case R.string.menu_bpth:
                Intent intentCuring = new Intent(getActivity(), LabelChooseActivity.class);
                startActivity(intentCuring);

                break;
            case R.string.menu_yhfk:
                Intent intentCuring2 = new Intent(getActivity(), RemarkListActivity.class);
                startActivity(intentCuring2);

                break;
            case R.string.menu_yhtj:
                // Only roles 1, 2 and 3 open a screen, with 2 and 3 sharing FeedbackActivity. Any
                // other role ID makes the tap do nothing.
                switch (AppSetting.getAppSetting(getActivity()).ROLE_ID()) {
                    case 1:
                        startActivity(new Intent(getActivity(), FeedbackSGActivity.class));
                        break;
                    case 2:
                        startActivity(new Intent(getActivity(), FeedbackActivity.class));
                        break;
                    case 3:
                        startActivity(new Intent(getActivity(), FeedbackActivity.class));
                        break;
                }

                break;
            case R.string.menu_xxsc:
                startActivityForResult(new Intent(getActivity(), MonitorDeleteActivity.class),1004);

                break;
            case R.string.menu_mpsh:
                Intent intentExamine = new Intent(getActivity(), NurseryExamineActivity.class);
                startActivity(intentExamine);

                break;
            case R.string.menu_ysdw:
                startActivity(new Intent(getActivity(), RTKInfoSerialActivity.class));
                break;
            case R.string.menu_zlxj:
                startActivity(new Intent(getActivity(), QualityInspectActivity.class));
                break;
            case R.string.menu_szhys:
                // Role 1 also needs the exact duty string, the same test onCreate uses when it
                // adds this entry. Role 2 needs no duty check, and every other case leaves the tap
                // without effect.
                if (AppSetting.getAppSetting(getActivity()).ROLE_ID() ==1 && AppSetting.getAppSetting(getActivity()).DUTY.get().equals("施工整改人")) {
                    Intent intentAcceptanceStart = new Intent(getActivity(), AcceptanceChooseActivity.class);
                    startActivity(intentAcceptanceStart);
                } else if (AppSetting.getAppSetting(getActivity()).ROLE_ID() ==2) {
                    Intent intentAcceptanceStart = new Intent(getActivity(), AllAcceptanceActivity.class);
                    startActivity(intentAcceptanceStart);
                }
                break;
            case R.string.menu_zlys:
                Intent intentAcceptance = new Intent(getActivity(), H5Activity.class);
                intentAcceptance.putExtra("title", getResources().getString(R.string.menu_zlys));
                intentAcceptance.putExtra("url", "file:///android_asset/html/qualityAcceptance.html?istop=1");
                startActivity(intentAcceptance);
                break;
            case R.string.menu_jyl:
                startActivity(new Intent(getActivity(), ExistForestActivity.class));
                break;
        }
    }

    @Event(R.id.ll_setting)
    private void onSetting(View view) {
        // Opens the same settings screen with the same request code as the xtsz menu entry.
        startActivityForResult(new Intent(getActivity(), SettingActivity.class),1004);
    }

    @Event(R.id.iv_cv_img_activity)
    private void onScan(View view) {
        startActivity(new Intent(getActivity(), TreeMasterViewActivity.class));
    }

    @Event(R.id.tv_notice_more)
    private void onMoreNews(View view) {
        startActivity(new Intent(getActivity(), NewListActivity.class));
    }

    @Event(R.id.tv_more_notices)
    private void onMoreNotices(View view) {
        startActivity(new Intent(getActivity(), NoticeListActivity.class));
    }

    @Event(R.id.tv_project_more)
    private void onMoreProjects(View view) {
        Intent intent = new Intent(getActivity(), ProjectShadowActivity.class);
        intent.putExtra("BASES", mBases);
        // Starting this through the activity rather than the fragment means the result for 1000
        // arrives at the hosting activity's onActivityResult. The case 1000 below runs only if
        // that activity passes the result on to this fragment.
        getActivity().startActivityForResult(intent,1000);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Requests the first page with a page size of two, so the home screen lists only the first
     * notices. The full list is opened from tv_more_notices.
     */
    private void getNotices() {
        Map<String, String> maps = new HashMap<>();
        maps.put("size", "2");
        maps.put("page", "1");
        XUtil.Get("http://203.0.113.10/cms/notices", maps, new SmartCallBack<JsonResponse<List<Notice>>>() {
            @Override
            public void onSuccess(JsonResponse<List<Notice>> result) {
                super.onSuccess(result);

                   // Clearing and then calling addAll keeps the same list instance the adapter
                   // holds. result.getContent() must be non-null, or addAll throws.
                   mNotices.clear();
                    mNotices.addAll(result.getContent());
                    noticeAdapter.notifyDataSetChanged();

            }

            // A failure goes only to SmartCallBack's own handling, and the list keeps whatever it
            // showed before.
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

    private void getNews() {
        Map<String, String> maps = new HashMap<>();
        maps.put("size", "2");
        maps.put("page", "1");
        // Follows the same pattern as getNotices against the news endpoint. Note that
        // tv_notice_more opens the full news list, not the notices.
        XUtil.Get("http://203.0.113.10/cms/newss", maps, new SmartCallBack<JsonResponse<List<New>>>() {
            @Override
            public void onSuccess(JsonResponse<List<New>> result) {
                super.onSuccess(result);
                mNews.clear();
                mNews.addAll(result.getContent());
                newAdapter.notifyDataSetChanged();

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

    /**
     * Loads in two stages: this request fetches the image categories, filtered by basetype, and
     * then one follow-up request per base fetches that category's cover picture. It is called from
     * appandChild and again for request code 1000.
     */
    private void getrPojectShadows() {
        Map<String, String> maps = new HashMap<>();
        maps.put("basetype", "影像类型");
        XUtil.Get("http://203.0.113.10/system/bases", maps, new SmartCallBack<JsonResponse<List<Base>>>() {
            @Override
            public void onSuccess(JsonResponse<List<Base>> result) {
                super.onSuccess(result);


                    mBases.clear();
                    mBases.addAll(result.getContent());
                    // Sends one request per base, all in flight at once. With 5 bases this sends 5
                    // requests whose responses may return in any order, and each response
                    // refreshes the strip.
                    for (Base base : mBases) {
                        getTopPojectShadows(base);
                    }
                    // This runs before any cover request has returned, so the strip first shows
                    // the bases without their cover images.
                    projectAdapter.notifyDataSetChanged();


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

    /**
     * Asks for page 1 with size 1, which is the first project shadow of the given category, and
     * copies its pics value onto the base as its top image.
     */
    private void getTopPojectShadows(final Base base) {
        Map<String, String> maps = new HashMap<>();
        maps.put("pictype", base.getID() + "");
        maps.put("page", "1");
        maps.put("size", "1");
        XUtil.Get("http://203.0.113.10/tree/projectshadows", maps, new SmartCallBack<JsonResponse<List<ProjectShadow>>>() {
            @Override
            public void onSuccess(JsonResponse<List<ProjectShadow>> result) {
                super.onSuccess(result);
                // An empty category leaves the base's top image unchanged and skips the refresh.
                // Because the base reference is captured, a response that arrives after a reload
                // still writes to the old object, which is no longer in mBases.
                if (result.getContent().size() > 0) {
                    base.setTopImg(result.getContent().get(0).getPics());
                    projectAdapter.notifyDataSetChanged();
                }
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
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 1000, from the project list, reloads the bases and their images. A label
        // scanned for 强制退回 (IntentIntegrator's request) opens its tree on the flows tab, which
        // returns it. Results for 1004 are ignored here.
        switch (requestCode) {
            // This reload runs only if the hosting activity forwards the result of the launch in
            // onMoreProjects.
            case 1000:
                getrPojectShadows();
                break;
            default:
                // parseActivityResult returns null for any request code other than the
                // integrator's own, so results for the 1004 launches end here without opening
                // anything. A cancelled scan returns a result with null contents, which is skipped
                // as well.
                IntentResult scan = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
                if (scan != null && scan.getContents() != null)
                    startActivity(new Intent(getActivity(), TreeMasterActivity.class).putExtra("sxm", StringUtil.getUTF8(scan.getContents())).putExtra("treeback", true));
                break;
        }

    }

}
