/*
 * Fetches the pictures uploaded for one curing record and shows them in a horizontal RecyclerView.
 * The record is named by the "curingId" intent extra. initView shows the inherited loading dialog,
 * starts the GET request, and then binds HomeAdapter to the shared curingPositions list. The
 * success callback rebuilds that list with one entry per picture and refreshes the adapter.
 * onFinished sets the caption and closes the dialog.
 */
package com.tallalia.rfid.activity.curing;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.tallalia.rfid.R;
import com.tallalia.rfid.activity.Base.BaseActivity;
import com.tallalia.rfid.model.CuringPosition;
import com.tallalia.rfid.model.JsonResponse;
import com.tallalia.rfid.model.SmartCallBack;
import com.tallalia.rfid.utils.StringUtil;
import com.tallalia.rfid.utils.XUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

// 养护位置信息
@ContentView(R.layout.activity_curing_position)
public class CuringPositionInfoActivity extends BaseActivity {

    @ViewInject(R.id.rv_curing)
    RecyclerView recyclerView;
    @ViewInject(R.id.tv_note)
    TextView tv_note;

    HomeAdapter rvAdapter;
    private String curingId;
    private List<CuringPosition> curingPositions = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        // The inherited dialog's layout must contain id_tv_loadingmsg, or this lookup yields null
        // and setText throws.
        TextView tv = (TextView) dialog.findViewById(R.id.id_tv_loadingmsg);
        tv.setText("图片加载中...");

        // Closed in the request's onFinished callback.
        dialog.show();

        Intent intent = getIntent();
        if (intent != null){
            curingId = intent.getStringExtra("curingId");
            getCuringPicsInfo();
        }else {
            Toast.makeText(this,"intent为空值",Toast.LENGTH_SHORT).show();
        }


        // rvAdapter is used inside onSuccess, so it must be assigned here, in the same call that
        // starts the request.
        rvAdapter = new HomeAdapter(CuringPositionInfoActivity.this, curingPositions);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);

        recyclerView.setLayoutManager(linearLayoutManager);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setAdapter(rvAdapter);

    }

    private void getCuringPicsInfo() {

        Map<String, String> maps = new HashMap<>();
        // The key sent to the server is "curingid". Its value is null if the extra was absent.
        maps.put("curingid",curingId);
        XUtil.Get("http://203.0.113.10/curing/curingpositions", maps, new SmartCallBack<JsonResponse<List<CuringPosition>>>() {

            @Override
            public void onSuccess(JsonResponse<List<CuringPosition>> result) {
                super.onSuccess(result);

                // Clearing first makes each response replace the list rather than append to it.
                curingPositions.clear();
                for (int i = 0;i<result.getContent().size();i++){
                    // Track points carry no picture; a photo report may carry several, one entry
                    // each.
                    if (!StringUtil.empty(result.getContent().get(i).getPics())){
                        // Each entry in the response may hold several comma-separated paths. Each
                        // path becomes its own CuringPosition with only pics set. For example,
                        // "a.jpg,b.jpg" gives two items, and "a,,b" gives three, the middle one
                        // empty.
                        for (String pic : result.getContent().get(i).getPics().split(",")) {
                            CuringPosition position = new CuringPosition();
                            position.setPics(pic);
                            curingPositions.add(position);
                        }
                    }
                }
                // When no entry carried a picture, the note explains that, and the adapter is not
                // refreshed.
                if (curingPositions.size() > 0){
                    rvAdapter.notifyDataSetChanged();
                }else {
                    tv_note.setText("这里没有养护轨迹上传的图片");
                    tv_note.setTextColor(Color.parseColor("#07c8a2"));
                }

                Log.e("result",result.toString());
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Only defers to the superclass. onFinished still closes the dialog, and
                // curingPositions keeps its previous contents.
                super.onError(ex, isOnCallback);
            }

            @Override
            public void onFinished() {
                super.onFinished();

                // The caption is changed only when pictures exist, so onSuccess's "no pictures"
                // message is not overwritten.
                if (curingPositions.size()> 0){
                    tv_note.setText("养护轨迹图片展示");
                    tv_note.setTextColor(Color.parseColor("#07c8a2"));
                }
                dialog.dismiss();
            }
        });
    }


    /**
     * mDatas sizes the list, but onBindViewHolder reads the outer curingPositions. The two agree
     * only because the same list instance is passed in.
     */
    class HomeAdapter extends RecyclerView.Adapter<HomeAdapter.MyViewHolder>{

        Context context;
        List<CuringPosition> mDatas;
        public HomeAdapter(Context context, List<CuringPosition> mDatas){
            this.context = context;
            this.mDatas = mDatas;
        }
        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Passing false lets RecyclerView attach the inflated item itself.
            MyViewHolder holder = new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_viewpager, parent, false));
            return holder;
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, int position) {
            // Paths starting with "https" are loaded as full URLs. Any other path is treated as
            // relative to the server base and appended to it. The placeholder shows until Glide
            // finishes loading.
            if (curingPositions.get(position).getPics().startsWith("https")){
                Glide.with(context).load(curingPositions.get(position).getPics()).placeholder(R.drawable.icon_bitmap).into(holder.imageView);
            }else {
                Glide.with(context).load("http://203.0.113.10/"+curingPositions.get(position).getPics()).placeholder(R.drawable.icon_bitmap).into(holder.imageView);
            }
        }

        @Override
        public int getItemCount() {
            return mDatas.size();
        }

        class MyViewHolder extends RecyclerView.ViewHolder{

            ImageView imageView;
            public MyViewHolder(View view) {
                super(view);
                // img_vp is the image view inside the item_viewpager layout.
                imageView = (ImageView) view.findViewById(R.id.img_vp);

            }
        }

    }




}
