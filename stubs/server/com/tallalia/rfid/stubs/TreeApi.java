// Stands in for the project's backend server: trees (http.md §4.7). Now: the tree list by section, thin
// class (no), tree type and supervisor check (status), and the quality checks of those trees by status.
package com.tallalia.rfid.stubs;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TreeApi {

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
    }
}
