/*
 * Lets the user pick an enterprise role from a horizontal, snapping two-item picker. Item 0 opens
 * a popup to register a supplier as a legal or a natural person, and item 1 opens nursery
 * registration directly. While the popup is up, the activity window is dimmed to 40% alpha, and
 * every way of closing it restores full opacity. When started with type "personal", the same
 * supplier popup opens automatically 500 ms later through a programmatic click on imgTest.
 * onDestroy cancels that pending callback.
 */
package com.tallalia.rfid.activity.register;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SnapHelper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tallalia.rfid.R;
import com.tallalia.rfid.activity.Base.AppCompatBaseActivity;
import com.tallalia.rfid.adpter.PickerEnterPriseAdapter;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

import travel.ithaka.android.horizontalpickerlib.PickerLayoutManager;

@ContentView(R.layout.activity_enterprise_role_choice)
public class EnterPriseRoleChooseActivity extends AppCompatBaseActivity {
    @ViewInject(R.id.rv)
    RecyclerView rv;
    PickerEnterPriseAdapter adapter;
    @ViewInject(R.id.img_test)
    ImageView imgTest;
    @ViewInject(R.id.ll_show_msg)
    LinearLayout ll_show_msg;
    @ViewInject(R.id.tv_name)
    TextView tv_name;
    @ViewInject(R.id.tv_role_name)
    TextView tv_role_name;
    @ViewInject(R.id.btn_save)
    Button btn_save;
    @ViewInject(R.id.rl_top)
            RelativeLayout rlTop;
    @ViewInject(R.id.rl_choose)
            RelativeLayout rl_choose;
    /**
     * Position 0 and 1 in this list match cases 0 and 1 in onItemClick.
     */
    List<String> roles = new ArrayList<>();
    private String orgPk;
    boolean first = false;
    Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        roles.add("供应商");
        roles.add("苗圃方");
        // The picker fades and shrinks items as they move away from the centre, tuned by the two
        // scale values.
        final PickerLayoutManager pickerLayoutManager = new PickerLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        pickerLayoutManager.setChangeAlpha(true);
        pickerLayoutManager.setScaleDownBy(0.6f);
        pickerLayoutManager.setScaleDownDistance(1.4f);
        adapter = new PickerEnterPriseAdapter(this, roles, rv);
        // LinearSnapHelper makes a fling settle with one item centred.
        SnapHelper snapHelper = new LinearSnapHelper();
        snapHelper.attachToRecyclerView(rv);
        rv.setLayoutManager(pickerLayoutManager);
        rv.setAdapter(adapter);
        Intent intent = getIntent();
        if (intent != null) {
            // The caller must supply a "type" extra; if it is missing, getStringExtra returns null
            // and equals throws.
            if (intent.getStringExtra("type").equals("personal")) {
                // Posted rather than called directly, so the popup opens after onCreate returns;
                // onDestroy removes it if the activity closes first.
                handler.postDelayed(runnable, 500);

            }
        }
        pickerLayoutManager.setOnScrollStopListener(new PickerLayoutManager.onScrollStopListener() {
            @Override
            public void selectedView(View view) {
                Log.e("122", "selectedView:--- ");

            }
        });
        adapter.setItemClickListener(new PickerEnterPriseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                switch (position) {
                    case 0:

                        // Inflated with a null parent so the PopupWindow size applies: three
                        // quarters of screen width and a third of its height, e.g. 810 by 640 on a
                        // 1080 by 1920 display; focusable is true.
                        View v = LayoutInflater.from(EnterPriseRoleChooseActivity.this).inflate(R.layout.pop_item_supplier, null, false);
                        DisplayMetrics dm = getResources().getDisplayMetrics();
                        int height = dm.heightPixels;
                        int width = dm.widthPixels;
                        final PopupWindow window = new PopupWindow(v, width * 3 / 4, height / 3, true);
                        //设置背景色
                        WindowManager.LayoutParams lp = getWindow().getAttributes();
                        // Dims the whole activity window; the button handlers and the dismiss
                        // listener each set alpha back to 1.
                        lp.alpha = 0.4f;//这句就是设置窗口里背景的透明度的
                        getWindow().setAttributes(lp);
                        //PopupWindow点击外部可以销毁
                        window.setOutsideTouchable(true);
                        //设置窗口可触摸
                        window.setTouchable(true);
                        RadioGroup group = (RadioGroup) v.findViewById(R.id.rg_role);
                        RadioButton rb_legal = (RadioButton) v.findViewById(R.id.rb_legal);
                        RadioButton rb_natural = (RadioButton) v.findViewById(R.id.rb_natural);

                        // Both options open the same registration screen and differ only in the
                        // "type" extra, "legal" or "natural".
                        rb_legal.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                WindowManager.LayoutParams lp = getWindow().getAttributes();
                                lp.alpha = 1f;//这句就是设置窗口里背景的透明度的
                                getWindow().setAttributes(lp);
                                Intent intent = new Intent(EnterPriseRoleChooseActivity.this,
                                        SupplierNewEnterPriseActivity.class);
                                intent.putExtra("type", "legal");
                                Toast.makeText(EnterPriseRoleChooseActivity.this, "以法人身份创建供应商(有营业执照)", Toast.LENGTH_LONG).show();
                                startActivity(intent);
                                // Dismissing also fires the dismiss listener below, which sets the
                                // alpha to 1 again.
                                window.dismiss();
                            }
                        });
                        rb_natural.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                WindowManager.LayoutParams lp = getWindow().getAttributes();
                                lp.alpha = 1f;//这句就是设置窗口里背景的透明度的
                                getWindow().setAttributes(lp);
                                Intent intent = new Intent(EnterPriseRoleChooseActivity.this,
                                        SupplierNewEnterPriseActivity.class);
                                intent.putExtra("type", "natural");
                                Toast.makeText(EnterPriseRoleChooseActivity.this, "以自然人身份创建供应商(无营业执照)", Toast.LENGTH_LONG).show();
                                startActivity(intent);
                                window.dismiss();
                            }
                        });
                        window.setContentView(v);
                        window.showAtLocation(rv, Gravity.CENTER, 0, 0);
                        //设置透明度变化
                        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                WindowManager.LayoutParams lp = getWindow().getAttributes();
                                lp.alpha = 1f;//这句就是设置窗口里背景的透明度的
                                getWindow().setAttributes(lp);
                            }
                        });


                        break;
                    case 1:
                        // The nursery role needs no sub-choice, so no popup is shown.
                        Intent intentNursery = new Intent(EnterPriseRoleChooseActivity.this, NurseryNewEnterPriseActivity.class);
                        startActivity(intentNursery);

                        break;

                }
            }
        });

    }

    /**
     * A single field instance, so the removeCallbacks in onDestroy matches the runnable posted in
     * onCreate.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            performClick();
        }
    };

    @Override
    protected void onDestroy() {
        // Drops a still-pending auto-open so no popup is shown for a destroyed activity.
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }

    /**
     * Installs a click handler on imgTest that builds the supplier popup, then clicks it at once.
     * This variant uses a fixed 600 by 400 pixel size and shows no toast.
     */
    private void performClick() {
        imgTest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                View v = LayoutInflater.from(EnterPriseRoleChooseActivity.this).inflate(R.layout.pop_item_supplier, null, false);
                final PopupWindow window = new PopupWindow(v, 600, 400, true);
                //设置背景色
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 0.4f;//这句就是设置窗口里背景的透明度的
                getWindow().setAttributes(lp);
                //PopupWindow点击外部可以销毁
                window.setOutsideTouchable(true);
                //设置窗口可触摸
                window.setTouchable(true);
                RadioGroup group = (RadioGroup) v.findViewById(R.id.rg_role);
                RadioButton rb_legal = (RadioButton) v.findViewById(R.id.rb_legal);
                RadioButton rb_natural = (RadioButton) v.findViewById(R.id.rb_natural);

                rb_legal.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        WindowManager.LayoutParams lp = getWindow().getAttributes();
                        lp.alpha = 1f;//这句就是设置窗口里背景的透明度的
                        getWindow().setAttributes(lp);
                        Intent intent = new Intent(EnterPriseRoleChooseActivity.this,
                                SupplierNewEnterPriseActivity.class);
                        intent.putExtra("type", "legal");
                        startActivity(intent);
                        window.dismiss();
                    }
                });
                rb_natural.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        WindowManager.LayoutParams lp = getWindow().getAttributes();
                        lp.alpha = 1f;//这句就是设置窗口里背景的透明度的
                        getWindow().setAttributes(lp);
                        Intent intent = new Intent(EnterPriseRoleChooseActivity.this,
                                SupplierNewEnterPriseActivity.class);
                        intent.putExtra("type", "natural");
                        startActivity(intent);
                        window.dismiss();
                    }
                });
                window.setContentView(v);
                window.showAtLocation(rv, Gravity.CENTER, 0, 0);
                //设置透明度变化
                window.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        WindowManager.LayoutParams lp = getWindow().getAttributes();
                        lp.alpha = 1f;//这句就是设置窗口里背景的透明度的
                        getWindow().setAttributes(lp);
                    }
                });
            }
        });
        // performClick runs the listener just set, on the same thread.
        imgTest.performClick();
    }

}
