/*
 * Robolectric tests for the more-apps screen. The activity is built once per test, and each of its
 * two grids is checked by asking the grid's adapter for item views directly. The tests cover the
 * icons and names, the store links behind the icons, the rate, cancel and exit buttons, and the
 * back key. The exit test swaps in a SecurityManager that turns System.exit into an exception, so
 * the test JVM survives the call.
 */
package com.draronor.superherophotosuit.vq1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Process;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;

import java.security.Permission;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class MoreappsActivityDraronorTest {

	/**
	 * Prefix of every store link the screen opens.
	 */
	private static final String STORE = "https://play.google.com/store/apps/details?id=";
	private static final int[] GRIDS = { R.id.grid1, R.id.grid2 };

	private final MoreappsActivityDraronor moreapps =
			Robolectric.buildActivity(MoreappsActivityDraronor.class).setup().get();
	/**
	 * Names line up with GRIDS by index, so names[g] labels grid GRIDS[g].
	 */
	private final String[][] names = { moreapps.app_names, moreapps.app_names1 };

	private View item(int grid, int position) {
		GridView view = moreapps.findViewById(grid);
		// A null convertView makes the adapter inflate a fresh item view each call.
		return view.getAdapter().getView(position, null, view);
	}

	@Test
	public void gridsShowTenIconsAndNamesInArrayOrder() {
		int[][] icons = { moreapps.app_icons, moreapps.app_icons1 };
		for (int g = 0; g < 2; g++) {
			assertEquals(10, ((GridView) moreapps.findViewById(GRIDS[g])).getAdapter().getCount());
			for (int i = 0; i < 10; i++) {
				View item = item(GRIDS[g], i);
				ImageButton icon = item.findViewById(R.id.grid_image);
				// getCreatedFromResId proves the icon drawable came from the same resource id as
				// the array entry.
				assertEquals(icons[g][i], shadowOf(icon.getDrawable()).getCreatedFromResId());
				assertEquals(names[g][i], ((TextView) item.findViewById(R.id.grid_text)).getText());
			}
		}
	}

	@Test
	public void iconOpensItsAppsStorePage() {
		for (int g = 0; g < 2; g++) {
			for (int i = 0; i < 10; i++) {
				item(GRIDS[g], i).findViewById(R.id.grid_image).performClick();
				Intent view = shadowOf(moreapps).getNextStartedActivity();
				assertEquals(Intent.ACTION_VIEW, view.getAction());
				// Spaces are dropped from the name, so a name such as "Foo Bar" would be expected
				// as "com.draronor.FooBar.vq1&hl=en".
				assertEquals(STORE + "com.draronor." + names[g][i].replace(" ", "") + ".vq1&hl=en",
						view.getDataString());
			}
		}
	}

	@Test
	public void rateUsOpensOwnStorePage() {
		moreapps.findViewById(R.id.rateBtn).performClick();
		Intent view = shadowOf(moreapps).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(STORE + "com.draronor.superherophotosuit.vq1", view.getDataString());
	}

	@Test
	public void cancelClosesScreen() {
		moreapps.findViewById(R.id.cancelBtn).performClick();
		assertTrue(moreapps.isFinishing());
	}

	@Test
	public void exitMovesTaskBackFinishesAndEndsProcess() {
		// Starts at -1, so the later check for 0 passes only if exit was really called with 0.
		final int[] status = { -1 };
		SecurityManager old = System.getSecurityManager();
		System.setSecurityManager(new SecurityManager() {
			// Allowing every permission lets the finally block put the old manager back.
			@Override
			public void checkPermission(Permission permission) {
			}

			@Override
			public void checkExit(int code) {
				status[0] = code;
				// Throwing stops System.exit from ending the JVM and unwinds back to the click.
				throw new SecurityException("exit");
			}
		});
		try {
			moreapps.findViewById(R.id.exitBtn).performClick();
			// Reached only if the click returned without calling System.exit.
			fail("System.exit was not called");
		} catch (SecurityException expected) {
		} finally {
			System.setSecurityManager(old);
		}
		assertEquals(0, status[0]);
		assertTrue(moreapps.isFinishing());
		assertTrue(shadowOf(moreapps).isTaskMovedToBack());
		// ShadowProcess records killProcess calls instead of ending the process.
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void backIsAbsorbed() {
		// A full down and up back press still leaves the screen open.
		moreapps.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		moreapps.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertFalse(moreapps.isFinishing());
	}
}
