/*
 * Shows live position data from an RTK receiver on a serial port and returns one chosen fix as a
 * TreeLocation result. onCreate opens the serial port, registers the activity as its GGA receiver
 * and, when a CORS address is stored, starts the network connection with the saved credentials.
 * Receiver callbacks only post messages to mHandler, which writes the values into the TextViews.
 * The confirm button then reads those TextViews back, so the result is whatever the last handled
 * message displayed. onDestroy undoes the receiver registration and the location-manager
 * listeners.
 */
package com.tallalia.rfid.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.tallalia.rfid.R;
import com.tallalia.rfid.RFIDApp;
import com.tallalia.rfid.activity.Base.BaseActivity;
import com.tallalia.rfid.model.TreeLocation;
import com.tallalia.rfid.utils.AppSetting;
import com.tallalia.rfid.utils.GPSUtils;
import com.tallalia.rfid.utils.gpsutils.GPSManager;

import java.text.SimpleDateFormat;
import java.util.Locale;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

import rfid.tallalia.com.enriquebranches.GGAPosition;
import rfid.tallalia.com.enriquebranches.GGAReceiver;

@ContentView(R.layout.activity_rtkserial_info)
public class RTKInfoSerialActivity extends BaseActivity  implements GpsStatus.Listener, android.location.LocationListener, GpsStatus.NmeaListener,GGAReceiver {

    @ViewInject(R.id.lat)
    TextView lat;
    @ViewInject(R.id.date)
    TextView date;
    @ViewInject(R.id.quality)
    TextView quality;
    @ViewInject(R.id.cnt)
    TextView cnt;
    @ViewInject(R.id.alt)
    TextView alt;
    @ViewInject(R.id.altErr)
    TextView altErr;
    @ViewInject(R.id.lng)
    TextView lng;
    @ViewInject(R.id.hdop)
    TextView hdop;
    @ViewInject(R.id.horErr)
    TextView horErr;
    @ViewInject(R.id.diffAge)
    TextView diffAge;
    private Boolean isInit=false;
    public static String GPGGA;
    SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",Locale.getDefault());


    private GPSManager gpsManager;

    @ViewInject(R.id.in)
    ListView mListView;
    @ViewInject(R.id.tv_cors_status)
    TextView tv_cors_status;
    private int mCount = 0;

    static final String[] LOCATIONGPS = new String[]{
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.READ_PHONE_STATE
    };

    /**
     * Turns a degree-minute-second text into decimal degrees, or parses a plain number as-is. For
     * example, "30°15′36″" gives 30 + 15/60 + 36/3600 = 30.26.
     */
    private double changeUnit(String dd) {
        double d=0;
        if(dd.contains("°")){
            String d1 = dd.split("°")[0];
            String m = dd.split("°")[1].split("′")[0];
            String s = dd.split("°")[1].split("′")[1].split("″")[0];
            d=Double.parseDouble(d1) + Double.parseDouble(m) / 60.0 + Double.parseDouble(s) / 3600.0;
        }else{
            d=Double.parseDouble(dd);
        }
        return d;
    }

    /**
     * Created as a field, so it is bound to the thread that builds the activity, and every view
     * update below runs there. The message codes match the callbacks near the end: 100 for GGA,
     * 101 for GST, 102 for the raw combined text, and 9 for network-service events.
     */
    Handler mHandler=new Handler(){
        @Override
        public void handleMessage(Message msg){
            switch (msg.what){
                case 100:
                    GGAPosition position=(GGAPosition)msg.obj;
                    // Each field of the GGA fix goes straight into its TextView; these texts are
                    // the only copy that OnSelect later reads.
                    lat.setText(position.getLatitude());
                    lng.setText(position.getLongitude());
                    date.setText(position.getDate());
                    quality.setText(position.getQuality());
                    cnt.setText(position.getCounts());
                    alt.setText(position.getAltitude());
                    diffAge.setText(position.getDgps());


                    break;
                case 101:
                    GGAPosition p=(GGAPosition) msg.obj;
                    // Only the horizontal error is taken from a GST message; OnSelect checks this
                    // value against 0.1.
                    horErr.setText(p.getHorizontalError());
                    break;
                case 102:
                    String read=(String)msg.obj;
                    break;
                // Network-service messages: arg1 picks the event and arg2 carries its value.
                case 9:
                    switch (msg.arg1){
                        // A login result where arg2 equal to 200 selects the first status text and
                        // any other value selects the second.
                        case 4:
                            //登录数据源
                            if(msg.arg2==200)
                            {
                                tv_cors_status.setText("登录差分服务器成功");
                            }else{
                                tv_cors_status.setText("该用户未授权，请重新确认");
                            }
                            break;
                        default:
                            // Every other event is only logged with arg2 as the count.
                            Log.d("gps","正在接收差分数据,字节数:"+msg.arg2);

                    }
                    break;
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before the permission check so that onResume and onDestroy can always use it.
        gpsManager = new GPSManager(this);
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // The request result is not handled here; onResume checks the permission again each
            // time, so updates start on a later resume once it is granted.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 200);
        }
        RFIDApp.getInstance().getNfcSerialHelper().ConnectSerialPort();
        RFIDApp.getInstance().getNfcSerialHelper().putGGAReceiver(this);
        // A stored empty CORS address skips the correction-server connection entirely.
        if(AppSetting.getAppSetting(this).CORS_IP.get().length()>0) {
            // The order is fixed as address, port as text, user, password, mount point;
            // ConnectNet4Serial receives them in this order. Its replies arrive through
            // OnNetWorkServiceCallBack.
            String[] params = new String[]{
                AppSetting.getAppSetting(this).CORS_IP.get(),
                    ""+AppSetting.getAppSetting(this).CORS_PORT.get(),
                    AppSetting.getAppSetting(this).CORS_USER_ID.get(),
                    AppSetting.getAppSetting(this).CORS_PWD.get(),
                    AppSetting.getAppSetting(this).CORS_MOUNTPOINT.get()
            };
            RFIDApp.getInstance().getNfcSerialHelper().ConnectNet4Serial(params);
            Log.i("Cors", "mNetWorkService开启");
        }
    }

    @Override
    public void onGpsStatusChanged(int i) {

    }

    @Override
    public void onNmeaReceived(long timestamp, String nmea) {

    }

    @Override
    public void onLocationChanged(Location location) {

    }

    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {

    }

    @Override
    public void onProviderEnabled(String s) {

    }

    @Override
    public void onProviderDisabled(String s) {

    }
    /**
     * The permission is checked on every resume. While it is missing, location updates are not
     * requested for that resume.
     */
    protected void onResume() {
        super.onResume();
        if (!isInit){
            isInit=true;
        }
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return ;
        }
        //要注意的是，requestLocationUpdates后面的三个参数，第一个是信息更新的间隔时间，单位是毫秒，第二个参数是间隔距离，单位是米
        gpsManager.getLocationManager().requestLocationUpdates(LocationManager.GPS_PROVIDER, 3000, 0, this);

    }
    @Override
    public void onPause() {
        super.onPause();

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the manager's GPS and BeiDou handling, then removes the update and NMEA listeners,
        // and last drops the GGA receiver so no more messages are posted after the activity is
        // gone.
        gpsManager.stopGPS();
        gpsManager.stopBeiDou();
        gpsManager.getLocationManager().removeUpdates(this);
        gpsManager.getLocationManager().removeNmeaListener(this);
        RFIDApp.getInstance().getNfcSerialHelper().removeGGAReceiver(this);
    }

    @Event(value = R.id.sure, type = View.OnClickListener.class)
    private void OnSelect(View view) {
        Intent mIntent = new Intent();
        String h = alt.getText().toString();//海拔数据
        String herror = horErr.getText().toString();//水平精度
        String x = lng.getText().toString();
        String y = lat.getText().toString();
        // The fix is accepted only when the horizontal error is below 0.1. For example, "0.05"
        // passes and "0.2" shows the toast. When the error passes but the altitude, longitude or
        // latitude text is empty, nothing happens and the activity stays open.
        if(herror.length()>0 && Double.parseDouble(herror) < 0.1) {
            if (h.length() > 0 && herror.length() > 0 && x.length() > 0 && y.length() > 0) {
                TreeLocation treeLocation=new TreeLocation();
                treeLocation.setH(Double.parseDouble(h));
                treeLocation.setHerror(Double.parseDouble(herror));
                // Longitude and latitude are converted from their displayed text to degrees by
                // GPSUtils before they are stored.
                treeLocation.setX(GPSUtils.convertToDegree(x));
                treeLocation.setY(GPSUtils.convertToDegree(y));
                treeLocation.setSNNo(AppSetting.getAppSetting(this).BLUETOOL_ADD.get());
                mIntent.putExtra("LOCATION", treeLocation);

                // The caller receives the TreeLocation under the "LOCATION" extra together with
                // RESULT_OK.
                setResult(RESULT_OK, mIntent);
                finish();
            }
        }else{
            Toast.makeText(this,"误差必须小于10公分!",Toast.LENGTH_LONG).show();
        }
    }
    @Event(value=R.id.btn_setting,type = View.OnClickListener.class)
    private void onSetting(View v){
        startActivity(new Intent(this, RTKSettingActivity.class));
    }

    @Override
    public void OnReceivedGGA(GGAPosition position) {
        // The position is handed to mHandler rather than written to views here, so display updates
        // stay on the handler's thread.
        mHandler.obtainMessage(100,-1,-1,position).sendToTarget();
    }

    @Override
    public void OnReceivedGST(GGAPosition position) {
        mHandler.obtainMessage(101,-1,-1,position).sendToTarget();
    }

    @Override
    public void OnStateChange(int state) {

    }

    @Override
    public void OnNetWorkServiceCallBack(int what, int arg1, int arg2, Object obj) {
        // The network callback's four values are passed on unchanged, so "what" must be 9 for the
        // handler to act on it.
        mHandler.obtainMessage(what,arg1,arg2,obj).sendToTarget();
    }

    @Override
    public void OnReceivedGGAAndGST(String gga_gst) {
        // Code 102 is posted with the raw text, but the handler does nothing more with it.
        mHandler.obtainMessage(102,0,0,gga_gst).sendToTarget();
    }
}
