/* Stand-in for the app store's in-app billing service: no store can be reached here, so it answers
 * unpaid. No purchase completes and nothing is owned, unless a test's own call to own() says so. */
package com.android.vending.billing;

import java.util.ArrayList;
import java.util.List;

public class BillingStore {
	public static final int RESULT_OK = 0;
	public static final int RESULT_USER_CANCELED = 1;
	public static final int RESULT_ITEM_NOT_OWNED = 8;

	private static final List<String[]> owned = new ArrayList<String[]>();

	public static boolean isBillingSupported(String packageName) {
		return true;
	}

	/** Asks the store to sell sku; answers {result, orderId, token}: unpaid, with no order. */
	public static synchronized String[] buy(String packageName, String sku) {
		for (String[] purchase : owned) {
			if (purchase[0].equals(sku)) {
				return new String[]{String.valueOf(RESULT_OK), purchase[1], purchase[2]};
			}
		}
		return new String[]{String.valueOf(RESULT_USER_CANCELED), null, null};
	}

	/** The skus the store says this account owns, each as {sku, orderId, token}. */
	public static synchronized List<String[]> getPurchases(String packageName) {
		return new ArrayList<String[]>(owned);
	}

	public static synchronized int consume(String packageName, String token) {
		for (String[] purchase : owned) {
			if (purchase[2].equals(token)) {
				owned.remove(purchase);
				return RESULT_OK;
			}
		}
		return RESULT_ITEM_NOT_OWNED;
	}

	/** Only for a test: records that the store sold sku. */
	public static synchronized void own(String sku, String orderId, String token) {
		owned.add(new String[]{sku, orderId, token});
	}
}
