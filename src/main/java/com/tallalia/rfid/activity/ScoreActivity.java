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
import com.tallalia.rfid.utils.DbHelper;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 质量评分: the score standards with their items and reference scores, from the local table the
 * role home fills from /tree/scorestandards.
 */
@ContentView(R.layout.activity_score)
public class ScoreActivity extends BaseActivity {

    @ViewInject(R.id.lv_scores)
    ListView lv_scores;

    private List<ScoreStandard> standards = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            List<ScoreStandard> list = DbHelper.getDb().selector(ScoreStandard.class).findAll();
            if (list != null) {
                standards.addAll(list);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (standards.size() == 0) {
            Toast.makeText(this, "暂无评分标准", Toast.LENGTH_SHORT).show();
        }
        lv_scores.setAdapter(new ScoreAdapter(getLayoutInflater()));
    }

    class ViewItem {
        private TextView tv_title, tv_total, tv_describe, tv_items;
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
                    items.append(item.getStandard_Item()).append("  ").append(item.getStandard_Reference()).append("分\n");
                }
            }
            vi.tv_items.setText(items.toString().trim());
            return view;
        }
    }
}
