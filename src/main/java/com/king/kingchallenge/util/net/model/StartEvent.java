/*
 * Carries a question-start event, turning the int game id and question id into strings, so game 7
 * and question 12 become "7" and "12".
 */
package com.king.kingchallenge.util.net.model;

public class StartEvent {

    private String sessionId;
    private String deviceIdVaquero;
    private String topic;
    private String questionId;

    public StartEvent(int gameId,
                      String deviceIdVaquero,
                      String topic,
                      int questionId) {
        this.sessionId = Integer.toString(gameId);
        this.deviceIdVaquero = deviceIdVaquero;
        this.topic = topic;
        this.questionId = Integer.toString(questionId);
    }

}
