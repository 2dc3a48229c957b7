// Stands in for the project's backend server: users, login, registration, SMS verification codes,
// organisations and their tree (http.md §4.1). Logins are checked against the users table; the SMS itself is outside this server, so a
// requested code is kept in the vcodes table (the last one per phone) and printed.
package com.tallalia.rfid.stubs;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.UUID;

public class UserApi {

    private final Store store;
    private final Random random = new Random();

    public UserApi(Store store) {
        this.store = store;
    }

    public void register(Routes routes) {
        routes.on("GET", "/system/login", new Routes.Handler() {
            @Override
            public Reply handle(Request req) {
                return login(req);
            }
        });
        routes.on("GET", "/system/user", new Routes.Handler() {
            @Override
            public Reply handle(Request req) {
                JSONObject user = byAccount(req.param("username"));
                return Reply.json(user == null ? null : view(user));
            }
        });
        routes.under("GET", "/system/user/", new Routes.Handler() {
            @Override
            public Reply handle(Request req) {
                JSONObject user = store.find("users", "ID", req.path.substring("/system/user/".length()));
                return Reply.json(user == null ? new JSONObject() : view(user));
            }
        });
        routes.on("GET", "/system/users", new Routes.Handler() {
            @Override
            public Reply handle(Request req) {
                return users(req);
            }
        });
        routes.under("GET", "/system/org/", new Routes.Handler() {
            @Override
            public Reply handle(Request req) {
                return Reply.json(store.find("orgs", "ID", req.path.substring("/system/org/".length())));
            }
        });
        routes.on("GET", "/system/orgtree", new Routes.Handler() {
            @Override
            public Reply handle(Request req) {
                return Reply.json(orgTree(""));
            }
        });
        routes.on("GET", "/system/projectorgs", new Routes.Handler() {
            @Override
            public Reply handle(Request req) {
                return Reply.json(projectOrgs(req.param("orgtype")));
            }
        });
        routes.on("POST", "/system/user", new Routes.Handler() {
            @Override
            public Reply handle(Request req) {
                return saveUser((JSONObject) req.json());
            }
        });
        routes.on("POST", "/system/modifyuserpassword", new Routes.Handler() {
            @Override
            public Reply handle(Request req) {
                return modifyPassword((JSONObject) req.json());
            }
        });
        routes.on("GET", "/ValidateHandler.ashx", new Routes.Handler() {
            @Override
            public Reply handle(Request req) {
                return validate(req);
            }
        });
    }

    /** phone = the account typed (phone or user name), pwd, imei. [user] on success, [] otherwise. */
    private Reply login(Request req) {
        JSONObject user = byAccount(req.param("phone"));
        List<JSONObject> found = new ArrayList<JSONObject>();
        if (user != null && req.param("pwd") != null && req.param("pwd").equals(Store.text(user, "Password"))) {
            user.put("login_IMEI", req.param("imei") == null ? "" : req.param("imei"));
            user.put("login_Time", Store.now());
            user.put("token", UUID.randomUUID().toString().replace("-", ""));
            found.add(view(user));
        }
        return Reply.json(found);
    }

    /** Filters: role (a role ID or its parent), isblack, status, duty, org, username, fullname, section. */
    private Reply users(Request req) {
        List<JSONObject> found = new ArrayList<JSONObject>();
        for (JSONObject user : store.table("users")) {
            if (req.param("role") != null && !hasRole(user, req.param("role"))
                    || !matches(req, "isblack", user, "IsBlack")
                    || !matches(req, "status", user, "Status")
                    || !matches(req, "duty", user, "Duty")
                    || !matches(req, "org", user, "Org")
                    || !matches(req, "username", user, "User_Name")
                    || req.param("fullname") != null && !contains(Store.text(user, "Full_Name"), req.param("fullname"))
                    || req.param("section") != null && !contains(Store.text(user, "Section"), req.param("section"))) {
                continue;
            }
            found.add(view(user));
        }
        return Reply.page(found, req);
    }

    /** action=vcode&phone: makes and keeps a code. action=checkvcode&phone&vcode: checks the last one. */
    private Reply validate(Request req) {
        String phone = req.param("phone");
        if ("vcode".equals(req.param("action"))) {
            if (phone == null || !phone.matches("1\\d{10}")) {
                return Reply.result(0, "手机号码错误");
            }
            String code = String.format("%06d", random.nextInt(1000000));
            store.table("vcodes").removeAll(store.where("vcodes", "Phone", phone));
            JSONObject row = new JSONObject();
            row.put("Phone", phone);
            row.put("Code", code);
            row.put("CreateTime", Store.now());
            store.table("vcodes").add(row);
            System.out.println("[backend] SMS code for " + phone + ": " + code);
            return Reply.result(1, "验证码已发送");
        }
        if ("checkvcode".equals(req.param("action"))) {
            JSONObject row = store.find("vcodes", "Phone", phone);
            if (row != null && Store.text(row, "Code").equals(req.param("vcode"))) {
                return Reply.result(1, "验证成功");
            }
            return Reply.result(0, "验证码错误");
        }
        return Reply.result(0, "未知操作");
    }

    /** {username, phone, vcode, password}: the code must be the phone's last one and the phone the user's. */
    private Reply modifyPassword(JSONObject body) {
        JSONObject code = store.find("vcodes", "Phone", body.getString("phone"));
        if (code == null || !Store.text(code, "Code").equals(body.getString("vcode"))) {
            return Reply.result(0, "验证码错误");
        }
        JSONObject user = byAccount(body.getString("username"));
        if (user == null || !Store.text(user, "Phone").equals(body.getString("phone"))) {
            return Reply.result(0, "用户名不存在");
        }
        user.put("Password", body.getString("password"));
        store.table("vcodes").remove(code);
        return Reply.result(1, "密码修改成功");
    }

    /**
     * The organisations whose ParentID is parent ("" = the top), each with its own below it: under Orgs for
     * a node without ProjectID, under children otherwise, the key OrgTree.getChildren reads for that node.
     */
    private List<JSONObject> orgTree(String parent) {
        List<JSONObject> nodes = new ArrayList<JSONObject>();
        for (JSONObject org : store.table("orgs")) {
            String parentId = Store.text(org, "ParentID");
            if (!parent.equals(parentId == null ? "" : parentId)) {
                continue;
            }
            JSONObject node = new JSONObject();
            node.putAll(org);
            String projectId = Store.text(org, "ProjectID");
            node.put(projectId == null || projectId.length() == 0 ? "Orgs" : "children", orgTree(Store.text(org, "ID")));
            nodes.add(node);
        }
        return nodes;
    }

    /** The projects (orgs without ProjectID), each with its orgs of the type under Orgs (OrgTree.getChildren). */
    private List<JSONObject> projectOrgs(String orgType) {
        List<JSONObject> projects = new ArrayList<JSONObject>();
        for (JSONObject project : store.where("orgs", "ProjectID", "")) {
            List<JSONObject> orgs = new ArrayList<JSONObject>();
            for (JSONObject org : store.where("orgs", "ProjectID", Store.text(project, "ID"))) {
                if (orgType != null && orgType.equals(Store.text(org, "OrgType"))) {
                    JSONObject node = new JSONObject();
                    node.putAll(org);
                    node.put("children", new JSONArray());
                    orgs.add(node);
                }
            }
            JSONObject node = new JSONObject();
            node.putAll(project);
            node.put("Orgs", orgs);
            projects.add(node);
        }
        return projects;
    }

    /**
     * Registration: a new account {User_Name, Password, Org, Duty, Section, Roles:[{ID}], …}, stored
     * unreviewed (Status 0) until an administrator sets it; with an ID, the user's real-name data.
     */
    private Reply saveUser(JSONObject body) {
        if (body.get("ID") != null) {
            JSONObject user = store.find("users", "ID", body.getString("ID"));
            if (user == null) {
                return Reply.result(0, "用户不存在");
            }
            body.remove("ID");
            user.putAll(body);
            return Reply.result(1, "");
        }
        if (byAccount(body.getString("User_Name")) != null || byAccount(body.getString("Phone")) != null) {
            return Reply.result(0, "用户名或手机号已存在");
        }
        JSONArray roleIds = new JSONArray();
        JSONArray roles = body.getJSONArray("Roles");
        for (int i = 0; roles != null && i < roles.size(); i++) {
            roleIds.add(roles.getJSONObject(i).get("ID"));
        }
        body.remove("Roles");
        body.put("RoleIDs", roleIds);
        body.put("Status", 0);
        body.put("IsBlack", 0);
        store.insert("users", body);
        return Reply.result(1, "");
    }

    /** The user whose phone or user name is the account. */
    JSONObject byAccount(String account) {
        if (account == null || account.length() == 0) {
            return null;
        }
        JSONObject user = store.find("users", "Phone", account);
        return user != null ? user : store.find("users", "User_Name", account);
    }

    /** A user as the app's User/LoginResponse read it: no password, Roles as role objects. */
    JSONObject view(JSONObject user) {
        JSONObject view = new JSONObject();
        view.putAll(user);
        view.remove("Password");
        view.remove("RoleIDs");
        JSONArray roles = new JSONArray();
        for (Object id : roleIds(user)) {
            JSONObject role = store.find("roles", "ID", String.valueOf(id));
            if (role != null) {
                roles.add(role);
            }
        }
        view.put("Roles", roles);
        for (String key : new String[]{"token", "login_IMEI", "login_Time"}) {
            if (view.get(key) == null) {
                view.put(key, "");
            }
        }
        return view;
    }

    private boolean hasRole(JSONObject user, String role) {
        for (Object id : roleIds(user)) {
            JSONObject r = store.find("roles", "ID", String.valueOf(id));
            String parent = r == null ? null : Store.text(r, "ParentID");
            if (role.equals(String.valueOf(id)) || role.equals(parent) && !"0".equals(parent)) {
                return true;
            }
        }
        return false;
    }

    private static JSONArray roleIds(JSONObject user) {
        Object ids = Store.get(user, "RoleIDs");
        return ids instanceof JSONArray ? (JSONArray) ids : new JSONArray();
    }

    private static boolean matches(Request req, String param, JSONObject row, String key) {
        return req.param(param) == null || req.param(param).equals(Store.text(row, key));
    }

    private static boolean contains(String value, String part) {
        return value != null && value.contains(part);
    }
}
