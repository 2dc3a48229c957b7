/*
 * Standards are read from the local database in onCreate, so the list can show before the network
 * reply. getScores then merges each returned result into the matching local standard by ID and
 * redraws. Standards missing from the reply keep no result and show 未评分, and results with no local
 * standard are dropped. ScoreAdapter renders straight from the standards field: one row per
 * standard, with its items joined into one text block.
 */
package com.tallalia.rfid.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.tallalia.rfid.R;
import com.tallalia.rfid.activity.Base.BaseActivity;
import com.tallalia.rfid.model.ScoreItem;
import com.tallalia.rfid.model.ScoreStandard;
import com.tallalia.rfid.model.SmartCallBack;
import com.tallalia.rfid.utils.AppSetting;
import com.tallalia.rfid.utils.DbHelper;
import com.tallalia.rfid.utils.StringUtil;
import com.tallalia.rfid.utils.XUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 质量评分: the score standards with their items and reference scores, from the local table the
 * role home fills from /tree/scorestandards, and the default unit project's result of each from
 * /tree/scores.
 */
@ContentView(R.layout.activity_score)
public class ScoreActivity extends BaseActivity {

    @ViewInject(R.id.lv_scores)
    ListView lv_scores;

    /**
     * The local copy the adapter reads. getScores changes its elements in place rather than
     * replacing the list.
     */
    private List<ScoreStandard> standards = new ArrayList<>();
    private ScoreAdapter scoreAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A database error is only logged. The list stays empty and the 暂无评分标准 toast is shown.
        try {
            List<ScoreStandard> list = DbHelper.getDb().selector(ScoreStandard.class).findAll();
            // The null check covers a findAll that returns no list at all.
            if (list != null) {
                standards.addAll(list);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (standards.size() == 0) {
            Toast.makeText(this, "暂无评分标准", Toast.LENGTH_SHORT).show();
        }
        scoreAdapter = new ScoreAdapter(getLayoutInflater());
        lv_scores.setAdapter(scoreAdapter);
        getScores();
    }

    private void getScores() {
        Map<String, String> maps = new HashMap<>();
        // The section value joins the default land, region and unit project numbers with dashes;
        // for "L1", "R2" and "U3" it sends "L1-R2-U3".
        maps.put("section", AppSetting.getAppSetting(this).DEFAULTLANDNO.get() + "-"
                + AppSetting.getAppSetting(this).DEFAULTREGIONNO.get() + "-"
                + AppSetting.getAppSetting(this).DEFAULTUNITPROJECTNO.get());
        // This reply is read as a bare list of ScoreStandard rather than wrapped in a
        // JsonResponse.
        XUtil.Get("http://203.0.113.10/tree/scores", maps, new SmartCallBack<List<ScoreStandard>>() {
            @Override
            public void onSuccess(List<ScoreStandard> result) {
                super.onSuccess(result);
                // Each reply entry is matched against every local standard, and only Score_Result
                // is copied; every other field keeps its locally stored value. A reply entry with
                // ID 3 and result "85" sets the result on the local standard with ID 3.
                for (ScoreStandard score : result) {
                    for (ScoreStandard standard : standards) {
                        if (standard.getID() == score.getID()) {
                            standard.setScore_Result(score.getScore_Result());
                        }
                    }
                }
                // A single redraw after the whole merge.
                scoreAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
            }
        });
    }

    /**
     * Holder kept in the row's tag so recycled rows reuse the views already found.
     */
    class ViewItem {
        private TextView tv_title, tv_total, tv_describe, tv_items, tv_score;
    }

    class ScoreAdapter extends BaseAdapter {
        private LayoutInflater lif;

        public ScoreAdapter(LayoutInflater lif) {
            this.lif = lif;
        }

        @Override
        public int getCount() {
            return standards.size();
        }

        @Override
        public Object getItem(int position) {
            return standards.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            ViewItem vi;
            if (view == null) {
                view = lif.inflate(R.layout.item_score_standard, null);
                vi = new ViewItem();
                vi.tv_title = (TextView) view.findViewById(R.id.tv_title);
                vi.tv_total = (TextView) view.findViewById(R.id.tv_total);
                vi.tv_describe = (TextView) view.findViewById(R.id.tv_describe);
                vi.tv_items = (TextView) view.findViewById(R.id.tv_items);
                vi.tv_score = (TextView) view.findViewById(R.id.tv_score);
                view.setTag(vi);
            } else {
                vi = (ViewItem) view.getTag();
            }
            ScoreStandard standard = standards.get(position);
            vi.tv_title.setText(standard.getScore_Title());
            vi.tv_total.setText("总分:" + standard.getScore_Total());
            vi.tv_describe.setText(standard.getScrore_Describe());
            StringBuilder items = new StringBuilder();
            if (standard.getScoreItems() != null) {
                for (ScoreItem item : standard.getScoreItems()) {
                    // Each item becomes one line of the form "item  reference分"; for example an
                    // item 成活率 with reference 10 gives "成活率  10分".
                    items.append(item.getStandard_Item()).append("  ").append(item.getStandard_Reference()).append("分\n");
                }
            }
            // trim removes the newline left after the last item. A standard with no items shows an
            // empty block.
            vi.tv_items.setText(items.toString().trim());
            // An empty or missing result shows 未评分; otherwise "得分:" is followed by the value.
            vi.tv_score.setText(StringUtil.empty(standard.getScore_Result()) ? "未评分" : "得分:" + standard.getScore_Result());
            return view;
        }
    }
}
