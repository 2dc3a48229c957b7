/*
 * Keeps one process-wide settings object whose public typed preference fields each read and write
 * one key in a single private SharedPreferences file, plus a static in-memory string map that is
 * never persisted. Callers obtain the object through getAppSetting, then call get or set on a
 * field. Each field delegates to its subclass's getValue or setValue for the storage type (String,
 * Float, Long, Integer, Boolean, enum ordinal, string set) and falls back to the default given at
 * construction. ROLE_ID() reads the stored role id and collapses it into a small group number.
 */
package com.tallalia.rfid.utils;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.tallalia.rfid.RFIDApp;

import java.util.HashMap;
import java.util.Set;

/**
 * 	应用设置工具类
 */
public class AppSetting {

	/**
	 * Shared by all static config methods, which synchronize on this map itself. Entries last only
	 * as long as the process.
	 */
	private static HashMap<String, String> globalConfig = new HashMap<String, String>();
	/**
	 * Name of the one SharedPreferences file that backs every preference field.
	 */
	private static String SHARED_PREFERENCES_NAME = "com.tallalia.rfid";   //设置名称
    private Application ctx;
    /**
     * After construction, globalPreferences, defaultProfilePreferences and profilePreferences all
     * refer to the same SharedPreferences object. So the global and non-global fields read and
     * write the same storage.
     */
    private SharedPreferences globalPreferences;
    private SharedPreferences defaultProfilePreferences;
    private SharedPreferences profilePreferences;
    private static AppSetting INSTANCE = null;
    public static String TEMP = "monitor_temp";
    //蓝牙相关
    //是否连接蓝牙设备成功
    public CommonPreference<Boolean> BLUETOOTH_DEVICE_STATE= new BooleanPreference("bluetooth_device_state",false,true);
    //蓝牙设备地址
    public CommonPreference<String> BLUETOOTH_DEVICE_ADDRESS = new StringPreference("bluetooth_device_address","",true);

    public CommonPreference<String> USER_CODE = new StringPreference("user_code","",true);
    public CommonPreference<String> ACCOUNT = new StringPreference("account","",true);
    public CommonPreference<Integer> USERID = new IntPreference("userid",-1,true);
    public CommonPreference<String> USER_NAME = new StringPreference("username","",true);
    public CommonPreference<String> ROLE_NAME = new StringPreference("role_name","施工",true);
    public CommonPreference<String> ORG_CODE = new StringPreference("org_code","",true);
    public CommonPreference<String> ORG_NAME = new StringPreference("org_name","",true);
    public CommonPreference<String> ORG_ID = new StringPreference("org_id","",true);
    /**
     * With a null default, get returns null until a set has been stored, so callers must handle
     * null.
     */
    public CommonPreference<Set<String>> SECTIONS = new SetStringPreference("sections",null,true);
    public CommonPreference<String> EMAIL = new StringPreference("email","",true);
    public CommonPreference<Integer> STATUS = new IntPreference("status",0,true);
    public CommonPreference<String> OBJ_TYPE = new StringPreference("obj_type","",true);
    public CommonPreference<String> PERSON_TYPE = new StringPreference("person_type","",true);
    public CommonPreference<String> REL_TYPE = new StringPreference("rel_type","",true);
    public CommonPreference<String> PHONE = new StringPreference("phone","",true);
    public CommonPreference<String> USER_ID_CARD = new StringPreference("user_id_card","",true);
    public CommonPreference<String> FULL_NAME = new StringPreference("full_name","",true);
    public CommonPreference<String> CARD = new StringPreference("card","",true);
    public CommonPreference<String> CARD_BACK = new StringPreference("card_back","",true);
    public CommonPreference<String> FACE = new StringPreference("face","",true);
    public CommonPreference<String> ROLES = new StringPreference("roles","",true);
    public CommonPreference<String> DUTY = new StringPreference("duty","",true);
    public CommonPreference<Integer> SEX = new IntPreference("sex",0,true);
    public CommonPreference<Integer> ROLE_ID = new IntPreference("role_id",0,true);
    public CommonPreference<String> BDNAMEPROJECT = new StringPreference("bd_name_project","",true);
    public CommonPreference<String> BDNO = new StringPreference("bd_no","",true);
    public CommonPreference<String> BDNAMELAND = new StringPreference("bd_name_land","",true);
    public CommonPreference<String> BDNAME = new StringPreference("bd_name","",true);
    public CommonPreference<Float> LAT = new FloatPreference("lat",new Float(2000),true);
    public CommonPreference<Float> LON = new FloatPreference("lon",new Float(2000),true);

    public CommonPreference<String> CURRENTSECTIONS = new StringPreference("CurrentSections",null,true);
    public CommonPreference<String> DEFAULTUNITPROJECT = new StringPreference("DefaultUnitProject","",true);
    public CommonPreference<String> DEFAULTUNITPROJECTNO = new StringPreference("DefaultUnitProjectNO","",true);
    public CommonPreference<String> DEFAULTLANDNO = new StringPreference("DefaultLandNo","",true);
    public CommonPreference<String> DEFAULTREGIONNO = new StringPreference("DefaultRegionNo","",true);
    public CommonPreference<String> DEFAULTSECTIONS = new StringPreference("DefaultSections","",true);
    public CommonPreference<String> LASTTIME = new StringPreference("lasttime","",true);
    public CommonPreference<String> ICON = new StringPreference("icon","",true);
    public CommonPreference<Boolean> FIRSTLOGIN = new BooleanPreference("firstlogin",true,true);
    public CommonPreference<String> STARTTIME = new StringPreference("startime","",true);
    public CommonPreference<String> ENDTIME = new StringPreference("endtime","",true);
    public CommonPreference<String> TOKEN = new StringPreference("token","",true);
    public CommonPreference<Long> LASTUPDATE = new LongPreference("lastupate",new Long(0),true);
    public CommonPreference<Boolean> RFIDDISPENSE = new BooleanPreference("rfiddispense", false,true);
    public CommonPreference<Boolean> RFIDSCAN = new BooleanPreference("rfidscan", false,true);
    public CommonPreference<String> PROJID = new StringPreference("projid","",true);
    public CommonPreference<String> UPWD = new StringPreference("upwd","",true);
    public CommonPreference<Boolean> AUTO_LOGIN = new BooleanPreference("auto_login", false,true);
    public CommonPreference<Long> LAST_LOGIN = new LongPreference("last_login",new Long(0),true);
    public CommonPreference<String> SERVER_ADDRESS = new StringPreference("server_address","app.server.example",true);
    public CommonPreference<String> SERVER_ADDRESS_IMAGE = new StringPreference("server_address_image","http://203.0.113.10:211/Controller/PhotoUploadHandler.ashx",true);
    public CommonPreference<Boolean> USB_AUTO_UPLOAD = new BooleanPreference("usb_auto_upload", false,true);
    /**
     * One of the two non-global fields. It reads through profilePreferences and takes its default
     * via the defaultProfilePreferences check, and both resolve to the same file as the global
     * fields.
     */
    public CommonPreference<Boolean> USB_IMAGE_UPLOAD_WIFI = new BooleanPreference("usb_image_upload_wifi", false,false);
    public CommonPreference<Boolean> USB_ALTER_VIBRATOR = new BooleanPreference("usb_alter_vibrator", false,false);
    public CommonPreference<Boolean> USB_ALTER_SOUND = new BooleanPreference("usb_alter_sound", false,true);
    public CommonPreference<String> PROJ_NAME = new StringPreference("projname","",true);
    /**
     * Uses the same key "projid" as PROJID, so a set through either field changes what the other
     * reads.
     */
    public CommonPreference<String> PROJ_ID = new StringPreference("projid","",true);
    public CommonPreference<String> MAP_TYPE = new StringPreference("maptype","yx",true);
    public CommonPreference<Float> CENTER_LATITUDE = new FloatPreference("center_latitude",new Float(526102),true);
    public CommonPreference<Float> CENTER_LONGITUDE = new FloatPreference("center_longitude",new Float(386494),true);
    public CommonPreference<Float> PROJ_RADIUS = new FloatPreference("proj_radius",new Float(2000),true);
    public CommonPreference<String> DESCTOP_MENU = new StringPreference("desctop_menu","[]",true);
    public CommonPreference<Long> LAST_SYNC = new LongPreference("lastsync",new Long(0),true);
    public CommonPreference<String> MODEL_NAME = new StringPreference("model_name","EC-1",true);
    public CommonPreference<Long> RECEIVED_GGA = new LongPreference("recived_gga",new Long(0),true);

    public CommonPreference<String> BLUETOOL_ADD = new StringPreference("bluetool_add","",true);
    public CommonPreference<Boolean> BLUETOOL_ADD_OK = new BooleanPreference("bluetool_add_ok",true,true);
    public CommonPreference<Integer> BLUETOOL_ADD_BBC = new IntPreference("bluetool_add_bbc",0,true);
    public CommonPreference<String> BLUETOOL_NAME = new StringPreference("bluetool_name","",true);

    public CommonPreference<String> CORS_IP = new StringPreference("cors_ip","",true);
    public CommonPreference<String> CORS_PORT = new StringPreference("cors_port","", true);
    public CommonPreference<String> CORS_USER_ID = new StringPreference("cors_user_id", "", true);
    public CommonPreference<String> CORS_PWD = new StringPreference("cors_pwd", "", true);
    public CommonPreference<String> CORS_MOUNTPOINT = new StringPreference("cors_mountpoint", "", true);
    public CommonPreference<Set<String>> CORS_MOUNTLIST = new SetStringPreference("cors_mountlist", null, true);
    // 串口接收机 (GGSPositonHelper.ConnectSerialPort) 的设备路径与波特率: 代码中没有给出, 按设备在此设置
    public CommonPreference<String> SERIAL_PATH = new StringPreference("serial_path", "/dev/ttyS1", true);
    public CommonPreference<Integer> SERIAL_BAUDRATE = new IntPreference("serial_baudrate", 9600, true);
    public CommonPreference<String> IMEI = new StringPreference("imei","",true);
    public CommonPreference<String> ROUTEID = new StringPreference("routeid","",true);
    public CommonPreference<Long> ROUTETIME = new LongPreference("routetime",new Long(0),true);
    public CommonPreference<Integer> ROUTEUSER = new IntPreference("routeuser",-1,true);
    public CommonPreference<String> CURINGID = new StringPreference("curingid", "", true);
    public CommonPreference<Long> CURINGTIME = new LongPreference("curingtime", new Long(0), true);
    public CommonPreference<Integer> CURINGUSER = new IntPreference("curinguser",-1, true);
    public CommonPreference<String> POSITIONS = new StringPreference("positions","",true);
    public CommonPreference<Integer> CONID = new IntPreference("conid", -1, true);
    public CommonPreference<Integer> MEAID = new IntPreference("meaid",-1, true);
    public CommonPreference<String> ENTREPRISENAME = new StringPreference("enterprisename","",true);
    public CommonPreference<String> LEADERNAME = new StringPreference("leadername","",true);
    public CommonPreference<String> LEADERCARD = new StringPreference("leadercard","",true);
    public CommonPreference<String> LEADERPHONE = new StringPreference("leaderphone","",true);
    public CommonPreference<String> ALLPIC = new StringPreference("all_pic","",true);
    public CommonPreference<String> PARTPIC = new StringPreference("part_pic","",true);
    public CommonPreference<Boolean> UPDATEDLG = new BooleanPreference("updatedlg",true,true);

    /**
     * Every implementation in this class answers get(boolean) by simply calling get(), so the flag
     * has no effect here.
     */
    public interface OsmandPreference<T> {
        public String getId();

        public T get();

        public T get(boolean checkNull);

        public boolean set(T obj);
    }

    /**
     * Creates the instance on first call, using double-checked locking on the application context.
     * Later calls return the same object whatever context they pass. The cast requires
     * getApplicationContext() to return an Application.
     */
    public static AppSetting getAppSetting(Context context) {
        if (INSTANCE == null) {
            synchronized (context.getApplicationContext()) {
                if (INSTANCE == null) {
                    INSTANCE = new AppSetting((Application) context.getApplicationContext());
                }
            }
        }
        return INSTANCE;
    }

    private AppSetting(Application app) {
        ctx = app;
        globalPreferences = ctx.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
        defaultProfilePreferences = globalPreferences;
        profilePreferences = defaultProfilePreferences;
    }

    /**
     * Returns the stored value for key, or the key itself when it is absent. For example, if
     * "title" was never put, getConfigValue("title") yields "title".
     */
    public static String getConfigValue(String key){
        synchronized (globalConfig){
            return (globalConfig != null && globalConfig.containsKey(key))?globalConfig.get(key):key;
        }
    }

    /**
     * Reports only whether the key is present, so a key stored with a null value still counts as
     * found.
     */
    public static boolean findConfigValue(String key){
        synchronized (globalConfig){
            return (globalConfig != null && globalConfig.containsKey(key));
        }
    }

    /**
     * Either branch leaves exactly one entry for key holding the new value. A later put for the
     * same key replaces the earlier one.
     */
    public static void putConfigValue(String key,String value){
        synchronized (globalConfig){
            if(!globalConfig.containsKey(key)) {
                globalConfig.put(key,value);
            }
            else{
                globalConfig.remove(key);
                globalConfig.put(key,value);
            }
        }
    }

    /**
     * Maps the stored ROLE_ID preference to a group number: 0, 1, 2, 3, 4 or 6. Any id not listed
     * gives -1. For example, a stored 57 returns 2, and a stored 58 returns 4. The value is read
     * through the application instance, so this works without a caller-supplied context.
     */
    public static int ROLE_ID(){
        switch (getAppSetting(RFIDApp.getInstance()).ROLE_ID.get()){
            case 0:
            case 7:
            case 14:
            case 65:
            case 69:
                return 0;
            case 1:
            case 8:
            case 10:
            case 15:
            case 61:
            case 67:
                return 1;
            case 2:
            case 5:
            case 11:
            case 12:
            case 57:
                return 2;
            case 3:
            case 9:
            case 13:
                return 3;

            case 58:
                return 4;

            case 60:
                return 6;
        }
        return -1;
    }

    /**
     * Base for every typed field. It holds the key, the default, whether the field is global, and
     * an optional cached value tied to the SharedPreferences it came from.
     */
    public abstract class CommonPreference<T> implements OsmandPreference<T> {
        private final String id;
        private boolean cache;
        private T cachedValue;
        private SharedPreferences cachedPreference;
        private final boolean global;
        private T defaultValue;

        /**
         * Leaves cache false, so get rereads storage on every call. Every field declared above is
         * built through this constructor.
         */
        public CommonPreference(String id,boolean global,T defaultValue) {
            this.id = id;
            this.global = global;
            this.defaultValue = defaultValue;
        }

        /**
         * With cache true, get can return the remembered value without touching storage, as long
         * as that value is non-null and still came from the current preferences.
         */
        public CommonPreference(String id,boolean global,boolean cache,T defaultValue) {
            this.id = id;
            this.global = global;
            this.cache = cache;
            this.defaultValue = defaultValue;
        }

        protected SharedPreferences getPreferences() {
            return global ? globalPreferences : profilePreferences;
        }

        /**
         * A non-global field first prefers a value already stored under its key in the default
         * profile, and only otherwise uses its constructor default.
         */
        protected T getDefaultValue() {
            if (global) {
                return defaultValue;
            } else {
                // if there is value for default profile - return it
                if (defaultProfilePreferences.contains(getId())) {
                    return getValue(defaultProfilePreferences, defaultValue);
                }
                return defaultValue;
            }
        }

        @Override
        public T get() {
            // The cache is bypassed when the value is null, so a null default is reread from
            // storage every time.
            if (cache && cachedValue != null && cachedPreference == getPreferences()) {
                return cachedValue;
            }
            // Remembers the source and value even when caching is off. Only the check above
            // decides whether they are reused.
            cachedPreference = getPreferences();
            cachedValue = getValue(cachedPreference, getDefaultValue());
            return cachedValue;
        }

        @Override
        public abstract T get(boolean info);

        @Override
        public String getId() {
            return id;
        }

        @Override
        public boolean set(T obj) {
            SharedPreferences prefs = getPreferences();
            // commit() writes synchronously and returns false on failure. In that case the
            // remembered value is left unchanged and set returns false.
            if (setValue(prefs, obj)) {
                cachedValue = obj;
                cachedPreference = prefs;
                return true;
            }
            return false;
        }

        protected abstract T getValue(SharedPreferences prefs, T defaultValue);

        protected abstract boolean setValue(SharedPreferences prefs, T val);
    }

    private SharedPreferences getProfilePreferences() {
         SharedPreferences prefs = ctx.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
        return prefs;
     }

	//string类型的设置
    private class StringPreference extends CommonPreference<String> {
		
		private StringPreference(String id, String defaultValue, boolean global) {
			super(id,global, defaultValue);
		}

		protected String getValue(SharedPreferences prefs, String defaultValue) {
			// SharedPreferences throws ClassCastException if this key was stored with a non-string
			// type.
			return prefs.getString(getId(), defaultValue);
		}

		protected boolean setValue(SharedPreferences prefs, String val) {
			return prefs.edit().putString(getId(), val).commit();
		}

		@Override
		public String get(boolean info) {
			return get();
		}
	}

	//Float类型的设置
    private class FloatPreference extends CommonPreference<Float> {
		
		private FloatPreference(String id, Float defaultValue, boolean global) {
			super(id,global, defaultValue);
		}
		
		private FloatPreference(String id, Float defaultValue, boolean global, boolean cache) {
			super(id,global, cache, defaultValue);
		}
		
		@Override
		protected Float getValue(SharedPreferences prefs,
				Float defaultValue) {
			return prefs.getFloat(getId(), defaultValue);
		}

		@Override
		protected boolean setValue(SharedPreferences prefs, Float val) {
			// The Float is unboxed for putFloat, so passing null throws NullPointerException.
			return prefs.edit().putFloat(getId(), val).commit();
		}

		@Override
		public Float get(boolean info) {
			return get();
		}
	}

	//Long类型的设置
    private class LongPreference extends CommonPreference<Long> {

		
		private LongPreference(String id, Long defaultValue, boolean global) {
			super(id,global, defaultValue);
		}
		
		private LongPreference(String id, Long defaultValue, boolean global, boolean cache) {
			super(id,global, cache, defaultValue);
		}
		
		@Override
		protected Long getValue(SharedPreferences prefs,
				Long defaultValue) {
			return prefs.getLong(getId(), defaultValue);
		}

		@Override
		protected boolean setValue(SharedPreferences prefs, Long val) {
			// The Long is unboxed for putLong, so passing null throws NullPointerException.
			return prefs.edit().putLong(getId(), val).commit();
		}

		@Override
		public Long get(boolean info) {
			return get();
		}
	}

	//int类型的设置
    private class IntPreference extends CommonPreference<Integer> {
		
		/**
		 * The int default is autoboxed to Integer for the generic base.
		 */
		private IntPreference(String id, int defaultValue,boolean global) {
			super(id,global, defaultValue);
		}
		
		private IntPreference(String id, int defaultValue,boolean global, boolean cache) {
			super(id,global, cache, defaultValue);
		}
		
		@Override
		protected Integer getValue(SharedPreferences prefs,
				Integer defaultValue) {
			return prefs.getInt(getId(), defaultValue);
		}

		@Override
		protected boolean setValue(SharedPreferences prefs, Integer val) {
			// The Integer is unboxed for putInt, so passing null throws NullPointerException.
			return prefs.edit().putInt(getId(), val).commit();
		}

		@Override
		public Integer get(boolean info) {
			return get();
		}
		
	}

	//Boolean类型的设置
    private class BooleanPreference extends CommonPreference<Boolean> {
		
		private BooleanPreference(String id, boolean defaultValue, boolean global) {
			super(id,global, defaultValue);
		}
		
		private BooleanPreference(String id, boolean defaultValue, boolean global, boolean cache) {
			super(id,global, cache);
		}
		
		@Override
		protected Boolean getValue(SharedPreferences prefs,Boolean defaultValue) {
			return prefs.getBoolean(getId(), defaultValue);
		}

		@Override
		protected boolean setValue(SharedPreferences prefs, Boolean val) {
			return prefs.edit().putBoolean(getId(), val).commit();
		}

		@Override
		public Boolean get(boolean info) {
			return get();
		}
	}

    /**
     * Stores an enum as its ordinal int and maps it back through the values array given at
     * construction.
     */
    private class EnumIntPreference<E extends Enum<E>> extends CommonPreference<E> {
        private final E[] values;

        private EnumIntPreference(String id, E defaultValue, boolean global, boolean cache, E[] values) {
            super(id,global, cache, defaultValue);
            this.values = values;
        }

        private EnumIntPreference(String id, E defaultValue, boolean global, E[] values) {
            super(id,global, defaultValue);
            this.values = values;
        }

        @Override
        protected E getValue(SharedPreferences prefs, E defaultValue) {
            // -1 marks a missing key. Any index outside the array falls back to the default. For
            // example, with three constants, a stored 5 or a missing key both return defaultValue.
            int i = prefs.getInt(getId(), -1);
            return (i < 0 || i >= values.length) ? defaultValue : values[i];
        }

        @Override
        protected boolean setValue(SharedPreferences prefs, E val) {
            // Storing ordinals means reordering or inserting enum constants changes which constant
            // existing stored values map to.
            return prefs.edit().putInt(getId(), val.ordinal()).commit();
        }

        @Override
        public E get(boolean info) {
            return get();
        }
    }

    private class SetStringPreference extends CommonPreference<Set<String>> {

        private SetStringPreference(String id, Set<String> defaultValue, boolean global) {
            super(id,global, defaultValue);
        }

        @Override
        protected Set<String> getValue(SharedPreferences prefs, Set<String> defaultValue) {
            // Returns the default, possibly null, when the key is absent. The returned set is the
            // one held by SharedPreferences and should not be modified in place.
            return prefs.getStringSet(getId(), defaultValue);
        }

        @Override
        protected boolean setValue(SharedPreferences prefs, Set<String> val) {
            // The whole set replaces any previous set under this key.
            return prefs.edit().putStringSet(getId(), val).commit();
        }

        @Override
        public Set<String> get(boolean info) {
            return get();
        }
    }
}
