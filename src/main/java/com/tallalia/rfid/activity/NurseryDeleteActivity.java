/*
 * Looks up one nursery record by scanning a QR code, shows it read-only, and lets the user delete
 * it on the server. onCreate builds six image grids and starts the scanner at once. The scan
 * result comes back through onActivityResult, which shows the dialog and calls getNursery. A
 * successful lookup goes to initView, which fills the fields, picks the visible rows from the tree
 * type name, fills the photo lists that the grid adapters share, and enables the delete button.
 * onDelete asks for confirmation and then deleteInfo sends the clear request, while cancelling the
 * scan or a failed lookup closes the activity.
 */
package com.tallalia.rfid.activity;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.tallalia.rfid.R;
import com.tallalia.rfid.activity.Base.BaseActivity;
import com.tallalia.rfid.model.JsonResponse;
import com.tallalia.rfid.model.NurseryRequest;
import com.tallalia.rfid.model.SmartCallBack;
import com.tallalia.rfid.model.TreeResponse;
import com.tallalia.rfid.model.TreeType;
import com.tallalia.rfid.utils.AppSetting;
import com.tallalia.rfid.utils.DbHelper;
import com.tallalia.rfid.utils.StringUtil;
import com.tallalia.rfid.utils.XUtil;
import com.tallalia.rfid.utils.xUtilsImageUtils;
import com.tallalia.rfid.view.ExGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.ex.DbException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * The xUtils annotations on the class and its fields name the layout and the view id each field is
 * bound to.
 */
@ContentView(R.layout.activity_nursery_delete)
public class NurseryDeleteActivity extends BaseActivity {
    @ViewInject(R.id.et_nurseryName)
    EditText et_nurseryName;
    @ViewInject(R.id.et_factory)
    EditText et_factory;
    @ViewInject(R.id.et_zzbm)
    EditText et_zzbm;
    @ViewInject(R.id.et_treePlace)
    EditText et_treePlace;
    @ViewInject(R.id.et_treeType)
    EditText et_treeType;
    @ViewInject(R.id.et_lifterTime)
    EditText et_lifterTime;

    @ViewInject(R.id.et_xj)
    EditText et_xj;
    @ViewInject(R.id.et_gd)
    EditText et_gd;
    @ViewInject(R.id.et_dj)
    EditText et_dj;
    @ViewInject(R.id.et_tqhd)
    EditText et_tqhd;
    @ViewInject(R.id.et_tqzj)
    EditText et_tqzj;
    @ViewInject(R.id.et_djfzsl)
    EditText et_djfzsl;

    @ViewInject(R.id.gv_xjfj)
    ExGridView gv_xjfj;
    /**
     * Each adapter is built in initGridView around one of the photo lists below and its grid sits
     * next to it.
     */
    private ImageAdapter xjadapter;
    @ViewInject(R.id.gv_gdfj)
    ExGridView gv_gdfj;
    private ImageAdapter gdadapter;
    @ViewInject(R.id.gv_djfj)
    ExGridView gv_djfj;
    private ImageAdapter djadapter;
    @ViewInject(R.id.gv_tqzjfj)
    ExGridView gv_tqzjfj;
    private ImageAdapter tqzjadapter;
    @ViewInject(R.id.gv_tqhdfj)
    ExGridView gv_tqhdfj;
    private ImageAdapter tqhdadapter;

    @ViewInject(R.id.et_fzsl)
    EditText et_fzsl;
    private ImageAdapter fzsladapter;
    @ViewInject(R.id.gv_fzslfj)
    ExGridView gv_fzslfj;

    /**
     * The adapters keep these exact list objects, so initView adds to them in place and then calls
     * notifyDataSetChanged rather than replacing them. An entry is either a full https URL or a
     * path relative to the server.
     */
    private List<String> fzslPhotos = new ArrayList<>();
    private List<String> xjPhotos = new ArrayList<>();
    private List<String> gdPhotos = new ArrayList<>();
    private List<String> djPhotos = new ArrayList<>();
    private List<String> tqzjPhotos = new ArrayList<>();
    private List<String> tqhdPhotos = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initGridView has to run before any lookup result arrives, because initView calls
        // notifyDataSetChanged on the adapters it creates.
        super.onCreate(savedInstanceState);
        initGridView();
        // The view argument is not used; scanning starts as soon as the screen opens and its
        // result comes back in onActivityResult.
        onReadRQ(null);
    }

    /**
     * Sends the scanned code as the sxm query parameter and expects a list of matching nursery
     * records in the response content.
     */
    private void getNursery(String sxm) {
        Map<String, String> maps = new HashMap<>();
        maps.put("sxm", sxm);
        XUtil.Get("http://203.0.113.10/tree/nurserys", maps, new SmartCallBack<JsonResponse<List<NurseryRequest>>>() {
            @Override
            public void onSuccess(JsonResponse<List<NurseryRequest>> result) {
                super.onSuccess(result);
                // Only the first match is shown; an empty list shows a toast and closes the
                // screen, since there is nothing to delete.
                if (result.getContent().size() > 0) {
                    initView(result.getContent().get(0));
                } else {
                    Toast.makeText(NurseryDeleteActivity.this, "苗木信息不存在", Toast.LENGTH_LONG).show();
                    finish();
                }
                Log.e("result", result.toString());
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                // A failed request closes the screen as well; onFinished dismisses the dialog
                // again, which does nothing once it is already gone.
                dialog.dismiss();
                finish();
            }

            @Override
            public void onFinished() {
                super.onFinished();
                dialog.dismiss();
            }
        });
    }

    /**
     * Copies one record into the form and prepares the screen for deletion. Numbers are turned
     * into text by appending an empty string, so a value of 12.5 shows as 12.5.
     */
    private void initView(NurseryRequest request) {
        et_xj.setText(request.getXJ() + "");
        et_gd.setText(request.getGD() + "");
        et_dj.setText(request.getDJ() + "");
        et_tqhd.setText(request.getTQHD() + "");
        et_tqzj.setText(request.getTQZJ() + "");
        et_treePlace.setText(request.getTreePlace());
        et_factory.setText(request.getFactory());
        et_nurseryName.setText(request.getNurseryName());
        et_lifterTime.setText(request.getLifterTime());
        try {
            // The record stores its tree type as an id in text form, which is parsed to an int and
            // looked up in the local TreeType table. If no row matches, the type field stays
            // unchanged and every row keeps the visibility the layout gives it.
            TreeType treeType = DbHelper.getDb().selector(TreeType.class).where("id", "=", Integer.valueOf(request.getTreeType())).findFirst();
            if (treeType != null) {
                et_treeType.setText(treeType.getTreeTypeName());

                // the leading digit of the type name decides which measurement rows are shown
                if (treeType.getTreeTypeName().startsWith("1")) {
                    findViewById(R.id.ll_gd).setVisibility(View.VISIBLE);
                    findViewById(R.id.ll_dj).setVisibility(View.GONE);
                    findViewById(R.id.ll_xj).setVisibility(View.GONE);
                    gv_gdfj.setVisibility(View.VISIBLE);
                    gv_djfj.setVisibility(View.GONE);
                    gv_xjfj.setVisibility(View.GONE);
                } else if (treeType.getTreeTypeName().startsWith("2")) {
                    findViewById(R.id.ll_gd).setVisibility(View.GONE);
                    findViewById(R.id.ll_dj).setVisibility(View.GONE);
                    findViewById(R.id.ll_xj).setVisibility(View.VISIBLE);
                    gv_gdfj.setVisibility(View.GONE);
                    gv_djfj.setVisibility(View.GONE);
                    gv_xjfj.setVisibility(View.VISIBLE);
                } else if (treeType.getTreeTypeName().startsWith("3")) {
                    findViewById(R.id.ll_gd).setVisibility(View.GONE);
                    findViewById(R.id.ll_dj).setVisibility(View.VISIBLE);
                    findViewById(R.id.ll_xj).setVisibility(View.GONE);
                    gv_gdfj.setVisibility(View.GONE);
                    gv_djfj.setVisibility(View.VISIBLE);
                    gv_xjfj.setVisibility(View.GONE);
                } else if (treeType.getTreeTypeName().startsWith("4")) {
                    // Type 4 is the only branch that touches the tqhd, tqzj and fzsl rows: it
                    // hides the first two and shows fzsl. The other branches leave those rows as
                    // the layout sets them.
                    findViewById(R.id.ll_gd).setVisibility(View.VISIBLE);
                    findViewById(R.id.ll_dj).setVisibility(View.GONE);
                    findViewById(R.id.ll_xj).setVisibility(View.GONE);
                    findViewById(R.id.ll_tqhd).setVisibility(View.GONE);
                    findViewById(R.id.ll_tqzj).setVisibility(View.GONE);
                    findViewById(R.id.ll_fzsl).setVisibility(View.VISIBLE);
                    gv_fzslfj.setVisibility(View.VISIBLE);
                    gv_gdfj.setVisibility(View.VISIBLE);
                    gv_djfj.setVisibility(View.GONE);
                    gv_xjfj.setVisibility(View.GONE);

                    gv_tqhdfj.setVisibility(View.GONE);
                    gv_tqzjfj.setVisibility(View.GONE);
                } else if (treeType.getTreeTypeName().startsWith("5")) {
                    // Type 5 shows all three of the gd, dj and xj rows and grids. Names that start
                    // with any other character match no branch and change nothing.
                    findViewById(R.id.ll_gd).setVisibility(View.VISIBLE);
                    findViewById(R.id.ll_dj).setVisibility(View.VISIBLE);
                    findViewById(R.id.ll_xj).setVisibility(View.VISIBLE);
                    gv_gdfj.setVisibility(View.VISIBLE);
                    gv_djfj.setVisibility(View.VISIBLE);
                    gv_xjfj.setVisibility(View.VISIBLE);
                }

            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        // This field holds the value onDelete checks for emptiness and deleteInfo sends as sxm.
        et_zzbm.setText(request.getZZBM());
        et_dj.setText(request.getDJ() + "");
        et_xj.setText(request.getXJ() + "");
        et_gd.setText(request.getGD() + "");

        et_tqhd.setText(request.getTQHD() + "");
        et_tqzj.setText(request.getTQZJ() + "");

        et_fzsl.setText(request.getFZS() + "");

        et_djfzsl.setText(request.getDBFZS() + "");
        // Attachment fields are comma-separated lists, so "a.jpg,b.jpg" adds two entries. A null
        // or empty field leaves the list alone and skips the refresh.
        if (request.getDJFJ() != null && request.getDJFJ().length() > 0) {
            for (String s : request.getDJFJ().split(",")) {
                djPhotos.add(s);
            }
            djadapter.notifyDataSetChanged();
        }

        if (request.getXJFJ() != null && request.getXJFJ().length() > 0) {
            for (String s : request.getXJFJ().split(",")) {
                xjPhotos.add(s);
            }
            xjadapter.notifyDataSetChanged();
        }

        if (request.getGDFJ() != null && request.getGDFJ().length() > 0) {
            for (String s : request.getGDFJ().split(",")) {
                gdPhotos.add(s);
            }
            gdadapter.notifyDataSetChanged();
        }

        if (request.getTQHDFJ() != null && request.getTQHDFJ().length() > 0) {
            for (String s : request.getTQHDFJ().split(",")) {
                tqhdPhotos.add(s);
            }
            tqhdadapter.notifyDataSetChanged();
        }

        if (request.getTQZJFJ() != null && request.getTQZJFJ().length() > 0) {
            for (String s : request.getTQZJFJ().split(",")) {
                tqzjPhotos.add(s);
            }
            tqzjadapter.notifyDataSetChanged();
        }

        if (request.getFZSFJ() != null && request.getFZSFJ().length() > 0) {
            for (String s : request.getFZSFJ().split(",")) {
                fzslPhotos.add(s);
            }
            fzsladapter.notifyDataSetChanged();
        }

        // The delete button is enabled here, after a record has been put on screen.
        findViewById(R.id.btn_delete).setEnabled(true);
    }

    /**
     * Limits the scanner to QR formats, uses camera 0, beeps on a hit and keeps no image of the
     * barcode. It runs through the custom MipCaptureActivity, and the result arrives in
     * onActivityResult.
     */
    private void onReadRQ(View view) {
        new IntentIntegrator(this)
                .setDesiredBarcodeFormats(IntentIntegrator.QR_CODE_TYPES)
                .setCameraId(0)  // Use a specific camera of the device
                .setBeepEnabled(true)
                .setBarcodeImageEnabled(false)
                .setOrientationLocked(false)
                .setCaptureActivity(MipCaptureActivity.class)
                .initiateScan();
    }

    /**
     * An empty zzbm field means no record was loaded, so the click is ignored. Otherwise a
     * confirmation dialog is shown, and only its positive button leads to deleteInfo.
     */
    @Event(value = R.id.btn_delete, type = View.OnClickListener.class)
    private void onDelete(View view) {
        if (this.et_zzbm.getText().length() == 0)
            return;
        new AlertDialog.Builder(this)
                .setTitle("数据删除后将无法恢复，确认删除数据？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        deleteInfo();
                    }
                })
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Asks the server to clear the tree data for the code in the zzbm field. It sends cleartype 0
     * and the stored user id as inputer.
     */
    private void deleteInfo() {
        Map<String, String> maps = new HashMap<>();
        maps.put("sxm", this.et_zzbm.getText().toString());
        maps.put("cleartype", "0");
        // The user id is turned into text; String.valueOf gives "null" for a null object.
        maps.put("inputer", "" + String.valueOf(AppSetting.getAppSetting(this).USERID.get(true)));
        XUtil.Get("http://203.0.113.10/tree/cleartreedata", maps, new SmartCallBack<TreeResponse>() {
            @TargetApi(17)
            @Override
            public void onSuccess(TreeResponse result) {
                super.onSuccess(result);
                // A response code of 1 counts as success and closes the screen. Any other code
                // only shows a toast, so the record stays on screen and the user can try again.
                if (result.getCode() == 1) {
                    Toast.makeText(NurseryDeleteActivity.this, "删除成功", Toast.LENGTH_LONG).show();
                    finish();
                } else
                    Toast.makeText(NurseryDeleteActivity.this, "删除失败", Toast.LENGTH_LONG).show();
            }

            // A network error adds nothing beyond the base callback; the screen stays open and
            // onFinished still dismisses the dialog.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                dialog.dismiss();
            }
        });
    }

    /**
     * Handles the scanner's result. A result code of 0, which is Activity.RESULT_CANCELED, closes
     * the screen, so backing out of the scanner leaves no empty form behind.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == 0) {
            finish();
            return;
        }
        // parseActivityResult returns null for request codes that are not the scanner's, and those
        // go to the superclass instead.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result != null) {
            // Only QR_CODE results start a lookup; any other format leaves the form empty with the
            // delete button as it was.
            if (result.getFormatName().equals("QR_CODE")) {
                TextView tv = (TextView) dialog.findViewById(R.id.id_tv_loadingmsg);
                tv.setText("正在查询");
                dialog.show();
                // The scanned text goes through StringUtil.getUTF8 before it is used as the sxm
                // lookup key.
                getNursery(StringUtil.getUTF8(result.getContents()));
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Shows each string in one photo list as an image cell. getItem returns null and getItemId
     * returns 0, so the click handlers in initGridView read the list directly by position instead
     * of asking the adapter.
     */
    class ImageAdapter extends BaseAdapter {
        private Context mContext;
        private List<String> mPhotos;

        public ImageAdapter(Context c, List<String> photos) {
            mContext = c;
            mPhotos = photos;
        }

        public int getCount() {
            return mPhotos.size();
        }

        public Object getItem(int position) {
            return null;
        }

        public long getItemId(int position) {
            return 0;
        }

        // create a new ImageView for each item referenced by the Adapter
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView imageView;
            if (convertView == null) {
                // if it's not recycled, initialize some attributes
                imageView = new ImageView(mContext);
                // A new cell is one third of the display width tall, so a 1080 pixel wide screen
                // gives 360 pixel cells. Recycled cells keep the size they were given when first
                // built.
                int W = getWindowManager().getDefaultDisplay().getWidth();

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, W / 3);
                imageView.setLayoutParams(params);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                imageView.setPadding(8, 8, 8, 8);
            } else {
                imageView = (ImageView) convertView;
            }
            // Strings starting with https are loaded as they are, and anything else is put after
            // the server's base URL. For example, img/a.jpg becomes the base URL followed by
            // img/a.jpg.
            if (mPhotos.get(position).startsWith("https")) {
                xUtilsImageUtils.display(imageView, mPhotos.get(position), 0);
            } else {
                xUtilsImageUtils.display(imageView, "http://203.0.113.10/" + mPhotos.get(position), 0);
            }

            return imageView;
        }

    }

    /**
     * Pairs each of the six grids with its own list and adapter. It also makes a tap on a cell
     * open ImageActivity.
     */
    private void initGridView() {
        xjadapter = new ImageAdapter(this, xjPhotos);
        gv_xjfj.setAdapter(xjadapter);
        gv_xjfj.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(NurseryDeleteActivity.this, ImageActivity.class);
                // The stored string goes under the IMG extra unchanged, without the server prefix
                // the adapter adds for display.
                intent.putExtra("IMG", xjPhotos.get(position));
                startActivity(intent);
            }
        });
        gdadapter = new ImageAdapter(this, gdPhotos);
        gv_gdfj.setAdapter(gdadapter);
        gv_gdfj.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(NurseryDeleteActivity.this, ImageActivity.class);
                intent.putExtra("IMG", gdPhotos.get(position));
                startActivity(intent);
            }
        });
        djadapter = new ImageAdapter(this, djPhotos);
        gv_djfj.setAdapter(djadapter);
        gv_djfj.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(NurseryDeleteActivity.this, ImageActivity.class);
                intent.putExtra("IMG", djPhotos.get(position));
                startActivity(intent);
            }
        });
        tqzjadapter = new ImageAdapter(this, tqzjPhotos);
        gv_tqzjfj.setAdapter(tqzjadapter);
        gv_tqzjfj.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(NurseryDeleteActivity.this, ImageActivity.class);
                intent.putExtra("IMG", tqzjPhotos.get(position));
                startActivity(intent);
            }
        });
        tqhdadapter = new ImageAdapter(this, tqhdPhotos);
        gv_tqhdfj.setAdapter(tqhdadapter);
        gv_tqhdfj.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(NurseryDeleteActivity.this, ImageActivity.class);
                intent.putExtra("IMG", tqhdPhotos.get(position));
                startActivity(intent);
            }
        });
        fzsladapter = new ImageAdapter(this, fzslPhotos);
        gv_fzslfj.setAdapter(fzsladapter);
        gv_fzslfj.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(NurseryDeleteActivity.this, ImageActivity.class);
                intent.putExtra("IMG", fzslPhotos.get(position));
                startActivity(intent);
            }
        });
    }
}
