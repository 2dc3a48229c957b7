/*
 * Records one tree's nursery measurements and posts them to a server. At start a single location
 * fix is checked remotely, and the answer fills place, factory and nursery name. The chosen tree
 * type then decides which measurement rows and photo grids show, and whether a QR code, a count or
 * an age is required. A scanned code is checked remotely, and the packet status found for it can
 * close the screen. Photos go into seven path lists. Saving validates the input, uploads local
 * photos list by list on a worker thread, swaps their paths for server results and posts the
 * request as JSON.
 */
package com.tallalia.rfid.activity;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.tallalia.rfid.R;
import com.tallalia.rfid.activity.Base.BaseActivity;
import com.tallalia.rfid.model.BindRelation;
import com.tallalia.rfid.model.CarPacket;
import com.tallalia.rfid.model.JsonResponse;
import com.tallalia.rfid.model.NurseryConfig;
import com.tallalia.rfid.model.NurseryRequest;
import com.tallalia.rfid.model.SmartCallBack;
import com.tallalia.rfid.model.TreeResponse;
import com.tallalia.rfid.model.TreeType;
import com.tallalia.rfid.utils.AppSetting;
import com.tallalia.rfid.utils.DataTransfer;
import com.tallalia.rfid.utils.DbHelper;
import com.tallalia.rfid.utils.StringUtil;
import com.tallalia.rfid.utils.XUtil;
import com.tallalia.rfid.utils.camera.CameraCore;
import com.tallalia.rfid.utils.camera.CameraProxy;
import com.tallalia.rfid.view.ExGridView;
import com.tallalia.rfid.view.SinglDatePickerDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.bither.util.NativeUtil;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_tree_measure)
public class TreeMeasureActivity extends BaseActivity implements CameraCore.CameraResult, SinglDatePickerDialog.OnDateSetListener, AMapLocationListener {
    /**
     * Tree type is read-only text (its key listener is removed in onCreate). Its content is only
     * set from mSelectTreeType in onActivityResult and cleared together with it in hindAllExt, so
     * non-empty text implies a selected type.
     */
    @ViewInject(R.id.et_treeType)
    EditText et_treeType;
    /**
     * Filled only from the nursery config returned by checkLocation, so non-empty text here means
     * nurseryConfig has been set.
     */
    @ViewInject(R.id.et_treePlace)
    TextView et_treePlace;
    /**
     * Filled by checkLocation or by picking a supplier in the popup. Its width also sizes that
     * popup.
     */
    @ViewInject(R.id.et_factory)
    TextView et_factory;
    @ViewInject(R.id.et_nurseryName)
    TextView et_nurseryName;
    /**
     * Lift date as yyyy-MM-dd. It defaults to today and is replaced by onDateSet.
     */
    @ViewInject(R.id.et_lifterTime)
    TextView et_lifterTime;
    /**
     * Holds "longitude,latitude" from the single location fix and is sent as the request's
     * location.
     */
    @ViewInject(R.id.et_lifterPlace)
    TextView et_lifterPlace;
    /**
     * Each of the seven grids below is paired with one photo list and one ImageAdapter. The grids
     * stay hidden until the selected tree type lists the matching parameter.
     */
    @ViewInject(R.id.gv_fzslfj)
    ExGridView gv_fzslfj;
    @ViewInject(R.id.gv_gdfj)
    ExGridView gv_gdfj;
    @ViewInject(R.id.gv_gffj)
    ExGridView gv_gffj;
    @ViewInject(R.id.gv_xjfj)
    ExGridView gv_xjfj;
    @ViewInject(R.id.gv_djfj)
    ExGridView gv_djfj;
    @ViewInject(R.id.gv_tqhdfj)
    ExGridView gv_tqhdfj;
    @ViewInject(R.id.gv_tqzjfj)
    ExGridView gv_tqzjfj;
    /**
     * Holds the scanned tag code. onPhoto requires it to be non-empty and uses it as the prefix of
     * photo file names.
     */
    @ViewInject(R.id.et_zzbm)
    EditText et_zzbm;
    @ViewInject(R.id.et_xj)
    EditText et_xj;
    @ViewInject(R.id.et_gd)
    EditText et_gd;
    @ViewInject(R.id.et_gf)
    EditText et_gf;
    @ViewInject(R.id.et_dj)
    EditText et_dj;
    @ViewInject(R.id.et_fzsl)
    EditText et_fzsl;
    /**
     * The only measurement without a photo grid, so checkExtInput requires just its text.
     */
    @ViewInject(R.id.et_djfzsl)
    EditText et_djfzsl;
    @ViewInject(R.id.et_tqzj)
    EditText et_tqzj;
    @ViewInject(R.id.et_tqhd)
    EditText et_tqhd;
    /**
     * Count field. It is shown and required only when the selected type has no QR code.
     */
    @ViewInject(R.id.et_num)
    EditText et_num;
    /**
     * Age field. It is shown and required (non-empty and not zero) only when the JINGLIN extra is
     * false.
     */
    @ViewInject(R.id.et_age)
    EditText et_age;
    @ViewInject(R.id.tv_choose_factory)
    TextView tvChooseFactory;
    /**
     * Each adapter wraps its list by reference, so changing the list and calling
     * notifyDataSetChanged is enough to redraw its grid.
     */
    private ImageAdapter fzsladapter;
    private ImageAdapter tqzjadapter;
    private ImageAdapter tqhdadapter;
    private ImageAdapter gdadapter;
    private ImageAdapter gfadapter;
    private ImageAdapter xjadapter;
    private ImageAdapter djadapter;
    /**
     * Photo lists hold absolute paths of compressed JPEGs. At upload they are joined with commas,
     * and the worker replaces each path with its server result.
     */
    private List<String> fzslPhotos = new ArrayList<>();
    private List<String> gdPhotos = new ArrayList<>();
    private List<String> gfPhotos = new ArrayList<>();
    private List<String> xjPhotos = new ArrayList<>();
    private List<String> djPhotos = new ArrayList<>();
    private List<String> tqzjPhotos = new ArrayList<>();
    private List<String> tqhdPhotos = new ArrayList<>();
    /**
     * Launches the camera and receives its activity results, forwarded from onActivityResult.
     */
    private CameraProxy cameraProxy;
    /**
     * Target file of the capture in progress. onPhoto sets it, onSuccess compresses and files it,
     * then resets it to "", so it carries one capture at a time.
     */
    private String capturePath = "";
    /**
     * View id of the photo button that started the capture. onSuccess switches on it to choose the
     * list that receives the new path.
     */
    private int photoBtnValue = 0;
    /**
     * Location client for the single fix. It is created in initLocation and set back to null after
     * the first result.
     */
    public AMapLocationClient locationClient = null;
    /**
     * Selected tree type loaded from the local database. It is null until request 1000 returns and
     * is reset by hindAllExt. checkExtInput dereferences it in JINGLIN mode.
     */
    TreeType mSelectTreeType;
    /**
     * Set only by a successful checkLocation. uploadResult reads its id when it builds the
     * request.
     */
    private NurseryConfig nurseryConfig;
    /**
     * Maps each attachment path of the batch being uploaded to its server result, or to "" on
     * failure. uploadFile callbacks write it, and the worker polls its size until every path has
     * an entry.
     */
    private Map<String, String> fileMap = new HashMap<>();
    /**
     * Packet status from searchCarPack, -1 until a packet is found. getNursery uses it to decide
     * whether an existing record may still be edited. It is not reset between scans.
     */
    private int currentStatus = -1;
    /**
     * True when the selected type has no QR code. onReadRQ then refuses to scan.
     */
    private boolean flag = false;
    /**
     * Row holding the tag code. It is hidden for types without a QR code.
     */
    @ViewInject(R.id.rl_zzbm)
    RelativeLayout rlzzbm;
    /**
     * Set only by a pick in the supplier popup. Otherwise it is still null when the request is
     * sent.
     */
    private String supplierId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: the adapters created in initGridView must exist before hindAllExt,
        // which calls notifyDataSetChanged on each of them.
        super.onCreate(savedInstanceState);
        cameraProxy = new CameraProxy(this, this);
        initGridView();
        hindAllExt();
        // Today's date in the same yyyy-MM-dd form that onDateSet writes.
        et_lifterTime.setText(new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        // Removing the key listener stops typing in these two fields. The tree type can then be
        // changed only through the selector opened by onTreeType.
        et_lifterTime.setKeyListener(null);
        et_treeType.setKeyListener(null);
        // Shows the loading dialog. checkLocation's onFinished dismisses it, or the activity
        // finishes if the fix fails.
        initLocation();
        // JINGLIN defaults to true. When the caller passes false, the age row that hindAllExt just
        // hid is shown again.
        if (!getIntent().getBooleanExtra("JINGLIN", true)) {
            findViewById(R.id.ll_age).setVisibility(View.VISIBLE);
        }

    }

    /**
     * Configures a one-shot, high-accuracy fix with mock locations and the location cache turned
     * off. This activity is the listener, so the result arrives in onLocationChanged.
     */
    private void initLocation() {
        // The inherited loading dialog is reused, and only its message text is changed.
        TextView loadingmsg = dialog.findViewById(R.id.id_tv_loadingmsg);
        loadingmsg.setText("正在定位..");
        dialog.show();
        if (null == locationClient) {
            locationClient = new AMapLocationClient(this);
        }
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // Once mode yields one result. onLocationChanged then stops the client and drops it.
        option.setOnceLocation(true);
        option.setMockEnable(false);
        //关闭缓存机制
        option.setLocationCacheEnable(false);
        option.setSensorEnable(true);
        locationClient.setLocationOption(option);
        locationClient.setLocationListener(this);
        if (null != locationClient) {
            if (!locationClient.isStarted()) {
                locationClient.startLocation();
            }
        }
    }


    /**
     * Wires all seven grids the same way. A tap opens ImageActivity with the photo path under
     * "IMG". A long press asks for confirmation and then removes that entry from the list.
     */
    private void initGridView() {
        fzsladapter = new ImageAdapter(this, fzslPhotos);
        gv_fzslfj.setAdapter(fzsladapter);
        gv_fzslfj.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(TreeMeasureActivity.this, ImageActivity.class);
                intent.putExtra("IMG", fzslPhotos.get(position));
                startActivity(intent);
            }
        });
        gv_fzslfj.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                // The long-pressed position is captured as final. If the list changed while the
                // dialog was open, the remove call uses the index as it was at the press.
                new AlertDialog.Builder(TreeMeasureActivity.this)
                        .setTitle("是否删除？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // Removes by index (remove(int)), not by path, so a duplicate path
                                // elsewhere in the list is kept.
                                fzslPhotos.remove(position);
                                fzsladapter.notifyDataSetChanged();
                            }

                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .show();
                // Returning true consumes the long click, so the plain item click does not also
                // open the preview.
                return true;
            }
        });

        // Same tap and long-press wiring as above, for the gd list.
        gdadapter = new ImageAdapter(this, gdPhotos);
        gv_gdfj.setAdapter(gdadapter);
        gv_gdfj.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(TreeMeasureActivity.this, ImageActivity.class);
                intent.putExtra("IMG", gdPhotos.get(position));
                startActivity(intent);
            }
        });
        gv_gdfj.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                new AlertDialog.Builder(TreeMeasureActivity.this)
                        .setTitle("是否删除？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                gdPhotos.remove(position);
                                gdadapter.notifyDataSetChanged();
                            }

                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .show();
                return true;
            }
        });

        // Same wiring for the gf list.
        gfadapter = new ImageAdapter(this, gfPhotos);
        gv_gffj.setAdapter(gfadapter);
        gv_gffj.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(TreeMeasureActivity.this, ImageActivity.class);
                intent.putExtra("IMG", gfPhotos.get(position));
                startActivity(intent);
            }
        });
        gv_gffj.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                new AlertDialog.Builder(TreeMeasureActivity.this)
                        .setTitle("是否删除？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                gfPhotos.remove(position);
                                gfadapter.notifyDataSetChanged();
                            }

                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .show();
                return true;
            }
        });

        // Same wiring for the xj list.
        xjadapter = new ImageAdapter(this, xjPhotos);
        gv_xjfj.setAdapter(xjadapter);
        gv_xjfj.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(TreeMeasureActivity.this, ImageActivity.class);
                intent.putExtra("IMG", xjPhotos.get(position));
                startActivity(intent);
            }
        });
        gv_xjfj.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                new AlertDialog.Builder(TreeMeasureActivity.this)
                        .setTitle("是否删除？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                xjPhotos.remove(position);
                                xjadapter.notifyDataSetChanged();
                            }

                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .show();
                return true;
            }
        });

        // Same wiring for the dj list.
        djadapter = new ImageAdapter(this, djPhotos);
        gv_djfj.setAdapter(djadapter);
        gv_djfj.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(TreeMeasureActivity.this, ImageActivity.class);
                intent.putExtra("IMG", djPhotos.get(position));
                startActivity(intent);
            }
        });
        gv_djfj.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                new AlertDialog.Builder(TreeMeasureActivity.this)
                        .setTitle("是否删除？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                djPhotos.remove(position);
                                djadapter.notifyDataSetChanged();
                            }

                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .show();
                return true;
            }
        });

        // Same wiring for the tqzj list.
        tqzjadapter = new ImageAdapter(this, tqzjPhotos);
        gv_tqzjfj.setAdapter(tqzjadapter);
        gv_tqzjfj.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(TreeMeasureActivity.this, ImageActivity.class);
                intent.putExtra("IMG", tqzjPhotos.get(position));
                startActivity(intent);
            }
        });
        gv_tqzjfj.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                new AlertDialog.Builder(TreeMeasureActivity.this)
                        .setTitle("是否删除？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                tqzjPhotos.remove(position);
                                tqzjadapter.notifyDataSetChanged();
                            }

                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .show();
                return true;
            }
        });

        // Same wiring for the tqhd list.
        tqhdadapter = new ImageAdapter(this, tqhdPhotos);
        gv_tqhdfj.setAdapter(tqhdadapter);
        gv_tqhdfj.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(TreeMeasureActivity.this, ImageActivity.class);
                intent.putExtra("IMG", tqhdPhotos.get(position));
                startActivity(intent);
            }
        });
        gv_tqhdfj.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                new AlertDialog.Builder(TreeMeasureActivity.this)
                        .setTitle("是否删除？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                tqhdPhotos.remove(position);
                                tqhdadapter.notifyDataSetChanged();
                            }

                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .show();
                return true;
            }
        });
    }

    @Event(type = View.OnClickListener.class, value = 2131755191)
    private void onReadRQ(View view) {
        if (et_treeType.getText().toString().equals("") || et_treeType.getText() == null) {
            Toast.makeText(this, "请先选择树种", Toast.LENGTH_SHORT).show();
        } else {

            // Set in onActivityResult for types whose HaveQRCode is 0. Those types record a count
            // instead of a tag.
            if (flag) {
                Toast.makeText(this, "此树种无需挂牌扫码", Toast.LENGTH_SHORT).show();
            } else {
                // Only QR formats are accepted, on camera 0, with MipCaptureActivity as the
                // scanner screen. The result returns with IntentIntegrator's own request code,
                // which falls through to the parseActivityResult branch of onActivityResult.
                IntentIntegrator intentIntegrator = new IntentIntegrator(this)
                        .setDesiredBarcodeFormats(IntentIntegrator.QR_CODE_TYPES)
                        .setCameraId(0)
                        .setBeepEnabled(true)
                        .setBarcodeImageEnabled(false)
                        .setOrientationLocked(false)
                        .setCaptureActivity(MipCaptureActivity.class);
                intentIntegrator.initiateScan();
            }
        }
    }

    @Event(type = View.OnClickListener.class, value = {R.id.btn_xjfj, R.id.btn_gdfj, R.id.btn_gffj, R.id.btn_djfj, R.id.btn_tqzjfj, R.id.btn_tqhdfj, R.id.btn_fzslfj})
    private void onPhoto(View view) {
        if (et_zzbm.length() > 0) {
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                // The file name is the tag code, an underscore and a 14-digit timestamp: code T1
                // gives photo/T1_<yyyyMMddHHmmss>.jpg under external storage. A second capture in
                // the same second would reuse that name.
                SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
                Date curDate = new Date(System.currentTimeMillis());
                File path = new File(Environment.getExternalStorageDirectory(), "photo");
                capturePath = path.getAbsolutePath() + "/" + et_zzbm.getText() + "_" + formatter.format(curDate) + ".jpg";
                // The folder is created before the camera is asked to write into it.
                if (!path.exists()) {
                    path.mkdirs();
                }
                // Recorded before the capture starts so that onSuccess knows which list receives
                // the photo.
                photoBtnValue = view.getId();
                cameraProxy.getPhoto2Camera(capturePath);
            } else {
                Toast.makeText(getApplicationContext(), "请确认已经插入SD卡", Toast.LENGTH_LONG)
                        .show();
            }
        } else {
            Toast.makeText(this, "请先扫描二维码", Toast.LENGTH_SHORT).show();
        }
    }

    @Event(type = View.OnClickListener.class, value = R.id.btn_save)
    private void onSave(View view) {
        TextView loadingmsg = dialog.findViewById(R.id.id_tv_loadingmsg);
        loadingmsg.setText("正在上传");
        dialog.show();
        uploadResult();
    }

    /**
     * Checks the fields that depend on the mode and on the tree type. In JINGLIN mode with a QR
     * type, every parameter listed in NurseryParam needs its text and at least one photo, and the
     * tag code must be set. In JINGLIN mode without a QR type, a count is needed. Otherwise the
     * age must be non-empty and not zero.
     */
    private boolean checkExtInput() {
        boolean b = true;
        if (getIntent().getBooleanExtra("JINGLIN", true)) {
            if (mSelectTreeType.getHaveQRCode() == 1) {
                String params = mSelectTreeType.getNurseryParam();
                // Parameters are compared exactly after splitting on commas. With NurseryParam
                // "高度,冠幅", a height value and one gd photo but an empty gf field, the loop stops
                // at 冠幅 and the result is false.
                String[] strings = params.split(",");
                // stop at the first required parameter that lacks a value or a photo
                for (String p : strings) {
                    if (p.equals("土球直径") && (et_tqzj.getText().toString().length() == 0 || tqzjPhotos.size() == 0)) {
                        b = false;
                        break;
                    }
                    if (p.equals("土球厚度") && (et_tqhd.getText().toString().length() == 0 || tqhdPhotos.size() == 0)) {
                        b = false;
                        break;
                    }
                    if (p.equals("分枝数量") && (et_fzsl.getText().toString().length() == 0 || fzslPhotos.size() == 0)) {
                        b = false;
                        break;
                    }
                    if (p.equals("地径超过1cm分枝数量") && et_djfzsl.getText().toString().length() == 0) {
                        b = false;
                        break;
                    }
                    if (p.equals("高度") && (et_gd.getText().toString().length() == 0 || gdPhotos.size() == 0)) {
                        b = false;
                        break;
                    }
                    if (p.equals("冠幅") && (et_gf.getText().toString().length() == 0 || gfPhotos.size() == 0)) {
                        b = false;
                        break;
                    }
                    if (p.equals("胸径") && (et_xj.getText().toString().length() == 0 || xjPhotos.size() == 0)) {
                        b = false;
                        break;
                    }
                    if (p.equals("地径") && (et_dj.getText().toString().length() == 0 || djPhotos.size() == 0)) {
                        b = false;
                        break;
                    }
                }
                // The tag code is required for QR types even when NurseryParam lists nothing.
                if (et_zzbm.getText().toString().length() == 0) {
                    b = false;
                }
            } else {
                if (et_num.getText().toString().length() == 0) {
                    b = false;
                }
            }
        } else {
            // parseInt throws NumberFormatException for text that is not an integer, and nothing
            // here catches it. An input of "0" fails the check.
            if (et_age.getText().toString().length() == 0 || Integer.parseInt(et_age.getText().toString()) == 0) {
                b = false;
            }
        }
        return b;
    }

    /**
     * Validates the form, builds the request from all fields, then uploads photos and posts the
     * request on a background thread. The common fields are checked first, and || short-circuits,
     * so checkExtInput runs only once a tree type has been chosen and mSelectTreeType is set.
     */
    private void uploadResult() {
        if (et_treeType.getText().toString().length() <= 0 ||
                et_treePlace.getText().toString().length() <= 0 ||
                et_factory.getText().toString().length() <= 0 ||
                et_nurseryName.getText().toString().length() <= 0 ||
                et_lifterTime.getText().toString().length() <= 0 ||
                !checkExtInput()) {
            // The upload dialog shown by onSave is closed before the prompt to complete the form.
            dialog.dismiss();
            new AlertDialog.Builder(this)
                    .setTitle("请填写完整资料!")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();
        } else {
            final NurseryRequest request = new NurseryRequest();
            request.setZZBM(et_zzbm.getText().toString());
            request.setTreeType(mSelectTreeType.getID());
            request.setTreePlace(et_treePlace.getText().toString());
            request.setFactory(et_factory.getText().toString());
            request.setNurseryName(et_nurseryName.getText().toString());
            request.setLifterTime(et_lifterTime.getText().toString());
            request.setLocation(et_lifterPlace.getText().toString());
            request.setSupplierID(supplierId);
            // Optional measurements are set only when they are non-empty. parseDouble and parseInt
            // throw on text that is not a number.
            if (et_xj.getText().toString().length() > 0) {
                request.setXJ(Double.parseDouble(et_xj.getText().toString()));
            }
            if (et_gd.getText().toString().length() > 0) {
                request.setGD(Double.parseDouble(et_gd.getText().toString()));
            }
            if (et_gf.getText().toString().length() > 0) {
                request.setGF(Double.parseDouble(et_gf.getText().toString()));
            }
            if (et_dj.getText().toString().length() > 0) {
                request.setDJ(Double.parseDouble(et_dj.getText().toString()));
            }
            if (et_tqhd.getText().toString().length() > 0) {
                request.setTQHD(Double.parseDouble(et_tqhd.getText().toString()));
            }
            if (et_tqzj.getText().toString().length() > 0) {
                request.setTQZJ(Double.parseDouble(et_tqzj.getText().toString()));
            }
            if (et_fzsl.getText().toString().length() > 0) {
                request.setFZS(Integer.parseInt(et_fzsl.getText().toString()));
            }
            if (et_djfzsl.getText().toString().length() > 0) {
                request.setDBFZS(Integer.parseInt(et_djfzsl.getText().toString()));
            }
            // nurseryConfig is set together with et_treePlace and et_nurseryName, and the checks
            // above required those fields to be non-empty.
            request.setNurseryID(nurseryConfig.getId());
            // Each photo list is flattened with the "," separator, and the worker later splits on
            // that same separator.
            request.setXJFJ(DataTransfer.Joiner(xjPhotos, ","));
            request.setGDFJ(DataTransfer.Joiner(gdPhotos, ","));
            request.setGFFJ(DataTransfer.Joiner(gfPhotos, ","));
            request.setDJFJ(DataTransfer.Joiner(djPhotos, ","));
            request.setTQZJFJ(DataTransfer.Joiner(tqzjPhotos, ","));
            request.setTQHDFJ(DataTransfer.Joiner(tqhdPhotos, ","));
            request.setFZSFJ(DataTransfer.Joiner(fzslPhotos, ","));
            // A USERID of -1 is treated as logged out. No request is sent in that case.
            if (AppSetting.getAppSetting(this).USERID.get() == -1) {
                Toast.makeText(this, "请重新登录！", Toast.LENGTH_SHORT).show();
            } else {
                request.setInputer(AppSetting.getAppSetting(this).USERID.get(true));
                if (et_num.getText().toString().length() > 0) {
                    request.setNum(Integer.parseInt(et_num.getText().toString()));
                }
                if (et_age.getText().toString().length() > 0) {
                    request.setAge(Integer.parseInt(et_age.getText().toString()));
                }
                // Handles the seven attachment strings one after another, in the order DJ, GD, XJ,
                // GF, TQHD, TQZJ, FZS. For each string it clears fileMap, starts the uploads,
                // sleeps in one-second steps until fileMap holds an entry for every path, then
                // swaps each path for its result. A failed file does not stop the rest; it only
                // blocks the final post.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            int size = 0;
                            boolean b = true;
                            // fileMap is cleared before each batch, so its size counts only the
                            // current batch's paths.
                            fileMap.clear();
                            String temp = request.getDJFJ();
                            if (temp.length() > 0) {
                                String[] files = request.getDJFJ().split(",");
                                size = files.length;
                                uploadFile(files);
                                // Waits on callbacks that fill fileMap asynchronously. The loop
                                // ends only once every path of this batch has an entry, including
                                // "" for failures.
                                while (fileMap.size() < size) {
                                    Thread.sleep(1000);
                                }
                                for (String s : files) {
                                    // An empty result marks a failed upload. The local path is
                                    // then left in the string, and b stays false.
                                    if (fileMap.get(s).equals("")) {
                                        b = false;
                                    } else {
                                        // For "/p/A_1.jpg,/p/A_2.jpg" with results "upload/x.jpg"
                                        // and "", the string becomes "upload/x.jpg,/p/A_2.jpg" and
                                        // the post is skipped.
                                        temp = temp.replace(s, fileMap.get(s));
                                    }
                                }
                                request.setDJFJ(temp);
                            }
                            fileMap.clear();
                            temp = request.getGDFJ();
                            if (temp != null && temp.length() > 0) {
                                String[] files = request.getGDFJ().split(",");
                                size = files.length;
                                uploadFile(files);
                                while (fileMap.size() < size) {
                                    Thread.sleep(1000);
                                }
                                for (String s : files) {
                                    if (fileMap.get(s).equals("")) {
                                        b = false;
                                    } else {
                                        temp = temp.replace(s, fileMap.get(s));
                                    }
                                }
                                request.setGDFJ(temp);
                            }
                            fileMap.clear();
                            temp = request.getXJFJ();
                            if (temp != null && temp.length() > 0) {
                                String[] files = request.getXJFJ().split(",");
                                size = files.length;
                                uploadFile(files);
                                while (fileMap.size() < size) {
                                    Thread.sleep(1000);
                                }
                                for (String s : files) {
                                    if (fileMap.get(s).equals("")) {
                                        b = false;
                                    } else {
                                        temp = temp.replace(s, fileMap.get(s));
                                    }
                                }
                                request.setXJFJ(temp);
                            }
                            fileMap.clear();
                            temp = request.getGFFJ();
                            if (temp != null && temp.length() > 0) {
                                String[] files = request.getGFFJ().split(",");
                                size = files.length;
                                uploadFile(files);
                                while (fileMap.size() < size) {
                                    Thread.sleep(1000);
                                }
                                for (String s : files) {
                                    if (fileMap.get(s).equals("")) {
                                        b = false;
                                    } else {
                                        temp = temp.replace(s, fileMap.get(s));
                                    }
                                }
                                request.setGFFJ(temp);
                            }
                            fileMap.clear();
                            temp = request.getTQHDFJ();
                            if (temp != null && temp.length() > 0) {
                                String[] files = request.getTQHDFJ().split(",");
                                size = files.length;
                                uploadFile(files);
                                while (fileMap.size() < size) {
                                    Thread.sleep(1000);
                                }
                                for (String s : files) {
                                    if (fileMap.get(s).equals("")) {
                                        b = false;
                                    } else {
                                        temp = temp.replace(s, fileMap.get(s));
                                    }
                                }
                                request.setTQHDFJ(temp);
                            }
                            fileMap.clear();
                            temp = request.getTQZJFJ();
                            if (temp != null && temp.length() > 0) {
                                String[] files = request.getTQZJFJ().split(",");
                                size = files.length;
                                uploadFile(files);
                                while (fileMap.size() < size) {
                                    Thread.sleep(1000);
                                }
                                for (String s : files) {
                                    if (fileMap.get(s).equals("")) {
                                        b = false;
                                    } else {
                                        temp = temp.replace(s, fileMap.get(s));
                                    }
                                }
                                request.setTQZJFJ(temp);
                            }
                            fileMap.clear();
                            temp = request.getFZSFJ();
                            if (temp != null && temp.length() > 0) {
                                String[] files = request.getFZSFJ().split(",");
                                size = files.length;
                                uploadFile(files);
                                while (fileMap.size() < size) {
                                    Thread.sleep(1000);
                                }
                                for (String s : files) {
                                    if (fileMap.get(s).equals("")) {
                                        b = false;
                                    } else {
                                        temp = temp.replace(s, fileMap.get(s));
                                    }
                                }
                                request.setFZSFJ(temp);
                            }
                            // The request is posted only if every photo in all seven lists
                            // produced a result.
                            if (b)
                                //执行上传报文
                                uploadNurseryResult(request);
                            // b is copied to a final local so the UI runnable can read it.
                            final boolean uploaded = b;
                            // The dialog is closed as soon as the uploads are over. The post's
                            // answer arrives later through uploadNurseryResult's callback.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dialog.dismiss();
                                    if (!uploaded) {
                                        Toast.makeText(TreeMeasureActivity.this, "图片上传失败，请重试!", Toast.LENGTH_LONG).show();
                                    }
                                }
                            });
                        } catch (Exception ex) {

                        }
                    }
                }).start();
            }

        }
    }

    /**
     * Fills fileMap with one entry per path. Paths that begin with "upload" or "https" map to
     * themselves, so the replace step leaves them unchanged. Existing local files are uploaded and
     * map to the returned string, or to "" on error. A missing file maps to "" at once. Entries
     * from uploads arrive later, which is why the caller polls.
     */
    private void uploadFile(String[] files) {
        for (final String filePath : files) {
            if (filePath.startsWith("upload") || filePath.startsWith("https")) {
                fileMap.put(filePath, filePath);
            } else {
                File img = new File(filePath);
                if (img.exists()) {
                    // The entry is keyed by the local path, so the caller's replace finds the same
                    // text it split out.
                    XUtil.UpLoadFile("http://203.0.113.10/OSSUploadHandler.ashx", img, new SmartCallBack<String>() {
                        @Override
                        public void onSuccess(String result) {
                            super.onSuccess(result);
                            fileMap.put(filePath, result);
                        }

                        @Override
                        public void onError(Throwable ex, boolean isOnCallback) {
                            super.onError(ex, isOnCallback);
                            fileMap.put(filePath, "");
                        }

                        @Override
                        public void onFinished() {
                            super.onFinished();
                        }
                    });
                } else {
                    fileMap.put(filePath, "");
                }
            }

        }
    }

    /**
     * Posts the request as JSON. Code 1 means the record was accepted; the form is then cleared
     * when the user confirms the message. If the count of unpacked records reported back is 500 or
     * more, the success message also asks for packing. Any other code shows a failure dialog and
     * keeps the form.
     */
    private void uploadNurseryResult(final NurseryRequest nurseryRequest) {
        Log.d("POST", JSON.toJSONString(nurseryRequest));
        XUtil.PostJson("http://203.0.113.10/tree/nursery", JSON.toJSONString(nurseryRequest), new SmartCallBack<TreeResponse>() {
            @Override
            public void onSuccess(TreeResponse result) {
                super.onSuccess(result);
                if (result.getCode() == 1) {
                    // The threshold 500 matches the number stated in the message.
                    if (result.getNoPackNurseryNum() >= 500) {
                        new AlertDialog.Builder(TreeMeasureActivity.this)
                                .setTitle("上传成功,已填报记录到达500棵，请及时打包!")
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        // clearData runs only after the user confirms, so the
                                        // entered values stay visible until then.
                                        clearData();
                                    }
                                }).show();
                    } else {
                        new AlertDialog.Builder(TreeMeasureActivity.this)
                                .setTitle("上传成功!")
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        clearData();
                                    }
                                }).show();
                    }

                } else {
                    new AlertDialog.Builder(TreeMeasureActivity.this)
                            .setTitle("上传失败!")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // On failure the form is left as it is, so the user can save
                                    // again.
                                    dialog.dismiss();
                                }
                            }).show();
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

    /**
     * Asks whether the point lies inside the nursery base of this organisation. x carries the
     * longitude and y the latitude, each as Double.toString text (30.5 becomes "30.5"). A non-null
     * config fills place, factory and nursery name. A null answer only warns, while an error warns
     * and closes the screen.
     */
    private void checkLocation(double lat, double lon) {
        Map<String, String> maps = new HashMap<>();
        maps.put("x", lon + "");
        maps.put("y", lat + "");
        maps.put("ncid", AppSetting.getAppSetting(this).ORG_ID.get());
        XUtil.Get("http://203.0.113.10/route/isinnurserybase", maps, new SmartCallBack<NurseryConfig>() {
            @TargetApi(17)
            @Override
            public void onSuccess(NurseryConfig result) {
                super.onSuccess(result);
                if (result != null) {
                    et_treePlace.setText(result.getTreePlace());
                    et_factory.setText(result.getFactory());
                    et_nurseryName.setText(result.getNurseryName());
                    // Stored for uploadResult, which sends its id as the nursery id.
                    nurseryConfig = result;
                } else {
                    Toast.makeText(TreeMeasureActivity.this, "当前位置不在苗圃范围内!", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                Toast.makeText(TreeMeasureActivity.this, "当前位置不在苗圃范围内!", Toast.LENGTH_SHORT).show();
                finish();
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Closes the locating dialog that initLocation opened, whether the check succeeded
                // or not.
                dialog.dismiss();
            }
        });
    }

    /**
     * Resets the per-tree data after a successful upload: photos, measurements and the tag code.
     * Tree type, place, factory, nursery name, date, location, count and age are kept, so the next
     * tree can be entered with the same context.
     */
    private void clearData() {
        gdPhotos.clear();
        gfPhotos.clear();
        xjPhotos.clear();
        djPhotos.clear();
        tqzjPhotos.clear();
        tqhdPhotos.clear();
        fzslPhotos.clear();
        et_djfzsl.setText("");
        et_fzsl.setText("");
        et_zzbm.setText("");
        et_xj.setText("");
        et_gd.setText("");
        et_gf.setText("");
        et_dj.setText("");
        et_tqhd.setText("");
        et_tqzj.setText("");
        gdadapter.notifyDataSetChanged();
        gfadapter.notifyDataSetChanged();
        xjadapter.notifyDataSetChanged();
        djadapter.notifyDataSetChanged();
        tqzjadapter.notifyDataSetChanged();
        tqhdadapter.notifyDataSetChanged();
        fzsladapter.notifyDataSetChanged();
    }

    /**
     * Hides every optional row and grid, empties the lists and measurement texts, and clears both
     * the tree type text and mSelectTreeType. It runs at startup and before a new type is applied,
     * so nothing from the previous type remains. It does not touch flag, the tag code row or the
     * count and age texts.
     */
    private void hindAllExt() {
        findViewById(R.id.ll_num).setVisibility(View.GONE);
        findViewById(R.id.ll_age).setVisibility(View.GONE);
        findViewById(R.id.ll_tqzj).setVisibility(View.GONE);
        findViewById(R.id.ll_tqhd).setVisibility(View.GONE);
        findViewById(R.id.ll_gd).setVisibility(View.GONE);
        findViewById(R.id.ll_gf).setVisibility(View.GONE);
        findViewById(R.id.ll_xj).setVisibility(View.GONE);
        findViewById(R.id.ll_dj).setVisibility(View.GONE);
        findViewById(R.id.ll_fzsl).setVisibility(View.GONE);
        findViewById(R.id.ll_djfzsl).setVisibility(View.GONE);
        gv_tqzjfj.setVisibility(View.GONE);
        gv_tqhdfj.setVisibility(View.GONE);
        gv_gdfj.setVisibility(View.GONE);
        gv_gffj.setVisibility(View.GONE);
        gv_xjfj.setVisibility(View.GONE);
        gv_djfj.setVisibility(View.GONE);
        gv_fzslfj.setVisibility(View.GONE);
        gdPhotos.clear();
        gfPhotos.clear();
        xjPhotos.clear();
        djPhotos.clear();
        tqzjPhotos.clear();
        tqhdPhotos.clear();
        fzslPhotos.clear();
        et_xj.setText("");
        et_gd.setText("");
        et_gf.setText("");
        et_dj.setText("");
        et_tqhd.setText("");
        et_tqzj.setText("");
        et_fzsl.setText("");
        et_djfzsl.setText("");
        et_treeType.setText("");
        gdadapter.notifyDataSetChanged();
        gfadapter.notifyDataSetChanged();
        xjadapter.notifyDataSetChanged();
        djadapter.notifyDataSetChanged();
        tqzjadapter.notifyDataSetChanged();
        tqhdadapter.notifyDataSetChanged();
        fzsladapter.notifyDataSetChanged();
        // Clearing this together with et_treeType keeps the two in step. uploadResult relies on
        // that to avoid reaching checkExtInput with no type.
        mSelectTreeType = null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != 1001 && requestCode != 1003 && requestCode != 1002 && requestCode != 1004 && requestCode != 1005 && requestCode != 400 && requestCode != 400) {
            if (resultCode == 0) {
                return;
            }
            if (requestCode == 1000) {
                try {
                    hindAllExt();
                    // Loads the type by the returned id (default -1). If no row matches,
                    // getTreeTypeName throws and the catch below leaves the form reset with no
                    // type.
                    mSelectTreeType = DbHelper.getDb().selector(TreeType.class).where("id", "=", data.getIntExtra("id", -1)).findFirst();
                    et_treeType.setText(mSelectTreeType.getTreeTypeName());
                    if (getIntent().getBooleanExtra("JINGLIN", true)) {
                        // A type without a QR code needs only a count, so the tag row is hidden
                        // and onReadRQ is blocked through flag.
                        if (mSelectTreeType.getHaveQRCode() == 0) {
                            flag = true;
                            rlzzbm.setVisibility(View.GONE);
                            findViewById(R.id.ll_num).setVisibility(View.VISIBLE);
                        } else {
                            flag = false;
                            findViewById(R.id.ll_num).setVisibility(View.GONE);
                            rlzzbm.setVisibility(View.VISIBLE);
                            String params = mSelectTreeType.getNurseryParam();
                            // Shows the row and grid for each parameter listed. 地径超过1cm分枝数量 has a
                            // row but no grid, which matches checkExtInput.
                            String[] strings = params.split(",");
                            for (String p : strings) {
                                if (p.equals("土球直径")) {
                                    findViewById(R.id.ll_tqzj).setVisibility(View.VISIBLE);
                                    gv_tqzjfj.setVisibility(View.VISIBLE);
                                }
                                if (p.equals("土球厚度")) {
                                    findViewById(R.id.ll_tqhd).setVisibility(View.VISIBLE);
                                    gv_tqhdfj.setVisibility(View.VISIBLE);
                                }
                                if (p.equals("分枝数量")) {
                                    findViewById(R.id.ll_fzsl).setVisibility(View.VISIBLE);
                                    gv_fzslfj.setVisibility(View.VISIBLE);
                                }
                                if (p.equals("地径超过1cm分枝数量")) {
                                    findViewById(R.id.ll_djfzsl).setVisibility(View.VISIBLE);
                                }
                                if (p.equals("高度")) {
                                    findViewById(R.id.ll_gd).setVisibility(View.VISIBLE);
                                    gv_gdfj.setVisibility(View.VISIBLE);
                                }
                                if (p.equals("冠幅")) {
                                    findViewById(R.id.ll_gf).setVisibility(View.VISIBLE);
                                    gv_gffj.setVisibility(View.VISIBLE);
                                }
                                if (p.equals("胸径")) {
                                    findViewById(R.id.ll_xj).setVisibility(View.VISIBLE);
                                    gv_xjfj.setVisibility(View.VISIBLE);
                                }
                                if (p.equals("地径")) {
                                    findViewById(R.id.ll_dj).setVisibility(View.VISIBLE);
                                    gv_djfj.setVisibility(View.VISIBLE);
                                }
                            }
                        }

                    } else {
                        // Outside JINGLIN mode only the age row is shown, and checkExtInput then
                        // requires an age.
                        findViewById(R.id.ll_age).setVisibility(View.VISIBLE);
                    }

                } catch (Exception ex) {

                }
            } else {
                // parseActivityResult returns null for request codes that are not ZXing's. Those
                // are passed to the superclass.
                IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
                if (result != null) {

                    // Only QR_CODE results are processed; other formats are ignored.
                    if (result.getFormatName().equals("QR_CODE")) {
                        getStatus(StringUtil.getUTF8(result.getContents()));
                    }
                } else {
                    super.onActivityResult(requestCode, resultCode, data);
                }
            }
        } else {
            cameraProxy.onResult(requestCode, resultCode, data);
        }
    }

    /**
     * Checks whether the scanned tag may be used. The code is written into the tag field first.
     * Code 1 continues with the packet lookup, code 0 warns and closes the screen, and any other
     * code leaves just the text.
     */
    private void getStatus(final String sxm) {
        Map<String, String> maps = new HashMap<>();
        maps.put("sxm", sxm);
        XUtil.Get("http://203.0.113.10/tree/nurserycheck", maps, new SmartCallBack<JsonResponse<String>>() {
            @Override
            public void onSuccess(JsonResponse<String> result) {
                super.onSuccess(result);
                et_zzbm.setText(sxm);
                if (result.getCode() == 1) {
                    searchCarPack(sxm);
                } else if (result.getCode() == 0) {
                    Toast.makeText(TreeMeasureActivity.this, "按规则此牌不能使用!", Toast.LENGTH_LONG).show();
                    finish();
                }
                Log.e("result", result.toString());
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                // Also dismissed in onFinished. Dismissing a dialog that is already closed has no
                // effect.
                dialog.dismiss();
            }

            @Override
            public void onFinished() {
                super.onFinished();
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onSuccess(String filePath) {
        File file = new File(capturePath);
        if (file.exists()) {
            // Compression runs off the UI thread. Only the adapter refresh is posted back to it.
            new Thread() {
                @Override
                public void run() {
                    try {
                        // Compresses the file in place, using the same path for input and output,
                        // before it is listed.
                        NativeUtil.compressBitmap(capturePath, capturePath);
                        // photoBtnValue selects the list. An id that matches no case adds nothing,
                        // but capturePath is still reset.
                        switch (photoBtnValue) {
                            case R.id.btn_xjfj:
                                xjPhotos.add(capturePath);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        xjadapter.notifyDataSetChanged();
                                    }
                                });
                                break;
                            case R.id.btn_gdfj:
                                gdPhotos.add(capturePath);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        gdadapter.notifyDataSetChanged();
                                    }
                                });
                                break;
                            case R.id.btn_gffj:
                                gfPhotos.add(capturePath);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        gfadapter.notifyDataSetChanged();
                                    }
                                });
                                break;
                            case R.id.btn_tqzjfj:
                                tqzjPhotos.add(capturePath);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        tqzjadapter.notifyDataSetChanged();
                                    }
                                });
                                break;
                            case R.id.btn_tqhdfj:
                                tqhdPhotos.add(capturePath);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        tqhdadapter.notifyDataSetChanged();
                                    }
                                });
                                break;
                            case R.id.btn_djfj:
                                djPhotos.add(capturePath);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        djadapter.notifyDataSetChanged();
                                    }
                                });
                                break;
                            case R.id.btn_fzslfj:
                                fzslPhotos.add(capturePath);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        fzsladapter.notifyDataSetChanged();
                                    }
                                });
                                break;
                        }
                        // Reset so that a later result cannot file the same path again.
                        capturePath = "";
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }.start();

        }
    }

    @Override
    public void onFail(String message) {

    }


    /**
     * 打开选择树种的页面
     *
     * @param view
     */
    @Event(type = View.OnClickListener.class, value = R.id.et_treeType)
    private void onTreeType(View view) {
        // Request code 1000 selects the tree type branch of onActivityResult.
        Intent intent = new Intent(TreeMeasureActivity.this, TreeTypeSelectActivity.class);
        startActivityForResult(intent, 1000);
    }

    @Override
    public void onDateSet(SinglDatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // monthOfYear is zero-based, so month index 0 with day 5 is written as -01-05 after the
        // year, matching the default format set in onCreate.
        et_lifterTime.setText(String.format("%d-%02d-%02d", year, monthOfYear + 1, dayOfMonth));
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
            et_lifterPlace.setText(aMapLocation.getLongitude() + "," + aMapLocation.getLatitude());
            checkLocation(aMapLocation.getLatitude(), aMapLocation.getLongitude());
        } else {
            Toast.makeText(this, "定位失败", Toast.LENGTH_LONG).show();
            finish();
        }
        // In once mode no further fix arrives, so the client is stopped and dropped after the
        // first one.
        locationClient.stopLocation();
        locationClient = null;
    }

    /**
     * Looks up records already stored for this tag. If any exist and the packet status is 0, 1, 2,
     * 3, 4, 6 or 7, the tree counts as inspected and the screen closes. Status 5, or -1 when no
     * packet was found, only reports that a record exists and lets the user continue.
     */
    private void getNursery(String sxm) {
        Map<String, String> maps = new HashMap<>();
        maps.put("sxm", sxm);
        XUtil.Get("http://203.0.113.10/tree/nurserys", maps, new SmartCallBack<JsonResponse<List<NurseryRequest>>>() {
            @Override
            public void onSuccess(JsonResponse<List<NurseryRequest>> result) {
                super.onSuccess(result);
                if (result.getContent().size() > 0) {
                    if (currentStatus == 0 || currentStatus == 1 || currentStatus == 2 || currentStatus == 3 || currentStatus == 4 || currentStatus == 6 || currentStatus == 7) {
                        Toast.makeText(TreeMeasureActivity.this, "苗木已被抽检,无法修改！", Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        Toast.makeText(TreeMeasureActivity.this, "苗圃信息已经录入!", Toast.LENGTH_LONG).show();
                    }
                }
                // The tag text is set again after the check, including when the screen is already
                // closing.
                et_zzbm.setText(sxm);
                Log.e("result", result.toString());
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                dialog.dismiss();
            }

            @Override
            public void onFinished() {
                super.onFinished();
                dialog.dismiss();
            }
        });
    }

    /**
     * Reads the packet status for the tag, which is passed in the URL path, so the query map stays
     * empty. A null result or an error leaves currentStatus at its previous value.
     */
    private void searchCarPack(final String sxm) {
        Map<String, String> maps = new HashMap<>();
        XUtil.Get("http://203.0.113.10/tree/carpackbysxm/" + sxm, maps, new SmartCallBack<CarPacket>() {
            @Override
            public void onSuccess(CarPacket result) {
                super.onSuccess(result);
                if (result != null) {
                    currentStatus = result.getStatus();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // the record check reads the packet's status, so it runs once that has answered
                getNursery(sxm);
            }
        });

    }

    /**
     * Shared with the popup's item listener, which indexes into bindRelationList directly, so the
     * list and the adapter must hold the same entries.
     */
    SupplierListAdapter supplierListAdapter;
    List<BindRelation> bindRelationList=new ArrayList<>();
    @Event(type = View.OnClickListener.class, value = R.id.tv_choose_factory)
    private void onChooseFactory(final View view){
        View v= LayoutInflater.from(this).inflate(R.layout.item_lv_list,null);
        ListView lvList=(ListView)v.findViewById(R.id.lv_list);
        int width=et_factory.getWidth();
        // The popup is as wide as the factory field and focusable (last argument true), so it
        // takes key input while it is shown.
        final PopupWindow popupWindow=new PopupWindow(v,width,ViewGroup.LayoutParams.WRAP_CONTENT,true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#07c8a2")));
        popupWindow.setContentView(v);
        popupWindow.showAsDropDown(et_factory);

        Map<String,String> maps=new HashMap<>();
        maps.put("nurserybaseid", AppSetting.getAppSetting(this).ORG_CODE.get());
        XUtil.Get("http://203.0.113.10/system/nb2ss", maps, new SmartCallBack<List<BindRelation>>() {
            @Override
            public void onSuccess(List<BindRelation> result) {
                super.onSuccess(result);
                // The shared list is cleared and refilled rather than replaced, so the item
                // listener sees the same entries as the adapter.
                bindRelationList.clear();
                bindRelationList.addAll(result);
                supplierListAdapter = new SupplierListAdapter(TreeMeasureActivity.this, bindRelationList);
                lvList.setAdapter(supplierListAdapter);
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
        // Set before the data arrives. Until the server answers, the list has no rows to click.
        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                et_factory.setText(bindRelationList.get(i).getSupplierName());
                supplierId = bindRelationList.get(i).getSupplierID();
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Lists supplier names for the popup. Rows are recycled through a tag holder, so each row is
     * inflated once.
     */
    class SupplierListAdapter extends BaseAdapter {
        private Context context;
        private List<BindRelation> data;

        public SupplierListAdapter(Context context, List<BindRelation> data) {
            this.context = context;
            this.data = data;
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int i) {
            return data.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            SupplierHolder holder;
            // A null view means the ListView has no row to recycle. A new one is inflated, and its
            // holder is stored as the tag.
            if (view==null)
            {
                view= LayoutInflater.from(context).inflate(R.layout.item_search_list_new_measure,viewGroup,false);
                holder=new SupplierHolder(view);
                view.setTag(holder);
            }
            else
            {
                holder=(SupplierHolder)view.getTag();
            }
            holder.tvSupplierName.setText(data.get(i).getSupplierName());
            return view;
        }

        class SupplierHolder
        {
            TextView tvSupplierName;
            public SupplierHolder(View view)
            {
                tvSupplierName=(TextView)view.findViewById(R.id.tv_name);
            }
        }
    }

    /**
     * Shows one photo list as a grid of thumbnails. The list is shared by reference with the
     * activity, which mutates it and calls notifyDataSetChanged.
     */
    class ImageAdapter extends BaseAdapter {
        private Context mContext;
        private List<String> mPhotos;

        public ImageAdapter(Context context, List<String> photos) {
            mContext = context;
            mPhotos = photos;
        }

        public int getCount() {
            return mPhotos.size();
        }

        public Object getItem(int position) {
            // getItem and getItemId return placeholders. The grid listeners read the activity's
            // lists by position instead.
            return null;
        }

        public long getItemId(int position) {
            return 0;
        }

        // create a new ImageView for each item referenced by the Adapter
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView imageview = null;
            if (convertView == null) {
                imageview = new ImageView(mContext);
                DisplayMetrics dm = getResources().getDisplayMetrics();
                // Thumbnail height is a quarter of (screen width minus 10 dp). For a 1080-pixel
                // screen at density 3 that is (1080 - 30) / 4 = 262 pixels.
                int width = (getWindowManager().getDefaultDisplay().getWidth()) - (int) (10.0F * dm.density);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, width / 4);
                imageview.setLayoutParams(layoutParams);
                imageview.setScaleType(ImageView.ScaleType.FIT_XY);
                imageview.setPadding(8, 8, 8, 8);
            } else {
                imageview = (ImageView) convertView;
            }
            // The image is loaded from the file path on each call, including for recycled views.
            imageview.setImageURI(Uri.fromFile(new File(mPhotos.get(position))));
            return imageview;
        }
    }
}
