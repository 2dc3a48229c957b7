// Stands in for the project's backend server: reference data and configuration (http.md §4.3): project
// structure, tree types, dictionary bases, score standards and the unit projects' scores, attendance times,
// data-entry closed windows, the app update check and the GNSS device-registration (licence) check, which
// this stand-in always refuses.
package com.tallalia.rfid.stubs;

import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BaseDataApi {

    private final Store store;

    public BaseDataApi(Store store) {
        this.store = store;
    }

    public void register(Routes routes) {
        list(routes, "/tree/wpunit4apps", "wpunits");
        list(routes, "/tree/treetypes", "treetypes");
        list(routes, "/tree/scorestandards", "scorestandards");
        list(routes, "/system/appcloses", "appcloses");
        routes.on("GET", "/system/bases", new Routes.Handler() {
            @Override
            public Reply handle(Request req) {
                return Reply.page(req.param("basetype") == null ? store.table("bases")
                        : store.where("bases", "Base_Type", req.param("basetype")), req);
            }
        });
        routes.on("GET", "/tree/scores", new Routes.Handler() {
            @Override
            public Reply handle(Request req) {
                return scores(req);
            }
        });
        routes.on("GET", "/system/checkconfigs", new Routes.Handler() {
            @Override
            public Reply handle(Request req) {
                return checkConfigs();
            }
        });
        routes.on("GET", "/system/updateinfo", new Routes.Handler() {
            @Override
            public Reply handle(Request req) {
                return updateInfo(req);
            }
        });
        routes.on("GET", "/tree/treere", new Routes.Handler() {
            @Override
            public Reply handle(Request req) {
                // The receiver-registration answer is a licence check: this stand-in never grants it.
                // "0" = not registered, the app leaves the receiver uninitialised.
                return Reply.text("0");
            }
        });
    }

    /** GET path → the whole table as a bare array. */
    private void list(Routes routes, String path, final String table) {
        routes.on("GET", path, new Routes.Handler() {
            @Override
            public Reply handle(Request req) {
                return Reply.json(store.table(table));
            }
        });
    }

    /**
     * section (a unit project L-R-U) → the score standards it has been scored on, each with the newest
     * Score_Result of the scores table (Section, Standard_ID, Score_Result, CreateTime).
     */
    private Reply scores(Request req) {
        Map<String, JSONObject> newest = new LinkedHashMap<String, JSONObject>();
        for (JSONObject score : store.where("scores", "Section", req.param("section"))) {
            String id = Store.text(score, "Standard_ID");
            JSONObject seen = newest.get(id);
            if (seen == null || Store.text(score, "CreateTime").compareTo(Store.text(seen, "CreateTime")) >= 0) {
                newest.put(id, score);
            }
        }
        List<JSONObject> found = new ArrayList<JSONObject>();
        for (Map.Entry<String, JSONObject> e : newest.entrySet()) {
            JSONObject standard = store.find("scorestandards", "ID", e.getKey());
            if (standard != null) {
                JSONObject view = new JSONObject();
                view.putAll(standard);
                view.put("Score_Result", Store.text(e.getValue(), "Score_Result"));
                found.add(view);
            }
        }
        return Reply.json(found);
    }

    /** Configured on/off-duty times of day (HH:mm:ss) as today's date and time. */
    private Reply checkConfigs() {
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        List<JSONObject> configs = new ArrayList<JSONObject>();
        for (JSONObject row : store.table("checkconfigs")) {
            JSONObject config = new JSONObject();
            config.putAll(row);
            for (String key : new String[]{"OnDuty", "OffDuty"}) {
                String time = Store.text(row, key);
                if (time != null && time.length() <= 8) {
                    config.put(key, today + " " + time);
                }
            }
            configs.add(config);
        }
        return Reply.json(configs);
    }

    /** package, version (the app's versionCode), channel → the newest version of that package. */
    private Reply updateInfo(Request req) {
        JSONObject latest = null;
        for (JSONObject row : store.table("appversions")) {
            if (req.param("package") != null && !req.param("package").equals(Store.text(row, "package"))) {
                continue;
            }
            if (latest == null || row.getIntValue("versionCode") > latest.getIntValue("versionCode")) {
                latest = row;
            }
        }
        JSONObject info = new JSONObject();
        int version = req.intParam("version", 0);
        info.put("hasUpdate", latest != null && latest.getIntValue("versionCode") > version);
        info.put("versionCode", latest == null ? version : latest.getIntValue("versionCode"));
        info.put("versionName", latest == null ? "" : latest.getString("versionName"));
        info.put("updateContent", latest == null ? "" : latest.getString("updateContent"));
        info.put("url", latest == null ? "" : latest.getString("url"));
        return Reply.json(info);
    }
}
