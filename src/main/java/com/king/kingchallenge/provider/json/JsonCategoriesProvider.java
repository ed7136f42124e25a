/*
 * Loads quiz categories from JSON, read from either an asset file or a string, and converts them
 * once at construction. Gson first fills the JSON model classes. Each model category is then
 * copied field by field into a domain Category, and each of its questions is built through the
 * Question builder. The converted list is held and handed out unchanged by categories().
 */
package com.king.kingchallenge.provider.json;

import android.content.Context;

import com.google.gson.Gson;
import com.king.kingchallenge.model.Category;
import com.king.kingchallenge.model.Question;
import com.king.kingchallenge.provider.CategoriesProvider;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class JsonCategoriesProvider implements CategoriesProvider {

    private static final long serialVersionUID = 1L;

    private final List<Category> categories;

    public JsonCategoriesProvider(Context context, String fileName) {
        try {
            // Asset read failures surface as an unchecked RuntimeException wrapping the
            // IOException, so callers need no try block.
            final InputStreamReader reader = new InputStreamReader(context.getAssets().open(fileName));
            categories = parseCategories(reader);
            reader.close();
        }
        catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Parses JSON text held in memory instead of reading an asset file.
     */
    public JsonCategoriesProvider(String json) {
        categories = parseCategories(new StringReader(json));
    }

    @Override
    public List<Category> categories() {
        // Returns the list built at construction itself, not a copy, so a change by one caller is
        // seen by later callers.
        return categories;
    }

    private List<Category> parseCategories(final Reader reader) {
        final Gson gson = new Gson();
        // The JSON root must be an array of categories. The fully qualified name separates the
        // JSON model class from the domain Category imported above.
        final com.king.kingchallenge.provider.json.model.Category[] categories = gson.fromJson(reader, com.king.kingchallenge.provider.json.model.Category[].class);
        return convertCategories(Arrays.asList(categories));
    }

    private List<Category> convertCategories(final List<com.king.kingchallenge.provider.json.model.Category> categories) {
        final List<Category> outCategories = new ArrayList<Category>();
        for (com.king.kingchallenge.provider.json.model.Category category : categories) {
            outCategories.add(convertCategory(category));
        }
        return outCategories;
    }

    private Category convertCategory(final com.king.kingchallenge.provider.json.model.Category category) {
        final List<Question> questions = new ArrayList<Question>();
        // Each category must carry a questions array; a missing one leaves the list null and this
        // loop throws.
        for (com.king.kingchallenge.provider.json.model.Question question : category.getQuestions()) {
            questions.add(new Question.Builder()
                    .setId(question.getId())
                    .setAllowedTime(question.getAllowedTime())
                    .setQuestion(question.getQuestion())
                    .setCorrectAnswer(question.getCorrectAnswer())
                    .setWrongAnswer1(question.getWrongAnswer1())
                    .setWrongAnswer2(question.getWrongAnswer2())
                    .setWrongAnswer3(question.getWrongAnswer3())
                    .setUserFirstName(question.getUserFirstName())
                    .setUserOffice(question.getUserOffice())
                    .setUserJobTitle(question.getUserJobTitle())
                    .build()
            );
        }
        return new Category(category.getId(), category.getName(), category.isVirtual(), questions);
    }

}
