/* Stand-in for the Play Store's billing service. It answers unpaid: billing is supported, the user
 * owns nothing until a test's own call adds a purchase, and a buy intent only opens its purchase
 * screen. */
package com.android.vending.billing;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class PlayStoreBilling extends IInAppBillingService.Stub {
	private final Context context;
	private final Map<String, String> ownedByToken = new ConcurrentHashMap<>();

	public PlayStoreBilling(Context context) {
		this.context = context;
	}

	public void addOwned(String productId, String purchaseToken) throws JSONException {
		JSONObject data = new JSONObject();
		data.put("packageName", context.getPackageName());
		data.put("productId", productId);
		data.put("purchaseToken", purchaseToken);
		ownedByToken.put(purchaseToken, data.toString());
	}

	@Override
	public int isBillingSupported(int apiVersion, String packageName, String type) {
		return apiVersion == 3 && "inapp".equals(type) ? 0 : 3;
	}

	@Override
	public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
		Intent screen = new Intent("com.android.vending.billing.PURCHASE").putExtra("sku", sku);
		Bundle bundle = new Bundle();
		bundle.putInt("RESPONSE_CODE", 0);
		bundle.putParcelable("BUY_INTENT", PendingIntent.getActivity(context, 0, screen, PendingIntent.FLAG_IMMUTABLE));
		return bundle;
	}

	@Override
	public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
		Bundle bundle = new Bundle();
		bundle.putInt("RESPONSE_CODE", 0);
		// Only the data list is filled; the real getPurchases bundle also carries product IDs and
		// a signature for each purchase.
		bundle.putStringArrayList("INAPP_PURCHASE_DATA_LIST", new ArrayList<>(ownedByToken.values()));
		return bundle;
	}

	@Override
	public int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
		return ownedByToken.remove(purchaseToken) != null ? 0 : 8;
	}
}
