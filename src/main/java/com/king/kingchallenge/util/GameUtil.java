/*
 * Static helpers for game results. initWithContext sets the shared persister; getStoredGame and
 * storeGame then read and write per-category results, keeping only the best one. The text-trimming
 * and category-id helpers need no setup.
 */
package com.king.kingchallenge.util;

import android.content.Context;

import com.king.kingchallenge.model.GameInfo;
import com.king.kingchallenge.persister.GameInfoPersister;
import com.king.kingchallenge.persister.SharedPreferencesGameInfoPersister;

public final class GameUtil {

    /**
     * Order matters: storeGame compares ordinals, so a later constant outranks an earlier one, and
     * reordering changes which result is kept.
     */
    public enum CategoryState {
        NOT_COMPLETED,
        CROWN_1,
        CROWN_2,
        COMPLETED_BUT_NOT_SENT,
        COMPLETED_AND_SENT,
    }

    /**
     * Null until initWithContext runs; both stored-game methods need it set first.
     */
    private static GameInfoPersister persister;

    private GameUtil() {
        // empty
    }

    public static void initWithContext(Context context) {
        persister = new SharedPreferencesGameInfoPersister(context);
    }

    public static StoredGame getStoredGame(int categoryId) {
        StoredGame storedGame = persister.getStoredGame(categoryId);
        if (storedGame == null) {
            // A category with nothing stored reads as NOT_COMPLETED rather than null.
            storedGame = new StoredGame(CategoryState.NOT_COMPLETED);
        }
        return storedGame;
    }

    public static void storeGame(GameInfo game, CategoryState categoryState, int categoryId) {
        StoredGame newStoredGame = new StoredGame(game, categoryState);
        StoredGame oldStoredGame = persister.getStoredGame(categoryId);
        // Overwrites only on progress. For example, a stored CROWN_1 with a score of 80 is
        // replaced by CROWN_2 at any score, or by CROWN_1 above 80. It is kept against CROWN_1 at
        // 80 or against NOT_COMPLETED.
        if (   oldStoredGame == null
            || oldStoredGame.getCategoryState().ordinal() < categoryState.ordinal()
            || (   oldStoredGame.getCategoryState().ordinal() == categoryState.ordinal()
                && oldStoredGame.percentCorrect() < game.percentCorrect())) {
            persister.storeGame(categoryId, newStoredGame);
        }
    }

    public static String trimStringToMaxLinesWithCharsPerLine(String s, int maxLines, int maxCharsPerRow) {
        int numberOfRows = maxLines;
        int trimIndex = 0;
        int charsThisRow = 0;
        // Walks the characters, counting a row at each newline or after maxCharsPerRow characters.
        // For example, "abcdefg" with 2 lines of 3 stops at index 5 and returns "abcde...".
        while (trimIndex < s.length()) {
            if (s.charAt(trimIndex) == '\n') {
                numberOfRows--;
                charsThisRow = 0;
            }
            else {
                charsThisRow++;
                if (charsThisRow == maxCharsPerRow) {
                    numberOfRows--;
                    charsThisRow = 0;
                }
            }
            if (numberOfRows == 0) {
                break;
            }
            trimIndex++;
        }
        if (trimIndex < s.length()) {
            String newS = s.substring(0, trimIndex);
            // Trailing newlines are dropped so the ellipsis follows visible text.
            while(newS.endsWith("\n")) {
                newS = newS.substring(0, newS.length()-1);
            }
            return newS + "...";
        }
        return s;
    }

    public static boolean isCategoryJustForFun(int categoryId) {
        return categoryId == 8 || categoryId == 2001;
    }

}
