// Stands in for the project's backend server: attendance (考勤, http.md §4.14). Each punch is a row of
// checkrecords (UserID, Date, PunchType 0 in / 1 out, PunchTime, State against the check config: 1
// present, 3 late in, 2 early out, OnPath/OffPath photo); the month view gives one row per day up to
// today, its State from that day's punches: 1 none, 2 late in, 3 early out, 4 both on time, 5 one missing.
package com.tallalia.rfid.stubs;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AttendanceApi {

    private static final Pattern PUNCH = Pattern.compile("/system/checkrecord/(\\d+)/check(in|out)-record/?");

    private final Store store;

    public AttendanceApi(Store store) {
        this.store = store;
    }

    public void register(Routes routes) {
        routes.on("GET", "/system/checkrecord/personal", new Routes.Handler() {
            @Override
            public Reply handle(Request req) {
                return Reply.page(punches(req.param("userName"), day(req.param("date"))), req);
            }
        });
        routes.under("POST", "/system/checkrecord/", new Routes.Handler() {
            @Override
            public Reply handle(Request req) {
                return punch(req);
            }
        });
        routes.on("GET", "/system/checkrecords", new Routes.Handler() {
            @Override
            public Reply handle(Request req) {
                return month(req.header("USERID"), req.param("month"));
            }
        });
    }

    /** {lat, lng, address, check_time, scope_id, imgs}: the first check-in of a day stays, a check-out replaces the last. */
    private Reply punch(Request req) {
        Matcher m = PUNCH.matcher(req.path);
        if (!m.matches()) {
            return Reply.notFound();
        }
        JSONObject body = (JSONObject) req.json();
        String time = body.getString("check_time");
        int type = m.group(2).equals("in") ? 0 : 1;
        JSONObject record = find(m.group(1), time.substring(0, 10), type);
        if (record == null || type == 1) {
            if (record == null) {
                record = store.insert("checkrecords", new JSONObject());
            }
            JSONObject config = store.table("checkconfigs").get(0);
            String clock = time.substring(11);
            JSONArray imgs = body.getJSONArray("imgs");
            record.putAll(body);
            record.put("UserID", m.group(1));
            record.put("Date", time.substring(0, 10));
            record.put("PunchType", type);
            record.put("PunchTime", time);
            record.put(type == 0 ? "OnPath" : "OffPath", imgs == null || imgs.isEmpty() ? "" : imgs.getString(0));
            record.put("State", type == 0 ? (clock.compareTo(end(config, "OnDuty")) > 0 ? 3 : 1)
                    : (clock.compareTo(end(config, "OffDuty")) < 0 ? 2 : 1));
        }
        JSONObject answer = new JSONObject();
        answer.put("checkin_record", shown(find(m.group(1), time.substring(0, 10), 0)));
        answer.put("checkout_record", shown(find(m.group(1), time.substring(0, 10), 1)));
        return Reply.json(answer);
    }

    /** userid, month (yyyy-M) → one row per day of the month up to today, with its State. */
    private Reply month(String user, String month) {
        List<JSONObject> days = new ArrayList<JSONObject>();
        Calendar day = Calendar.getInstance();
        try {
            day.setTime(new SimpleDateFormat("y-M").parse(month));
        } catch (Exception e) {
            return Reply.json(days);
        }
        int thisMonth = day.get(Calendar.MONTH);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        while (day.get(Calendar.MONTH) == thisMonth && !day.getTime().after(new Date())) {
            String date = format.format(day.getTime());
            JSONObject in = find(user, date, 0);
            JSONObject out = find(user, date, 1);
            int state = 5;
            if (in == null && out == null) {
                state = 1;
            } else if (in != null && in.getIntValue("State") == 3) {
                state = 2;
            } else if (out != null && out.getIntValue("State") == 2) {
                state = 3;
            } else if (in != null && out != null) {
                state = 4;
            }
            JSONObject row = new JSONObject();
            row.put("Date", date);
            row.put("State", state);
            row.put("PunchTime", in == null ? "" : in.getString("PunchTime"));
            days.add(row);
            day.add(Calendar.DATE, 1);
        }
        return Reply.json(days);
    }

    private List<JSONObject> punches(String user, String date) {
        List<JSONObject> found = new ArrayList<JSONObject>();
        for (JSONObject record : store.where("checkrecords", "UserID", user)) {
            if (record.getString("Date").equals(date)) {
                found.add(record);
            }
        }
        return found;
    }

    private JSONObject find(String user, String date, int type) {
        for (JSONObject record : punches(user, date)) {
            if (record.getIntValue("PunchType") == type) {
                return record;
            }
        }
        return null;
    }

    /** A punch as the punch answer gives it: check_time and imgs. */
    private static JSONObject shown(JSONObject record) {
        if (record == null) {
            return null;
        }
        JSONObject shown = new JSONObject();
        shown.put("check_time", record.getString("PunchTime"));
        shown.put("imgs", record.getJSONArray("imgs"));
        return shown;
    }

    /** The config's time of day (its last 8 characters: HH:mm:ss). */
    private static String end(JSONObject config, String key) {
        String time = Store.text(config, key);
        return time.substring(time.length() - 8);
    }

    /** A date as yyyy-M-d or yyyy-MM-dd → yyyy-MM-dd. */
    private static String day(String date) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd").format(new SimpleDateFormat("y-M-d").parse(date));
        } catch (Exception e) {
            return "";
        }
    }
}
