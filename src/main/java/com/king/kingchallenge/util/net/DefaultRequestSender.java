package com.king.kingchallenge.util.net;

import android.os.AsyncTask;
import android.util.Log;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

/**
 * Send requests with Apache HTTP client
 */
public class DefaultRequestSender implements RequestSender {

    /**
     * One client serves every request, from the calling thread and from background tasks alike.
     */
    private final HttpClient client = new DefaultHttpClient();

    @Override
    public void sendAsynchronousRequest(HttpPost request, AsyncRequestCallback callback) {
        // The callback runs in onPostExecute on the main thread, so DataSender's queue is updated
        // there.
        new AsyncRequest(request, callback).execute();
    }

    @Override
    public boolean sendSynchronousRequest(HttpPost request) {
        boolean success = true;

        try {
            HttpResponse response = client.execute(request);
            int statusCode = response.getStatusLine().getStatusCode();
            // Reading the answer to its end hands the client's one connection back for the next request
            EntityUtils.consumeQuietly(response.getEntity());

            Log.w("DefaultRequestSender", String.format("Got response %d from http call", statusCode));
            // Only 2xx counts as success: 204 gives true, 302 or 500 gives false.
            success = statusCode / 100 == 2;
        } catch (IOException caught) {
            // In case we couldn't get through, no rethrow since we can handle this here
            // (return false to indicate this)
            Log.w("DefaultRequestSender", caught.getMessage());
            // Only I/O failures become false; other exceptions still propagate.
            success = false;
        }

        return success;
    }

    private class AsyncRequest extends AsyncTask<Void, Void, Boolean> {

        private final HttpPost request;
        private final AsyncRequestCallback callback;

        public AsyncRequest(HttpPost request, AsyncRequestCallback callback) {
            this.request = request;
            this.callback = callback;
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            return sendSynchronousRequest(request);
        }

        @Override
        protected void onPostExecute(Boolean success) {
            callback.asyncCallback(success);
        }
    }

}
