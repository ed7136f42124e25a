package com.king.kingchallenge.util.net;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.google.gson.Gson;
import com.king.kingchallenge.util.Constants;
import com.king.kingchallenge.util.net.model.EndEvent;
import com.king.kingchallenge.util.net.model.InstallEvent;
import com.king.kingchallenge.util.net.model.QuizStartEvent;
import com.king.kingchallenge.util.net.model.RequestData;
import com.king.kingchallenge.util.net.model.StartEvent;
import com.king.kingchallenge.util.net.model.SubmitEvent;
import com.king.kingchallenge.util.net.model.SubmitQuestion;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;

/**
 * Send data to the REST service and any pending questions to our own backend. Pending requests
 * are sent asynchronous and saved locally if they fail, so they can sent again later. This
 * mechanism makes sure the game doesn't freeze because of a slow/down backend.
 *
 * Requests to the backend are sent synchronous even if they might fail.
 */
public final class DataSender {
    /**
     * startSender must run before any send; the sender and persister are null until then.
     */
    private static final DataSender INSTANCE = new DataSender();

    /**
     * At most one async request is in flight, so queued requests go out strictly in order.
     */
    private volatile boolean pendingAsyncRequest = false;

    private String deviceId;
    private String appVersion;

    /** The list of all stored pending async requests */
    private List<RequestData> asyncRequests = new ArrayList<>();

    private RequestPersister requestPersister;
    private RequestSender requestSender;

    public static void startSender(Context context) {
        INSTANCE.setAppVersion(context);
        // The version is set first because the install event queued during start carries it.
        startSender(new DefaultRequestSender(), new SharedPreferencesRequestPersister(context));
    }

    public static void sendQuizStartEvent(int gameId, String categoryTitle) {
        INSTANCE.quizStartEvent(gameId, categoryTitle);
    }

    public static void sendStartEvent(int gameId, String categoryTitle, int questionNbr) {
        INSTANCE.startEvent(gameId, categoryTitle, questionNbr);
    }

    public static void sendEndEvent(int gameId, String categoryTitle, int questionNumber,
                                    int answerTime, int selectedId, int maxAnswerTime,
                                    String correctAnswer) {
        INSTANCE.endEvent(
                gameId, categoryTitle, questionNumber,
                answerTime, selectedId, maxAnswerTime,
                correctAnswer);
    }

    /**
     * Synchronously send submit request. This will fail if device is offline
     */
    public static boolean sendSubmitEvent(int gameId, String categoryTitle,
                                          int correctAnswers, int questionCount,
                                          String name, String phoneNr, String email, String studio) {
        return INSTANCE.submitEvent(gameId, categoryTitle, correctAnswers, questionCount, name,
                phoneNr, email, studio);
    }

    /**
     * Synchronously send submit question request to our back end service
     *
     * @param categoryId category ID
     * @param question the question text
     * @param correctAnswer the right answer
     * @param incorrectAnswer1 wrong answer #1
     * @param incorrectAnswer2 wrong answer #2
     * @param incorrectAnswer3 wrong answer #3
     * @param duration max seconds (duration) of question
     * @param creatorName name of creator
     * @param creatorTitle title of creator
     * @param creatorTeam team of creator
     * @return true if succeeded sending request or false if failed
     */
    public static boolean sendSubmitQuestion(int categoryId, String question, String correctAnswer,
                                          String incorrectAnswer1, String incorrectAnswer2,
                                          String incorrectAnswer3, int duration, String creatorName,
                                          String creatorTitle, String creatorTeam) {
        return INSTANCE.submitQuestion(categoryId, question, correctAnswer,
                incorrectAnswer1, incorrectAnswer2, incorrectAnswer3,
                duration, creatorName, creatorTitle, creatorTeam);
    }

    // Lets a custom sender and persister be supplied
    static void startSender(RequestSender requestSender,
                              RequestPersister requestPersister) {
        // The device id must exist before setRequestSender, which may queue the install event.
        INSTANCE.initDeviceId(requestPersister);
        INSTANCE.setRequestSender(requestSender, requestPersister);
    }

    private void setRequestSender(RequestSender requestSender,
                                    RequestPersister requestPersister) {
        this.requestSender = requestSender;
        this.requestPersister = requestPersister;

        // Requests left by earlier runs go first; the list is copied, so the persister's own list
        // is not changed.
        asyncRequests = new ArrayList<>(requestPersister.requests());

        sendNextAsync();

        // Send install event if never sent before
        if (!requestPersister.hasSentInstall()) {
            // Marked as sent once queued, not once delivered; delivery then relies on the stored
            // queue.
            sendAsyncEvent("installEvent", new InstallEvent(deviceId, appVersion));
            requestPersister.sentInstall();
        }
    }

    private void setAppVersion(Context context) {
        String version;
        try {
            PackageManager pm = context.getPackageManager();
            assert pm != null;
            PackageInfo info = pm.getPackageInfo(context.getPackageName(), 0);
            // For example, name "1.2" and code 7 give "1.2.7".
            version = String.format("%s.%s", info.versionName, info.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            version = "0";
        }

        appVersion = version;
    }

    private void initDeviceId(RequestPersister persister) {
        deviceId = persister.deviceId();

        // Created once and saved, so later runs reuse the same id.
        if (deviceId == null) {
            // No previous installation, make a new name (using timestamp, for now)
            deviceId = Long.toString(System.currentTimeMillis());
            persister.saveDeviceId(deviceId);
        }
    }

    private void quizStartEvent(int gameId, String categoryTitle) {
        QuizStartEvent event = new QuizStartEvent(gameId, deviceId, categoryTitle, appVersion);
        sendAsyncEvent("quizStartEvent", event);
    }

    private void startEvent(int gameId, String categoryTitle, int questionNbr) {
        StartEvent event = new StartEvent(gameId, deviceId, categoryTitle, questionNbr);
        sendAsyncEvent("startEvent", event);
    }

    /**
     * Answer quiz event
     *
     * @param gameId game ID
     * @param categoryTitle category title
     * @param questionNumber question number of this answer
     * @param answerTime number of seconds player spent answering this question
     * @param selectedId index of answer player chose
     * @param maxAnswerTime max allowed seconds for this question to be answered
     * @param correctAnswer the title of the correct answer
     */
    private void endEvent(int gameId, String categoryTitle, int questionNumber, int answerTime, int selectedId,
                          int maxAnswerTime, String correctAnswer) {
        EndEvent event = new EndEvent(gameId, deviceId, categoryTitle, questionNumber,
                answerTime, selectedId, maxAnswerTime, correctAnswer);
        sendAsyncEvent("endEvent", event);
    }

    private boolean submitEvent(int gameId, String categoryTitle,
                                int correctAnswers, int questionCount,
                                String name, String phoneNr, String email, String studio) {
        SubmitEvent event = new SubmitEvent(gameId, deviceId, categoryTitle,
                correctAnswers, questionCount, name, phoneNr, email, studio);
        return sendSyncEvent("submitEvent", event);
    }

    private boolean submitQuestion(int categoryId, String question, String correctAnswer,
                                          String incorrectAnswer1, String incorrectAnswer2,
                                          String incorrectAnswer3, int duration, String creatorName,
                                          String creatorTitle, String creatorTeam) {

        String creatorFirstName = creatorName;
        String creatorLastName = "";

        // Splits at the first space: "Ann Marie Lee" gives first name "Ann" and last name "Marie
        // Lee"; without a space the last name is empty. creatorName must not be null.
        int pos = creatorFirstName.indexOf(' ');
        if (pos != -1) {
            creatorLastName = creatorFirstName.substring(pos+1);
            creatorFirstName = creatorFirstName.substring(0, pos);
        }

        SubmitQuestion submitQuestion =
                new SubmitQuestion(question, duration, correctAnswer, incorrectAnswer1, incorrectAnswer2,
                        incorrectAnswer3, creatorFirstName, creatorLastName, creatorTeam, creatorTitle);

        // Locale.ENGLISH keeps the formatted category id in ASCII digits.
        String uri = String.format(Locale.ENGLISH, Constants.SUBMIT_QUESTION_URL, categoryId);

        HttpPost request = new HttpPost(uri);
        try {
            List<NameValuePair> nameValuePairs = new ArrayList<>();
            String json = new Gson().toJson(submitQuestion);
            nameValuePairs.add(new BasicNameValuePair(json, ""));
            request.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
        } catch (UnsupportedEncodingException caught) {
            throw new RuntimeException(caught);
        }

        // Send synchronous to be able to return to screen (and show sending failed msg, if that happens)
        return requestSender.sendSynchronousRequest(request);
    }

    /**
     * Send event to backend (using the "data" JSON field and sending asynchronously)
     */
    private void sendAsyncEvent(String method, Object event) {
        String data = new Gson().toJson(event);
        Log.w("DataSender", String.format("Sending async event: %s", data));
        // Queued before sending, so it is kept and stored if the send fails.
        asyncRequests.add(new RequestData(method, data));
        sendNextAsync();
    }

    private void sendNextAsync() {
        // A send is in flight; its callback moves on to the next entry.
        if (pendingAsyncRequest) return;

        // Storing the empty list clears requests stored earlier once all have been sent.
        if (asyncRequests.isEmpty()) {
            // Nothing to do right now, store pending requests
            requestPersister.storeRequests(asyncRequests);
            return;
        }

        pendingAsyncRequest = true;

        // The head stays queued until confirmed, so after a failure it is the first one retried.
        RequestData first = asyncRequests.get(0);
        HttpPost request = createPost(first.getMethod(), first.getData());
        requestSender.sendAsynchronousRequest(request, new RequestSender.AsyncRequestCallback() {
            @Override
            public void asyncCallback(boolean success) {
                pendingAsyncRequest = false;

                // Remove sent event if succeeded or store data locally for next attempt if failed
                if (success) {
                    asyncRequests.remove(0);
                    sendNextAsync();
                } else {
                    // No retry in this run until the next sendAsyncEvent or startSender calls
                    // sendNextAsync again.
                    requestPersister.storeRequests(asyncRequests);
                }
            }
        });
    }

    /**
     * Not queued or retried; the caller gets the result and is blocked while it is sent.
     */
    private boolean sendSyncEvent(String method, Object event) {
        String data = new Gson().toJson(event);
        // Only the method is logged, the data holds the player's contact details
        Log.w("DataSender", String.format(Locale.ENGLISH, "Sending sync event: %s", method));
        HttpPost request = createPost(method, data);
        return requestSender.sendSynchronousRequest(request);
    }

    /**
     * Both sync and async events use the same form fields, method and data.
     */
    private HttpPost createPost(String method, String data) {
        List<NameValuePair> nameValuePairs = new ArrayList<>();
        nameValuePairs.add(new BasicNameValuePair("method", method));
        nameValuePairs.add(new BasicNameValuePair("data", data));
        HttpPost request = new HttpPost("http://tracking.example/event");
        try {
            request.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
        } catch (UnsupportedEncodingException caught) {
            throw new RuntimeException(caught);
        }

        return request;
    }
}
