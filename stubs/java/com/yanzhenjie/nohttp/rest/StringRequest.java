/* Stand-in for the NoHttp client (not served): a request whose answer is the body text. */
package com.yanzhenjie.nohttp.rest;

import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.RequestMethod;

import java.nio.charset.Charset;

import okhttp3.MediaType;

public class StringRequest extends RestRequest<String> {
    public StringRequest(String url, RequestMethod requestMethod) {
        super(url, requestMethod);
    }

    /** Decodes the body with the charset of the Content-Type header, UTF-8 when it names none. */
    public static String parseResponseString(Headers responseHeaders, byte[] responseBody) {
        if (responseBody == null || responseBody.length == 0) return "";
        MediaType type = responseHeaders == null || responseHeaders.getContentType() == null
                ? null : MediaType.parse(responseHeaders.getContentType());
        Charset charset = type == null ? null : type.charset();
        return new String(responseBody, charset == null ? Charset.forName("UTF-8") : charset);
    }

    @Override
    public String parseResponse(Headers responseHeaders, byte[] responseBody) throws Exception {
        return parseResponseString(responseHeaders, responseBody);
    }
}
