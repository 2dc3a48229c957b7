// Stands in for the project's backend server: the surveyed positions of trees (http.md §4.8), one row per
// label in the treelocations table, set by positioning a tree or by a planting record that carries an RTK
// fix, and read back as the tree's Location and in a positioner's log. The lost-label search lists the planted
// trees that have none.
package com.tallalia.rfid.stubs;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class LocationApi {

    private final Store store;

    public LocationApi(Store store) {
        this.store = store;
    }

    public void register(Routes routes) {
        routes.on("POST", "/tree/locationtreesingle", new Routes.Handler() {
            @Override
            public Reply handle(Request req) {
                JSONObject body = (JSONObject) req.json();
                String sxm = Store.text(body, "ZZBM");
                if (TreeApi.tree(store, sxm) == null) {
                    return Reply.result(0, "无此顺序码");
                }
                JSONObject row = locate(store, sxm, (JSONObject) Store.get(body, "Location"),
                        Store.text(body, "Locationer"), Store.text(body, "LocationTime"));
                row.put("WZBH", Store.text(body, "WZBH"));
                return Reply.result(1, "");
            }
        });
        routes.on("GET", "/tree/treelocations", new Routes.Handler() {
            @Override
            public Reply handle(Request req) {
                // positions are kept in WGS-84 (crs=4326)
                List<JSONObject> found = new ArrayList<JSONObject>();
                if (location(store, req.param("sxm")) != null) {
                    found.add(location(store, req.param("sxm")));
                }
                return Reply.page(found, req);
            }
        });
        routes.on("GET", "/tree/nolocationfind", new Routes.Handler() {
            @Override
            public Reply handle(Request req) {
                return notLocated(req);
            }
        });
        routes.on("GET", "/tree/locations", new Routes.Handler() {
            @Override
            public Reply handle(Request req) {
                return positioned(req);
            }
        });
    }

    /** inputer (who positioned), stime/etime on LocationTime: the labels positioned (ZZBM, LocationTime); newest first, paged. */
    private Reply positioned(Request req) {
        List<JSONObject> found = new ArrayList<JSONObject>();
        for (JSONObject row : store.table("treelocations")) {
            String time = String.valueOf(Store.text(row, "LocationTime"));
            if ((req.param("inputer") == null || req.param("inputer").equals(Store.text(row, "Locationer")))
                    && (req.param("stime") == null || time.compareTo(req.param("stime")) >= 0)
                    && (req.param("etime") == null || time.compareTo(req.param("etime")) <= 0)) {
                JSONObject located = new JSONObject();
                located.put("ZZBM", Store.text(row, "SXM"));
                located.put("LocationTime", Store.text(row, "LocationTime"));
                found.add(0, located);
            }
        }
        return Reply.page(found, req);
    }

    /**
     * section, no (thin class L-R-S-T, or its start), inputer (optional), treetype, stime/etime (days, on
     * CreateTime): the labelled trees planted there without a position.
     */
    private Reply notLocated(Request req) {
        List<JSONObject> found = new ArrayList<JSONObject>();
        for (JSONObject tree : store.where("trees", "Section", req.param("section"))) {
            String day = Store.text(tree, "CreateTime").substring(0, 10);
            if (TreeApi.no(tree).startsWith(req.param("no")) && String.valueOf(req.param("treetype")).equals(Store.text(tree, "TreeType"))
                    && (req.param("inputer") == null || req.param("inputer").equals(Store.text(tree, "Inputer")))
                    && day.compareTo(req.param("stime")) >= 0 && day.compareTo(req.param("etime")) <= 0
                    && !TreeApi.empty(Store.text(tree, "ZZBM")) && location(store, Store.text(tree, "ZZBM")) == null) {
                found.add(TreeApi.view(store, tree));
            }
        }
        return Reply.page(found, req);
    }

    /** Keeps a label's position (TreeLocation keys), replacing the one before. */
    static JSONObject locate(Store store, String sxm, JSONObject location, String locationer, String time) {
        store.table("treelocations").removeAll(store.where("treelocations", "SXM", sxm));
        JSONObject row = new JSONObject();
        for (String key : new String[]{"X", "Y", "H", "HError", "SNNo", "SNName"}) {
            row.put(key, Store.get(location, key));
        }
        row.put("SXM", sxm);
        row.put("Locationer", locationer);
        row.put("LocationTime", time);
        store.table("treelocations").add(row);
        return row;
    }

    /** A label's position as the app's TreeLocation reads it, or null. */
    static JSONObject location(Store store, String sxm) {
        JSONObject row = TreeApi.empty(sxm) ? null : store.find("treelocations", "SXM", sxm);
        if (row == null) {
            return null;
        }
        JSONObject location = new JSONObject();
        for (String key : new String[]{"SXM", "X", "Y", "H", "HError", "SNNo", "SNName"}) {
            location.put(key, Store.get(row, key));
        }
        return location;
    }
}
