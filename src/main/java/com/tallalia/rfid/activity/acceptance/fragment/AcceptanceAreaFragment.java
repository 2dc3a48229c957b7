/*
 * Shows the design and actual area of one acceptance record and draws its coordinates on a map
 * page inside an X5 web view. appandChild builds the view, reads section and thinclass from the
 * host activity's intent, and then requests the records with those two values. The first record
 * returned supplies the ID, both area labels and the coordinates. The coordinates are escaped by
 * jsStringContent and drawn through showWKT, either right after the response if the fragment is
 * visible or later from setUserVisibleHint.
 */
package com.tallalia.rfid.activity.acceptance.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.smtt.sdk.ValueCallback;
import com.tallalia.rfid.R;
import com.tallalia.rfid.activity.acceptance.entity.AcceptanceAreaBean;
import com.tallalia.rfid.activity.fragment.BaseFragment;
import com.tallalia.rfid.model.JsonResponse;
import com.tallalia.rfid.model.SmartCallBack;
import com.tallalia.rfid.utils.XUtil;
import com.tallalia.rfid.view.X5ProgressWebView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 验收区域
 */
@ContentView(R.layout.fragment_acceptance_area)
public class AcceptanceAreaFragment extends BaseFragment implements X5ProgressWebView.OnWebViewCallback {

    @ViewInject(R.id.tv_design_area)
    TextView tvDesignArea;
    @ViewInject(R.id.tv_real_area)
    TextView tvRealArea;
    @ViewInject(R.id.llH5)
    private LinearLayout llH5;
    private X5ProgressWebView wvH5;
    private String section;
    private String thinclass;
    /**
     * Refilled on each response, and only element 0 is read.
     */
    List<AcceptanceAreaBean.ContentBean> acceptanceAreaBeans;
    private int status;
    /**
     * Area values are divided by this before display; for example 13333.33 / 666.6666667 shows as
     * 20.00.
     */
    private double mu=666.6666667;  //亩
    /**
     * ID of the first record, which stays null until a non-empty response arrives.
     */
    private String id;

    /**
     * The Bundle stays empty, and inputs come from the host activity's intent instead.
     */
    public static AcceptanceAreaFragment newInstance() {
        Bundle args = new Bundle();
        AcceptanceAreaFragment fragment = new AcceptanceAreaFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void appandChild(View view) {
        // initView must run first, because it creates the list and reads the section and thinclass
        // values that initData sends.
        initView();
        initData();
    }

    private void initData() {
        Map<String, String> maps = new HashMap<>();
        maps.put("section", section);
        maps.put("thinclass", thinclass);
        XUtil.Get("http://203.0.113.10/route/acceptancethinclasses", maps, new SmartCallBack<JsonResponse<List<AcceptanceAreaBean.ContentBean>>>() {
            @Override
            public void onSuccess(JsonResponse<List<AcceptanceAreaBean.ContentBean>> result) {
                super.onSuccess(result);
                // Cleared before refilling so a repeated request does not stack rows; an empty
                // response leaves the labels and id as they were.
                acceptanceAreaBeans.clear();
                if (result.getContent().size()>0) {
                    acceptanceAreaBeans.addAll(result.getContent());
                    id=acceptanceAreaBeans.get(0).getID();
                    tvDesignArea.setText(""+ String.format("%.2f",acceptanceAreaBeans.get(0).getDesignArea()/mu));
                    tvRealArea.setText(""+String.format("%.2f",acceptanceAreaBeans.get(0).getActualArea()/mu));
                    // When the fragment is hidden, drawing is left to setUserVisibleHint.
                    if (getUserVisibleHint() && isVisible()) {
                        callH5("javascript:showWKT('" + jsStringContent(String.valueOf(acceptanceAreaBeans.get(0).getCoords())) + "','green')");
                    }
                }else {
                    Toast.makeText(getContext(),"没有验收详情",Toast.LENGTH_SHORT).show();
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

    private void initView() {
        acceptanceAreaBeans = new ArrayList<>();
        section=getActivity().getIntent().getStringExtra("section");
        thinclass=getActivity().getIntent().getStringExtra("thinclass");
        // Built in code and added to llH5 at match-parent size, instead of being declared in the
        // layout.
        wvH5 = new X5ProgressWebView(getContext());
        LinearLayout.LayoutParams l = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        llH5.addView(wvH5, l);
        // Exposes this fragment to the page's JavaScript under the name native.
        wvH5.addJavascriptInterface(this, "native");
        wvH5.setCallback(this);
        // Coordinates are drawn when showWKT is called later from setUserVisibleHint or onSuccess;
        // this page must have loaded by then.
        wvH5.loadUrl("file:///android_asset/html/navigationview2.html");
    }

    @Override
    public void onUrlCallback(String url) {

    }

    @Override
    public void onLoadCallback(String url, int status) {
        this.status = status;
    }

    @Override
    public void openFileChooser(ValueCallback<Uri> uploadMsg) {

    }

    @Override
    public void onShowFileChooser(ValueCallback<Uri[]> uploadMsg) {

    }

    @Override
    public void onReceivedTitle(String title) {

    }

    @Override
    public void onReceivedError() {

    }

    private void callH5(String js) {
        Log.d("HTTP", js);
        // Loading a javascript: URL runs the script in the current page rather than navigating
        // away from it.
        wvH5.loadUrl(js);
    }

    @Override
    public void setUserVisibleHint(final boolean isVisibleToUser) {
        // Drawing happens here when the fragment becomes visible after data has arrived; if the
        // data arrives while the fragment is already visible, onSuccess draws it instead.
        if (isVisibleToUser && isVisible() && acceptanceAreaBeans != null && !acceptanceAreaBeans.isEmpty()) {
              callH5("javascript:showWKT('" + jsStringContent(String.valueOf(acceptanceAreaBeans.get(0).getCoords())) + "','green')");
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    public String getID(){
        return id;
    }

    private static String jsStringContent(String value) {
        StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
                    || c == ' ' || c == '.' || c == ',' || c == '-' || c == '(' || c == ')') {
                sb.append(c);
            } else {
                // Each char is a UTF-16 unit no larger than 0xffff, so four hex digits always
                // suffice; a surrogate pair becomes two escapes that JavaScript joins again.
                sb.append(String.format("\\u%04x", (int) c));
            }
        }
        return sb.toString();
    }
}
