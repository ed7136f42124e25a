package com.king.kingchallenge.util.net;

import com.king.kingchallenge.util.net.model.RequestData;

import java.util.List;

/**
 * Save requests locally
 */
public interface RequestPersister {

    /**
     * Null when no id has been saved; DataSender then creates and saves one.
     */
    String deviceId();

    void saveDeviceId(String deviceId);

    /**
     * @return true is we've sent the initial install event to backend or false if not
     */
    boolean hasSentInstall();

    void sentInstall();

    /**
     * Must not return null; DataSender copies the result into a new list.
     */
    List<RequestData> requests();

    /**
     * Store the given requests to persistent storage. This will replace any requests previously
     * stored.
     *
     * @param asyncRequests the list of requests to store
     */
    void storeRequests(List<RequestData> asyncRequests);

}
