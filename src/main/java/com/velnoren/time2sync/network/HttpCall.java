/*
 * Carries one request description from the caller to HttpRequest.execute, which reads these three
 * values when it builds the request. There a null params map counts as empty, and any methodtype
 * other than 2 is sent as GET.
 */
package com.velnoren.time2sync.network;

import java.util.HashMap;

/**
 * One backend call: method type (1 = GET, 2 = POST), URL and parameters.
 */
public class HttpCall {
    private int methodtype;
    private String url;
    private HashMap<String, String> params;

    public int getMethodtype() {
        return methodtype;
    }

    public void setMethodtype(int methodtype) {
        this.methodtype = methodtype;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public HashMap<String, String> getParams() {
        return params;
    }

    public void setParams(HashMap<String, String> params) {
        this.params = params;
    }
}
