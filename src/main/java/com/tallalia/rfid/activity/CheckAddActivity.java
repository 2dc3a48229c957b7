/*
 * Records one field check for an item whose code (SXM) maps to a TreeType: measured values plus
 * photos, saved to a server. The code comes from the SXM intent extra or from a QR scan;
 * searchNusery looks it up, keeps the returned TreeType and reveals only the rows and photo grids
 * named in its comma-separated SamplingParam. Photo buttons hand a generated path to CameraProxy,
 * whose onSuccess callback compresses the image and appends the path to one of nine lists, each
 * shown by an ImageAdapter grid. On save, checkExtInput validates against the same tokens, then a
 * worker thread uploads each group's photos through fileMap, swaps in the returned values and
 * posts the ConstructSampling as JSON.
 */
package com.tallalia.rfid.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.tallalia.rfid.R;
import com.tallalia.rfid.activity.Base.BaseActivity;
import com.tallalia.rfid.adpter.ImageAdapter;
import com.tallalia.rfid.model.CarPacket;
import com.tallalia.rfid.model.ConstructSampling;
import com.tallalia.rfid.model.JsonResponse;
import com.tallalia.rfid.model.NurseryRequest;
import com.tallalia.rfid.model.SmartCallBack;
import com.tallalia.rfid.model.TreeType;
import com.tallalia.rfid.utils.AppSetting;
import com.tallalia.rfid.utils.DataTransfer;
import com.tallalia.rfid.utils.StringUtil;
import com.tallalia.rfid.utils.XUtil;
import com.tallalia.rfid.utils.camera.CameraCore;
import com.tallalia.rfid.utils.camera.CameraProxy;
import com.tallalia.rfid.view.ExGridView;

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

/**
 * Implements CameraCore.CameraResult so that the CameraProxy built in onCreate can report a
 * finished capture back through onSuccess or onFail; the layout is bound by the xUtils ContentView
 * annotation and the fields below are injected by ViewInject.
 */
@ContentView(R.layout.activity_check_add)
public class CheckAddActivity extends BaseActivity implements CameraCore.CameraResult {
    /**
     * Count input whose row is revealed only when the SXM extra is present; in that case
     * checkExtInput refuses to save while it is empty, and uploadResult parses it with
     * Integer.parseInt, so non-integer text makes that call throw NumberFormatException.
     */
    @ViewInject(R.id.et_num)
    EditText et_num;
    /**
     * Holds the code sent as SXM; it is prefilled from the extra or a scan, must be non-empty
     * before onPhoto will start a capture, and is also used as the prefix of each photo file name.
     */
    @ViewInject(R.id.et_zzbm)
    EditText et_zzbm;
    /**
     * Shows the TreeTypeName from the first lookup result; uploadResult treats an empty value here
     * as incomplete input, so a successful lookup is needed before saving.
     */
    @ViewInject(R.id.et_treeType)
    TextView et_treeType;
    /**
     * Each numeric input from here to et_djfzsl is paired with one token of SamplingParam and,
     * except et_djfzsl, with one photo list and grid; for example "面积" ties et_mj to mjPhotos and
     * gv_mjfj in searchNusery, checkExtInput and uploadResult alike.
     */
    @ViewInject(R.id.et_mj)
    EditText et_mj;
    @ViewInject(R.id.et_md)
    EditText et_md;
    @ViewInject(R.id.et_gd)
    EditText et_gd;
    @ViewInject(R.id.et_gf)
    EditText et_gf;
    @ViewInject(R.id.et_xj)
    EditText et_xj;
    @ViewInject(R.id.et_dj)
    EditText et_dj;
    @ViewInject(R.id.et_tqzj)
    EditText et_tqzj;
    @ViewInject(R.id.et_tqhd)
    EditText et_tqhd;
    @ViewInject(R.id.et_fzsl)
    EditText et_fzsl;
    /**
     * The only measured input with no photo list or grid; its token "地径超过1cm分枝数量" requires text
     * alone, and its value is sent as DBFZS.
     */
    @ViewInject(R.id.et_djfzsl)
    EditText et_djfzsl;
    /**
     * The nine grids start hidden by hindAllExt and become visible only when searchNusery finds
     * their token; each is wired to its own list and adapter in initGridView.
     */
    @ViewInject(R.id.gv_fzslfj)
    ExGridView gv_fzslfj;
    @ViewInject(R.id.gv_tqzjfj)
    ExGridView gv_tqzjfj;
    @ViewInject(R.id.gv_tqhdfj)
    ExGridView gv_tqhdfj;
    @ViewInject(R.id.gv_mjfj)
    ExGridView gv_mjfj;
    @ViewInject(R.id.gv_mdfj)
    ExGridView gv_mdfj;
    @ViewInject(R.id.gv_gdfj)
    ExGridView gv_gdfj;
    @ViewInject(R.id.gv_gffj)
    ExGridView gv_gffj;
    @ViewInject(R.id.gv_xjfj)
    ExGridView gv_xjfj;
    @ViewInject(R.id.gv_djfj)
    ExGridView gv_djfj;


    /**
     * Each photo list holds absolute local file paths in capture order, and the matching adapter
     * is built on the same list instance, so every add or remove must be followed by
     * notifyDataSetChanged for the grid to match.
     */
    List<String> fzslPhotos = new ArrayList<>();
    /**
     * One adapter per photo list; the adapters are created once in initGridView and then only
     * notified, never replaced.
     */
    private ImageAdapter fzsladapter;
    private ImageAdapter tqzjadapter;
    private ImageAdapter tqhdadapter;
    private ImageAdapter mdadapter;
    private ImageAdapter mjadapter;
    private ImageAdapter gdadapter;
    private ImageAdapter gfadapter;
    private ImageAdapter xjadapter;
    private ImageAdapter djadapter;
    private List<String> gdPhotos = new ArrayList<>();
    private List<String> gfPhotos = new ArrayList<>();
    private List<String> xjPhotos = new ArrayList<>();
    private List<String> djPhotos = new ArrayList<>();
    private List<String> mjPhotos = new ArrayList<>();
    private List<String> mdPhotos = new ArrayList<>();
    private List<String> tqzjPhotos = new ArrayList<>();
    private List<String> tqhdPhotos = new ArrayList<>();
    /**
     * Path for the capture in progress: set in onPhoto before the camera starts, read by onSuccess
     * to find, compress and file the image, then reset to "" once the image is added.
     */
    private String capturePath = "";
    /**
     * View id of the photo button that started the current capture; onSuccess switches on it to
     * choose which of the nine lists receives capturePath.
     */
    private int photoBtnValue = 0;
    /**
     * Starts camera captures to a given path and receives the forwarded activity results; it
     * reports back to this activity through the CameraResult callbacks.
     */
    private CameraProxy cameraProxy;
    /**
     * Read once from the "CarPacket" intent extra; uploadResult copies its ID into the sampling's
     * PackID.
     */
    CarPacket carPacket;
    /**
     * Set only by a lookup in searchNusery that returns at least one entry; checkExtInput reads
     * getHaveQRCode and getSamplingParam from it to decide which inputs are required.
     */
    TreeType mSelectTreeType;
    /**
     * Shared between the upload callbacks and the save worker thread: keys are the local paths
     * passed to uploadFile, values are the server result, the same path for already-remote
     * entries, or "" for any failure; it is cleared before each photo group is processed.
     */
    private Map<String, String> fileMap = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base class must run first so the injected views exist before the grids and rows
        // below are touched.
        super.onCreate(savedInstanceState);
        // Created before anything can start a capture, since both onPhoto and onActivityResult use
        // it.
        cameraProxy = new CameraProxy(this, this);
        // Grids get adapters and listeners while still hidden, so they work as soon as a lookup
        // reveals them.
        initGridView();
        // Hides every optional row and grid, including the count row; the count row is shown again
        // below only for the SXM path, so this call has to come first.
        hindAllExt();
        carPacket = (CarPacket) getIntent().getSerializableExtra("CarPacket");
        // When a code is passed in, it is shown at once and looked up; the count row appears only
        // on this path, matching the et_num rule in checkExtInput.
        String sxm = getIntent().getStringExtra("SXM");
        if (sxm != null && sxm.length() > 0) {
            et_zzbm.setText(sxm);
            searchNusery(sxm);
            findViewById(R.id.ll_num).setVisibility(View.VISIBLE);
        }
    }

    private void initGridView() {
        // The same wiring is repeated for all nine groups: a tap previews the photo, a long press
        // offers to delete it.
        gdadapter = new ImageAdapter(this, gdPhotos);
        gv_gdfj.setAdapter(gdadapter);
        gv_gdfj.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                // Opens ImageActivity with the tapped photo's local path under the "IMG" extra.
                Intent intent = new Intent(CheckAddActivity.this, ImageActivity.class);
                intent.putExtra("IMG", gdPhotos.get(i));
                startActivity(intent);
            }
        });
        gv_gdfj.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, final int i, long l) {
                // Deletion waits for the positive button; the negative button only closes the
                // dialog, leaving the list untouched.
                new AlertDialog.Builder(CheckAddActivity.this)
                        .setTitle("是否删除？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // Removes by the index captured at the time of the long press,
                                // then refreshes the grid so its positions match the list again.
                                gdPhotos.remove(i);
                                gdadapter.notifyDataSetChanged();
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).show();

                // Returns false, so the long press is reported to the AdapterView as not consumed.
                return false;
            }
        });
        // Same tap and long-press wiring for gfPhotos.
        gfadapter = new ImageAdapter(this, gfPhotos);
        gv_gffj.setAdapter(gfadapter);
        gv_gffj.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(CheckAddActivity.this, ImageActivity.class);
                intent.putExtra("IMG", gfPhotos.get(i));
                startActivity(intent);
            }
        });
        gv_gffj.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, final int i, long l) {
                new AlertDialog.Builder(CheckAddActivity.this)
                        .setTitle("是否删除？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                gfPhotos.remove(i);
                                gfadapter.notifyDataSetChanged();
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).show();

                return false;
            }
        });
        // Same tap and long-press wiring for xjPhotos.
        xjadapter = new ImageAdapter(this, xjPhotos);
        gv_xjfj.setAdapter(xjadapter);
        gv_xjfj.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(CheckAddActivity.this, ImageActivity.class);
                intent.putExtra("IMG", xjPhotos.get(i));
                startActivity(intent);
            }
        });
        gv_xjfj.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, final int i, long l) {
                new AlertDialog.Builder(CheckAddActivity.this)
                        .setTitle("是否删除？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                xjPhotos.remove(i);
                                xjadapter.notifyDataSetChanged();
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).show();

                return false;
            }
        });
        // Same tap and long-press wiring for djPhotos.
        djadapter = new ImageAdapter(this, djPhotos);
        gv_djfj.setAdapter(djadapter);
        gv_djfj.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(CheckAddActivity.this, ImageActivity.class);
                intent.putExtra("IMG", djPhotos.get(i));
                startActivity(intent);
            }
        });
        gv_djfj.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, final int i, long l) {
                new AlertDialog.Builder(CheckAddActivity.this)
                        .setTitle("是否删除？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                djPhotos.remove(i);
                                djadapter.notifyDataSetChanged();
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).show();

                return false;
            }
        });
        // Same tap and long-press wiring for mjPhotos.
        mjadapter = new ImageAdapter(this, mjPhotos);
        gv_mjfj.setAdapter(mjadapter);
        gv_mjfj.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(CheckAddActivity.this, ImageActivity.class);
                intent.putExtra("IMG", mjPhotos.get(i));
                startActivity(intent);
            }
        });
        gv_mjfj.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, final int i, long l) {
                new AlertDialog.Builder(CheckAddActivity.this)
                        .setTitle("是否删除？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                mjPhotos.remove(i);
                                mjadapter.notifyDataSetChanged();
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).show();

                return false;
            }
        });

        // Same tap and long-press wiring for mdPhotos.
        mdadapter = new ImageAdapter(this, mdPhotos);
        gv_mdfj.setAdapter(mdadapter);
        gv_mdfj.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(CheckAddActivity.this, ImageActivity.class);
                intent.putExtra("IMG", mdPhotos.get(i));
                startActivity(intent);
            }
        });
        gv_mdfj.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, final int i, long l) {
                new AlertDialog.Builder(CheckAddActivity.this)
                        .setTitle("是否删除？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                mdPhotos.remove(i);
                                mdadapter.notifyDataSetChanged();
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).show();

                return false;
            }
        });

        // Same tap and long-press wiring for tqzjPhotos.
        tqzjadapter = new ImageAdapter(this, tqzjPhotos);
        gv_tqzjfj.setAdapter(tqzjadapter);
        gv_tqzjfj.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(CheckAddActivity.this, ImageActivity.class);
                intent.putExtra("IMG", tqzjPhotos.get(i));
                startActivity(intent);
            }
        });
        gv_tqzjfj.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, final int i, long l) {
                new AlertDialog.Builder(CheckAddActivity.this)
                        .setTitle("是否删除？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                tqzjPhotos.remove(i);
                                tqzjadapter.notifyDataSetChanged();
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).show();

                return false;
            }
        });

        // Same tap and long-press wiring for tqhdPhotos.
        tqhdadapter = new ImageAdapter(this, tqhdPhotos);
        gv_tqhdfj.setAdapter(tqhdadapter);
        gv_tqhdfj.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(CheckAddActivity.this, ImageActivity.class);
                intent.putExtra("IMG", tqhdPhotos.get(i));
                startActivity(intent);
            }
        });
        gv_tqhdfj.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, final int i, long l) {
                new AlertDialog.Builder(CheckAddActivity.this)
                        .setTitle("是否删除？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                tqhdPhotos.remove(i);
                                tqhdadapter.notifyDataSetChanged();
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).show();

                return false;
            }
        });

        // Same tap and long-press wiring for fzslPhotos.
        fzsladapter = new ImageAdapter(this, fzslPhotos);
        gv_fzslfj.setAdapter(fzsladapter);
        gv_fzslfj.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(CheckAddActivity.this, ImageActivity.class);
                intent.putExtra("IMG", fzslPhotos.get(i));
                startActivity(intent);
            }
        });
        gv_fzslfj.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, final int i, long l) {
                new AlertDialog.Builder(CheckAddActivity.this)
                        .setTitle("是否删除？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                fzslPhotos.remove(i);
                                fzsladapter.notifyDataSetChanged();
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).show();

                return false;
            }
        });
    }

    /**
     * Starts a ZXing scan restricted to QR codes, on camera id 0, with a beep and without
     * returning the barcode image, using MipCaptureActivity as the scanner screen; the result
     * comes back through onActivityResult, which passes a QR_CODE payload to searchNusery.
     */
    @Event(value = R.id.btn_readrq, type = View.OnClickListener.class)
    private void onReadRQ(View view) {
        new IntentIntegrator(this)
                .setDesiredBarcodeFormats(IntentIntegrator.QR_CODE_TYPES)
                .setCameraId(0)
                .setBeepEnabled(true)
                .setBarcodeImageEnabled(false)
                .setOrientationLocked(false)
                .setCaptureActivity(MipCaptureActivity.class)
                .initiateScan();
    }

    /**
     * One handler serves all nine photo buttons; the pressed button's id is what later routes the
     * image to the right list.
     */
    @Event(value = {R.id.btn_xjfj, R.id.btn_gdfj, R.id.btn_gffj, R.id.btn_mdfj, R.id.btn_djfj, R.id.btn_tqzjfj, R.id.btn_tqhdfj,
            R.id.btn_fzslfj, R.id.btn_mjfj}, type = View.OnClickListener.class)
    private void onPhoto(View view) {
        // With no code entered, the press does nothing at all, because the code is part of the
        // file name.
        if (et_zzbm.length() > 0) {
            // Photos are written to external storage, so an unmounted card only shows a toast and
            // no capture starts.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
                Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
                File dir = new File(Environment.getExternalStorageDirectory(), "photo");
                // The name is the code, an underscore, a 14-digit yyyyMMddHHmmss timestamp and
                // ".jpg"; for code "A1" that is ".../photo/A1_" followed by 14 digits and ".jpg".
                capturePath = dir.getAbsolutePath() + "/" + et_zzbm.getText() + "_" + formatter.format(curDate) + ".jpg";
                // The folder is created before the camera is launched, so the capture has a
                // directory to write into.
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                // Stored before starting the camera because the button is no longer known when the
                // asynchronous onSuccess arrives.
                photoBtnValue = view.getId();
                // CameraProxy writes the image to capturePath; the outcome returns through
                // onActivityResult, which hands it to cameraProxy.onResult.
                cameraProxy.getPhoto2Camera(capturePath);
            } else {
                Toast.makeText(getApplicationContext(), "请确认已经插入SD卡", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Event(value = R.id.btn_save)
    private void onSave(View view) {
        // Validation, building and uploading all happen in uploadResult.
        uploadResult();
    }

    //检查分项输入
    private boolean checkExtInput() {
        // Starts as true and is only lowered by the count rule; every measurement rule instead
        // returns false at the first missing item.
        boolean result = true;
        // The extra is read again here rather than stored, so the count rule follows how the
        // screen was opened.
        String sxm = getIntent().getStringExtra("SXM");
        // When the screen was opened with a code, an empty count fails at once; when it is filled
        // in, the else-if below still applies, so both rules are checked.
        if (sxm != null && et_num.getText().toString().length() == 0) {
            result = false;
        } else if (mSelectTreeType.getHaveQRCode() == 1) {
            // Tokens are compared with equals after a plain comma split, so a token must match
            // exactly; with SamplingParam "高度,冠幅" both et_gd with at least one gdPhotos entry and
            // et_gf with at least one gfPhotos entry are required.
            String[] params = mSelectTreeType.getSamplingParam().split(",");
            for (String par : params) {
                if (par.equals("面积")) {
                    if (et_mj.getText().toString().length() == 0 || mjPhotos.size() == 0) {
                        // Each measurement token needs both its text and at least one photo;
                        // either one missing rejects the save.
                        return false;
                    }
                }
                if (par.equals("密度")) {
                    if (et_md.getText().toString().length() == 0 || mdPhotos.size() == 0) {
                        return false;
                    }

                }
                if (par.equals("高度")) {
                    if (et_gd.getText().toString().length() == 0 || gdPhotos.size() == 0) {
                        return false;
                    }
                }
                if (par.equals("冠幅")) {
                    if (et_gf.getText().toString().length() == 0 || gfPhotos.size() == 0) {
                        return false;
                    }
                }
                if (par.equals("胸径")) {
                    if (et_xj.getText().toString().length() == 0 || xjPhotos.size() == 0) {
                        return false;
                    }
                }
                if (par.equals("地径")) {
                    if (et_dj.getText().toString().length() == 0 || djPhotos.size() == 0) {
                        return false;
                    }
                }
                if (par.equals("土球直径")) {
                    if (et_tqzj.getText().toString().length() == 0 || tqzjPhotos.size() == 0) {
                        return false;
                    }
                }
                if (par.equals("土球厚度")) {
                    if (et_tqhd.getText().toString().length() == 0 || tqhdPhotos.size() == 0) {
                        return false;
                    }
                }
                if (par.equals("分枝数量")) {
                    if (et_fzsl.getText().toString().length() == 0 || fzslPhotos.size() == 0) {
                        return false;
                    }
                }
                // This token requires only the text field, since it has no photo list.
                if (par.equals("地径超过1cm分枝数量")) {
                    if (et_djfzsl.getText().toString().length() == 0) {
                        return false;
                    }
                }
            }
        }
        // Reaching here means the count rule, if it applied, passed and every listed token had its
        // inputs.
        return result;
    }

    private void uploadResult() {
        // The || short-circuits, so checkExtInput runs only when both the code and the tree type
        // are filled in.
        if (et_zzbm.getText().toString().length() == 0 ||
                et_treeType.getText().toString().length() == 0
                || !checkExtInput()) {
            // One generic prompt covers every missing item; it does not say which field failed.
            new AlertDialog.Builder(this)
                    .setTitle("请填写完整资料!")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();
        } else {
            // Built on the UI thread from the current inputs before any upload begins; the worker
            // later rewrites only its photo fields.
            final ConstructSampling sampling = new ConstructSampling();
            sampling.setSXM(et_zzbm.getText().toString());
            sampling.setPackID(carPacket.getID());
            // Supervisor is always sent as 0, and Checker comes from the stored app setting
            // USERID.
            sampling.setSupervisor(0);
            sampling.setChecker(AppSetting.getAppSetting(this).USERID.get(true));
            // CheckTime is the device's local time at save, as text in yyyy-MM-dd HH:mm:ss form.
            sampling.setCheckTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            // Empty inputs are skipped and leave the sampling's own defaults; filled ones are
            // parsed, and text that does not parse makes parseInt or parseDouble throw
            // NumberFormatException.
            if (et_num.getText().length() > 0) {
                sampling.setNum(Integer.parseInt(et_num.getText().toString()));
            }
            if (et_xj.getText().toString().length() > 0) {
                sampling.setXJ(Double.parseDouble(et_xj.getText().toString()));
            }

            if (et_gd.getText().toString().length() > 0) {
                sampling.setGD(Double.parseDouble(et_gd.getText().toString()));
            }

            if (et_gf.getText().toString().length() > 0) {
                sampling.setGF(Double.parseDouble(et_gf.getText().toString()));
            }

            if (et_dj.getText().toString().length() > 0) {
                sampling.setDJ(Double.parseDouble(et_dj.getText().toString()));
            }

            if (et_mj.getText().toString().length() > 0) {
                sampling.setMJ(Double.parseDouble(et_mj.getText().toString()));
            }

            if (et_md.getText().toString().length() > 0) {
                sampling.setMD(Double.parseDouble(et_md.getText().toString()));
            }

            if (et_tqhd.getText().toString().length() > 0) {
                sampling.setTQHD(Double.parseDouble(et_tqhd.getText().toString()));
            }

            if (et_tqzj.getText().toString().length() > 0) {
                sampling.setTQZJ(Double.parseDouble(et_tqzj.getText().toString()));
            }

            // Branch counts are integers (FZS and DBFZS), unlike the measurements above, which are
            // parsed as doubles.
            if (et_fzsl.getText().toString().length() > 0) {
                sampling.setFZS(Integer.parseInt(et_fzsl.getText().toString()));
            }
            if (et_djfzsl.getText().toString().length() > 0) {
                sampling.setDBFZS(Integer.parseInt(et_djfzsl.getText().toString()));
            }
            // Each photo list is joined with commas into one string field; the worker later splits
            // these same strings on "," to get the paths back.
            sampling.setXJFJ(DataTransfer.Joiner(xjPhotos, ","));
            sampling.setGDFJ(DataTransfer.Joiner(gdPhotos, ","));
            sampling.setGFFJ(DataTransfer.Joiner(gfPhotos, ","));
            sampling.setDJFJ(DataTransfer.Joiner(djPhotos, ","));
            sampling.setMJFJ(DataTransfer.Joiner(mjPhotos, ","));
            sampling.setMDFJ(DataTransfer.Joiner(mdPhotos, ","));
            sampling.setTQHDFJ(DataTransfer.Joiner(tqhdPhotos, ","));
            sampling.setTQZJFJ(DataTransfer.Joiner(tqzjPhotos, ","));
            sampling.setFZSFJ(DataTransfer.Joiner(fzslPhotos, ","));

            ((TextView) dialog.findViewById(R.id.id_tv_loadingmsg)).setText("正在上传...");
            dialog.show();
            // Uploads run on a separate thread because the loop below sleeps while waiting for
            // upload callbacks.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Stays true only if every photo in every group maps to a non-empty value;
                        // any single failure stops the final post.
                        boolean fileSendSuccess = true;
                        String[] files;
                        // Emptied before each group so that fileMap.size() counts only the current
                        // group's results.
                        fileMap.clear();
                        int fileCount = 0;
                        String fj = sampling.getGDFJ();
                        // An empty joined string means the group has no photos, so no upload or
                        // wait happens for it.
                        if (fj.length() > 0) {
                            files = sampling.getGDFJ().split(",");
                            fileCount = files.length;
                            // Starts the group's uploads without blocking; results land in fileMap
                            // from the callbacks or directly for paths that need no upload.
                            uploadFile(files);
                            // Polls once a second until every file of the group has an entry; with
                            // three photos it waits until fileMap holds three keys, whether they
                            // succeeded or failed.
                            while (fileMap.size() < fileCount) {
                                Thread.sleep(1 * 1000);
                            }
                            // Each local path is replaced in the joined string by its result; with
                            // "p1,p2" where p1 maps to R1 and p2 maps to "", the field becomes
                            // "R1,p2" and fileSendSuccess turns false.
                            for (String file : files) {
                                if (fileMap.get(file).equals("")) {
                                    fileSendSuccess = false;
                                } else {
                                    fj = fj.replace(file, fileMap.get(file));
                                }
                            }
                            // Writes the rewritten string back so the posted sampling carries the
                            // server values instead of local paths.
                            sampling.setGDFJ(fj);
                        }
                        fileMap.clear();
                        // The same clear, upload, wait and replace cycle follows for GF, TQHD,
                        // TQZJ, XJ, DJ, MD, MJ and FZS, one group at a time.
                        fj = sampling.getGFFJ();
                        if (fj != null && fj.length() > 0) {
                            files = sampling.getGFFJ().split(",");
                            fileCount = files.length;
                            uploadFile(files);
                            while (fileMap.size() < fileCount) {
                                Thread.sleep(1 * 1000);
                            }
                            for (String file : files) {
                                if (fileMap.get(file).equals("")) {
                                    fileSendSuccess = false;
                                } else {
                                    fj = fj.replace(file, fileMap.get(file));
                                }
                            }
                            sampling.setGFFJ(fj);
                        }
                        fileMap.clear();
                        // TQHD photos go through the same cycle.
                        fj = sampling.getTQHDFJ();
                        if (fj != null && fj.length() > 0) {
                            files = sampling.getTQHDFJ().split(",");
                            fileCount = files.length;
                            uploadFile(files);
                            while (fileMap.size() < fileCount) {
                                Thread.sleep(1 * 1000);
                            }
                            for (String file : files) {
                                if (fileMap.get(file).equals("")) {
                                    fileSendSuccess = false;
                                } else {
                                    fj = fj.replace(file, fileMap.get(file));
                                }
                            }
                            sampling.setTQHDFJ(fj);
                        }
                        fileMap.clear();
                        // TQZJ photos go through the same cycle.
                        fj = sampling.getTQZJFJ();
                        if (fj != null && fj.length() > 0) {
                            files = sampling.getTQZJFJ().split(",");
                            fileCount = files.length;
                            uploadFile(files);
                            while (fileMap.size() < fileCount) {
                                Thread.sleep(1 * 1000);
                            }
                            for (String file : files) {
                                if (fileMap.get(file).equals("")) {
                                    fileSendSuccess = false;
                                } else {
                                    fj = fj.replace(file, fileMap.get(file));
                                }
                            }
                            sampling.setTQZJFJ(fj);
                        }
                        fileMap.clear();
                        // XJ photos go through the same cycle.
                        fj = sampling.getXJFJ();
                        if (fj != null && fj.length() > 0) {
                            files = sampling.getXJFJ().split(",");
                            fileCount = files.length;
                            uploadFile(files);
                            while (fileMap.size() < fileCount) {
                                Thread.sleep(1 * 1000);
                            }
                            for (String file : files) {
                                if (fileMap.get(file).equals("")) {
                                    fileSendSuccess = false;
                                } else {
                                    fj = fj.replace(file, fileMap.get(file));
                                }
                            }
                            sampling.setXJFJ(fj);
                        }
                        fileMap.clear();
                        // DJ photos go through the same cycle.
                        fj = sampling.getDJFJ();
                        if (fj != null && fj.length() > 0) {
                            files = sampling.getDJFJ().split(",");
                            fileCount = files.length;
                            uploadFile(files);
                            while (fileMap.size() < fileCount) {
                                Thread.sleep(1 * 1000);
                            }
                            for (String file : files) {
                                if (fileMap.get(file).equals("")) {
                                    fileSendSuccess = false;
                                } else {
                                    fj = fj.replace(file, fileMap.get(file));
                                }
                            }
                            sampling.setDJFJ(fj);
                        }
                        fileMap.clear();
                        // MD photos go through the same cycle.
                        fj = sampling.getMDFJ();
                        if (fj != null && fj.length() > 0) {
                            files = sampling.getMDFJ().split(",");
                            fileCount = files.length;
                            uploadFile(files);
                            while (fileMap.size() < fileCount) {
                                Thread.sleep(1 * 1000);
                            }
                            for (String file : files) {
                                if (fileMap.get(file).equals("")) {
                                    fileSendSuccess = false;
                                } else {
                                    fj = fj.replace(file, fileMap.get(file));
                                }
                            }
                            sampling.setMDFJ(fj);
                        }
                        fileMap.clear();
                        // MJ photos go through the same cycle.
                        fj = sampling.getMJFJ();
                        if (fj != null && fj.length() > 0) {
                            files = sampling.getMJFJ().split(",");
                            fileCount = files.length;
                            uploadFile(files);
                            while (fileMap.size() < fileCount) {
                                Thread.sleep(1 * 1000);
                            }
                            for (String file : files) {
                                if (fileMap.get(file).equals("")) {
                                    fileSendSuccess = false;
                                } else {
                                    fj = fj.replace(file, fileMap.get(file));
                                }
                            }
                            sampling.setMJFJ(fj);
                        }
                        fileMap.clear();
                        // FZS photos go through the same cycle, the last group before the result
                        // is sent.
                        fj = sampling.getFZSFJ();
                        if (fj != null && fj.length() > 0) {
                            files = sampling.getFZSFJ().split(",");
                            fileCount = files.length;
                            uploadFile(files);
                            while (fileMap.size() < fileCount) {
                                Thread.sleep(1 * 1000);
                            }
                            for (String file : files) {
                                if (fileMap.get(file).equals("")) {
                                    fileSendSuccess = false;
                                } else {
                                    fj = fj.replace(file, fileMap.get(file));
                                }
                            }
                            sampling.setFZSFJ(fj);
                        }
                        // The sampling is posted only after all nine groups finished with no
                        // failed photo; otherwise nothing is sent and a failure dialog is shown
                        // instead.
                        if(fileSendSuccess){
                            // Called from the worker thread; the post itself is asynchronous, so
                            // the finally block may close the loading dialog before the server
                            // answers.
                            uploadConstructSampling(sampling);
                        }
                        else
                        {
                            // dialogs must be created on the UI thread
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    new AlertDialog.Builder(CheckAddActivity.this)
                                            .setTitle("照片保存失败!")
                                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                }
                                            }).show();
                                }
                            });
                        }
                    } catch (Exception e) {
                        // Any exception, including an interrupted sleep, ends the worker with no
                        // message; the finally block still runs.
                        return;
                    } finally {
                        // Runs on every path out of the try, so the loading dialog is closed after
                        // success, failure or an exception.
                        dialog.dismiss();
                    }

                }
            }).start();
        }
    }

    /**
     * Makes sure each given path gets one fileMap entry, either immediately or from an upload
     * callback, which is what the wait loop in uploadResult counts on.
     */
    private void uploadFile(String[] files) {
        for (final String filePath : files) {
            // Values starting with "upload" or "https" are recorded as their own result without
            // uploading, so they count as done and stay unchanged in the joined string.
            if (filePath.startsWith("upload") || filePath.startsWith("https")) {
                fileMap.put(filePath, filePath);
            } else {
                File img = new File(filePath);
                if (img.exists()) {
                    // Posts the image file to the upload endpoint; completion is reported later
                    // through the callbacks below.
                    XUtil.UpLoadFile("http://203.0.113.10/OSSUploadHandler.ashx", img, new SmartCallBack<String>() {
                        @Override
                        public void onSuccess(String result) {
                            super.onSuccess(result);
                            // The returned string becomes the value that replaces this path in the
                            // sampling field.
                            fileMap.put(filePath, result);
                        }

                        @Override
                        public void onError(Throwable ex, boolean isOnCallback) {
                            super.onError(ex, isOnCallback);
                            // "" marks a failed upload, which clears fileSendSuccess in the
                            // worker.
                            fileMap.put(filePath, "");
                        }

                        @Override
                        public void onFinished() {
                            super.onFinished();
                        }
                    });
                } else {
                    // A missing local file also counts as a failure, recorded at once so the wait
                    // loop does not keep waiting for it.
                    fileMap.put(filePath, "");
                }
            }
        }
    }

    /**
     * Sends the whole sampling serialized by fastjson; only a response code of 1 counts as saved.
     */
    private void uploadConstructSampling(ConstructSampling request) {
        XUtil.PostJson("http://203.0.113.10/tree/constructsampling", JSON.toJSONString(request), new SmartCallBack<JsonResponse>() {
            @Override
            public void onSuccess(JsonResponse result) {
                super.onSuccess(result);
                if (result.getCode() == 1) {
                    // On success, pressing the button sets RESULT_OK and closes the screen, so the
                    // caller learns of the save only after the user confirms.
                    new AlertDialog.Builder(CheckAddActivity.this)
                            .setTitle("保存成功!")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    CheckAddActivity.this.setResult(RESULT_OK);
                                    dialog.dismiss();
                                    finish();
                                }
                            }).show();
                } else {
                    // Any other code shows the failure title, with the server message appended
                    // when it is not null, and keeps the screen open for another try.
                    new AlertDialog.Builder(CheckAddActivity.this)
                            .setTitle("保存失败!" + (result.getMsg() != null ? result.getMsg() : ""))
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).show();
                }
                // Logs the response after either dialog is shown.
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

    private void initView() {
        // Clears the inputs and photo lists of the XJ, GD, GF, DJ, MD and MJ groups and refreshes
        // their grids; the TQZJ, TQHD, FZSL and DJFZSL groups and the count are left as they are.
        et_xj.setText("");
        et_gd.setText("");
        et_gf.setText("");
        et_dj.setText("");
        et_md.setText("");
        et_mj.setText("");
        gdPhotos.clear();
        gfPhotos.clear();
        djPhotos.clear();
        mdPhotos.clear();
        xjPhotos.clear();
        mjPhotos.clear();
        gdadapter.notifyDataSetChanged();
        gfadapter.notifyDataSetChanged();
        djadapter.notifyDataSetChanged();
        mdadapter.notifyDataSetChanged();
        xjadapter.notifyDataSetChanged();
        mjadapter.notifyDataSetChanged();
    }

    //隐藏所有附件
    private void hindAllExt() {
        // Rows and grids are separate views, so each grid is hidden on its own after its row.
        findViewById(R.id.ll_num).setVisibility(View.GONE);
        findViewById(R.id.ll_tqzj).setVisibility(View.GONE);
        findViewById(R.id.ll_tqhd).setVisibility(View.GONE);
        findViewById(R.id.ll_md).setVisibility(View.GONE);
        findViewById(R.id.ll_mj).setVisibility(View.GONE);
        findViewById(R.id.ll_gd).setVisibility(View.GONE);
        findViewById(R.id.ll_gf).setVisibility(View.GONE);
        findViewById(R.id.ll_xj).setVisibility(View.GONE);
        findViewById(R.id.ll_dj).setVisibility(View.GONE);
        findViewById(R.id.ll_fzsl).setVisibility(View.GONE);
        findViewById(R.id.ll_djfzsl).setVisibility(View.GONE);
        // With every grid hidden, a screen opened without a code shows only the code and tree type
        // inputs until a lookup reveals more.
        gv_fzslfj.setVisibility(View.GONE);
        gv_tqzjfj.setVisibility(View.GONE);
        gv_tqhdfj.setVisibility(View.GONE);
        gv_mjfj.setVisibility(View.GONE);
        gv_mdfj.setVisibility(View.GONE);
        gv_gdfj.setVisibility(View.GONE);
        gv_gffj.setVisibility(View.GONE);
        gv_xjfj.setVisibility(View.GONE);
        gv_djfj.setVisibility(View.GONE);
    }

    /**
     * Looks up a code by GET with the single query parameter "sxm"; this is also the path taken
     * after a QR scan.
     */
    private void searchNusery(final String sxm) {
        Map<String, String> maps = new HashMap<>();
        maps.put("sxm", sxm);
        XUtil.Get("http://203.0.113.10/tree/nurserys", maps, new SmartCallBack<JsonResponse<List<NurseryRequest>>>() {
            @Override
            public void onSuccess(JsonResponse<List<NurseryRequest>> result) {
                super.onSuccess(result);
                // A result with no entries changes nothing, so the tree type stays empty and
                // saving keeps being refused.
                if (result.getContent().size() > 0) {
                    // The code is written back here as well, which is how a scanned code reaches
                    // the input.
                    et_zzbm.setText(sxm);
                    et_treeType.setText(result.getContent().get(0).getTreeTypeObj().getTreeTypeName());
                    // Only the first entry is used; its TreeType drives both which rows appear now
                    // and which inputs checkExtInput later requires.
                    mSelectTreeType = result.getContent().get(0).getTreeTypeObj();
                    // Rows are only revealed here, never hidden, so rows made visible by an
                    // earlier lookup stay visible after a new one.
                    if (mSelectTreeType.getHaveQRCode() == 1) {
                        String[] params = mSelectTreeType.getSamplingParam().split(",");
                        for (String par : params) {
                            if (par.equals("密度")) {
                                findViewById(R.id.ll_md).setVisibility(View.VISIBLE);
                                gv_mdfj.setVisibility(View.VISIBLE);
                            }
                            if (par.equals("面积")) {
                                findViewById(R.id.ll_mj).setVisibility(View.VISIBLE);
                                gv_mjfj.setVisibility(View.VISIBLE);
                            }
                            if (par.equals("高度")) {
                                findViewById(R.id.ll_gd).setVisibility(View.VISIBLE);
                                gv_gdfj.setVisibility(View.VISIBLE);
                            }
                            if (par.equals("冠幅")) {
                                findViewById(R.id.ll_gf).setVisibility(View.VISIBLE);
                                gv_gffj.setVisibility(View.VISIBLE);
                            }
                            if (par.equals("胸径")) {
                                findViewById(R.id.ll_xj).setVisibility(View.VISIBLE);
                                gv_xjfj.setVisibility(View.VISIBLE);
                            }
                            if (par.equals("地径")) {
                                findViewById(R.id.ll_dj).setVisibility(View.VISIBLE);
                                gv_djfj.setVisibility(View.VISIBLE);
                            }
                            if (par.equals("土球直径")) {
                                findViewById(R.id.ll_tqzj).setVisibility(View.VISIBLE);
                                gv_tqzjfj.setVisibility(View.VISIBLE);
                            }
                            if (par.equals("土球厚度")) {
                                findViewById(R.id.ll_tqhd).setVisibility(View.VISIBLE);
                                gv_tqhdfj.setVisibility(View.VISIBLE);
                            }
                            if (par.equals("分枝数量")) {
                                findViewById(R.id.ll_fzsl).setVisibility(View.VISIBLE);
                                gv_fzslfj.setVisibility(View.VISIBLE);
                            }
                            // The last token shows its row only, since it has no photo grid.
                            if (par.equals("地径超过1cm分枝数量")) {
                                findViewById(R.id.ll_djfzsl).setVisibility(View.VISIBLE);
                            }
                        }
                    }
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // request codes handled by the camera proxy
        if (requestCode == 1001 || requestCode == 1003
                || requestCode == 1002
                || requestCode == 1004 || requestCode == 1005
                || requestCode == 400 || requestCode == 400) {
            this.cameraProxy.onResult(requestCode, resultCode, data);
        } else {
            // A canceled result of any other request code is dropped without calling super.
            if (resultCode != RESULT_CANCELED) {
                // ZXing returns null for results that are not its own, and those are passed on to
                // the base class.
                IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);

                if (scanResult != null) {
                    // Only a QR_CODE result is used; its contents go through StringUtil.getUTF8
                    // before the lookup.
                    if (scanResult.getFormatName().equals("QR_CODE")) {
                        searchNusery(StringUtil.getUTF8(scanResult.getContents()));
                    }
                } else {
                    super.onActivityResult(requestCode, resultCode, data);
                }
            }
        }
    }

    @Override
    public void onSuccess(String filePath) {
        // The filePath argument is not used; the file is located through the capturePath set in
        // onPhoto, and nothing happens if that file does not exist.
        File file = new File(capturePath);
        if (file.exists()) {
            // Compression runs on a background thread; list additions happen there too, while each
            // adapter refresh is posted back to the UI thread.
            new Thread() {
                @Override
                public void run() {
                    try {
                        // Compresses the image in place, using the same path as source and
                        // destination, so the stored path stays the same after compression.
                        NativeUtil.compressBitmap(capturePath, capturePath);
                        // The button id saved in onPhoto chooses the list; an id matching none of
                        // these cases adds nothing.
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
                            case R.id.btn_mjfj:
                                mjPhotos.add(capturePath);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mjadapter.notifyDataSetChanged();
                                    }
                                });

                                break;
                            case R.id.btn_mdfj:
                                mdPhotos.add(capturePath);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mdadapter.notifyDataSetChanged();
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
                        // Cleared only after a successful add, so the next capture must set it
                        // again through onPhoto.
                        capturePath = "";
                    } catch (Exception ex) {
                        // If compression throws, the photo is never added to any list and the
                        // exception is only printed.
                        ex.printStackTrace();
                    }
                }
            }.start();
        }
    }

    /**
     * Capture failures show nothing to the user; capturePath and photoBtnValue keep their values
     * until the next onPhoto overwrites them.
     */
    @Override
    public void onFail(String message) {
    }
}
