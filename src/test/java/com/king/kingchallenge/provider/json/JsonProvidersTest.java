/*
 * Reads the category and info-text JSON files named here through the application context and
 * checks what the providers build from them. Each category must be either virtual or playable, and
 * one known question is checked field by field. Info texts come back as one flat list in which
 * each text carries the name of its type.
 */
package com.king.kingchallenge.provider.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.king.kingchallenge.model.Category;
import com.king.kingchallenge.model.InfoText;
import com.king.kingchallenge.model.Question;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class JsonProvidersTest {

	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void theShippedCategoriesAreReadWithEveryField() {
		List<Category> categories = new JsonCategoriesProvider(context, "categories.json").categories();
		assertEquals(7, categories.size());
		for (Category category : categories) {
			// The category name is the failure message, so a broken category is named in the
			// report.
			assertTrue(category.getName(), category.isVirtual() || category.isPlayable());
		}
		// The seventh and last category is the virtual one.
		assertTrue(categories.get(6).isVirtual());
		assertFalse(categories.get(5).isVirtual());

		// Stays null if no question 101 is found, and then the next assertion throws.
		Question first = null;
		for (Question question : categories.get(0).getQuestions()) {
			if (question.getId() == 101) {
				first = question;
			}
		}
		assertEquals(30, first.getAllowedTime());
		assertEquals("What is the capital of Australia?", first.getQuestion());
		assertEquals("Canberra", first.getCorrectAnswer());
		assertEquals("Perth", first.getWrongAnswer3());
		assertEquals("Quiz team", first.getUserFirstName());
		assertEquals("Head office", first.getUserOffice());
		assertEquals("Question writers", first.getUserJobTitle());
	}

	@Test
	public void theShippedInfoTextsAreFlattenedWithTheirTypeNames() {
		List<InfoText> texts = new JsonInfoTextProvider(context, "infoTypes.json").infoTexts();
		assertEquals(6, texts.size());
		assertEquals("Did you know?", texts.get(0).getTypeName());
		assertEquals("Sealed honey keeps for thousands of years.", texts.get(0).getText());
		assertEquals("Quiz tip", texts.get(5).getTypeName());
	}
}
