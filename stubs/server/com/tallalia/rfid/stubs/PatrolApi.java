// Stands in for the project's backend server: patrol routes and their GPS tracks (http.md §4.11).
// Now: the track positions RFIDApp's background loop posts, kept in the positions table.
package com.tallalia.rfid.stubs;

import com.alibaba.fastjson.JSONArray;

public class PatrolApi {

    private final Store store;

    public PatrolApi(Store store) {
        this.store = store;
    }

    public void register(Routes routes) {
        routes.on("POST", "/tree/patrolpositions", new Routes.Handler() {
            @Override
            public Reply handle(Request req) {
                return save(store, "positions", req);
            }
        });
    }

    /** Stores each element of a posted array (or a single posted object) in the table. */
    static Reply save(Store store, String table, Request req) {
        Object body = req.json();
        JSONArray rows = body instanceof JSONArray ? (JSONArray) body : new JSONArray();
        if (!(body instanceof JSONArray) && body != null) {
            rows.add(body);
        }
        for (int i = 0; i < rows.size(); i++) {
            store.table(table).add(rows.getJSONObject(i));
        }
        return Reply.result(1, "");
    }
}
