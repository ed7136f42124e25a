/*
 * Base for result screens that share the player's outcome through a web share page, Twitter, SMS
 * or an email chooser. Every share goes through startActivityForExternalAction, so the looping
 * sound stops while the other app is open. The message text depends on the result title that the
 * subclass's gameInfo supplies.
 */
package com.king.kingchallenge;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.king.kingchallenge.model.GameInfo;

import java.net.URLEncoder;

public abstract class AbstractShareActivity extends AbstractActivity {

	public void facebookClicked(View view) {
		Intent i = new Intent(Intent.ACTION_VIEW,
				Uri.parse("https://m.facebook.com/sharer.php?u=http://share.example/challenge"));
		startActivityForExternalAction(i);
	}

	public void twitterClicked(View view) {
    	// Replaces the game name with its hashtag before the text is URL-encoded for the query
    	// string.
    	String encodedString = getShortMessage().replaceAll("King Pro Challenge", "#KingChallenge");
		encodedString = URLEncoder.encode(encodedString);
		// The doubled %% becomes a literal %, so %20 puts an encoded space between the message and
		// the link.
		String url = String.format("https://twitter.com/home?status=%s%%20https://share.example/challenge", encodedString);
		Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		startActivityForExternalAction(i);
	}

    public void smsClicked(View view) {
		Intent sendIntent = new Intent(Intent.ACTION_VIEW);
		sendIntent.putExtra("sms_body", getShortMessage() + "\n" + "https://share.example/challenge");
		// This MIME type, together with the sms_body extra, opens the messaging app with the text
		// filled in.
		sendIntent.setType("vnd.android-dir/mms-sms");
		startActivityForExternalAction(sendIntent);
	}

    public void mailClicked(View view) {
    	String text = "Hi,\n \n" + getShortMessage() + "\n \n" +
    			"Hey! You should take on the King Pro Challenge \u2013 six Seriously Playful " +
    			"challenges designed to test your skills and your professional steel! " +
    			"Download it today on your iOS or Android device by searching for King Pro " +
    			"Challenge in the app store.\n " +
    			"\n" + "https://share.example/challenge";
    	Intent email = new Intent(Intent.ACTION_SEND);
    	email.putExtra(Intent.EXTRA_SUBJECT, "Can YOU master the King Pro Challenge?");
    	email.putExtra(Intent.EXTRA_TEXT, text);
    	// message/rfc822 narrows the chooser to email apps.
    	email.setType("message/rfc822");
    	startActivityForExternalAction(Intent.createChooser(email, "Choose an email client : "));
	}

    private String getShortMessage() {
    	GameInfo gameInfo = gameInfo();
    	String resultTitle = gameInfo.resultTitle();
    	String message = "I\u2019ve claimed my crown in the King Pro Challenge. Can you?";
    	// Titles must match exactly; any other title keeps the default message.
    	if (resultTitle.equals("Guru")) {
    		message = "I smashed the King Pro Challenge. I\u2019m practically a genius. Are you?";
    	} else if (resultTitle.equals("Talent")) {
    		message = "I mastered the King Pro Challenge. Can you?";
    	} else if (resultTitle.equals("N00b")) {
    		message = "It\u2019s all fun and games until your friend beats you in the King Pro Challenge";
    	}
    	return message;
    }




    protected abstract GameInfo gameInfo();

}
