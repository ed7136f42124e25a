/*
 * Records each request as its URI plus its form fields decoded into an ordered map, in the order
 * the requests arrive. install(...) hands a new recorder and a persister on the given context to
 * DataSender.startSender. The tests then read uris, forms, methods() and data(...).
 */
package com.king.kingchallenge.util.net;

import android.content.Context;

import org.apache.http.NameValuePair;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.utils.URLEncodedUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Takes DataSender's requests through its package-private seam and records each one, answering
 * sent while online is true.
 */
public class RecordingSender implements RequestSender {

    /**
     * uris and forms grow together, one entry per request, so the same index refers to the same
     * request.
     */
    public final List<String> uris = new ArrayList<>();
    public final List<Map<String, String>> forms = new ArrayList<>();
    /**
     * The answer every send gives; set it to false to make DataSender see failures.
     */
    public boolean online = true;

    public static RecordingSender install(Context context) {
        RecordingSender sender = new RecordingSender();
        DataSender.startSender(sender, new SharedPreferencesRequestPersister(context));
        return sender;
    }

    @Override
    public void sendAsynchronousRequest(HttpPost request, AsyncRequestCallback callback) {
        // The callback runs before this method returns, so DataSender's follow-up work is done by
        // the time a test checks the results.
        callback.asyncCallback(sendSynchronousRequest(request));
    }

    @Override
    public boolean sendSynchronousRequest(HttpPost request) {
        Map<String, String> form = new LinkedHashMap<>();
        try {
            // The body is read as URL-encoded pairs; a read error becomes an unchecked exception,
            // which fails the test.
            for (NameValuePair pair : URLEncodedUtils.parse(request.getEntity())) {
                form.put(pair.getName(), pair.getValue());
            }
        } catch (IOException caught) {
            throw new RuntimeException(caught);
        }
        // Failed sends are recorded too, so tests can inspect what was attempted.
        uris.add(request.getURI().toString());
        forms.add(form);
        return online;
    }

    /** The method field of each event taken, in order. */
    public List<String> methods() {
        List<String> methods = new ArrayList<>();
        for (Map<String, String> form : forms) {
            methods.add(form.get("method"));
        }
        return methods;
    }

    /** The data field of the last event taken with this method. */
    public String data(String method) {
        String data = null;
        // Later matches overwrite earlier ones; with no match the result is null.
        for (Map<String, String> form : forms) {
            if (method.equals(form.get("method"))) {
                data = form.get("data");
            }
        }
        return data;
    }
}
