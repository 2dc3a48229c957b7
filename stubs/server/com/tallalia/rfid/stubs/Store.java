// Stands in for the project's backend server: its database. Named tables of JSON rows, kept in memory,
// seeded from one plain data file (stubs/server/seed.json) and changed only by what the app sends.
package com.tallalia.rfid.stubs;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class Store {

    private final Map<String, List<JSONObject>> tables = new ConcurrentHashMap<String, List<JSONObject>>();
    /** Uploaded files by their path ("upload/…"). */
    private final Map<String, byte[]> files = new ConcurrentHashMap<String, byte[]>();

    static Store load(File seed) throws IOException {
        Store store = new Store();
        JSONObject data = JSON.parseObject(new String(Files.readAllBytes(seed.toPath()), StandardCharsets.UTF_8));
        for (String name : data.keySet()) {
            JSONArray rows = data.getJSONArray(name);
            for (int i = 0; i < rows.size(); i++) {
                store.table(name).add(rows.getJSONObject(i));
            }
        }
        return store;
    }

    /** The live rows of a table (created empty on first use). */
    public List<JSONObject> table(String name) {
        List<JSONObject> rows = tables.get(name);
        if (rows == null) {
            tables.putIfAbsent(name, new CopyOnWriteArrayList<JSONObject>());
            rows = tables.get(name);
        }
        return rows;
    }

    /** Adds a row; a row without ID gets the next number of the table. */
    public synchronized JSONObject insert(String name, JSONObject row) {
        if (get(row, "ID") == null) {
            long max = 0;
            for (JSONObject r : table(name)) {
                try {
                    max = Math.max(max, Long.parseLong(String.valueOf(get(r, "ID"))));
                } catch (NumberFormatException ignored) {
                }
            }
            row.put("ID", max + 1);
        }
        table(name).add(row);
        return row;
    }

    /** The first row whose key (any case) has the given value as text, or null. */
    public JSONObject find(String name, String key, String value) {
        List<JSONObject> rows = where(name, key, value);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** The rows whose key (any case) has the given value as text. */
    public List<JSONObject> where(String name, String key, String value) {
        List<JSONObject> found = new ArrayList<JSONObject>();
        for (JSONObject row : table(name)) {
            if (value != null && value.equals(text(row, key))) {
                found.add(row);
            }
        }
        return found;
    }

    public Map<String, byte[]> files() {
        return files;
    }

    /** A value by key, matching the key case-insensitively (the app's JSON keys vary in case). */
    public static Object get(JSONObject row, String key) {
        if (row.containsKey(key)) {
            return row.get(key);
        }
        for (Map.Entry<String, Object> e : row.entrySet()) {
            if (e.getKey().equalsIgnoreCase(key)) {
                return e.getValue();
            }
        }
        return null;
    }

    /** A value as text, or null when absent. */
    public static String text(JSONObject row, String key) {
        Object value = get(row, key);
        return value == null ? null : String.valueOf(value);
    }

    /** Now in the server's date format, yyyy-MM-dd HH:mm:ss. */
    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
