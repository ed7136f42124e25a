/*
 * Describes a quiz start: the int game id becomes the session id string, and the question counts
 * and point values are fixed constants rather than arguments.
 */
package com.king.kingchallenge.util.net.model;

public class QuizStartEvent {

    private String sessionId;
    private String deviceIdVaquero;
    private String topic;
    private String numTopicQuestions;
    private String pointsPerTopicQuestion;
    private String numGameQuestions;
    private String pointsPerGameQuestion;
    private String appVersion;

    public QuizStartEvent(int gameId,
                          String deviceIdVaquero,
                          String topic,
                          String appVersion) {
        this.sessionId = Integer.toString(gameId);
        this.deviceIdVaquero = deviceIdVaquero;
        this.topic = topic;
        // The fixed values are 21 topic questions worth "1" point each and 4 game questions worth
        // "0.5" each. They stay the same for every topic passed in.
        this.numTopicQuestions = Integer.toString(21);
        this.pointsPerTopicQuestion = "1";
        this.numGameQuestions = Integer.toString(4);
        this.pointsPerGameQuestion = "0.5";
        this.appVersion = appVersion;
    }

}
