/*
 * Shows a read-only record for one tree code, sxm. It fetches that code's nursery records and its
 * car packet, then fills the form from the first nursery record. Each load first runs hindAllExt,
 * which hides every optional row and photo grid, turns focus off on the fields and empties the
 * seven photo lists. initView then shows only the rows the record calls for and refills those
 * lists. A code given before the view exists is kept in sxm and loaded 500 ms after appandChild
 * runs.
 */
package com.tallalia.rfid.activity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tallalia.rfid.R;
import com.tallalia.rfid.activity.ImageActivity;
import com.tallalia.rfid.adpter.ImageAdapter;
import com.tallalia.rfid.model.CarPacket;
import com.tallalia.rfid.model.JsonResponse;
import com.tallalia.rfid.model.NurseryRequest;
import com.tallalia.rfid.model.SmartCallBack;
import com.tallalia.rfid.utils.XUtil;
import com.tallalia.rfid.view.ExGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * The layout and the widget fields below are bound by xUtils annotation injection, not by
 * findViewById, so the fields stay null until the view has been injected.
 */
@ContentView(R.layout.fragment_nursery)
public class NurseryFragment extends BaseFragment {

    /**
     * Text fields for the record's values. hindAllExt turns focus off on most of them so they act
     * as read-only; et_age is disabled in initView instead.
     */
    @ViewInject(R.id.et_treePlace)
    TextView et_treePlace;
    @ViewInject(R.id.et_factory)
    TextView et_factory;
    @ViewInject(R.id.et_nurseryName)
    TextView et_nurseryName;
    @ViewInject(R.id.et_lifterTime)
    TextView et_lifterTime;
    @ViewInject(R.id.et_treeType)
    EditText et_treeType;
    @ViewInject(R.id.et_lifterPlace)
    TextView et_lifterPlace;
    @ViewInject(R.id.et_num)
    EditText et_num;
    @ViewInject(R.id.et_age)
    EditText et_age;
    @ViewInject(R.id.et_tqzj)
    EditText et_tqzj;
    @ViewInject(R.id.et_tqhd)
    EditText et_tqhd;
    @ViewInject(R.id.et_gd)
    EditText et_gd;
    @ViewInject(R.id.et_gf)
    EditText et_gf;
    @ViewInject(R.id.et_fzsl)
    EditText et_fzsl;
    @ViewInject(R.id.et_xj)
    EditText et_xj;
    @ViewInject(R.id.et_dj)
    EditText et_dj;
    @ViewInject(R.id.et_djfzsl)
    EditText et_djfzsl;
    @ViewInject(R.id.et_zzbm)
    EditText et_zzbm;

    /**
     * Photo grids, one per measurement that has attachments. hindAllExt hides each one, and
     * initView shows it only when its label appears in the tree type's nursery parameters.
     */
    @ViewInject(R.id.gv_tqzjfj)
    ExGridView gv_tqzjfj;
    @ViewInject(R.id.gv_tqhdfj)
    ExGridView gv_tqhdfj;
    @ViewInject(R.id.gv_gdfj)
    ExGridView gv_gdfj;
    @ViewInject(R.id.gv_gffj)
    ExGridView gv_gffj;
    @ViewInject(R.id.gv_xjfj)
    ExGridView gv_xjfj;
    @ViewInject(R.id.gv_djfj)
    ExGridView gv_djfj;
    @ViewInject(R.id.gv_fzslfj)
    ExGridView gv_fzslfj;

    /**
     * initView appends to these lists and then calls notifyDataSetChanged, and the click handlers
     * read from them by position. They are therefore kept as the same objects and only cleared and
     * refilled.
     */
    private List<String> fzslPhotos = new ArrayList<>();
    private List<String> gfPhotos = new ArrayList<>();
    private List<String> xjPhotos = new ArrayList<>();
    private List<String> gdPhotos = new ArrayList<>();
    private List<String> djPhotos = new ArrayList<>();
    private List<String> tqzjPhotos = new ArrayList<>();
    private List<String> tqhdPhotos = new ArrayList<>();

    /**
     * Created in initGridView. The notifyDataSetChanged calls in initView rely on initGridView
     * having run first, which appandChild does.
     */
    private ImageAdapter gfadapter;
    private ImageAdapter xjadapter;
    private ImageAdapter gdadapter;
    private ImageAdapter djadapter;
    private ImageAdapter tqzjadapter;
    private ImageAdapter tqhdadapter;
    private ImageAdapter fzsladapter;

    /**
     * Last code passed to getData or update; appandChild reloads it once the view is built.
     */
    private String sxm;

    @ViewInject(R.id.tv_carno)
    TextView tv_carno;

    public static NurseryFragment newInstance() {
        NurseryFragment fragment = new NurseryFragment();
        return fragment;
    }

    /**
     * Android recreates fragments through a public no-argument constructor, so this one has to
     * stay.
     */
    public NurseryFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Builds the adapters before hindAllExt resets the form, so initView later has adapters to
     * notify. If a code arrived before the view existed, it is reloaded after a 500 ms delay.
     */
    @Override
    public void appandChild(View view) {
        initGridView();
        hindAllExt(view);
        if (sxm != null) {
            // Handler() with no Looper argument binds to the calling thread's looper, so the
            // delayed reload runs on that same thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    searchNusery(sxm);
                    searchCarPack(sxm);
                }
            }, 500);
        }
    }

    /**
     * Unlike update, this starts both requests whether or not a view exists. The nursery handler
     * discards a result that arrives while getView() is null.
     */
    public void getData(String sxm) {
        this.sxm = sxm;
        searchNusery(sxm);
        searchCarPack(sxm);
    }

    /**
     * With no view, only the code is stored, and appandChild loads it when the view is built.
     */
    public void update(String sxm) {
        this.sxm = sxm;
        if (getView() != null) {
            searchNusery(sxm);
            searchCarPack(sxm);
        }
    }

    /**
     * Sends the code as the sxm query parameter and uses only the first record returned.
     * hindAllExt runs before initView so the photo lists start empty; without it, each reload
     * would add the same photos again.
     */
    private void searchNusery(String sxm) {
        Map<String, String> maps = new HashMap();
        maps.put("sxm", sxm);
        XUtil.Get("http://203.0.113.1/tree/nurserys", maps, new SmartCallBack<JsonResponse<List<NurseryRequest>>>() {
            @Override
            public void onSuccess(JsonResponse<List<NurseryRequest>> result) {
                super.onSuccess(result);
                // An empty list leaves the form as it was. The getView() check skips results that
                // arrive after the view is gone.
                if (result.getContent().size() > 0 && getView() != null) {
                    hindAllExt(getView());
                    initView(result.getContent().get(0));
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

    /**
     * Puts the code in the URL path, so the map stays empty, and shows the packet's license plate.
     * A null result keeps the plate text already on screen.
     */
    private void searchCarPack(String sxm) {
        Map<String, String> maps = new HashMap();
        XUtil.Get("http://203.0.113.1/tree/carpackbysxm/" + sxm, maps, new SmartCallBack<CarPacket>() {
            @Override
            public void onSuccess(CarPacket result) {
                super.onSuccess(result);
                if (result != null) {
                    tv_carno.setText(result.getLicensePlate());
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

    /**
     * Resets the form before a record is shown. It shows the car packet button, hides every
     * optional row and grid, turns focus off on the fields, shrinks the btn_*fj views to zero
     * width and empties all seven photo lists. Rows are found through the passed view, while grids
     * and fields come from the injected fields.
     */
    private void hindAllExt(View view) {
        view.findViewById(R.id.btn_carpackege).setVisibility(View.VISIBLE);
        view.findViewById(R.id.ll_num).setVisibility(View.GONE);
        view.findViewById(R.id.ll_age).setVisibility(View.GONE);
        view.findViewById(R.id.ll_tqzj).setVisibility(View.GONE);
        view.findViewById(R.id.ll_tqhd).setVisibility(View.GONE);
        view.findViewById(R.id.ll_gd).setVisibility(View.GONE);
        view.findViewById(R.id.ll_gf).setVisibility(View.GONE);
        view.findViewById(R.id.ll_xj).setVisibility(View.GONE);
        view.findViewById(R.id.ll_dj).setVisibility(View.GONE);
        view.findViewById(R.id.ll_fzsl).setVisibility(View.GONE);
        view.findViewById(R.id.ll_djfzsl).setVisibility(View.GONE);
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
        // A width of 0 keeps these views in the layout but takes up no space; setWidth depends on
        // their parent being a RelativeLayout.
        setWidth(view.findViewById(R.id.btn_tqzjfj), 0);
        setWidth(view.findViewById(R.id.btn_tqhdfj), 0);
        setWidth(view.findViewById(R.id.btn_gdfj), 0);
        setWidth(view.findViewById(R.id.btn_gffj), 0);
        setWidth(view.findViewById(R.id.btn_xjfj), 0);
        setWidth(view.findViewById(R.id.btn_djfj), 0);
        setWidth(view.findViewById(R.id.btn_fzslfj), 0);

        // initView only appends, so these must be emptied here or photos from the previous record
        // would remain alongside the new ones.
        gfPhotos.clear();
        xjPhotos.clear();
        gdPhotos.clear();
        djPhotos.clear();
        tqzjPhotos.clear();
        tqhdPhotos.clear();
        fzslPhotos.clear();
    }

    /**
     * Copies one nursery record into the form. Text fields that a record leaves unset keep their
     * earlier text, because hindAllExt doesn't clear text. After the row choice, every non-empty
     * attachment string is split into its photo list and that grid's adapter is notified.
     */
    private void initView(NurseryRequest request) {
        et_treePlace.setText(request.getTreePlace());
        et_factory.setText(request.getFactory());
        et_nurseryName.setText(request.getNurseryName());
        et_lifterTime.setText(request.getCreateTime());
        // With no tree type object, the field keeps whatever text it already had.
        if (request.getTreeTypeObj() != null)
            et_treeType.setText(request.getTreeTypeObj().getTreeTypeName());
        // A null location shows the fixed placeholder text instead.
        if (request.getLocation() != null)
            et_lifterPlace.setText(request.getLocation());
        else
            et_lifterPlace.setText("未定位");
        // An age above zero shows only the age row; otherwise the measurement rows apply. The tree
        // type object may be missing here as well, in which case no measurement rows are shown.
        if (request.getAge() <= 0) {
            // A getHaveQRCode() of 0 shows only the count row, and every parameter row stays
            // hidden from hindAllExt.
            if (request.getTreeTypeObj() != null && request.getTreeTypeObj().getHaveQRCode() == 0) {
                getView().findViewById(R.id.ll_num).setVisibility(View.VISIBLE);
            } else if (request.getTreeTypeObj() != null) {
                getView().findViewById(R.id.ll_num).setVisibility(View.GONE);
                // Labels are matched with exact equals after a plain comma split. For example,
                // "土球直径,高度" shows ll_tqzj with gv_tqzjfj and ll_gd with gv_gdfj, but "土球直径, 高度"
                // yields " 高度", which matches no row.
                String[] param = request.getTreeTypeObj().getNurseryParam().split(",");
                for (String ss : param) {
                    if (ss.equals("土球直径")) {
                        getView().findViewById(R.id.ll_tqzj).setVisibility(View.VISIBLE);
                        gv_tqzjfj.setVisibility(View.VISIBLE);
                    }
                    if (ss.equals("土球厚度")) {
                        getView().findViewById(R.id.ll_tqhd).setVisibility(View.VISIBLE);
                        gv_tqhdfj.setVisibility(View.VISIBLE);
                    }
                    if (ss.equals("高度")) {
                        getView().findViewById(R.id.ll_gd).setVisibility(View.VISIBLE);
                        gv_gdfj.setVisibility(View.VISIBLE);
                    }
                    if (ss.equals("冠幅")) {
                        getView().findViewById(R.id.ll_gf).setVisibility(View.VISIBLE);
                        gv_gffj.setVisibility(View.VISIBLE);
                    }
                    if (ss.equals("胸径")) {
                        getView().findViewById(R.id.ll_xj).setVisibility(View.VISIBLE);
                        gv_xjfj.setVisibility(View.VISIBLE);
                    }
                    if (ss.equals("地径")) {
                        getView().findViewById(R.id.ll_dj).setVisibility(View.VISIBLE);
                        gv_djfj.setVisibility(View.VISIBLE);
                    }
                    if (ss.equals("分枝数量")) {
                        getView().findViewById(R.id.ll_fzsl).setVisibility(View.VISIBLE);
                        gv_fzslfj.setVisibility(View.VISIBLE);
                    }
                    // This label has a row but no photo grid, so no grid is made visible.
                    if (ss.equals("地径超过1cm分枝数量")) {
                        getView().findViewById(R.id.ll_djfzsl).setVisibility(View.VISIBLE);
                    }
                }

            }
            // Every measurement is written, including those in hidden rows. Prefixing an empty
            // string turns each value into text whatever its type.
            et_gf.setText("" + request.getGF());
            et_xj.setText("" + request.getXJ());
            et_gd.setText("" + request.getGD());
            et_dj.setText("" + request.getDJ());
            et_tqhd.setText("" + request.getTQHD());
            et_tqzj.setText("" + request.getTQZJ());
            et_num.setText("" + request.getNum());
            et_fzsl.setText("" + request.getFZS());
            et_djfzsl.setText("" + request.getDBFZS());
        } else {
            // The age row is disabled, not just made unfocusable. The measurement fields keep
            // their earlier text in this branch.
            getView().findViewById(R.id.ll_age).setVisibility(View.VISIBLE);
            et_age.setEnabled(false);
            et_age.setText("" + request.getAge());
        }
        // Written in both branches, so this code shows whatever the age.
        et_zzbm.setText(request.getZZBM());

        // Each attachment field is a comma-separated list. A null or empty value leaves the list
        // empty from hindAllExt. For example, "a.jpg,b.jpg" adds two entries, "a.jpg,b.jpg," still
        // adds two because split drops trailing empties, and ",a.jpg" adds an empty first entry.
        if (request.getGFFJ() != null && request.getGFFJ().length() > 0) {
            String[] fjj = request.getGFFJ().split(",");
            for (String ss : fjj) {
                gfPhotos.add(ss);
            }
            // The grid redraws only after this notification, since the list was changed directly.
            gfadapter.notifyDataSetChanged();
        }
        if (request.getDJFJ() != null && request.getDJFJ().length() > 0) {
            String[] fjj = request.getDJFJ().split(",");
            for (String ss : fjj) {
                djPhotos.add(ss);
            }
            djadapter.notifyDataSetChanged();
        }
        if (request.getXJFJ() != null && request.getXJFJ().length() > 0) {
            String[] fjj = request.getXJFJ().split(",");
            for (String ss : fjj) {
                xjPhotos.add(ss);
            }
            xjadapter.notifyDataSetChanged();
        }
        if (request.getGDFJ() != null && request.getGDFJ().length() > 0) {
            String[] fjj = request.getGDFJ().split(",");
            for (String ss : fjj) {
                gdPhotos.add(ss);
            }
            gdadapter.notifyDataSetChanged();
        }
        if (request.getTQHDFJ() != null && request.getTQHDFJ().length() > 0) {
            String[] fjj = request.getTQHDFJ().split(",");
            for (String ss : fjj) {
                tqhdPhotos.add(ss);
            }
            tqhdadapter.notifyDataSetChanged();
        }
        if (request.getTQZJFJ() != null && request.getTQZJFJ().length() > 0) {
            String[] fjj = request.getTQZJFJ().split(",");
            for (String ss : fjj) {
                tqzjPhotos.add(ss);
            }
            tqzjadapter.notifyDataSetChanged();
        }
        if (request.getFZSFJ() != null && request.getFZSFJ().length() > 0) {
            String[] fjj = request.getFZSFJ().split(",");
            for (String ss : fjj) {
                fzslPhotos.add(ss);
            }
            fzsladapter.notifyDataSetChanged();
        }
    }

    /**
     * Casts to RelativeLayout.LayoutParams, so a view whose parent is a different layout throws
     * ClassCastException. The params are set back so the new width takes effect.
     */
    private void setWidth(View view, int width) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
        params.width = width;
        view.setLayoutParams(params);
    }

    /**
     * Creates each adapter on its photo list and a click handler that opens ImageActivity. Because
     * appandChild calls this on every view build, each call replaces the earlier adapters and
     * listeners.
     */
    private void initGridView() {
        //冠幅
        gfadapter = new ImageAdapter(getContext(), gfPhotos, 20);
        gv_gffj.setAdapter(gfadapter);
        gv_gffj.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the same list the adapter shows, so the tapped cell's entry is
                // sent as the IMG extra.
                Intent intent=new Intent(getContext(), ImageActivity.class);
                intent.putExtra("IMG",gfPhotos.get(position));
                startActivity(intent);
            }
        });
        //胸径
        xjadapter = new ImageAdapter(getContext(), xjPhotos, 20);
        // Each remaining grid repeats this wiring with its own list. Adding a measurement needs a
        // list, an adapter, a grid, and matching steps in hindAllExt and initView.
        gv_xjfj.setAdapter(xjadapter);
        gv_xjfj.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent=new Intent(getContext(), ImageActivity.class);
                intent.putExtra("IMG",xjPhotos.get(position));
                startActivity(intent);
            }
        });
        //高度
        gdadapter = new ImageAdapter(getContext(), gdPhotos, 20);
        gv_gdfj.setAdapter(gdadapter);
        gv_gdfj.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent=new Intent(getContext(), ImageActivity.class);
                intent.putExtra("IMG",gdPhotos.get(position));
                startActivity(intent);
            }
        });
        //地径
        djadapter = new ImageAdapter(getContext(), djPhotos, 20);
        gv_djfj.setAdapter(djadapter);
        gv_djfj.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent=new Intent(getContext(), ImageActivity.class);
                intent.putExtra("IMG",djPhotos.get(position));
                startActivity(intent);
            }
        });
        //土球直径
        tqzjadapter = new ImageAdapter(getContext(), tqzjPhotos, 20);
        gv_tqzjfj.setAdapter(tqzjadapter);
        gv_tqzjfj.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent=new Intent(getContext(), ImageActivity.class);
                intent.putExtra("IMG",tqzjPhotos.get(position));
                startActivity(intent);
            }
        });
        //土球厚度
        tqhdadapter = new ImageAdapter(getContext(), tqhdPhotos, 20);
        gv_tqhdfj.setAdapter(tqhdadapter);
        gv_tqhdfj.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent=new Intent(getContext(), ImageActivity.class);
                intent.putExtra("IMG",tqhdPhotos.get(position));
                startActivity(intent);
            }
        });
        //分枝数量
        fzsladapter = new ImageAdapter(getContext(), fzslPhotos, 20);
        // Last grid wired; once this returns, all seven adapters exist for initView to notify.
        gv_fzslfj.setAdapter(fzsladapter);
        gv_fzslfj.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent=new Intent(getContext(), ImageActivity.class);
                intent.putExtra("IMG",fzslPhotos.get(position));
                startActivity(intent);
            }
        });
    }
}
