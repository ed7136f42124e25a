/*
 * Form for proposing a quiz question with one correct and three wrong answers, a category, a time
 * limit and the submitter's name. onCreate fills the two spinners, taking categories from a
 * provider in the intent. submitClicked reads every field, checks them in order, maps the chosen
 * name back to a category id and sends everything on a background SubmitTask. One popup shows both
 * errors and results, and it disables the inputs until its OK button re-enables them.
 */
package com.king.kingchallenge;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.king.kingchallenge.model.Category;
import com.king.kingchallenge.provider.CategoriesProvider;
import com.king.kingchallenge.util.Constants;
import com.king.kingchallenge.util.net.DataSender;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SubmitQuestionActivity extends AbstractActivity {
    
    /**
     * Spinner entries after the placeholder follow this list's order; submitClicked searches it to
     * turn the chosen name back into an id.
     */
    private List<Category> categories;
    /**
     * One listener instance is shared by both spinners.
     */
    private final SpinnerFontListener spinnerFontListener = new SpinnerFontListener();
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_question);
        setBackground(R.drawable.bg_ingame, R.id.submitQuestionBackgroundView);
        setFontToSuperGroteskPro(R.id.questionEditTextView);
        setFontToSuperGroteskPro(R.id.nameTextField);
        setFontToSuperGroteskPro(R.id.jobTextField);
        setFontToSuperGroteskPro(R.id.studioTextField);
        setFontToSuperGroteskPro(R.id.cancelButton);
        setFontToSuperGroteskPro(R.id.submitButton);
        setFontToSuperGroteskPro(R.id.submitAnswer1);
        setFontToSuperGroteskPro(R.id.submitAnswer2);
        setFontToSuperGroteskPro(R.id.submitAnswer3);
        setFontToSuperGroteskPro(R.id.submitAnswer4);
        // Job and studio are hidden but set to "NA", so they pass the non-empty checks and are
        // sent as "NA".
        EditText edit = (EditText) findViewById(R.id.jobTextField);
        edit.setText("NA"); edit.setVisibility(View.GONE);
        edit = (EditText) findViewById(R.id.studioTextField);
        edit.setText("NA"); edit.setVisibility(View.GONE);
        
        CategoriesProvider categoriesProvider = (CategoriesProvider) getIntent().getSerializableExtra(Constants.CATEGORIES_PROVIDER_KEY);
        // Without a provider there are no categories to offer, so the screen fails at start.
        if (categoriesProvider == null) {
            throw new RuntimeException("Categories provider is null");
        }
        categories = categoriesProvider.categories();
        setupSpinnerWithData(R.id.categorySpinner, createCategorySpinnerStrings());

        // Offers 10 to 120 in steps of 10.
        setupSpinnerWithData(R.id.timeSpinner, createTimeSpinnerStrings(10, 120));

        findViewById(R.id.popup_layout).setVisibility(View.GONE);
    }
    
    public void cancelClicked(View v) {
        // Leaves the screen as the superclass back handling does.
        super.onBackPressed();
    }

    public void submitClicked(View v) {
        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        // The window's own token, since no view may have focus.
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);

        String question = getTextFromEditText(R.id.questionEditTextView);
        String categoryName = getSpinnerValue(R.id.categorySpinner);
        String time = getSpinnerValue(R.id.timeSpinner);
        String name = getTextFromEditText(R.id.nameTextField);
        String job = getTextFromEditText(R.id.jobTextField);
        String studio = getTextFromEditText(R.id.studioTextField);
        String correct = getTextFromEditText(R.id.submitAnswer1);
        String wrong1 = getTextFromEditText(R.id.submitAnswer2);
        String wrong2 = getTextFromEditText(R.id.submitAnswer3);
        String wrong3 = getTextFromEditText(R.id.submitAnswer4);

        // The || chain short-circuits, so only the first failing field shows a popup. For the two
        // spinners, their placeholder texts "Category" and "Time" also count as missing.
        if (!verifyDataIsNot(question, "Question") ||
            !verifyDataIsNot(categoryName, "Category", "Category") ||
            !verifyDataIsNot(time, "Time", "Time") ||
            !verifyDataIsNot(name, "Name") ||
            !verifyDataIsNot(job, "Job") ||
            !verifyDataIsNot(studio, "Studio") ||
            !verifyDataIsNot(correct, "Correct answer") ||
            !verifyDataIsNot(wrong1, "First wrong answer") ||
            !verifyDataIsNot(wrong2, "Second wrong answer") ||
            !verifyDataIsNot(wrong3, "Third wrong answer"))
        {
            return;
        }
        // -1 marks "not found"; the first category whose name matches wins, so a duplicate name
        // always maps to the earlier id.
        int categoryId = -1;
        for (Category cat : categories) {
            if (categoryName.equals(cat.getName())) {
                categoryId = cat.getId();
                break;
            }
        }
        // Catches a chosen name that matches no category in the list.
        if (categoryId == -1) {
            showPopup(String.format("Category %s is invalid", categoryName));
            return;
        }
        // The loading view stays up until SubmitTask.onPostExecute calls stopLoading.
        showLoadingView();
        // Time has passed validation, so it is one of the numeric spinner entries such as "30".
        new SubmitTask(categoryId, question, correct, wrong1, wrong2, wrong3, Integer.parseInt(time),
                        name, job, studio).execute();
    }

    /**
     * Hides the popup and re-enables the inputs that showPopup disabled.
     */
    public void popupOkClicked(View v) {
        findViewById(R.id.popup_layout).setVisibility(View.GONE);
        setButtonsEnabled(true);
    }

    /**
     * The same layout is used for the closed spinner and its dropdown rows.
     */
    private void setupSpinnerWithData(int id, String[] values) {
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.spinner_dropdown, values);
        adapter.setDropDownViewResource(R.layout.spinner_dropdown);
        
        Spinner spinner = (Spinner)findViewById(id);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(spinnerFontListener);

    }
    
    /**
     * Array size is (max - min) / 10 values plus one placeholder; for 10 and 120 that is 12 + 1 =
     * 13 entries: "Time", "10", "20" and so on up to "120".
     */
    private String[] createTimeSpinnerStrings(int minValue, int maxValue) {
        // first one is the placeholder
        String[] times = new String[(maxValue - minValue ) / 10 + 1 + 1];
        int i = 0;
        times[i++] = "Time";
        int value = minValue;
        while (value <= maxValue) {
            times[i++] = Integer.toString(value);
            value += 10;
        }
        return times;
    }
    
    /**
     * Index 0 holds the placeholder "Category", then each category name follows in list order, so
     * the array is one longer than the list.
     */
    private String[] createCategorySpinnerStrings() {
        // first one is the placeholder
        String[] strings = new String[this.categories.size() + 1];
        int i = 0;
        strings[i++] = "Category";
        for (Category cat : categories) {
            strings[i++] = cat.getName();
        }
        return strings;
    }

    /**
     * Fails on null, on an empty string or on any of the notWanted values, and then shows a popup
     * that names the field. Whitespace is not trimmed, so " " passes.
     */
    private boolean verifyDataIsNot(String data, String name, String... notWanted) {
        boolean ok = true;
        Set<String> notWantedValues = new HashSet<String>(Arrays.asList(notWanted));
        if (data == null || data.equals("") || notWantedValues.contains(data)) {
            showPopup(String.format("Could not submit question\n%s is missing", name));
            ok = false;
        }
        return ok;
    }
    
    /**
     * Showing the popup also disables the inputs, so nothing can be edited or resubmitted until OK
     * is pressed.
     */
    private void showPopup(String text) {
        findViewById(R.id.popup_layout).setVisibility(View.VISIBLE);
        TextView popupText = (TextView) findViewById(R.id.popup_text);
        popupText.setText(text);
        setButtonsEnabled(false);
    }

    /**
     * Covers the text fields and both buttons; the spinners are not touched and stay enabled.
     */
    private void setButtonsEnabled(boolean enabled) {
        findViewById(R.id.questionEditTextView).setEnabled(enabled);
        findViewById(R.id.nameTextField).setEnabled(enabled);
        findViewById(R.id.jobTextField).setEnabled(enabled);
        findViewById(R.id.studioTextField).setEnabled(enabled);
        findViewById(R.id.cancelButton).setEnabled(enabled);
        findViewById(R.id.submitButton).setEnabled(enabled);
        findViewById(R.id.submitAnswer1).setEnabled(enabled);
        findViewById(R.id.submitAnswer2).setEnabled(enabled);
        findViewById(R.id.submitAnswer3).setEnabled(enabled);
        findViewById(R.id.submitAnswer4).setEnabled(enabled);
    }
    
    private class SpinnerFontListener implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> adapter, View v, int pos, long id) {
            // Child 0 is the view showing the current selection. Text over 10 characters drops
            // from 12sp to 8sp, so "Geography Quiz" (14 characters) shows at 8sp and "120" at
            // 12sp.
            TextView name = (TextView) adapter.getChildAt(0);
            setFontToSuperGroteskPro(name);
            int fontSize = 12;
            if (name.getText().length() > 10) {
                fontSize = 8;
            }
            name.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
        }

        @Override public void onNothingSelected(AdapterView<?> adapter) {
        }
    }

    /**
     * EditText is a TextView, so text fields are emptied, while a spinner goes back to position 0,
     * its placeholder.
     */
    private void clearField(int resourceId) {
        View view = findViewById(resourceId);
        if (view instanceof TextView) {
            ((TextView)view).setText("");
        } else if (view instanceof Spinner) {
            ((Spinner)view).setSelection(0);
        }
    }
    
    /**
     * Holds a copy of the validated values. The send runs off the UI thread, and onPostExecute
     * reports back on it.
     */
    private class SubmitTask extends AsyncTask<Void, Void, Boolean> {
        private final int categoryId;
        private final String question;
        private final String correct;
        private final String wrong1;
        private final String wrong2;
        private final String wrong3;
        private final int allowedTime;
        private final String name;
        private final String job;
        private final String studio;

        public SubmitTask(int categoryId, String question, String correct, String wrong1, String wrong2, String wrong3, int allowedTime, String userName, String job, String studio) {
            this.categoryId = categoryId;
            this.question = question;
            this.correct = correct;
            this.wrong1 = wrong1;
            this.wrong2 = wrong2;
            this.wrong3 = wrong3;
            this.allowedTime = allowedTime;
            this.name = userName;
            this.job = job;
            this.studio = studio;
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            // Returns the sender's boolean for success or failure of the submission.
            return DataSender.sendSubmitQuestion(categoryId, question, correct, wrong1, wrong2, wrong3, allowedTime, name, job, studio);
        }

        @Override
        protected void onPostExecute(Boolean result) {
            stopLoading();
            String loadingResult;
            if (result) {
                loadingResult = "Thank you! Your awesome question has been submitted!";
                // On success every visible field is reset; the hidden job and studio fields keep
                // "NA", so the next submission still passes validation.
                clearField(R.id.questionEditTextView);
                clearField(R.id.categorySpinner);
                clearField(R.id.timeSpinner);
                clearField(R.id.nameTextField);
                clearField(R.id.submitAnswer1);
                clearField(R.id.submitAnswer2);
                clearField(R.id.submitAnswer3);
                clearField(R.id.submitAnswer4);                
            } else {
                // On failure the entered values are kept so the user can try again.
                loadingResult = "Unfortunately, your question was not submitted, pleas try again";
            }
            // Either message goes through showPopup, so inputs stay disabled until OK.
            showPopup(loadingResult);
        }

    }
}
