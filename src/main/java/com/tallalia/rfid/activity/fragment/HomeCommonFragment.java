/*
 * Builds the home screen: a menu grid chosen by the user's role, a header with organisation, role
 * name and avatar, short lists of notices and news, and a horizontal strip of image categories.
 * onCreate fills the parallel arrays titles, icos and shows, and appandChild later turns them into
 * Menu items, so onCreate has to run before appandChild. appandChild also wires the adapters to
 * the lists mNotices, mNews and mBases, then fires three HTTP requests whose callbacks refill
 * those same lists. Taps on a menu entry go through the grid listener to doAction, which opens a
 * screen based on the entry's title resource id. A result with request code 1000 reloads the image
 * categories.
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

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.google.zxing.integration.android.IntentIntegrator;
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
import com.tallalia.rfid.activity.curing.FeedbackActivity;
import com.tallalia.rfid.activity.curing.FeedbackSGActivity;
import com.tallalia.rfid.activity.curing.RemarkListActivity;
import com.tallalia.rfid.activity.death.TreeDealthActivity;
import com.tallalia.rfid.activity.examine.activity.NurseryExamineActivity;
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
import com.tallalia.rfid.model.OtherJsonList;
import com.tallalia.rfid.model.ProjectShadow;
import com.tallalia.rfid.model.SmartCallBack;
import com.tallalia.rfid.utils.AppSetting;
import com.tallalia.rfid.utils.XUtil;
import com.tallalia.rfid.view.HorizontalListView;

import java.io.Serializable;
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

@ContentView(R.layout.fragment_home_common)
public class HomeCommonFragment extends BaseFragment {

    /**
     * Menu grid whose adapter, column count and click listener are all set in appandChild from the
     * role-dependent arrays.
     */
    @ViewInject(R.id.gv_menus)
    GridView mMenus;

    @ViewInject(R.id.lv_notices)
    ListView lv_notices;

    @ViewInject(R.id.lv_news)
    ListView lv_news;

    @ViewInject(R.id.lv_parts)
    HorizontalListView lv_parts;

    /**
     * Horizontal strip of image categories, backed by mBases through ProjectAdapter.
     */
    @ViewInject(R.id.lv_proojects)
    HorizontalListView lv_proojects;

    @ViewInject(R.id.tv_name)
    TextView tv_name;

    @ViewInject(R.id.tv_duty)
    TextView tv_duty;

    @ViewInject(R.id.iv_cv_img_activity)
    ImageView iv_cv_img_activity;

    @ViewInject(R.id.convenientBanner)
    ConvenientBanner convenientBanner;//顶部广告栏控件

    @ViewInject(R.id.rl_newHead)
    RelativeLayout rl_newHead;

    private NewAdapter newAdapter;

    private NoticeAdapter noticeAdapter;

    private ProjectAdapter projectAdapter;

    /**
     * Refilled by getNotices and read by position in the notice click handler; the same object is
     * handed to NoticeAdapter.
     */
    private List<Notice> mNotices = new ArrayList<>();

    private List<New> mNews = new ArrayList<>();

    /**
     * Declared as ArrayList, not List, so putExtra resolves to the Serializable overload when the
     * list is sent under "BASES"; getTopPojectShadows also updates the Base objects inside it.
     */
    private ArrayList<Base> mBases = new ArrayList<>();

    /**
     * Returns a fragment with no arguments bundle attached.
     */
    public static HomeCommonFragment newInstance(){
        HomeCommonFragment homeFragment=new HomeCommonFragment();
        new Bundle();
        return homeFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only role ids 1 and 3 fill titles, icos and shows here. appandChild loops over these
        // arrays, so they must be filled before it runs.
        switch (AppSetting.getAppSetting(getActivity()).ROLE_ID()){
            case 1:{
                // For role 1, a stored duty equal to this specific duty name adds the menu_zlqx
                // entry between menu_zlpf and menu_aqyh, giving 17 entries; every other duty gets
                // 16.
                if(AppSetting.getAppSetting(getContext()).DUTY.get().equals("施工整改人")){
                    titles=new int[]{R.string.menu_jccj,R.string.menu_cpxx,
                            R.string.menu_mmdw,R.string.menu_xccl,R.string.menu_zlxj,R.string.menu_zlpf,R.string.menu_zlqx,
                            R.string.menu_aqyh,R.string.menu_bwmsg,R.string.menu_kqdk,R.string.menu_bdxx,R.string.menu_xbdh, R.string.menu_spzl,//12
                            R.string.menu_pxjc,R.string.menu_yhtj,R.string.menu_mmzt, R.string.menu_bpth};


                    // Icons pair with titles by index. For example, index 13 (menu_pxjc) reuses
                    // the menu_spzl icon, and menu_bpth uses the menu_scxx icon.
                    icos=new int[]{R.mipmap.menu_jccc,R.mipmap.menu_cpxx,
                            R.mipmap.menu_mmdw, R.mipmap.menu_xccl,R.mipmap.menu_zlxj,R.mipmap.menu_zlpf,R.mipmap.menu_zlqx,
                            R.mipmap.menu_aqyh,R.mipmap.menu_bwmsg,R.mipmap.menu_kqdk,R.mipmap.menu_bdxx,R.mipmap.menu_xbdh, R.mipmap.menu_spzl,
                            R.mipmap.menu_spzl,R.mipmap.menu_yhtj,R.mipmap.menu_mmzt, R.mipmap.menu_scxx};
                    // Every flag is true, so each entry passes the show check in the grid
                    // listener.
                    shows = new boolean[]{true,true, true, true, true, true, true, true, true, true,true, true, true,true, true, true, true, true};
                }else{
                    titles=new int[]{R.string.menu_jccj,R.string.menu_cpxx,
                            R.string.menu_mmdw,R.string.menu_xccl,R.string.menu_zlxj,R.string.menu_zlpf,
                            R.string.menu_aqyh,R.string.menu_bwmsg,R.string.menu_kqdk,R.string.menu_bdxx,R.string.menu_xbdh,
                            R.string.menu_spzl,R.string.menu_pxjc,R.string.menu_yhtj,R.string.menu_mmzt, R.string.menu_bpth};


                    icos=new int[]{R.mipmap.menu_jccc,R.mipmap.menu_cpxx,
                            R.mipmap.menu_mmdw, R.mipmap.menu_xccl,R.mipmap.menu_zlxj,R.mipmap.menu_zlpf,
                            R.mipmap.menu_aqyh,R.mipmap.menu_bwmsg,R.mipmap.menu_kqdk,R.mipmap.menu_bdxx,R.mipmap.menu_xbdh,
                            R.mipmap.menu_spzl,R.mipmap.menu_spzl,R.mipmap.menu_yhtj,R.mipmap.menu_mmzt, R.mipmap.menu_scxx};
                    shows = new boolean[]{true,true, true, true, true, true, true, true, true, true,true, true, true, true, true, true, true};
                }

                break;
            }
            case 3:{
                // Within role 3, a stored ROLE_ID string equal to "13" appends menu_mpsh as the
                // 17th entry; other role-3 users get 16.
                if(AppSetting.getAppSetting(getActivity()).ROLE_ID.get().equals("13")){

                    titles=new int[]{R.string.menu_jccj, R.string.menu_ccfh, R.string.menu_zlxj,R.string.menu_aqyh,
                            R.string.menu_zlqx, R.string.menu_bwmsg, R.string.menu_kqdk,R.string.menu_bdxx,
                            R.string.menu_zlpf,R.string.menu_cpxx,R.string.menu_xbdh,R.string.menu_spzl,
                            R.string.menu_pxjc, R.string.menu_yhtj,R.string.menu_mmzt, R.string.menu_bpth, R.string.menu_mpsh};


                    // The final menu_zzsh icon is paired by index with menu_mpsh.
                    icos=new int[]{R.mipmap.menu_jccc, R.mipmap.menu_ccfh, R.mipmap.menu_zlxj, R.mipmap.menu_aqyh,
                            R.mipmap.menu_zlqx, R.mipmap.menu_bwmsg, R.mipmap.menu_kqdk, R.mipmap.menu_bdxx,
                            R.mipmap.menu_zlpf, R.mipmap.menu_cpxx, R.mipmap.menu_xbdh,R.mipmap.menu_spzl,
                            R.mipmap.menu_spzl,R.mipmap.menu_yhtj,R.mipmap.menu_mmzt, R.mipmap.menu_scxx,R.mipmap.menu_zzsh};
                    shows = new boolean[]{true,true, true, true, true, true, true, true, true, true,true, true,true, true,true, true,true };
                }else{
                    titles=new int[]{R.string.menu_jccj, R.string.menu_ccfh, R.string.menu_zlxj,R.string.menu_aqyh,
                            R.string.menu_zlqx, R.string.menu_bwmsg, R.string.menu_kqdk,R.string.menu_bdxx,
                            R.string.menu_zlpf,R.string.menu_cpxx,R.string.menu_xbdh,R.string.menu_spzl,
                            R.string.menu_pxjc, R.string.menu_yhtj,R.string.menu_mmzt, R.string.menu_bpth};


                    icos=new int[]{R.mipmap.menu_jccc, R.mipmap.menu_ccfh, R.mipmap.menu_zlxj, R.mipmap.menu_aqyh,
                            R.mipmap.menu_zlqx, R.mipmap.menu_bwmsg, R.mipmap.menu_kqdk, R.mipmap.menu_bdxx,
                            R.mipmap.menu_zlpf, R.mipmap.menu_cpxx, R.mipmap.menu_xbdh,R.mipmap.menu_spzl,
                            R.mipmap.menu_spzl,R.mipmap.menu_yhtj,R.mipmap.menu_mmzt, R.mipmap.menu_scxx};
                    shows = new boolean[]{true,true, true, true, true, true, true, true, true, true,true, true,true, true,true, true };
                }




                break;
            }
        }
    }

    @Override
    public void appandChild(View view) {
        // Builds one Menu per index i from titles[i], icos[i] and shows[i]. The loop is bounded by
        // titles.length, so icos and shows must have at least that many entries.
        List<Menu> menus=new ArrayList<>();
        for(int i=0;i<titles.length;i++){
            Menu item=new Menu();
            item.setTitle(titles[i]);
            item.setIco(icos[i]);
            item.setShow(shows[i]);
            menus.add(item);
        }
        mMenus.setAdapter(new MainMenuAdapter(getActivity(),menus));
        // With four columns, 17 entries fill four rows and put one item on a fifth row.
        mMenus.setNumColumns(4);
        mMenus.setOnItemClickListener(listener);

        // Header text comes from the stored organisation name and role name.
        tv_name.setText(AppSetting.getAppSetting(getActivity()).ORG_NAME.get());
        tv_duty.setText(AppSetting.getAppSetting(getActivity()).ROLE_NAME.get());

        // Each adapter is built over the same list object that its network callback clears and
        // refills, so a later notifyDataSetChanged is enough to show new data.
        newAdapter = new NewAdapter(mNews,getLayoutInflater());
        lv_news.setAdapter(newAdapter);
        lv_news.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), NewDetailActivity.class);
                // The cast selects the Serializable overload of putExtra. News and notices open
                // the same detail screen; only the extra key differs, "New" here and "Notice"
                // below.
                intent.putExtra("New",(Serializable)mNews.get(position));
                startActivity(intent);
            }
        });
        noticeAdapter = new NoticeAdapter(mNotices,getLayoutInflater());
        lv_notices.setAdapter(noticeAdapter);
        lv_notices.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), NewDetailActivity.class);
                intent.putExtra("Notice",(Serializable)mNotices.get(position));
                startActivity(intent);
            }
        });

        projectAdapter = new ProjectAdapter(mBases,getLayoutInflater());
        lv_proojects.setAdapter(projectAdapter);
        lv_proojects.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), ProjectShadowActivity.class);
                // Sends the whole category list plus the tapped index under "POSITION".
                intent.putExtra("BASES",mBases);
                intent.putExtra("POSITION",position);
                startActivity(intent);
            }
        });


        // The three requests are independent, and each one refills only its own list and adapter
        // on success. onError only delegates, so after a failed load the list keeps its previous
        // contents, which are empty on the first load.
        getNotices();

        getNews();

        getrPojectShadows();

        // Avatar is chosen by role ids 0 to 3; any other id keeps the image set in the layout.
        switch (AppSetting.getAppSetting(getActivity()).ROLE_ID()){
            case 0:{
                iv_cv_img_activity.setImageResource(R.mipmap.icon_person_0);
                break;
            }
            case 1:{
                iv_cv_img_activity.setImageResource(R.mipmap.icon_person_1);
                break;
            }
            case 2:{
                iv_cv_img_activity.setImageResource(R.mipmap.icon_person_2);
                break;
            }
            case 3:{
                iv_cv_img_activity.setImageResource(R.mipmap.icon_person_3);
                break;
            }
        }



    }


    @Event(value = R.id.btn_setting,type = View.OnClickListener.class)
    private void onSetting(View view){
        // Request code 1004 is not handled in onActivityResult, so coming back from settings does
        // not reload anything here.
        startActivityForResult(new Intent(getActivity(),SettingActivity.class),1004);
    }

    @Event(value = R.id.iv_scan,type = View.OnClickListener.class)
    private void onScan(View view){
        // The scan icon opens TreeMasterViewActivity directly; it does not start the QR scanner
        // used by menu_qzth.
        startActivity(new Intent(getActivity(),TreeMasterViewActivity.class));
    }

    @Event(value = R.id.tv_more_news,type = View.OnClickListener.class)
    private void onMoreNews(View view){
        startActivity(new Intent(getActivity(),NewListActivity.class));
    }

    @Event(value = R.id.tv_more_notices,type = View.OnClickListener.class)
    private void onMoreNotices(View view){
        startActivity(new Intent(getActivity(),NoticeListActivity.class));
    }

    @Event(value = R.id.tv_more_projects,type = View.OnClickListener.class)
    private void onMoreProjects(View view){
        Intent intent = new Intent(getActivity(),ProjectShadowActivity.class);
        intent.putExtra("BASES",mBases);
        // Started through the host activity with code 1000, so the result arrives at the
        // activity's onActivityResult. The fragment's handler, which reloads categories for 1000,
        // sees it only if the activity passes it on.
        getActivity().startActivityForResult(intent,1000);
    }


    private int[] titles,icos;
    private boolean[] shows;
    /**
     * Grid click listener shared by all menu entries. The tapped Menu's title resource id doubles
     * as the action key for doAction.
     */
    AdapterView.OnItemClickListener listener=new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
            // Reads the adapter from the clicked parent view, so this works with whichever
            // MainMenuAdapter is set on the grid.
            MainMenuAdapter adapter=(MainMenuAdapter) arg0.getAdapter();
            adapter.notifyDataSetChanged(-1);
            // Only non-null items with the show flag set are dispatched.
            if(adapter.getItem(arg2)!=null&&((Menu)adapter.getItem(arg2)).getShow())
                doAction(((Menu)adapter.getItem(arg2)).getTitle());
        }
    };



    /**
     * Maps a menu title's string resource id to the screen it opens; an id with no matching case
     * does nothing. Switching on R.string fields compiles because they are constant in an
     * application module.
     */
    private void doAction(int rid){
        if(AppSetting.getAppSetting(getActivity()).ROLE_ID()==2){

        }else if(AppSetting.getAppSetting(getActivity()).ROLE_ID()==3){

        }else if(AppSetting.getAppSetting(getActivity()).ROLE_ID()==1&&!AppSetting.getAppSetting(getActivity()).DUTY.get().contains("组长")){
        }
        switch (rid){
            case R.string.menu_jccj:{
                // Several entries use request code 1004, which onActivityResult ignores, so
                // returning from them leaves the home data as it was.
                startActivityForResult(new Intent(getActivity(),CheckListActivity.class),1004);
                break;
            }
            case R.string.menu_cpxx:{
                startActivityForResult(new Intent(getActivity(),NurserySearchActivity.class),1004);
                break;
            }
            case R.string.menu_mmdw:{//苗木定位
                Intent intent=new Intent(getActivity(),TreeLocationActivity.class);
                startActivity(intent);
                break;
            }
            case R.string.menu_mpcl:{
                // Acts only when both STARTTIME and ENDTIME are stored and non-empty; if either is
                // empty, nothing happens. Both are parsed with this pattern. If the current time
                // is strictly after the start and before the end, a toast is shown and the screen
                // is not opened. A time at either bound or outside the window opens
                // TreeMeasureActivity. A parse failure only prints the stack trace, and nothing is
                // opened.
                SimpleDateFormat sdf=new SimpleDateFormat("yyyy/MM/dd hh:mm:ss");
                if(AppSetting.getAppSetting(getActivity()).STARTTIME.get().length()>0&&AppSetting.getAppSetting(getActivity()).ENDTIME.get().length()>0){
                    try {
                        Date d2 = new Date();
                        Date d1=sdf.parse(AppSetting.getAppSetting(getActivity()).STARTTIME.get());
                        Date d3=sdf.parse(AppSetting.getAppSetting(getActivity()).ENDTIME.get());
                        if(d2.getTime()>d1.getTime()&&d2.getTime()<d3.getTime()){
                            Toast.makeText(getActivity(), "当前时段不允许", Toast.LENGTH_LONG).show();
                        }else{
                            startActivityForResult(new Intent(getActivity(),TreeMeasureActivity.class),1004);
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                break;
            }
            case R.string.menu_bpth:{
                startActivity(new Intent(getActivity(),LabelChooseActivity.class));
                break;
            }
            case  R.string.menu_zlpf:{//质量评分
                startActivity(new Intent(getActivity(),ScoreActivity.class));
                break;
            }
            case R.string.menu_zlxj:{//质量检查
                startActivity(new Intent(getActivity(),QualityInspectActivity.class));
                break;
            }
            case R.string.menu_bwmsg:{//不文明施工
                startActivity(new Intent(getActivity(),IncivilizationActivity.class));
                break;
            }case R.string.menu_xccl:{
                startActivityForResult(new Intent(getActivity(),TreeClsssActivity.class),1004);
                break;
            }case R.string.menu_xxsc:{
                startActivityForResult(new Intent(getActivity(),MonitorDeleteActivity.class),1004);
                break;
            }case R.string.menu_dbhc:{
                Intent intent=new Intent(getActivity(),TreeMonitorOtherActivity.class);
                startActivity(intent);
                break;
            }case R.string.menu_zlqx:{//质量缺陷
                startActivity(new Intent(getActivity(),QualityActivity.class));
                break;
            }case R.string.menu_spzl:{
                // H5Activity receives an orientation value, a title and a local asset page URL.
                // The menu_pxjc entry below differs only in loading index2.html.
                Intent intent=new Intent(getActivity(),H5Activity.class);
                intent.putExtra("orientation",1);
                intent.putExtra("title", getResources().getString(R.string.menu_spzl));
                intent.putExtra("url", "file:///android_asset/hivideo/index.html?istop=1");
                startActivity(intent);
                break;
            }case R.string.menu_pxjc:{
                Intent intent=new Intent(getActivity(),H5Activity.class);
                intent.putExtra("orientation",1);
                intent.putExtra("title", getResources().getString(R.string.menu_spzl));
                intent.putExtra("url", "file:///android_asset/hivideo/index2.html?istop=1");
                startActivity(intent);
                break;
            }case R.string.menu_ysdw:{
                startActivity(new Intent(getActivity(),RTKInfoSerialActivity.class));
                break;
            }case R.string.menu_zlys:{//质量验收
                Intent intent=new Intent(getActivity(),H5Activity.class);
                intent.putExtra("title",getResources().getString(R.string.menu_zlys));
                intent.putExtra("url", "file:///android_asset/html/qualityAcceptance.html?istop=1");
                startActivity(intent);
                break;
            }case R.string.menu_kqdk:{//考勤打卡
                startActivityForResult(new Intent(getActivity(),UserCheckActivity.class),1004);;
                break;
            }case R.string.menu_aqyh:{//安全隐患
                startActivity(new Intent(getActivity(),UnSafeActivity.class));
                break;
            }case R.string.menu_qzth:{
                // The integrator is built on the host activity, so the scan result is delivered to
                // the activity's onActivityResult, not this fragment's. Scanning is limited to QR
                // codes on camera 0, shown in MipCaptureActivity.
                IntentIntegrator integrator = new IntentIntegrator(getActivity());
                integrator.setDesiredBarcodeFormats(IntentIntegrator.QR_CODE_TYPES);
                integrator.setCameraId(0);  // Use a specific camera of the device
                integrator.setBeepEnabled(true);
                integrator.setBarcodeImageEnabled(false);
                integrator.setOrientationLocked(false); //设置屏幕的显示
                integrator.setCaptureActivity(MipCaptureActivity.class);
                integrator.initiateScan();
                break;
            }case R.string.menu_xbdh:{//巡边导航
                Intent intent=new Intent(getActivity(),H5Activity.class);
                intent.putExtra("title", getResources().getString(R.string.menu_xbdh));
                intent.putExtra("url", "file:///android_asset/html/navigation.html");
                startActivity(intent);
                break;
            }case R.string.menu_mmzt:{//苗木状态
                Intent intentTreeDeath=new Intent(getActivity(),TreeDealthActivity.class);
                startActivity(intentTreeDeath);
                break;
            }case R.string.menu_bdxx:{//标段信息
                startActivityForResult(new Intent(getActivity(),SectionActivity.class),1004);
                break;
            }case R.string.menu_mpsh:{
                startActivity(new Intent(getActivity(),NurseryExamineActivity.class));
                break;
            }
            case R.string.menu_ccfh:{
                startActivityForResult(new Intent(getActivity(),TreeMasterActivity.class),1004);
                break;
            }

            case  R.string.menu_xtsz:{//系统设置
                startActivityForResult(new Intent(getActivity(),SettingActivity.class),1004);
                break;
            }case R.string.menu_sjfx:{//数据分析
                Intent intent=new Intent(getActivity(),H5Activity.class);
                intent.putExtra("title",getResources().getString(R.string.menu_sjfx));
                intent.putExtra("url", "file:///android_asset/index.html");
                startActivity(intent);
                break;
            }case R.string.menu_ckgd:{//查看工单
                AppSetting.getAppSetting(getActivity()).ROLE_ID();
                break;
            }case R.string.menu_ycgd:{//异常工单
                switch (AppSetting.getAppSetting(getActivity()).ROLE_ID()){
                    case 2:
                        break;
                    case 1:
                        break;
                }

                break;
            }case R.string.menu_yhfk:{//用户反馈
                Intent intentCuring=new Intent(getActivity(),RemarkListActivity.class);
                startActivity(intentCuring);
                break;
            }case R.string.menu_yhtj:{
                // The feedback screen depends on the role: 1 opens FeedbackSGActivity, 2 and 3
                // open FeedbackActivity, and any other role opens nothing.
                switch (AppSetting.getAppSetting(getActivity()).ROLE_ID()){
                    case 1:
                        startActivity(new Intent(getActivity(),FeedbackSGActivity.class));
                        break;
                    case 2:
                        startActivity(new Intent(getActivity(),FeedbackActivity.class));
                        break;
                    case 3:
                        startActivity(new Intent(getActivity(),FeedbackActivity.class));
                        break;
                }
                break;
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }


    @Override
    public void onDetach() {
        super.onDetach();
    }


    //获取通知列表
    private void getNotices(){
        // Asks for page 1 with size 2, so the home list holds at most two notices; the full list
        // opens from tv_more_notices.
        Map<String,String> maps = new HashMap<>();
        maps.put("size","2");
        maps.put("page","1");
        // The notice response wraps its items in JsonResponse and exposes them through getContent.
        XUtil.Get("http://203.0.113.10/cms/notices", maps, new SmartCallBack<JsonResponse<List<Notice>>>(){
            @Override
            public void onSuccess(JsonResponse<List<Notice>> result) {
                super.onSuccess(result);
                // Cleared and refilled in place rather than reassigned, because noticeAdapter and
                // the click handler both hold this same list object.
                mNotices.clear();
                mNotices.addAll(result.getContent());
                noticeAdapter.notifyDataSetChanged();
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

    //获取新闻列表
    private void getNews(){
        // Same paging as notices: page 1, two items, with the full list opening from tv_more_news.
        Map<String,String> maps = new HashMap<>();
        maps.put("size","2");
        maps.put("page","1");
        // News uses a different envelope, OtherJsonList, whose items come from getData rather than
        // getContent.
        XUtil.Get("http://203.0.113.10/cms/newss", maps, new SmartCallBack<OtherJsonList<List<New>>>(){
            @Override
            public void onSuccess(OtherJsonList<List<New>> result) {
                super.onSuccess(result);
                mNews.clear();
                mNews.addAll(result.getData());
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

    //获取影像基础
    private void getrPojectShadows(){
        Map<String,String> maps = new HashMap<>();
        // Filters the base records by this type value, so only image categories are returned.
        maps.put("basetype","影像类型");
        XUtil.Get("http://203.0.113.10/system/bases", maps, new SmartCallBack<JsonResponse<List<Base>>>(){
            @Override
            public void onSuccess(JsonResponse<List<Base>> result) {
                super.onSuccess(result);
                mBases.clear();
                mBases.addAll(result.getContent());
                // Sends one extra request per category; for example, 5 categories lead to 5 more
                // requests. The adapter is notified right after this loop, and again by each
                // request whose image comes back.
                for (Base base:mBases) {
                    getTopPojectShadows(base);
                }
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

    //获取该影像类型的第一张影像
    private void getTopPojectShadows(final Base base){
        Map<String,String> maps = new HashMap<>();
        // Converts the category ID to a string by concatenation. Page 1 with size 1 asks for just
        // the first image record of that category.
        maps.put("pictype",base.getID()+"");
        maps.put("page","1");
        maps.put("size","1");
        XUtil.Get("http://203.0.113.10/tree/projectshadows", maps, new SmartCallBack<JsonResponse<List<ProjectShadow>>>(){
            @Override
            public void onSuccess(JsonResponse<List<ProjectShadow>> result) {
                super.onSuccess(result);
                // An empty result leaves the category's top image unchanged and skips the redraw;
                // otherwise the first record's pics becomes the image shown in the strip.
                if(result.getContent().size()>0){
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
        switch (requestCode){
            // Code 1000 reloads the categories and their top images; all other request codes are
            // ignored here.
            case 1000:{
                getrPojectShadows();
                break;
            }
        }
    }
}
