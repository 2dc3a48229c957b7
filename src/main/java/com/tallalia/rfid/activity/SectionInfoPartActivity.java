/*
 * Shows the sub-parcels (ThinClasse rows) of one unit in a list, with a header of column labels.
 * onCreate reads the unit from the intent, fills the header and title, attaches the adapter and
 * starts the first request. That request's success handler fills the shared thinClasses list and
 * then starts a second request, which copies planted counts onto matching rows. TreeAdapter reads
 * thinClasses directly, so each change to it is followed by notifyDataSetChanged. A row's map icon
 * opens a web page for that row.
 */
package com.tallalia.rfid.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.tallalia.rfid.R;
import com.tallalia.rfid.activity.Base.BaseActivity;
import com.tallalia.rfid.model.JsonResponse;
import com.tallalia.rfid.model.SmartCallBack;
import com.tallalia.rfid.model.ThinClasse;
import com.tallalia.rfid.model.TreeStat;
import com.tallalia.rfid.model.WpUnit4App;
import com.tallalia.rfid.utils.DbHelper;
import com.tallalia.rfid.utils.XUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.ex.DbException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_section_info_part)
public class SectionInfoPartActivity extends BaseActivity {

    @ViewInject(R.id.lbl_title)
    TextView lbl_title;

    @ViewInject(R.id.item_value_1)
    TextView item_value_1;

    @ViewInject(R.id.item_value_2)
    TextView item_value_2;

    @ViewInject(R.id.item_value_3)
    TextView item_value_3;

    @ViewInject(R.id.item_value_4)
    TextView item_value_4;

    @ViewInject(R.id.item_value_5)
    TextView item_value_5;

    @ViewInject(R.id.item_value_6)
    TextView item_value_6;

    /**
     * Unit passed in the "smallClass" intent extra; onCreate dereferences it at once, so the
     * activity needs that extra.
     */
    private WpUnit4App smallClass;
    TreeAdapter adapter;

    /**
     * Backing list for TreeAdapter, written by both request handlers; it holds only rows whose
     * number is non-empty.
     */
    List<ThinClasse> thinClasses = new ArrayList<>();

    @ViewInject(R.id.lvTree)
    ListView lvTree;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        smallClass = (WpUnit4App) getIntent().getSerializableExtra("smallClass");

        // Header labels line up with the row columns: item_value_3 is filled with area and
        // item_value_4 with level in getView.
        item_value_1.setText("细班");
        item_value_2.setText("树种(数量)");
        item_value_4.setText("规格");
        item_value_3.setText("面积(亩)");
        item_value_5.setText("实际种植");
        item_value_6.setText("查看地图");

        lbl_title.setText(smallClass.getSmallClassName());

        // The adapter exists before the request starts, so the callbacks can notify it.
        adapter = new TreeAdapter();
        lvTree.setAdapter(adapter);
        getThinclasss();
    }


    private void getThinclasss() {
        Map<String, String> maps = new HashMap<>();
        // The "no" key joins landNo, regionNo and smallClass with dashes, e.g. "A", "B", "C" gives
        // "A-B-C"; "section" puts unitProjectNo third instead.
        maps.put("no", smallClass.getLandNo() + "-" + smallClass.getRegionNo() + "-" + smallClass.getSmallClass());
        maps.put("section", smallClass.getLandNo() + "-" + smallClass.getRegionNo() + "-" + smallClass.getUnitProjectNo());
        XUtil.Get("http://203.0.113.10/route/thinclasses", maps, new SmartCallBack<JsonResponse<List<ThinClasse>>>() {
            @Override
            public void onSuccess(JsonResponse<List<ThinClasse>> result) {
                super.onSuccess(result);
                try {
                    thinClasses.clear();
                    // Clears every stored ThinClasse row in the local database before the list is
                    // rebuilt; a DbException jumps to the catch, which skips the notify and the
                    // chained stats request.
                    DbHelper.getDb().delete(ThinClasse.class);
                    for (ThinClasse u : result.getContent()) {
                        // Rows with a null or empty number are dropped; the rest must split into
                        // at least four dash parts, e.g. "A-B-C-07" gives no1 "A" through no4
                        // "07", and parts past the fourth are ignored.
                        if (u.getNo() != null && u.getNo().length() != 0) {
                            String[] nos = u.getNo().split("-");
                            u.setNo1(nos[0]);
                            u.setNo2(nos[1]);
                            u.setNo3(nos[2]);
                            u.setNo4(nos[3]);
                            thinClasses.add(u);
                        }
                    }
                    adapter.notifyDataSetChanged();
                    // Chained here so the stats are matched only after thinClasses holds the new
                    // rows.
                    getTreestatByNo();
                } catch (DbException e) {
                    e.printStackTrace();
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


    private void getTreestatByNo() {
        Map<String, String> maps = new HashMap<>();
        maps.put("no", smallClass.getLandNo() + "-" + smallClass.getRegionNo() + "-" + smallClass.getSmallClass());
        maps.put("section", smallClass.getLandNo() + "-" + smallClass.getRegionNo() + "-" + smallClass.getUnitProjectNo());
        XUtil.Get("http://203.0.113.10/tree/treestatbyno", maps, new SmartCallBack<List<TreeStat>>() {
            @Override
            public void onSuccess(List<TreeStat> result) {
                super.onSuccess(result);
                // Matches on a copy, then swaps its contents back into thinClasses, so the adapter
                // sees one complete update.
                List<ThinClasse> list = new ArrayList<>();
                list.addAll(thinClasses);
                for (TreeStat ts : result) {
                    for (ThinClasse si : list) {
                        // A stat's label is compared with the row's full number, e.g. label
                        // "A-B-C-07" fills the row numbered "A-B-C-07"; the first match wins, and
                        // rows with no stat keep their realNum.
                        if (ts.getLabel().equals(si.getNo())) {
                            si.setRealNum(ts.getNum());
                            break;
                        }
                    }
                }
                thinClasses.clear();
                thinClasses.addAll(list);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // onFinished runs after success or error, and only this second request dismisses
                // the dialog.
                dialog.dismiss();
            }
        });
    }

    /**
     * Row view holder stored in the view's tag, so findViewById runs once per inflated row rather
     * than on every bind.
     */
    class ViewItem {
        private TextView itemindex;
        private TextView itemvalue1;
        private TextView itemvalue2;
        private TextView itemvalue3;
        private TextView itemvalue4;
        private TextView itemvalue5;
        private ImageView itemvalue6;
    }

    class TreeAdapter extends BaseAdapter {
        private LayoutInflater lif;

        public TreeAdapter() {
            lif = getLayoutInflater();
        }

        @Override
        public int getCount() {
            return thinClasses.size();
        }

        @Override
        public Object getItem(int position) {
            return thinClasses.get(position);
        }

        @Override
        public long getItemId(int position) {
            // All rows report id 0.
            return 0;
        }

        @Override
        public View getView(final int position, View view, ViewGroup parent) {
            ViewItem vi;
            // A recycled row comes with its holder in the tag; only a new row is inflated and
            // looked up.
            if (view == null) {
                view = lif.inflate(R.layout.view_list_data_six, null);
                vi = new ViewItem();
                vi.itemindex = view.findViewById(R.id.item_index);
                // The index column is hidden in every row.
                vi.itemindex.setVisibility(View.GONE);
                vi.itemvalue1 = view.findViewById(R.id.item_value_1);
                vi.itemvalue2 = view.findViewById(R.id.item_value_2);
                vi.itemvalue3 = view.findViewById(R.id.item_value_3);
                vi.itemvalue4 = view.findViewById(R.id.item_value_4);
                vi.itemvalue5 = view.findViewById(R.id.item_value_5);
                vi.itemvalue6 = view.findViewById(R.id.item_value_6);
                view.setTag(vi);
            } else {
                vi = (ViewItem) view.getTag();
            }
            // The first column shows only the fourth part of the number that was split in
            // getThinclasss.
            vi.itemvalue1.setText(thinClasses.get(position).getNo4());
            vi.itemvalue2.setText(thinClasses.get(position).getTreeType() + "(" + thinClasses.get(position).getNum() + ")");
            vi.itemvalue4.setText(thinClasses.get(position).getLevel());
            vi.itemvalue3.setText(thinClasses.get(position).getArea());
            // realNum is joined with an empty string so that setText gets text.
            vi.itemvalue5.setText(thinClasses.get(position).getRealNum() + "");
            // The listener is set again on each bind, so a recycled row opens the map for its
            // current position.
            vi.itemvalue6.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(SectionInfoPartActivity.this, H5Activity.class);
                    intent.putExtra("title", getResources().getString(R.string.menu_xbdh));
                    // Passes the row's full number as the thinclass query parameter of the bundled
                    // navigation page.
                    intent.putExtra("url", "file:///android_asset/html/navigation.html?thinclass=" + thinClasses.get(position).getNo());
                    startActivity(intent);
                }
            });
            return view;
        }
    }
}
