/*
 * Runs a nursery-base registration form. It loads a province/city/district tree from a bundled XML
 * asset on a background thread, captures two ID-card photos through a camera proxy, and sends and
 * checks SMS verification codes for the leader and for the registering contact. It then uploads
 * the photos and posts the filled Nursery object as JSON. On create, initView shows the loading
 * dialog and starts MyThread, whose parsed lists reach setProvinceList through MyHandler on the UI
 * thread. Pressing Next chains calls in a fixed order: leader code check, registrant code check,
 * local field validation, then a worker thread that uploads photos, waits for one fileMap entry
 * per file, swaps in the returned paths and calls uploadResult.
 */
package com.tallalia.rfid.activity.register;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.adorkable.iosdialog.ActionSheetDialog;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.bigkoo.pickerview.OptionsPickerView;
import com.tallalia.rfid.LoginActivity;
import com.tallalia.rfid.R;
import com.tallalia.rfid.activity.Base.AppCompatBaseActivity;
import com.tallalia.rfid.model.CityModel;
import com.tallalia.rfid.model.DistrictModel;
import com.tallalia.rfid.model.JsonResponse;
import com.tallalia.rfid.model.Nursery;
import com.tallalia.rfid.model.ProvinceModel;
import com.tallalia.rfid.model.RegionCode;
import com.tallalia.rfid.model.SmartCallBack;
import com.tallalia.rfid.model.Suppliers;
import com.tallalia.rfid.service.XmlParserHandler;
import com.tallalia.rfid.utils.AppSetting;
import com.tallalia.rfid.utils.DataTransfer;
import com.tallalia.rfid.utils.KeyboardUtils;
import com.tallalia.rfid.utils.StringUtil;
import com.tallalia.rfid.utils.XUtil;
import com.tallalia.rfid.utils.camera.CameraCore;
import com.tallalia.rfid.utils.camera.CameraProxy;
import com.tallalia.rfid.utils.xUtilsImageUtils;

import java.io.File;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import net.bither.util.NativeUtil;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 功能描述:苗圃基地注册
 */
@ContentView(R.layout.activity_nursery_enterprise_new)
public class NurseryNewEnterPriseActivity extends AppCompatBaseActivity implements CameraCore.CameraResult {
    @ViewInject(R.id.lbl_title)
    TextView title;
    @ViewInject(R.id.et_tree_place)
    EditText et_tree_place;
    @ViewInject(R.id.et_nursery_name)
    EditText et_nursery_name;
    @ViewInject(R.id.et_leader)
    EditText et_leader;
    @ViewInject(R.id.et_leader_card)
    EditText et_leader_card;
    @ViewInject(R.id.et_leader_phone)
    EditText et_leader_phone;
    @ViewInject(R.id.et_register_name)
    EditText et_register_name;
    @ViewInject(R.id.et_register_phone)
    EditText et_register_phone;
    @ViewInject(R.id.et_register_vcode)
    EditText et_register_vcode;
    /**
     * Bound to the same view id as et_register_vcode, so both fields name one widget;
     * sendSureCodeRequest reads the code through et_register_vcode.
     */
    @ViewInject(R.id.et_register_vcode) //注册者验证码
            EditText etRegisterVCode;
    /**
     * Leader's code input; sendUpValidateRequest sends its text with the leader phone.
     */
    @ViewInject(R.id.et_vcode)  //负责人验证码
            EditText etVCode;
    /**
     * Tapping this row opens SupplierChooseActivity; the chosen suppliers come back through
     * onActivityResult with request code 1010.
     */
    @ViewInject(R.id.rl_choose)
    RelativeLayout rl_choose;  //选择供应商
    @ViewInject(R.id.img_up_photo)
    ImageView img_up_photo;   //上传身份证正面照片
    @ViewInject(R.id.img_down_photo)
    ImageView img_down_photo;   //身份证反面照
    /**
     * Shows the "msg" extra returned by the supplier chooser.
     */
    @ViewInject(R.id.tv_supplier_names)
    TextView tv_supplier_names;
    @ViewInject(R.id.btn_count_down)
    Button btn_count_down;  // 负责人发送验证码按钮
    @ViewInject(R.id.btn_count_down_register)
    Button btn_count_down_register;  //注册者发送验证码按钮
    @ViewInject(R.id.btn_next)
    Button btn_next;
    /**
     * Shows the address picked in pvOptions; its text, not regionCode, is what sendSureCodeRequest
     * checks for emptiness before submitting.
     */
    @ViewInject(R.id.tv_region_code) //所属区划编码
            TextView tv_region_code;
    @ViewInject(R.id.ll_register)
    LinearLayout ll_register;


    private static final int REQUEST_CODE_BUSINESS_LICENSE = 123;
    private static final int FILE_CHOOSER_RESULT_CODE = 128;
    /**
     * Created in initView with this activity as both context and CameraResult callback, so results
     * arrive in onSuccess/onFail; onActivityResult forwards the camera request codes to it.
     */
    private CameraProxy cameraProxy;
    /**
     * Path of the photo being handled: set to a timestamped file under the external "photo"
     * directory before a camera capture, and replaced in onSuccess when the callback's path names
     * an existing file.
     */
    private String capturePath = "";
    private boolean hasGotToken = false;
    private AlertDialog.Builder alertDialog;


    /**
     * Shared by both count-down buttons; each click stores its new timer here, replacing the
     * earlier reference.
     */
    private CountDownTimer timer;

    /**
     * Created in initView but given data only in setProvinceList, after MyThread finishes parsing
     * the asset.
     */
    OptionsPickerView pvOptions;

    List<RegionCode> regionCodes;

    /**
     * Snapshots of the form fields, copied only after both verification codes pass and then read
     * by uploadResult on the upload thread.
     */
    private String etNurseryName;
    private String etTreePlace; //产地
    private String etLeader;
    private String etLeaderCardNo;
    private String etLeaderPhone;
    private String etRegisterName;
    private String etRegisterPhone;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run first: it creates pvOptions, and initData registers a listener on it,
        // so the reverse order would dereference a null picker.
        initView();
        initData();
    }


    /**
     * Registers the picker's selection listener, which turns three positions into the region code
     * and the two address strings.
     */
    private void initData() {

        /**
         * 地址选项的监听事件
         */
        pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                //返回的分别是三个级别的选中位置
                //地址中文字符串
                regionCode = districtList.get(options1).get(option2).get(options3).getZipcode();
                // Names joined with '-' go to tv_region_code; addressPref joins the same parts
                // with no separator and is later prefixed to the tree place. For province P, city
                // C, district D and place X, the label is "P-C-D" and the posted address is
                // "PCDX".
                address = provinceBeanList.get(options1).getName() + "-" + String.valueOf(cityList.get(options1).get(option2)) + "-" + String.valueOf(districtList.get(options1).get(option2).get(options3));
                addressPref = provinceBeanList.get(options1).getName() + String.valueOf(cityList.get(options1).get(option2)) + String.valueOf(districtList.get(options1).get(option2).get(options3));
                tv_region_code.setText(address);
            }
        });


    }


    /**
     * 验证负责人验证码信息
     */
    private void sendUpValidateRequest() {
        // Asks the server to check the leader's code (action checkvcode); only result code 1 moves
        // on to the registrant check, any other code shows the server's message and stops.
        Map<String, String> maps = new HashMap<>();
        maps.put("action", "checkvcode");
        maps.put("phone", et_leader_phone.getText().toString());
        maps.put("vcode", etVCode.getText().toString());
        XUtil.Get("http://203.0.113.10/ValidateHandler.ashx", maps, new SmartCallBack<JsonResponse>() {
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
            @Override
            public void onSuccess(JsonResponse result) {
                super.onSuccess(result);
                if (result.getCode() == 1) {
                    sendSureCodeRequest();
                } else {
                    Toast.makeText(NurseryNewEnterPriseActivity.this, result.getMsg(), Toast.LENGTH_LONG).show();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Runs after success or error, so the inherited loading dialog closes whichever
                // way the request ends.
                dialog.dismiss();
            }
        });

    }


    /**
     * Shows a non-cancelable loading dialog that stays up until setProvinceList dismisses it once
     * the region data is ready.
     */
    private void initView() {
        TextView text = (TextView) dialog.findViewById(R.id.id_tv_loadingmsg);
        dialog.setCancelable(false);
        text.setText("加载中...");
        dialog.show();
        pvOptions = new OptionsPickerView(this);
        // Parses the region XML off the UI thread; the result returns through myHandler.
        myThread = new MyThread();
        myThread.start();
        regionCodes = new ArrayList<>();
        cameraProxy = new CameraProxy(this, this);

        rl_choose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before leaving, the leader name, nursery name, card number and leader phone are
                // saved in AppSetting, and the type extra "newNursery" tells the chooser which
                // flow launched it.
                Intent intent = new Intent(NurseryNewEnterPriseActivity.this, SupplierChooseActivity.class);
                intent.putExtra("type", "newNursery");
                AppSetting.getAppSetting(NurseryNewEnterPriseActivity.this).LEADERNAME.set(et_leader.getText().toString());
                AppSetting.getAppSetting(NurseryNewEnterPriseActivity.this).ENTREPRISENAME.set(et_nursery_name.getText().toString());
                AppSetting.getAppSetting(NurseryNewEnterPriseActivity.this).LEADERCARD.set(et_leader_card.getText().toString());
                AppSetting.getAppSetting(NurseryNewEnterPriseActivity.this).LEADERPHONE.set(et_leader_phone.getText().toString());
                startActivityForResult(intent, 1010);
            }
        });
        btn_count_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty leader phone only shows a toast; no request is sent and no timer
                // starts.
                if (StringUtil.empty(et_leader_phone.getText().toString())) {
                    Toast.makeText(NurseryNewEnterPriseActivity.this, "手机号不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    // The request is sent before the timer starts, and the count-down runs whether
                    // or not the server accepts it.
                    sendCodeRequest();
                    // 60000 ms in 1000 ms ticks: each tick disables the button and shows whole
                    // seconds left (millisUntilFinished / 1000, e.g. 59999 gives 59), and onFinish
                    // re-enables it with the original label.
                    timer = new CountDownTimer(60000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            btn_count_down.setBackgroundColor(Color.GRAY);
                            btn_count_down.setEnabled(false);
                            btn_count_down.setBackgroundResource(R.drawable.selector_button_count_down);
                            btn_count_down.setText(millisUntilFinished / 1000 + "秒后重新发送");
                        }

                        @Override
                        public void onFinish() {
                            btn_count_down.setEnabled(true);
                            btn_count_down.setBackgroundResource(R.drawable.selector_button_login);
                            btn_count_down.setText("获取验证码");
                        }
                    }.start();
                }
            }
        });
        // Same count-down flow as the leader button, but for the registrant phone and its own
        // button; the timer field is reassigned here as well.
        btn_count_down_register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtil.empty(et_register_phone.getText().toString())) {
                    Toast.makeText(NurseryNewEnterPriseActivity.this, "手机号不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    sendDownCodeRequest();
                    timer = new CountDownTimer(60000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            btn_count_down_register.setBackgroundColor(Color.GRAY);
                            btn_count_down_register.setEnabled(false);
                            btn_count_down_register.setBackgroundResource(R.drawable.selector_button_count_down);
                            btn_count_down_register.setText(millisUntilFinished / 1000 + "秒后重新发送");
                        }

                        @Override
                        public void onFinish() {
                            btn_count_down_register.setEnabled(true);
                            btn_count_down_register.setBackgroundResource(R.drawable.selector_button_login);
                            btn_count_down_register.setText("获取验证码");
                        }
                    }.start();
                }
            }
        });

        tv_region_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the soft keyboard first so it does not cover the picker.
                KeyboardUtils.hideKeyboard(v);
                pvOptions.show();
            }
        });
    }


    /**
     * 发送注册者验证码
     */
    private void sendDownCodeRequest() {
        // Requests a code for the registrant phone (action vcode); result code 1 toasts that the
        // code was sent to that number, otherwise the server message is shown.
        Map<String, String> maps = new HashMap<>();
        maps.put("action", "vcode");
        maps.put("phone", et_register_phone.getText().toString());
        XUtil.Get("http://203.0.113.10/ValidateHandler.ashx", maps, new SmartCallBack<JsonResponse>() {
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
            @Override
            public void onSuccess(JsonResponse result) {
                super.onSuccess(result);
                if (result.getCode() == 1) {
                    Toast.makeText(NurseryNewEnterPriseActivity.this, "验证码已发送到" + et_register_phone.getText().toString() + "手机上", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(NurseryNewEnterPriseActivity.this, result.getMsg(), Toast.LENGTH_LONG).show();
                }

            }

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
     * 发送http请求负责人验证码
     */
    private void sendCodeRequest() {
        // Requests a code for the leader phone with the same action and responses as
        // sendDownCodeRequest.
        Map<String, String> maps = new HashMap<>();
        maps.put("action", "vcode");
        maps.put("phone", et_leader_phone.getText().toString());
        XUtil.Get("http://203.0.113.10/ValidateHandler.ashx", maps, new SmartCallBack<JsonResponse>() {
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
            @Override
            public void onSuccess(JsonResponse result) {
                super.onSuccess(result);
                if (result.getCode() == 1) {
                    Toast.makeText(NurseryNewEnterPriseActivity.this, "验证码已发送到" + et_leader_phone.getText().toString() + "手机上", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(NurseryNewEnterPriseActivity.this, result.getMsg(), Toast.LENGTH_LONG).show();
                }

            }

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
     * Id of the image view tapped last; onSuccess switches on it to decide whether a photo fills
     * the front or the back ID-card slot.
     */
    private int photoBtn;

    @Event(value = {R.id.img_up_photo, R.id.img_down_photo}, type = View.OnClickListener.class)
    private void onAddPhoto(View view) {
        photoBtn = view.getId();
        // The choice sheet appears only when external storage is mounted, since camera captures
        // are written there; otherwise a toast asks for an SD card.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            new ActionSheetDialog(NurseryNewEnterPriseActivity.this).builder()
                    .addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Blue,
                            new ActionSheetDialog.OnSheetItemClickListener() {
                                @Override
                                public void onClick(int which) {
                                    // The file name is a 14-digit timestamp to the second plus
                                    // ".jpg", so two captures within the same second get the same
                                    // path.
                                    SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
                                    Date curDate = new Date(System.currentTimeMillis());//获取当前时间
                                    File dir = new File(Environment.getExternalStorageDirectory(), "photo");
                                    capturePath = dir.getAbsolutePath() + "/" + formatter.format(curDate) + ".jpg";
                                    // The photo directory is created if missing before its path is
                                    // handed to the camera.
                                    if (!dir.exists())
                                        dir.mkdirs();
                                    cameraProxy.getPhoto2Camera(capturePath);
                                }
                            })
                    .addSheetItem("相册", ActionSheetDialog.SheetItemColor.Blue,
                            new ActionSheetDialog.OnSheetItemClickListener() {
                                @Override
                                public void onClick(int which) {
                                    // Album picks return a path through onSuccess, which then
                                    // replaces capturePath.
                                    cameraProxy.getPhoto2Album();
                                }
                            })
                    .show();
        } else {
            Toast.makeText(getApplicationContext(), "请确认已经插入SD卡", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onSuccess(final String filePaht) {
        // A callback path that exists wins; otherwise the capture path set before the camera
        // launch is kept, and nothing happens if neither file exists.
        if (new File(filePaht).exists())
            capturePath = filePaht;
        if (new File(capturePath).exists()) {
            // Compression runs on a new thread; only the slot assignment and image display are
            // posted back to the UI thread.
            new Thread() {
                public void run() {
                    try {
                        // Called with capturePath and filePaht, which are the same path whenever
                        // filePaht named an existing file.
                        NativeUtil.compressBitmap(capturePath, filePaht);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Ids other than the two photo views match no case, so the photo
                                // is neither stored nor shown.
                                switch (photoBtn) {
                                    case R.id.img_up_photo: //身份证正面照
                                        nursery.setLeaderCard(capturePath);
                                        xUtilsImageUtils.display(img_up_photo, capturePath);
                                        break;
                                    case R.id.img_down_photo: //身份证反面照
                                        nursery.setLeaderCardBack(capturePath);
                                        xUtilsImageUtils.display(img_down_photo, capturePath);
                                        break;
                                }
                            }
                        });
                    } catch (Exception e) {
                        // On an exception the nursery slot keeps its earlier value, and the photo
                        // checks in sendSureCodeRequest block submission if it was never set.
                        e.printStackTrace();
                    }
                }
            }.start();
        }

    }

    /**
     * Camera failures change nothing; the tapped slot keeps whatever it held.
     */
    @Override
    public void onFail(String message) {

    }


    /**
     * Comma-joined list of photo paths, split back into the array handed to uploadFile.
     */
    String fj = "";
    boolean fileSendSuccess = true;
    /**
     * Collects the photo paths from onSuccess and the form fields from uploadResult, and is posted
     * as JSON; the upload thread swaps its local photo paths for server results.
     */
    private Nursery nursery = new Nursery();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result code 0 is RESULT_CANCELED, so cancelled results, including cancelled camera
        // captures, are ignored.
        if (resultCode != 0) {
            if (data != null) {
                switch (requestCode) {
                    // The chooser returns display text in "msg" and ids in "supplierID"; each id
                    // is wrapped in a Suppliers object for the posted JSON.
                    case 1010:
                        tv_supplier_names.setText(data.getStringExtra("msg"));
                        listId = data.getStringArrayListExtra("supplierID");
                        list = new ArrayList<>();
                        if (listId.size() > 0) {
                            for (int i = 0; i < listId.size(); i++) {
                                list.add(new Suppliers(listId.get(i)));
                            }
                        }
                        break;
                }
            }
            // Camera request codes are forwarded even when data is null, since a camera capture to
            // a preset path can finish without returning data.
            if (requestCode == 1001 || requestCode == 1003 || requestCode == 1002 || requestCode == 1004
                    || requestCode == 1005 || requestCode == 400 || requestCode == 400) {
                cameraProxy.onResult(requestCode, resultCode, data);
            }
        }
    }


    /**
     * Stays null until the chooser returns; uploadResult posts an empty list in that case.
     */
    private List<Suppliers> list;
    private ArrayList<String> listId = null;

    /**
     * 点击下一步
     *
     * @param v
     */
    @Event(value = R.id.btn_next, type = View.OnClickListener.class)
    private void onNext(View v) {
        // 先校验负责人验证码,再校验注册者验证码
        sendUpValidateRequest();
    }

    /**
     * Checks the registrant's code. On result code 1 it snapshots the form, validates it, and
     * starts the upload thread; any other code shows a code-error toast and closes the dialog.
     */
    private void sendSureCodeRequest() {
        Map<String, String> maps = new HashMap<>();
        maps.put("action", "checkvcode");
        maps.put("phone", et_register_phone.getText().toString());
        maps.put("vcode", et_register_vcode.getText().toString());
        XUtil.Get("http://203.0.113.10/ValidateHandler.ashx", maps, new SmartCallBack<JsonResponse>() {
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
            @Override
            public void onSuccess(JsonResponse result) {
                super.onSuccess(result);
                if (result.getCode() == 1) {
                    etNurseryName = et_nursery_name.getText().toString();
                    etTreePlace = et_tree_place.getText().toString();
                    etLeader = et_leader.getText().toString();
                    etLeaderCardNo = et_leader_card.getText().toString();
                    etLeaderPhone = et_leader_phone.getText().toString();
                    etRegisterName = et_register_name.getText().toString();
                    etRegisterPhone = et_register_phone.getText().toString();

                    // Checks run in a fixed order and only the first empty field is reported; with
                    // both the nursery name and the leader empty, only the name message appears.
                    if (StringUtil.empty(etNurseryName)) {
                        Toast.makeText(NurseryNewEnterPriseActivity.this, "苗圃基地名称不能为空", Toast.LENGTH_SHORT).show();
                    } else if (StringUtil.empty(etTreePlace)) {
                        Toast.makeText(NurseryNewEnterPriseActivity.this, "产地不能为空", Toast.LENGTH_SHORT).show();
                    } else if (StringUtil.empty(etLeader)) {
                        Toast.makeText(NurseryNewEnterPriseActivity.this, "负责人姓名不能为空", Toast.LENGTH_SHORT).show();
                    } else if (StringUtil.empty(tv_region_code.getText().toString())) {
                        Toast.makeText(NurseryNewEnterPriseActivity.this, "行政区划不能为空", Toast.LENGTH_SHORT).show();
                    } else if (StringUtil.empty(etLeaderCardNo)) {
                        Toast.makeText(NurseryNewEnterPriseActivity.this, "负责人身份证不能为空", Toast.LENGTH_SHORT).show();
                    } else if (StringUtil.empty(etLeaderPhone)) {
                        Toast.makeText(NurseryNewEnterPriseActivity.this, "负责人手机号不能为空", Toast.LENGTH_SHORT).show();
                    } else if (StringUtil.empty(etRegisterName)) {
                        Toast.makeText(NurseryNewEnterPriseActivity.this, "联系人姓名不能为空", Toast.LENGTH_SHORT).show();
                    } else if (StringUtil.empty(etRegisterPhone)) {
                        Toast.makeText(NurseryNewEnterPriseActivity.this, "联系人手机号不能为空", Toast.LENGTH_SHORT).show();
                    } else if (nursery.getLeaderCard() == null || nursery.getLeaderCard().length() == 0) {
                        Toast.makeText(NurseryNewEnterPriseActivity.this, "身份证正面照不能为空", Toast.LENGTH_SHORT).show();
                    } else if (nursery.getLeaderCardBack() == null || nursery.getLeaderCardBack().length() == 0) {
                        Toast.makeText(NurseryNewEnterPriseActivity.this, "身份证反面照不能为空", Toast.LENGTH_SHORT).show();
                    } else {
                        // The dialog is relabelled for uploading and stays up until the upload
                        // thread or uploadResult's callbacks dismiss it.
                        final TextView text = (TextView) dialog.findViewById(R.id.id_tv_loadingmsg);
                        dialog.setCancelable(false);
                        text.setText("正在上传");
                        dialog.show();
                        //上传照片
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // Cleared so entries left from an earlier attempt cannot
                                    // satisfy the count the wait loop compares against.
                                    fileMap.clear();
                                    List<String> photos = new ArrayList<>();
                                    // The contains checks drop a duplicate: if both slots hold the
                                    // same path, files has one element, fileCount is 1, and both
                                    // setters below read the same map entry.
                                    if (!photos.contains(nursery.getLeaderCard())) {
                                        photos.add(nursery.getLeaderCard());
                                    }
                                    if (!photos.contains(nursery.getLeaderCardBack())) {
                                        photos.add(nursery.getLeaderCardBack());
                                    }

                                    fj = DataTransfer.Joiner(photos, ",");
                                    String[] files = fj.split(",");
                                    int fileCount = files.length;
                                    uploadFile(files);
                                    // Polls once a second until every file has an entry;
                                    // uploadFile adds one on upload success, on upload error, and
                                    // for missing or already-remote paths, so the count is reached
                                    // once every callback has run.
                                    while (fileMap.size() < fileCount) {
                                        Thread.sleep(1000);
                                    }

                                    // Each local path is replaced by its map value: the server's
                                    // reply, the path itself for remote paths, or "" when the
                                    // upload failed or the file was missing.
                                    nursery.setLeaderCard(fileMap.get(nursery.getLeaderCard()));
                                    nursery.setLeaderCardBack((fileMap.get(nursery.getLeaderCardBack())));
                                    // Runs on this worker thread; the post is asynchronous and its
                                    // callbacks handle the outcome.
                                    uploadResult();
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            dialog.dismiss();
                                        }
                                    });
                                } catch (Exception e) {
                                }
                            }
                        }).start();
                    }
                } else {
                    Toast.makeText(NurseryNewEnterPriseActivity.this, "验证码错误", Toast.LENGTH_LONG).show();
                    // A rejected code closes the dialog here, because this callback's onFinished
                    // does not dismiss it.
                    dialog.dismiss();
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

    /**
     * Maps each path sent for upload to its outcome; network callbacks write it and the upload
     * thread polls its size.
     */
    private Map<String, String> fileMap = new HashMap<>();

    /**
     * Sorts each path into one of three cases. A path starting with "upload" or "https" is taken
     * as already remote and maps to itself at once. An existing local file is uploaded and maps to
     * the response text, or to "" on error. A missing file maps to "" at once. For
     * ["upload/a.jpg", "/sdcard/photo/b.jpg"] the first entry appears immediately and the second
     * after its callback.
     */
    private void uploadFile(String[] files) {
        for
                (final String filePath : files) {
            if (filePath.startsWith("upload") || filePath.startsWith("https")) {
                fileMap.put(filePath, filePath);
            } else {
                File img = new File(filePath);
                if (img.exists()) {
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
     * Copies the snapshot fields into nursery, using addressPref plus the tree place for both
     * address and treePlace, adds the picker's region code and the suppliers, and posts the object
     * as JSON.
     */
    private void uploadResult() {
        try {
            nursery.setContacter(etRegisterName);
            nursery.setContacterPhone(etRegisterPhone);
            nursery.setLeaderCardNo(etLeaderCardNo);
            nursery.setNurseryName(etNurseryName);
            nursery.setLeader(etLeader);
            nursery.setAddress(addressPref + etTreePlace);
            nursery.setLeaderPhone(etLeaderPhone);
            nursery.setTreePlace(addressPref + etTreePlace);
            nursery.setRegionCode(regionCode);

            List<Suppliers> stringList = new ArrayList<Suppliers>();
            nursery.setSuppliers(list != null ? list : stringList);

            XUtil.PostJson("http://203.0.113.10/system/nurserybase", JSON.toJSONString(nursery), new SmartCallBack<JsonResponse>() {
                @Override
                public void onSuccess(JsonResponse result) {
                    super.onSuccess(result);
                    // Result code 1 or 200 counts as accepted: the user is sent to LoginActivity
                    // and this activity finishes. Code 2 means the nursery base already exists,
                    // and any other code shows a generic failure.
                    if (result.getCode() == 1 || result.getCode() == 200) {
                        Toast.makeText(NurseryNewEnterPriseActivity.this, "信息已提交成功,等待审核", Toast.LENGTH_LONG).show();
                        Intent intent = new Intent(NurseryNewEnterPriseActivity.this, LoginActivity.class);
                        startActivity(intent);
                        dialog.dismiss();
                        finish();
                    } else if (result.getCode() == 2) {
                        Toast.makeText(NurseryNewEnterPriseActivity.this, "苗圃基地已存在", Toast.LENGTH_LONG).show();
                        dialog.dismiss();
                    } else {
                        Toast.makeText(NurseryNewEnterPriseActivity.this, "创建失败", Toast.LENGTH_LONG).show();
                        dialog.dismiss();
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
                    // Closes the dialog on every outcome, including network errors, whose onError
                    // does no cleanup itself.
                    dialog.dismiss();
                }
            });
        } catch (Exception e) {
        }
    }


    //地址信息
    private List<ProvinceModel> allAddressInfo;

    /**
     * Parallel nested lists: cityList.get(i) holds the cities of province i and
     * districtList.get(i).get(j) the districts of city j of province i; solveData rebuilds all
     * three on MyThread.
     */
    ArrayList<ProvinceModel> provinceBeanList = new ArrayList<>();

    ArrayList<ArrayList<CityModel>> cityList = new ArrayList<>();

    ArrayList<ArrayList<ArrayList<DistrictModel>>> districtList = new ArrayList<>();

    ArrayList<ArrayList<ArrayList<String>>> idList = new ArrayList<>();


    /**
     * Null until a picker selection is made.
     */
    private String regionCode;

    private String address;

    private String addressPref;

    //定义一个内部类来继承Handler、弱引用活动
    static class MyHandler extends Handler {
        /**
         * A weak reference, so a queued message does not keep a finished activity reachable.
         */
        private WeakReference<NurseryNewEnterPriseActivity> myHandlerWeakReference;

        public MyHandler(NurseryNewEnterPriseActivity nurseryNewActivity) {
            myHandlerWeakReference = new WeakReference<>(nurseryNewActivity);
        }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        // Message 1 means MyThread has finished building the lists; other values are ignored.
        switch (msg.what) {
            case 1:
                //数据准备完成
                myHandlerWeakReference.get().setProvinceList();
                break;
            default:
                break;
        }
    }
}
    /**
     * Created during activity construction on the main thread, so the no-argument Handler binds to
     * the main looper and handleMessage runs where the picker and dialog can be touched.
     */
    private MyHandler myHandler = new MyHandler(this);
    private boolean isShow = false;

    /**
     * Gives the picker the three lists with linked levels, turns off wrap-around on every column,
     * preselects the first entry of each level, and closes the loading dialog opened in initView.
     */
    private void setProvinceList() {
        pvOptions.setPicker(provinceBeanList, cityList, districtList, true);
        pvOptions.setCyclic(false, false, false);
        pvOptions.setSelectOptions(0, 0, 0);
        dialog.dismiss();
        isShow = true;

    }

    /**
     * 监听返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the picker is open, Back only closes it and the event is consumed; otherwise
        // normal Back handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && pvOptions != null && pvOptions.isShowing()) {
            pvOptions.dismiss();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private MyThread myThread;

    /**
     * A non-static inner class, so it can read the activity's assets and replace its region lists.
     */
    class MyThread extends Thread {

        public MyThread() {
            super();
        }

        @Override
        public void run() {

            try {
                initProvinceDatas();

            } catch (JSONException e) {
                e.printStackTrace();
            }
            super.run();
        }

        /**
         * Parses province_data.xml with SAX through XmlParserHandler; on any Throwable the trace
         * is printed and solveData is skipped, so no message is sent and the loading dialog is not
         * dismissed.
         */
        protected void initProvinceDatas() {

            AssetManager asset = getAssets();
            try {

                InputStream input = asset.open("province_data.xml");

                // 创建一个解析xml的工厂对象
                SAXParserFactory spf = SAXParserFactory.newInstance();
                // 解析xml
                SAXParser parser = spf.newSAXParser();
                XmlParserHandler handler = new XmlParserHandler();
                parser.parse(input, handler);

                input.close();

                List<ProvinceModel> regionCodes = handler.getDataList();

                solveData(regionCodes);

            } catch (Throwable e) {
                e.printStackTrace();
            }

        }

        /**
         * The casts require the handler's province, city and district lists to be ArrayList
         * instances; the outer lists are rebuilt here, and index i in cityList and districtList
         * matches index i in provinceBeanList.
         */
        private void solveData(List<ProvinceModel> regionCodes) {
            provinceBeanList = (ArrayList<ProvinceModel>) regionCodes;
            cityList = new ArrayList<>();
            districtList = new ArrayList<>();
            for (int i = 0; i < regionCodes.size(); i++) {
                List<CityModel> citis = regionCodes.get(i).getCityList();
                cityList.add((ArrayList<CityModel>) citis);

                ArrayList<ArrayList<DistrictModel>> dis = new ArrayList<>();
                for (int j = 0; j < citis.size(); j++) {
                    dis.add((ArrayList<DistrictModel>) citis.get(j).getDistrictList());
                }
                districtList.add(dis);
            }

            // Message 1 goes to myHandler, which calls setProvinceList on the main thread once all
            // lists are filled.
            Message message = Message.obtain();
            message.what = 1;
            myHandler.sendMessage(message);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        myHandler.removeCallbacks(myThread);
    }
}
