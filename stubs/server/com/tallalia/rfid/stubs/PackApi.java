// Stands in for the project's backend server: truck packets (车辆包), their approval flow and the incoming
// sampling (抽检) (http.md §4.6). Tables carpackets, packflows, constructsamplings; a nursery record
// belongs to a packet through its PackID. A new packet is handed to the first active contractor and
// supervisor whose sections hold its section; packing records into it moves it from -1 (packing) to 0
// (delivered for the incoming check). Counts are computed from the stored records and samplings.
package com.tallalia.rfid.stubs;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class PackApi {

    private final Store store;

    public PackApi(Store store) {
        this.store = store;
    }

    public void register(Routes routes) {
        routes.on("GET", "/tree/carpacks", new Routes.Handler() {
            @Override
            public Reply handle(Request req) {
                return packets(req);
            }
        });
        routes.under("GET", "/tree/carpack/", new Routes.Handler() {
            @Override
            public Reply handle(Request req) {
                JSONObject packet = store.find("carpackets", "ID", req.path.substring("/tree/carpack/".length()));
                return Reply.json(packet == null ? null : view(packet));
            }
        });
        routes.under("GET", "/tree/carpackbysxm/", new Routes.Handler() {
            @Override
            public Reply handle(Request req) {
                JSONObject packet = packetOf(req.path.substring("/tree/carpackbysxm/".length()));
                return Reply.json(packet == null ? null : view(packet));
            }
        });
        routes.on("GET", "/tree/treesamplingstatus", new Routes.Handler() {
            @Override
            public Reply handle(Request req) {
                JSONObject packet = packetOf(req.param("sxm"));
                return Reply.text(packet == null ? "" : Store.text(packet, "Status"));
            }
        });
        routes.on("POST", "/tree/carpack", new Routes.Handler() {
            @Override
            public Reply handle(Request req) {
                return savePacket((JSONObject) req.json());
            }
        });
        routes.under("GET", "/tree/carpackforesttype/", new Routes.Handler() {
            @Override
            public Reply handle(Request req) {
                // 0 = trees (at least 30 samples), 1 = shrubs (10 to 50 samples)
                JSONObject packet = store.find("carpackets", "ID", req.path.substring("/tree/carpackforesttype/".length()));
                return Reply.text(packet == null ? "0" : "" + num(packet, "IsShrub"));
            }
        });
        routes.on("POST", "/tree/supervisorselect", new Routes.Handler() {
            @Override
            public Reply handle(Request req) {
                JSONObject body = (JSONObject) req.json();
                JSONObject packet = store.find("carpackets", "ID", Store.text(body, "ID"));
                if (packet == null) {
                    return Reply.result(0, "车辆包不存在");
                }
                packet.put("Constructioner", body.get("Constructioner"));
                packet.put("Supervisor", body.get("Supervisor"));
                return Reply.result(1, "");
            }
        });
        routes.on("POST", "/tree/packnursery", new Routes.Handler() {
            @Override
            public Reply handle(Request req) {
                return pack((JSONArray) req.json(), req.header("USERID"));
            }
        });
        routes.on("GET", "/tree/nurserysbypack", new Routes.Handler() {
            @Override
            public Reply handle(Request req) {
                List<JSONObject> found = new ArrayList<JSONObject>();
                NurseryApi nursery = new NurseryApi(store);
                for (JSONObject record : store.where("nurseryrecords", "PackID", req.param("packid"))) {
                    found.add(nursery.view(record));
                }
                return Reply.page(found, req);
            }
        });
        routes.on("GET", "/tree/packflows", new Routes.Handler() {
            @Override
            public Reply handle(Request req) {
                List<JSONObject> flows = new ArrayList<JSONObject>(store.where("packflows", "PackID", req.param("packid")));
                Collections.reverse(flows);
                return Reply.json(flows);
            }
        });
        routes.on("POST", "/tree/checkcarpack", new Routes.Handler() {
            @Override
            public Reply handle(Request req) {
                return step((JSONObject) req.json());
            }
        });
        routes.on("POST", "/tree/constructsampling", new Routes.Handler() {
            @Override
            public Reply handle(Request req) {
                return sample((JSONObject) req.json());
            }
        });
        routes.on("GET", "/tree/packnurserys", new Routes.Handler() {
            @Override
            public Reply handle(Request req) {
                return samplings(req);
            }
        });
        routes.on("POST", "/tree/supervisorsampling", new Routes.Handler() {
            @Override
            public Reply handle(Request req) {
                return review((JSONObject) req.json());
            }
        });
    }

    /**
     * constructioner, supervisor, checker, packer (user IDs), status and section (comma lists),
     * licenseplate, stime/etime on CreateTime; newest first, paged.
     */
    private Reply packets(Request req) {
        List<JSONObject> found = new ArrayList<JSONObject>();
        for (JSONObject packet : store.table("carpackets")) {
            String time = Store.text(packet, "CreateTime");
            if (!matches(req, "constructioner", packet, "Constructioner")
                    || !matches(req, "supervisor", packet, "Supervisor")
                    || !matches(req, "checker", packet, "Checker")
                    || !matches(req, "packer", packet, "Inputer")
                    || !matches(req, "licenseplate", packet, "LicensePlate")
                    || !inList(req.param("status"), Store.text(packet, "Status"))
                    || !inList(req.param("section"), Store.text(packet, "Section"))
                    || req.param("stime") != null && time.compareTo(req.param("stime")) < 0
                    || req.param("etime") != null && time.compareTo(req.param("etime")) > 0) {
                continue;
            }
            found.add(0, view(packet));
        }
        return Reply.page(found, req);
    }

    /** Edits a packet's own fields (body with the ID of a stored packet) or creates one. */
    private Reply savePacket(JSONObject body) {
        JSONObject packet = store.find("carpackets", "ID", Store.text(body, "ID"));
        if (packet == null) {
            packet = new JSONObject();
            packet.put("Inputer", body.get("Inputer"));
            packet.put("TreeType", body.get("TreeType"));
            packet.put("Status", -1);
            packet.put("CreateTime", Store.now());
            packet.put("Constructioner", firstUser(store, 1, Store.text(body, "Section")));
            packet.put("Supervisor", firstUser(store, 2, Store.text(body, "Section")));
            packet.put("Checker", 0);
            store.insert("carpackets", packet);
        }
        for (String key : Arrays.asList("LicensePlate", "LiferTime", "Section", "Standard", "IsShrub", "Driver", "DriverPhone")) {
            packet.put(key, Store.get(body, key));
        }
        return Reply.result(1, "");
    }

    /** [{NurseryID, PackID, SXM}]: the records go into the packet while it is still open (-1 or 0). */
    private Reply pack(JSONArray items, String user) {
        for (int i = 0; i < items.size(); i++) {
            JSONObject packet = store.find("carpackets", "ID", Store.text(items.getJSONObject(i), "PackID"));
            if (packet == null || num(packet, "Status") > 0) {
                return Reply.result(0, "该车辆包已审核，不能装车");
            }
        }
        for (int i = 0; i < items.size(); i++) {
            JSONObject item = items.getJSONObject(i);
            JSONObject record = store.find("nurseryrecords", "ID", Store.text(item, "NurseryID"));
            JSONObject packet = store.find("carpackets", "ID", Store.text(item, "PackID"));
            if (record != null) {
                record.put("PackID", Store.text(packet, "ID"));
            }
            if (num(packet, "Status") == -1) {
                packet.put("Status", 0);
                addFlow(packet, user, 0, "苗圃装车", "", "");
            }
        }
        return Reply.result(1, "");
    }

    /** {CreateUser, Info, Node, Pics, PackID, Status}: one approval step; the packet takes its status. */
    private Reply step(JSONObject body) {
        JSONObject packet = store.find("carpackets", "ID", Store.text(body, "PackID"));
        if (packet == null) {
            return NurseryApi.tree(0, "车辆包不存在", 0);
        }
        int status = num(body, "Status");
        packet.put("Status", status);
        if (status == 7 || status == 8) {
            packet.put("Checker", body.get("CreateUser"));
            packet.put("CheckTime", Store.now());
        }
        addFlow(packet, Store.text(body, "CreateUser"), status, Store.text(body, "Node"), Store.text(body, "Info"), Store.text(body, "Pics"));
        return NurseryApi.tree(1, "", 0);
    }

    /** A contractor's sample of one record of the packet; it waits (-1) for the supervisor's verdict. */
    private Reply sample(JSONObject body) {
        String packId = Store.text(body, "PackID");
        JSONObject record = store.find("nurseryrecords", "ZZBM", Store.text(body, "SXM"));
        if (record == null || !packId.equals(Store.text(record, "PackID"))) {
            return Reply.result(0, "该苗木不在本车辆包中");
        }
        JSONObject old = sampling(packId, Store.text(body, "SXM"));
        if (old != null) {
            store.table("constructsamplings").remove(old);
        }
        body.remove("gid");
        body.put("Status", -1);
        body.put("Supervisor", 0);
        store.insert("constructsamplings", body);
        return Reply.result(1, "");
    }

    /** sxm or packid; paged. */
    private Reply samplings(Request req) {
        List<JSONObject> found = new ArrayList<JSONObject>();
        for (JSONObject row : store.table("constructsamplings")) {
            if (!matches(req, "sxm", row, "SXM") || !matches(req, "packid", row, "PackID")) {
                continue;
            }
            JSONObject view = new JSONObject();
            view.putAll(row);
            view.put("CheckerUser", user(store, Store.text(row, "Checker")));
            view.put("SupervisorUser", user(store, Store.text(row, "Supervisor")));
            found.add(view);
        }
        return Reply.page(found, req);
    }

    /** The supervisor's verdict on one sample: Status 1 qualified, 0 not, with reason and photos. */
    private Reply review(JSONObject body) {
        JSONObject row = sampling(Store.text(body, "PackID"), Store.text(body, "SXM"));
        if (row == null) {
            return NurseryApi.tree(0, "抽检记录不存在", 0);
        }
        for (String key : Arrays.asList("Status", "Supervisor", "SupervisorInfo", "SupervisorPics")) {
            row.put(key, Store.get(body, key));
        }
        row.put("SupervisorTime", Store.text(body, "SupervisorTime").replace('/', '-'));
        return NurseryApi.tree(1, "", 0);
    }

    private JSONObject sampling(String packId, String sxm) {
        for (JSONObject row : store.where("constructsamplings", "PackID", packId)) {
            if (sxm != null && sxm.equals(Store.text(row, "SXM"))) {
                return row;
            }
        }
        return null;
    }

    /** The packet holding the label's nursery record, or null. */
    private JSONObject packetOf(String sxm) {
        JSONObject record = store.find("nurseryrecords", "ZZBM", sxm);
        return record == null ? null : store.find("carpackets", "ID", Store.text(record, "PackID"));
    }

    private void addFlow(JSONObject packet, String user, int status, String node, String info, String pics) {
        JSONObject flow = new JSONObject();
        flow.put("PackID", Store.text(packet, "ID"));
        flow.put("Status", status);
        flow.put("Node", node);
        flow.put("Info", info);
        flow.put("Pics", pics);
        flow.put("CreateUser", user == null ? 0 : Integer.parseInt(user));
        flow.put("CreateTime", Store.now());
        store.insert("packflows", flow);
    }

    /** A packet as the app's CarPacket reads it: counts of its records and verdicts, people, tree type. */
    private JSONObject view(JSONObject packet) {
        JSONObject view = new JSONObject();
        view.putAll(packet);
        String id = Store.text(packet, "ID");
        int qualified = 0;
        int unqualified = 0;
        for (JSONObject sample : store.where("constructsamplings", "PackID", id)) {
            qualified += num(sample, "Status") == 1 ? 1 : 0;
            unqualified += num(sample, "Status") == 0 ? 1 : 0;
        }
        view.put("NurseryNum", store.where("nurseryrecords", "PackID", id).size());
        view.put("QualifiedNum", qualified);
        view.put("UnQualifiedNum", unqualified);
        view.put("InputerUser", user(store, Store.text(packet, "Inputer")));
        view.put("SupervisorUser", user(store, Store.text(packet, "Supervisor")));
        view.put("TreeTypeObj", store.find("treetypes", "ID", Store.text(packet, "TreeType")));
        return view;
    }

    /** The ID of the first active user of the role group (a role or its children) whose sections hold the section. */
    static Object firstUser(Store store, int group, String section) {
        for (JSONObject user : store.table("users")) {
            String sections = Store.text(user, "Section");
            if (num(user, "Status") != 1 || sections == null || !Arrays.asList(sections.split(",")).contains(section)) {
                continue;
            }
            for (Object id : (JSONArray) Store.get(user, "RoleIDs")) {
                JSONObject role = store.find("roles", "ID", String.valueOf(id));
                if (("" + group).equals(String.valueOf(id)) || role != null && ("" + group).equals(Store.text(role, "ParentID"))) {
                    return user.get("ID");
                }
            }
        }
        return 0;
    }

    /** A user embedded in a record (…User, …Obj): ID, names, phone, sex, icon; null when unknown. */
    static JSONObject user(Store store, String id) {
        JSONObject user = store.find("users", "ID", id);
        if (user == null) {
            return null;
        }
        JSONObject stub = new JSONObject();
        for (String key : Arrays.asList("ID", "Full_Name", "User_Name", "Phone", "Sex", "Icon")) {
            stub.put(key, Store.get(user, key));
        }
        return stub;
    }

    private static int num(JSONObject row, String key) {
        String value = Store.text(row, key);
        return value == null || value.length() == 0 ? 0 : (int) Double.parseDouble(value);
    }

    /** No (or an empty) list, or the value is one of the comma-separated list. */
    private static boolean inList(String list, String value) {
        return list == null || list.length() == 0 || value != null && Arrays.asList(list.split(",")).contains(value);
    }

    private static boolean matches(Request req, String param, JSONObject row, String key) {
        return req.param(param) == null || req.param(param).equals(Store.text(row, key));
    }
}
