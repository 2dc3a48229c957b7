// Stands in for the project's backend server: curing (养护) tasks and the crews' positions (http.md §4.13).
// Now: the positions RFIDApp's background loop posts, kept in the curingpositions table.
package com.tallalia.rfid.stubs;

public class CuringApi {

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
    }
}
