package com.king.kingchallenge.util.net;

import org.apache.http.client.methods.HttpPost;

/**
 * Send requests to some URL
 */
public interface RequestSender {

    /**
     * Send the given request asynchronously, using the given callback to get a notification when
     * the request has been sent (and what the result was)
     *
     * @param request the request to send
     * @param callback the callback to notify
     */
    void sendAsynchronousRequest(HttpPost request, AsyncRequestCallback callback);

    /**
     * Send the given request synchronously, blocking until the request has completed successfully
     * or not.
     * Note: This will run on the thread calling this method, so be sure it's only used by a
     * callback etc, or it may block the UI.
     */
    boolean sendSynchronousRequest(HttpPost request);

    /**
     * DataSender expects one call per request; a missing call leaves its async queue stalled.
     */
    interface AsyncRequestCallback {
        void asyncCallback(boolean success);
    }
}
