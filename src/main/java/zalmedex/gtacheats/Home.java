/*
 * Runs a home screen of twelve tappable tiles, each of which opens a detail screen with a
 * tile-specific "DETAIL" extra, with an interstitial ad shown in between whenever one is loaded.
 * onResume checks connectivity, reloads the banner and builds a fresh interstitial whose close
 * callback performs the navigation, while onPause discards that interstitial and raises a flag
 * that makes tile clicks do nothing. The tapped tile is kept in Mainposition so that
 * ContinueIntent, called either directly or after the ad closes, knows which screen to open.
 * onCreate also starts the billing service and registers a handler for completed purchases.
 */
package zalmedex.gtacheats;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class Home extends Activity {
	/**
	 * Rebuilt on each onResume when online, and set to null in onPause, so it stays null after
	 * resuming offline.
	 */
	InterstitialAd mInterstitialAd;
	/**
	 * True only between onPause and the next onResume; tile clicks return early while it is set.
	 */
	boolean interstitialCanceled;
	/**
	 * Tile number 1 to 12 of the last click, read later by ContinueIntent, which may run only
	 * after the interstitial closes.
	 */
	int Mainposition;
	AlertDialogManager alert = new AlertDialogManager();
	private ConnectionDetector cd;// Internet detector
	private Boolean exit = false;

	/**
	 * Created in a field initializer, so it is bound to the thread that builds the activity; it
	 * ignores the message contents and only checks the shared purchase state in BillingHelper.
	 */
	public Handler mTransactionHandler = new Handler() {
		public void handleMessage(Message msg) {

			if (BillingHelper.latestPurchase.isPurchased()) {
				showItem();

			}

		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);
		// The banner is requested here once and again on every online onResume.
		AdView mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);

		RelativeLayout RL_1 = (RelativeLayout) findViewById(R.id.RL_1);
		RL_1.setOnClickListener(new View.OnClickListener() {

			public void onClick(View view) {
				Mainposition = 1;
				// Each tile repeats this pattern with its own number: set Mainposition first, then
				// either show the loaded ad, whose close callback navigates, or navigate at once
				// when the ad is null (paused or offline) or not yet loaded.
				if (interstitialCanceled) {
					return;
				} else if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
					mInterstitialAd.show();

				} else {
					ContinueIntent();
				}
			}
		});
		RelativeLayout RL_2 = (RelativeLayout) findViewById(R.id.RL_2);
		RL_2.setOnClickListener(new View.OnClickListener() {

			public void onClick(View view) {
				Mainposition = 2;
				if (interstitialCanceled) {
					return;
				} else if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
					mInterstitialAd.show();

				} else {
					ContinueIntent();
				}

			}
		});
		RelativeLayout RL_3 = (RelativeLayout) findViewById(R.id.RL_3);
		RL_3.setOnClickListener(new View.OnClickListener() {

			public void onClick(View view) {
				Mainposition = 3;
				if (interstitialCanceled) {
					return;
				} else if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
					mInterstitialAd.show();

				} else {
					ContinueIntent();
				}
			}
		});
		RelativeLayout RL_4 = (RelativeLayout) findViewById(R.id.RL_4);
		RL_4.setOnClickListener(new View.OnClickListener() {

			public void onClick(View view) {
				Mainposition = 4;
				if (interstitialCanceled) {
					return;
				} else if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
					mInterstitialAd.show();

				} else {
					ContinueIntent();
				}
			}
		});
		RelativeLayout RL_5 = (RelativeLayout) findViewById(R.id.RL_5);
		RL_5.setOnClickListener(new View.OnClickListener() {

			public void onClick(View view) {
				Mainposition = 5;
				if (interstitialCanceled) {
					return;
				} else if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
					mInterstitialAd.show();

				} else {
					ContinueIntent();
				}
			}
		});
		RelativeLayout RL_6 = (RelativeLayout) findViewById(R.id.RL_6);
		RL_6.setOnClickListener(new View.OnClickListener() {

			public void onClick(View view) {
				Mainposition = 6;
				if (interstitialCanceled) {
					return;
				} else if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
					mInterstitialAd.show();

				} else {
					ContinueIntent();
				}
			}
		});
		RelativeLayout RL_7 = (RelativeLayout) findViewById(R.id.RL_7);
		RL_7.setOnClickListener(new View.OnClickListener() {

			public void onClick(View view) {
				Mainposition = 7;
				if (interstitialCanceled) {
					return;
				} else if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
					mInterstitialAd.show();

				} else {
					ContinueIntent();
				}
			}
		});
		RelativeLayout RL_8 = (RelativeLayout) findViewById(R.id.RL_8);
		RL_8.setOnClickListener(new View.OnClickListener() {

			public void onClick(View view) {
				Mainposition = 8;
				if (interstitialCanceled) {
					return;
				} else if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
					mInterstitialAd.show();

				} else {
					ContinueIntent();
				}
			}
		});
		RelativeLayout RL_9 = (RelativeLayout) findViewById(R.id.RL_9);
		RL_9.setOnClickListener(new View.OnClickListener() {

			public void onClick(View view) {
				Mainposition = 9;
				if (interstitialCanceled) {
					return;
				} else if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
					mInterstitialAd.show();

				} else {
					ContinueIntent();
				}
			}
		});
		RelativeLayout RL_10 = (RelativeLayout) findViewById(R.id.RL_10);
		RL_10.setOnClickListener(new View.OnClickListener() {

			public void onClick(View view) {
				Mainposition = 10;
				if (interstitialCanceled) {
					return;
				} else if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
					mInterstitialAd.show();

				} else {
					ContinueIntent();
				}
			}
		});
		RelativeLayout RL_11 = (RelativeLayout) findViewById(R.id.RL_11);
		RL_11.setOnClickListener(new View.OnClickListener() {

			public void onClick(View view) {
				Mainposition = 11;
				if (interstitialCanceled) {
					return;
				} else if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
					mInterstitialAd.show();

				} else {
					ContinueIntent();
				}
			}
		});
		RelativeLayout RL_12 = (RelativeLayout) findViewById(R.id.RL_12);
		RL_12.setOnClickListener(new View.OnClickListener() {

			public void onClick(View view) {
				Mainposition = 12;
				if (interstitialCanceled) {
					return;
				} else if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
					mInterstitialAd.show();

				} else {
					ContinueIntent();
				}
			}
		});

		// The service is started before the handler is registered, and both happen only once per
		// activity creation.
		Intent p = new Intent(this, BillingService.class);
		startService(p);

		BillingHelper.setCompletedHandler(mTransactionHandler);

	}

	private void showItem() {
		
	}


	@Override
	public void onBackPressed() {
		// Closes this activity together with the activities below it in the task that share its
		// affinity, rather than just this one.
		finishAffinity();

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Cleared before the interstitial is rebuilt, so clicks work again even if the device is
		// offline and no ad is created.
		interstitialCanceled = false;
		CallNewInsertial();

	}

	private void CallNewInsertial() {
		// A new detector is made on every resume, and the connectivity check runs each time the
		// screen returns to the foreground.
		cd = new ConnectionDetector(Home.this);

		if (!cd.isConnectingToInternet()) {
			// When offline, mInterstitialAd is left untouched (null after any earlier pause), so
			// clicks fall through to ContinueIntent without an ad.
			alert.showAlertDialog(Home.this, "Internet Connection Error",
					"Please connect to working Internet connection", false);

		} else {
			AdView mAdView = (AdView) findViewById(R.id.adView);
			AdRequest adRequest = new AdRequest.Builder().build();
			mAdView.loadAd(adRequest);
			// A new interstitial object is created on each online resume, replacing the one
			// onPause cleared.
			mInterstitialAd = new InterstitialAd(this);

			mInterstitialAd.setAdUnitId(getString(R.string.insertial_ad_key));
			requestNewInterstitial();
			// The listener is attached after the load request but before any click can show the
			// ad; only the close event is handled, so an ad that fails to load never reports
			// isLoaded and clicks navigate directly.
			mInterstitialAd.setAdListener(new AdListener() {
				@Override
				public void onAdClosed() {

					// Mainposition was set by the click that showed this ad, so the screen opens
					// for that tile.
					ContinueIntent();

				}
			});
		}
	}

	private void requestNewInterstitial() {
		AdRequest adRequest = new AdRequest.Builder().build();

		mInterstitialAd.loadAd(adRequest);

	}

	/**
	 * Clearing the ad and raising the flag here keeps clicks and ad callbacks from driving
	 * navigation while the activity is not in front.
	 */
	public void onPause() {
		// when onPause method call , ad can not load .
		mInterstitialAd = null;
		interstitialCanceled = true;
		super.onPause();
	}

	private void ContinueIntent() {
		Log.d("listview", "listr");

		// Maps the tile number to a screen class and extra; for example tile 7 opens DetailPage1
		// with DETAIL "iv", and tile 10 opens DetailPage2 with DETAIL "10". Any value outside 1 to
		// 12, such as the default 0, matches no branch and opens nothing.
		if (Mainposition == 1) {
			Intent iv = new Intent(Home.this, DetailPage1.class);
			iv.putExtra("DETAIL", "advance");
			startActivity(iv);
			// Home finishes after each launch, so it is not kept in the back stack under the
			// detail page.
			finish();
		} else if (Mainposition == 2) {
			Intent iv = new Intent(Home.this, DetailPage2.class);
			iv.putExtra("DETAIL", "2");
			startActivity(iv);
			finish();
		} else if (Mainposition == 3) {
			Intent iv = new Intent(Home.this, DetailPage2.class);
			iv.putExtra("DETAIL", "3");
			startActivity(iv);
			finish();
		} else if (Mainposition == 4) {
			Intent iv = new Intent(Home.this, DetailPage3.class);
			iv.putExtra("DETAIL", "4");
			startActivity(iv);
			finish();
		} else if (Mainposition == 5) {
			Intent iv = new Intent(Home.this, DetailPage4.class);
			iv.putExtra("DETAIL", "5");
			startActivity(iv);
			finish();
		} else if (Mainposition == 6) {
			Intent iv = new Intent(Home.this, DetailPage5.class);
			iv.putExtra("DETAIL", "6");
			startActivity(iv);
			finish();
		} else if (Mainposition == 7) {
			Intent iv = new Intent(Home.this, DetailPage1.class);
			iv.putExtra("DETAIL", "iv");
			startActivity(iv);
			finish();
		} else if (Mainposition == 8) {
			Intent iv = new Intent(Home.this, DetailPage1.class);
			iv.putExtra("DETAIL", "lcs");
			startActivity(iv);
			finish();
		} else if (Mainposition == 9) {
			Intent iv = new Intent(Home.this, DetailPage5.class);
			iv.putExtra("DETAIL", "9");
			startActivity(iv);
			finish();
		} else if (Mainposition == 10) {
			Intent iv = new Intent(Home.this, DetailPage2.class);
			iv.putExtra("DETAIL", "10");
			startActivity(iv);
			finish();
		} else if (Mainposition == 11) {
			Intent iv = new Intent(Home.this, DetailPage5.class);
			iv.putExtra("DETAIL", "11");
			startActivity(iv);
			finish();
		} else if (Mainposition == 12) {
			Intent iv = new Intent(Home.this, DetailPage1.class);
			iv.putExtra("DETAIL", "vcs");
			startActivity(iv);
			finish();
		}

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.home, menu);
		// Returning true lets the inflated menu be shown.
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		// noinspection SimplifiableIfStatement
		if (id == R.id.action_settings) {
			// The settings item is consumed here with no further action; every other item goes to
			// the superclass.
			return true;
		}

		return super.onOptionsItemSelected(item);
	}
}
