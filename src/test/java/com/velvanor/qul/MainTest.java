package com.velvanor.qul;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainTest {

	@Test
	public void launcherStartsMainWithItsViews() throws Exception {
		Activity main = Start.launch();
		assertEquals(Main.class, main.getClass());
		assertEquals("btn1 btn2 btn3 btn4 rate share more adView ", Start.viewIds(main.findViewById(android.R.id.content)));
	}
}
