/*
 * Gson sets these fields by reflection while it parses the categories JSON. With no setters and
 * only the default constructor, an instance is read only through its getters once parsed. The
 * correct answer and the three wrong ones are held as four separate strings, so nothing here fixes
 * the order in which buttons show them.
 */
package com.king.kingchallenge.provider.json.model;

/**
 * Gson target for one question inside a category of the categories JSON.
 */
public class Question {

    private int id;

    private int allowedTime;

    private String question;

    private String correctAnswer;

    private String wrongAnswer1;

    private String wrongAnswer2;

    private String wrongAnswer3;

    private String userFirstName;

    private String userOffice;

    private String userJobTitle;

    public int getId() {
        return id;
    }

    public int getAllowedTime() {
        return allowedTime;
    }

    public String getQuestion() {
        return question;
    }

    public String getCorrectAnswer() {
        return correctAnswer;
    }

    public String getWrongAnswer1() {
        return wrongAnswer1;
    }

    public String getWrongAnswer2() {
        return wrongAnswer2;
    }

    public String getWrongAnswer3() {
        return wrongAnswer3;
    }

    public String getUserFirstName() {
        return userFirstName;
    }

    public String getUserOffice() {
        return userOffice;
    }

    public String getUserJobTitle() {
        return userJobTitle;
    }

}
