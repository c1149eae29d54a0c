/*
 * Serves as the app's home screen. It loads a banner ad and, on about half of launches, a
 * full-screen ad that shows itself as soon as it is ready. It also wires seven image buttons. Four
 * buttons open the recitation screens Surah1 to Surah4. The other three open this app's store
 * page, a share chooser carrying a store link, and a store search for more apps. All setup runs in
 * onCreate through anonymous click listeners, and no state is kept between clicks.
 */
package com.velvanor.qul;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;

public class Main extends Activity {
	ImageButton surah1,surah2,surah3,surah4,more,rate,share;
	private InterstitialAd interstitial;
	private static final String LOG_TAG = "Interstitial";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		
		AdView mAdView = findViewById(R.id.adView);
		// The same request marks the emulator as a test device, and it is reused below for the
		// interstitial load.
		AdRequest adRequest = new AdRequest.Builder()
		.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
		.build();
		mAdView.loadAd(adRequest);
		
		surah1 = findViewById(R.id.btn1);
		
		surah1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) 
			{
				Intent surah1 = new Intent(getApplicationContext(), Surah1.class);
			    startActivity(surah1);	
			}
			});
		
           // nextInt(2) returns 0 or 1, so the full-screen ad is set up on roughly one launch in
           // two; otherwise interstitial stays null.
           if (new Random().nextInt(2) == 1){
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		
		interstitial.loadAd(adRequest);
		
		interstitial.setAdListener(new AdListener() {
				// Shows the ad as soon as it finishes loading, so it appears over this screen
				// without any user action; the isLoaded check guards the show call.
				public void onAdLoaded() {
					Log.d(LOG_TAG, "onAdLoaded");
					if (interstitial.isLoaded()) {
				    	interstitial.show();
				    }
				}

				// Load failures are ignored, and the screen carries on without the full-screen ad.
				public void onAdFailedToLoad(int errorCode) {}
				
			});
			  
		    	}
		
		surah2 = findViewById(R.id.btn2);
		surah2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) 
			{
				Intent surah2 = new Intent(getApplicationContext(), Surah2.class);
			    startActivity(surah2);	
			}
			});
		
		surah3 = findViewById(R.id.btn3);
		surah3.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) 
			{
				Intent surah3 = new Intent(getApplicationContext(), Surah3.class);
			    startActivity(surah3);	
			}
			});
		
		surah4 = findViewById(R.id.btn4);
		surah4.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) 
			{
				Intent surah4 = new Intent(getApplicationContext(), Surah4.class);
			    startActivity(surah4);	
			}
			});
		
		rate = findViewById(R.id.rate);
		rate.setOnClickListener(new View.OnClickListener() {
			
				public void onClick(View view) {
					// A market: URI is used so that the store app opens on this package's own
					// listing.
					Intent rat = new Intent(Intent.ACTION_VIEW);
					rat.setData(Uri.parse("market://details?id=com.velvanor.qul"));
					startActivity(rat);
				}
			});
		
		share = findViewById(R.id.share);
		
		share.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) 
			{
				// Wrapping the send intent in a chooser lets the user pick the sharing app each
				// time, even when a default is set.
				Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
		    	shareIntent.setType("text/plain");
				shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Insert Subject Here");
				String shareMessage= "DownLoad today this app from here http://play.google.com/store/apps/details?id=com.velvanor.qul";
				shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareMessage);
				startActivity(Intent.createChooser(shareIntent, "Insert share chooser title here"));		
			}
			});
		
		more = findViewById(R.id.more);
		
		more.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) 
			{
				Intent more = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:exampledeveloper"));
				startActivity(more);
				
			}
			});
	}
}
