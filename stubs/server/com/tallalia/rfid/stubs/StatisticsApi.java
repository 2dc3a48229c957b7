// Stands in for the project's backend server: the statistics (http.md §4.9), computed from the stored nursery
// records (nurseryrecords), truck packets (carpackets), trees, tree positions (treelocations) and thin-class
// plans, and the planted or positioned trees of a thin class. A record counts its Num when it has one (cover
// planting) and 1 otherwise.
package com.tallalia.rfid.stubs;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class StatisticsApi {

    /** Packet states of a load sent back at the incoming check: rejected and agreed, rejected by the owner. */
    private static final List<String> RETURNED = Arrays.asList("5", "8");

    private final Store store;

    public StatisticsApi(Store store) {
        this.store = store;
    }

    public void register(Routes routes) {
        routes.on("GET", "/tree/comprehensivestat", new Routes.Handler() {
            @Override
            public Reply handle(Request req) {
                return comprehensive(req);
            }
        });
        routes.on("GET", "/tree/treesupervisorcheckstat", new Routes.Handler() {
            @Override
            public Reply handle(Request req) {
                return checkStat(req, "SupervisorCheck", "SupervisorTime");
            }
        });
        routes.on("GET", "/tree/treeownercheckstat", new Routes.Handler() {
            @Override
            public Reply handle(Request req) {
                return checkStat(req, "CheckStatus", "CheckTime");
            }
        });
        routes.on("GET", "/tree/samplingstat", new Routes.Handler() {
            @Override
            public Reply handle(Request req) {
                // trees of the thin class (no, L-R-S-T) in the section, and how many the supervisor checked
                int num = 0, sampling = 0;
                for (JSONObject tree : store.table("trees")) {
                    if ((req.param("no") == null || req.param("no").equals(TreeApi.no(tree)))
                            && (req.param("section") == null || req.param("section").equals(Store.text(tree, "Section")))) {
                        num++;
                        sampling += "-1".equals(Store.text(tree, "SupervisorCheck")) ? 0 : 1;
                    }
                }
                JSONObject stat = new JSONObject();
                stat.put("Num", num);
                stat.put("SamplingNum", sampling);
                return Reply.json(stat);
            }
        });
        routes.on("GET", "/tree/totalstat", new Routes.Handler() {
            @Override
            public Reply handle(Request req) {
                return total(req);
            }
        });
        routes.on("GET", "/tree/treestatbyspecfield", new Routes.Handler() {
            @Override
            public Reply handle(Request req) {
                return planted(req.param("section"));
            }
        });
    }

    /**
     * stime, etime, section (a unit project L-R-U, optional): per unit project, in the time window, the nursery
     * records (出圃), the records of delivered packets (进场) and of packets sent back (进场退苗), the trees the
     * supervisor and the owner failed (抽查退苗, by the time of their check), the trees planted and positioned.
     */
    private Reply comprehensive(Request req) {
        Map<String, JSONObject> stats = new LinkedHashMap<String, JSONObject>();
        for (JSONObject unit : store.table("wpunits")) {
            String section = Store.text(unit, "LandNo") + "-" + Store.text(unit, "RegionNo") + "-"
                    + Store.text(unit, "UnitProjectNo");
            if (!stats.containsKey(section) && (req.param("section") == null || req.param("section").equals(section))) {
                JSONObject stat = new JSONObject();
                stat.put("Section", section);
                stat.put("UnitProject", Store.text(unit, "UnitProject"));
                for (String key : new String[]{"OutNurseryNum", "NurseryNum", "NurseryBackNum", "SurpervisorBackNum",
                        "OwnerBackNum", "TreeNum", "LocationNum"}) {
                    stat.put(key, 0);
                }
                stats.put(section, stat);
            }
        }
        for (JSONObject record : store.table("nurseryrecords")) {
            if (within(record, "CreateTime", req)) {
                add(stats, Store.text(record, "BD"), "OutNurseryNum", plants(record));
            }
            JSONObject packet = store.find("carpackets", "ID", Store.text(record, "PackID"));
            if (packet != null && !"-1".equals(Store.text(packet, "Status")) && within(packet, "CreateTime", req)) {
                add(stats, Store.text(packet, "Section"), "NurseryNum", plants(record));
                if (RETURNED.contains(Store.text(packet, "Status"))) {
                    add(stats, Store.text(packet, "Section"), "NurseryBackNum", plants(record));
                }
            }
        }
        for (JSONObject tree : store.table("trees")) {
            String section = Store.text(tree, "Section");
            if (within(tree, "CreateTime", req)) {
                add(stats, section, "TreeNum", plants(tree));
            }
            if ("0".equals(Store.text(tree, "SupervisorCheck")) && within(tree, "SupervisorTime", req)) {
                add(stats, section, "SurpervisorBackNum", plants(tree));
            }
            if ("0".equals(Store.text(tree, "CheckStatus")) && within(tree, "CheckTime", req)) {
                add(stats, section, "OwnerBackNum", plants(tree));
            }
        }
        for (JSONObject location : store.table("treelocations")) {
            JSONObject tree = store.find("trees", "ZZBM", Store.text(location, "SXM"));
            if (tree != null && within(location, "LocationTime", req)) {
                add(stats, Store.text(tree, "Section"), "LocationNum", 1);
            }
        }
        return Reply.json(new ArrayList<JSONObject>(stats.values()));
    }

    /**
     * stime, etime, section (a land or a unit project): the trees checked in the window (by the time of the
     * check), per unit project (Label L-R-U) and verdict (Status 0 failed, 1 passed).
     */
    private Reply checkStat(Request req, String verdict, String time) {
        Map<String, Integer> counts = new LinkedHashMap<String, Integer>();
        String part = req.param("section");
        for (JSONObject tree : store.table("trees")) {
            String section = String.valueOf(Store.text(tree, "Section"));
            String status = Store.text(tree, verdict);
            if ((part == null || section.equals(part) || section.startsWith(part + "-"))
                    && ("0".equals(status) || "1".equals(status)) && within(tree, time, req)) {
                String key = section + "," + status;
                counts.put(key, (counts.containsKey(key) ? counts.get(key) : 0) + plants(tree));
            }
        }
        List<JSONObject> stats = new ArrayList<JSONObject>();
        for (Map.Entry<String, Integer> e : counts.entrySet()) {
            JSONObject stat = new JSONObject();
            stat.put("Label", e.getKey().split(",")[0]);
            stat.put("Status", Integer.parseInt(e.getKey().split(",")[1]));
            stat.put("Num", e.getValue());
            stats.add(stat);
        }
        return Reply.json(stats);
    }

    /** section (a unit project L-R-U): the plants planted there (Complete) and those its plans still want (UnComplete). */
    private Reply planted(String section) {
        int complete = 0;
        int planned = 0;
        for (JSONObject tree : store.where("trees", "Section", section)) {
            complete += plants(tree);
        }
        for (JSONObject plan : store.where("thinclassplans", "Section", section)) {
            planned += Integer.parseInt(Store.text(plan, "Num"));
        }
        JSONObject stat = new JSONObject();
        stat.put("Label", section);
        stat.put("Complete", complete);
        stat.put("UnComplete", Math.max(0, planned - complete));
        return Reply.json(Arrays.asList(stat));
    }

    /** section, thinclass, treetype: the trees planted there (stattype=tree) or positioned (stattype=location). */
    private Reply total(Request req) {
        int count = 0;
        for (JSONObject tree : AcceptanceApi.trees(store, req.param("section"), req.param("thinclass"), req.param("treetype"))) {
            if (!"location".equals(req.param("stattype")) || store.find("treelocations", "SXM", Store.text(tree, "ZZBM")) != null) {
                count += plants(tree);
            }
        }
        return Reply.text(String.valueOf(count));
    }

    private static void add(Map<String, JSONObject> stats, String section, String key, int num) {
        JSONObject stat = stats.get(section);
        if (stat != null) {
            stat.put(key, stat.getIntValue(key) + num);
        }
    }

    /** Whether the row's time (yyyy-MM-dd HH:mm:ss) lies in the request's stime … etime. */
    private static boolean within(JSONObject row, String key, Request req) {
        String time = Store.text(row, key);
        return time != null && (req.param("stime") == null || time.compareTo(req.param("stime")) >= 0)
                && (req.param("etime") == null || time.compareTo(req.param("etime")) <= 0);
    }

    private static int plants(JSONObject row) {
        String num = Store.text(row, "Num");
        return num == null || num.isEmpty() || Integer.parseInt(num) <= 0 ? 1 : Integer.parseInt(num);
    }
}
