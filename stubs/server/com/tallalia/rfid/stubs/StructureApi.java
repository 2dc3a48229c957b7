// Stands in for the project's backend server: the project structure (http.md §4.9): the thin classes of a
// small class with their planned tree counts (the thinclassplans table), the trees planted in each (the
// trees table), and the design plans of a thin class (species, tree count, area).
package com.tallalia.rfid.stubs;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class StructureApi {

    /** Square metres in a mu (亩): plans keep areas in m², the section screens show mu. */
    private static final double MU = 666.67;

    private final Store store;

    public StructureApi(Store store) {
        this.store = store;
    }

    public void register(Routes routes) {
        routes.on("GET", "/route/thinclasses", new Routes.Handler() {
            @Override
            public Reply handle(Request req) {
                return thinClasses(req);
            }
        });
        routes.on("GET", "/route/thinclassplans", new Routes.Handler() {
            @Override
            public Reply handle(Request req) {
                return Reply.page(AcceptanceApi.plans(store, req.param("section"), req.param("thinclass"),
                        req.param("treetype")), req);
            }
        });
        routes.on("GET", "/tree/treestatbyno", new Routes.Handler() {
            @Override
            public Reply handle(Request req) {
                return treeStat(req.param("no"), req.param("section"));
            }
        });
    }

    /**
     * no = small class L-R-S, section = unit project L-R-U: its thin classes (No L-R-S-T, tree types,
     * Level), Num and Area (mu) summed over the plans of the thin class.
     */
    private Reply thinClasses(Request req) {
        List<JSONObject> found = new ArrayList<JSONObject>();
        for (JSONObject unit : store.table("wpunits")) {
            if (!key(unit, "LandNo", "RegionNo", "SmallClass").equals(req.param("no"))
                    || !key(unit, "LandNo", "RegionNo", "UnitProjectNo").equals(req.param("section"))) {
                continue;
            }
            int num = 0;
            double area = 0;
            for (JSONObject plan : store.where("thinclassplans", "ThinClass", Store.text(unit, "No"))) {
                num += Integer.parseInt(Store.text(plan, "Num"));
                area += Double.parseDouble(Store.text(plan, "Area"));
            }
            JSONObject thin = new JSONObject();
            thin.put("No", Store.text(unit, "No"));
            thin.put("TreeType", Store.text(unit, "TreeTypeName"));
            thin.put("Num", num);
            thin.put("Level", Store.text(unit, "Level") == null ? "" : Store.text(unit, "Level"));
            thin.put("Area", String.format("%.2f", area / MU));
            found.add(thin);
        }
        return Reply.page(found, req);
    }

    /**
     * no = small class L-R-S, section = unit project L-R-U: per thin class (Label L-R-S-T) the trees
     * planted there, a record counting its Num when it has one (cover planting) and 1 otherwise.
     */
    private Reply treeStat(String no, String section) {
        Map<String, Integer> counts = new LinkedHashMap<String, Integer>();
        for (JSONObject tree : store.table("trees")) {
            if (!key(tree, "Land", "Region", "SmallClass").equals(no) || section == null
                    || !section.equals(Store.text(tree, "Section"))) {
                continue;
            }
            String label = no + "-" + Store.text(tree, "ThinClass");
            String num = Store.text(tree, "Num");
            int plants = num == null || Integer.parseInt(num) <= 0 ? 1 : Integer.parseInt(num);
            counts.put(label, (counts.containsKey(label) ? counts.get(label) : 0) + plants);
        }
        List<JSONObject> stats = new ArrayList<JSONObject>();
        for (Map.Entry<String, Integer> e : counts.entrySet()) {
            JSONObject stat = new JSONObject();
            stat.put("Label", e.getKey());
            stat.put("Num", e.getValue());
            stats.add(stat);
        }
        return Reply.json(stats);
    }

    /** Three fields of a row joined with dashes, as the app's codes are built. */
    private static String key(JSONObject row, String a, String b, String c) {
        return Store.text(row, a) + "-" + Store.text(row, b) + "-" + Store.text(row, c);
    }
}
