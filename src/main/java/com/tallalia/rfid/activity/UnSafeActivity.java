/*
 * Hosts an embedded web map page from the app's assets and links it to native code through a
 * JavaScript interface named "native". The user narrows the events shown by a date from a picker
 * and by a four-level cascade of land, unit project, small class and thin class read from the
 * local database; relashData turns these into section, number and time-range strings and passes
 * them to the page's eventQuery function. The page can call back to request a single location fix,
 * answered through locationCallBack, or to pick a user, answered through selectUserCallBack. The
 * selection fields, the date string and the location client are shared between the dialog
 * listeners, the page callbacks and the lifecycle methods.
 */
package com.tallalia.rfid.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.google.zxing.integration.android.IntentIntegrator;
import com.philliphsu.bottomsheetpickers.date.DatePickerDialog;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.tencent.smtt.sdk.ValueCallback;
import com.tallalia.rfid.R;
import com.tallalia.rfid.activity.Base.BaseFragmentActivity;
import com.tallalia.rfid.model.User;
import com.tallalia.rfid.model.WpUnit4App;
import com.tallalia.rfid.utils.AppSetting;
import com.tallalia.rfid.utils.DbHelper;
import com.tallalia.rfid.utils.GPSUtils;
import com.tallalia.rfid.view.X5ProgressWebView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.xutils.db.table.DbModel;
import org.xutils.ex.DbException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_un_safe)
public class UnSafeActivity extends BaseFragmentActivity implements DatePickerDialog.OnDateSetListener, X5ProgressWebView.OnWebViewCallback, AMapLocationListener{
	public static final String DATEPICKER_TAG = "datepicker";

	@ViewInject(R.id.llH5)
	private LinearLayout llH5;

	/**
	 * Created in onCreate; onChangeTime only shows it, so it must exist before the time button is
	 * pressed.
	 */
	DatePickerDialog datePickerDialog;

	/**
	 * One choice list per cascade level; each is cleared and refilled from the database every time
	 * its chooser opens.
	 */
	List<WpUnit4App> wpUnitListLand = new ArrayList<>();
	List<WpUnit4App> wpUnitListUnitProject = new ArrayList<>();
	List<WpUnit4App> wpUnitListSmallClass = new ArrayList<>();
	List<WpUnit4App> wpUnitListThinClass = new ArrayList<>();

	/**
	 * The selected entries form a chain: picking a level clears every level below it, so a
	 * non-null unit project implies a non-null land, and so on down. They are kept across dialog
	 * openings, so reopening the search dialog shows the earlier choice.
	 */
	private WpUnit4App mSelectLand;
	private WpUnit4App mSelectUnitProject;
	private WpUnit4App mSelectSmallClass;
	private WpUnit4App mSelectThinClass;

	/**
	 * Bound to the views of the most recent search dialog; onSearch reassigns them on every call.
	 */
	TextView et_land;
	TextView et_UnitProject;
	TextView et_smallclass;
	TextView et_thinclass;

	/**
	 * Set by onDateSet as year-month-day without zero padding, for example year Y, month index 0,
	 * day 5 gives "Y-1-5"; empty means no time filter.
	 */
	String date = "";

	private X5ProgressWebView wvH5;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The web view is built in code and added to llH5 filling its whole area.
		wvH5 = new X5ProgressWebView(this);
		LinearLayout.LayoutParams l = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		llH5.addView(wvH5, l);
		// Exposes this activity to the page as "native", so scripts can call getLocation and
		// showUserSelector.
		wvH5.addJavascriptInterface(this, "native");
		wvH5.setCallback(this);
		// The initial query carries event type 1 with empty no and section, the same event type
		// relashData later passes to eventQuery.
		wvH5.loadUrl("file:///android_asset/html/map.html?eventtype=1&no=&section=&");

		Calendar c = Calendar.getInstance();
		c.setTime(new Date());
		CalendarDay day = CalendarDay.from(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DATE));
		// The picker starts on today; Calendar.MONTH is zero-based, which is why onDateSet adds 1.
		datePickerDialog = DatePickerDialog.newInstance(this,
				c.get(Calendar.YEAR), // Initial year selection
				c.get(Calendar.MONTH), // Initial month selection
				c.get(Calendar.DAY_OF_MONTH) // Inital day selection
		);

	}

	@Event(value = R.id.btnTime, type = View.OnClickListener.class)
	private void onChangeTime(View view)  {
		// The chosen date comes back through onDateSet, which also reruns the query.
		datePickerDialog.show(getSupportFragmentManager(), DATEPICKER_TAG);
	}

	@Event(value = R.id.btnMapSearch, type = View.OnClickListener.class)
	private void onSearch(View v)  {

		final Dialog dlg;
		// A new dialog is built on each click; the listeners below capture this final reference to
		// dismiss it.
		dlg = new Dialog(this, R.style.MyDialogStyleCenter);// 自定义的样式
		View view = LayoutInflater.from(this).inflate(R.layout.dialog_search_small, null);

		ImageButton button = (ImageButton) view.findViewById(R.id.btn_scan);
		et_UnitProject = (TextView) view.findViewById(R.id.et_section);
		et_land = (TextView) view.findViewById(R.id.et_land);
		et_smallclass = (TextView) view.findViewById(R.id.et_smallclass);
		et_thinclass = (TextView) view.findViewById(R.id.et_thinclass);

		ImageButton btn_close = (ImageButton) view.findViewById(R.id.btn_close);

		try {

			// Grouping by LandNo yields one row per land number; each row becomes a WpUnit4App
			// whose constructor takes No first, then the land, region, class and tree-type
			// columns, with the unit project columns last.
			List<DbModel> dbModels = DbHelper.getDb().selector(WpUnit4App.class)
					.select("Land,LandNo,Region,RegionNo,SmallClass,SmallClassName,ThinClass,ThinClassName,UnitProject,UnitProjectNo,TreeTypeName,No")
					.groupBy("LandNo")
					.findAll();

			wpUnitListLand.clear();
			for (DbModel model : dbModels) {
				wpUnitListLand.add(new WpUnit4App(
						model.getString("No"),
						model.getString("Land"),
						model.getString("LandNo"),
						model.getString("Region"),
						model.getString("RegionNo"),
						model.getString("SmallClass"),
						model.getString("SmallClassName"),
						model.getString("ThinClass"),
						model.getString("ThinClassName"),
						model.getString("TreeTypeName"),
						model.getString("UnitProject"),
						model.getString("UnitProjectNo")));
			}

			// Defaults to the first land on the first opening. With no rows, get(0) throws, the
			// catch below ignores it, the land text stays empty and mSelectLand stays null, so the
			// lower choosers do nothing.
			if(mSelectLand==null){
				mSelectLand = wpUnitListLand.get(0);
			}

			et_land.setText(mSelectLand.getLand());

		}catch (Exception ex) {

		}

		btn_close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dlg.dismiss();
			}
		});

		et_land.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				String[] items= new String[wpUnitListLand.size()];
				for(int i=0;i<wpUnitListLand.size();i++){
					items[i] = wpUnitListLand.get(i).getLand();
				}
				AlertDialog.Builder alertBuilder = new AlertDialog.Builder(UnSafeActivity.this);
				alertBuilder.setTitle("地块");

				// The list holds new objects on each opening, so indexOf finds the current land
				// only through WpUnit4App's equals; a result of -1 leaves no item checked.
				alertBuilder.setSingleChoiceItems(items, mSelectLand==null?0:wpUnitListLand.indexOf(mSelectLand), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface arg0, int index) {

						// Lower levels are cleared because their earlier values may not belong to
						// the newly chosen land.
						mSelectLand = wpUnitListLand.get(index);
						mSelectSmallClass = null;
						mSelectThinClass=null;
						mSelectUnitProject=null;
						et_land.setText(mSelectLand.getLand());
						et_UnitProject.setText("");
						et_smallclass.setText("");
						et_thinclass.setText("");
						arg0.dismiss();
					}
				});
				alertBuilder.create().show();
			}
		});

		// Restores the earlier unit project text when the dialog is reopened.
		if(mSelectUnitProject!=null) {
			et_UnitProject.setText(mSelectUnitProject.getUnitProject());
		}

		et_UnitProject.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Opens only once a land is chosen; the query keeps rows of that land number and
				// groups by UnitProjectNo, giving one entry per unit project.
				if (mSelectLand != null) {
					try {

						List<DbModel> dbModels = DbHelper.getDb().selector(WpUnit4App.class)
								.select("Land,LandNo,Region,RegionNo,SmallClass,SmallClassName,ThinClass,ThinClassName,UnitProject,UnitProjectNo,TreeTypeName,No")
								.where("LandNo","=",mSelectLand.getLandNo())
								.groupBy("UnitProjectNo")
								.findAll();

						wpUnitListUnitProject.clear();

						for (DbModel model : dbModels) {

							wpUnitListUnitProject.add(new WpUnit4App(
									model.getString("No"),
									model.getString("Land"),
									model.getString("LandNo"),
									model.getString("Region"),
									model.getString("RegionNo"),
									model.getString("SmallClass"),
									model.getString("SmallClassName"),
									model.getString("ThinClass"),
									model.getString("ThinClassName"),
									model.getString("TreeTypeName"),
									model.getString("UnitProject"),
									model.getString("UnitProjectNo")));
						}

						String[] items= new String[wpUnitListUnitProject.size()];
						for(int i=0;i<wpUnitListUnitProject.size();i++){
							items[i] = wpUnitListUnitProject.get(i).getUnitProject();
						}
						AlertDialog.Builder alertBuilder = new AlertDialog.Builder(UnSafeActivity.this);
						alertBuilder.setTitle("标段");

						alertBuilder.setSingleChoiceItems(items, mSelectUnitProject==null?0:wpUnitListUnitProject.indexOf(mSelectUnitProject), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface arg0, int index) {

								// Keeps the land but clears small and thin class, which depend on
								// the unit project.
								mSelectUnitProject = wpUnitListUnitProject.get(index);
								mSelectSmallClass = null;
								mSelectThinClass=null;
								et_UnitProject.setText(mSelectUnitProject.getUnitProject());
								et_smallclass.setText("");
								et_thinclass.setText("");
								arg0.dismiss();
							}
						});
						alertBuilder.create().show();
					} catch (DbException e) {
						e.printStackTrace();
					}
				}
			}
		});

		if(mSelectSmallClass!=null) {
			et_smallclass.setText(mSelectSmallClass.getSmallClassName());
		}

		et_smallclass.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Reading mSelectLand here is covered by the chain rule: a unit project can only
				// be chosen while a land is set, and changing the land clears it.
				if (mSelectUnitProject != null) {
					try {

						List<DbModel> dbModels = DbHelper.getDb().selector(WpUnit4App.class)
								.select("Land,LandNo,Region,RegionNo,SmallClass,SmallClassName,ThinClass,ThinClassName,UnitProject,UnitProjectNo,TreeTypeName,No")
								.where("LandNo","=",mSelectLand.getLandNo())
								.and("UnitProjectNo","=",mSelectUnitProject.getUnitProjectNo())
								.groupBy("SmallClass")
								.findAll();

						wpUnitListSmallClass.clear();

						for (DbModel model : dbModels) {

							wpUnitListSmallClass.add(new WpUnit4App(
									model.getString("No"),
									model.getString("Land"),
									model.getString("LandNo"),
									model.getString("Region"),
									model.getString("RegionNo"),
									model.getString("SmallClass"),
									model.getString("SmallClassName"),
									model.getString("ThinClass"),
									model.getString("ThinClassName"),
									model.getString("TreeTypeName"),
									model.getString("UnitProject"),
									model.getString("UnitProjectNo")));
						}

						String[] items= new String[wpUnitListSmallClass.size()];
						for(int i=0;i<wpUnitListSmallClass.size();i++){
							items[i] = wpUnitListSmallClass.get(i).getSmallClassName();
						}
						AlertDialog.Builder alertBuilder = new AlertDialog.Builder(UnSafeActivity.this);
						alertBuilder.setTitle("小班");

						alertBuilder.setSingleChoiceItems(items, mSelectSmallClass==null?0:wpUnitListSmallClass.indexOf(mSelectSmallClass), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface arg0, int index) {

								// Only the thin class depends on the small class, so only it is
								// cleared.
								mSelectSmallClass = wpUnitListSmallClass.get(index);
								mSelectThinClass=null;
								et_smallclass.setText(mSelectSmallClass.getSmallClassName());
								arg0.dismiss();
							}
						});
						alertBuilder.create().show();
					} catch (DbException e) {
						e.printStackTrace();
					}
				}
			}
		});

		if(mSelectThinClass!=null) {
			et_thinclass.setText(mSelectThinClass.getThinClassName());
		}

		et_thinclass.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {


				// Filters on all three levels above; each is non-null here by the chain rule.
				if (mSelectSmallClass != null) {
					try {

						List<DbModel> dbModels = DbHelper.getDb().selector(WpUnit4App.class)
								.select("Land,LandNo,Region,RegionNo,SmallClass,SmallClassName,ThinClass,ThinClassName,UnitProject,UnitProjectNo,TreeTypeName,No")
								.where("LandNo","=",mSelectLand.getLandNo())
								.and("UnitProjectNo","=",mSelectUnitProject.getUnitProjectNo())
								.and("SmallClass","=",mSelectSmallClass.getSmallClass())
								.groupBy("ThinClass")
								.findAll();

						wpUnitListThinClass.clear();

						for (DbModel model : dbModels) {

							wpUnitListThinClass.add(new WpUnit4App(
									model.getString("No"),
									model.getString("Land"),
									model.getString("LandNo"),
									model.getString("Region"),
									model.getString("RegionNo"),
									model.getString("SmallClass"),
									model.getString("SmallClassName"),
									model.getString("ThinClass"),
									model.getString("ThinClassName"),
									model.getString("TreeTypeName"),
									model.getString("UnitProject"),
									model.getString("UnitProjectNo")));
						}

						String[] items = new String[wpUnitListThinClass.size()];
						for (int i = 0; i < wpUnitListThinClass.size(); i++) {
							items[i] = wpUnitListThinClass.get(i).getThinClassName();
						}
						AlertDialog.Builder alertBuilder = new AlertDialog.Builder(UnSafeActivity.this);
						alertBuilder.setTitle("细班");

						alertBuilder.setSingleChoiceItems(items, mSelectThinClass==null?0:wpUnitListThinClass.indexOf(mSelectThinClass), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface arg0, int index) {

								// The thin class is the last level, so nothing below it is reset.
								mSelectThinClass = wpUnitListThinClass.get(index);
								et_thinclass.setText(mSelectThinClass.getThinClassName());
								arg0.dismiss();
							}
						});
						alertBuilder.create().show();

					} catch (DbException e) {
						e.printStackTrace();
					}

				}
			}
		});


		// Cancel and close only dismiss; choices already made in the sub-dialogs stay in the
		// selection fields and apply to the next search or date change.
		Button btn_cancel=(Button) view.findViewById(R.id.btn_cancel);
		btn_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dlg.dismiss();
			}
		});

		Button btn_search=(Button) view.findViewById(R.id.btn_search);
		btn_search.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Sends the current selection and date to the page before closing the dialog.
				relashData();
				dlg.dismiss();
			}
		});

		dlg.setContentView(view);
		dlg.show();

	}

	@Event(value = R.id.btnGoMe, type = View.OnClickListener.class)
	private void onGoMe(View view)  {

		String userType="";

		// Maps the role id to a user type string; role 1 splits on whether DUTY contains the given
		// substring, and any other role leaves the string empty.
		if(AppSetting.getAppSetting(this).ROLE_ID() == 2){
			userType = "jl";
		}else if(AppSetting.getAppSetting(this).ROLE_ID() == 3){
			userType = "fxr";
		}else if(AppSetting.getAppSetting(this).ROLE_ID() == 1){
			if(AppSetting.getAppSetting(this).DUTY.get().contains("组长"))
				userType = "sgbfzr";
			else
				userType = "fxr";
		}

		Intent intent = new Intent(this, H5Activity.class);
		intent.putExtra("title",getResources().getString(R.string.menu_aqyh));
		// The user type, user id and route id are appended to the page URL as query parameters.
		intent.putExtra("url","file:///android_asset/html/unsafe.html?istop=1&usertype="+userType+"&userid="+AppSetting.getAppSetting(this).USERID.get()+"&routeid="+AppSetting.getAppSetting(this).ROUTEID.get());
		startActivity(intent);

	}

	@Override
	protected void onDestroy() {
		// The location client is stopped and unhooked before the web view is released, so no fix
		// arrives for a destroyed page.
		if (locationClient != null) {
			locationClient.unRegisterLocationListener(this);
			locationClient.stopLocation();
			locationClient.onDestroy();
			locationClient = null;
		}
		releaseWebViews();

		super.onDestroy();
	}

	/**
	 * Detaches the view from its parent before destroying it; destroy runs only on API level 18
	 * and above. Nulling the field makes a second call do nothing.
	 */
	public synchronized void releaseWebViews() {
		if (wvH5 != null) {
			try {
				if (wvH5.getParent() != null) {
					((ViewGroup) (wvH5.getParent())).removeView(wvH5);
				}
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
					wvH5.destroy();
				}
			} catch (IllegalArgumentException i) {

			}
			wvH5 = null;
		}
	}


	@Override
	public void onDateSet(DatePickerDialog dialog, int year, int monthOfYear, int dayOfMonth) {
		// Adds 1 because the picker reports months from 0, as seeded in onCreate.
		date = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
		relashData();
	}

	/**
	 * Builds the four query arguments, leaving each as an empty string when its source is unset.
	 * With a date "Y-1-5" the range runs from "Y-1-5 00:00:00" to "Y-1-5 23:59:59"; a unit project
	 * with LandNo L, RegionNo R and UnitProjectNo U gives section "L-R-U". The no value uses the
	 * thin class's LandNo, RegionNo, SmallClass and ThinClass joined by dashes, and is empty until
	 * a thin class is chosen even when section is set.
	 */
	private void relashData(){

		String no="";
		String section="";
		String stime="";
		String etime="";

		if(date.length()>0){
			stime = date + " 00:00:00";
			etime = date + " 23:59:59";
		}

		if (mSelectUnitProject != null) {
			section = mSelectUnitProject.getLandNo()+"-"+ mSelectUnitProject.getRegionNo() +"-"+ mSelectUnitProject.getUnitProjectNo();
		}

		if (mSelectThinClass != null) {
			no = mSelectThinClass.getLandNo()+"-"+ mSelectThinClass.getRegionNo() +"-"+ mSelectThinClass.getSmallClass() +"-"+ mSelectThinClass.getThinClass();
		}

		callH5("javascript:eventQuery(1,'"+section+"','"+no+"','"+stime+"','"+etime+"')");
	}

	/**
	 * Loading a javascript: URL runs the script in the current page instead of navigating; each
	 * script is logged under the tag "HTTP".
	 */
	private void callH5(String js){
		Log.d("HTTP",js);
		wvH5.loadUrl(js);
	}

	/**
	 * Web view callbacks required by the interface; none of them does anything here.
	 */
	@Override
	public void onUrlCallback(String url) {

	}

	@Override
	public void onLoadCallback(String url, int progress) {

	}

	@Override
	public void openFileChooser(ValueCallback<Uri> uploadMsg) {

	}

	@Override
	public void onShowFileChooser(ValueCallback<Uri[]> filePathCallback) {

	}

	@Override
	public void onReceivedError() {

	}

	@Override
	public void onReceivedTitle(String title) {

	}

	@JavascriptInterface
	public void getLocation(){
		// Skipped while tracing. Otherwise it creates the client on first use, sets a single
		// high-accuracy fix with mock locations and cache off and sensors on, and starts it unless
		// already running.
		if (!isTrace) {
			if (locationClient == null) {
				locationClient = new AMapLocationClient(this);
			}
			//设置定位参数
			AMapLocationClientOption option = new AMapLocationClientOption();
			option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
			option.setOnceLocation(true);
			// 设置是否允许模拟位置,默认为false，不允许模拟位置
			option.setMockEnable(false);
			option.setLocationCacheEnable(false);
			option.setSensorEnable(true);
			// 给定位客户端对象设置定位参数
			locationClient.setLocationOption(option);
			locationClient.setLocationListener(this);
			// 启动定位
			if(locationClient != null && !locationClient.isStarted())
				locationClient.startLocation();
		}
		// Set in every case, so the next successful fix is reported once to locationCallBack.
		isOnce=true;
	}

	public AMapLocationClient locationClient = null;
	/**
	 * isOnce is true from a page request until the first successful fix is delivered.
	 */
	private boolean isOnce=false;
	private boolean isTrace=false;


	/**
	 * Request code 100 is what onActivityResult matches to route the picked user back to the page.
	 */
	@JavascriptInterface
	public void showUserSelector() {
		Intent intent = new Intent(this, UserSelectorActivity.class);
		startActivityForResult(intent, 100);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);


		// Any result code other than 0, the cancel code, is processed; the scanner result parser
		// is run for every such result before the request code is checked.
		if (resultCode != 0) {
			IntentIntegrator.parseActivityResult(requestCode, resultCode, data);

			if (requestCode == 100) {
				// Reads the picked User from the "USER" extra and hands only its ID to the page.
				User user = (User) data.getSerializableExtra("USER");

				callH5("javascript:selectUserCallBack('"+user.ID+"')");
			}

		}
	}

	@Override
	public void onLocationChanged(AMapLocation aMapLocation) {

		if (aMapLocation != null) {//定位成功回调信息，设置相关消息
			// Error code 0 marks a successful fix; failed fixes are ignored and leave the client
			// running.
			if (aMapLocation.getErrorCode() == 0) {

				// The converted position is read from the map under the keys "lon" and "lat", and
				// both callbacks pass longitude before latitude, followed by the address.
				HashMap<String,Double> pos = GPSUtils.delta(aMapLocation.getLatitude(),aMapLocation.getLongitude());

				if (isOnce) {
					callH5("javascript:locationCallBack("+String.valueOf(pos.get("lon"))+","+String.valueOf(pos.get("lat"))+",'"+aMapLocation.getAddress()+"')");
					isOnce=false;
				}

				if (isTrace) {
					callH5("javascript:locationChanged("+String.valueOf(pos.get("lon"))+","+String.valueOf(pos.get("lat"))+",'"+aMapLocation.getAddress()+"')");
				}else{
					// When not tracing, the client is torn down after the first successful fix, so
					// the next getLocation call builds a new one.
					if(locationClient != null && locationClient.isStarted()) {
						locationClient.unRegisterLocationListener(this);
						locationClient.stopLocation();
						if (locationClient != null) {
							locationClient.onDestroy();
							locationClient = null;
						}
					}
				}
			}
		}

	}

}
