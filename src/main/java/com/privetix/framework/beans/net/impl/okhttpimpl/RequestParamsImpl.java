/*
 * Collects request parameters and turns them into OkHttp input. getParamsString and
 * buildGetRequest emit every non-FileBody value as a name=value pair. buildPostRequest sends a
 * multipart body if any value is a FileBody, and a form body otherwise. Values become text through
 * String.valueOf, so any object is accepted. Both build methods finish the given Request.Builder,
 * so headers must be set on it beforehand.
 */
package com.privetix.framework.beans.net.impl.okhttpimpl;

import com.privetix.framework.beans.net.IRequestParams;
import com.privetix.framework.beans.net.IResponseHandler;

import org.apache.http.entity.mime.content.FileBody;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Named parameters (String, int or FileBody), sent as a query for GET and as a form or, with a
 * FileBody, a multipart body for POST.
 */
public class RequestParamsImpl implements IRequestParams {
    /**
     * LinkedHashMap keeps the order of first insertion, and putting a key again replaces its value
     * but keeps its first position.
     */
    private final Map<String, Object> params = new LinkedHashMap<>();

    public RequestParamsImpl() {
    }

    /**
     * A null map leaves the parameters empty; entries are copied, so later changes to the source
     * map are not seen.
     */
    public RequestParamsImpl(Map<String, ?> source) {
        if (source != null) {
            params.putAll(source);
        }
    }

    /**
     * Alternating keys and values: key1, value1, key2, value2 ...
     */
    public RequestParamsImpl(Object... keyValuePairs) {
        // An odd count would leave the last key without a value, so ("a", 1, "b") throws.
        if (keyValuePairs.length % 2 != 0) {
            throw new IllegalArgumentException("Supplied arguments must be even");
        }
        for (int i = 0; i < keyValuePairs.length; i += 2) {
            // Keys go through String.valueOf and a repeated key overwrites; ("page", 2, "size",
            // 20) gives page=2&size=20.
            put(String.valueOf(keyValuePairs[i]), keyValuePairs[i + 1]);
        }
    }

    @Override
    public void put(String key, Object value) {
        params.put(key, value);
    }

    @Override
    public String getParamsString() {
        StringBuilder sb = new StringBuilder();
        try {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                // Files have no text form and are left out of the string.
                if (entry.getValue() instanceof FileBody) {
                    continue;
                }
                if (sb.length() > 0) {
                    sb.append('&');
                }
                // URLEncoder uses form encoding, so "a b" becomes a+b, and a null value is sent as
                // the text null.
                sb.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            // Every Java runtime must support UTF-8, so this is not expected; it is rethrown
            // unchecked so callers need not catch it.
            throw new IllegalStateException(e);
        }
        return sb.toString();
    }

    public Request buildGetRequest(String url, Request.Builder builder) {
        // The url must be an absolute http or https URL, since HttpUrl.parse returns null
        // otherwise; query parameters already in it are kept.
        HttpUrl.Builder urlBuilder = HttpUrl.parse(url).newBuilder();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            if (!(entry.getValue() instanceof FileBody)) {
                urlBuilder.addQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        return builder.url(urlBuilder.build()).get().build();
    }

    public Request buildPostRequest(Request.Builder builder, IResponseHandler handler) {
        boolean multipart = false;
        for (Object value : params.values()) {
            // One FileBody anywhere turns the whole body into multipart.
            multipart |= value instanceof FileBody;
        }
        RequestBody body;
        if (multipart) {
            MultipartBody.Builder multipartBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                if (entry.getValue() instanceof FileBody) {
                    FileBody file = (FileBody) entry.getValue();
                    // Each file part carries the FileBody's file name and MIME type, and OkHttp
                    // reads the file when the body is written.
                    multipartBuilder.addFormDataPart(entry.getKey(), file.getFilename(),
                            RequestBody.create(MediaType.parse(file.getMimeType()), file.getFile()));
                } else {
                    multipartBuilder.addFormDataPart(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
            body = multipartBuilder.build();
        } else {
            FormBody.Builder formBuilder = new FormBody.Builder();
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                formBuilder.add(entry.getKey(), String.valueOf(entry.getValue()));
            }
            body = formBuilder.build();
        }
        return builder.post(body).build();
    }
}
