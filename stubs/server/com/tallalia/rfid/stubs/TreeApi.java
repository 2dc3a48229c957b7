// Stands in for the project's backend server: trees (http.md §4.7). Now: the tree list by section, thin
// class (no), tree type and supervisor check (status), the quality checks of those trees by status, and the
// tree query (信息查询).
package com.tallalia.rfid.stubs;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TreeApi {

    /** /tree/queryTree query parameters and the tree fields they match. */
    private static final String[][] QUERY = {{"land", "Land"}, {"region", "Region"}, {"section", "Section"},
            {"smallclass", "SmallClass"}, {"thinclass", "ThinClass"}, {"treetype", "TreeType"}, {"sxm", "ZZBM"},
            {"istransplant", "IsTransplant"}};

    private final Store store;

    public TreeApi(Store store) {
        this.store = store;
    }

    public void register(Routes routes) {
        routes.on("GET", "/tree/trees", new Routes.Handler() {
            @Override
            public Reply handle(Request req) {
                List<JSONObject> found = new ArrayList<JSONObject>();
                for (JSONObject tree : AcceptanceApi.trees(store, req.param("section"), req.param("no"), req.param("treetype"))) {
                    if (AcceptanceApi.is(req.param("status"), tree, "SupervisorCheck")) {
                        found.add(tree);
                    }
                }
                return Reply.page(found, req);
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
}
