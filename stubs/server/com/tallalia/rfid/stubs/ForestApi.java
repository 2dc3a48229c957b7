// Stands in for the project's backend server: existing forest and project imagery (http.md §4.12): the
// project pictures (影像上报) the app posts, kept in the projectshadows table and listed by image type; the
// existing-forest surveys (land, tree type, traced area in m² and its track), a post with a known ID editing one.
package com.tallalia.rfid.stubs;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ForestApi {

    private final Store store;
    private final UserApi users;

    public ForestApi(Store store) {
        this.store = store;
        this.users = new UserApi(store);
    }

    public void register(Routes routes) {
        routes.on("GET", "/tree/projectshadows", new Routes.Handler() {
            @Override
            public Reply handle(Request req) {
                return shadows(req);
            }
        });
        routes.on("POST", "/tree/projectshadow", new Routes.Handler() {
            @Override
            public Reply handle(Request req) {
                JSONObject shadow = (JSONObject) req.json();
                shadow.put("CreateTime", Store.now());
                store.insert("projectshadows", shadow);
                return Reply.result(1, "");
            }
        });
        routes.on("GET", "/tree/existingforests", new Routes.Handler() {
            @Override
            public Reply handle(Request req) {
                return forests(req);
            }
        });
        routes.on("POST", "/tree/addexistingforests", new Routes.Handler() {
            @Override
            public Reply handle(Request req) {
                return saveForest((JSONObject) req.json());
            }
        });
    }

    /** pictype (an image-type base ID, optional): one page of the pictures, newest first, with InputerObj. */
    private Reply shadows(Request req) {
        List<JSONObject> found = new ArrayList<JSONObject>();
        for (JSONObject row : store.table("projectshadows")) {
            if (req.param("pictype") != null && !req.param("pictype").equals(Store.text(row, "PicType"))) {
                continue;
            }
            JSONObject view = new JSONObject();
            view.putAll(row);
            JSONObject inputer = store.find("users", "ID", Store.text(row, "Inputer"));
            view.put("InputerObj", inputer == null ? null : users.view(inputer));
            found.add(0, view);
        }
        // stable: of two pictures of the same second the later stays first
        Collections.sort(found, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                return Store.text(b, "CreateTime").compareTo(Store.text(a, "CreateTime"));
            }
        });
        return Reply.page(found, req);
    }

    /** Section and TreeType filter when not empty. */
    private Reply forests(Request req) {
        List<JSONObject> found = new ArrayList<JSONObject>();
        for (JSONObject row : store.table("existingforests")) {
            if (matches(req.param("Section"), row, "Section") && matches(req.param("TreeType"), row, "TreeType")) {
                found.add(row);
            }
        }
        return Reply.page(found, req);
    }

    private Reply saveForest(JSONObject body) {
        JSONObject row = body.getString("ID") == null ? null : store.find("existingforests", "ID", body.getString("ID"));
        if (row != null) {
            body.remove("ID");
            row.putAll(body);
        } else {
            body.put("CreateTime", Store.now());
            store.insert("existingforests", body);
        }
        return Reply.result(1, "");
    }

    private static boolean matches(String param, JSONObject row, String key) {
        return param == null || param.length() == 0 || param.equals(Store.text(row, key));
    }
}
