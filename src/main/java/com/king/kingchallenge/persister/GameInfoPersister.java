/*
 * Storage contract for remaining lives, a game-id counter and one stored game per category.
 */
package com.king.kingchallenge.persister;

import com.king.kingchallenge.util.StoredGame;

public interface GameInfoPersister {

    int livesLeft();

    void setLivesLeft(int lives);

    int nextGameId();

    StoredGame getStoredGame(int categoryId);

    void storeGame(int categoryId, StoredGame storedGame);

}
