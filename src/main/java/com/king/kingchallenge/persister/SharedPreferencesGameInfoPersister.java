/*
 * Implements game-info storage on a private SharedPreferences file. Each write uses commit, so the
 * value is saved before the method returns. Stored games are kept as Gson JSON strings, one key
 * per category.
 */
package com.king.kingchallenge.persister;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.king.kingchallenge.util.StoredGame;

public class SharedPreferencesGameInfoPersister implements GameInfoPersister {

    private static final String LIVES_KEY = "NonRefreshedLives";

    private final SharedPreferences preferences;

    public SharedPreferencesGameInfoPersister(Context context) {
        preferences = context.getSharedPreferences("GameInfo", Context.MODE_PRIVATE);
    }

    @Override
    public int livesLeft() {
        // Returns -1 when no lives count has been saved yet, so an unset value differs from zero
        // lives.
        return preferences.getInt(LIVES_KEY, -1);
    }

    @Override
    public void setLivesLeft(int lives) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(LIVES_KEY, lives);
        editor.commit();
    }

    @Override
    public int nextGameId() {
        // Read, increment, write: an empty store gives 1 as the first id, then 2, 3 and so on.
        int gameId = preferences.getInt("gameId", 0 ) + 1;
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("gameId", gameId);
        editor.commit();
        return gameId;
    }

    @Override
    public StoredGame getStoredGame(int categoryId) {
        // Category 3 maps to the key storedGame3; null is returned when that key was never
        // written.
        String json = preferences.getString(String.format("storedGame%d", categoryId), null);
        return json != null ? new Gson().fromJson(json, StoredGame.class) : null;
    }

    @Override
    public void storeGame(int categoryId, StoredGame storedGame) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(String.format("storedGame%d", categoryId), new Gson().toJson(storedGame));
        editor.commit();
    }

}
