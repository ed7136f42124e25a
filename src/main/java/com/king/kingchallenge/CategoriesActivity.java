/*
 * Runs the category picker. onCreate reads a CategoriesProvider from the launching intent and
 * builds a Game from its categories. It then sets fonts, hides both popups and draws the buttons.
 * onResume rebuilds the Game and redraws, so stored category states are read again each time the
 * screen returns. A play tap disables the buttons and passes the Game to GetReadyActivity. A king
 * tap opens ResultKingActivity with that category's stored game. The popup handlers and startGame
 * share selectedCategoryIndex.
 */
package com.king.kingchallenge;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.TextView;

import com.king.kingchallenge.model.Category;
import com.king.kingchallenge.model.Game;
import com.king.kingchallenge.provider.CategoriesProvider;
import com.king.kingchallenge.util.Constants;
import com.king.kingchallenge.util.GameUtil;
import com.king.kingchallenge.util.PulsatingButton;
import com.king.kingchallenge.util.SoundHandler;
import com.king.kingchallenge.util.StoredGame;
import com.king.kingchallenge.util.net.DataSender;

/**
 * Lists up to six categories, each with a play button and a king button, and starts a quiz for the
 * chosen one. Views are looked up by fixed ids, so more than six categories overflow the id arrays
 * in updateCategoryButtons.
 */
public class CategoriesActivity extends AbstractActivity {

	/**
	 * Rebuilt from the provider in both onCreate and onResume, and passed whole to
	 * GetReadyActivity as a serializable extra.
	 */
	private Game game;
	/**
	 * Set once from the intent and kept so onResume can build a new Game without the intent.
	 */
	private CategoriesProvider categoriesProvider;
	/**
	 * Zero-based position of the last tapped play button, 0 to 5; popupYesClicked starts the quiz
	 * for this index.
	 */
	private int selectedCategoryIndex;
	/**
	 * Cached intrinsic width of the idle king drawable; 0 means it has not been measured yet.
	 */
	private int categoryKingWidth = 0;
	
		
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// A missing extra fails at once, because every later step reads categories from this
		// provider.
		categoriesProvider = (CategoriesProvider) getIntent().getSerializableExtra(Constants.CATEGORIES_PROVIDER_KEY);
		if (categoriesProvider == null) {
			throw new RuntimeException("Categories provider is null");
		}
		
		game = new Game(categoriesProvider.categories());
		setContentView(R.layout.activity_categories);
		setBackground(R.drawable.bg_skillscreen, R.id.categoriesBackground);
		
		setFontToSuperGroteskProMedium(R.id.categoriesTextView);

		setFontToSuperGroteskPro(R.id.categoriesMenuButton);
		setFontToSuperGroteskProMedium(R.id.category_button1);
		setFontToSuperGroteskProMedium(R.id.category_button2);
		setFontToSuperGroteskProMedium(R.id.category_button3);
		setFontToSuperGroteskProMedium(R.id.category_button4);
		setFontToSuperGroteskProMedium(R.id.category_button5);
		setFontToSuperGroteskProMedium(R.id.category_button6);
		setFontToSuperGroteskPro(R.id.popup_text);
		setFontToSuperGroteskProMedium(R.id.popup_ok);

		setFontToSuperGroteskPro(R.id.popup_fun_text);
		setFontToSuperGroteskProMedium(R.id.popup_fun_yes);
		setFontToSuperGroteskProMedium(R.id.popup_fun_no);
		
		// Both popups start GONE, so they take no layout space until shown.
		findViewById(R.id.popup_layout).setVisibility(View.GONE);
		findViewById(R.id.popup_fun_layout).setVisibility(View.GONE);
		
		// With true each button gets its font, padding, text and king-button state; with false the
		// loop only looks the buttons up.
		updateCategoryButtons(true);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// A new Game each time the screen returns, so the redraw below reflects results stored
		// since the last visit.
		game = new Game(categoriesProvider.categories());
		updateCategoryButtons(true);
		// Turns the buttons back on after a quiz start had disabled them.
		setButtonsEnabled(true);
		SoundHandler.playSound(this, SoundHandler.SoundType.BACKGROUND_1);
	}


	@Override
	protected void onPause() {
		super.onPause();
	}
	
	/**
	 * Each play handler passes its button's zero-based position, so button 1 maps to index 0 of
	 * game.getCategories().
	 */
	public void category1Clicked(View view) {
		categoryIndexSelected(0);
	}

	public void category2Clicked(View view) {
		categoryIndexSelected(1);
	}

	public void category3Clicked(View view) {
		categoryIndexSelected(2);
	}

	public void category4Clicked(View view) {
		categoryIndexSelected(3);
	}

	public void category5Clicked(View view) {
		categoryIndexSelected(4);
	}

	public void category6Clicked(View view) {
		categoryIndexSelected(5);
	}

	/**
	 * King handlers use the same mapping: king button N opens the stored result for category N-1.
	 */
	public void categoryKing1Clicked(View view) {
		categoryKingIndexSelected(0);
	}

	public void categoryKing2Clicked(View view) {
		categoryKingIndexSelected(1);
	}

	public void categoryKing3Clicked(View view) {
		categoryKingIndexSelected(2);
	}

	public void categoryKing4Clicked(View view) {
		categoryKingIndexSelected(3);
	}

	public void categoryKing5Clicked(View view) {
		categoryKingIndexSelected(4);
	}

	public void categoryKing6Clicked(View view) {
		categoryKingIndexSelected(5);
	}

	/**
	 * The menu button behaves exactly like the back key.
	 */
	public void menuClicked(View view) {
		onBackPressed();
	}

	public void popupOkClicked(View view) {
		hidePopup(R.id.popup_layout);
	}

	/**
	 * Starts the quiz for the index saved when the category was tapped.
	 */
	public void popupYesClicked(View view) {
		hidePopup(R.id.popup_fun_layout);
		startGame(selectedCategoryIndex);
	}

	public void popupNoClicked(View view) {
		hidePopup(R.id.popup_fun_layout);
	}

	@Override
	public void onBackPressed() {
		// Back always leads to MainActivity through goBackToActivity.
		goBackToActivity(MainActivity.class);
	}

	/**
	 * Records the tapped index and starts the quiz straight away without showing a confirmation
	 * popup.
	 */
	private void categoryIndexSelected(int categoryIndex) {
		Category category = game.getCategories().get(categoryIndex);
		game.getLivesInfo().getLivesLeft();
		category.isPlayable();
		selectedCategoryIndex = categoryIndex;
		// Buttons are disabled before starting so a second tap cannot launch a second game;
		// onResume enables them again.
		skipPopup();
	}

	/**
	 * Disables the buttons first, then starts the quiz for selectedCategoryIndex.
	 */
	private void skipPopup() {
		setButtonsEnabled(false);
		startGame(selectedCategoryIndex);
	}
	
	/**
	 * Disables the buttons behind the popup, sets its message, and slides it from 20 pixels above
	 * into place over 250 ms.
	 */
	private void showPopup(int showPopupLayoutId, int showPopupTextViewId, String message) {
		setButtonsEnabled(false);
		final View popupView = findViewById(showPopupLayoutId);
		TextView popupText = (TextView) findViewById(showPopupTextViewId);
		popupText.setText(message);
		popupView.setVisibility(View.VISIBLE);
		TranslateAnimation anim = new TranslateAnimation(0, 0, -20, 0);
		anim.setDuration(250);
		popupView.startAnimation(anim);
	}

	private void hidePopup(int layout) {
		final View popupView = findViewById(layout);
		// Slides 20 pixels down over 250 ms. The view becomes INVISIBLE only in onAnimationEnd, so
		// it stays drawn while it moves and then keeps its layout space.
		TranslateAnimation anim = new TranslateAnimation(0, 0, 0, 20);
		anim.setDuration(250);
		anim.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {}
			@Override
			public void onAnimationRepeat(Animation animation) {}
			@Override
			public void onAnimationEnd(Animation animation) {
				popupView.setVisibility(View.INVISIBLE);
			}
		});
		popupView.startAnimation(anim);
		// The buttons are enabled at once, while the slide-out is still running.
		setButtonsEnabled(true);
	}

	
	private void startGame(int categoryIndex) {
		try {
			// If the game rejects the index with IllegalStateException, the buttons disabled by
			// the caller are re-enabled and no screen opens.
			game.setCurrentCategoryIndex(categoryIndex);
		} catch (IllegalStateException exception) {
			setButtonsEnabled(true);
			return;
		}
		// The event is sent only after the category is set, so the id and title belong to the
		// chosen category.
		DataSender.sendQuizStartEvent(game.gameId(), game.categoryTitle());
		Intent intent = new Intent(this, GetReadyActivity.class);
		intent.putExtra(Constants.GAME_KEY, game);
		startActivity(intent);
	}
	
	/**
	 * Covers the six play buttons and the menu button only; king buttons keep the enabled state
	 * set in updateCategoryButtons.
	 */
	private void setButtonsEnabled(boolean enabled) {
		findViewById(R.id.category_button1).setEnabled(enabled);
		findViewById(R.id.category_button2).setEnabled(enabled);
		findViewById(R.id.category_button3).setEnabled(enabled);
		findViewById(R.id.category_button4).setEnabled(enabled);
		findViewById(R.id.category_button5).setEnabled(enabled);
		findViewById(R.id.category_button6).setEnabled(enabled);
		findViewById(R.id.categoriesMenuButton).setEnabled(enabled);
	}

	/**
	 * Opens ResultKingActivity with the stored game and category id. The buttons are left enabled.
	 */
	private void categoryKingIndexSelected(int categoryIndex) {
		Category category = game.getCategories().get(categoryIndex);
		int categoryId = category.getId();

		Intent intent = new Intent(this, ResultKingActivity.class);
		intent.putExtra(Constants.GAME_KEY, GameUtil.getStoredGame(categoryId));
		intent.putExtra(Constants.CATEGORY_ID_KEY, categoryId);
		startActivity(intent);
	}

	/**
	 * Pairs the i-th category with the i-th play and king button id, in list order.
	 */
	private void updateCategoryButtons(boolean withKingButtons) {
		
		int[] buttonIds = {R.id.category_button1, R.id.category_button2, R.id.category_button3, R.id.category_button4, R.id.category_button5, R.id.category_button6};
		int[] buttonKingIds = {R.id.category_king_button1, R.id.category_king_button2, R.id.category_king_button3, R.id.category_king_button4, R.id.category_king_button5, R.id.category_king_button6};
		int i = 0;
		for (Category cat : game.getCategories()) {
			Button button = (Button) findViewById(buttonIds[i]);
			if (withKingButtons) {
				setFontToSuperGroteskPro(button);
				PulsatingButton kingButton = (PulsatingButton) findViewById(buttonKingIds[i]);
				StoredGame storedGame = GameUtil.getStoredGame(cat.getId());
				// NOT_COMPLETED hides the king button and shows the name on one line with even
				// padding.
				if (storedGame.getCategoryState() == GameUtil.CategoryState.NOT_COMPLETED) {
					kingButton.setVisibility(View.GONE);
					button.setPadding(5, 5, 5, 5);
					button.setText(cat.getName());
				} else {
					// In every other state the king button shows. The right padding equals the
					// king drawable's width so the text clears it, and the name is split onto two
					// lines to fit the narrower space.
					kingButton.setVisibility(View.VISIBLE);
					button.setPadding(5, 5, calcCategoryKingWidth(), 5);
					button.setText(splitCategoryNameInTwoLines(cat.getName()));
					// Only COMPLETED_BUT_NOT_SENT leaves the king button enabled. Other states
					// disable it and pick a drawable: star1 for CROWN_1, star2 for CROWN_2,
					// otherwise the sent drawable.
					if (storedGame.getCategoryState() == GameUtil.CategoryState.COMPLETED_BUT_NOT_SENT) {
						kingButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_category_king_sent));
					} else {
						kingButton.setEnabled(false);
						int kingResource = R.drawable.btn_category_king_sent;
						if (storedGame.getCategoryState() == GameUtil.CategoryState.COMPLETED_AND_SENT) {
							kingResource = R.drawable.btn_category_king_sent;
						} else if (storedGame.getCategoryState() == GameUtil.CategoryState.CROWN_1) {
							kingResource = R.drawable.btn_category_star1;
						} else if (storedGame.getCategoryState() == GameUtil.CategoryState.CROWN_2) {
							kingResource = R.drawable.btn_category_star2;
						}
						kingButton.setBackgroundDrawable(getResources().getDrawable(kingResource));
					}
				}
			}
			++i;
		}
	}

	private int calcCategoryKingWidth() {
		// Measured lazily on first use and reused for every later button.
		if (categoryKingWidth == 0) {
			Drawable d = getResources().getDrawable(R.drawable.btn_category_king_idle);
			// Java asserts run only when assertions are enabled; otherwise a null drawable fails
			// with NullPointerException on the next line.
			assert d != null;
			categoryKingWidth = d.getIntrinsicWidth();
		}
		return categoryKingWidth;
	}
	
	// Splits the name onto two lines at the first "/" (kept) or else the first space.
	private String splitCategoryNameInTwoLines(String category) {
		// Only the first match is used. For example, "Film/TV" becomes "Film/\nTV", "Pop Music"
		// becomes "Pop\nMusic", and "Science" is returned unchanged.
		int idx = category.indexOf("/");
		if (idx != -1) {
			category = category.substring(0, idx) + "/\n" + category.substring(idx+1);
		} else if ((idx = category.indexOf(" ")) != -1) {
			category = category.substring(0, idx) + "\n" + category.substring(idx+1);
		}
		return category;
	}
}
