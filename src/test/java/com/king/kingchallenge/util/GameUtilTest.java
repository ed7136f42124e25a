/*
 * Checks how GameUtil keeps one stored result per category and how it trims long text. result(...)
 * builds a StoredGame that overrides only percentCorrect, so each stored call differs only in its
 * percentage.
 */
package com.king.kingchallenge.util;

import static org.junit.Assert.assertEquals;

import com.king.kingchallenge.model.GameInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GameUtilTest {

	private static GameInfo result(int percent) {
		return new StoredGame() {
			@Override
			public int percentCorrect() {
				return percent;
			}
		};
	}

	@Test
	public void aStoredCategoryNeverMovesBackAndKeepsTheBetterScore() {
		// GameUtil is given a context before it stores or reads anything. A category that was
		// never stored reads as NOT_COMPLETED.
		GameUtil.initWithContext(RuntimeEnvironment.getApplication());
		assertEquals(GameUtil.CategoryState.NOT_COMPLETED, GameUtil.getStoredGame(4).getCategoryState());

		GameUtil.storeGame(result(70), GameUtil.CategoryState.CROWN_1, 4);
		GameUtil.storeGame(result(85), GameUtil.CategoryState.CROWN_2, 4);
		// A CROWN_1 result after CROWN_2 is ignored even at 95 percent. Within the same state a
		// higher score replaces a lower one (88 over 85), but a lower one (81) does not.
		GameUtil.storeGame(result(95), GameUtil.CategoryState.CROWN_1, 4);
		assertEquals(GameUtil.CategoryState.CROWN_2, GameUtil.getStoredGame(4).getCategoryState());
		assertEquals(85, GameUtil.getStoredGame(4).percentCorrect());

		GameUtil.storeGame(result(88), GameUtil.CategoryState.CROWN_2, 4);
		GameUtil.storeGame(result(81), GameUtil.CategoryState.CROWN_2, 4);
		assertEquals(88, GameUtil.getStoredGame(4).percentCorrect());
		assertEquals(GameUtil.CategoryState.NOT_COMPLETED, GameUtil.getStoredGame(3).getCategoryState());
	}

	@Test
	public void longTextIsCutToItsLinesWithAnEllipsis() {
		assertEquals("Short question?", GameUtil.trimStringToMaxLinesWithCharsPerLine("Short question?", 2, 40));
		// With two lines of 40 characters, the empty second line still counts as a line, so the
		// text is cut after "line one" and marked with "...".
		assertEquals("line one...", GameUtil.trimStringToMaxLinesWithCharsPerLine("line one\n\nline three", 2, 40));
		assertEquals("...", GameUtil.trimStringToMaxLinesWithCharsPerLine("\n\nline three", 2, 40));
		String longLine = "x".repeat(100);
		// A single 100-character line keeps 79 characters before the ellipsis.
		assertEquals("x".repeat(79) + "...", GameUtil.trimStringToMaxLinesWithCharsPerLine(longLine, 2, 40));
	}
}
