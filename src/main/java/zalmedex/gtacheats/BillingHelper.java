package zalmedex.gtacheats;

import android.os.Handler;

/** Keeps the store's latest answer and tells the registered handler that it came. */
public class BillingHelper {
	static Purchase latestPurchase;
	private static Handler mCompletedHandler;

	public static void setCompletedHandler(Handler handler) {
		mCompletedHandler = handler;
	}

	static void purchaseStateChanged(Purchase purchase) {
		latestPurchase = purchase;
		if (mCompletedHandler != null) {
			mCompletedHandler.sendEmptyMessage(0);
		}
	}

	static class Purchase {
		private final boolean purchased;

		Purchase(boolean purchased) {
			this.purchased = purchased;
		}

		boolean isPurchased() {
			return purchased;
		}
	}
}
