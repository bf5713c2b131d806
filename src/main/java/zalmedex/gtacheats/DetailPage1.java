/*
 * Loads a localized HTML page from the app's assets into a WebView, choosing the file by the
 * DETAIL intent extra, and shows a banner ad. It may also load an interstitial ad and show it 5
 * seconds after onStart. The ad object and the interstitialCanceled flag are shared between
 * onCreate, the delayed task and onPause, so pausing stops a pending show.
 */
package zalmedex.gtacheats;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.webkit.WebView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Locale;

/** Shows the one cheat page named by the text key in DETAIL, with no platform buttons. */
public class DetailPage1 extends Activity {

	WebView web;
	String Detail;

	InterstitialAd mInterstitialAd;
	boolean interstitialCanceled;
	// Connection detector class
	private ConnectionDetector cd;
	AlertDialogManager alert = new AlertDialogManager();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.detailview);
		AdView mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		// The interstitial is set up only when this string resource is exactly "yes"; otherwise
		// mInterstitialAd stays null and the delayed task in onStart does nothing.
		if (getString(R.string.show_ins_ad).equals("yes")) {
			interstitialCanceled = false;
			CallNewInsertial();
		}
		Detail = getIntent().getStringExtra("DETAIL");

		web = (WebView) findViewById(R.id.webView);
		// This must follow the findViewById call above, since setData writes into web.
		setData(Detail);
	}

	protected void onStart() {
		super.onStart();

		final Handler handler = new Handler();
		// The task is posted on every onStart. It shows the ad only if the ad finished loading
		// within 5000 ms and onPause has not run since.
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
		cd = new ConnectionDetector(DetailPage1.this);

		// Check for internet connection
		if (!cd.isConnectingToInternet()) {
			// Internet Connection is not present
			alert.showAlertDialog(DetailPage1.this, "Internet Connection Error",
					"Please connect to working Internet connection", false);
		} else {
			Log.d("call", "call");
			mInterstitialAd = new InterstitialAd(DetailPage1.this);
			mInterstitialAd.setAdUnitId(getString(R.string.insertial_ad_key));
			requestNewInterstitial();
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
		String language = Locale.getDefault().getLanguage();
		Log.d("PP", language + "");
		StringBuilder buf = new StringBuilder();
		InputStream asset;
		try {
			// The path joins the device language code and the extra, e.g. "en" and "cheat1" give
			// "en/cheat1.html".
			asset = getAssets().open(language + "/" + filename + ".html");

			BufferedReader in = new BufferedReader(new InputStreamReader(asset,
					"UTF-8"));
			String str;

			// readLine strips line breaks, so the lines are joined with no separator.
			while ((str = in.readLine()) != null) {
				buf.append(str);
			}
			in.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

		// This base URL lets relative links in the HTML resolve to other files in assets.
		web.loadDataWithBaseURL("file:///android_asset/", buf.toString(),
				"text/html", "UTF-8", null);
	}

	public void onPause() {
		mInterstitialAd = null;
		interstitialCanceled = true;
		super.onPause();
	}

	@Override
	public void onBackPressed() {
		Intent iv = new Intent(DetailPage1.this, Home.class);
		// CLEAR_TOP closes any activities above an existing Home in the task.
		iv.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(iv);
		finish();
	}

}
