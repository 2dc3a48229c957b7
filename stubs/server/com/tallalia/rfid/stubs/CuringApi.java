// Stands in for the project's backend server: curing (养护) tasks and the crews' positions (http.md §4.13).
// Tasks (curings table) come from the seed: no app call creates one. A crew member (curingman = user ID in
// the task's comma list CuringMans) starts and finishes a task (StartTime; EndTime, status 2 and the track
// of its stored positions as WKT); the track points and photo reports are kept in curingpositions. A
// supervisor's feedback is stored on the task; a return does the same and gives the crew the task again,
// as a new task whose PrevCuringID/PrevCuring name the returned one and the reason. The statistics sum the
// stored tasks' Area per curing type and status. A tree's curing history is the finished tasks of its thin class.
package com.tallalia.rfid.stubs;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CuringApi {

    private static final String[] CLEARED_FOR_REDO = {"ID", "status", "StartTime", "EndTime", "WKT", "Supervisor",
            "SupervisorInfo", "SupervisorPics", "SupervisorTime", "PrevCuring", "PrevCuringID"};

    private final Store store;

    public CuringApi(Store store) {
        this.store = store;
    }

    public void register(Routes routes) {
        routes.on("POST", "/curing/curingpositions", new Routes.Handler() {
            @Override
            public Reply handle(Request req) {
                return PatrolApi.save(store, "curingpositions", req);
            }
        });
        routes.on("GET", "/curing/curingpositions", new Routes.Handler() {
            @Override
            public Reply handle(Request req) {
                return Reply.page(store.where("curingpositions", "CuringID", req.param("curingid")), req);
            }
        });
        routes.on("GET", "/curing/curingtypes", new Routes.Handler() {
            @Override
            public Reply handle(Request req) {
                // the callers that check the code require 200 here (http.md §2)
                List<JSONObject> types = store.where("bases", "Base_Type", "养护类型");
                return Reply.json(Reply.envelope(200, "", types, types.size(), 1, types.size()));
            }
        });
        routes.on("GET", "/curing/curingtasks", new Routes.Handler() {
            @Override
            public Reply handle(Request req) {
                List<JSONObject> tasks = new ArrayList<JSONObject>();
                for (JSONObject task : filter(req)) {
                    String mans = "," + Store.text(task, "CuringMans") + ",";
                    if (mans.contains("," + req.param("curingman") + ",")) {
                        tasks.add(task);
                    }
                }
                return Reply.page(tasks, req);
            }
        });
        routes.on("GET", "/curing/curings", new Routes.Handler() {
            @Override
            public Reply handle(Request req) {
                return Reply.page(filter(req), req);
            }
        });
        routes.on("GET", "/curing/curingstat", new Routes.Handler() {
            @Override
            public Reply handle(Request req) {
                return Reply.json(stat(req));
            }
        });
        routes.on("GET", "/curing/curingtreebytree", new Routes.Handler() {
            @Override
            public Reply handle(Request req) {
                return Reply.json(curingsOfTree(req.param("sxm")));
            }
        });
        routes.under("GET", "/curing/curing/", new Routes.Handler() {
            @Override
            public Reply handle(Request req) {
                JSONObject task = store.find("curings", "ID", req.path.substring("/curing/curing/".length()));
                if (task == null) {
                    return Reply.json(null);
                }
                JSONObject answer = new JSONObject(new LinkedHashMap<String, Object>(task));
                for (String key : new String[]{"SupervisorInfo", "SupervisorPics", "SupervisorTime", "PrevCuring", "PrevCuringID"}) {
                    answer.put(key, Store.get(task, key));
                }
                // the caller reads these keys with org.json getString: each must be there, null or not
                return new Reply(200, "application/json; charset=utf-8",
                        JSON.toJSONString(answer, SerializerFeature.WriteMapNullValue).getBytes(StandardCharsets.UTF_8));
            }
        });
        routes.on("GET", "/curing/startcuring", new Routes.Handler() {
            @Override
            public Reply handle(Request req) {
                JSONObject task = store.find("curings", "ID", req.param("curingid"));
                if (task == null || !empty(Store.text(task, "EndTime"))) {
                    return Reply.result(0, "任务不存在或已结束");
                }
                if (empty(Store.text(task, "StartTime"))) {
                    task.put("StartTime", Store.now());
                }
                return Reply.result(1, "");
            }
        });
        routes.on("GET", "/curing/finishcuring", new Routes.Handler() {
            @Override
            public Reply handle(Request req) {
                JSONObject task = store.find("curings", "ID", req.param("curingid"));
                if (task == null || empty(Store.text(task, "StartTime")) || !empty(Store.text(task, "EndTime"))) {
                    return Reply.result(0, "任务未开始或已结束");
                }
                task.put("EndTime", Store.now());
                task.put("status", 2);
                List<String> points = new ArrayList<String>();
                for (JSONObject p : store.where("curingpositions", "CuringID", Store.text(task, "ID"))) {
                    points.add(Store.text(p, "X") + " " + Store.text(p, "Y"));
                }
                if (points.size() > 1) {
                    task.put("WKT", "LINESTRING(" + String.join(",", points) + ")");
                }
                return Reply.result(1, "");
            }
        });
        routes.on("POST", "/curing/feedback", new Routes.Handler() {
            @Override
            public Reply handle(Request req) {
                return supervise(req, false);
            }
        });
        routes.on("POST", "/curing/back", new Routes.Handler() {
            @Override
            public Reply handle(Request req) {
                return supervise(req, true);
            }
        });
    }

    /** Tasks by curingtype (none or 0: all), status, section and time (StartTime, else PlanStartTime) in stime…etime. */
    private List<JSONObject> filter(Request req) {
        String type = req.param("curingtype");
        List<JSONObject> tasks = new ArrayList<JSONObject>();
        for (JSONObject task : store.table("curings")) {
            String time = empty(Store.text(task, "StartTime")) ? Store.text(task, "PlanStartTime") : Store.text(task, "StartTime");
            if ((empty(type) || "0".equals(type) || type.equals(Store.text(task, "CuringType")))
                    && (empty(req.param("status")) || req.param("status").equals(Store.text(task, "status")))
                    && (empty(req.param("section")) || req.param("section").equals(Store.text(task, "Section")))
                    && (empty(req.param("stime")) || (time != null && time.compareTo(req.param("stime")) >= 0))
                    && (empty(req.param("etime")) || (time != null && time.compareTo(req.param("etime")) <= 0))) {
                tasks.add(task);
            }
        }
        return tasks;
    }

    /** Σ Area of the filtered tasks per curing type and status, as CuringStat rows. */
    private List<JSONObject> stat(Request req) {
        Map<String, JSONObject> sums = new LinkedHashMap<String, JSONObject>();
        for (JSONObject task : filter(req)) {
            String key = Store.text(task, "CuringType") + "/" + Store.text(task, "status");
            JSONObject sum = sums.get(key);
            if (sum == null) {
                sum = new JSONObject();
                sum.put("CuringType", task.getIntValue("CuringType"));
                sum.put("Status", task.getIntValue("status"));
                sum.put("Area", 0.0);
                sums.put(key, sum);
            }
            sum.put("Area", sum.getDoubleValue("Area") + task.getDoubleValue("Area"));
        }
        return new ArrayList<JSONObject>(sums.values());
    }

    /** Body {ID, Supervisor, SupervisorInfo, SupervisorPics}: stored on the task; a return also gives it back to the crew. */
    private Reply supervise(Request req, boolean back) {
        JSONObject body = (JSONObject) req.json();
        JSONObject task = store.find("curings", "ID", Store.text(body, "ID"));
        if (task == null) {
            return Reply.result(0, "任务不存在");
        }
        task.put("Supervisor", Integer.valueOf(Store.text(body, "Supervisor")));
        task.put("SupervisorInfo", Store.text(body, "SupervisorInfo"));
        task.put("SupervisorPics", Store.text(body, "SupervisorPics"));
        task.put("SupervisorTime", Store.now());
        if (back) {
            JSONObject redo = new JSONObject(new LinkedHashMap<String, Object>(task));
            for (String key : CLEARED_FOR_REDO) {
                redo.remove(key);
            }
            redo.put("status", 0);
            redo.put("PrevCuringID", Store.text(task, "ID"));
            redo.put("PrevCuring", Store.text(body, "SupervisorInfo"));
            redo.put("CreateTime", Store.now());
            store.insert("curings", redo);
        }
        return Reply.result(1, "");
    }

    private static boolean empty(String s) {
        return s == null || s.length() == 0;
    }

    /** The finished tasks (status 2) of the thin class a tree stands in, as CuringEx rows of that label. */
    private List<JSONObject> curingsOfTree(String sxm) {
        List<JSONObject> done = new ArrayList<JSONObject>();
        JSONObject tree = TreeApi.tree(store, sxm);
        for (JSONObject task : store.table("curings")) {
            if (tree != null && "2".equals(Store.text(task, "status")) && TreeApi.no(tree).equals(Store.text(task, "ThinClass"))) {
                JSONObject row = new JSONObject();
                row.put("CuringID", Store.text(task, "ID"));
                row.put("SXM", sxm);
                for (String key : new String[]{"Section", "ThinClass", "EndTime", "CuringType"}) {
                    row.put(key, Store.get(task, key));
                }
                row.put("Curing", task);
                done.add(row);
            }
        }
        return done;
    }
}
