package com.tallalia.rfid.model;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import org.xutils.common.util.ParameterizedTypeUtil;
import org.xutils.http.app.ResponseParser;
import org.xutils.http.request.UriRequest;

import java.lang.reflect.Type;
import java.util.List;

/**
 * fastjson parser named by @HttpResponse on every callback model (xUtils 3.5.0 interface).
 * It parses with the full generic type, so JsonResponse&lt;List&lt;Message&gt;&gt; holds Messages.
 */
public class JsonResponseParser implements ResponseParser {

    /**
     * Empty, so no response is rejected at this stage and every body reaches parse.
     */
    @Override
    public void checkResponse(UriRequest request) throws Throwable {
    }

    @Override
    public Object parse(Type resultType, Class<?> resultClass, String result) throws Throwable {
        // An empty body or "null" means no object (e.g. an unknown user name).
        if (TextUtils.isEmpty(result) || "null".equals(result.trim())) {
            return null;
        }
        // A List result is parsed with parseArray on its item class, so the elements come back as
        // model objects.
        if (resultClass == List.class) {
            Type itemType = ParameterizedTypeUtil.getParameterizedType(resultType, List.class, 0);
            // An item type that is itself generic is not a Class and falls through to parseObject
            // with the full type.
            if (itemType instanceof Class) {
                return JSON.parseArray(result, (Class<?>) itemType);
            }
        }
        return JSON.parseObject(result, resultType);
    }
}
