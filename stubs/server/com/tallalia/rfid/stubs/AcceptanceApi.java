// Stands in for the project's backend server: acceptance (验收, http.md §4.10). Acceptance tasks per thin
// class and check type (acceptances, seeded: no app call creates them), their applications and results
// (acceptancedetails), the area of a thin class, and the statistics the acceptance tabs show, computed from
// the stored trees, tree locations, quality checks, samplings and patrol events.
package com.tallalia.rfid.stubs;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AcceptanceApi {

    private final Store store;

    public AcceptanceApi(Store store) {
        this.store = store;
    }

    public void register(Routes routes) {
        routes.on("GET", "/tree/acceptances", new Routes.Handler() {
            @Override
            public Reply handle(Request req) {
                return acceptances(req);
            }
        });
        routes.on("PUT", "/tree/acceptance", new Routes.Handler() {
            @Override
            public Reply handle(Request req) {
                return apply((JSONObject) req.json());
            }
        });
        routes.on("GET", "/tree/acceptancedetails", new Routes.Handler() {
            @Override
            public Reply handle(Request req) {
                return details(req);
            }
        });
        routes.on("POST", "/tree/acceptancedetail", new Routes.Handler() {
            @Override
            public Reply handle(Request req) {
                return saveDetail((JSONObject) req.json());
            }
        });
        routes.on("POST", "/tree/acceptancedetail4area", new Routes.Handler() {
            @Override
            public Reply handle(Request req) {
                return areaVerdict((JSONObject) req.json());
            }
        });
        routes.on("GET", "/route/acceptancethinclasses", new Routes.Handler() {
            @Override
            public Reply handle(Request req) {
                return thinClassArea(req);
            }
        });
        routes.on("GET", "/tree/acceptancebasicstat", new Routes.Handler() {
            @Override
            public Reply handle(Request req) {
                return basicStat(req);
            }
        });
        routes.on("GET", "/tree/acceptancequalitystat", new Routes.Handler() {
            @Override
            public Reply handle(Request req) {
                return qualityStat(req);
            }
        });
        routes.on("GET", "/tree/acceptancecheckinstat", new Routes.Handler() {
            @Override
            public Reply handle(Request req) {
                return checkinStat(req);
            }
        });
        routes.on("GET", "/tree/acceptanceeventstat", new Routes.Handler() {
            @Override
            public Reply handle(Request req) {
                return eventStat(req);
            }
        });
        routes.on("GET", "/tree/samplingnurserys", new Routes.Handler() {
            @Override
            public Reply handle(Request req) {
                return Reply.page(samplings(req, req.param("status"), req.param("checkinfo")), req);
            }
        });
    }

    /**
     * Filters supervisor, status, section, thinclass, checktype; each task with its people. supervisor is the
     * user on either side (the supervisor or the applier: 我的记录 sends the contractor's own id), status 0 any
     * status (a task with a supervisor is never 0; 我的记录 lists all of the user's records).
     */
    private Reply acceptances(Request req) {
        List<JSONObject> found = new ArrayList<JSONObject>();
        for (JSONObject row : store.table("acceptances")) {
            if (!is(req.param("supervisor"), row, "Supervisor") && !is(req.param("supervisor"), row, "Applier")
                    || !"0".equals(req.param("status")) && !is(req.param("status"), row, "Status")
                    || !is(req.param("section"), row, "Section") || !is(req.param("thinclass"), row, "ThinClass")
                    || !is(req.param("checktype"), row, "CheckType")) {
                continue;
            }
            JSONObject view = new JSONObject();
            view.putAll(row);
            for (String key : new String[]{"Applier", "Supervisor", "Constructer", "Surveyor", "Leader"}) {
                view.put(key + "Obj", person(Store.text(row, key)));
            }
            found.add(view);
        }
        return Reply.page(found, req);
    }

    /** {ID, ThinClass, Applier, Supervisor}: the contractor applies (or re-applies) to a supervisor. */
    private Reply apply(JSONObject body) {
        JSONObject row = store.find("acceptances", "ID", body.getString("ID"));
        if (row == null) {
            return Reply.result(0, "验收不存在");
        }
        row.put("Applier", body.getIntValue("Applier"));
        row.put("Supervisor", body.getIntValue("Supervisor"));
        row.put("ApplyTime", Store.now());
        row.put("Status", 1);
        return Reply.result(1, "");
    }

    /** acceptanceid [+ treetype], or section + thinclass + treetype: the results, newest first. */
    private Reply details(Request req) {
        List<JSONObject> found = new ArrayList<JSONObject>();
        for (JSONObject row : store.table("acceptancedetails")) {
            if (is(req.param("acceptanceid"), row, "AcceptanceID") && is(req.param("treetype"), row, "TreeType")
                    && is(req.param("section"), row, "Section") && is(req.param("thinclass"), row, "ThinClass")) {
                JSONObject view = new JSONObject();
                view.putAll(row);
                view.put("TreeTypeObj", store.find("treetypes", "ID", Store.text(row, "TreeType")));
                found.add(0, view);
            }
        }
        return Reply.json(found);
    }

    /**
     * AcceptancePostBean: ID "" adds a result, else updates that one (a draft). Status 2 pass, 3 returned,
     * 4 draft; the task takes the result's status (per species: returned if one is, passed when every
     * planned species passed, else in progress) and its constructor and surveyor.
     */
    private Reply saveDetail(JSONObject body) {
        JSONObject task = store.find("acceptances", "ID", body.getString("AcceptanceID"));
        if (task == null) {
            return Reply.result(0, "验收不存在");
        }
        JSONObject row = "".equals(body.getString("ID")) ? null : store.find("acceptancedetails", "ID", body.getString("ID"));
        body.remove("ID");
        body.put("CreateTime", Store.now());
        if (row == null) {
            store.insert("acceptancedetails", body);
        } else {
            row.putAll(body);
        }
        int status = body.getIntValue("Status");
        if (body.getIntValue("TreeType") > 0) {
            status = speciesStatus(task);
        }
        setVerdict(task, status, body);
        return Reply.json(JSONObject.parseObject("{\"code\":1,\"msg\":\"\",\"codes\":null,\"noPackNurseryNum\":0}"));
    }

    private int speciesStatus(JSONObject task) {
        boolean all = true;
        for (JSONObject plan : store.where("thinclassplans", "ThinClass", Store.text(task, "ThinClass"))) {
            Integer status = null;
            for (JSONObject detail : store.where("acceptancedetails", "AcceptanceID", Store.text(task, "ID"))) {
                if (Store.text(plan, "TreeType").equals(Store.text(detail, "TreeType"))) {
                    status = ((Number) Store.get(detail, "Status")).intValue();
                }
            }
            if (status != null && status == 3) {
                return 3;
            }
            all &= status != null && status == 2;
        }
        return all ? 2 : 4;
    }

    /** {ID (the task), Status 2|3|4 (pass, return, save), Constructer, Surveyor}: the afforestation-area verdict. */
    private Reply areaVerdict(JSONObject body) {
        JSONObject task = store.find("acceptances", "ID", body.getString("ID"));
        if (task == null) {
            return Reply.result(0, "验收不存在");
        }
        setVerdict(task, body.getIntValue("Status"), body);
        return Reply.result(1, "");
    }

    private static void setVerdict(JSONObject task, int status, JSONObject body) {
        task.put("Status", status);
        task.put("CheckTime", Store.now());
        for (String key : new String[]{"Constructer", "Surveyor"}) {
            if (body.getIntValue(key) > 0) {
                task.put(key, body.getIntValue(key));
            }
        }
    }

    /** A thin class's design area (its plans), and the area and track its passed land preparation measured. */
    private Reply thinClassArea(Request req) {
        List<JSONObject> found = new ArrayList<JSONObject>();
        List<JSONObject> plans = plans(store, req.param("section"), req.param("thinclass"), null);
        if (!plans.isEmpty()) {
            JSONObject area = new JSONObject();
            double design = 0;
            for (JSONObject plan : plans) {
                design += plan.getDoubleValue("Area");
            }
            area.put("ID", req.param("thinclass"));
            area.put("DesignArea", design);
            area.put("ActualArea", 0);
            area.put("Coords", "");
            for (JSONObject task : store.where("acceptances", "ThinClass", req.param("thinclass"))) {
                for (JSONObject detail : store.where("acceptancedetails", "AcceptanceID", Store.text(task, "ID"))) {
                    if (task.getIntValue("CheckType") == 1 && detail.getIntValue("Status") == 2) {
                        area.put("ActualArea", detail.getDoubleValue("ActualArea"));
                        area.put("Coords", detail.getString("Geom"));
                    }
                }
            }
            found.add(area);
        }
        return Reply.page(found, req);
    }

    /** Trees of the thin class × species: planted, located, checked by the supervisor, failed. */
    private Reply basicStat(Request req) {
        List<JSONObject> trees = trees(store, req.param("section"), req.param("thinclass"), req.param("treetype"));
        int located = 0, checked = 0, failed = 0;
        for (JSONObject tree : trees) {
            located += store.find("treelocations", "SXM", Store.text(tree, "ZZBM")) == null ? 0 : 1;
            checked += checked(tree) ? 1 : 0;
            failed += "0".equals(Store.text(tree, "SupervisorCheck")) ? 1 : 0;
        }
        return stat(trees.size(), checked, failed, located);
    }

    /** Quality checks (treequalities) of the thin class's trees; status 0 or 2 = failed. */
    private Reply qualityStat(Request req) {
        Set<String> labels = labels(req);
        int checked = 0, failed = 0;
        for (JSONObject row : store.table("treequalities")) {
            if (labels.contains(Store.text(row, "SXM"))) {
                checked++;
                failed += Arrays.asList("0", "2").contains(Store.text(row, "Status")) ? 1 : 0;
            }
        }
        return stat(labels.size(), checked, failed, 0);
    }

    /** Checked samplings (status 1 or 0) of the thin class's trees and the failed ones whose reason names checkinfo. */
    private Reply checkinStat(Request req) {
        return stat(trees(store, req.param("section"), req.param("thinclass"), req.param("treetype")).size(),
                samplings(req, "0,1", null).size(), samplings(req, "0", req.param("checkinfo")).size(), 0);
    }

    /** Supervisor-checked trees of the thin class against the trees that patrol events of the problem list name. */
    private Reply eventStat(Request req) {
        List<JSONObject> trees = trees(store, req.param("section"), req.param("thinclass"), req.param("treetype"));
        int checked = 0;
        for (JSONObject tree : trees) {
            checked += checked(tree) ? 1 : 0;
        }
        Set<String> failed = new HashSet<String>();
        for (JSONObject event : events(store, req, req.param("thinclass"))) {
            failed.add(Store.text(event, "SXM"));
        }
        return stat(trees.size(), checked, failed.size(), 0);
    }

    /** Patrol events of the thin class, event type, problem types (comma list) and statuses (comma list). */
    static List<JSONObject> events(Store store, Request req, String thinclass) {
        List<JSONObject> found = new ArrayList<JSONObject>();
        for (JSONObject row : store.table("patrolevents")) {
            if (is(req.param("section"), row, "Section") && in(thinNo(row), thinclass)
                    && is(req.param("eventtype"), row, "EventType") && is(req.param("treetype"), row, "TreeType")
                    && among(req.param("problemtype"), Store.text(row, "ProblemType"))
                    && among(req.param("status"), Store.text(row, "Status"))) {
                found.add(row);
            }
        }
        return found;
    }

    /** Samplings (constructsamplings) of the thin class's trees with the given statuses and the reason naming the text. */
    private List<JSONObject> samplings(Request req, String status, String reason) {
        Set<String> labels = labels(req);
        List<JSONObject> found = new ArrayList<JSONObject>();
        for (JSONObject row : store.table("constructsamplings")) {
            if (labels.contains(Store.text(row, "SXM")) && among(status, Store.text(row, "Status"))
                    && (reason == null || String.valueOf(Store.text(row, "SupervisorInfo")).contains(reason))) {
                found.add(row);
            }
        }
        return found;
    }

    /** The labels of the trees of the request's section, thin class and tree type. */
    private Set<String> labels(Request req) {
        Set<String> labels = new HashSet<String>();
        for (JSONObject tree : trees(store, req.param("section"), req.param("thinclass"), req.param("treetype"))) {
            labels.add(Store.text(tree, "ZZBM"));
        }
        return labels;
    }

    /** Design plans of a thin class, with their tree type. */
    static List<JSONObject> plans(Store store, String section, String thinclass, String treetype) {
        List<JSONObject> found = new ArrayList<JSONObject>();
        for (JSONObject row : store.table("thinclassplans")) {
            if (is(section, row, "Section") && is(thinclass, row, "ThinClass") && is(treetype, row, "TreeType")) {
                JSONObject view = new JSONObject();
                view.putAll(row);
                view.put("TreeTypeObj", store.find("treetypes", "ID", Store.text(row, "TreeType")));
                found.add(view);
            }
        }
        return found;
    }

    /** Planted trees of a section, thin class (its No or the first characters of it) and tree type. */
    static List<JSONObject> trees(Store store, String section, String thinclass, String treetype) {
        List<JSONObject> found = new ArrayList<JSONObject>();
        for (JSONObject tree : store.table("trees")) {
            if (is(section, tree, "Section") && in(thinNo(tree), thinclass) && is(treetype, tree, "TreeType")) {
                found.add(tree);
            }
        }
        return found;
    }

    /** The thin-class No (L-R-S-T) of a tree or record that keeps it whole or in its parts. */
    static String thinNo(JSONObject row) {
        String thin = Store.text(row, "ThinClass");
        if (thin == null || thin.contains("-")) {
            return thin;
        }
        return Store.text(row, "Land") + "-" + Store.text(row, "Region") + "-" + Store.text(row, "SmallClass") + "-" + thin;
    }

    private static boolean checked(JSONObject tree) {
        String check = Store.text(tree, "SupervisorCheck");
        return check != null && !"-1".equals(check);
    }

    private JSONObject person(String id) {
        JSONObject user = id == null ? null : store.find("users", "ID", id);
        if (user == null) {
            return null;
        }
        JSONObject person = new JSONObject();
        for (String key : new String[]{"ID", "Full_Name", "User_Name", "Phone", "Sex", "Icon"}) {
            person.put(key, Store.get(user, key));
        }
        return person;
    }

    private static Reply stat(int trees, int checked, int failed, int located) {
        JSONObject stat = new JSONObject();
        stat.put("TreeNum", trees);
        stat.put("SurpervisorNum", checked);
        stat.put("NoQualifiedNum", failed);
        stat.put("LocationNum", located);
        return Reply.json(stat);
    }

    /** No filter, or the row's value is the filter's. */
    static boolean is(String filter, JSONObject row, String key) {
        return filter == null || filter.equals(Store.text(row, key));
    }

    private static boolean in(String no, String thinclass) {
        return thinclass == null || no != null && no.startsWith(thinclass);
    }

    private static boolean among(String list, String value) {
        return list == null || Arrays.asList(list.split(",")).contains(value);
    }
}
