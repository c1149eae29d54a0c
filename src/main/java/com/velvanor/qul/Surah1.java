/*
 * Plays one recitation clip alongside a matching frame animation, under a banner ad and, on about
 * half of openings, a full-screen ad shown once loaded. onCreate binds the views. onClick starts a
 * fresh Sound on play and stops it on stop. onCompletion restores the idle screen when the clip
 * ends. dsound is shared by all handlers and is null until the first play press.
 */
package com.velvanor.qul;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;

public class Surah1 extends Activity implements View.OnClickListener, MediaPlayer.OnCompletionListener {
	ImageButton btnplay, btnstop,btnshare;
	ImageView animation;
	AnimationDrawable frameAnimation;
	Sound dsound;
	
	private InterstitialAd interstitial;
	private static final String LOG_TAG = "Interstitial";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.suraha);
		setTitle("Surah Ikhlas");
		
		AdView mAdView = findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder()
		.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
		.build();
		mAdView.loadAd(adRequest);
		
		animation = findViewById(R.id.animaview);
		btnplay = findViewById(R.id.btnplay);
		btnstop = findViewById(R.id.btnstop);
		// Only one of play and stop is visible at a time; stop starts hidden and disabled because
		// nothing is playing yet.
		btnstop.setVisibility(View.INVISIBLE);  
		
           // nextInt(2) is 0 or 1, giving about a one-in-two chance of a full-screen ad; when the
           // chance fails, interstitial stays null.
           if (new Random().nextInt(2) == 1){
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		
		interstitial.loadAd(adRequest);
		
		interstitial.setAdListener(new AdListener() {
				public void onAdLoaded() {
					Log.d(LOG_TAG, "onAdLoaded");
					if (interstitial.isLoaded()) {
				    	interstitial.show();
				    }
				}

				public void onAdFailedToLoad(int errorCode) {}
				
			});
		
		  
		    		}
		
		btnplay.setEnabled(true);
		btnstop.setEnabled(false);
		btnplay.setOnClickListener(this);

		btnstop.setOnClickListener(this);
		
		
		 animation.setBackgroundResource(R.anim.surahikhlas);
          // The cast holds only if the background resource set above inflates to an
          // AnimationDrawable; any other drawable throws ClassCastException here.
          frameAnimation = (AnimationDrawable) animation.getBackground();
		
}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnplay:
			// A new player is made on every play press, so each play starts the clip from the
			// beginning. The player before it is released first.
			if (dsound != null) {
				dsound.release();
			}
			dsound = new Sound(Surah1.this, R.raw.surahikhlas);
			// reset the buttons and animation when playback ends
			dsound.mpsound.setOnCompletionListener(this);
			frameAnimation.start();
			dsound.startsound();
			btnplay.setEnabled(false);
			btnplay.setVisibility(View.INVISIBLE);
			btnstop.setVisibility(View.VISIBLE);
			btnstop.setEnabled(true);
			break;
		case R.id.btnstop:
			frameAnimation.stop();
			dsound.stopsound();
			btnplay.setVisibility(View.VISIBLE);
			btnplay.setEnabled(true);
			btnstop.setEnabled(false);
			btnstop.setVisibility(View.INVISIBLE);

			break;
		default:
			break;
		}

	}

	@Override
	public void onBackPressed() {
		// The catch also covers pressing back before any play, when dsound is still null, so
		// super.onBackPressed is reached either way.
		try {
			frameAnimation.stop();
			dsound.stopsound();
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onBackPressed();
	}

	@Override
	protected void onDestroy() {
		// Rotation or any other way out: release the player, which also stops the clip.
		if (dsound != null) {
			dsound.release();
		}
		super.onDestroy();
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		// The player calls this when the clip plays to its end, using the listener registered in
		// onClick; it restores the same idle layout as the stop button.
		frameAnimation.stop();
		dsound.stopsound();
		btnplay.setVisibility(View.VISIBLE);
		btnplay.setEnabled(true);
		btnstop.setEnabled(false);
		btnstop.setVisibility(View.INVISIBLE);

	}

}
