/*
 * Generic envelope that xUtils fills through JsonResponseParser: fastjson maps the code, msg,
 * content and pageinfo keys onto the fields, and content takes whatever type T the caller's
 * callback declares. getTotal reads the row count from the nested PageInfo, and its
 * serialize=false flag keeps it from being written out as an extra total key when the object is
 * turned into JSON.
 */
package com.tallalia.rfid.model;

import com.alibaba.fastjson.annotation.JSONField;

import org.xutils.http.annotation.HttpResponse;

/**
 * Envelope of most backend answers: {code, msg, content, pageinfo{total}}.
 */
@HttpResponse(parser = JsonResponseParser.class)
public class JsonResponse<T> {
    /**
     * Status number exactly as the backend sends it; nothing in this class interprets it.
     */
    @JSONField(name = "code")
    private int code;
    @JSONField(name = "msg")
    private String msg;
    /**
     * Stays null when the answer has no content key, so callers check it before use.
     */
    @JSONField(name = "content")
    private T content;
    @JSONField(name = "pageinfo")
    private PageInfo pageinfo;

    public JsonResponse() {
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getContent() {
        return content;
    }

    public void setContent(T content) {
        this.content = content;
    }

    public PageInfo getPageinfo() {
        return pageinfo;
    }

    public void setPageinfo(PageInfo pageinfo) {
        this.pageinfo = pageinfo;
    }

    /**
     * Full row count of a paged query; 0 when the answer carries no page info.
     */
    @JSONField(serialize = false)
    public int getTotal() {
        return pageinfo != null ? pageinfo.getTotal() : 0;
    }

    @Override
    public String toString() {
        // Relies on the toString of content and PageInfo, so a logged response shows nested values
        // such as PageInfo{total=...}.
        return "JsonResponse{code=" + code + ", msg='" + msg + "', content=" + content + ", pageinfo=" + pageinfo + "}";
    }

    /**
     * Paging block of the envelope; page and size are kept as sent, and getTotal reads only total.
     */
    public static class PageInfo {
        @JSONField(name = "total")
        private int total;
        @JSONField(name = "page")
        private int page;
        @JSONField(name = "size")
        private int size;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public int getPage() {
            return page;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public int getSize() {
            return size;
        }

        public void setSize(int size) {
            this.size = size;
        }

        @Override
        public String toString() {
            return "PageInfo{total=" + total + ", page=" + page + ", size=" + size + "}";
        }
    }
}
