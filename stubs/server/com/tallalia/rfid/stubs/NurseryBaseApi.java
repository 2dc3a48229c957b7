// Stands in for the project's backend server: nursery bases, suppliers and their bindings (nb2s)
// (http.md §4.4). Registrations are stored unreviewed (CheckStatus "0"); a review sets the status, and
// a passed base or supplier becomes an organisation (orgs, OrgCode = its ID) that people can register in.
package com.tallalia.rfid.stubs;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class NurseryBaseApi {

    /** Texts the review screens read without a null check (Gson: exact names). */
    private static final String[] TEXTS = {"Address", "RegionCode", "USCC", "Facade", "BusinessLicense",
            "LegalPersonCard", "LegalPersonCardBack", "LeaderCard", "LeaderCardBack", "Checker", "CheckTime",
            "CheckInfo", "OrgPK"};

    private final Store store;

    public NurseryBaseApi(Store store) {
        this.store = store;
    }

    public void register(Routes routes) {
        area(routes, "nurserybase", "nurserybases", "NurseryName", "Suppliers", "SupplierID", "NurseryBaseID");
        area(routes, "supplier", "suppliers", "SupplierName", "NB2Ss", "NurseryBaseID", "SupplierID");
        routes.on("GET", "/system/nb2ss", new Routes.Handler() {
            @Override
            public Reply handle(Request req) {
                return bindings(req);
            }
        });
        routes.on("PUT", "/system/supplier", new Routes.Handler() {
            @Override
            public Reply handle(Request req) {
                return edit((JSONObject) req.json());
            }
        });
    }

    /**
     * POST /system/{one} registers, GET /system/{table}s lists, GET /system/{one}/{id} reads and
     * POST /system/check{one} reviews one kind of registration.
     */
    private void area(Routes routes, final String one, final String table, final String nameKey,
                      final String linksKey, final String linkKey, final String selfKey) {
        routes.on("POST", "/system/" + one, new Routes.Handler() {
            @Override
            public Reply handle(Request req) {
                return create(table, nameKey, (JSONObject) req.json(), linksKey, linkKey, selfKey);
            }
        });
        routes.on("GET", "/system/" + table, new Routes.Handler() {
            @Override
            public Reply handle(Request req) {
                return list(table, nameKey, req.param(nameKey.toLowerCase()), req);
            }
        });
        routes.under("GET", "/system/" + one + "/", new Routes.Handler() {
            @Override
            public Reply handle(Request req) {
                return Reply.json(store.find(table, "ID", req.path.substring(("/system/" + one + "/").length())));
            }
        });
        routes.on("POST", "/system/check" + one, new Routes.Handler() {
            @Override
            public Reply handle(Request req) {
                return check(table, nameKey, one, (JSONObject) req.json());
            }
        });
    }

    /** A new registration: code 2 when the name is taken; its links become nb2s rows. */
    private Reply create(String table, String nameKey, JSONObject body, String linksKey, String linkKey,
                         String selfKey) {
        if (store.find(table, nameKey, body.getString(nameKey)) != null) {
            return Reply.result(2, "已存在");
        }
        Object links = body.remove(linksKey);
        for (String key : TEXTS) {
            if (Store.get(body, key) == null) {
                body.put(key, "");
            }
        }
        body.put("CheckStatus", "0");
        body.put("CreateTime", Store.now());
        String id = Store.text(store.insert(table, body), "ID");
        bind(links, linkKey, selfKey, id);
        return Reply.result(1, "");
    }

    /** Name contains the filter; status (CheckStatus) "" or absent = all; one page. */
    private Reply list(String table, String nameKey, String name, Request req) {
        List<JSONObject> found = new ArrayList<JSONObject>();
        for (JSONObject row : store.table(table)) {
            String status = req.param("status");
            if ((name == null || String.valueOf(Store.text(row, nameKey)).contains(name))
                    && (status == null || status.length() == 0 || status.equals(Store.text(row, "CheckStatus")))) {
                found.add(row);
            }
        }
        return Reply.page(found, req);
    }

    /** {ID, Checker, CheckTime, CheckInfo, CheckStatus}; "1" (passed) makes the organisation. */
    private Reply check(String table, String nameKey, String one, JSONObject body) {
        JSONObject row = store.find(table, "ID", body.getString("ID"));
        if (row == null) {
            return Reply.result(0, "不存在");
        }
        for (String key : new String[]{"Checker", "CheckTime", "CheckInfo", "CheckStatus"}) {
            row.put(key, body.getString(key));
        }
        if ("1".equals(Store.text(row, "CheckStatus")) && Store.text(row, "OrgPK").length() == 0) {
            JSONObject org = new JSONObject();
            org.put("ID", "O-" + one + Store.text(row, "ID"));
            for (JSONObject project : store.where("orgs", "ProjectID", "")) {
                // beside the seeded nursery and supplier, under the project
                org.put("ParentID", Store.text(project, "ID"));
                org.put("ProjectID", Store.text(project, "ID"));
            }
            org.put("OrgName", Store.text(row, nameKey));
            org.put("OrgCode", Store.text(row, "ID"));
            org.put("OrgType", "nurserybase".equals(one) ? "苗圃" : "供应商");
            org.put("RegionCode", Store.text(row, "RegionCode"));
            org.put("Section", "");
            org.put("CreateTime", Store.now());
            store.table("orgs").add(org);
            row.put("OrgPK", org.getString("ID"));
        }
        return Reply.result(1, "");
    }

    /** Edits a supplier; its bindings become those of NB2Ss. */
    private Reply edit(JSONObject body) {
        JSONObject row = store.find("suppliers", "ID", body.getString("ID"));
        if (row == null) {
            return Reply.result(0, "不存在");
        }
        Object links = body.remove("NB2Ss");
        row.putAll(body);
        store.table("nb2s").removeAll(store.where("nb2s", "SupplierID", body.getString("ID")));
        bind(links, "NurseryBaseID", "SupplierID", body.getString("ID"));
        return Reply.result(1, "");
    }

    private void bind(Object links, String linkKey, String selfKey, String id) {
        JSONArray array = links instanceof JSONArray ? (JSONArray) links : new JSONArray();
        for (int i = 0; i < array.size(); i++) {
            JSONObject nb2s = new JSONObject();
            nb2s.put(linkKey, Store.text(array.getJSONObject(i), linkKey));
            nb2s.put(selfKey, id);
            nb2s.put("CheckStatus", "0");
            store.table("nb2s").add(nb2s);
        }
    }

    /** nurserybaseid or supplierid → the bindings with both names (BindRelation). */
    private Reply bindings(Request req) {
        List<JSONObject> found = new ArrayList<JSONObject>();
        for (JSONObject row : store.table("nb2s")) {
            if (matches(req.param("nurserybaseid"), row, "NurseryBaseID")
                    && matches(req.param("supplierid"), row, "SupplierID")) {
                JSONObject view = new JSONObject();
                view.putAll(row);
                JSONObject base = store.find("nurserybases", "ID", Store.text(row, "NurseryBaseID"));
                JSONObject supplier = store.find("suppliers", "ID", Store.text(row, "SupplierID"));
                view.put("NurseryName", base == null ? "" : Store.text(base, "NurseryName"));
                view.put("SupplierName", supplier == null ? "" : Store.text(supplier, "SupplierName"));
                found.add(view);
            }
        }
        return Reply.json(found);
    }

    private static boolean matches(String param, JSONObject row, String key) {
        return param == null || param.equals(Store.text(row, key));
    }
}
