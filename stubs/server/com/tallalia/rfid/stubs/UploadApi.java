// Stands in for the project's backend server: photo uploads (http.md §4.15, §5.2). The multipart part
// "upload" is kept in memory under upload/<yyyyMMdd>/<uuid>.<ext> (a row in the uploads table) and served
// back at GET /upload/….
package com.tallalia.rfid.stubs;

import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UploadApi {

    private final Store store;

    public UploadApi(Store store) {
        this.store = store;
    }

    public void register(Routes routes) {
        routes.on("POST", "/OSSUploadHandler.ashx", new Routes.Handler() {
            @Override
            public Reply handle(Request req) {
                return upload(req);
            }
        });
        routes.under("GET", "/upload/", new Routes.Handler() {
            @Override
            public Reply handle(Request req) {
                byte[] file = store.files().get(req.path.substring(1));
                return file == null ? Reply.notFound() : new Reply(200, contentType(req.path), file);
            }
        });
    }

    private Reply upload(Request req) {
        String type = req.header("Content-Type");
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (at < 0) {
            return Reply.status(400, "multipart expected");
        }
        String boundary = "--" + type.substring(at + "boundary=".length()).split(";")[0].replace("\"", "").trim();
        // ISO-8859-1 maps each byte to one char, so the part bodies can be cut out as text and back.
        String body = new String(req.body, StandardCharsets.ISO_8859_1);
        for (String part : body.split(Pattern.quote(boundary))) {
            int end = part.indexOf("\r\n\r\n");
            if (end < 0) {
                continue;
            }
            String head = part.substring(0, end);
            if (!head.matches("(?is).*content-disposition:[^\r\n]*name=\"upload\".*")) {
                continue;
            }
            String data = part.substring(end + 4);
            if (data.endsWith("\r\n")) {
                data = data.substring(0, data.length() - 2);
            }
            byte[] bytes = data.getBytes(StandardCharsets.ISO_8859_1);
            Matcher name = Pattern.compile("(?i)filename=\"([^\"]*)\"").matcher(head);
            String fileName = name.find() ? name.group(1) : "";
            String ext = fileName.lastIndexOf('.') > 0
                    ? fileName.substring(fileName.lastIndexOf('.') + 1).toLowerCase() : "jpg";
            String path = "upload/" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + "/"
                    + UUID.randomUUID() + "." + ext;
            store.files().put(path, Arrays.copyOf(bytes, bytes.length));
            JSONObject row = new JSONObject();
            row.put("Path", path);
            row.put("FileName", fileName);
            row.put("Size", bytes.length);
            row.put("UserID", req.header("USERID"));
            row.put("CreateTime", Store.now());
            store.table("uploads").add(row);
            return Reply.text(path);
        }
        return Reply.status(400, "no part named upload");
    }

    private static String contentType(String path) {
        String p = path.toLowerCase();
        if (p.endsWith(".png")) {
            return "image/png";
        }
        if (p.endsWith(".jpg") || p.endsWith(".jpeg")) {
            return "image/jpeg";
        }
        return "application/octet-stream";
    }
}
