// Stand-in for the store's billing service: no store is reachable here, so no app is ever bought
// and every answer is unpaid.
package com.android.vending.billing;

import java.util.HashSet;
import java.util.Set;

public class StoreBillingService {
	private static final Set<String> purchasedPackages = new HashSet<String>();

	public static boolean isPurchased(String packageName) {
		return purchasedPackages.contains(packageName);
	}
}
