/*
 * Holds constants shared across the app: two service endpoints, life and question limits, heat
 * speed bounds, and string keys prefixed with the package name. The private constructor keeps the
 * class from being instantiated.
 */
package com.king.kingchallenge.util;

public final class Constants {

    /**
     * Takes one integer through its %d placeholder via String.format.
     */
    public static final String SUBMIT_QUESTION_URL = "http://questions.example/rest/category/%d/question";

    /**
     * 600 seconds, that is ten minutes.
     */
    public static final int SECONDS_TO_NEW_LIFE = 600;
    public static final int MAX_NUMBER_OF_LIVES = 5;

    public static final int NUMBER_OF_QUESTIONS = 25;
    /**
     * ProgressAnimation divides by this count to map a number of game questions onto the 0 to
     * 10000 drawable level range.
     */
    public static final int NUMBER_OF_GAME_QUESTIONS = 21;
    public static final String GAME_KEY = "com.king.kingchallenge.GAME";

    // heat
    public static final int START_SPEED_HEAT = 9;
    public static final int END_SPEED_HEAT = 18;

    public static final String CATEGORY_ID_KEY = "com.king.kingchallenge.CATEGORY_ID";
    public static final String ALLOWED_TIME_KEY = "com.king.kingchallenge.ALLOWED_TIME";
    public static final String QUESTION_ID_KEY = "com.king.kingchallenge.QUESTION_ID";
    public static final String QUESTION_TEXT_KEY = "com.king.kingchallenge.QUESTION_TEXT";
    public static final String SELECTED_ALT_ID_KEY = "com.king.kingchallenge.SELECTED_ALT_ID";
    public static final String ANSWER_TIME_KEY = "com.king.kingchallenge.ANSWER_TIME";
    public static final String CATEGORIES_PROVIDER_KEY = "com.king.kingchallenge.CATEGORIES_PROVIDER";
    public static final String WEB_VIEW_URL_KEY = "com.king.kingchallenge.WEB_VIEW_URL";
    public static final String INTERSTITIAL_REPORT_KEY = "com.king.kingchallenge.INTERSTITIAL_REPORT";
    public static final String INTERSTITIAL_CLASSES_KEY="com.king.kingchallenge.INTERSTITIAL_CLASSES";

    public static final String EVENT_URL = "http://events.example/event";

    private Constants() {
        // empty
    }

}
