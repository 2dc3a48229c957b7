/*
 * Collects a new nursery base registration: name, origin, leader name, ID number and phone, a
 * province/city/district region from a three-wheel picker, suppliers picked in another activity,
 * and front and back ID-card photos. On create, a background thread parses the bundled province
 * XML into nested lists and posts a message to a weak-referencing handler, which loads the picker
 * on the main thread and dismisses the loading dialog. Photos come from the camera proxy, with the
 * path chosen in openCamera and compressed in onSuccess, or from a content chooser. Their paths
 * are stored on the shared nursery object according to photoBtn. On Next, a worker thread uploads
 * local photos and polls fileMap until it has one entry per path. It then swaps the results into
 * nursery and posts the whole object as JSON, opening the protocol screen on success.
 */
package com.tallalia.rfid.activity.register;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.bigkoo.pickerview.OptionsPickerView;
import com.tallalia.rfid.R;
import com.tallalia.rfid.activity.Base.BaseActivity;
import com.tallalia.rfid.model.CityModel;
import com.tallalia.rfid.model.DistrictModel;
import com.tallalia.rfid.model.JsonResponse;
import com.tallalia.rfid.model.Nursery;
import com.tallalia.rfid.model.ProvinceModel;
import com.tallalia.rfid.model.RegionCode;
import com.tallalia.rfid.model.SmartCallBack;
import com.tallalia.rfid.model.Suppliers;
import com.tallalia.rfid.service.XmlParserHandler;
import com.tallalia.rfid.utils.DataTransfer;
import com.tallalia.rfid.utils.StringUtil;
import com.tallalia.rfid.utils.XUtil;
import com.tallalia.rfid.utils.camera.CameraCore;
import com.tallalia.rfid.utils.camera.CameraProxy;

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

@ContentView(R.layout.activity_nursery_new)
public class NurseryNewActivity extends BaseActivity
        implements View.OnClickListener, CameraCore.CameraResult {
    @ViewInject(R.id.lbl_title)
    TextView title;

    private static final int REQUEST_CODE_BUSINESS_LICENSE = 123;
    /**
     * Request code for the image chooser started by chosePic; onActivityResult matches it to read
     * the chosen image's URI.
     */
    private static final int FILE_CHOOSER_RESULT_CODE = 128;

    @ViewInject(R.id.img_up_photo)
    ImageView img_up_photo;
    @ViewInject(R.id.img_down_photo)
    ImageView img_down_photo;
    /**
     * Path of the photo being captured: set by openCamera before the camera starts, read back in
     * onSuccess and reset to empty there, and overwritten with the chooser URI's path when an
     * image is picked.
     */
    private String capturePath = "";

    @ViewInject(R.id.btn_count_down)
    Button btn_count_down;

    @ViewInject(R.id.tv_supplier_names)
    TextView tv_supplier_names;

    @ViewInject(R.id.tv_region_code)
    TextView tv_region_code;

    private AlertDialog.Builder alertDialog;
    /**
     * The et* strings are snapshots of the form fields, taken in onNext before validation;
     * uploadResult later copies them into nursery from the worker thread.
     */
    private String etNurseryName;
    @ViewInject(R.id.et_nursery_name)
    EditText et_nursery_name;
    private String etTreePlace;
    @ViewInject(R.id.et_tree_place)
    EditText et_tree_place;
    private String etLeader;
    @ViewInject(R.id.et_leader)
    EditText et_leader;
    private String etLeaderCard;
    @ViewInject(R.id.et_leader_card)
    EditText et_leader_card;
    private String etLeaderPhone;
    @ViewInject(R.id.et_leader_phone)
    EditText et_leader_phone;

    /**
     * Suppliers built from the ids returned by the supplier chooser; null until a selection comes
     * back, and set on nursery as it stands in uploadResult.
     */
    private List<Suppliers> list;
    private List<ProvinceModel> allAddressInfo;

    @ViewInject(R.id.rl_choose)
    RelativeLayout rl_choose;

    @ViewInject(R.id.btn_next)
    Button btn_next;
    /**
     * Zipcode of the district picked in the picker; null until a pick is made, and sent as is.
     */
    private String regionCode;
    List<RegionCode> regionCodes;

    /**
     * Countdown for the verification-code button, recreated on each successful tap.
     */
    private CountDownTimer timer;
    private CameraProxy cameraProxy;
    private boolean hasGotToken = false;


    /**
     * 所有省
     */
    ArrayList<ProvinceModel> provinceBeanList = new ArrayList<ProvinceModel>();

    /**
     * 所有市
     */
    ArrayList<ArrayList<CityModel>> cityList = new ArrayList<ArrayList<CityModel>>();

    /**
     * 所有区
     */
    ArrayList<ArrayList<ArrayList<DistrictModel>>> districtList = new ArrayList<ArrayList<ArrayList<DistrictModel>>>();
    ArrayList<ArrayList<ArrayList<String>>> idList = new ArrayList<ArrayList<ArrayList<String>>>();


    /**
     * Three-wheel picker whose columns are indexed in parallel with provinceBeanList, cityList and
     * districtList: options1 picks a province, option2 a city inside it, options3 a district
     * inside that city.
     */
    OptionsPickerView pvOptions;
    private MyThread myThread;
    /**
     * View id of the ID photo being filled, upper for the card front and lower for the back;
     * onSuccess and onActivityResult use it to choose which nursery field and image view get the
     * result, since those callbacks carry no view.
     */
    private int photoBtn;
    /**
     * Supplier ids returned by SupplierChooseActivity under "supplierID".
     */
    private ArrayList<String> listId;

    /**
     * Comma-joined list of the photo paths to upload, built in onNext and split back into an
     * array.
     */
    String fj = "";
    boolean fileSendSuccess = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run before initData, because initData registers its listener on pvOptions,
        // which initView creates.
        initView();
        initData();
    }


    private void initData() {
        //选项选择器
        pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                //返回的分别是三个级别的选中位置
                regionCode = districtList.get(options1).get(option2).get(options3).getZipcode();
                // The label joins the three levels with "-"; the province uses getName while the
                // city and district objects go through string concatenation, so their toString
                // text is shown.
                String address = provinceBeanList.get(options1).getName()
                        + "-" + cityList.get(options1).get(option2)
                        + "-" + districtList.get(options1).get(option2).get(options3);
                tv_region_code.setText(address);

            }
        });
    }

    private void initView() {
        // The shared loading dialog is made non-cancelable so the form can't be used before
        // setProvinceList loads the region data and dismisses it.
        TextView msg = (TextView) dialog.findViewById(R.id.id_tv_loadingmsg);
        dialog.setCancelable(false);
        msg.setText("加载中...");
        dialog.show();
        // The picker must exist before myThread starts, because the handler message the thread
        // triggers calls setPicker on it.
        pvOptions = new OptionsPickerView(this);

        // XML parsing runs off the main thread; the results come back through myHandler.
        myThread = new MyThread();
        myThread.start();

        regionCodes = new ArrayList<>();
        img_down_photo.setOnClickListener(this);
        img_up_photo.setOnClickListener(this);
        // The activity is both the context and the result callback, so capture results arrive in
        // onSuccess and onFail below.
        cameraProxy = new CameraProxy( this, this);
        rl_choose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NurseryNewActivity.this, SupplierChooseActivity.class);
                intent.putExtra("type", "newNursery");
                // Request code 1001 is the one onActivityResult checks to read the chosen supplier
                // names and ids.
                startActivityForResult(intent, 1001);
            }
        });
        btn_count_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only emptiness is checked here; the phone format is left to the server.
                if (StringUtil.empty(et_leader_phone.getText().toString())) {
                    Toast.makeText(NurseryNewActivity.this, "手机号不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    // The code request goes out first, then a 60-second timer ticking every second
                    // disables the button and shows the seconds left, e.g. 42000 ms remaining
                    // shows 42; onFinish re-enables it and restores the label.
                    sendCodeRequest();
                    timer = new CountDownTimer(60 * 1000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            btn_count_down.setBackgroundColor(Color.GRAY);
                            btn_count_down.setEnabled(false);
                            btn_count_down.setBackgroundResource(R.drawable.selector_button_count_down);
                            btn_count_down.setText(millisUntilFinished / 1000 + "秒后重新发送");//设置倒计时时间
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

        tv_region_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pvOptions.show();
            }
        });
    }

    /**
     * Sends a GET with action=vcode and the phone number; any response whose code is not 1 has its
     * server message shown as a long toast.
     */
    private void sendCodeRequest() {
        Map<String, String> maps = new HashMap<>();
        maps.put("action", "vcode");
        maps.put("phone", et_leader_phone.getText().toString());
        XUtil.Get("http://203.0.113.1/ValidateHandler.ashx", maps, new SmartCallBack<JsonResponse>() {
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
            @Override
            public void onSuccess(JsonResponse result) {
                super.onSuccess(result);
                if (result.getCode() != 1) {
                    Toast.makeText(NurseryNewActivity.this, result.getMsg(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
            }


            @Override
            public void onFinished() {
                super.onFinished();
                // onFinished runs after success or error alike, so the shared loading dialog is
                // dismissed either way.
                dialog.dismiss();
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_up_photo:
                // The tapped view is recorded before the camera opens, because the capture result
                // arrives later through onSuccess without any reference to the view.
                photoBtn = R.id.img_up_photo;
                openCamera();

                break;
            case R.id.img_down_photo:
                photoBtn = R.id.img_down_photo;
                openCamera();
                break;

            default:
                break;
        }
    }

    private void showPopWindow() {
        final View parent = ((ViewGroup) this.findViewById(android.R.id.content)).getChildAt(0);
        View popView = View.inflate(this, R.layout.camera_pop_menu, null);

        Button btnCamera = (Button) popView.findViewById(R.id.btn_camera_pop_camera);
        Button btnAlbum = (Button) popView.findViewById(R.id.btn_camera_pop_album);
        Button btnCancel = (Button) popView.findViewById(R.id.btn_camera_pop_cancel);

        int width = this.getResources().getDisplayMetrics().widthPixels;
        int height = this.getResources().getDisplayMetrics().heightPixels;

        final PopupWindow popWindow = new PopupWindow(popView, width, height);

        popWindow.setFocusable(true);
        popWindow.setOutsideTouchable(false);

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.btn_camera_pop_camera:
                        openCamera();
                        break;
                    case R.id.btn_camera_pop_album:
                        chosePic();
                        break;
                    default:
                        break;
                }
                popWindow.dismiss();
            }
        };
        btnCamera.setOnClickListener(listener);
        btnAlbum.setOnClickListener(listener);
        btnCancel.setOnClickListener(listener);

        ColorDrawable dw = new ColorDrawable(0x30000000);
        popWindow.setBackgroundDrawable(dw);
        //在底部显示
        popWindow.showAtLocation(parent,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private void openCamera() {
        // Capture needs mounted external storage; otherwise only a toast asks the user to check
        // the SD card.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
            Date curDate = new Date(System.currentTimeMillis());
            File dir = new File(Environment.getExternalStorageDirectory(), "photo");
            // The file name is temp_ plus a second-resolution timestamp plus .jpg, inside a photo
            // folder under external storage.
            capturePath = dir.getAbsolutePath() + "/temp_" + formatter.format(curDate) + ".jpg";
            // The folder is created before the path goes to the camera proxy so the capture has
            // somewhere to be written.
            if (!dir.exists()) {
                dir.mkdirs();
            }
            cameraProxy.getPhoto2Camera(capturePath);
        } else {
            Toast.makeText(getApplicationContext(), "请确认已经插入SD卡", Toast.LENGTH_LONG).show();
        }
    }

    private void chosePic() {
        Intent innerIntent = new Intent(Intent.ACTION_GET_CONTENT); // "android.intent.action.GET_CONTENT"
        String IMAGE_UNSPECIFIED = "image/*";
        innerIntent.setType(IMAGE_UNSPECIFIED); // 查看类型
        Intent wrapperIntent = Intent.createChooser(innerIntent, null);

        startActivityForResult(wrapperIntent, FILE_CHOOSER_RESULT_CODE);
    }


    @Override
    public void onSuccess(String filePaht) {
        // Works from capturePath as set by openCamera rather than from the callback argument; if
        // no file exists at that path, nothing happens.
        final File file = new File(capturePath);
        if (file.exists()) {
            new Thread() {
                @Override
                public void run() {
                    try {
                        // The path is copied into a local, because capturePath is cleared below
                        // while the UI runnable may still run later and needs the original value.
                        final String path = "" + capturePath;

                        // Compresses in place, overwriting the captured file with the compressed
                        // image; this runs on the worker thread to keep the main thread free.
                        NativeUtil.compressBitmap(capturePath, capturePath);

                        // The nursery fields and image views are updated back on the UI thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                switch (photoBtn) {
                                    case R.id.img_up_photo:
                                        nursery.setLeaderCard(path);
                                        img_up_photo.setImageURI(Uri.fromFile(file));
                                        break;
                                    case R.id.img_down_photo:
                                        nursery.setLeaderCardBack(path);
                                        img_down_photo.setImageURI(Uri.fromFile(file));
                                        break;

                                    default:
                                        break;
                                }
                            }
                        });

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
     * Created during field initialization, which happens on the main thread, so handleMessage runs
     * on the main looper where the picker and dialog can be touched.
     */
    private MyHandler myHandler = new MyHandler(NurseryNewActivity.this);

    /**
     * The handler is static and holds the activity only through a WeakReference, so a pending
     * message does not keep the activity alive.
     */
    static class MyHandler extends Handler {
        private WeakReference<NurseryNewActivity> myHandlerWeakReference;

        public MyHandler(NurseryNewActivity nurseryNewActivity) {
            myHandlerWeakReference = new WeakReference<NurseryNewActivity>(nurseryNewActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // what == 1 is the only message, posted by solveData once the region lists are
                    // built.
                    myHandlerWeakReference.get().setProvinceList();
                    break;

                default:
                    break;
            }
        }
    }

    private boolean isShow = false;

    /**
     * This is an inner class rather than a static one because it uses getAssets and writes the
     * activity's region list fields.
     */
    class MyThread extends Thread {


        public MyThread() {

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
         * SAX-parses assets/province_data.xml with XmlParserHandler; any failure is only printed,
         * and solveData, with the message that loads the picker, runs only after a successful
         * parse.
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
                // 获取解析出来的数据
                List<ProvinceModel> regionCodes = handler.getDataList();
                solveData(regionCodes);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        /**
         * Builds the parallel lists the picker needs: cityList[i] holds province i's cities, and
         * districtList[i][j] holds the districts of city j in province i. The casts require that
         * the handler returns ArrayList instances.
         */
        private void solveData(List<ProvinceModel> regionCodes) {
            provinceBeanList = (ArrayList<ProvinceModel>) regionCodes;
            cityList = new ArrayList<ArrayList<CityModel>>();
            districtList = new ArrayList<ArrayList<ArrayList<DistrictModel>>>();
            for (int i = 0; i < regionCodes.size(); i++) {
                List<CityModel> citis = regionCodes.get(i).getCityList();
                cityList.add((ArrayList<CityModel>) citis);
                ArrayList<ArrayList<DistrictModel>> dis2 = new ArrayList<ArrayList<DistrictModel>>();
                for (int j = 0; j < citis.size(); j++) {
                    dis2.add((ArrayList<DistrictModel>) citis.get(j).getDistrictList());

                }
                districtList.add(dis2);
            }
            // The lists are written on this thread; handing off through the message makes them
            // visible to setProvinceList on the main thread.
            Message message = Message.obtain();
            message.what = 1;
            myHandler.sendMessage(message);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data != null) {
            switch (requestCode) {
                case 1001:
                    // The supplier chooser returns display text under "msg" and ids under
                    // "supplierID"; each id is wrapped in a Suppliers object.
                    tv_supplier_names.setText(data.getStringExtra("msg"));
                    listId = data.getStringArrayListExtra("supplierID");
                    list = new ArrayList<>();
                    for (int i = 0; i < listId.size(); i++) {
                        list.add(new Suppliers(listId.get(i)));
                    }
                    break;
            }
        }
        if (requestCode == 1001 || requestCode == 1003 ||
                requestCode == 1002 || requestCode == 1004 ||
                requestCode == 1005 || requestCode == 400
                || requestCode == 400) {
            // Results for these request codes, including the supplier code 1001, are also
            // forwarded to the camera proxy, which handles its own capture requests.
            cameraProxy.onResult(requestCode, resultCode, data);
        }
        // The chooser branch runs only on RESULT_OK with data. The URI's path is stored as the
        // photo path and the URI itself is shown in the view.
        if (resultCode == Activity.RESULT_OK) {    //是否选择，没选择就不会继续
            if (requestCode == FILE_CHOOSER_RESULT_CODE) {
                if (data != null) {
                    Uri uri = data.getData();
                    capturePath = uri.getPath();
                    switch (photoBtn) {
                        case R.id.img_up_photo:
                            nursery.setLeaderCard("" + capturePath);
                            img_up_photo.setImageURI(uri);
                            break;
                        case R.id.img_down_photo:
                            nursery.setLeaderCardBack("" + capturePath);
                            img_down_photo.setImageURI(uri);
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    }


    @Event(value = R.id.btn_next, type = View.OnClickListener.class)
    private void onNext(View view) {
        // All five fields are read first; the checks then run in order, and only the first empty
        // field gets a toast before the method stops. Region, suppliers and photos are not checked
        // here.
        etNurseryName = et_nursery_name.getText().toString();
        etTreePlace = et_tree_place.getText().toString();
        etLeader = et_leader.getText().toString();
        etLeaderCard = et_leader_card.getText().toString();
        etLeaderPhone = et_leader_phone.getText().toString();
        if (StringUtil.empty(etNurseryName)) {
            Toast.makeText(this, "苗圃基地名称不能为空", Toast.LENGTH_SHORT).show();
        } else if (StringUtil.empty(etTreePlace)) {
            Toast.makeText(this, "产地不能为空", Toast.LENGTH_SHORT).show();
        } else if (StringUtil.empty(etLeader)) {
            Toast.makeText(this, "负责人姓名不能为空", Toast.LENGTH_SHORT).show();
        } else if (StringUtil.empty(etLeaderCard)) {
            Toast.makeText(this, "负责人身份证不能为空", Toast.LENGTH_SHORT).show();
        } else if (StringUtil.empty(etLeaderPhone)) {
            Toast.makeText(this, "负责人手机号不能为空", Toast.LENGTH_SHORT).show();
        } else {
            ((TextView) dialog.findViewById(R.id.id_tv_loadingmsg)).setText("正在上传");
            dialog.show();
            // The upload runs on a worker thread because it blocks, polling fileMap until every
            // photo has a result.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Cleared so that entries from an earlier attempt don't count toward this
                        // one.
                        fileMap.clear();
                        List<String> photos = new ArrayList<>();
                        // Only non-empty photo paths are uploaded; with both photos set, files has
                        // two entries and the loop below waits for two keys.
                        if (nursery.getLeaderCard() != null && nursery.getLeaderCard().length() > 0) {
                            photos.add(nursery.getLeaderCard());
                        }
                        if (nursery.getLeaderCardBack() != null && nursery.getLeaderCardBack().length() > 0) {
                            photos.add(nursery.getLeaderCardBack());
                        }
                        fj = DataTransfer.Joiner(photos,",");

                        String[] files = fj.split(",");
                        int fileCount = files.length;
                        uploadFile(files);

                        // Polls once a second; uploadFile adds one entry per path, with the server
                        // result on success and "" on error or for a missing file.
                        while (fileMap.size() < fileCount) {
                            Thread.sleep(1000);
                        }
                        //reset
                        nursery.setLeaderCard(fileMap.get(nursery.getLeaderCard()));
                        nursery.setLeaderCardBack(fileMap.get(nursery.getLeaderCardBack()));

                        uploadResult();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dialog.dismiss();
                            }
                        });

                    } catch (Exception ex) {

                    }
                }
            }).start();

        }
    }

    /**
     * Shared model filled in across the photo callbacks and onNext; the leader card fields hold
     * local paths before upload and server results after it.
     */
    private Nursery nursery = new Nursery();
    /**
     * Maps each photo path to its upload result; an empty string marks a failed upload or a
     * missing file.
     */
    private Map<String, String> fileMap = new HashMap<>();

    private void uploadFile(String[] files) {
        for (final String filePath : files) {
            // Paths starting with "upload" or "https" are treated as already uploaded and map to
            // themselves, so they count toward the wait without a new request.
            if (filePath.startsWith("upload") || filePath.startsWith("https")) {
                fileMap.put(filePath, filePath);
            } else {
                File img = new File(filePath);
                if (img.exists()) {
                    // Uploads the image file; the asynchronous callbacks fill fileMap, which the
                    // waiting thread in onNext polls.
                    XUtil.UpLoadFile("http://203.0.113.1/OSSUploadHandler.ashx", img, new SmartCallBack<String>() {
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
     * Copies the form snapshots, region code and suppliers onto nursery, serializes the whole
     * object to JSON and posts it; the success callback opens RegisterProtocolActivity with type
     * "new".
     */
    private void uploadResult() {

        try {
            nursery.setNurseryName(etNurseryName);
            nursery.setLeader(etLeader);
            nursery.setLeaderCardNo(etLeaderCard);
            nursery.setLeaderPhone(etLeaderPhone);
            nursery.setTreePlace(etTreePlace);
            nursery.setRegionCode(regionCode);
            nursery.setSuppliers(list);
            XUtil.PostJson("http://203.0.113.1/system/nurserybase", JSON.toJSONString(nursery),
                    new SmartCallBack<JsonResponse>() {
                        @Override
                        public void onSuccess(JsonResponse result) {
                            super.onSuccess(result);
                            Intent intent = new Intent(NurseryNewActivity.this, RegisterProtocolActivity.class);
                            intent.putExtra("type", "new");
                            startActivity(intent);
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
        } catch (Exception ex) {

        }

    }


    private void setProvinceList() {
        // Runs on the main thread through the handler. The true flag links the wheels, so the city
        // and district columns follow the selected province and city; the wheels don't wrap, and
        // the first entry of each is preselected.
        pvOptions.setPicker(provinceBeanList, cityList, districtList, true);
        pvOptions.setCyclic(false, false, false);
        pvOptions.setSelectOptions(0, 0, 0);
        // Region data are now ready, so the loading dialog opened in initView is closed.
        dialog.dismiss();
        isShow = true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes an open picker first and consumes the key; otherwise it gets the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && pvOptions != null && pvOptions.isShowing()) {
            pvOptions.dismiss();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        myHandler.removeCallbacks(myThread);
    }
}
