// Stands in for the project's backend server: messages to users (http.md §4.2). Messages are data in the
// messages table (no app call creates them); RFIDApp polls for those newer than its last poll.
package com.tallalia.rfid.stubs;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MessageApi {

    private final Store store;

    public MessageApi(Store store) {
        this.store = store;
    }

    public void register(Routes routes) {
        routes.on("GET", "/system/msgs", new Routes.Handler() {
            @Override
            public Reply handle(Request req) {
                return messages(req);
            }
        });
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
