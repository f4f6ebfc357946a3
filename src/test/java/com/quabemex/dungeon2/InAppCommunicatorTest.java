/*
 * Drives InAppCommunicator through a real bind to the PlayStoreBilling stub and checks what
 * reaches GameInApp. Purchases are signed with an RSA key pair made for each test, whose public
 * half goes to bindInApp in base64, so only data signed here verifies.
 */
package com.quabemex.dungeon2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.util.Base64;

import com.android.vending.billing.PlayStoreBilling;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;

public class InAppCommunicatorTest extends GameTest {
	static final String DATA = "{\"packageName\":\"com.quabemex.dungeon2\",\"productId\":\"gold_100\",\"purchaseToken\":\"token-9\"}";
	KeyPair keys;
	PlayStoreBilling store;

	@Before
	public void bindToStore() throws Exception {
		keys = KeyPairGenerator.getInstance("RSA").generateKeyPair();
		store = new PlayStoreBilling(activity.getApplication());
		// Robolectric answers bindService for this exact action and package with the stub, so
		// IabHelper.startSetup's bind succeeds.
		shadowOf(activity.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
				new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending"),
				new ComponentName("com.android.vending", "Billing"), store);
		// buyItems is static, so it is emptied before each test.
		InAppCommunicator.buyItems = "";
	}

	void bind() {
		InAppCommunicator.bindInApp(Base64.encodeToString(keys.getPublic().getEncoded(), Base64.DEFAULT));
		// Idling delivers onServiceConnected and whatever bindInApp does after setup.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void bindRestoresNonConsumablesAndConsumesTheRest() throws Exception {
		store.addOwned("remove_ads", "token-1");
		store.addOwned("gold_100", "token-2");
		InAppCommunicator.addNoConsume("remove_ads");
		bind();

		// Only the product marked as non-consumable is reported as bought, each entry ending in a
		// semicolon.
		assertEquals("remove_ads;", InAppCommunicator.getBuyKeyArray());
		// The stub gives 0 while a token is still owned and 8 once it is gone. So token-1 survived
		// the bind, and token-2 was already consumed.
		assertEquals(0, store.consumePurchase(3, "", "token-1"));
		assertEquals(8, store.consumePurchase(3, "", "token-2"));
		InAppCommunicator.onDestroy();
		// onDestroy unbinds the single connection made by bind.
		assertEquals(1, shadowOf(activity.getApplication()).getUnboundServiceConnections().size());
	}

	@Test
	public void signedPurchaseReachesTheGame() throws Exception {
		bind();
		InAppCommunicator.Buy("gold_100");
		assertEquals("com.android.vending.billing.PURCHASE", shadowOf(activity).getNextStartedActivityForResult().intent.getAction());

		// Request code 1001 is the one the activity routes to in-app billing in these tests.
		activity.onActivityResult(1001, Activity.RESULT_OK, purchase(DATA, sign(DATA)));
		// The game gets the product ID and the purchase JSON, with purchaseToken renamed to token.
		assertEquals(Arrays.asList("buySuccess gold_100 {\"packageName\":\"com.quabemex.dungeon2\",\"productId\":\"gold_100\",\"token\":\"token-9\"}"),
				GameInApp.calls);
	}

	@Test
	public void forgedOrCancelledPurchaseFails() throws Exception {
		bind();
		// Changing 100 to 900 after signing makes verification fail.
		activity.onActivityResult(1001, Activity.RESULT_OK, purchase(DATA.replace("100", "900"), sign(DATA)));
		activity.onActivityResult(1001, Activity.RESULT_OK, purchase(DATA, null));
		activity.onActivityResult(1001, Activity.RESULT_OK, purchase(DATA, sign(DATA)).putExtra("RESPONSE_CODE", 1));
		activity.onActivityResult(1001, Activity.RESULT_OK, null);
		// Even correctly signed data fails when the purchase screen was cancelled.
		activity.onActivityResult(1001, Activity.RESULT_CANCELED, purchase(DATA, sign(DATA)));
		assertEquals(Arrays.asList("buyFail", "buyFail", "buyFail", "buyFail", "buyFail"), GameInApp.calls);
	}

	String sign(String data) throws Exception {
		Signature signature = Signature.getInstance("SHA1withRSA");
		signature.initSign(keys.getPrivate());
		signature.update(data.getBytes());
		// Same algorithm and charset as IabHelper.verifyPurchase, so a signature made here
		// verifies there.
		return Base64.encodeToString(signature.sign(), Base64.DEFAULT);
	}

	static Intent purchase(String data, String signature) {
		return new Intent().putExtra("INAPP_PURCHASE_DATA", data).putExtra("INAPP_DATA_SIGNATURE", signature);
	}
}
