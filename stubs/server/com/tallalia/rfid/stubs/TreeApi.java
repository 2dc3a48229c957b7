// Stands in for the project's backend server: trees, their planting records, checks and history
// (http.md §4.7). A planting record is kept in the trees table as the app posts it (its position goes to
// treelocations); each submission and each check appends a row to treeflows; the supervisor's seedling
// quality checks go to treequalities (listed by the section, thin class and species of their trees). Answers
// add what the app reads beside a record: its tree type, its stored position, the users of its flows. The
// tree query (信息查询) filters the stored records. A transplant makes the moved tree's record its new version
// and keeps the planting record it replaces in the row (Version), read back as the pre-transplant version. The
// survival status of a label (dead, alive, undecided) is one row of treestatusreports, replaced by each report.
package com.tallalia.rfid.stubs;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class TreeApi {

    /** Flow states (TreeFlow.Status): construction submit, supervisor fail/pass, owner pass/fail, quality fail/pass. */
    static final int SUBMIT = -1, SUPERVISOR_FAIL = 0, SUPERVISOR_PASS = 1, OWNER_PASS = 2, OWNER_FAIL = 3,
            QUALITY_FAIL = 5, QUALITY_PASS = 6;

    /** /tree/trees query parameters and the tree fields they filter (comma lists allowed). */
    private static final String[][] FILTERS = {{"input", "Inputer"}, {"inputer", "Inputer"},
            {"supervisor", "Supervisor"}, {"checker", "Checker"}, {"status", "SupervisorCheck"},
            {"samplingstatus", "SupervisorCheck"}, {"checkstatus", "CheckStatus"},
            {"istransplant", "IsTransplant"}, {"section", "Section"}, {"treetype", "TreeType"}};

    /** /tree/queryTree query parameters and the tree fields they match. */
    private static final String[][] QUERY = {{"land", "Land"}, {"region", "Region"}, {"section", "Section"},
            {"smallclass", "SmallClass"}, {"thinclass", "ThinClass"}, {"treetype", "TreeType"}, {"sxm", "ZZBM"},
            {"istransplant", "IsTransplant"}};

    private final Store store;

    public TreeApi(Store store) {
        this.store = store;
    }

    public void register(Routes routes) {
        routes.under("GET", "/tree/tree/", new Routes.Handler() {
            @Override
            public Reply handle(Request req) {
                return Reply.json(view(store, tree(store, req.path.substring("/tree/tree/".length()))));
            }
        });
        routes.on("POST", "/tree/tree", new Routes.Handler() {
            @Override
            public Reply handle(Request req) {
                save((JSONObject) req.json());
                return Reply.result(1, "");
            }
        });
        routes.on("POST", "/tree/repairtree", new Routes.Handler() {
            @Override
            public Reply handle(Request req) {
                return repair((JSONObject) req.json());
            }
        });
        routes.on("GET", "/tree/covertree", new Routes.Handler() {
            @Override
            public Reply handle(Request req) {
                return coverTree(req);
            }
        });
        routes.on("GET", "/tree/trees", new Routes.Handler() {
            @Override
            public Reply handle(Request req) {
                return trees(req);
            }
        });
        routes.on("GET", "/tree/qualitytrees", new Routes.Handler() {
            @Override
            public Reply handle(Request req) {
                List<String> labels = new ArrayList<String>();
                for (JSONObject tree : AcceptanceApi.trees(store, req.param("section"), req.param("thinclass"), req.param("treetype"))) {
                    labels.add(Store.text(tree, "ZZBM"));
                }
                List<JSONObject> found = new ArrayList<JSONObject>();
                for (JSONObject row : store.table("treequalities")) {
                    if ((req.param("status") == null || Arrays.asList(req.param("status").split(",")).contains(Store.text(row, "Status")))
                            && AcceptanceApi.is(req.param("supervisor"), row, "Supervisor") && labels.contains(Store.text(row, "SXM"))) {
                        JSONObject view = new JSONObject();
                        view.putAll(row);
                        view.put("TreeTypeObj", store.find("treetypes", "ID", Store.text(row, "TreeType")));
                        found.add(view);
                    }
                }
                return Reply.page(found, req);
            }
        });
        routes.on("GET", "/tree/queryTree", new Routes.Handler() {
            @Override
            public Reply handle(Request req) {
                return query(req);
            }
        });
        routes.on("GET", "/tree/treeflows", new Routes.Handler() {
            @Override
            public Reply handle(Request req) {
                List<JSONObject> flows = new ArrayList<JSONObject>();
                for (JSONObject flow : store.where("treeflows", "SXM", req.param("sxm"))) {
                    JSONObject view = new JSONObject();
                    view.putAll(flow);
                    view.put("FromUserObj", PackApi.user(store, Store.text(flow, "FromUser")));
                    flows.add(view);
                }
                return Reply.page(flows, req);
            }
        });
        routes.on("POST", "/tree/supervisortree", new Routes.Handler() {
            @Override
            public Reply handle(Request req) {
                return check((JSONArray) req.json(), "Supervisor", "SupervisorCheck", "SupervisorInfo", "SupervisorTime",
                        SUPERVISOR_PASS, SUPERVISOR_FAIL);
            }
        });
        routes.on("GET", "/tree/treeback", new Routes.Handler() {
            @Override
            public Reply handle(Request req) {
                // 强制退回: the supervisor returns a label; stored as a failed supervisor check of its record, with its flow
                JSONObject tree = tree(store, req.param("sxm"));
                if (tree == null) {
                    return Reply.result(0, "无此顺序码");
                }
                JSONObject verdict = new JSONObject();
                verdict.put("ID", tree.get("ID"));
                verdict.put("Supervisor", req.param("supervisor"));
                verdict.put("SupervisorCheck", SUPERVISOR_FAIL);
                verdict.put("SupervisorInfo", "强制退回");
                verdict.put("SupervisorTime", Store.now());
                return check(new JSONArray(Collections.<Object>singletonList(verdict)), "Supervisor", "SupervisorCheck",
                        "SupervisorInfo", "SupervisorTime", SUPERVISOR_PASS, SUPERVISOR_FAIL);
            }
        });
        routes.on("POST", "/tree/checktree", new Routes.Handler() {
            @Override
            public Reply handle(Request req) {
                return check((JSONArray) req.json(), "Checker", "CheckStatus", "CheckerInfo", "CheckTime",
                        OWNER_PASS, OWNER_FAIL);
            }
        });
        routes.on("POST", "/tree/treetransplant", new Routes.Handler() {
            @Override
            public Reply handle(Request req) {
                JSONObject body = (JSONObject) req.json();
                JSONObject planted = tree(store, Store.text(body, "ZZBM"));
                if (planted != null && Store.get(planted, "Version") == null) {
                    JSONObject version = new JSONObject();
                    version.putAll(planted);
                    version.put("Location", LocationApi.location(store, Store.text(planted, "ZZBM")));
                    planted.put("Version", version);
                }
                save(body);
                return Reply.result(1, "");
            }
        });
        routes.under("GET", "/tree/treetransplant/", new Routes.Handler() {
            @Override
            public Reply handle(Request req) {
                JSONObject tree = tree(store, req.path.substring("/tree/treetransplant/".length()));
                JSONObject version = tree == null ? null : (JSONObject) Store.get(tree, "Version");
                JSONObject view = view(store, version);
                if (view != null) {
                    view.put("Location", version.get("Location"));
                }
                return Reply.json(view);
            }
        });
        routes.on("POST", "/tree/treestatus", new Routes.Handler() {
            @Override
            public Reply handle(Request req) {
                return status((JSONObject) req.json());
            }
        });
        routes.on("GET", "/tree/treestatuss", new Routes.Handler() {
            @Override
            public Reply handle(Request req) {
                return statuses(req);
            }
        });
        routes.on("POST", "/tree/supervisornursery", new Routes.Handler() {
            @Override
            public Reply handle(Request req) {
                return quality((JSONArray) req.json());
            }
        });
    }

    /** A construction submission: a new record, or the record of the same label (or ID) changed. */
    private JSONObject save(JSONObject body) {
        body.remove("TreeTypeObj");
        Object location = body.remove("Location");
        JSONObject tree = Store.text(body, "ID") != null ? store.find("trees", "ID", Store.text(body, "ID")) : null;
        if (tree == null && !empty(Store.text(body, "ZZBM"))) {
            tree = tree(store, Store.text(body, "ZZBM"));
        } else if (tree == null) {
            // ground cover has no label: its entry goes on in the inputer's unchecked record of the thin class
            tree = cover(Store.text(body, "Section"), Store.text(body, "Land"), Store.text(body, "Region"),
                    Store.text(body, "SmallClass"), Store.text(body, "ThinClass"), Store.text(body, "Inputer"), "-1");
        }
        if (tree == null) {
            tree = store.insert("trees", new JSONObject());
            tree.put("CreateTime", Store.now());
        }
        body.remove("ID");
        body.remove("CreateTime");
        tree.putAll(body);
        // a submission waits for the supervisor's and the owner's check
        tree.put("SupervisorCheck", -1);
        tree.put("CheckStatus", -1);
        if ("0".equals(Store.text(tree, "Supervisor"))) {
            // none chosen (a labelled tree): its packet's supervisor, else the section's, as a packet gets its people
            JSONObject record = store.find("nurseryrecords", "ZZBM", Store.text(tree, "ZZBM"));
            JSONObject packet = record == null ? null : store.find("carpackets", "ID", Store.text(record, "PackID"));
            Object supervisor = packet == null ? null : packet.get("Supervisor");
            tree.put("Supervisor", supervisor != null && !"0".equals(String.valueOf(supervisor)) ? supervisor
                    : PackApi.firstUser(store, 2, Store.text(tree, "Section")));
        }
        if (location instanceof JSONObject) {
            LocationApi.locate(store, Store.text(tree, "ZZBM"), (JSONObject) location,
                    Store.text(tree, "Inputer"), Store.text(tree, "LocationTime"));
        }
        flow(store, Store.text(tree, "ZZBM"), SUBMIT, Store.text(tree, "Inputer"), Store.text(tree, "Remark"));
        return tree;
    }

    /** A replant: the new label's record keeps the dead tree's label (OldSXM); its quality failure is mended. */
    private Reply repair(JSONObject body) {
        JSONObject tree = save(body);
        for (JSONObject quality : store.where("treequalities", "SXM", Store.text(tree, "OldSXM"))) {
            if ("0".equals(Store.text(quality, "Status"))) {
                quality.put("Status", 2);
                quality.put("NSXM", Store.text(tree, "ZZBM"));
                quality.put("NTreeType", tree.get("TreeType"));
                quality.put("RectificationTime", Store.now());
            }
        }
        return Reply.result(1, "");
    }

    /** The ground-cover record (no label) of a thin class that this inputer keeps, with the given check state. */
    private Reply coverTree(Request req) {
        return Reply.json(view(store, cover(req.param("section"), req.param("land"), req.param("region"),
                req.param("smallclass"), req.param("thinclass"), req.param("inputer"), req.param("status"))));
    }

    /** The latest record without label matching the given fields (null: any). */
    private JSONObject cover(String section, String land, String region, String smallClass, String thinClass,
                             String inputer, String check) {
        String[] keys = {"Section", "Land", "Region", "SmallClass", "ThinClass", "Inputer", "SupervisorCheck"};
        String[] values = {section, land, region, smallClass, thinClass, inputer, check};
        JSONObject found = null;
        for (JSONObject tree : store.table("trees")) {
            boolean match = empty(Store.text(tree, "ZZBM"));
            for (int i = 0; i < keys.length; i++) {
                match &= values[i] == null || values[i].equals(Store.text(tree, keys[i]));
            }
            found = match ? tree : found;
        }
        return found;
    }

    /** Trees by the FILTERS, the thin class (no, L-R-S-T) and the creation time (stime, etime); newest first. */
    private Reply trees(Request req) {
        List<JSONObject> found = new ArrayList<JSONObject>();
        for (JSONObject tree : store.table("trees")) {
            boolean match = req.param("no") == null || no(tree).startsWith(req.param("no"));
            for (String[] filter : FILTERS) {
                match &= req.param(filter[0]) == null
                        || Arrays.asList(req.param(filter[0]).split(",")).contains(Store.text(tree, filter[1]));
            }
            String time = String.valueOf(Store.text(tree, "CreateTime"));
            match &= req.param("stime") == null || time.compareTo(req.param("stime")) >= 0;
            match &= req.param("etime") == null || time.compareTo(req.param("etime")) <= 0;
            if (match) {
                found.add(view(store, tree));
            }
        }
        Collections.reverse(found);
        return Reply.page(found, req);
    }

    /** Trees matching every QUERY parameter given, created in stime … etime; one page, newest first. */
    private Reply query(Request req) {
        List<JSONObject> found = new ArrayList<JSONObject>();
        for (JSONObject tree : store.table("trees")) {
            boolean match = true;
            for (String[] filter : QUERY) {
                match &= req.param(filter[0]) == null || req.param(filter[0]).equals(Store.text(tree, filter[1]));
            }
            String time = String.valueOf(Store.text(tree, "CreateTime"));
            match &= req.param("stime") == null || time.compareTo(req.param("stime")) >= 0;
            match &= req.param("etime") == null || time.compareTo(req.param("etime")) <= 0;
            if (match) {
                found.add(0, tree);
            }
        }
        return Reply.page(found, req);
    }

    /** A supervisor's or owner's verdict on records by ID: who, pass (1) or fail (0), why, when. */
    private Reply check(JSONArray verdicts, String who, String state, String info, String time, int pass, int fail) {
        for (int i = 0; i < verdicts.size(); i++) {
            JSONObject verdict = verdicts.getJSONObject(i);
            JSONObject tree = store.find("trees", "ID", Store.text(verdict, "ID"));
            if (tree == null) {
                return Reply.result(0, "无此记录");
            }
            for (String key : new String[]{who, state, info, time}) {
                tree.put(key, Store.get(verdict, key));
            }
            flow(store, Store.text(tree, "ZZBM"), "1".equals(Store.text(verdict, state)) ? pass : fail,
                    Store.text(verdict, who), Store.text(verdict, info));
        }
        return Reply.result(1, "");
    }

    /** The supervisor's seedling quality check of labels: pass (1) or fail (0, to be replanted). */
    private Reply quality(JSONArray checks) {
        for (int i = 0; i < checks.size(); i++) {
            JSONObject check = checks.getJSONObject(i);
            JSONObject tree = tree(store, Store.text(check, "SXM"));
            if (tree == null) {
                return Reply.result(0, "无此顺序码");
            }
            JSONObject quality = new JSONObject();
            quality.put("SXM", Store.text(check, "SXM"));
            quality.put("Section", Store.text(tree, "Section"));
            quality.put("ThinClass", no(tree));
            quality.put("TreeType", tree.get("TreeType"));
            quality.put("Supervisor", Store.get(check, "Supervisor"));
            quality.put("SupervisorInfo", Store.text(check, "SupervisorInfo"));
            quality.put("Status", Store.get(check, "SupervisorCheck"));
            quality.put("CreateTime", Store.now());
            store.insert("treequalities", quality);
            flow(store, Store.text(check, "SXM"), "1".equals(Store.text(check, "SupervisorCheck")) ? QUALITY_PASS
                    : QUALITY_FAIL, Store.text(check, "Supervisor"), Store.text(check, "SupervisorInfo"));
        }
        return Reply.result(1, "");
    }

    /** A survival report of a planted label (Status 0 dead with its causes in Season, 2 alive, 3 undecided). */
    private Reply status(JSONObject body) {
        JSONObject tree = tree(store, Store.text(body, "SXM"));
        if (tree == null) {
            return Reply.result(0, "无此顺序码");
        }
        store.table("treestatusreports").removeAll(store.where("treestatusreports", "SXM", Store.text(body, "SXM")));
        JSONObject report = new JSONObject();
        for (String key : new String[]{"SXM", "Status", "InputType", "Inputer", "Season"}) {
            report.put(key, Store.get(body, key));
        }
        report.put("InputTime", Store.now());
        report.put("Section", tree.get("Section"));
        report.put("ThinClass", no(tree));
        report.put("TreeType", tree.get("TreeType"));
        store.insert("treestatusreports", report);
        return Reply.result(1, "");
    }

    /**
     * status, treetype, section, thinclass (its No, L-R-S-T), sxm, stime/etime on InputTime; inputtype 1: the
     * caller's own reports (0: all of the section); newest first, paged.
     */
    private Reply statuses(Request req) {
        List<JSONObject> found = new ArrayList<JSONObject>();
        for (JSONObject report : store.table("treestatusreports")) {
            String time = Store.text(report, "InputTime");
            if (same(req, "status", report, "Status") && same(req, "treetype", report, "TreeType")
                    && same(req, "section", report, "Section") && same(req, "thinclass", report, "ThinClass")
                    && same(req, "sxm", report, "SXM") && time.compareTo(req.param("stime")) >= 0
                    && time.compareTo(req.param("etime")) <= 0
                    && (!"1".equals(req.param("inputtype")) || req.header("USERID").equals(Store.text(report, "Inputer")))) {
                JSONObject view = new JSONObject();
                view.putAll(report);
                view.put("InputerObj", PackApi.user(store, Store.text(report, "Inputer")));
                found.add(0, view);
            }
        }
        return Reply.page(found, req);
    }

    /** Appends a step to a label's history. */
    static void flow(Store store, String sxm, int status, String fromUser, String info) {
        JSONObject flow = new JSONObject();
        flow.put("SXM", sxm);
        flow.put("Status", status);
        flow.put("FromUser", fromUser);
        flow.put("Info", info == null ? "" : info);
        flow.put("CreateTime", Store.now());
        store.insert("treeflows", flow);
    }

    /** The current record of a label, or null. */
    static JSONObject tree(Store store, String sxm) {
        return empty(sxm) ? null : store.find("trees", "ZZBM", sxm);
    }

    /** A record as the app's TreeRequest reads it: with TreeTypeObj, Location (or null) and TreeCovers. */
    static JSONObject view(Store store, JSONObject tree) {
        if (tree == null) {
            return null;
        }
        JSONObject view = new JSONObject();
        view.putAll(tree);
        view.put("TreeTypeObj", store.find("treetypes", "ID", Store.text(tree, "TreeType")));
        view.put("Location", LocationApi.location(store, Store.text(tree, "ZZBM")));
        if (Store.get(tree, "TreeCovers") == null) {
            view.put("TreeCovers", new JSONArray());
        }
        return view;
    }

    /** The thin class of a record, L-R-S-T. */
    static String no(JSONObject tree) {
        return Store.text(tree, "Land") + "-" + Store.text(tree, "Region") + "-" + Store.text(tree, "SmallClass")
                + "-" + Store.text(tree, "ThinClass");
    }

    /** The parameter is absent or equals the row's value. */
    private static boolean same(Request req, String param, JSONObject row, String key) {
        return req.param(param) == null || req.param(param).equals(Store.text(row, key));
    }

    static boolean empty(String s) {
        return s == null || s.length() == 0;
    }
}
