package com.king.kingchallenge.util.net.model;

/**
 * One queued event: the method name and its JSON data, posted as the form fields of the same
 * names. Stored as Gson JSON while it waits to be sent.
 */
public class RequestData {

    /**
     * These names are the keys of the stored Gson JSON, so renaming one breaks entries already
     * queued.
     */
    private String method;
    private String data;

    public RequestData(String method, String data) {
        this.method = method;
        this.data = data;
    }

    public String getMethod() {
        return method;
    }

    public String getData() {
        return data;
    }

}
