/*
 * Holds a question submitted by a user: the question text, one correct and three wrong answers, an
 * allowed time, and the author's name, office and job title. Every argument is copied as given,
 * with no checks.
 */
package com.king.kingchallenge.util.net.model;

public class SubmitQuestion {

    private String question;
    /**
     * Unlike the event classes, the allowed time stays an int instead of being turned into a
     * string.
     */
    private int allowedTime;
    private String correctAnswer;
    private String wrongAnswer1;
    private String wrongAnswer2;
    private String wrongAnswer3;
    private String userFirstName;
    private String userLastName;
    private String userOffice;
    private String userJobTitle;

    public SubmitQuestion(String question,
                           int allowedTime,
                           String correctAnswer,
                           String wrongAnswer1,
                           String wrongAnswer2,
                           String wrongAnswer3,
                           String userFirstName,
                           String userLastName,
                           String userOffice,
                           String userJobTitle
                            ) {
        // Null or empty strings are stored unchanged, because the constructor only assigns its
        // arguments.
        this.question = question;
        this.correctAnswer = correctAnswer;
        this.wrongAnswer1 = wrongAnswer1;
        this.wrongAnswer2 = wrongAnswer2;
        this.wrongAnswer3 = wrongAnswer3;
        this.userFirstName = userFirstName;
        this.userLastName = userLastName;
        this.userOffice = userOffice;
        this.userJobTitle = userJobTitle;
        this.allowedTime = allowedTime;
    }

}
