/*
 * Robolectric tests of the Home screen: that it is the launcher activity, which page and DETAIL
 * key each of its twelve tiles opens, and that a loaded interstitial must close before a page
 * opens. They also cover the offline warning, pausing, Back, the options menu and the billing
 * round trip. The billing helper starts Home, runs the BillingService that Home started, lets the
 * main looper deliver the message BillingHelper sends to Home's handler, and returns the purchase
 * flag BillingHelper kept.
 */
package zalmedex.gtacheats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.Menu;

import com.android.vending.billing.StoreBillingService;
import com.google.android.gms.ads.AdListener;

import java.lang.reflect.Field;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
	private final Application app = RuntimeEnvironment.getApplication();

	private ActivityController<Home> start() {
		// Starting from the package's launch intent also checks that the manifest names Home as
		// the launcher activity.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(Home.class.getName(), launch.getComponent().getClassName());
		return Robolectric.buildActivity(Home.class, launch).setup();
	}

	private void tap(Home home, int tile) {
		// Tiles are found by resource name, so tile 7 means the id RL_7.
		home.findViewById(home.getResources().getIdentifier("RL_" + tile, "id", app.getPackageName()))
				.performClick();
	}

	private void assertOpened(Class<?> page, String detail) {
		Intent opened = shadowOf(app).getNextStartedActivity();
		assertEquals(page.getName(), opened.getComponent().getClassName());
		assertEquals(detail, opened.getStringExtra("DETAIL"));
	}

	@Test
	public void eachTileOpensItsPageThroughTheClosedAdAndFinishesHome() {
		// Row n-1 holds the page class and DETAIL key expected from tile n; for example, tile 7
		// expects DetailPage1 with key iv.
		Object[][] pages = { { DetailPage1.class, "advance" }, { DetailPage2.class, "2" },
				{ DetailPage2.class, "3" }, { DetailPage3.class, "4" }, { DetailPage4.class, "5" },
				{ DetailPage5.class, "6" }, { DetailPage1.class, "iv" }, { DetailPage1.class, "lcs" },
				{ DetailPage5.class, "9" }, { DetailPage2.class, "10" }, { DetailPage5.class, "11" },
				{ DetailPage1.class, "vcs" } };
		for (int tile = 1; tile <= 12; tile++) {
			// A fresh Home is started for each tile, because each tap is expected to finish the
			// activity.
			Home home = start().get();
			// A loaded ad before the tap means the page should open through showing the ad and its
			// close callback, not through the offline path.
			assertTrue(home.mInterstitialAd.isLoaded());
			tap(home, tile);
			assertOpened((Class<?>) pages[tile - 1][0], (String) pages[tile - 1][1]);
			assertTrue(home.isFinishing());
		}
	}

	@Test
	public void aLoadedAdIsShownAndOnlyItsCloseOpensThePage() {
		Home home = start().get();
		final boolean[] closed = { false };
		// Home's listener is replaced by one that only records the close; the ad still closes but
		// nothing is started, which shows that the page opens from Home's close callback.
		home.mInterstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				closed[0] = true;
			}
		});
		tap(home, 4);
		assertTrue(closed[0]);
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void offlineHomeWarnsRequestsNoAdAndOpensThePageAtOnce() {
		ConnectivityManager connectivity = (ConnectivityManager) app
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network makes ConnectionDetector report offline for the whole test.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		Home home = start().get();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Internet Connection Error", shadowOf(dialog).getTitle().toString());
		// Offline, Home is expected to create no ad at all, and tile 7 then opens its page
		// directly.
		assertNull(home.mInterstitialAd);
		tap(home, 7);
		assertOpened(DetailPage1.class, "iv");
	}

	@Test
	public void onlineHomeShowsNoDialog() {
		start();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void aTapWhilePausedOpensNothing() {
		// Pausing before the tap checks that a tap after onPause starts no activity.
		Home home = start().pause().get();
		tap(home, 1);
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void backFinishesTheTask() {
		Home home = start().get();
		home.onBackPressed();
		assertTrue(home.isFinishing());
	}

	@Test
	public void optionsMenuHoldsSettings() {
		Home home = start().get();
		Menu menu = new RoboMenu(home);
		assertTrue(home.onCreateOptionsMenu(menu));
		assertEquals("Settings", menu.findItem(R.id.action_settings).getTitle().toString());
		assertTrue(home.onOptionsItemSelected(menu.findItem(R.id.action_settings)));
	}

	private boolean purchaseSeenByHome() {
		Home home = start().get();
		// Home is expected to start BillingService when it is created; Robolectric only records
		// the started service, so the test builds it and calls onStartCommand by hand.
		Intent service = shadowOf(app).getNextStartedService();
		assertEquals(BillingService.class.getName(), service.getComponent().getClassName());
		Robolectric.buildService(BillingService.class, service).create().get()
				.onStartCommand(service, 0, 1);
		// BillingHelper posts message 0 to Home's handler, where it waits on the paused main
		// looper until idle() delivers it, after which it is gone.
		assertTrue(home.mTransactionHandler.hasMessages(0));
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(home.mTransactionHandler.hasMessages(0));
		// latestPurchase is static, so it holds the answer from this run's service call.
		return BillingHelper.latestPurchase.isPurchased();
	}

	@Test
	public void billingReportsUnpaidToHome() {
		assertFalse(purchaseSeenByHome());
	}

	@Test
	@SuppressWarnings("unchecked")
	public void billingReportsAPurchaseMadeInTheStore() throws Exception {
		// Reflection adds this package to the store's private set so that isPurchased answers
		// true; the finally clears the set again, because it is static and would otherwise carry
		// over into other tests.
		Field field = StoreBillingService.class.getDeclaredField("purchasedPackages");
		field.setAccessible(true);
		Set<String> purchased = (Set<String>) field.get(null);
		purchased.add(app.getPackageName());
		try {
			assertTrue(purchaseSeenByHome());
		} finally {
			purchased.clear();
		}
	}
}
