/*
 * Robolectric tests of the home screen, which Start.launch opens as the launcher activity. They
 * check the view ids in layout order, the intents that the rate, more and share views start, the
 * banner text, and that an interstitial dialog appears on some launches but not on others.
 * SurahTest reuses click and assertInterstitialOnSomeVisits to open and check each surah screen.
 */
package com.velvanor.qul;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainTest {

	/** Clicks a view of Main and returns the intent that it started. */
	static Intent click(Activity main, int id) {
		main.findViewById(id).performClick();
		// getNextStartedActivity takes the intent off the shadow's queue, so each started intent
		// is read once, and it gives null if the click started nothing.
		return shadowOf(main).getNextStartedActivity();
	}

	@Test
	public void launcherStartsMainWithItsViews() throws Exception {
		Activity main = Start.launch();
		assertEquals(Main.class, main.getClass());
		// viewIds walks the tree depth-first and writes a space after each name, so this string
		// fixes both which ids exist and their order, trailing space included.
		assertEquals("btn1 btn2 btn3 btn4 rate share more adView ", Start.viewIds(main.findViewById(android.R.id.content)));
	}

	@Test
	public void rateShareAndMoreLinkToTheStore() throws Exception {
		Activity main = Start.launch();
		Intent rate = click(main, R.id.rate);
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals("market://details?id=com.velvanor.qul", rate.getDataString());

		Intent more = click(main, R.id.more);
		assertEquals(Intent.ACTION_VIEW, more.getAction());
		assertEquals("market://search?q=pub:exampledeveloper", more.getDataString());

		Intent chooser = click(main, R.id.share);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The share click wraps the ACTION_SEND intent in a chooser, so the real intent is read
		// from the chooser's EXTRA_INTENT.
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("text/plain", share.getType());
		assertEquals("Insert Subject Here", share.getStringExtra(Intent.EXTRA_SUBJECT));
		// Only the ending is checked, so the text before the package query may change freely.
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.velvanor.qul"));
	}

	@Test
	public void bannerShowsTheTestAd() throws Exception {
		TextView banner = Start.launch().findViewById(R.id.adView);
		assertEquals("Test Ad", banner.getText().toString());
	}

	/** Visits a screen up to 30 times: its interstitial shows on some visits and not on others. */
	static void assertInterstitialOnSomeVisits(Callable<Activity> visit) throws Exception {
		boolean shown = false, notShown = false;
		// The loop ends early once both outcomes have been seen; if 30 visits give only one
		// outcome, the final assertions fail.
		for (int i = 0; i < 30 && !(shown && notShown); i++) {
			// Clearing the recorded dialogs makes getLatestDialog report only a dialog shown
			// during this visit.
			ShadowDialog.reset();
			visit.call();
			Dialog ad = ShadowDialog.getLatestDialog();
			if (ad == null) {
				notShown = true;
				continue;
			}
			shown = true;
			assertTrue(ad.isShowing());
			// Back must close the ad dialog, which the next assertion confirms.
			ad.onBackPressed();
			assertFalse(ad.isShowing());
		}
		assertTrue(shown);
		assertTrue(notShown);
	}

	@Test
	public void interstitialShowsOnSomeLaunchesOnly() throws Exception {
		assertInterstitialOnSomeVisits(Start::launch);
	}
}
