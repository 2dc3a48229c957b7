/*
 * The isSelect extra picks the mode. Select mode lists every truck packet and returns the tapped
 * plate. Pack mode lists only the current user's packets and, after a confirm, packs the nursery
 * list into the tapped one. searchCarPacket fills carPackets, which both PacketAdapter and the
 * click handler index by position. A new packet is created through a form whose 标段 field starts
 * UnitProjectSelectActivity for request 101; onActivityResult fills mSection, and a successful
 * save reloads the list. The inherited loading dialog is shown for each request and dismissed in
 * onFinished.
 */
package com.tallalia.rfid.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.tallalia.rfid.R;
import com.tallalia.rfid.activity.Base.BaseActivity;
import com.tallalia.rfid.model.CarDatePacket;
import com.tallalia.rfid.model.CarPacket;
import com.tallalia.rfid.model.JsonResponse;
import com.tallalia.rfid.model.NurseryRequest;
import com.tallalia.rfid.model.SmallPacket;
import com.tallalia.rfid.model.SmartCallBack;
import com.tallalia.rfid.utils.AppSetting;
import com.tallalia.rfid.utils.GlobleValue;
import com.tallalia.rfid.utils.StringUtil;
import com.tallalia.rfid.utils.XUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 车辆包. With isSelect it lists the truck packets and returns the tapped one's plate as CarNo.
 * Otherwise it packs the selected nursery records (Bundle LIST, or GlobleValue) into one of the
 * user's packets, which can also be created here.
 */
@ContentView(R.layout.activity_car_packet)
public class CarPacketActivity extends BaseActivity {

    @ViewInject(R.id.lbl_title)
    TextView lbl_title;
    @ViewInject(R.id.tv_tip)
    TextView tv_tip;
    @ViewInject(R.id.btn_add)
    Button btn_add;
    @ViewInject(R.id.lv_packets)
    ListView lv_packets;

    /**
     * True when the screen is started only to pick a plate. Then there is no packer filter, no add
     * button, and a tap returns instead of packing.
     */
    private boolean isSelect;
    /**
     * The records to pack. This is null when neither the LIST extra nor GlobleValue supplies any,
     * which the tip text and onPack both check.
     */
    private List<NurseryRequest> nurseries;
    private List<CarPacket> carPackets = new ArrayList<>();
    private PacketAdapter adapter;

    /**
     * Kept as a field so onActivityResult can reach the open form's 标段 field after the selector
     * returns.
     */
    private Dialog dlgNewCar;
    /**
     * Number of the 标段 picked through request 101. It must be non-empty before a new packet can be
     * saved.
     */
    private String mSection = "";
    /**
     * 0 for 乔木 (rb_left) and 1 for 灌木 (rb_right), the same encoding PacketAdapter reads back from
     * getIsShrub.
     */
    private int shrub = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isSelect = getIntent().getBooleanExtra("isSelect", false);
        // An explicit LIST extra takes priority over the shared selection in GlobleValue.
        if (getIntent().hasExtra("LIST")) {
            nurseries = (List<NurseryRequest>) getIntent().getSerializableExtra("LIST");
        } else {
            nurseries = GlobleValue.getNurseryRequests();
        }
        if (isSelect) {
            lbl_title.setText("选择车牌");
            tv_tip.setText("点选车辆包，按车牌号查询");
            btn_add.setVisibility(View.GONE);
        } else {
            lbl_title.setText("苗木装车");
            // With 5 records the tip reads "已选苗木 5 株，点选车辆包装车". A null list shows 0.
            tv_tip.setText("已选苗木 " + (nurseries == null ? 0 : nurseries.size()) + " 株，点选车辆包装车");
        }
        adapter = new PacketAdapter(getLayoutInflater());
        lv_packets.setAdapter(adapter);
        lv_packets.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes carPackets directly, because PacketAdapter renders that
                // list in order.
                CarPacket carPacket = carPackets.get(position);
                if (isSelect) {
                    Intent intent = new Intent();
                    intent.putExtra("CarNo", carPacket.getLicensePlate());
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    onPack(carPacket);
                }
            }
        });
        // Queried on every creation. The list stays empty until the reply arrives.
        searchCarPacket();
    }

    private void searchCarPacket() {
        ((TextView) dialog.findViewById(R.id.id_tv_loadingmsg)).setText("正在查询");
        dialog.show();
        Map<String, String> maps = new HashMap<>();
        // Pack mode limits the query to packets whose packer is the current user. Select mode
        // sends no packer and gets every packet.
        if (!isSelect) {
            maps.put("packer", "" + AppSetting.getAppSetting(this).USERID.get(true));
        }
        // Integer.MAX_VALUE as the page size asks for all packets on the single first page.
        maps.put("size", "2147483647");
        maps.put("page", "1");
        XUtil.Get("http://203.0.113.10/tree/carpacks", maps, new SmartCallBack<JsonResponse<List<CarPacket>>>() {
            @Override
            public void onSuccess(JsonResponse<List<CarPacket>> result) {
                super.onSuccess(result);
                // The list is cleared before content is checked, so a failed or empty reply never
                // leaves stale rows that a tap could still pick.
                carPackets.clear();
                // A null content is treated as a failure: the server message is shown and the list
                // is redrawn empty.
                if (result.getContent() == null) {
                    adapter.notifyDataSetChanged();
                    Toast.makeText(CarPacketActivity.this, result.getMsg(), Toast.LENGTH_LONG).show();
                    return;
                }
                carPackets.addAll(result.getContent());
                adapter.notifyDataSetChanged();
                if (carPackets.size() == 0) {
                    Toast.makeText(CarPacketActivity.this, "没有车辆包", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // onFinished runs after both success and error, so the loading dialog closes
                // either way.
                dialog.dismiss();
            }
        });
    }

    private void onPack(final CarPacket carPacket) {
        // Keeps the confirm dialog from opening when there is nothing to pack.
        if (nurseries == null || nurseries.size() == 0) {
            Toast.makeText(this, "请先选择苗木", Toast.LENGTH_SHORT).show();
            return;
        }
        new AlertDialog.Builder(this)
                .setTitle("苗木装车")
                .setMessage("将选中的 " + nurseries.size() + " 株苗木装入车辆 " + carPacket.getLicensePlate() + "?")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Only the positive button uploads; 取消 just closes the dialog.
                        packNurseries(carPacket);
                    }
                }).show();
    }

    private void packNurseries(CarPacket carPacket) {
        ((TextView) dialog.findViewById(R.id.id_tv_loadingmsg)).setText("正在上传");
        dialog.show();
        // One SmallPacket per record, each tying the record's ID and ZZBM to this packet's ID. All
        // of them are sent in a single JSON array.
        List<SmallPacket> packets = new ArrayList<>();
        for (NurseryRequest nursery : nurseries) {
            packets.add(new SmallPacket(nursery.getID(), carPacket.getID(), nursery.getZZBM()));
        }
        XUtil.PostJson("http://203.0.113.10/tree/packnursery", JSON.toJSONString(packets), new SmartCallBack<JsonResponse>() {
            @Override
            public void onSuccess(JsonResponse result) {
                super.onSuccess(result);
                // Code 1 means success. The screen then ends with RESULT_OK so the caller can
                // refresh; any other code keeps it open and shows the server message.
                if (result.getCode() == 1) {
                    Toast.makeText(CarPacketActivity.this, "装车成功", Toast.LENGTH_SHORT).show();
                    setResult(RESULT_OK);
                    finish();
                } else {
                    Toast.makeText(CarPacketActivity.this, result.getMsg(), Toast.LENGTH_LONG).show();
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
     * 新建车辆包
     */
    @Event(value = R.id.btn_add, type = View.OnClickListener.class)
    private void onNewCarPacket(View view) {
        // A fresh form is built on each tap, and mSection and shrub are reset, so values from an
        // earlier attempt do not carry over.
        dlgNewCar = new Dialog(this, R.style.MyDialogStyleCenter);
        final View dlgview = LayoutInflater.from(this).inflate(R.layout.dialog_new_car_packet, null);
        mSection = "";
        shrub = 0;
        ((TextView) dlgview.findViewById(R.id.et_liferTime)).setText(new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        ((RadioButton) dlgview.findViewById(R.id.rb_left)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // shrub stays 0 unless rb_right is tapped.
                shrub = 0;
            }
        });
        ((RadioButton) dlgview.findViewById(R.id.rb_right)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shrub = 1;
            }
        });
        dlgview.findViewById(R.id.et_section).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Request code 101 is the one onActivityResult matches to read No and Name from
                // the reply.
                Intent intent = new Intent(CarPacketActivity.this, UnitProjectSelectActivity.class);
                intent.putExtra("GETVALUE", true);
                startActivityForResult(intent, 101);
            }
        });
        ((Button) dlgview.findViewById(R.id.btn_save)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String plate = ((EditText) dlgview.findViewById(R.id.et_license_plate)).getText().toString();
                // Plate and 标段 are the only required fields. The other fields are sent as typed,
                // even when empty.
                if (StringUtil.empty(plate)) {
                    Toast.makeText(CarPacketActivity.this, "请输入车牌号", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (StringUtil.empty(mSection)) {
                    Toast.makeText(CarPacketActivity.this, "请选择标段", Toast.LENGTH_SHORT).show();
                    return;
                }
                CarDatePacket packet = new CarDatePacket();
                // The current user is recorded as inputer, the same id searchCarPacket uses as the
                // packer filter.
                packet.setInputer(AppSetting.getAppSetting(CarPacketActivity.this).USERID.get(true));
                packet.setLicensePlate(plate);
                packet.setLiferTime(((EditText) dlgview.findViewById(R.id.et_liferTime)).getText().toString());
                packet.setSection(mSection);
                packet.setStandard(((EditText) dlgview.findViewById(R.id.et_standard)).getText().toString());
                packet.setIsShrub(shrub);
                // The tree type comes from the first selected record only. With no records it is
                // left unset.
                if (nurseries != null && nurseries.size() > 0) {
                    packet.setTreeType(nurseries.get(0).getTreeType());
                }
                packet.setDriver(((EditText) dlgview.findViewById(R.id.et_driver)).getText().toString());
                packet.setDriverPhone(((EditText) dlgview.findViewById(R.id.et_driverphone)).getText().toString());
                // The form closes before the upload starts, so after a failed save the values must
                // be typed again in a new form.
                dlgNewCar.dismiss();
                saveCarPacket(packet);
            }
        });
        dlgNewCar.setContentView(dlgview);
        dlgNewCar.show();
    }

    private void saveCarPacket(CarDatePacket packet) {
        ((TextView) dialog.findViewById(R.id.id_tv_loadingmsg)).setText("正在上传");
        dialog.show();
        XUtil.PostJson("http://203.0.113.10/tree/carpack", JSON.toJSONString(packet), new SmartCallBack<JsonResponse>() {
            @Override
            public void onSuccess(JsonResponse result) {
                super.onSuccess(result);
                if (result.getCode() == 1) {
                    Toast.makeText(CarPacketActivity.this, "车辆包创建成功", Toast.LENGTH_SHORT).show();
                    // After a successful save the list is queried again so the new packet appears.
                    // The selected records are not packed automatically.
                    searchCarPacket();
                } else {
                    Toast.makeText(CarPacketActivity.this, result.getMsg(), Toast.LENGTH_LONG).show();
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 101) {
            mSection = data.getStringExtra("No");
            // The number kept in mSection is what gets saved; the form only displays the name.
            if (dlgNewCar != null) {
                ((TextView) dlgNewCar.findViewById(R.id.et_section)).setText(data.getStringExtra("Name"));
            }
        }
    }

    /**
     * Holder cached in each row's tag so a recycled row skips the findViewById calls.
     */
    class ViewItem {
        private TextView itemindex, itemvalue1, itemvalue2, itemvalue3, itemvalue4;
    }

    class PacketAdapter extends BaseAdapter {
        private LayoutInflater lif;

        public PacketAdapter(LayoutInflater lif) {
            this.lif = lif;
        }

        @Override
        public int getCount() {
            return carPackets.size();
        }

        @Override
        public Object getItem(int position) {
            return carPackets.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row id is just the position.
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            ViewItem vi;
            if (view == null) {
                view = lif.inflate(R.layout.view_list_data_four_last, null);
                vi = new ViewItem();
                vi.itemindex = (TextView) view.findViewById(R.id.item_index);
                vi.itemvalue1 = (TextView) view.findViewById(R.id.item_value_1);
                vi.itemvalue2 = (TextView) view.findViewById(R.id.item_value_2);
                vi.itemvalue3 = (TextView) view.findViewById(R.id.item_value_3);
                vi.itemvalue4 = (TextView) view.findViewById(R.id.item_value_4);
                view.setTag(vi);
            } else {
                vi = (ViewItem) view.getTag();
            }
            CarPacket carPacket = carPackets.get(position);
            vi.itemindex.setText("" + (position + 1));
            vi.itemvalue1.setText(carPacket.getLicensePlate());
            // getIsShrub 1 shows 灌木 and any other value shows 乔木, matching the shrub field set
            // when creating a packet.
            vi.itemvalue2.setText(carPacket.getIsShrub() == 1 ? "灌木" : "乔木");
            vi.itemvalue3.setText(carPacket.getLiferTime());
            // A packet with section "A1" and 12 records shows "A1(12)".
            vi.itemvalue4.setText(carPacket.getSection() + "(" + carPacket.getNurseryNum() + ")");
            return view;
        }
    }
}
