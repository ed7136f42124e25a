/*
 * Drives the static DataSender through RecordingSender, which records each request instead of
 * sending it. Each event arrives as a form with a method field and a data field that holds JSON,
 * which json(...) parses. The tests check the install event and device id, the queue of failed
 * events kept by SharedPreferencesRequestPersister, the fields of end events, and where a
 * submitted question is sent.
 */
package com.king.kingchallenge.util.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.king.kingchallenge.util.net.model.RequestData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DataSenderTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private static JsonObject json(String data) {
        return new Gson().fromJson(data, JsonObject.class);
    }

    @Test
    public void theInstallEventGoesOncePerInstallWithTheKeptDeviceId() {
        RecordingSender first = RecordingSender.install(context);
        String deviceId = new SharedPreferencesRequestPersister(context).deviceId();
        // Starting the sender on a fresh store sends the install event, carrying the device id
        // that the persister keeps.
        assertEquals(List.of("installEvent"), first.methods());
        assertEquals(deviceId, json(first.data("installEvent")).get("deviceIdVaquero").getAsString());

        // Starting again on the same store sends no second install event, and later events carry
        // the same id.
        RecordingSender second = RecordingSender.install(context);
        DataSender.sendQuizStartEvent(4, "History");
        assertEquals(List.of("quizStartEvent"), second.methods());
        assertEquals(deviceId, json(second.data("quizStartEvent")).get("deviceIdVaquero").getAsString());
    }

    @Test
    public void failedEventsWaitInOrderAndGoFirstAtTheNextStart() {
        RecordingSender offline = new RecordingSender();
        offline.online = false;
        DataSender.startSender(offline, new SharedPreferencesRequestPersister(context));
        // With the sender offline, the install event and these two events all fail and are kept.
        DataSender.sendQuizStartEvent(7, "Science");
        DataSender.sendStartEvent(7, "Science", 201);

        List<String> waiting = new ArrayList<>();
        for (RequestData request : new SharedPreferencesRequestPersister(context).requests()) {
            waiting.add(request.getMethod());
        }
        assertEquals(List.of("installEvent", "quizStartEvent", "startEvent"), waiting);

        // Starting online sends the waiting events first, in the order they were queued, and
        // empties the queue; the queued install event is not added a second time.
        RecordingSender online = RecordingSender.install(context);
        assertEquals(List.of("installEvent", "quizStartEvent", "startEvent"), online.methods());
        assertTrue(new SharedPreferencesRequestPersister(context).requests().isEmpty());
    }

    @Test
    public void endEventsGiveTheResultAndTheReportedReason() {
        RecordingSender sender = RecordingSender.install(context);
        // Selected answer 1 is the correct one, so the result is "right". No reason gives "no"
        // under reported, and the answer time is sent as the text "12".
        DataSender.sendEndEvent(3, "Nature", 401, 12, 1, 30, null);
        JsonObject right = json(sender.data("endEvent"));
        assertEquals("right", right.get("result").getAsString());
        assertEquals("no", right.get("reported").getAsString());
        assertEquals("12", right.get("answerTime").getAsString());

        DataSender.sendEndEvent(3, "Nature", 402, 5, 3, 30, "The answer is wrong");
        JsonObject wrong = json(sender.data("endEvent"));
        assertEquals("wrong", wrong.get("result").getAsString());
        assertEquals("The answer is wrong", wrong.get("reported").getAsString());

        // An answer of -1 is reported as a timeout.
        DataSender.sendEndEvent(3, "Nature", 403, 30, -1, 30, null);
        assertEquals("timeout", json(sender.data("endEvent")).get("result").getAsString());
    }

    @Test
    public void aQuestionGoesToItsCategoryWithTheCreatorNameSplit() {
        RecordingSender sender = RecordingSender.install(context);
        // The creator name is split at its first space, into "Ada" and "Mary Smith".
        assertTrue(DataSender.sendSubmitQuestion(3, "Q?", "A", "B", "C", "D", 20, "Ada Mary Smith", "Writer", "North"));
        assertEquals("http://questions.example/rest/category/3/question", sender.uris.get(sender.uris.size() - 1));
        JsonObject question = json(sender.forms.get(sender.forms.size() - 1).keySet().iterator().next());
        assertEquals("Ada", question.get("userFirstName").getAsString());
        assertEquals("Mary Smith", question.get("userLastName").getAsString());
        assertEquals("Writer", question.get("userJobTitle").getAsString());
        assertEquals("North", question.get("userOffice").getAsString());

        sender.online = false;
        // A failed send returns false, but the request was still made. A one-word name leaves the
        // last name empty.
        assertEquals(false, DataSender.sendSubmitQuestion(3, "Q?", "A", "B", "C", "D", 20, "Ada", "Writer", "North"));
        question = json(sender.forms.get(sender.forms.size() - 1).keySet().iterator().next());
        assertEquals("Ada", question.get("userFirstName").getAsString());
        assertEquals("", question.get("userLastName").getAsString());
    }
}
