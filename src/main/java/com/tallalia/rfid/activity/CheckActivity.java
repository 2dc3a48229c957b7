/*
 * Shows one car packet, received as the "CarPacket" extra, in two tabs: a sampling-total fragment
 * and a packet-flow fragment, both built from the same packet. Users with role 1 get an add
 * button. For a packet whose IsShrub is 0 it opens CheckAddActivity directly; otherwise it first
 * opens NurseryListActivity in select mode, and the SXM that screen returns is passed on to
 * CheckAddActivity. onActivityResult routes results by request code: 100 re-fetches the packet and
 * pushes it into both fragments, 101 confirms and posts a chosen supervisor, and any other code
 * goes to the flow fragment.
 */
package com.tallalia.rfid.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;

import com.tallalia.rfid.R;
import com.tallalia.rfid.activity.Base.AppCompatBaseActivity;
import com.tallalia.rfid.activity.fragment.CheckTotalFragment;
import com.tallalia.rfid.activity.fragment.PackFlowsFragment;
import com.tallalia.rfid.adpter.TreePagerAdapter;
import com.tallalia.rfid.model.CarPacket;
import com.tallalia.rfid.model.JsonResponse;
import com.tallalia.rfid.model.SmartCallBack;
import com.tallalia.rfid.model.User;
import com.tallalia.rfid.utils.AppSetting;
import com.tallalia.rfid.utils.XUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(value = R.layout.activity_check)
public class CheckActivity extends AppCompatBaseActivity {

    @ViewInject(R.id.tab_viewpager) ViewPager viewPager;
    @ViewInject(R.id.tabs)
    TabLayout mTabLayout = null;
    /**
     * Both fragments receive the packet when they are created and again through reflush after each
     * successful reload, so they show the same packet as the carPacket field.
     */
    CheckTotalFragment checkTotalFragment;
    PackFlowsFragment historyFragment;
    /**
     * Starts as the intent extra and is replaced by the server copy in searchPack; onAdd and
     * postSuper send whatever value it holds at that moment.
     */
    CarPacket carPacket;
    private String packetId;
    /**
     * Written and read only through the accessors at the end of the class.
     */
    private int mConstructSamplingTotal;

    /**
     * Parallel lists: the title at index i labels the fragment at index i, so both must be filled
     * in the same order.
     */
    private List<Fragment> mFragmentArrays = new ArrayList<>();
    private List<String> mTabTitles = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        carPacket = (CarPacket) getIntent().getSerializableExtra("CarPacket");
        initView();
    }

    private void initView()
    {
        mTabTitles.add("抽查统计");
        mTabTitles.add("审批流程");
        checkTotalFragment = CheckTotalFragment.newInstance(carPacket);
        historyFragment = PackFlowsFragment.newInstance(carPacket);
        mFragmentArrays.add(checkTotalFragment);
        mFragmentArrays.add(historyFragment);

        // setupWithViewPager below rebuilds the tabs from the adapter's pages, so the tab strip
        // ends up matching the two fragments.
        mTabLayout.addTab(mTabLayout.newTab());
        mTabLayout.addTab(mTabLayout.newTab());

        TreePagerAdapter pagerAdapter = new TreePagerAdapter(getSupportFragmentManager(),mFragmentArrays,mTabTitles);
        viewPager.setAdapter(pagerAdapter);
        mTabLayout.setupWithViewPager(viewPager); //建立联系
        // Only role 1 sees the add button; any other role id hides it.
        int role = AppSetting.getAppSetting(this).ROLE_ID();
        switch (role)
        {
            case 1:
                findViewById(R.id.btn_add).setVisibility(View.VISIBLE);
                break;
            default:
                findViewById(R.id.btn_add).setVisibility(View.GONE);
                break;
        }
    }

    @Event(value={R.id.btn_add}, type = View.OnClickListener.class)
    private void onAdd(View v)
    {
        // IsShrub 0 goes straight to the sampling form under request 100. Any other value first
        // picks a nursery record under request 200, and that result reopens the form in
        // onActivityResult.
        if(carPacket.getIsShrub()==0)
        {
            Intent intent = new Intent(this,CheckAddActivity.class);
            intent.putExtra("CarPacket",carPacket);
            startActivityForResult(intent,100);
        }else{
            Intent intent = new Intent(this,NurseryListActivity.class);
            // The packet id is sent as a string extra, with the license plate as the list title.
            intent.putExtra("ID",""+carPacket.getID());
            intent.putExtra("TITLE",carPacket.getLicensePlate());
            intent.putExtra("SELECT",true);
            intent.putExtra("CARPACKET",carPacket);
            startActivityForResult(intent,200);
        }

    }
    @Event(value={R.id.btn_change}, type = View.OnClickListener.class)
    private void onChange(View v)
    {
        // The chosen user comes back under request 101 and is confirmed in onActivityResult.
        Intent intent = new Intent(this,UserSelectorActivity.class);
        startActivityForResult(intent, 101);
    }
    private void searchPack()
    {
        // Reloads the packet by id. Only on success is the field replaced and both fragments
        // refreshed, so on error they keep showing the previous packet.
        XUtil.Get("http://203.0.113.10/tree/carpack/" + carPacket.getID(), null,new SmartCallBack<CarPacket>(){
            @Override
            public void onSuccess(CarPacket result) {
                super.onSuccess(result);
                carPacket = result;
                checkTotalFragment.reflush(carPacket);
                historyFragment.reflush(carPacket);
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
    public void hindAddButton()
    {
        // Hides the add button whatever the role; it is public, so code holding this activity can
        // call it.
        findViewById(R.id.btn_add).setVisibility(View.GONE);
    }
    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 0 is RESULT_CANCELED, so a cancelled child screen returns here before any request code
        // is examined.
        if(resultCode==0) return;
        if(requestCode == 200)
        {
            // Second step of the shrub path: the nursery list returned an SXM, which goes with the
            // packet to the sampling form under request 100. That result lands in the 100 branch
            // and reloads the packet.
            Intent intent = new Intent(this,CheckAddActivity.class);
            intent.putExtra("CarPacket",carPacket);
            intent.putExtra("SXM",data.getStringExtra("SXM"));
            startActivityForResult(intent,100);
        }else if(requestCode == 100)
        {
            searchPack();
        }
        else if(requestCode == 101)
        {
            // The selector returns the user as the "USER" extra. Nothing is posted until the
            // dialog's confirm button is pressed, and cancel does nothing.
            final User userOther = (User) data.getSerializableExtra("USER");
            new AlertDialog.Builder(this)
                    .setTitle("确定选择监理:"+userOther.Full_Name+"("+userOther.User_Name+")?")
                    .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                            postSuper(carPacket,userOther.ID);
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    })
                    .show();
        }else
        {
            // Any other request code is forwarded to the flow fragment's own onActivityResult.
            historyFragment.onActivityResult(requestCode, resultCode, data);
        }

    }

    /**
     * Sends the current user as constructioner, the chosen supervisor id and the packet id as one
     * JSON body. On success it starts a new instance of this activity with the same packet object
     * and finishes this one, so the new screen builds its fragments from the packet as passed, not
     * from a fresh fetch. If building the JSON throws, the exception is swallowed and no request
     * is sent.
     */
    private void postSuper(CarPacket pack,int superId)
    {

        JSONObject json = new JSONObject();
        try {
            json.put("Constructioner", AppSetting.getAppSetting(this).USERID.get(true));
            json.put("Supervisor",superId);
            json.put("ID", pack.getID());
            XUtil.PostJson("http://203.0.113.10/tree/supervisorselect", json.toString(), new SmartCallBack<JsonResponse>(){
                @Override
                public void onSuccess(JsonResponse result) {
                    super.onSuccess(result);
                    Intent intent = new Intent(CheckActivity.this,CheckActivity.class);
                    intent.putExtra("CarPacket",pack);
                    startActivityForResult(intent,1001);
                    finish();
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
        }catch (Exception ex)
        {

        }
    }

    public int getmConstructSamplingTotal() {
        return mConstructSamplingTotal;
    }

    public void setmConstructSamplingTotal(int mConstructSamplingTotal) {
        this.mConstructSamplingTotal = mConstructSamplingTotal;
    }

    public PackFlowsFragment getHistoryFragment() {
        return historyFragment;
    }

    public void setHistoryFragment(PackFlowsFragment historyFragment) {
        this.historyFragment = historyFragment;
    }
}
