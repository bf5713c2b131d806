package zalmedex.gtacheats;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.android.vending.billing.StoreBillingService;

/** Asks the store for the state of this app's purchase and hands the answer to BillingHelper. */
public class BillingService extends Service {
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		BillingHelper.purchaseStateChanged(new BillingHelper.Purchase(
				StoreBillingService.isPurchased(getPackageName())));
		stopSelf(startId);
		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
