/*
 * Shows one nursery record, passed in through the launching Intent, as a read-only form. onCreate
 * first binds seven photo grids to their own string lists. It then hides every optional row, grid
 * and attach button, and only after that lets initView reveal the rows this record calls for and
 * fill the text fields and photo lists. The order matters because initView only turns rows visible
 * and calls notifyDataSetChanged on adapters that initGridView must already have created. Tapping
 * a photo opens ImageActivity with that photo's string.
 */
package com.tallalia.rfid.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tallalia.rfid.R;
import com.tallalia.rfid.activity.Base.BaseActivity;
import com.tallalia.rfid.adpter.ImageAdapter;
import com.tallalia.rfid.model.NurseryRequest;
import com.tallalia.rfid.view.ExGridView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * The layout comes from the xUtils ContentView annotation, and each ViewInject field is bound to
 * the view with that id; the methods below use these fields directly.
 */
@ContentView(R.layout.activity_nursery_view)
public class NurseryViewActivity extends BaseActivity {
    /**
     * Text fields for the record's values. The EditTexts among them are made non-focusable or
     * disabled further down, so the screen only displays.
     */
    @ViewInject(R.id.et_treeType)
    EditText et_treeType;
    @ViewInject(R.id.et_treePlace)
    TextView et_treePlace;
    @ViewInject(R.id.et_factory)
    TextView et_factory;
    @ViewInject(R.id.et_nurseryName)
    TextView et_nurseryName;
    @ViewInject(R.id.et_lifterTime)
    TextView et_lifterTime;
    @ViewInject(R.id.et_lifterPlace)
    TextView et_lifterPlace;
    @ViewInject(R.id.et_age)
    EditText et_age;
    @ViewInject(R.id.et_num)
    EditText et_num;
    @ViewInject(R.id.et_tqzj)
    EditText et_tqzj;
    @ViewInject(R.id.et_tqhd)
    EditText et_tqhd;
    @ViewInject(R.id.et_gd)
    EditText et_gd;
    @ViewInject(R.id.et_gf)
    EditText et_gf;
    @ViewInject(R.id.et_xj)
    EditText et_xj;
    @ViewInject(R.id.et_dj)
    EditText et_dj;
    @ViewInject(R.id.et_fzsl)
    EditText et_fzsl;
    @ViewInject(R.id.et_djfzsl)
    EditText et_djfzsl;
    @ViewInject(R.id.et_zzbm)
    EditText et_zzbm;

    /**
     * Photo grids, one per measurement that carries attachments; each starts hidden and is shown
     * only when the tree type's parameter list names its measurement.
     */
    @ViewInject(R.id.gv_gffj)
    ExGridView gv_gffj;
    @ViewInject(R.id.gv_fzslfj)
    ExGridView gv_fzslfj;
    @ViewInject(R.id.gv_tqhdfj)
    ExGridView gv_tqhdfj;
    @ViewInject(R.id.gv_xjfj)
    ExGridView gv_xjfj;
    @ViewInject(R.id.gv_djfj)
    ExGridView gv_djfj;
    @ViewInject(R.id.gv_tqzjfj)
    ExGridView gv_tqzjfj;
    @ViewInject(R.id.gv_gdfj)
    ExGridView gv_gdfj;

    /**
     * Backing lists for the grids. Each adapter holds the same list object, so photos reach the
     * screen by adding strings here and then calling notifyDataSetChanged.
     */
    private List<String> fzslPhotos = new ArrayList<>();
    private List<String> gfPhotos = new ArrayList<>();
    private List<String> xjPhotos = new ArrayList<>();
    private List<String> gdPhotos = new ArrayList<>();
    private List<String> djPhotos = new ArrayList<>();
    private List<String> tqzjPhotos = new ArrayList<>();
    private List<String> tqhdPhotos = new ArrayList<>();

    /**
     * Created in initGridView and null before it runs, which is why onCreate builds them before
     * initView touches them.
     */
    private ImageAdapter djadapter;
    private ImageAdapter gfadapter;
    private ImageAdapter gdadapter;
    private ImageAdapter xjadapter;
    private ImageAdapter tqzjadapter;
    private ImageAdapter tqhdadapter;
    private ImageAdapter fzsladapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initGridView();
        // The record is expected as a Serializable extra under the key nursery; initView
        // dereferences it straight away.
        NurseryRequest request = (NurseryRequest)getIntent().getSerializableExtra("nursery");
        hindAllExt();
        initView(request);
    }

    /**
     * Puts the screen into its fully collapsed state: optional rows and photo grids GONE, text
     * fields non-focusable so they cannot be edited, and attach buttons squeezed to zero width.
     * initView only switches rows back on, so anything it does not reveal stays hidden.
     */
    private void hindAllExt()
    {
        findViewById(R.id.ll_num).setVisibility(View.GONE);
        findViewById(R.id.ll_age).setVisibility(View.GONE);
        findViewById(R.id.ll_tqzj).setVisibility(View.GONE);
        findViewById(R.id.ll_tqhd).setVisibility(View.GONE);
        findViewById(R.id.ll_gd).setVisibility(View.GONE);
        findViewById(R.id.ll_gf).setVisibility(View.GONE);
        findViewById(R.id.ll_xj).setVisibility(View.GONE);
        findViewById(R.id.ll_dj).setVisibility(View.GONE);
        findViewById(R.id.ll_fzsl).setVisibility(View.GONE);
        findViewById(R.id.ll_djfzsl).setVisibility(View.GONE);
        gv_tqzjfj.setVisibility(View.GONE);
        gv_tqhdfj.setVisibility(View.GONE);
        gv_gdfj.setVisibility(View.GONE);
        gv_gffj.setVisibility(View.GONE);
        gv_xjfj.setVisibility(View.GONE);
        gv_djfj.setVisibility(View.GONE);
        gv_fzslfj.setVisibility(View.GONE);
        et_treeType.setFocusable(false);
        et_treePlace.setFocusable(false);
        et_factory.setFocusable(false);
        et_nurseryName.setFocusable(false);
        et_lifterTime.setFocusable(false);
        et_gf.setFocusable(false);
        et_xj.setFocusable(false);
        et_gd.setFocusable(false);
        et_dj.setFocusable(false);
        et_tqzj.setFocusable(false);
        et_tqhd.setFocusable(false);
        et_num.setFocusable(false);
        et_djfzsl.setFocusable(false);
        et_fzsl.setFocusable(false);

        // A zero width leaves the attach buttons in the layout but with no area to see or tap.
        setWidth(findViewById(R.id.btn_tqzjfj),0);
        setWidth(findViewById(R.id.btn_tqhdfj),0);
        setWidth(findViewById(R.id.btn_gdfj),0);
        setWidth(findViewById(R.id.btn_gffj),0);
        setWidth(findViewById(R.id.btn_xjfj),0);
        setWidth(findViewById(R.id.btn_djfj),0);
        setWidth(findViewById(R.id.btn_fzslfj),0);
    }

    /**
     * Fills the form from the record and picks which optional rows to show. A positive age takes
     * one path and shows only the age row. Otherwise the tree type decides: none leaves rows
     * hidden, a getHaveQRCode value of 0 shows only the count row, and any other value reveals the
     * rows named in the type's comma-separated parameter list. Photo strings are loaded afterwards
     * on both paths.
     */
    private void initView(NurseryRequest request)
    {
        et_treePlace.setText(request.getTreePlace());
        et_factory.setText(request.getFactory());
        et_nurseryName.setText(request.getNurseryName());
        et_lifterTime.setText(request.getLifterTime());
        // Without a tree type object the tree-type field keeps whatever text the layout gives it.
        if(request.getTreeTypeObj() != null)
            et_treeType.setText(request.getTreeTypeObj().getTreeTypeName());

        // A record with no location shows a fixed placeholder text instead of an empty field.
        if(request.getLocation() != null)
            et_lifterPlace.setText(request.getLocation());
        else
            et_lifterPlace.setText("未定位");

        // Example: age 3 goes to the else branch and only the age row appears; age 0 or -1 comes
        // here and the tree type decides.
        if(request.getAge() <= 0)
        {
            // Only reached when age <= 0; a missing tree type leaves every row hidden as set by
            // hindAllExt.
            if(request.getTreeTypeObj() == null)
                findViewById(R.id.ll_num).setVisibility(View.GONE);
            else if(request.getTreeTypeObj().getHaveQRCode() == 0)
                findViewById(R.id.ll_num).setVisibility(View.VISIBLE);
            else {
                findViewById(R.id.ll_num).setVisibility(View.GONE);
                // Entries are compared exactly with equals, so spacing matters. A list written as
                // two labels joined by a comma and a space matches only the first, because the
                // second entry starts with a space. A repeated label just sets the same visibility
                // again.
                String[] params = request.getTreeTypeObj().getNurseryParam().split(",");
                for (String param:params) {
                    if(param.equals("土球直径")) {
                        findViewById(R.id.ll_tqzj).setVisibility(View.VISIBLE);
                        gv_tqzjfj.setVisibility(View.VISIBLE);
                    }
                    if(param.equals("土球厚度")) {
                        findViewById(R.id.ll_tqhd).setVisibility(View.VISIBLE);
                        gv_tqhdfj.setVisibility(View.VISIBLE);
                    }
                    if(param.equals("分枝数量")) {
                        findViewById(R.id.ll_fzsl).setVisibility(View.VISIBLE);
                        gv_fzslfj.setVisibility(View.VISIBLE);
                    }
                    // Unlike the other labels, this one reveals only its text row and has no photo
                    // grid.
                    if(param.equals("地径超过1cm分枝数量"))
                        findViewById(R.id.ll_djfzsl).setVisibility(View.VISIBLE);
                    if(param.equals("高度")) {
                        findViewById(R.id.ll_gd).setVisibility(View.VISIBLE);
                        gv_gdfj.setVisibility(View.VISIBLE);
                    }
                    if(param.equals("冠幅")) {
                        findViewById(R.id.ll_gf).setVisibility(View.VISIBLE);
                        gv_gffj.setVisibility(View.VISIBLE);
                    }
                    if(param.equals("胸径")) {
                        findViewById(R.id.ll_xj).setVisibility(View.VISIBLE);
                        gv_xjfj.setVisibility(View.VISIBLE);
                    }
                    if(param.equals("地径")) {
                        findViewById(R.id.ll_dj).setVisibility(View.VISIBLE);
                        gv_djfj.setVisibility(View.VISIBLE);
                    }
                }
            }
            // These values are written whenever age is not positive, even into rows that stay
            // hidden; string concatenation turns each getter result into its text form whatever
            // its type.
            et_gf.setText("" + request.getGF());
            et_xj.setText("" + request.getXJ());
            et_gd.setText("" + request.getGD());
            et_dj.setText("" + request.getDJ());
            et_tqhd.setText("" + request.getTQHD());
            et_tqzj.setText("" + request.getTQZJ());
            et_fzsl.setText("" + request.getFZS());
            et_djfzsl.setText("" + request.getDBFZS());
            et_num.setText("" + request.getNum());
        }
        else {
            // With a positive age the measurement rows stay hidden and their fields are never
            // filled. The age field is disabled, which also blocks editing.
            findViewById(R.id.ll_age).setVisibility(View.VISIBLE);
            et_age.setEnabled(false);
            et_age.setText("" + request.getAge());
        }

        // This field and the photo lists below are filled on both age paths.
        et_zzbm.setText(request.getZZBM());

        // Each attachment string is split on commas into its list. The length check skips an empty
        // value, which split would otherwise turn into one blank entry. Example: two file names
        // joined by one comma add two items, and notifyDataSetChanged then redraws the grid. Lists
        // are filled even when their grid is hidden, and they start empty because initView runs
        // once per onCreate.
        if(request.getGFFJ() != null && request.getGFFJ().length() > 0){
            for (String str:request.getGFFJ().split(",")) {
                gfPhotos.add(str);
            }
            gfadapter.notifyDataSetChanged();
        }

        if(request.getDJFJ() != null && request.getDJFJ().length() > 0){
            for (String str:request.getDJFJ().split(",")) {
                djPhotos.add(str);
            }
            djadapter.notifyDataSetChanged();
        }

        if(request.getXJFJ() != null && request.getXJFJ().length() > 0){
            for (String str:request.getXJFJ().split(",")) {
                xjPhotos.add(str);
            }
            xjadapter.notifyDataSetChanged();
        }

        if(request.getGDFJ() != null && request.getGDFJ().length() > 0){
            for (String str:request.getGDFJ().split(",")) {
                gdPhotos.add(str);
            }
            gdadapter.notifyDataSetChanged();
        }

        if(request.getTQHDFJ() != null && request.getTQHDFJ().length() > 0){
            for (String str:request.getTQHDFJ().split(",")) {
                tqhdPhotos.add(str);
            }
            tqhdadapter.notifyDataSetChanged();
        }

        if(request.getTQZJFJ() != null && request.getTQZJFJ().length() > 0){
            for (String str:request.getTQZJFJ().split(",")) {
                tqzjPhotos.add(str);
            }
            tqzjadapter.notifyDataSetChanged();
        }

        // Same pattern for the last grid; the list only grows here, and its adapter sees the
        // additions through the shared list object.
        if(request.getFZSFJ() != null && request.getFZSFJ().length() > 0){
            for (String str:request.getFZSFJ().split(",")) {
                fzslPhotos.add(str);
            }
            fzsladapter.notifyDataSetChanged();
        }
    }

    /**
     * Changes only the width in the view's existing layout params and reapplies them so the view
     * is laid out again. The cast requires the view's parent to be a RelativeLayout; params of
     * another type would throw ClassCastException.
     */
    private void setWidth(View view, int width)
    {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)view.getLayoutParams();
        layoutParams.width = width;
        view.setLayoutParams(layoutParams);
    }

    /**
     * Pairs each grid with an ImageAdapter over its own photo list and a click listener that reads
     * from that same list. Because of this, the position the grid reports is a valid index into
     * the list. It must run before initView, which notifies these adapters.
     */
    private void initGridView()
    {
        gfadapter = new ImageAdapter(this, gfPhotos, 20);
        gv_gffj.setAdapter(gfadapter);
        gv_gffj.setOnItemClickListener(new AdapterView.OnItemClickListener(){
            @Override
            public void onItemClick(AdapterView<?> parent, final View view,
                                    int position, long id) {
                Intent intent = new Intent(NurseryViewActivity.this, ImageActivity.class);
                // The tapped photo's string goes to ImageActivity under the key IMG; the other six
                // listeners below do the same with their own lists.
                intent.putExtra("IMG", gfPhotos.get(position));
                startActivity(intent);
            }
        });

        xjadapter = new ImageAdapter(this, xjPhotos, 20);
        gv_xjfj.setAdapter(xjadapter);
        gv_xjfj.setOnItemClickListener(new AdapterView.OnItemClickListener(){
            @Override
            public void onItemClick(AdapterView<?> parent, final View view,
                                    int position, long id) {
                Intent intent = new Intent(NurseryViewActivity.this, ImageActivity.class);
                intent.putExtra("IMG", xjPhotos.get(position));
                startActivity(intent);
            }
        });


        gdadapter = new ImageAdapter(this, gdPhotos, 20);
        gv_gdfj.setAdapter(gdadapter);
        gv_gdfj.setOnItemClickListener(new AdapterView.OnItemClickListener(){
            @Override
            public void onItemClick(AdapterView<?> parent, final View view,
                                    int position, long id) {
                Intent intent = new Intent(NurseryViewActivity.this, ImageActivity.class);
                intent.putExtra("IMG", gdPhotos.get(position));
                startActivity(intent);
            }
        });


        djadapter = new ImageAdapter(this, djPhotos, 20);
        gv_djfj.setAdapter(djadapter);
        gv_djfj.setOnItemClickListener(new AdapterView.OnItemClickListener(){
            @Override
            public void onItemClick(AdapterView<?> parent, final View view,
                                    int position, long id) {
                Intent intent = new Intent(NurseryViewActivity.this, ImageActivity.class);
                intent.putExtra("IMG", djPhotos.get(position));
                startActivity(intent);
            }
        });


        tqzjadapter = new ImageAdapter(this, tqzjPhotos, 20);
        gv_tqzjfj.setAdapter(tqzjadapter);
        gv_tqzjfj.setOnItemClickListener(new AdapterView.OnItemClickListener(){
            @Override
            public void onItemClick(AdapterView<?> parent, final View view,
                                    int position, long id) {
                Intent intent = new Intent(NurseryViewActivity.this, ImageActivity.class);
                intent.putExtra("IMG", tqzjPhotos.get(position));
                startActivity(intent);
            }
        });


        tqhdadapter = new ImageAdapter(this, tqhdPhotos, 20);
        gv_tqhdfj.setAdapter(tqhdadapter);
        gv_tqhdfj.setOnItemClickListener(new AdapterView.OnItemClickListener(){
            @Override
            public void onItemClick(AdapterView<?> parent, final View view,
                                    int position, long id) {
                Intent intent = new Intent(NurseryViewActivity.this, ImageActivity.class);
                intent.putExtra("IMG", tqhdPhotos.get(position));
                startActivity(intent);
            }
        });


        fzsladapter = new ImageAdapter(this, fzslPhotos, 20);
        gv_fzslfj.setAdapter(fzsladapter);
        gv_fzslfj.setOnItemClickListener(new AdapterView.OnItemClickListener(){
            @Override
            public void onItemClick(AdapterView<?> parent, final View view,
                                    int position, long id) {
                Intent intent = new Intent(NurseryViewActivity.this, ImageActivity.class);
                intent.putExtra("IMG", fzslPhotos.get(position));
                startActivity(intent);
            }
        });
    }
}
