// Stands in for the project's backend server: patrol routes, their GPS tracks and the events found on
// patrol (http.md §4.11, #89). Routes the app starts and ends (patrolroutes), the track positions
// RFIDApp's background loop posts (positions), the quality / safety / construction events the local
// pages add and list (patrolevents), and whether a point lies in the project's land (wpunits' WKT).
package com.tallalia.rfid.stubs;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class PatrolApi {

    private final Store store;

    public PatrolApi(Store store) {
        this.store = store;
    }

    public void register(Routes routes) {
        routes.on("POST", "/tree/patrolroute", new Routes.Handler() {
            @Override
            public Reply handle(Request req) {
                return startRoute((JSONObject) req.json());
            }
        });
        routes.on("PUT", "/tree/patrolroute", new Routes.Handler() {
            @Override
            public Reply handle(Request req) {
                return endRoute((JSONObject) req.json());
            }
        });
        routes.on("GET", "/tree/patrolroutes", new Routes.Handler() {
            @Override
            public Reply handle(Request req) {
                return routes(req);
            }
        });
        routes.on("POST", "/tree/patrolpositions", new Routes.Handler() {
            @Override
            public Reply handle(Request req) {
                return save(store, "positions", req);
            }
        });
        routes.on("GET", "/tree/patrolpositions", new Routes.Handler() {
            @Override
            public Reply handle(Request req) {
                return track(req);
            }
        });
        routes.on("POST", "/tree/patrolevent", new Routes.Handler() {
            @Override
            public Reply handle(Request req) {
                return addEvent(req);
            }
        });
        routes.on("PUT", "/tree/patrolevent", new Routes.Handler() {
            @Override
            public Reply handle(Request req) {
                return updateEvent((JSONObject) req.json());
            }
        });
        routes.on("GET", "/tree/patrolevents", new Routes.Handler() {
            @Override
            public Reply handle(Request req) {
                return events(req);
            }
        });
        routes.on("GET", "/route/isinland", new Routes.Handler() {
            @Override
            public Reply handle(Request req) {
                return isInLand(req);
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

    /** {Patroler, …}: a new route in progress (Status 1); its ID goes back in msg. */
    private Reply startRoute(JSONObject body) {
        if (store.find("users", "ID", body.getString("Patroler")) == null) {
            return Reply.result(0, "巡检人不存在");
        }
        JSONObject route = new JSONObject();
        route.putAll(body);
        route.put("Status", 1);
        route.put("CreateTime", Store.now());
        route.put("EndTime", "");
        return Reply.result(1, Store.text(store.insert("patrolroutes", route), "ID"));
    }

    /** {ID}: the route is finished (Status 2) now. */
    private Reply endRoute(JSONObject body) {
        JSONObject route = store.find("patrolroutes", "ID", body.getString("ID"));
        if (route == null) {
            return Reply.result(0, "巡检不存在");
        }
        route.put("Status", 2);
        route.put("EndTime", Store.now());
        return Reply.result(1, "");
    }

    /** section (the patroler's), stime, etime (CreateTime) → the routes with their PatrolerUser. */
    private Reply routes(Request req) {
        List<JSONObject> found = new ArrayList<JSONObject>();
        for (JSONObject route : store.table("patrolroutes")) {
            JSONObject user = store.find("users", "ID", Store.text(route, "Patroler"));
            if (!within(req, Store.text(route, "CreateTime")) || user == null
                    || !empty(req.param("section")) && !String.valueOf(Store.text(user, "Section")).contains(req.param("section"))) {
                continue;
            }
            JSONObject view = new JSONObject();
            view.putAll(route);
            view.put("PatrolerUser", person(store, route.get("Patroler")));
            found.add(view);
        }
        return Reply.json(found);
    }

    /** routeid, stime, etime (GPSTime) → the route's positions in the order they came. */
    private Reply track(Request req) {
        List<JSONObject> found = new ArrayList<JSONObject>();
        for (JSONObject position : store.where("positions", "RouteID", req.param("routeid"))) {
            if (within(req, Store.text(position, "GPSTime"))) {
                found.add(position);
            }
        }
        return Reply.json(found);
    }

    /**
     * An event as the page posts it; the caller (USERID) found it; with a Reorganizer it is assigned (Status 1);
     * the tree type is the labelled tree's (the form sends none).
     */
    private Reply addEvent(Request req) {
        JSONObject event = new JSONObject();
        event.putAll((JSONObject) req.json());
        event.remove("ID");
        event.put("Inputer", req.header("USERID"));
        event.put("Status", empty(Store.text(event, "Reorganizer")) ? 0 : 1);
        event.put("CreateTime", Store.now());
        JSONObject tree = TreeApi.tree(store, Store.text(event, "SXM"));
        if (tree != null) {
            event.put("TreeType", tree.get("TreeType"));
        }
        return Reply.result(1, Store.text(store.insert("patrolevents", event), "ID"));
    }

    /** {ID, fields}: the fields are changed (a rectifier assigned, a status set). */
    private Reply updateEvent(JSONObject body) {
        JSONObject event = store.find("patrolevents", "ID", body.getString("ID"));
        if (event == null) {
            return Reply.result(0, "事件不存在");
        }
        event.putAll(body);
        return Reply.result(1, "");
    }

    /**
     * Filters (empty = any): eventtype, section, no (thin class), treetype, routeid, status and
     * problemtype (comma lists), stime/etime (CreateTime), userid: the events the user found, or with
     * usertype zgr/sgbfzr (rectifiers) the events assigned to the user.
     */
    private Reply events(Request req) {
        String[][] equal = {{"eventtype", "EventType"}, {"section", "Section"}, {"no", "ThinClass"},
                {"treetype", "TreeType"}, {"routeid", "RouteID"}};
        String userKey = Arrays.asList("zgr", "sgbfzr").contains(req.param("usertype")) ? "Reorganizer" : "Inputer";
        List<JSONObject> found = new ArrayList<JSONObject>();
        for (JSONObject event : store.table("patrolevents")) {
            boolean match = within(req, Store.text(event, "CreateTime"))
                    && in(req.param("status"), Store.text(event, "Status"))
                    && in(req.param("problemtype"), Store.text(event, "ProblemType"))
                    && (empty(req.param("userid")) || req.param("userid").equals(Store.text(event, userKey)));
            for (String[] pair : equal) {
                match &= empty(req.param(pair[0])) || req.param(pair[0]).equals(Store.text(event, pair[1]));
            }
            if (match) {
                JSONObject view = new JSONObject();
                view.putAll(event);
                view.put("InputerObj", person(store, event.get("Inputer")));
                view.put("ReorganizerObj", person(store, event.get("Reorganizer")));
                found.add(view);
            }
        }
        return Reply.page(found, req);
    }

    /** x (longitude), y (latitude) → {IsIn:1, No, Section} for the thin class whose WKT holds it, else {IsIn:0}. */
    private Reply isInLand(Request req) {
        JSONObject answer = new JSONObject();
        answer.put("IsIn", 0);
        try {
            double x = Double.parseDouble(req.param("x"));
            double y = Double.parseDouble(req.param("y"));
            for (JSONObject unit : store.table("wpunits")) {
                if (Store.text(unit, "WKT") != null && inside(Store.text(unit, "WKT"), x, y)) {
                    answer.put("IsIn", 1);
                    answer.put("No", Store.text(unit, "No"));
                    answer.put("Section", Store.text(unit, "LandNo") + "-" + Store.text(unit, "RegionNo") + "-" + Store.text(unit, "UnitProjectNo"));
                    break;
                }
            }
        } catch (RuntimeException e) {
            // no point given: not in the land
        }
        return Reply.json(answer);
    }

    /** Ray casting over the points of a WKT polygon's outer ring ("POLYGON((x y, x y, …))"). */
    static boolean inside(String wkt, double x, double y) {
        String[] ring = wkt.replaceAll("^[^(]*\\(+", "").replaceAll("\\).*$", "").split(",");
        boolean in = false;
        for (int i = 0, j = ring.length - 1; i < ring.length; j = i++) {
            String[] a = ring[i].trim().split("\\s+");
            String[] b = ring[j].trim().split("\\s+");
            double ax = Double.parseDouble(a[0]), ay = Double.parseDouble(a[1]);
            double bx = Double.parseDouble(b[0]), by = Double.parseDouble(b[1]);
            if ((ay > y) != (by > y) && x < (bx - ax) * (y - ay) / (by - ay) + ax) {
                in = !in;
            }
        }
        return in;
    }

    /** A user as nested objects carry one (PatrolerUser, …Obj): ID, Full_Name, User_Name, Phone, Sex, Icon, PK; null if none. */
    static JSONObject person(Store store, Object id) {
        JSONObject user = id == null ? null : store.find("users", "ID", String.valueOf(id));
        if (user == null) {
            return null;
        }
        JSONObject person = new JSONObject();
        for (String key : new String[]{"ID", "Full_Name", "User_Name", "Phone", "Sex", "Icon"}) {
            person.put(key, Store.get(user, key));
        }
        person.put("PK", Store.text(user, "ID"));
        return person;
    }

    /** Whether a time lies in the request's stime..etime (either may be absent; dates may be unpadded). */
    static boolean within(Request req, String time) {
        Date at = date(time);
        Date from = date(req.param("stime"));
        Date to = date(req.param("etime"));
        return (from == null || at != null && !at.before(from)) && (to == null || at != null && !at.after(to));
    }

    /** yyyy-MM-dd HH:mm:ss, padded or not ("2024-3-5 0:00:00"); null when empty or not a time. */
    static Date date(String text) {
        try {
            return empty(text) ? null : new SimpleDateFormat("y-M-d H:m:s").parse(text.trim());
        } catch (ParseException e) {
            return null;
        }
    }

    private static boolean in(String list, String value) {
        return empty(list) || Arrays.asList(list.split(",")).contains(value);
    }

    static boolean empty(String s) {
        return s == null || s.trim().length() == 0;
    }
}
