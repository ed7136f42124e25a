/*
 * Holds one answered-question event with every field as a string, converting the numeric game,
 * question, timing and choice values in its only constructor.
 */
package com.king.kingchallenge.util.net.model;

public class EndEvent {

    private String sessionId;
    private String deviceIdVaquero;
    private String topic;
    private String questionId;
    private String answerTime;
    private String selectedAltId;
    private String result;
    private String allowedTime;
    private String reported;

    public EndEvent(int gameId,
                    String deviceIdVaquero,
                    String topic,
                    int questionId,
                    int answerTime,
                    int selectedAltId,
                    int allowedTime,
                    String reportedMsg) {
        this.sessionId = Integer.toString(gameId);
        this.deviceIdVaquero = deviceIdVaquero;
        this.topic = topic;
        this.questionId = Integer.toString(questionId);
        this.answerTime = Integer.toString(answerTime);
        this.selectedAltId = Integer.toString(selectedAltId);
        // The result is derived from selectedAltId: -1 gives "timeout", 1 gives "right", and any
        // other value, such as 0 or 3, gives "wrong". The raw id is still kept, so -1 is stored as
        // "-1".
        if(selectedAltId == -1 ) this.result = "timeout";
        else if(selectedAltId == 1) this.result = "right";
        else this.result = "wrong";
        this.allowedTime = Integer.toString(allowedTime);
        // A null message becomes "no". Any non-null message, even an empty one, is kept as given.
        if(reportedMsg == null) this.reported = "no";
        else this.reported = reportedMsg;
    }

}
