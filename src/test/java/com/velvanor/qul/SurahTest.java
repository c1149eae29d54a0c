/*
 * Robolectric tests of the four surah screens, each opened through its home button. BUTTONS, CLIPS
 * and TITLES are indexed together by surah number. Before each test, knowTheClips registers every
 * raw clip with ShadowMediaPlayer as 3000 ms long. The tests then press play, stop and back, let
 * the clip end, or recreate the screen. They read the screen's Sound field dsound by reflection
 * and compare the shadow player's state with the buttons and animation.
 */
package com.velvanor.qul;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class SurahTest {
	/**
	 * The three arrays are parallel: entry i of each belongs to the same surah, so their orders
	 * must match.
	 */
	static final int[] BUTTONS = {R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4};
	static final int[] CLIPS = {R.raw.surahikhlas, R.raw.surah_naas, R.raw.surahfalak, R.raw.kafirun};
	static final String[] TITLES = {"Surah Ikhlas", "Surah Naas", "Surah Falak", "Surah Kafirun"};
	/**
	 * The clip length given to each registered clip; clipEndingByItselfResetsLikeStop idles 100 ms
	 * past it, 3100 ms in all.
	 */
	static final int CLIP_MS = 3000;

	@Before
	public void knowTheClips() {
		// The host's part: Robolectric's media player plays only the clips that it is told of.
		for (int clip : CLIPS) {
			// The data source is the android.resource URI of the clip's id, and MediaInfo(3000, 0)
			// gives it a 3000 ms duration and no preparation delay.
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.velvanor.qul/" + clip), new MediaInfo(CLIP_MS, 0));
		}
	}

	/** Opens surah i from the home screen's button, as a user would. */
	static Activity open(int i) throws Exception {
		Activity main = Start.launch();
		Intent intent = MainTest.click(main, BUTTONS[i]);
		ShadowDialog.reset(); // from here on, a dialog shown is the surah's own
		// Start.start runs the surah through its lifecycle and idles the main looper, so any
		// interstitial is loaded and shown before this returns.
		return Start.start(intent);
	}

	static void click(Activity surah, int id) {
		surah.findViewById(id).performClick();
	}

	static AnimationDrawable animation(Activity surah) {
		return (AnimationDrawable) ((ImageView) surah.findViewById(R.id.animaview)).getBackground();
	}

	static ShadowMediaPlayer player(Activity surah) throws Exception {
		// The field is looked up by the name dsound, so renaming it in the activity makes this
		// throw NoSuchFieldException. mpsound is read directly because it is package-private.
		return shadowOf(((Sound) surah.getClass().getDeclaredField("dsound").get(surah)).mpsound);
	}

	/** While playing, stop shows and is enabled and the animation runs; else play does and it stands still. */
	static void assertPlaying(Activity surah, boolean playing) {
		View play = surah.findViewById(R.id.btnplay), stop = surah.findViewById(R.id.btnstop);
		assertEquals(playing ? View.INVISIBLE : View.VISIBLE, play.getVisibility());
		assertEquals(!playing, play.isEnabled());
		assertEquals(playing ? View.VISIBLE : View.INVISIBLE, stop.getVisibility());
		assertEquals(playing, stop.isEnabled());
		assertEquals(playing, animation(surah).isRunning());
	}

	@Test
	public void homeButtonsOpenEachSurahWithItsTitleBannerAndPlayOffered() throws Exception {
		for (int i = 0; i < 4; i++) {
			Activity surah = open(i);
			assertEquals(TITLES[i], surah.getTitle());
			assertEquals("Test Ad", ((TextView) surah.findViewById(R.id.adView)).getText().toString());
			// Two or more frames are required so that a running animation is a real change of
			// image.
			assertTrue(animation(surah).getNumberOfFrames() >= 2);
			assertPlaying(surah, false);
		}
	}

	@Test
	public void playStartsANewPlayerOfItsClipAndStopResets() throws Exception {
		for (int i = 0; i < 4; i++) {
			Activity surah = open(i);
			click(surah, R.id.btnplay);
			assertPlaying(surah, true);
			ShadowMediaPlayer first = player(surah);
			// The source resource id shows the player was created from this surah's own clip.
			assertEquals(CLIPS[i], first.getSourceResId());
			assertEquals(State.STARTED, first.getState());
			click(surah, R.id.btnstop);
			assertEquals(State.STOPPED, first.getState());
			assertPlaying(surah, false);

			click(surah, R.id.btnplay);
			assertPlaying(surah, true);
			// A second play must create a new Sound rather than restart the stopped one, and the
			// old player must be released, which is state END.
			assertNotSame(first, player(surah));
			assertEquals(State.END, first.getState());
			assertEquals(State.STARTED, player(surah).getState());
		}
	}

	@Test
	public void clipEndingByItselfResetsLikeStop() throws Exception {
		for (int i = 0; i < 4; i++) {
			Activity surah = open(i);
			click(surah, R.id.btnplay);
			// Advancing the looper clock past the clip's 3000 ms lets the shadow player finish the
			// clip. The screen must then look as it does after stop.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(CLIP_MS + 100));
			assertEquals(State.STOPPED, player(surah).getState());
			assertPlaying(surah, false);
		}
	}

	@Test
	public void backStopsPlaybackAndClosesEvenBeforePlay() throws Exception {
		for (int i = 0; i < 4; i++) {
			Activity surah = open(i);
			click(surah, R.id.btnplay);
			surah.onBackPressed();
			// Back stops the player but leaves it unreleased, so its state is STOPPED rather than
			// END.
			assertEquals(State.STOPPED, player(surah).getState());
			assertFalse(animation(surah).isRunning());
			assertTrue(surah.isFinishing());

			// Back must also finish a screen where play was never pressed.
			Activity untouched = open(i);
			untouched.onBackPressed();
			assertTrue(untouched.isFinishing());
		}
	}

	@Test
	public void rotatingWhilePlayingReleasesThePlayer() throws Exception {
		for (int i = 0; i < 4; i++) {
			// The controller is kept so that recreate can be called. Unlike open, this skips
			// ShadowDialog.reset, which this test does not need.
			ActivityController<? extends Activity> surah = Start.controller(MainTest.click(Start.launch(), BUTTONS[i]));
			click(surah.get(), R.id.btnplay);
			ShadowMediaPlayer playing = player(surah.get());
			// recreate destroys the activity and builds a new one, and the player that was playing
			// must end up released.
			surah.recreate();
			assertEquals(State.END, playing.getState());
		}
	}

	@Test
	public void eachSurahShowsAnInterstitialOnSomeVisitsOnly() throws Exception {
		for (int i = 0; i < 4; i++) {
			// An effectively final copy of i, so the lambda can capture it.
			int surah = i;
			MainTest.assertInterstitialOnSomeVisits(() -> open(surah));
		}
	}
}
