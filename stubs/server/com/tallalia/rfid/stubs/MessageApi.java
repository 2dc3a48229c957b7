// Stands in for the project's backend server: messages, notices and news (http.md §4.2). All three are data
// in their tables (no app call creates them); RFIDApp polls for messages newer than its last poll, the home
// and the list screens page through notices and news, newest first.
package com.tallalia.rfid.stubs;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MessageApi {

    private final Store store;
    private final UserApi users;

    public MessageApi(Store store) {
        this.store = store;
        this.users = new UserApi(store);
    }

    public void register(Routes routes) {
        routes.on("GET", "/system/msgs", new Routes.Handler() {
            @Override
            public Reply handle(Request req) {
                return messages(req);
            }
        });
        routes.on("GET", "/cms/notices", new Routes.Handler() {
            @Override
            public Reply handle(Request req) {
                return newest(req, "notices", "Notice_Time", "Notice_User");
            }
        });
        routes.on("GET", "/cms/newss", new Routes.Handler() {
            @Override
            public Reply handle(Request req) {
                return newest(req, "news", "Publish_Time", "Creater");
            }
        });
    }

    /** One page of a table's rows, newest first by the time key, each with its author (the user key) as User. */
    private Reply newest(Request req, String table, final String timeKey, String userKey) {
        List<JSONObject> found = new ArrayList<JSONObject>();
        for (JSONObject row : store.table(table)) {
            JSONObject view = new JSONObject();
            view.putAll(row);
            JSONObject user = store.find("users", "ID", Store.text(row, userKey));
            view.put("User", user == null ? null : users.view(user));
            found.add(view);
        }
        Collections.sort(found, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                return String.valueOf(Store.text(b, timeKey)).compareTo(String.valueOf(Store.text(a, timeKey)));
            }
        });
        return Reply.page(found, req);
    }

    /** The user's messages with stime < Msg_Time <= etime (yyyy-MM-dd HH:mm:ss), oldest first. */
    private Reply messages(Request req) {
        String stime = req.param("stime");
        String etime = req.param("etime");
        List<JSONObject> found = new ArrayList<JSONObject>();
        for (JSONObject msg : store.where("messages", "User", req.param("userid"))) {
            String time = Store.text(msg, "Msg_Time");
            if (time == null
                    || stime != null && time.compareTo(stime) <= 0
                    || etime != null && time.compareTo(etime) > 0) {
                continue;
            }
            found.add(msg);
        }
        Collections.sort(found, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                return Store.text(a, "Msg_Time").compareTo(Store.text(b, "Msg_Time"));
            }
        });
        return Reply.page(found, req);
    }
}
