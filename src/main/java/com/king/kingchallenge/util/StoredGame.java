/*
 * Holds a serializable, read-only snapshot of a quiz's result. The copy constructor reads each
 * GameInfo value once and pairs it with a GameUtil.CategoryState, and the getters only return
 * those stored fields, since nothing assigns them afterwards.
 */
package com.king.kingchallenge.util;

import com.king.kingchallenge.model.GameInfo;

import java.io.Serializable;

/**
 * Give detailed information about an on-going or finished quiz.
 */
public class StoredGame implements GameInfo, Serializable {

    /**
     * Serialized copies are matched against this number when read back, so it must stay the same
     * for stored games to load.
     */
    private static final long serialVersionUID = 1;

    private String categoryTitle;
    private int percentCorrect, correctAnswerCount, totalQuestionCount, gameId;
    private String resultTitle;
    private boolean canSubmit;
    private GameUtil.CategoryState categoryState;


    /**
     * Leaves every field at its default: null titles and category state, zero counts, and
     * canSubmitResult() false.
     */
    @SuppressWarnings("UnusedDeclaration")
    public StoredGame() {
    }

    /**
     * Only the category state is set here, so, for example, percentCorrect() returns 0 and
     * categoryTitle() returns null.
     */
    public StoredGame(GameUtil.CategoryState categoryState) {
        this.categoryState = categoryState;
    }

    public StoredGame(GameInfo gameInfo, GameUtil.CategoryState categoryState) {
        categoryTitle = gameInfo.categoryTitle();
        resultTitle = gameInfo.resultTitle();
        percentCorrect = gameInfo.percentCorrect();
        gameId = gameInfo.gameId();
        correctAnswerCount = gameInfo.correctAnswerCount();
        totalQuestionCount = gameInfo.totalQuestionCount();
        this.categoryState = categoryState;
        canSubmit = gameInfo.canSubmitResult();
    }

    public GameUtil.CategoryState getCategoryState() {
        return categoryState;
    }

    @Override
    public String categoryTitle() {
        return categoryTitle;
    }

    @Override
    public int percentCorrect() {
        return percentCorrect;
    }

    @Override
    public String resultTitle() {
        return resultTitle;
    }

    @Override
    public int gameId() {
        return gameId;
    }

    @Override
    public int correctAnswerCount() {
        return correctAnswerCount;
    }

    @Override
    public int totalQuestionCount() {
        return totalQuestionCount;
    }

    @Override
    public boolean canSubmitResult() {
        return canSubmit;
    }

}
