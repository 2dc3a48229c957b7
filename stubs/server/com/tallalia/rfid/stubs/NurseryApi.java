// Stands in for the project's backend server: nursery records (出圃登记), the nursery location check and data
// deletion, label handling (http.md §4.5). Records are kept in the nurseryrecords table as the app posts them,
// plus ID, CreateTime and PackID (set when they are packed into a truck packet, see PackApi). A deletion removes
// what it names and logs a row in clearlogs, listed as the deletion log. A replaced label hands everything kept
// under it to the new label; the lost-label search lists the records of a nursery and truck never planted.
package com.tallalia.rfid.stubs;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class NurseryApi {

    private final Store store;

    public NurseryApi(Store store) {
        this.store = store;
    }

    public void register(Routes routes) {
        routes.on("POST", "/tree/nursery", new Routes.Handler() {
            @Override
            public Reply handle(Request req) {
                return save((JSONObject) req.json());
            }
        });
        routes.on("GET", "/tree/nurserys", new Routes.Handler() {
            @Override
            public Reply handle(Request req) {
                return records(req);
            }
        });
        routes.on("GET", "/tree/nurserycheck", new Routes.Handler() {
            @Override
            public Reply handle(Request req) {
                return check(req);
            }
        });
        routes.on("GET", "/tree/cleartreedata", new Routes.Handler() {
            @Override
            public Reply handle(Request req) {
                return clear(req.param("sxm"), req.intParam("cleartype", -1), req.param("inputer"));
            }
        });
        routes.on("GET", "/tree/scanreplace", new Routes.Handler() {
            @Override
            public Reply handle(Request req) {
                return replace(req.param("oldsxm"), req.param("newsxm"));
            }
        });
        routes.on("GET", "/tree/noplantfind", new Routes.Handler() {
            @Override
            public Reply handle(Request req) {
                return notPlanted(req);
            }
        });
        routes.on("GET", "/route/isinnurserybase", new Routes.Handler() {
            @Override
            public Reply handle(Request req) {
                return nurseryAt(req);
            }
        });
        routes.on("GET", "/tree/cleartreedatas", new Routes.Handler() {
            @Override
            public Reply handle(Request req) {
                return clearLog(req);
            }
        });
    }

    /** A label's record is updated (it keeps its ID, pack and creation time); a record without label is new. */
    private Reply save(JSONObject body) {
        body.remove("TreeTypeObj");
        body.remove("InputerObj");
        body.remove("select");
        String zzbm = Store.text(body, "ZZBM");
        JSONObject row = zzbm == null || zzbm.length() == 0 ? null : store.find("nurseryrecords", "ZZBM", zzbm);
        if (row == null) {
            body.remove("ID");
            body.put("CreateTime", Store.now());
            body.put("PackID", "");
            store.insert("nurseryrecords", body);
        } else {
            for (String key : body.keySet()) {
                if (!key.equals("ID") && !key.equals("CreateTime") && !key.equals("PackID")) {
                    row.put(key, body.get(key));
                }
            }
        }
        int noPack = 0;
        for (JSONObject record : store.where("nurseryrecords", "Inputer", Store.text(body, "Inputer"))) {
            noPack += packed(record) ? 0 : 1;
        }
        return tree(1, "", noPack);
    }

    /** sxm (the label), or inputer, ispack (0 unpacked, 1 packed), stime/etime on CreateTime; paged. */
    private Reply records(Request req) {
        List<JSONObject> found = new ArrayList<JSONObject>();
        for (JSONObject row : store.table("nurseryrecords")) {
            String time = Store.text(row, "CreateTime");
            if (req.param("sxm") != null && !req.param("sxm").equals(Store.text(row, "ZZBM"))
                    || req.param("inputer") != null && !req.param("inputer").equals(Store.text(row, "Inputer"))
                    || req.param("ispack") != null && packed(row) != "1".equals(req.param("ispack"))
                    || req.param("stime") != null && time.compareTo(req.param("stime")) < 0
                    || req.param("etime") != null && time.compareTo(req.param("etime")) > 0) {
                continue;
            }
            found.add(view(row));
        }
        return Reply.page(found, req);
    }

    /** The deletions by constructor (whose tree it was) or inputer (who deleted), stime/etime on CreateTime; newest first, paged. */
    private Reply clearLog(Request req) {
        List<JSONObject> found = new ArrayList<JSONObject>();
        for (JSONObject row : store.table("clearlogs")) {
            String time = Store.text(row, "CreateTime");
            if (req.param("constructor") != null && !req.param("constructor").equals(Store.text(row, "Constructor"))
                    || req.param("inputer") != null && !req.param("inputer").equals(Store.text(row, "Inputer"))
                    || req.param("stime") != null && time.compareTo(req.param("stime")) < 0
                    || req.param("etime") != null && time.compareTo(req.param("etime")) > 0) {
                continue;
            }
            JSONObject view = new JSONObject();
            view.putAll(row);
            view.put("TreeTypeObj", store.find("treetypes", "ID", Store.text(row, "TreeType")));
            view.put("InputerObj", PackApi.user(store, Store.text(row, "Inputer")));
            view.put("ConstructorObj", PackApi.user(store, Store.text(row, "Constructor")));
            found.add(0, view);
        }
        return Reply.page(found, req);
    }

    /** A label may be measured unless it is planted already or another inputer's nursery record holds it. */
    private Reply check(Request req) {
        String sxm = req.param("sxm");
        if (store.find("trees", "ZZBM", sxm) != null) {
            return Reply.result(0, "该标牌已栽植");
        }
        JSONObject record = store.find("nurseryrecords", "ZZBM", sxm);
        if (record != null && !Store.text(record, "Inputer").equals(req.header("USERID"))) {
            return Reply.result(0, "该标牌已被其他苗圃使用");
        }
        return Reply.result(1, "");
    }

    /** x (lon), y (lat), ncid (the user's organisation): that organisation's nursery base containing the point, or null. */
    private Reply nurseryAt(Request req) {
        double x = Double.parseDouble(req.param("x"));
        double y = Double.parseDouble(req.param("y"));
        for (JSONObject base : store.where("nurserybases", "OrgPK", req.param("ncid"))) {
            if (inside(Store.text(base, "WKT"), x, y)) {
                JSONObject config = new JSONObject();
                config.put("ID", base.get("ID"));
                config.put("NurseryName", base.get("NurseryName"));
                config.put("TreePlace", base.get("TreePlace"));
                config.put("Factory", base.get("Factory"));
                config.put("User_ID", req.header("USERID"));
                return Reply.json(config);
            }
        }
        return Reply.json(null);
    }

    /** cleartype 0: the nursery record, 2 or 3: the tree record with its history and position, 4: its position. */
    private Reply clear(String sxm, int type, String inputer) {
        JSONObject tree = TreeApi.tree(store, sxm);
        List<JSONObject> gone = new ArrayList<JSONObject>();
        if (type == 0) {
            gone.addAll(store.where("nurseryrecords", "ZZBM", sxm));
            store.table("nurseryrecords").removeAll(gone);
        } else if (type == 2 || type == 3) {
            if (tree != null) {
                gone.add(tree);
                store.table("trees").remove(tree);
                store.table("treeflows").removeAll(store.where("treeflows", "SXM", sxm));
                store.table("treelocations").removeAll(store.where("treelocations", "SXM", sxm));
            }
        } else if (type == 4) {
            gone.addAll(store.where("treelocations", "SXM", sxm));
            store.table("treelocations").removeAll(gone);
        }
        if (gone.isEmpty()) {
            return Reply.result(0, "无此数据");
        }
        JSONObject log = new JSONObject();
        log.put("SXM", sxm);
        log.put("ClearType", type);
        log.put("Inputer", inputer);
        log.put("CreateTime", Store.now());
        if (tree != null) {
            log.put("No", TreeApi.no(tree));
            log.put("TreeType", tree.get("TreeType"));
            log.put("Constructor", tree.get("Inputer"));
        }
        store.insert("clearlogs", log);
        return Reply.result(1, "");
    }

    /** Every row kept under the old label (its nursery record, tree record, history, position, checks) moves to the new one. */
    private Reply replace(String oldSxm, String newSxm) {
        if (store.find("nurseryrecords", "ZZBM", oldSxm) == null && TreeApi.tree(store, oldSxm) == null) {
            return Reply.result(0, "无此顺序码");
        }
        if (store.find("nurseryrecords", "ZZBM", newSxm) != null || TreeApi.tree(store, newSxm) != null) {
            return Reply.result(0, "新标牌已使用");
        }
        String[][] labels = {{"nurseryrecords", "ZZBM"}, {"trees", "ZZBM"}, {"treeflows", "SXM"}, {"treelocations", "SXM"},
                {"constructsamplings", "SXM"}, {"treequalities", "SXM"}, {"treestatusreports", "SXM"}};
        for (String[] label : labels) {
            for (JSONObject row : store.where(label[0], label[1], oldSxm)) {
                row.put(label[1], newSxm);
            }
        }
        return Reply.result(1, "");
    }

    /**
     * nbid (nursery base), licensePlate, section (of the truck packet), treetype, stime/etime (days, on
     * CreateTime): the records that no tree was planted from.
     */
    private Reply notPlanted(Request req) {
        List<JSONObject> found = new ArrayList<JSONObject>();
        for (JSONObject row : store.where("nurseryrecords", "NurseryID", req.param("nbid"))) {
            JSONObject packet = store.find("carpackets", "ID", Store.text(row, "PackID"));
            String day = Store.text(row, "CreateTime").substring(0, 10);
            if (packet != null && String.valueOf(req.param("licensePlate")).equals(Store.text(packet, "LicensePlate"))
                    && String.valueOf(req.param("section")).equals(Store.text(packet, "Section"))
                    && String.valueOf(req.param("treetype")).equals(Store.text(row, "TreeType"))
                    && day.compareTo(req.param("stime")) >= 0 && day.compareTo(req.param("etime")) <= 0
                    && TreeApi.tree(store, Store.text(row, "ZZBM")) == null) {
                found.add(view(row));
            }
        }
        return Reply.page(found, req);
    }

    /** A record as the app's NurseryRequest reads it: with its tree type and inputer. */
    JSONObject view(JSONObject row) {
        JSONObject view = new JSONObject();
        view.putAll(row);
        view.put("TreeTypeObj", store.find("treetypes", "ID", Store.text(row, "TreeType")));
        view.put("InputerObj", PackApi.user(store, Store.text(row, "Inputer")));
        return view;
    }

    static boolean packed(JSONObject record) {
        String pack = Store.text(record, "PackID");
        return pack != null && pack.length() > 0;
    }

    /** TreeResponse: code, msg and the inputer's count of records not packed yet. */
    static Reply tree(int code, String msg, int noPackNurseryNum) {
        JSONObject tr = new JSONObject();
        tr.put("code", code);
        tr.put("msg", msg);
        tr.put("codes", null);
        tr.put("noPackNurseryNum", noPackNurseryNum);
        return Reply.json(tr);
    }

    /** Point in polygon (ray casting) for a WKT POLYGON((x y, x y, …)); its outer ring only. */
    static boolean inside(String wkt, double x, double y) {
        if (wkt == null || wkt.indexOf("((") < 0) {
            return false;
        }
        String[] points = wkt.substring(wkt.indexOf("((") + 2).split("\\)")[0].split(",");
        boolean in = false;
        for (int i = 0, j = points.length - 1; i < points.length; j = i++) {
            String[] a = points[i].trim().split("\\s+");
            String[] b = points[j].trim().split("\\s+");
            double xi = Double.parseDouble(a[0]), yi = Double.parseDouble(a[1]);
            double xj = Double.parseDouble(b[0]), yj = Double.parseDouble(b[1]);
            if ((yi > y) != (yj > y) && x < (xj - xi) * (y - yi) / (yj - yi) + xi) {
                in = !in;
            }
        }
        return in;
    }
}
