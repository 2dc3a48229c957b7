/*
 * Shows a swipeable gallery of ProjectShadow records from the launching Intent, opening at a
 * chosen index. onCreate inflates four detail views, reads the list and the start index, then
 * attaches an inner PagerAdapter. The adapter fills one of those views per page with the record's
 * image and an HTML caption, looking the caption's location names up in the database. Tapping any
 * page closes the activity.
 */
package com.tallalia.rfid.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tallalia.rfid.R;
import com.tallalia.rfid.activity.Base.AppCompatBaseActivity;
import com.tallalia.rfid.model.ProjectShadow;
import com.tallalia.rfid.model.WpUnit4App;
import com.tallalia.rfid.utils.DbHelper;
import com.tallalia.rfid.utils.xUtilsImageUtils;

import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.DbException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_project_shadow_view)
public class ProjectShadowViewActivity extends AppCompatBaseActivity {
    @ViewInject(R.id.view_pager)
    ViewPager view_pager;
    int position;
    ArrayList<ProjectShadow> projectShadow;
    List<View> mViews = new ArrayList<View>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // four page views are reused by the pager
        for (int i = 0; i < 4; i++) {
            View view = getLayoutInflater().inflate(R.layout.view_project_shadow_detail, null);
            mViews.add(view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        // Raw cast of the serialized record list; it must be non-null before the adapter calls
        // getCount. A missing "POSITION" falls back to page 0.
        projectShadow = (ArrayList) getIntent().getSerializableExtra("PROJECTSHADOW");
        position = getIntent().getIntExtra("POSITION", 0);

        // The adapter is set before setCurrentItem so the pager has pages to jump to.
        view_pager.setAdapter(new ProjectShadowAdapter(this));
        view_pager.setCurrentItem(position);

    }

    // 适配器
    class ProjectShadowAdapter extends PagerAdapter {
        private Context context;

        public ProjectShadowAdapter(Context context) {
            this.context = context;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Pages share views by index modulo 4; for example, page 5 uses mViews[1]. With
            // ViewPager's default of one offscreen page per side, at most three pages are live, so
            // no two live pages share a view.
            int position1 = position % 4;
            View view = mViews.get(position1);
            view.setLayoutParams(params);
            ProjectShadow ps = projectShadow.get(position);
            ImageView iv = (ImageView) view.findViewById(R.id.img_view);
            TextView tv = (TextView) view.findViewById(R.id.tv_info);
            // Picture values starting with https are used as they are, while any other value is
            // prefixed with a fixed server address.
            if (ps.getPics().startsWith("https")) {
                xUtilsImageUtils.display1(iv, ps.getPics());
            } else {
                xUtilsImageUtils.display1(iv, "http://203.0.113.10/" + ps.getPics());
            }
            // Section holds three dash-separated codes: land, region and unit project. Caption
            // text is set only when there are exactly three and a matching row exists.
            String[] s = ps.getSection().split("-");
            if (s.length == 3) {
                WpUnit4App wpUnit4App = findWpUnitApp(s[0], s[1], s[2]);
                if (wpUnit4App != null) {
                    tv.setText(Html.fromHtml("<h2>[" + wpUnit4App.getLand() + " " + wpUnit4App.getRegion() + " "
                            + wpUnit4App.getUnitProject() + "]" + ps.getTitle() + "</h2></br><div>" + ps.getRemark() + "</div>"));
                }
            }
            container.addView(view);
            return view;
        }

        private WpUnit4App findWpUnitApp(String land, String region, String UnitProject) {
            WpUnit4App app = null;
            try {
                // Takes the first row matching all three codes. Null is returned when none match
                // or the query throws, and the exception is only logged.
                app = DbHelper.getDb().selector(WpUnit4App.class).where("LandNo", "=", land).and("RegionNo", "=", region).and("UnitProjectNo", "=", UnitProject).findFirst();
            } catch (DbException e) {
                e.printStackTrace();
            }
            return app;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Uses the same modulo mapping as instantiateItem, so the view removed is the one that
            // page was given.
            int position1 = position % 4;
            View view = mViews.get(position1);
            container.removeView(view);
        }

        @Override
        public int getCount() {
            return projectShadow.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the view itself as the page key, so an identity check is
            // enough.
            return view == object;
        }
    }

}
