/*
 * Holds the fixed server endpoints the app calls, plus one version lookup. Every endpoint is a
 * compile-time string constant built by appending a relative path to BASE_URL, except
 * OTHER_IMG_URL, which names its own host and port. Several pairs of constants share one path, so
 * the HTTP method a caller picks is all that separates a query from an upload or edit. The class
 * also has one mutable static int and a helper that reads the installed app's version name from
 * the package manager.
 */
package com.tallalia.rfid.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Only static members are declared, so callers read the constants and call getLocalVersionName
 * without an instance.
 */
public class Config {

    public static final String A_LI_YUN = "https";

    /**
     * The trailing slash is required because every path below is appended with no leading slash;
     * for example BASE_URL + "system/login" gives the host followed by "/system/login". Each
     * dependent constant is a compile-time constant, so Java inlines its value into calling
     * classes, and changing this host takes effect only once those callers are recompiled.
     */
    public static final String BASE_URL = "http://203.0.113.10/";
    /**
     * Not derived from BASE_URL and carries an explicit port, so changing BASE_URL leaves this
     * address as it is.
     */
    public static final String OTHER_IMG_URL = "http://203.0.113.20:6512/";

    /**
     * These three paths use the plural "msgs", "newss" and "notices" forms and depend on
     * BASE_URL's trailing slash like every endpoint below.
     */
    public static final String GET_MESSAGE = BASE_URL + "system/msgs";
    public static final String GET_NEWS = BASE_URL + "cms/newss";
    public static final String GET_NOTICES = BASE_URL + "cms/notices";

    /**
     * 用户相关
     */
    //登录
    public static final String GET_LOGIN = BASE_URL + "system/login";
    //验证码
    public static final String GET_VCODE = BASE_URL + "ValidateHandler.ashx";
    //确认验证码
    public static final String SURE_VCODE = BASE_URL + "ValidateHandler.ashx";
    //查找用户
    public static final String GET_USER = BASE_URL + "system/user";
    //查找用户 最新
    public static final String VIA_PK_GET_ID = BASE_URL + "system/userbypk";
    //查找用户 多个
    public static final String GET_USERS = BASE_URL + "system/users";
    //修改密码
    public static final String POST_EDITPWD = BASE_URL + "system/modifyuserpassword";


    /**
     * 苗木相关
     */
    public static final String GET_COMPREHENSIVESTAT = BASE_URL + "tree/comprehensivestat";
    /**
     * The three quality-statistics endpoints differ only in their path suffix: by section, by
     * time, and by single time.
     */
    public static final String GET_TREESTAT4QUALITYBYSECTION = BASE_URL + "tree/treestat4qualitybysection";
    public static final String GET_TREESTAT4QUALITYBYTIMEBACK = BASE_URL + "tree/treestat4qualitybytimeback";
    /**
     * The constant name and the path it holds do not match letter for letter ("STIMEON" against
     * "timeone"); the server sees only the path string, so search by path when tracing calls.
     */
    public static final String GET_TREESTAT4QUALITYBYSTIMEONBACK = BASE_URL + "tree/treestat4qualitybytimeoneback";
    /**
     * This acceptance-statistics group and the ones that follow do not have matching names and
     * paths, so go by the path each constant holds.
     */
    public static final String GET_TREE_CHECK_STAT = BASE_URL + "tree/acceptancequalitystat";
    public static final String GET_PLANT_WATRE_BRACKET = BASE_URL + "tree/acceptanceeventstat";
    public static final String GET_LAND_CHECK_STAT = BASE_URL + "tree/acceptancecheckinstat";
    /**
     * Despite the name, this reads "samplingnurserys".
     */
    public static final String GET_LAND_NO_OK = BASE_URL + "tree/samplingnurserys";
    /**
     * Despite the name, this reads "patrolevents".
     */
    public static final String GET_PLANT_NO_OK = BASE_URL + "tree/patrolevents";
    public static final String GET_COVER_TREE = BASE_URL + "tree/covertree";
    /**
     * This list query uses the plural path, and the upload on the next line uses the singular one;
     * many GET/POST pairs in this class follow that pattern.
     */
    public static final String GET_CLEARTREEDATA = BASE_URL + "tree/cleartreedatas";
    public static final String POST_CLEARTREEDATA = BASE_URL + "tree/cleartreedata";
    /**
     * Points at "tree/treeback", which has no obvious link to the constant's name, so callers must
     * rely on the path itself.
     */
    public static final String GET_NOT_OK = BASE_URL + "tree/treeback";
    //获取苗木的接口
    public static final String GET_TREES = BASE_URL + "tree/trees";
    //苗木入库状态查询
    public static final String GET_TREESTATUSS = BASE_URL + "tree/treestatuss";
    //判断标牌是否绑定
    public static final String GET_TREESTAT = BASE_URL + "tree/treestatbyspecfield";
    //果按标号查询修改前的苗木统计
    public static final String GET_TREESTATBYNO = BASE_URL + "tree/treestatbyno";
    //树木的班组审核统计接口
    public static final String GET_TREESUPERVISORCHECKSTAT = BASE_URL + "tree/treesupervisorcheckstat";
    //树木的种植单位审核统计接口
    public static final String GET_TREEOWERCHECKSTAT = BASE_URL + "tree/treeownercheckstat";
    //验收细节
    public static final String GET_ACCEPTANCE_DETAILS = BASE_URL + "tree/acceptancedetails";
    //苗木校核结果上传接口
    public static final String POST_TREE = BASE_URL + "tree/tree";
    //苗木校核抽查上传接口
    public static final String POST_CHECK = BASE_URL + "tree/checktree";
    /**
     * Sits in the upload group after POST_CHECK and has no comment of its own; it sends to the
     * supervisor tree path.
     */
    public static final String POST_SUPER = BASE_URL + "tree/supervisortree";
    //苗木数据查询
    public static final String GET_QUERYTREE = BASE_URL + "tree/queryTree";
    //苗木数据抽查统计
    public static final String GET_SAMPLINGSTAT = BASE_URL + "tree/samplingstat";
    //班组抽查状态查询
    public static final String GET_SAMPLINGSTATSTATUS = BASE_URL + "tree/treesamplingstatus";
    //班组抽查上传接口
    public static final String POST_SUPERVISORSELECT = BASE_URL + "tree/supervisorselect";
    /**
     * This is the companion upload to POST_SUPERVISORSELECT above and has a separate
     * "supervisorsampling" path.
     */
    public static final String POST_SUPERVISORSAMPLING = BASE_URL + "tree/supervisorsampling";
    //位置绑定更新周期
    public static final String POST_LOCATION = BASE_URL + "tree/locationtree";
    /**
     * This is the single-tree form of the "locationtree" path just above.
     */
    public static final String POST_LOCATIONSINGLE = BASE_URL + "tree/locationtreesingle";
    //扫描替换接口
    public static final String GET_SCANREPLACE = BASE_URL + "tree/scanreplace";
    //提交清查到场单和提交抽查进场单
    public static final String POST_CHECK_NOT_OK = BASE_URL + "tree/supervisornursery";
    /**
     * Shares its name stem with POST_CHECK_NOT_OK but reads a different resource ("qualitytrees"),
     * so the two do not form a GET/POST pair on the same path.
     */
    public static final String GET_CHECK_NOT_OK = BASE_URL + "tree/qualitytrees";
    //校核结果查询
    public static final String GET_TREERE = BASE_URL + "tree/treere";
    //补栽明细上传
    public static final String POST_TREE_REPLANT = BASE_URL + "tree/repairtree";
    //获取定苗锁定的详细信息
    public static final String GET_LOCATIONCOORD = BASE_URL + "tree/locationcoord";
    //苗源地增加
    public static final String POST_NURSERY = BASE_URL + "tree/nursery";
    //苗源地查询
    public static final String GET_NUSERYS = BASE_URL + "tree/nurserys";
    //验收任务查询
    public static final String GET_ACCEPTANCE_AREA = BASE_URL + "route/acceptancethinclasses";
    //验收地块非 OK
    public static final String POST_ACCEPTANCE_AREA = BASE_URL + "tree/acceptancedetail4area";
    //苗源地核查统计
    public static final String GET_NUSERYS_CHECK = BASE_URL + "tree/nurserycheck";
    //验收进度提交
    public static final String POST_ACCEPTANCE = BASE_URL + "tree/acceptancedetail";
    //验收进度更新(仅提交projID与state)
    public static final String PUT_APPLY_ACCEPTANCE = BASE_URL + "tree/acceptance";
    //苗源地获取扫码记录
    public static final String GET_ISINNURDERYBASE = BASE_URL + "route/isinnurserybase";
    //查看地块情况
    public static final String GET_THINCLASSES = BASE_URL + "route/thinclasses";
    //图片上传
    public static final String POST_IMG = BASE_URL + "OSSUploadHandler.ashx";
    //获取地块审核状态
    public static final String GET_ISINLAND = BASE_URL + "route/isinland";
    //苗源地审核上送追踪坐标
    public static final String POST_PTROLROUTE = BASE_URL + "tree/patrolroute";
    /**
     * This sends positions to a plural path; POST_PTROLROUTE above sends the route itself.
     */
    public static final String POST_POSITION = BASE_URL + "tree/patrolpositions";
    //获取区域内所有映射树木
    public static final String GET_PROJECTSHADOWS = BASE_URL + "tree/projectshadows";
    //上传树木投影标记链接
    public static final String POST_PROJECTSHADOW = BASE_URL + "tree/projectshadow";
    //苗源地绑定RFID
    public static final String POST_RFIDS = BASE_URL + "rfid/rfids";

    //结构化编号
    public static final String POST_CONSTRUCTSAMPLING = BASE_URL + "tree/constructsampling";
    //树木信息最后更新接口
    public static final String GET_TREEFLOWS = BASE_URL + "tree/treeflows";
    //图层信息接口
    public static final String GET_TREE_LOCATION = BASE_URL + "tree/treelocations";
    //统计床位/地块下所有好苗数量
    public static final String GET_WPUNITS = BASE_URL + "tree/wpunits";


    /**
     * 后台相关
     */
    //组织树
    public static final String GET_ORGTREE = BASE_URL + "system/orgtree";
    //组织
    public static final String GET_ORG = BASE_URL + "system/org/";
    //获取项目
    public static final String GET_PROJCETORG = BASE_URL + "system/projectorgs";
    //获取项目相关信息包括床位等
    public static final String GET_WPUNIT4APPS = BASE_URL + "tree/wpunit4apps";
    //清查记录提交
    public static final String POST_CHECKRECORD = BASE_URL + "system/checkrecord";
    //获取所有清查记录
    public static final String GET_CHECKRECORDS = BASE_URL + "system/checkrecords";
    //获取个人清查记录
    public static final String GET_CHECKRECORD_PWESONAL = BASE_URL + "system/checkrecord/personal";
    //获取所有配置
    public static final String GET_CHECK_CONFIGS = BASE_URL + "system/checkconfigs";
    //获取所有树大小配置
    public static final String GET_SCORESTANDARDS = BASE_URL + "tree/scorestandards";
    //获取自己项目树配置
    public static final String GET_SCORES = BASE_URL + "tree/scores";
    //获取所有树类型配置
    public static final String GET_TREETYPES = BASE_URL + "tree/treetypes";
    //获取所有苗圃地配置
    public static final String GET_NURSERYCONFIGS = BASE_URL + "tree/nurseryconfigs";
    /**
     * Has no comment of its own; it reads the section info list under the same tree prefix as the
     * configuration queries around it.
     */
    public static final String GET_SECTIONINFOS = BASE_URL + "tree/sectioninfos";
    //获取带床位选项的所有苗源地
    public static final String GET_NURSERYSBYPACK = BASE_URL + "tree/nurserysbypack";
    //获取所有苗源地
    public static final String GET_PACKNURSERYS = BASE_URL + "tree/packnurserys";
    //提交单独苗圃上传选中项目线路树
    public static final String POST_PACKNURSERY = BASE_URL + "tree/packnursery";
    //项目树线路树
    public static final String GET_PACKFLOWS = BASE_URL + "tree/packflows";
    /**
     * Reads the plural "carpacks" list; the uploads and lookups by project code further down use
     * the singular and "bysxm" paths.
     */
    public static final String GET_CARPACKTS = BASE_URL + "tree/carpacks";
    //获取指定部门最后年份或查询指定年份树种统计
    public static final String GET_CARPACKFORESTTYPE = BASE_URL + "tree/carpackforesttype";
    //根据项目编号查询树木运输记录
    public static final String GET_CARPACK = BASE_URL + "tree/carpackbysxm";
    //提交树木运输记录
    public static final String POST_CARPACK = BASE_URL + "tree/carpack";
    //运输车辆核对资格
    public static final String POST_CHECKCARPACK = BASE_URL + "tree/checkcarpack";
    //获取所有底图
    public static final String GET_BASES = BASE_URL + "system/bases";
    //查询所有移动端app版本号
    public static final String GET_APPCLOSES = BASE_URL + "system/appcloses";
    //APP下载地址
    public static final String APK_URL = BASE_URL + "system/updateinfo";
    //增加修剪明细
    public static final String POST_CURING_FEEDBACK = BASE_URL + "curing/feedback";
    //定苗修剪明细反馈
    public static final String POST_CURING_BACK = BASE_URL + "curing/back";
    //根据修剪id获取正在执行或者新派发的修剪任务和修剪进度
    public static final String GET_CURINGTASKS = BASE_URL + "curing/curingtasks";
    //根据项目编号和修剪标准和任务获取树列表
    public static final String GET_TREE_CURING = BASE_URL + "curing/curingtrees";
    /**
     * Unlike its neighbours, this name has no GET_ or POST_ prefix, so the caller's request setup
     * is the only place that shows which method it uses.
     */
    public static final String CURING_TREE_BY_TEEE = BASE_URL + "curing/curingtreebytree";
    //获取项目修剪状态统计表
    public static final String GET_CURINGSTAT = BASE_URL + "curing/curingstat";
    //获取修剪明细
    public static final String GET_CURINGS = BASE_URL + "curing/curings";
    //获取修剪信息
    public static final String GET_CURINGINFO = BASE_URL + "curing/curing";
    //获取修剪类型
    public static final String GET_CURINTYPES = BASE_URL + "curing/curingtypes";
    //派发修剪
    public static final String GET_STARTCURING = BASE_URL + "curing/startcuring";
    //web完成修剪
    public static final String GET_FUNISHCURING = BASE_URL + "curing/finishcuring";
    /**
     * Sits among the curing constants but uses the "tree/" prefix, not "curing/".
     */
    public static final String POST_TREETRANSPLANT = BASE_URL + "tree/treetransplant";
    //修剪触发位置上传
    public static final String POST_CURINGPOSITION = BASE_URL + "curing/curingpositions";
    /**
     * Holds the same path as POST_CURINGPOSITION; only the HTTP method separates reading positions
     * from uploading them. The same holds for GET_VCODE/SURE_VCODE and for the nurserybase and
     * supplier GET/POST/PUT trios.
     */
    public static final String GET_CURINGPOSITION = BASE_URL + "curing/curingpositions";
    //获取所有单位信息
    public static final String GET_UNITS = BASE_URL + "system/units";
    //查询所有种植间伐非精细明细
    public static final String GET_TREE_EXISTINGFORESTS = BASE_URL + "tree/existingforests";
    //种植间伐非精细数据提交
    public static final String ADD_EXISTINGFORESTS = BASE_URL + "tree/addexistingforests";
    //查询设计树量
    public static final String GET_THIN_DESIGN_TREE_SUM = BASE_URL + "route/thinclassplans";
    //抽查数据反馈
    public static final String POST_TREESTATUS = BASE_URL + "tree/treestatus";
    //查询实拓量
    public static final String GET_TOTAL_REAL_SUM = BASE_URL + "tree/totalstat";
    //查询苗源地信息
    public static final String GET_NURSERY_INFO = BASE_URL + "system/nurserybase";
    //查询苗源单位信息
    public static final String GET_SUPPLIER_INFO = BASE_URL + "system/supplier";
    //提交苗源地信息
    public static final String POST_SYSTEM_NURSERY = BASE_URL + "system/nurserybase";
    //苗源地查重
    public static final String POST_CHECK_NURSERY = BASE_URL + "system/checknurserybase";
    //编辑苗源地信息
    public static final String PUT_EDIT_NURSERY = BASE_URL + "system/nurserybase";
    //提交苗源单位信息
    public static final String POST_SYSTEM_SUPPLIER = BASE_URL + "system/supplier";
    //苗源单位查重
    public static final String POST_CHECK_SUPPLIER = BASE_URL + "system/checksupplier";
    //编辑苗源单位信息
    public static final String PUT_EDIT_SUPPLIER = BASE_URL + "system/supplier";
    //获取所有苗源地
    public static final String GET_SYSTEM_NURSERYS = BASE_URL + "system/nurserybases";
    //获取所有苗源单位
    public static final String GET_SYSTEM_SUPPLIERS = BASE_URL + "system/suppliers";

    /**
     * Reads the region code list, which has no comment of its own, under the system prefix.
     */
    public static final String GET_SYSTEM_REGIONCODES = BASE_URL + "system/regioncodes";


    //验收数字档案
    public static final String GET_BIG_DATA = BASE_URL + "tree/acceptancebasicstat";

    //查询所有树木设定的记录
    public static final String GET_ALL_ACCEPTANCE_TYPE = BASE_URL + "tree/acceptances";

    //获取未找到id的树
    public static final String GET_MISS_TREE_NO_PLANT = BASE_URL + "tree/noplantfind";
    //获取未找到location的树
    public static final String GET_MISS_TREE_NO_LOCATION = BASE_URL + "tree/nolocationfind";
    /**
     * Shares its path with GET_MISS_TREE_NO_LOCATION, so the request method decides whether the
     * call queries or submits.
     */
    public static final String POST_MISS_TREE_LOCATION = BASE_URL + "tree/nolocationfind";

    //获取一灌苗木绑定记录
    public static final String GET_BINDING = BASE_URL + "system/nb2ss";

    //验收入库绑定记录
    public static final String GET_LOCATIONS = BASE_URL + "tree/locations";

    //查询线路表中是否有本项目的线路
    public static final String GET_PTROLROUTE = BASE_URL + "tree/patrolroutes";

    /**
     * This is the only non-final field, so any class can overwrite it, and the value is shared
     * across the whole process. Readers see 0 until some code assigns it, and it returns to 0
     * whenever the process restarts.
     */
    public static int WIDTH = 0;

    /**
     * Looks up this app's own package through the application context's PackageManager with no
     * extra flags and returns its versionName.
     */
    public static String getLocalVersionName(Context ctx) {
        // This is the fallback result. It stays the empty string whenever the lookup throws.
        String localVersion = "";
        try {
            // The package name comes from the passed context, so the result always describes the
            // app that is running, not some other package.
            PackageInfo packageInfo = ctx.getApplicationContext()
                    .getPackageManager()
                    .getPackageInfo(ctx.getPackageName(), 0);
            localVersion = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // The exception is only printed, never rethrown, so callers cannot tell a failed
            // lookup from an empty version string apart from the "" result.
            e.printStackTrace();
        }
        return localVersion;
    }

}
