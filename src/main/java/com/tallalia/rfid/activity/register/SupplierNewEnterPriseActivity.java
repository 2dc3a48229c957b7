/*
 * Drives the supplier sign-up form. onCreate picks the legal or natural form from the intent's
 * type extra, pre-fills names from the prefs and parses the region tree on a background thread for
 * a three-level picker. Photo tiles go through CameraProxy to onSuccess, which compresses each
 * picture off the UI thread and stores its path in the shared Supplier object. The nursery
 * chooser's answer fills the NB2S list. onNext validates, then a non-cancelable dialog covers a
 * fixed chain: checkVCode, then uploadPhoto for index 0 to 2, then uploadResult, which fills the
 * remaining fields and posts the supplier.
 */
package com.tallalia.rfid.activity.register;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.adorkable.iosdialog.ActionSheetDialog;
import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.OptionsPickerView;
import com.tallalia.rfid.R;
import com.tallalia.rfid.activity.Base.AppCompatBaseActivity;
import com.tallalia.rfid.model.CityModel;
import com.tallalia.rfid.model.DistrictModel;
import com.tallalia.rfid.model.JsonResponse;
import com.tallalia.rfid.model.NB2S;
import com.tallalia.rfid.model.ProvinceModel;
import com.tallalia.rfid.model.SmartCallBack;
import com.tallalia.rfid.model.Supplier;
import com.tallalia.rfid.service.XmlParserHandler;
import com.tallalia.rfid.utils.AppSetting;
import com.tallalia.rfid.utils.KeyboardUtils;
import com.tallalia.rfid.utils.StringUtil;
import com.tallalia.rfid.utils.XUtil;
import com.tallalia.rfid.utils.camera.CameraCore;
import com.tallalia.rfid.utils.camera.CameraProxy;
import com.tallalia.rfid.utils.xUtilsImageUtils;

import java.io.File;
import java.io.InputStream;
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
 * 供应商注册: type "legal" (法人, with USCC and business licence) or "natural" (自然人, with a
 * shop-front photo). The legal person's data are pre-filled from the nursery registration that
 * led here; nursery bases can be bound. Sends model.Supplier to /system/supplier for review.
 */
@ContentView(R.layout.activity_supplier_enterprise_new)
public class SupplierNewEnterPriseActivity extends AppCompatBaseActivity implements CameraCore.CameraResult {

    @ViewInject(R.id.lbl_title)
    TextView lbl_title;
    @ViewInject(R.id.et_supplier_name)
    EditText et_supplier_name;
    @ViewInject(R.id.ll_uscc)
    LinearLayout ll_uscc;
    @ViewInject(R.id.et_uscc)
    EditText et_uscc;
    @ViewInject(R.id.tv_region_code)
    TextView tv_region_code;
    @ViewInject(R.id.et_address)
    EditText et_address;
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
    @ViewInject(R.id.btn_count_down_register)
    Button btn_count_down_register;
    @ViewInject(R.id.img_up_photo)
    ImageView img_up_photo;
    @ViewInject(R.id.img_down_photo)
    ImageView img_down_photo;
    @ViewInject(R.id.img_license)
    ImageView img_license;
    @ViewInject(R.id.tv_license)
    TextView tv_license;
    @ViewInject(R.id.tv_nursery_names)
    TextView tv_nursery_names;

    /**
     * Set in onCreate and false only when the type extra is exactly "natural", so a missing extra
     * gives the legal form. It decides whether the third photo fills BusinessLicense or Facade.
     */
    private boolean isLegal;
    /**
     * Opens camera and album picks. It receives them because onActivityResult passes it every
     * request code except 1010.
     */
    private CameraProxy cameraProxy;
    /**
     * Target file of the latest camera shot; onSuccess compares the returned path with it to tell
     * a shot from an album picture.
     */
    private String capturePath = "";
    /**
     * View id of the tile tapped last, read when compression ends to choose the Supplier field.
     */
    private int photoBtn;
    /**
     * Holds the photo paths from the moment they are picked and swaps them for server replies
     * during upload. It receives the form fields in uploadResult, and this object is what gets
     * posted.
     */
    private Supplier supplier = new Supplier();
    /**
     * Bindings from the last nursery chooser answer. The list is replaced as a whole each time and
     * stays empty if no base was chosen.
     */
    private List<NB2S> nb2Ss = new ArrayList<>();

    private OptionsPickerView pvOptions;
    /**
     * Parallel lists for the picker: provinceBeanList.get(i) pairs with cityList.get(i), and
     * districtList.get(i).get(j) holds the districts of city j of province i. They are filled on
     * the loader thread before the picker receives them.
     */
    private ArrayList<ProvinceModel> provinceBeanList = new ArrayList<>();
    private ArrayList<ArrayList<CityModel>> cityList = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<DistrictModel>>> districtList = new ArrayList<>();
    /**
     * Zip code of the chosen district. It stays null until the picker is used, and onNext rejects
     * that.
     */
    private String regionCode;
    /**
     * Province, city and district names run together with no separator; on submit this is prefixed
     * to the typed street address.
     */
    private String addressPref = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cameraProxy = new CameraProxy(this, this);
        isLegal = !"natural".equals(getIntent().getStringExtra("type"));
        if (isLegal) {
            lbl_title.setText("供应商注册(法人)");
            tv_license.setText("营业执照");
        } else {
            lbl_title.setText("供应商注册(自然人)");
            // The USCC row is hidden, and the natural form neither checks nor sends it.
            ll_uscc.setVisibility(View.GONE);
            tv_license.setText("门面照片");
        }
        // Written by the nursery-base registration before it opened the supplier choice.
        et_supplier_name.setText(AppSetting.getAppSetting(this).ENTREPRISENAME.get());
        et_leader.setText(AppSetting.getAppSetting(this).LEADERNAME.get());
        et_leader_card.setText(AppSetting.getAppSetting(this).LEADERCARD.get());
        et_leader_phone.setText(AppSetting.getAppSetting(this).LEADERPHONE.get());

        pvOptions = new OptionsPickerView(this);
        pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // The picker reports one index per column. For example, (2, 0, 5) picks district 5
                // of city 0 of province 2, and that district's zipcode becomes regionCode.
                regionCode = districtList.get(options1).get(option2).get(options3).getZipcode();
                // String.valueOf takes each city and district model's toString as its name. The
                // label below uses the same names joined by dashes.
                addressPref = provinceBeanList.get(options1).getName() + String.valueOf(cityList.get(options1).get(option2)) + String.valueOf(districtList.get(options1).get(option2).get(options3));
                tv_region_code.setText(provinceBeanList.get(options1).getName() + "-" + String.valueOf(cityList.get(options1).get(option2)) + "-" + String.valueOf(districtList.get(options1).get(option2).get(options3)));
            }
        });
        // The loading dialog covers parsing; initProvinceDatas dismisses it on the UI thread
        // whether parsing worked or not.
        TextView text = (TextView) dialog.findViewById(R.id.id_tv_loadingmsg);
        text.setText("加载中...");
        dialog.show();
        // Parsing the asset runs off the UI thread, so views are touched only inside
        // runOnUiThread.
        new Thread() {
            @Override
            public void run() {
                initProvinceDatas();
            }
        }.start();
    }

    /**
     * Reads the province / city / district tree of assets/province_data.xml for the region picker.
     */
    private void initProvinceDatas() {
        try {
            InputStream input = getAssets().open("province_data.xml");
            SAXParser parser = SAXParserFactory.newInstance().newSAXParser();
            XmlParserHandler handler = new XmlParserHandler();
            parser.parse(input, handler);
            input.close();
            // The casts need the handler and models to return ArrayList instances. Any other List
            // type throws ClassCastException here and ends the loop early.
            provinceBeanList = (ArrayList<ProvinceModel>) handler.getDataList();
            for (ProvinceModel province : provinceBeanList) {
                List<CityModel> cities = province.getCityList();
                cityList.add((ArrayList<CityModel>) cities);
                ArrayList<ArrayList<DistrictModel>> dis = new ArrayList<>();
                for (CityModel city : cities) {
                    dis.add((ArrayList<DistrictModel>) city.getDistrictList());
                }
                // One row per province, which keeps the indexes aligned with provinceBeanList.
                districtList.add(dis);
            }
        } catch (Throwable e) {
            // Any failure is only logged. The picker is still set with whatever was read, possibly
            // nothing, and the dialog still closes.
            e.printStackTrace();
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                pvOptions.setPicker(provinceBeanList, cityList, districtList, true);
                // Cyclic scrolling is off in all three columns, and the first province, city and
                // district are preselected.
                pvOptions.setCyclic(false, false, false);
                pvOptions.setSelectOptions(0, 0, 0);
                dialog.dismiss();
            }
        });
    }

    @Event(value = R.id.tv_region_code, type = View.OnClickListener.class)
    private void onRegion(View view) {
        // The keyboard is hidden first so it does not cover the picker.
        KeyboardUtils.hideKeyboard(view);
        pvOptions.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes an open region picker instead of leaving the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && pvOptions != null && pvOptions.isShowing()) {
            pvOptions.dismiss();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 选择苗圃基地
     */
    @Event(value = R.id.rl_choose, type = View.OnClickListener.class)
    private void onChooseNursery(View view) {
        // Request code 1010 ties the answer to onActivityResult; "relationNursery" is the type the
        // chooser receives.
        Intent intent = new Intent(this, NurseryChooseActivity.class);
        intent.putExtra("type", "relationNursery");
        startActivityForResult(intent, 1010);
    }

    @Event(value = R.id.btn_count_down_register, type = View.OnClickListener.class)
    private void onSendCode(View view) {
        // Only emptiness is tested. The contact phone gets the code, not the legal person's phone.
        if (StringUtil.empty(et_register_phone.getText().toString())) {
            Toast.makeText(this, "手机号不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, String> maps = new HashMap<>();
        maps.put("action", "vcode");
        maps.put("phone", et_register_phone.getText().toString());
        // The reply only chooses the toast, and the server's message is shown for any code other
        // than 1.
        XUtil.Get("http://203.0.113.10/ValidateHandler.ashx", maps, new SmartCallBack<JsonResponse>() {
            @Override
            public void onSuccess(JsonResponse result) {
                super.onSuccess(result);
                if (result.getCode() == 1) {
                    Toast.makeText(SupplierNewEnterPriseActivity.this, "验证码已发送到" + et_register_phone.getText().toString() + "手机上", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(SupplierNewEnterPriseActivity.this, result.getMsg(), Toast.LENGTH_LONG).show();
                }
            }
        });
        // Starts at once rather than after the reply, so the button is locked for 60 s even when
        // sending failed. 59999 ms left shows as 59 because the division truncates.
        new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                btn_count_down_register.setEnabled(false);
                btn_count_down_register.setTextColor(Color.GRAY);
                btn_count_down_register.setText(millisUntilFinished / 1000 + "秒后重新发送");
            }

            @Override
            public void onFinish() {
                btn_count_down_register.setEnabled(true);
                btn_count_down_register.setTextColor(Color.BLACK);
                btn_count_down_register.setText("获取验证码");
            }
        }.start();
    }

    @Event(value = {R.id.img_up_photo, R.id.img_down_photo, R.id.img_license}, type = View.OnClickListener.class)
    private void onAddPhoto(View view) {
        // Stored before the sheet opens because the picture returns later through onSuccess, which
        // carries no tile id.
        photoBtn = view.getId();
        // Both sources need external storage, where the shot and every compressed copy go.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            new ActionSheetDialog(SupplierNewEnterPriseActivity.this).builder()
                    .addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Blue,
                            new ActionSheetDialog.OnSheetItemClickListener() {
                                @Override
                                public void onClick(int which) {
                                    File dir = new File(Environment.getExternalStorageDirectory(), "photo");
                                    if (!dir.exists())
                                        dir.mkdirs();
                                    // The timestamp runs to the second, so names are unique only
                                    // per second.
                                    capturePath = dir.getAbsolutePath() + "/" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".jpg";
                                    cameraProxy.getPhoto2Camera(capturePath);
                                }
                            })
                    .addSheetItem("相册", ActionSheetDialog.SheetItemColor.Blue,
                            new ActionSheetDialog.OnSheetItemClickListener() {
                                @Override
                                public void onClick(int which) {
                                    // Album picks set no path, so their returned path differs from
                                    // capturePath and onSuccess writes them to a new file.
                                    cameraProxy.getPhoto2Album();
                                }
                            })
                    .show();
        } else {
            Toast.makeText(getApplicationContext(), "请确认已经插入SD卡", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onSuccess(final String filePath) {
        // A path with no file behind it is dropped without a message.
        if (new File(filePath).exists()) {
            // An album picture is written compressed into the photo folder, not rewritten in place.
            File dir = new File(Environment.getExternalStorageDirectory(), "photo");
            if (!dir.exists())
                dir.mkdirs();
            final String photoPath = filePath.equals(capturePath) ? filePath
                    : dir.getAbsolutePath() + "/" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".jpg";
            // Compression runs on a plain thread; Supplier fields and tiles are updated back on
            // the UI thread only.
            new Thread() {
                public void run() {
                    try {
                        NativeUtil.compressBitmap(filePath, photoPath);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // photoBtn is read when compression ends, so the tile tapped last
                                // receives the picture.
                                switch (photoBtn) {
                                    case R.id.img_up_photo: //身份证正面照
                                        supplier.setLegalPersonCard(photoPath);
                                        xUtilsImageUtils.display(img_up_photo, photoPath);
                                        break;
                                    case R.id.img_down_photo: //身份证反面照
                                        supplier.setLegalPersonCardBack(photoPath);
                                        xUtilsImageUtils.display(img_down_photo, photoPath);
                                        break;
                                    case R.id.img_license: //营业执照 / 门面照片
                                        // The third tile fills BusinessLicense on the legal form
                                        // and Facade on the natural one. onNext and uploadPhoto
                                        // choose the same field by isLegal.
                                        if (isLegal) {
                                            supplier.setBusinessLicense(photoPath);
                                        } else {
                                            supplier.setFacade(photoPath);
                                        }
                                        xUtilsImageUtils.display(img_license, photoPath);
                                        break;
                                }
                            }
                        });
                    } catch (Exception e) {
                        // A failed compression leaves the tile and its field unchanged, and no
                        // message is shown.
                        e.printStackTrace();
                    }
                }
            }.start();
        }
    }

    /**
     * Camera and album failures are ignored, and the tile stays unchanged.
     */
    @Override
    public void onFail(String message) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1010 is the nursery chooser; every other request code belongs to the camera proxy.
        if (requestCode == 1010) {
            // NurseryChooseActivity answers 1000 with the chosen names and ids.
            if (resultCode == 1000 && data != null) {
                tv_nursery_names.setText(data.getStringExtra("msg"));
                // The list is cleared only on a valid answer, so backing out of the chooser keeps
                // the earlier bases. Each id string becomes one NB2S, in the chooser's order.
                nb2Ss.clear();
                for (String id : data.getStringArrayListExtra("nurseryID")) {
                    nb2Ss.add(new NB2S(id));
                }
            }
        } else {
            cameraProxy.onResult(requestCode, resultCode, data);
        }
    }

    @Event(value = R.id.btn_next, type = View.OnClickListener.class)
    private void onNext(View view) {
        // Which third photo to check depends on the form, because the same tile fills a different
        // field.
        String license = isLegal ? supplier.getBusinessLicense() : supplier.getFacade();
        // Checks run top to bottom and only the first failure is shown. The photo checks test only
        // for emptiness, so a field already holding a server reply from an earlier attempt passes.
        if (StringUtil.empty(et_supplier_name.getText().toString())) {
            Toast.makeText(this, "供应商名称不能为空", Toast.LENGTH_SHORT).show();
        } else if (isLegal && StringUtil.empty(et_uscc.getText().toString())) {
            Toast.makeText(this, "统一社会信用代码不能为空", Toast.LENGTH_SHORT).show();
        } else if (StringUtil.empty(regionCode)) {
            // regionCode comes only from the picker, so text typed into the address field does not
            // satisfy this check.
            Toast.makeText(this, "行政区划不能为空", Toast.LENGTH_SHORT).show();
        } else if (StringUtil.empty(et_leader.getText().toString())) {
            Toast.makeText(this, "法人姓名不能为空", Toast.LENGTH_SHORT).show();
        } else if (StringUtil.empty(et_leader_card.getText().toString())) {
            // The legal person's card number is tested only for emptiness, with no length rule.
            Toast.makeText(this, "法人身份证不能为空", Toast.LENGTH_SHORT).show();
        } else if (StringUtil.empty(et_leader_phone.getText().toString())) {
            Toast.makeText(this, "法人手机号不能为空", Toast.LENGTH_SHORT).show();
        } else if (StringUtil.empty(et_register_name.getText().toString())) {
            Toast.makeText(this, "联系人姓名不能为空", Toast.LENGTH_SHORT).show();
        } else if (StringUtil.empty(et_register_phone.getText().toString())) {
            Toast.makeText(this, "联系人手机号不能为空", Toast.LENGTH_SHORT).show();
        } else if (StringUtil.empty(supplier.getLegalPersonCard())) {
            Toast.makeText(this, "身份证正面照不能为空", Toast.LENGTH_SHORT).show();
        } else if (StringUtil.empty(supplier.getLegalPersonCardBack())) {
            Toast.makeText(this, "身份证反面照不能为空", Toast.LENGTH_SHORT).show();
        } else if (StringUtil.empty(license)) {
            Toast.makeText(this, (isLegal ? "营业执照" : "门面照片") + "不能为空", Toast.LENGTH_SHORT).show();
        } else {
            // Non-cancelable so a back press cannot close it while the chain runs; every end of
            // the chain dismisses it.
            TextView text = (TextView) dialog.findViewById(R.id.id_tv_loadingmsg);
            dialog.setCancelable(false);
            text.setText("正在上传");
            dialog.show();
            // The code is verified before any photo is uploaded.
            checkVCode();
        }
    }

    /**
     * Verifies the code sent to the contact phone. Code 1 starts the uploads at index 0; anything
     * else closes the dialog with a wrong-code toast, whatever the server's reason.
     */
    private void checkVCode() {
        Map<String, String> maps = new HashMap<>();
        maps.put("action", "checkvcode");
        maps.put("phone", et_register_phone.getText().toString());
        maps.put("vcode", et_register_vcode.getText().toString());
        XUtil.Get("http://203.0.113.10/ValidateHandler.ashx", maps, new SmartCallBack<JsonResponse>() {
            @Override
            public void onSuccess(JsonResponse result) {
                super.onSuccess(result);
                if (result.getCode() == 1) {
                    uploadPhoto(0);
                } else {
                    dialog.dismiss();
                    Toast.makeText(SupplierNewEnterPriseActivity.this, "验证码错误", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                // A network error only closes the dialog, with no message.
                dialog.dismiss();
            }
        });
    }

    /**
     * Uploads the card front (0), card back (1) and licence / shop front (2) in turn, each server
     * path replacing the local one, then sends the supplier.
     */
    private void uploadPhoto(final int index) {
        // After index 2 the supplier itself is sent.
        if (index > 2) {
            uploadResult();
            return;
        }
        String path = index == 0 ? supplier.getLegalPersonCard() : index == 1 ? supplier.getLegalPersonCardBack()
                : isLegal ? supplier.getBusinessLicense() : supplier.getFacade();
        // Each success stores the server's reply in the Supplier field. On a later submit, a photo
        // whose reply began with "upload" is skipped, and only photos still local are sent.
        if (path.startsWith("upload")) {
            uploadPhoto(index + 1);
            return;
        }
        // One upload at a time: the next index starts only from this success callback.
        XUtil.UpLoadFile("http://203.0.113.10/OSSUploadHandler.ashx", new File(path), new SmartCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                if (index == 0) {
                    // The local path is replaced here; picking the photo again restores a local
                    // path, which is uploaded on the next submit.
                    supplier.setLegalPersonCard(result);
                } else if (index == 1) {
                    supplier.setLegalPersonCardBack(result);
                } else if (isLegal) {
                    supplier.setBusinessLicense(result);
                } else {
                    supplier.setFacade(result);
                }
                uploadPhoto(index + 1);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                // The chain stops here; fields already replaced keep their server replies for the
                // next submit.
                dialog.dismiss();
                Toast.makeText(SupplierNewEnterPriseActivity.this, "照片上传失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Copies the form into supplier and posts it as JSON. It runs only after all three photos are
     * uploaded, so the photo fields now hold server replies.
     */
    private void uploadResult() {
        supplier.setSupplierName(et_supplier_name.getText().toString());
        // The review screens show the USCC row only when it is not empty.
        supplier.setUSCC(isLegal ? et_uscc.getText().toString() : "");
        if (isLegal) {
            // The unused photo field is sent as an empty string rather than left null, since
            // fastjson by default leaves null fields out of its output.
            supplier.setFacade("");
        } else {
            supplier.setBusinessLicense("");
        }
        supplier.setRegionCode(regionCode);
        // For example, picked names A, B and C and a typed street S give the address ABCS.
        supplier.setAddress(addressPref + et_address.getText().toString());
        supplier.setLegalPerson(et_leader.getText().toString());
        supplier.setLegalPersonCardNo(et_leader_card.getText().toString());
        supplier.setLegalPersonPhone(et_leader_phone.getText().toString());
        supplier.setContacter(et_register_name.getText().toString());
        supplier.setContacterPhone(et_register_phone.getText().toString());
        // An empty list is sent when no base was chosen.
        supplier.setNB2Ss(nb2Ss);
        // JSON.toJSONString serialises supplier through its getters.
        XUtil.PostJson("http://203.0.113.10/system/supplier", JSON.toJSONString(supplier), new SmartCallBack<JsonResponse>() {
            @Override
            public void onSuccess(JsonResponse result) {
                super.onSuccess(result);
                // Both 1 and 200 count as success, which closes this screen. Code 2 means the
                // supplier already exists. Any other code shows a generic failure toast and keeps
                // the form.
                if (result.getCode() == 1 || result.getCode() == 200) {
                    Toast.makeText(SupplierNewEnterPriseActivity.this, "信息已提交成功,等待审核", Toast.LENGTH_LONG).show();
                    finish();
                } else if (result.getCode() == 2) {
                    Toast.makeText(SupplierNewEnterPriseActivity.this, "供应商已存在", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(SupplierNewEnterPriseActivity.this, "创建失败", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // No message on error; onFinished closes the dialog in every case.
                super.onError(ex, isOnCallback);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                dialog.dismiss();
            }
        });
    }
}
