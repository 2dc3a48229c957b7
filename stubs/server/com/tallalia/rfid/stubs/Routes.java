// Stands in for the project's backend server: which handler answers which method and path. Each area
// (users, messages, base data, uploads, …) adds its own routes; a path nobody claims gets 404.
package com.tallalia.rfid.stubs;

import java.util.LinkedHashMap;
import java.util.Map;

public class Routes {

    public interface Handler {
        Reply handle(Request req) throws Exception;
    }

    private final Map<String, Handler> exact = new LinkedHashMap<String, Handler>();
    private final Map<String, Handler> prefixes = new LinkedHashMap<String, Handler>();

    /** Answers exactly METHOD path. */
    public void on(String method, String path, Handler handler) {
        exact.put(method + " " + path.toLowerCase(), handler);
    }

    /** Answers METHOD prefix… (e.g. GET /system/user/{id}); the handler reads the rest of the path. */
    public void under(String method, String prefix, Handler handler) {
        prefixes.put(method + " " + prefix.toLowerCase(), handler);
    }

    Handler find(String method, String path) {
        String key = method + " " + path.toLowerCase();
        Handler handler = exact.get(key);
        if (handler != null) {
            return handler;
        }
        for (Map.Entry<String, Handler> e : prefixes.entrySet()) {
            if (key.startsWith(e.getKey()) && key.length() > e.getKey().length()) {
                return e.getValue();
            }
        }
        return null;
    }
}
