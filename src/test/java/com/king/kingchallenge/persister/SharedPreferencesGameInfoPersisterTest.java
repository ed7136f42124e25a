/*
 * Checks that the shared-preferences persister keeps its state in the application context, so a
 * new instance sees what an earlier one wrote. On a fresh store game ids go up by one from 1
 * across instances, and a stored category state reads back through another instance.
 */
package com.king.kingchallenge.persister;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.king.kingchallenge.util.GameUtil;
import com.king.kingchallenge.util.StoredGame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SharedPreferencesGameInfoPersisterTest {

	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void gameIdsRiseAcrossInstancesAndStoredGamesReadBack() {
		assertEquals(1, new SharedPreferencesGameInfoPersister(context).nextGameId());
		assertEquals(2, new SharedPreferencesGameInfoPersister(context).nextGameId());

		SharedPreferencesGameInfoPersister persister = new SharedPreferencesGameInfoPersister(context);
		assertNull(persister.getStoredGame(6));
		persister.storeGame(6, new StoredGame(GameUtil.CategoryState.CROWN_2));
		assertEquals(GameUtil.CategoryState.CROWN_2,
				new SharedPreferencesGameInfoPersister(context).getStoredGame(6).getCategoryState());
		// The first instance kept here continues the shared count, so it hands out 3.
		assertEquals(3, persister.nextGameId());
	}
}
