/*
 * Holds an HTTP request: URL, method, headers, body and tag. It is built through the nested
 * Builder, which resolves relative paths against the backend host. The static getters let the
 * Builder copy an existing request.
 */
package com.zx.a.dispatcher;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.NetSeverUtils;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class HttpRequest {
    
    public URL url;

    public String method;
    
    public Map<String, String> headers;
    
    public ByteSource body;
    
    public String tag;
    
    /**
     * The headers are copied into a new map, so later edits to the builder's map do not reach this
     * request.
     */
    public HttpRequest(Builder builder) {
        this.url = builder.url;
        this.method = builder.method;
        this.headers = new HashMap<String, String>();
        this.headers.putAll(builder.headers);
        this.body = builder.body;
        this.tag = builder.tag;
    }
    
    public static URL getUrl(HttpRequest request) {
        return request.url;
    }
    
    public static String getMethod(HttpRequest request) {
        return request.method;
    }
    
    public static ByteSource getBody(HttpRequest request) {
        return request.body;
    }
    
    /**
     * This returns the request's own map, not a copy.
     */
    public static Map getHeaders(HttpRequest request) {
        return request.headers;
    }
    
    public static String getTag(HttpRequest request) {
        return request.tag;
    }
    
    public static class Builder {

        public URL url;

        public String method;

        public Map<String,String> headers;

        public ByteSource body;

        public String tag;
        
        /**
         * A fresh builder starts with a decoded default method, an empty header map and an empty
         * tag, with no URL or body.
         */
        public Builder() {
            method = StringDecoder.decode("");
            headers = new HashMap<String,String>();
            tag = "";
        }
        
        public Builder setUrl(String url) {
            // A null path fails right away instead of building a URL from the base alone.
            if (url == null) throw new NullPointerException(StringDecoder.decode(""));
            try {
                // the SDK's URLs are hidden (empty): they are taken relative to the backend setting
                this.url = new URL(new URL(NetSeverUtils.backendHost("")), url);
            } catch (MalformedURLException e) {
                // A malformed base or path is rethrown unchecked, so the builder's URL stays
                // unchanged.
                throw new IllegalArgumentException(e);
            }
            return this;
        }
        
        /**
         * Unlike the request constructor, this shares the request's header map, so header edits
         * made through this builder also change the source request.
         */
        public Builder(HttpRequest request) {
            this.url = getUrl(request);
            this.method = getMethod(request);
            this.body = getBody(request);
            this.headers = getHeaders(request);
            this.tag = getTag(request);
        }
        
    }

}
