// Stands in for the project's backend server: the answers it gives. JSON as the app's models name their
// keys, the JsonResponse envelope {code,msg,content,total,pageinfo}, plain text, files, 404.
package com.tallalia.rfid.stubs;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class Reply {

    public final int status;
    public final String contentType;
    public final byte[] body;

    public Reply(int status, String contentType, byte[] body) {
        this.status = status;
        this.contentType = contentType;
        this.body = body;
    }

    /** A bare JSON value: object, array, or the text null. */
    public static Reply json(Object value) {
        return new Reply(200, "application/json; charset=utf-8",
                JSON.toJSONString(value).getBytes(StandardCharsets.UTF_8));
    }

    /** Plain text, no JSON quoting (the app compares or parses the raw text). */
    public static Reply text(String text) {
        return new Reply(200, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    public static Reply status(int status, String text) {
        return new Reply(status, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    public static Reply notFound() {
        return status(404, "not found");
    }

    /** JsonResponse with code and message and no content. */
    public static Reply result(int code, String msg) {
        return json(envelope(code, msg, null, 0, 1, 0));
    }

    /**
     * JsonResponse holding one page of a list: page (1-based) and size from the query; without them,
     * or with size 2147483647, the whole list. total and pageinfo.total count the whole list.
     */
    public static Reply page(List<?> all, Request req) {
        int size = req.intParam("size", 0);
        int page = Math.max(1, req.intParam("page", 1));
        List<Object> content = new ArrayList<Object>();
        if (size <= 0) {
            content.addAll(all);
        } else {
            long from = (long) (page - 1) * size;
            for (long i = from; i < all.size() && i < from + size; i++) {
                content.add(all.get((int) i));
            }
        }
        return json(envelope(1, "", content, all.size(), page, size <= 0 ? all.size() : size));
    }

    static JSONObject envelope(int code, String msg, Object content, int total, int page, int size) {
        JSONObject pageinfo = new JSONObject();
        pageinfo.put("total", total);
        pageinfo.put("page", page);
        pageinfo.put("size", size);
        JSONObject jr = new JSONObject();
        jr.put("code", code);
        jr.put("msg", msg);
        jr.put("content", content);
        jr.put("total", total);
        jr.put("pageinfo", pageinfo);
        return jr;
    }
}
