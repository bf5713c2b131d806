/*
 * Robolectric tests that start the detail pages with a DETAIL extra and check the HTML each loads
 * into its web view, the colours of the platform buttons, Back, and the timing of the interstitial
 * ad. One helper checks every platform page: the first button's file shows at start, with that
 * button grey and the others maroon; then a tap on the last button loads its file and moves the
 * grey to it. The ad tests advance the main looper's clock around the five-second delay and read
 * the ad's loaded flag, which showing the ad clears.
 */
package zalmedex.gtacheats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.Button;

import com.google.android.gms.ads.InterstitialAd;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class DetailPageTest {
	private static final int GREY = Color.parseColor("#a9a9a9");
	private static final int MAROON = Color.parseColor("#800000");

	private <T extends Activity> ActivityController<T> open(Class<T> page, String detail) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), page).putExtra("DETAIL", detail);
		return Robolectric.buildActivity(page, intent).setup();
	}

	private String shown(Activity page) {
		WebView web = (WebView) page.findViewById(R.id.webView);
		// Reads the HTML from the last loadDataWithBaseURL call that Robolectric's shadow
		// recorded, so it reflects whichever page the activity loaded most recently.
		return shadowOf(web).getLastLoadDataWithBaseURL().data;
	}

	private Button button(Activity page, int number) {
		// Looks the button up by resource name, so number 3 means the id btn3.
		return (Button) page.findViewById(page.getResources().getIdentifier("btn" + number, "id",
				page.getPackageName()));
	}

	private int colour(Button button) {
		// The cast assumes a plain ColorDrawable background; any other drawable fails the test
		// with a ClassCastException.
		return ((ColorDrawable) button.getBackground()).getColor();
	}

	private void assertBackGoesHome(Activity page) {
		page.onBackPressed();
		Intent home = shadowOf(page).getNextStartedActivity();
		assertEquals(Home.class.getName(), home.getComponent().getClassName());
		// Comparing the whole flag set requires CLEAR_TOP to be the only flag on the Home intent.
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, home.getFlags());
	}

	/** Starts a page, checks its first file and grey Btn1, taps its last button, then Back. */
	private void checkPlatformPage(Class<? extends Activity> type, String detail, int buttons,
			String first, String last) {
		Activity page = open(type, detail).get();
		// The loaded HTML is passed as the assertion message, so a failure prints the page that
		// was actually shown.
		assertTrue(shown(page), shown(page).contains("<h1>" + first + "</h1>"));
		for (int i = 1; i <= buttons; i++) {
			assertEquals(i == 1 ? GREY : MAROON, colour(button(page, i)));
		}
		button(page, buttons).performClick();
		assertTrue(shown(page), shown(page).contains("<h1>" + last + "</h1>"));
		for (int i = 1; i <= buttons; i++) {
			assertEquals(i == buttons ? GREY : MAROON, colour(button(page, i)));
		}
		assertBackGoesHome(page);
	}

	@Test
	public void platformButtonsSwitchPagesAndMoveTheGrey() {
		// Arguments are the page class, the DETAIL key, the button count and the headings expected
		// for the first and last buttons; for example, DetailPage4 with key 5 has two buttons and
		// goes from London: PC to London: PS1.
		checkPlatformPage(DetailPage2.class, "3", 3, "GTA: PC", "GTA: GBC");
		checkPlatformPage(DetailPage3.class, "4", 4, "GTA 2: PC", "GTA 2: GBC");
		checkPlatformPage(DetailPage4.class, "5", 2, "London: PC", "London: PS1");
		checkPlatformPage(DetailPage5.class, "9", 4, "San Andreas: PS2", "San Andreas: PC");
	}

	@Test
	public void eachButtonOfDetail10LoadsItsOwnPlatform() {
		Activity page = open(DetailPage2.class, "10").get();
		for (int i = 1; i <= 3; i++) {
			button(page, i).performClick();
			// The heading must hold each button's own label between "V: " and a tag, which ties
			// every tap to the platform that button names.
			assertTrue(shown(page), shown(page).contains("V: " + button(page, i).getText() + "<"));
		}
	}

	@Test
	public void detailPage1ShowsThePageOfItsKey() {
		DetailPage1 page = open(DetailPage1.class, "iv").get();
		assertTrue(shown(page), shown(page).contains("<h1>IV</h1>"));
		assertBackGoesHome(page);
	}

	@Test
	public void theInterstitialIsShownFiveSecondsAfterStart() {
		DetailPage2 page = open(DetailPage2.class, "2").get();
		InterstitialAd ad = page.mInterstitialAd;
		// At 4900 ms the five-second timer from onStart has not run, so the ad is still loaded;
		// another 100 ms reaches 5000 ms, and showing the ad clears its loaded flag.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
		assertTrue(ad.isLoaded());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertFalse(ad.isLoaded());
	}

	@Test
	public void theInterstitialIsNotShownWhenThePageWasPaused() {
		ActivityController<DetailPage2> controller = open(DetailPage2.class, "2");
		// The ad is read before the pause and checked afterwards, so the test sees its flag
		// whatever the page does with its own field; if it is still loaded after five seconds, the
		// timer did not show it.
		InterstitialAd ad = controller.get().mInterstitialAd;
		controller.pause();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertTrue(ad.isLoaded());
	}
}
