/*
 * Shows HTML cheat pages for one of three games chosen by the "DETAIL" extra, with four buttons
 * that switch between PS2, Xbox, Xbox 360 and PC versions. onCreate loads a banner ad and, when
 * show_ins_ad is "yes", requests an interstitial. It then looks up and wires the buttons, picks
 * four asset names and renders the first in the WebView. onStart queues a five-second check that
 * shows the interstitial only if it loaded and onPause has not cleared it. After any click,
 * exactly one of the four buttons is grey and the other three are maroon.
 */
package zalmedex.gtacheats;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Locale;

public class DetailPage5 extends Activity {

	WebView web;
	Button Btn1, Btn2, Btn3, Btn4, Btn5;
	/**
	 * Asset names join a game prefix and a platform suffix, e.g. detail "9" gives sa-ps2, sa-xbox,
	 * sa-xbox360 and sa-pc.
	 */
	String Detail, FileName1, FileName2, FileName3, FileName4, FileName5;
	/**
	 * Set to 1 through 4 by the matching button handler.
	 */
	int Mainposition;

	InterstitialAd mInterstitialAd;
	/**
	 * Raised by onPause so that the delayed show posted in onStart is skipped after the screen
	 * leaves the foreground.
	 */
	boolean interstitialCanceled;
	// Connection detector class
	private ConnectionDetector cd;
	AlertDialogManager alert = new AlertDialogManager();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.detailview4);
		AdView mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		if (getString(R.string.show_ins_ad).equals("yes")) {
			interstitialCanceled = false;
			// The flag is cleared before the ad is requested so that the later check in onStart
			// can show it.
			CallNewInsertial();
		}
		Detail = getIntent().getStringExtra("DETAIL");

		// setButtons looks up all four buttons, so it has to run before the branches below set
		// their labels and colours.
		setButtons();

		// Codes "6", "9" and "11" differ only in the file prefix; every branch labels the buttons
		// in the same platform order and highlights the first, matching the FileName1 page loaded
		// below.
		if (Detail.equals("6")) {
			FileName1 = "iii-ps2";
			FileName2 = "iii-xbox";
			FileName3 = "iii-xbox360";
			FileName4 = "iii-pc";
			Btn1.setText("PS2");
			Btn2.setText("XBOX");
			Btn3.setText("XBOX 360");
			Btn4.setText("PC");
			Btn1.setBackgroundColor(Color.parseColor("#a9a9a9"));
			Btn2.setBackgroundColor(Color.parseColor("#800000"));
			Btn3.setBackgroundColor(Color.parseColor("#800000"));
			Btn4.setBackgroundColor(Color.parseColor("#800000"));
		} else if (Detail.equals("9")) {
			FileName1 = "sa-ps2";
			FileName2 = "sa-xbox";
			FileName3 = "sa-xbox360";
			FileName4 = "sa-pc";
			Btn1.setText("PS2");
			Btn2.setText("XBOX");
			Btn3.setText("XBOX 360");
			Btn4.setText("PC");
			Btn1.setBackgroundColor(Color.parseColor("#a9a9a9"));
			Btn2.setBackgroundColor(Color.parseColor("#800000"));
			Btn3.setBackgroundColor(Color.parseColor("#800000"));
			Btn4.setBackgroundColor(Color.parseColor("#800000"));
		} else if (Detail.equals("11")) {
			FileName1 = "vc-ps2";
			FileName2 = "vc-xbox";
			FileName3 = "vc-xbox360";
			FileName4 = "vc-pc";
			Btn1.setText("PS2");
			Btn2.setText("XBOX");
			Btn3.setText("XBOX 360");
			Btn4.setText("PC");
			Btn1.setBackgroundColor(Color.parseColor("#a9a9a9"));
			Btn2.setBackgroundColor(Color.parseColor("#800000"));
			Btn3.setBackgroundColor(Color.parseColor("#800000"));
			Btn4.setBackgroundColor(Color.parseColor("#800000"));
		}

		// The WebView must be assigned before setData, which renders into it.
		web = (WebView) findViewById(R.id.webView);
		setData(FileName1);

	}

	protected void onStart() {
		super.onStart();

		final Handler handler = new Handler();
		// A fresh check is posted on each start; it shows the ad only if one was created, has
		// finished loading and the screen has not paused since.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// Do something after 5s = 5000ms
				if (!interstitialCanceled) {
					if (mInterstitialAd != null && mInterstitialAd.isLoaded())
						mInterstitialAd.show();
				}
			}
		}, 5000);
	}

	// Call Insertial Ad
	private void CallNewInsertial() {
		// With no connection the user gets a dialog, no ad object is created and mInterstitialAd
		// stays null.
		cd = new ConnectionDetector(DetailPage5.this);

		// Check for internet connection
		if (!cd.isConnectingToInternet()) {
			// Internet Connection is not present
			alert.showAlertDialog(DetailPage5.this, "Internet Connection Error",
					"Please connect to working Internet connection", false);
		} else {
			Log.d("call", "call");
			mInterstitialAd = new InterstitialAd(DetailPage5.this);
			mInterstitialAd.setAdUnitId(getString(R.string.insertial_ad_key));
			requestNewInterstitial();
			// onAdClosed only logs through ContinueIntent; no screen change follows the ad.
			mInterstitialAd.setAdListener(new AdListener() {
				public void onAdClosed() {
					ContinueIntent();
				}
			});
		}
	}

	// Continue Intent
	private void ContinueIntent() {
		Log.d("close", "close");
	}

	// Request new Insertial
	private void requestNewInterstitial() {
		Log.d("request", "request");

		AdRequest adRequest = new AdRequest.Builder().build();

		mInterstitialAd.loadAd(adRequest);
	}

	// set Data from file
	public void setData(String filename) {
		// The language code names the asset folder, e.g. "fr" with "vc-pc" opens "fr/vc-pc.html".
		String language = Locale.getDefault().getLanguage();
		Log.d("PP", language + "");
		StringBuilder buf = new StringBuilder();
		InputStream asset;
		try {
			asset = getAssets().open(language + "/" + filename + ".html");

			BufferedReader in = new BufferedReader(new InputStreamReader(asset,
					"UTF-8"));
			String str;

			// Lines are appended without their line breaks, so the page becomes one joined string.
			while ((str = in.readLine()) != null) {
				buf.append(str);
			}
			in.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

		web.loadDataWithBaseURL("file:///android_asset/", buf.toString(),
				"text/html", "UTF-8", null);
	}

	// Assign Buttons
	public void setButtons() {
		// Button 1
		Btn1 = (Button) findViewById(R.id.btn1);
		// The four handlers differ only by index: each stores its position, loads its file and
		// recolours all four buttons so that only the pressed one is grey.
		Btn1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Mainposition = 1;
				setData(FileName1);
				Btn1.setBackgroundColor(Color.parseColor("#a9a9a9"));
				Btn2.setBackgroundColor(Color.parseColor("#800000"));
				Btn3.setBackgroundColor(Color.parseColor("#800000"));
				Btn4.setBackgroundColor(Color.parseColor("#800000"));
			}
		});

		// Button 2
		Btn2 = (Button) findViewById(R.id.btn2);
		Btn2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Mainposition = 2;
				setData(FileName2);
				Btn1.setBackgroundColor(Color.parseColor("#800000"));
				Btn2.setBackgroundColor(Color.parseColor("#a9a9a9"));
				Btn3.setBackgroundColor(Color.parseColor("#800000"));
				Btn4.setBackgroundColor(Color.parseColor("#800000"));
			}
		});

		// Button 3
		Btn3 = (Button) findViewById(R.id.btn3);
		// Btn3 and Btn4 are looked up here too, because onCreate sets their labels right after
		// this method returns.
		Btn3.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Mainposition = 3;
				setData(FileName3);
				Btn1.setBackgroundColor(Color.parseColor("#800000"));
				Btn2.setBackgroundColor(Color.parseColor("#800000"));
				Btn3.setBackgroundColor(Color.parseColor("#a9a9a9"));
				Btn4.setBackgroundColor(Color.parseColor("#800000"));

			}
		});

		// Button 4
		Btn4 = (Button) findViewById(R.id.btn4);
		Btn4.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Mainposition = 4;
				setData(FileName4);
				Btn1.setBackgroundColor(Color.parseColor("#800000"));
				Btn2.setBackgroundColor(Color.parseColor("#800000"));
				Btn3.setBackgroundColor(Color.parseColor("#800000"));
				Btn4.setBackgroundColor(Color.parseColor("#a9a9a9"));

			}
		});

	}

	public void onPause() {
		// Nulling the ad and raising the flag before super.onPause stops a pending delayed show
		// from displaying the ad after the pause.
		mInterstitialAd = null;
		interstitialCanceled = true;
		super.onPause();
	}

	@Override
	public void onBackPressed() {
		Intent iv = new Intent(DetailPage5.this, Home.class);
		// CLEAR_TOP removes activities above an existing Home instance, and finish closes this
		// screen.
		iv.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(iv);
		finish();
	}

}
