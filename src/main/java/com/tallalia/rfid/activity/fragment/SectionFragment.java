/*
 * Shows a tabbed pager of seven fixed text pages: one overview page followed by six section pages.
 * When the base class calls appandChild, initTabs fills the parallel titles and fragments lists in
 * the same order and adds seven tabs. It then wraps both lists in a TreePagerAdapter and binds the
 * tab strip to the pager. The adapter receives both lists, so their lengths and orders must stay
 * matched.
 */
package com.tallalia.rfid.activity.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.tallalia.rfid.R;
import com.tallalia.rfid.activity.SectionInfoFragment;
import com.tallalia.rfid.adpter.TreePagerAdapter;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_section)
public class SectionFragment extends BaseFragment {
    /**
     * Filled by xUtils view injection from the fragment_section layout, so it is usable only after
     * injection has run.
     */
    @ViewInject(R.id.tab_viewpager)
    ViewPager viewPager;
    /**
     * Starts as null and is replaced by injection; initTabs dereferences it, so it must not be
     * called before then.
     */
    @ViewInject(R.id.tabs)
    TabLayout tabLayout = null;
    /**
     * Parallel to titles: the page at index i is labelled by titles at index i.
     */
    private  List<Fragment> fragments = new ArrayList<>();
    private  List<String> titles = new ArrayList<>();

    public SectionFragment() {
        // Required empty public constructor
    }

    private  void initTabs(){
        // The seven titles are added in the same order as the fragments below, so each tab shows
        // the label that matches its page.
        titles.add("总览");
        titles.add("1标段");
        titles.add("2标段");
        titles.add("3标段");
        titles.add("4标段");
        titles.add("5标段");
        titles.add("175");

        // Each page is created through SectionInfoFragment.newInstance with its title repeated and
        // a fixed descriptive body text.
        fragments.add(SectionInfoFragment.newInstance("总览","        雄安新区9号地块一区造林项目，位于9号造林地块的西南部，主要是保静公路沿线及其南部、温白线以西、白沟引河以东、安新北堤以北区域，总面积约9934.6亩。其中，造林工程主要种植常绿乔木205302株、落叶乔木171099株、亚乔木53150株、灌木107477株，在乔木和灌木间种花木82883平方米。道路工程涉及园路33263.5米，其中含路面路基工程的园路为1147米，其他均为施工便道。"));
        fragments.add(SectionInfoFragment.newInstance("1标段","       一标段包含1号种植小班（771.5亩），2号种植小班（306亩），实验示范林175亩，总面积为1252.5亩。除175亩实验示范林外，一标段还包括常绿乔木28465株、落叶乔木15890株、亚乔木4882株、灌木1042株。道路工程主要为施工便道2285.5米。"));
        fragments.add(SectionInfoFragment.newInstance("2标段","       二标段包含5号种植小班（1315.9亩），10号种植小班（863.8亩），总面积为2179.4亩。其中，造林工程包括常绿乔木56888株、落叶乔木42228株、亚乔木16031株、灌木17304株、在乔木和灌木间种花木3347平方米。道路工程主要为施工便道10777.2米。"));
        fragments.add(SectionInfoFragment.newInstance("3标段","       三标段包含3号种植小班（438.8亩），4号种植小班（493.7亩），6号种植小班（322亩），总面积1254.5亩。其中，造林工程包括常绿乔木28563株、落叶乔木26903株、亚乔木7360株、灌木11609株、在乔木和灌木间种花木51165平方米。道路工程主要为施工便道1499米。"));
        fragments.add(SectionInfoFragment.newInstance("4标段","       四标段包含7号种植小班（207.4亩），8号种植小班（258.8亩），9号种植小班（475.5亩），11号种植小班（1275.1亩），12号种植小班（1080亩），总面积3359.8亩（含700亩果园）。其中，造林工程包括常绿乔木46734株、落叶乔木49860株、亚乔木16524株、灌木42988株、在乔木和灌木间种花木27321平方米。道路工程主要为施工便道10453.1米。"));
        fragments.add(SectionInfoFragment.newInstance("5标段","       五标段包含13号种植小班（896.9亩），14号种植小班（633.4亩），15号种植小班（532.8亩），总面积2063.1亩。其中，造林工程包括常绿乔木36698株、落叶乔木25162株、亚乔木8138株、灌木4534株。道路工程主要为施工便道7101.7米。"));
        fragments.add(SectionInfoFragment.newInstance("175","         175亩实验示范林主要示范内容为：一是雄安新区典型的森林模式示范；二是为尽快形成雄安新区顶级森林群落的自然演替过程示范。试验示范林包括常绿乔木7954株、落叶乔木11056株、亚乔木215株、灌木30000株、在乔木和灌木间种花木1050平方米。道路工程为含路面路基工程的园路1147米。"));

        // One tab is added for each of the seven pages.
        tabLayout.addTab(tabLayout.newTab());
        tabLayout.addTab(tabLayout.newTab());
        tabLayout.addTab(tabLayout.newTab());
        tabLayout.addTab(tabLayout.newTab());
        tabLayout.addTab(tabLayout.newTab());
        tabLayout.addTab(tabLayout.newTab());
        tabLayout.addTab(tabLayout.newTab());

        // The child fragment manager is used because these pages live inside this fragment rather
        // than directly in the activity.
        TreePagerAdapter adapter = new TreePagerAdapter(getChildFragmentManager(), fragments, titles);
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
    }



    /**
     * Takes no arguments, because all page content is hard-coded in initTabs.
     */
    public static SectionFragment newInstance() {
        SectionFragment fragment = new SectionFragment();
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }



    /**
     * BaseFragment hands the inflated view to this hook, and the tabs are built here.
     */
    @Override
    public void appandChild(View view) {
        initTabs();

    }

    public void onButtonPressed(Uri uri) {
    }

}
