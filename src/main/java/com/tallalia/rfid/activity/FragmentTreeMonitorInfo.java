/*
 * Shows one tree monitoring record (a TreeRequest) as a form of text fields, switches and photo
 * grids. newInstance stores the request in the fragment arguments, onCreate reads it back, and
 * onCreateView binds the views through xUtils before filling them. initGridView must run before
 * initView, because initView calls notifyDataSetChanged on the adapters that initGridView creates.
 * Each photo list is shared by reference with its adapter, so refilling a list and notifying
 * changes what its grid shows. The tree type name, looked up in the local database, decides which
 * measurement sections are visible.
 */
package com.tallalia.rfid.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;

import com.tallalia.rfid.R;
import com.tallalia.rfid.model.TreeRequest;
import com.tallalia.rfid.model.TreeType;
import com.tallalia.rfid.utils.DbHelper;
import com.tallalia.rfid.utils.xUtilsImageUtils;
import com.tallalia.rfid.view.ExGridView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.DbException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.fragment_tree_info)
public class FragmentTreeMonitorInfo extends Fragment {

    /**
     * Each annotated field is set by x.view().inject in onCreateView from the layout id in its
     * annotation, so all of them are null until that call.
     */
    @ViewInject(R.id.et_land)
    EditText et_land;
    @ViewInject(R.id.et_region)
    EditText et_region;
    @ViewInject(R.id.et_smallclass)
    EditText et_smallclass;
    @ViewInject(R.id.et_thinclass)
    EditText et_thinclass;
    @ViewInject(R.id.et_treetype)
    EditText et_treetype;
    @ViewInject(R.id.et_zzbm)
    EditText et_zzbm;
    @ViewInject(R.id.et_bd)
    EditText et_bd;
    @ViewInject(R.id.et_dj)
    EditText et_dj;
    @ViewInject(R.id.et_xj)
    EditText et_xj;
    @ViewInject(R.id.et_gd)
    EditText et_gd;
    @ViewInject(R.id.et_gf)
    EditText et_gf;
    @ViewInject(R.id.et_tqhd)
    EditText et_tqhd;
    @ViewInject(R.id.et_tqzj)
    EditText et_tqzj;
    @ViewInject(R.id.st_jg)
    Switch st_jg;
    @ViewInject(R.id.st_gp)
    Switch st_gp;
    @ViewInject(R.id.st_gxwzbpg)
    Switch st_gxwzbpg;
    @ViewInject(R.id.st_szjz)
    Switch st_szjz;
    @ViewInject(R.id.st_bch)
    Switch st_bch;
    @ViewInject(R.id.et_wzbh)
    EditText et_wzbh;
    @ViewInject(R.id.et_zzsj)
    EditText et_zzsj;
    @ViewInject(R.id.et_yssj)
    EditText et_yssj;

    @ViewInject(R.id.gv_djfj)
    ExGridView gv_djfj;
    @ViewInject(R.id.gv_xjfj)
    ExGridView gv_xjfj;
    @ViewInject(R.id.gv_gdfj)
    ExGridView gv_gdfj;
    @ViewInject(R.id.gv_gffj)
    ExGridView gv_gffj;
    @ViewInject(R.id.gv_tqzjfj)
    ExGridView gv_tqzjfj;
    @ViewInject(R.id.gv_tqhdfj)
    ExGridView gv_tqhdfj;

    /**
     * Each list is handed to its adapter by reference, so initView clears and refills it in place;
     * assigning a new list would leave the adapter reading the old one.
     */
    private List<String> djPhotos = new ArrayList<>();
    private List<String> xjPhotos = new ArrayList<>();
    private List<String> gdPhotos = new ArrayList<>();
    private List<String> gfPhotos = new ArrayList<>();
    private List<String> tqzjPhotos = new ArrayList<>();
    private List<String> tqhdPhotos = new ArrayList<>();
    /**
     * Created in initGridView; they stay null until onCreateView has run.
     */
    private ImageAdapter djadapter;
    private ImageAdapter xjadapter;
    private ImageAdapter gdadapter;
    private ImageAdapter gfadapter;
    private ImageAdapter tqzjadapter;
    private ImageAdapter tqhdadapter;
    /**
     * Set in onCreate from the arguments bundle and read once by initView.
     */
    TreeRequest request;

    /**
     * The request goes into the arguments bundle, so a fragment recreated by the system gets it
     * back in onCreate.
     */
    public static FragmentTreeMonitorInfo newInstance(TreeRequest request) {
        FragmentTreeMonitorInfo fragment = new FragmentTreeMonitorInfo();
        Bundle args = new Bundle();
        // The key must match the one onCreate reads back.
        args.putSerializable("request", request);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs the arguments set by newInstance; a fragment built any other way has no bundle
        // here.
        request = (TreeRequest) getArguments().getSerializable("request");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the layout named in @ContentView and fills the @ViewInject fields, which both
        // following calls rely on.
        View rootView = x.view().inject(this, inflater, container);
        initGridView();
        initView(rootView, request);
        return rootView;
    }

    /**
     * 初始化GridView
     */
    private void initGridView() {
        djadapter = new ImageAdapter(getActivity(), djPhotos);
        gv_djfj.setAdapter(djadapter);
        // The position indexes the same list the adapter displays, so the path sent as the IMG
        // extra belongs to the tapped cell.
        gv_djfj.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), ImageActivity.class);
                intent.putExtra("IMG", djPhotos.get(position));
                startActivity(intent);
            }
        });
        // The five grids below repeat the same pattern, each with its own list and adapter.
        xjadapter = new ImageAdapter(getActivity(), xjPhotos);
        gv_xjfj.setAdapter(xjadapter);
        gv_xjfj.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), ImageActivity.class);
                intent.putExtra("IMG", xjPhotos.get(position));
                startActivity(intent);
            }
        });
        gdadapter = new ImageAdapter(getActivity(), gdPhotos);
        gv_gdfj.setAdapter(gdadapter);
        gv_gdfj.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), ImageActivity.class);
                intent.putExtra("IMG", gdPhotos.get(position));
                startActivity(intent);
            }
        });
        gfadapter = new ImageAdapter(getActivity(), gfPhotos);
        gv_gffj.setAdapter(gfadapter);
        gv_gffj.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), ImageActivity.class);
                intent.putExtra("IMG", gfPhotos.get(position));
                startActivity(intent);
            }
        });
        tqzjadapter = new ImageAdapter(getActivity(), tqzjPhotos);
        gv_tqzjfj.setAdapter(tqzjadapter);
        gv_tqzjfj.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), ImageActivity.class);
                intent.putExtra("IMG", tqzjPhotos.get(position));
                startActivity(intent);
            }
        });
        tqhdadapter = new ImageAdapter(getActivity(), tqhdPhotos);
        gv_tqhdfj.setAdapter(tqhdadapter);
        gv_tqhdfj.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), ImageActivity.class);
                intent.putExtra("IMG", tqhdPhotos.get(position));
                startActivity(intent);
            }
        });
    }

    /**
     * An inner class rather than a static one, because getView calls the enclosing fragment's
     * getActivity to read the screen width.
     */
    class ImageAdapter extends BaseAdapter {

        private Context mContext;
        private List<String> mPhotos;

        public ImageAdapter(Context context, List<String> photoList) {
            mContext = context;
            mPhotos = photoList;

        }

        @Override
        public int getCount() {
            // The count follows the shared list, so it changes as soon as initView refills that
            // list.
            return mPhotos.size();
        }

        @Override
        public Object getItem(int i) {
            // The click listeners read paths straight from the lists, so no item or id is needed
            // here.
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            ImageView imageview;
            // A new ImageView is built and sized only when no recycled view is offered; a recycled
            // one keeps its earlier layout and only gets a new image.
            if (view == null) {
                imageview = new ImageView(mContext);
                // The cell height is one third of the display width, for example 1080 px wide
                // gives 360 px tall cells; FIT_XY then stretches the image to those bounds.
                int W = getActivity().getWindowManager().getDefaultDisplay().getWidth();
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, W / 3);
                imageview.setLayoutParams(params);
                imageview.setScaleType(ImageView.ScaleType.FIT_XY);
                imageview.setPadding(8, 8, 8, 8);
            } else {
                imageview = (ImageView) view;
            }

            // Entries starting with "https" are used as full URLs; any other entry is treated as a
            // relative path and appended to a fixed base URL, so "a/b.jpg" becomes the base
            // followed by "a/b.jpg".
            if (mPhotos.get(position).startsWith("https")) {
                xUtilsImageUtils.display(imageview, mPhotos.get(position), 0);
            } else {
                xUtilsImageUtils.display(imageview, "http://203.0.113.10/" + mPhotos.get(position), 0);
            }
            return imageview;
        }
    }


    /**
     * Fills every field from the request and rebuilds the six photo lists; rootView is needed only
     * for the section rows that are not injected fields.
     */
    private void initView(View rootView, TreeRequest request) {
        et_land.setText(request.getLand());
        et_region.setText(request.getRegion());
        et_smallclass.setText(request.getSmallClass());
        et_thinclass.setText(request.getThinClass());
        try {
            // The tree type is stored as text and converted with Integer.valueOf, so it must hold
            // a decimal integer; a NumberFormatException is not caught by the DbException handler
            // below.
            TreeType treeType = DbHelper.getDb().selector(TreeType.class).where("id", "=", Integer.valueOf(request.getTreeType())).findFirst();
            // When no row matches, the type field stays empty and every section keeps the
            // visibility set in the layout.
            if (treeType != null) {
                et_treetype.setText(treeType.getTreeTypeName());
                // The first character of the type name picks the branch, and each branch sets both
                // the section row and its grid. Names starting with "1" or "3" show gd and dj and
                // hide xj, "2" shows gd and xj, "5" shows all three, and "4" shows only gd and
                // also hides the tqhd, tqzj and gf sections. Any other first character leaves the
                // layout defaults.
                if (treeType.getTreeTypeName().startsWith("1")) {
                    rootView.findViewById(R.id.ll_gd).setVisibility(View.VISIBLE);
                    rootView.findViewById(R.id.ll_dj).setVisibility(View.VISIBLE);
                    rootView.findViewById(R.id.ll_xj).setVisibility(View.GONE);

                    gv_gdfj.setVisibility(View.VISIBLE);
                    gv_djfj.setVisibility(View.VISIBLE);
                    gv_xjfj.setVisibility(View.GONE);
                } else if (treeType.getTreeTypeName().startsWith("2")) {
                    rootView.findViewById(R.id.ll_gd).setVisibility(View.VISIBLE);
                    rootView.findViewById(R.id.ll_dj).setVisibility(View.GONE);
                    rootView.findViewById(R.id.ll_xj).setVisibility(View.VISIBLE);

                    gv_gdfj.setVisibility(View.VISIBLE);
                    gv_djfj.setVisibility(View.GONE);
                    gv_xjfj.setVisibility(View.VISIBLE);
                } else if (treeType.getTreeTypeName().startsWith("3")) {
                    rootView.findViewById(R.id.ll_gd).setVisibility(View.VISIBLE);
                    rootView.findViewById(R.id.ll_dj).setVisibility(View.VISIBLE);
                    rootView.findViewById(R.id.ll_xj).setVisibility(View.GONE);

                    gv_gdfj.setVisibility(View.VISIBLE);
                    gv_djfj.setVisibility(View.VISIBLE);
                    gv_xjfj.setVisibility(View.GONE);
                } else if (treeType.getTreeTypeName().startsWith("4")) {
                    rootView.findViewById(R.id.ll_gd).setVisibility(View.VISIBLE);
                    rootView.findViewById(R.id.ll_dj).setVisibility(View.GONE);
                    rootView.findViewById(R.id.ll_xj).setVisibility(View.GONE);

                    rootView.findViewById(R.id.ll_tqhd).setVisibility(View.GONE);
                    rootView.findViewById(R.id.ll_tqzj).setVisibility(View.GONE);
                    rootView.findViewById(R.id.ll_gf).setVisibility(View.GONE);

                    gv_gdfj.setVisibility(View.VISIBLE);
                    gv_djfj.setVisibility(View.GONE);
                    gv_xjfj.setVisibility(View.GONE);

                    gv_tqhdfj.setVisibility(View.GONE);
                    gv_tqzjfj.setVisibility(View.GONE);
                    gv_gffj.setVisibility(View.GONE);
                } else if (treeType.getTreeTypeName().startsWith("5")) {
                    rootView.findViewById(R.id.ll_gd).setVisibility(View.VISIBLE);
                    rootView.findViewById(R.id.ll_dj).setVisibility(View.VISIBLE);
                    rootView.findViewById(R.id.ll_xj).setVisibility(View.VISIBLE);

                    gv_gdfj.setVisibility(View.VISIBLE);
                    gv_djfj.setVisibility(View.VISIBLE);
                    gv_xjfj.setVisibility(View.VISIBLE);
                }
            }
        } catch (DbException e) {
            // A database failure is only logged, so the rest of the form is still filled below.
            e.printStackTrace();
        }

        et_zzbm.setText(request.getZZBM());
        et_bd.setText(request.getBD());
        // Appending "" turns each value into its text form, so 12.5 shows as "12.5"; an int passed
        // straight to setText would instead be read as a string resource id.
        et_dj.setText(request.getDJ() + "");
        et_xj.setText(request.getXJ() + "");
        et_gd.setText(request.getGD() + "");
        et_gf.setText(request.getGF() + "");
        et_tqhd.setText(request.getTQHD() + "");
        et_tqzj.setText(request.getTQZJ() + "");
        // Each flag is on only when it is exactly 1; 0 or any other value shows the switch off.
        st_jg.setChecked(request.getJG()==1);
        st_gp.setChecked(request.getGP()==1);
        st_gxwzbpg.setChecked(request.getGXWZ()==1);
        st_szjz.setChecked(request.getSZJZ()==1);
        st_bch.setChecked(request.getBCH()==1);

        et_wzbh.setText(request.getWZBH());


        // Clearing first keeps a repeated call from adding duplicates. The attachment string is
        // comma separated, so "a.jpg,b.jpg" gives two cells, and String.split drops trailing empty
        // parts, so "a.jpg," gives one. A null or empty string leaves the list empty.
        djPhotos.clear();
        if (request.getDJFJ() != null && request.getDJFJ().length() > 0) {
            String[] djs = request.getDJFJ().split(",");
            for (String dj : djs) {
                djPhotos.add(dj);
            }
            djadapter.notifyDataSetChanged();
        }

        // Same parsing for the second photo group; it is filled even when the tree type branch
        // hides its grid.
        xjPhotos.clear();
        if (request.getXJFJ() != null && request.getXJFJ().length() > 0) {
            String[] xjs = request.getXJFJ().split(",");
            for (String xj : xjs) {
                xjPhotos.add(xj);
            }
            xjadapter.notifyDataSetChanged();
        }

        // Same parsing for the gd photos, the one group every tree type branch shows.
        gdPhotos.clear();
        if (request.getGDFJ() != null && request.getGDFJ().length() > 0) {
            String[] gds = request.getGDFJ().split(",");
            for (String gd : gds) {
                gdPhotos.add(gd);
            }
            gdadapter.notifyDataSetChanged();
        }

        // Same parsing for the gf photos, which the branch for names starting with "4" hides.
        gfPhotos.clear();
        if (request.getGFFJ() != null && request.getGFFJ().length() > 0) {
            String[] gfs = request.getGFFJ().split(",");
            for (String gf : gfs) {
                gfPhotos.add(gf);
            }
            gfadapter.notifyDataSetChanged();
        }

        // Same parsing for the tqhd photos; this group is filled before the tqzj group, which does
        // not depend on the order.
        tqhdPhotos.clear();
        if (request.getTQHDFJ() != null && request.getTQHDFJ().length() > 0) {
            String[] tqhds = request.getTQHDFJ().split(",");
            for (String tqhd : tqhds) {
                tqhdPhotos.add(tqhd);
            }
            tqhdadapter.notifyDataSetChanged();
        }

        // Same parsing for the last group; notifyDataSetChanged runs only when at least one entry
        // was added.
        tqzjPhotos.clear();
        if (request.getTQZJFJ() != null && request.getTQZJFJ().length() > 0) {
            String[] tqzjs = request.getTQZJFJ().split(",");
            for (String tqzj : tqzjs) {
                tqzjPhotos.add(tqzj);
            }
            tqzjadapter.notifyDataSetChanged();
        }
    }

}
