/*
 * Shows a finished game's result, with its category and percent correct, and resolves the category
 * id. A full Game records its own state and plays a fanfare. Other GameInfo types must bring the
 * id in the intent. The claim path passes the game and the id on to ClaimActivity. Back is
 * disabled.
 */
package com.king.kingchallenge;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.king.kingchallenge.model.Game;
import com.king.kingchallenge.model.GameInfo;
import com.king.kingchallenge.util.Constants;
import com.king.kingchallenge.util.GameUtil;
import com.king.kingchallenge.util.SoundHandler;

public class ResultKingActivity extends AbstractShareActivity {

    private GameInfo game;
    private int categoryId;
    
    /**
     * One pass of a cloud across the screen, in milliseconds, read by CloudAnimationListener.
     */
    static final int CLOUD_TIME_TO_PASS_SCREEN = 15000;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result_king);
        game = (GameInfo) getIntent().getSerializableExtra(Constants.GAME_KEY);
        
        setBackground(R.drawable.bg_completescreen, R.id.resultKingBackgroundView);
        setFontToSuperGroteskProMedium(R.id.resultKingHeadline);
        setFontToSuperGroteskPro(R.id.resultKingJustForFunTextView);
        setFontToSuperGroteskPro(R.id.button_main);
        TextView categoryTextView = (TextView)findViewById(R.id.resultKingCategory);
        categoryTextView.setText(game.categoryTitle());
        setFontToSuperGroteskPro(categoryTextView);
        TextView percentView = (TextView) findViewById(R.id.resultKingPercent);
        // The doubled %% gives a literal percent sign, so 75 shows as "75%"; %d needs an integer
        // value.
        percentView.setText(String.format("%d%%", game.percentCorrect()));
        setFontToSuperGroteskProMedium(percentView);
        setFontToSuperGroteskPro((TextView) findViewById(R.id.resultShare));
        
        // A just-for-fun category is stored as completed and sent; any other category is stored as
        // completed but not sent.
        if (game instanceof Game) {
            categoryId = ((Game)game).getCategoryId();
            if (GameUtil.isCategoryJustForFun(categoryId)) {
                GameUtil.storeGame(game, GameUtil.CategoryState.COMPLETED_AND_SENT, categoryId);
            } else {
                GameUtil.storeGame(game, GameUtil.CategoryState.COMPLETED_BUT_NOT_SENT, categoryId);
            }
            SoundHandler.playSound(this, SoundHandler.SoundType.FANFARE);
            
        } else {
            // A missing extra falls back to 0.
            categoryId = getIntent().getIntExtra(Constants.CATEGORY_ID_KEY, 0);
        }
        // A zero id from either path stops the activity here instead of showing a result with no
        // category.
        if (categoryId == 0) {
            throw new IllegalStateException("Category missing");
        }

        // A result that can be submitted shows the claim control and hides the just-for-fun text;
        // otherwise only the claim control is hidden.
        if (game.canSubmitResult()) {
            findViewById(R.id.resultKingJustForFunTextView).setVisibility(View.GONE);
            findViewById(R.id.resultKingJustForFunSpace).setVisibility(View.GONE);
        } else {
            findViewById(R.id.claimSubmit).setVisibility(View.GONE);
        }
    }
    
    @Override
    protected GameInfo gameInfo() {
        return game;
    }


    public void mainClicked(View v) {
        goBackToActivity(MainActivity.class);
    }

    public void claimClicked(View v) {
        Intent intent = new Intent(this, ClaimActivity.class);
        intent.putExtra(Constants.GAME_KEY, game);
        intent.putExtra(Constants.CATEGORY_ID_KEY, categoryId);
        startActivity(intent);
    }

    /**
     * Gives the view targetId the laid-out width of the view textId.
     */
    void setLayoutBasedOnText(int textId, int targetId) {
        View target = findViewById(targetId);
        // getWidth is only nonzero once textId has been laid out, which is why PopupLayoutListener
        // calls this from onGlobalLayout. requestLayout is needed because changing the params
        // alone does not trigger a new layout.
        target.getLayoutParams().width = findViewById(textId).getWidth();
        target.requestLayout();
    }

    /**
     * Empty body swallows back presses, so the main button is the way out.
     */
    @Override
    public void onBackPressed() {
    }
}
