/*
 * Shows a get-ready screen for one second, then opens QuestionActivity with the Game received from
 * CategoriesActivity. Back is ignored during the wait.
 */
package com.king.kingchallenge;

import android.content.Intent;
import android.os.Bundle;

import com.king.kingchallenge.model.Game;
import com.king.kingchallenge.util.Constants;

import java.util.Timer;
import java.util.TimerTask;

public class GetReadyActivity extends AbstractActivity {

	private Game game;
	private Timer timer;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        game = (Game) getIntent().getSerializableExtra(Constants.GAME_KEY);
        setContentView(R.layout.activity_get_ready);
        setBackground(R.drawable.bg, R.id.getReadyBackground);

        setFontToSuperGroteskProMedium(R.id.getReadyTextView);
        timer = new Timer();
		// TimerTask runs on the Timer's own thread, so the launch is posted to the UI thread after
		// 1000 ms.
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Intent intent = new Intent(GetReadyActivity.this, QuestionActivity.class);
						intent.putExtra(Constants.GAME_KEY, game);
						startActivity(intent);
					}
				});
			}
		}, 1000);
    }

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling stops a pending launch if the screen is destroyed before the second passes.
		timer.cancel();
	}

	@Override
	public void onBackPressed() {}
	
}
