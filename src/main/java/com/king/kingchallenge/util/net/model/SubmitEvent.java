/*
 * Holds a final result submission with the player's contact details, converting the game id and
 * answer counts to strings. The device type and locale are filled in at construction.
 */
package com.king.kingchallenge.util.net.model;

import java.util.Locale;

public class SubmitEvent {

    private String sessionId;
    private String deviceIdVaquero;
    private String topic;
    private String correctAnswerCount;
    private String totalQuestionCount;
    private String userName;
    private String phone;
    private String email;
    private String studio;
    private String deviceType;
    private String locale;

    public SubmitEvent(int gameId,
                      String deviceIdVaquero,
                      String topic,
                      int correctAnswerCount,
                      int totalQuestionCount,
                      String userName,
                      String phone,
                      String email,
                      String studio) {
        this.sessionId = Integer.toString(gameId);
        this.deviceIdVaquero = deviceIdVaquero;
        this.topic = topic;
        // Counts are stored as decimal strings, so 3 correct out of 4 gives "3" and "4". The class
        // does not check that the correct count is not greater than the total.
        this.correctAnswerCount = Integer.toString(correctAnswerCount);
        this.totalQuestionCount = Integer.toString(totalQuestionCount);
        this.userName = userName;
        this.phone = phone;
        this.email = email;
        this.studio = studio;
        // The device type is always "Android". The locale is the process default at the moment of
        // construction, so a later locale change does not affect an already built event.
        this.deviceType = "Android";
        this.locale = Locale.getDefault().toString();
    }

}
