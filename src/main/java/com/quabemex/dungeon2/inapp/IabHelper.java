/*
 * Talks to the Play Store billing service. startSetup binds to it and reports through the listener
 * whether in-app billing version 3 is supported. handleActivityResult checks a purchase screen's
 * result and its RSA signature against the public key given at construction. dispose ends the
 * binding. mServiceConn holds the binding from a successful bind until dispose.
 */
package com.quabemex.dungeon2.inapp;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Base64;
import android.util.Log;

import com.android.vending.billing.IInAppBillingService;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

public class IabHelper {
	public interface OnIabSetupFinishedListener {
		void onIabSetupFinished(IabResult result);
	}

	Context mContext;
	String mSignatureBase64;
	boolean mDebugLog;
	ServiceConnection mServiceConn;

	public IabHelper(Context ctx, String base64PublicKey) {
		// The application context is kept so the service binding does not hold on to the calling
		// activity.
		mContext = ctx.getApplicationContext();
		mSignatureBase64 = base64PublicKey;
	}

	public void enableDebugLogging(boolean enable) {
		mDebugLog = enable;
	}

	public void startSetup(final OnIabSetupFinishedListener listener) {
		mServiceConn = new ServiceConnection() {
			@Override
			public void onServiceDisconnected(ComponentName name) {
			}

			@Override
			public void onServiceConnected(ComponentName name, IBinder service) {
				int response;
				try {
					// Asks for API version 3 and the inapp type; the package name tells the
					// service which app is asking.
					response = IInAppBillingService.Stub.asInterface(service).isBillingSupported(3, mContext.getPackageName(), "inapp");
				} catch (Exception e) {
					// Any error from the call, a RemoteException included, becomes code 6, so the
					// listener sees a failure instead of an exception.
					response = 6;
				}
				if (mDebugLog) Log.d("IabHelper", "isBillingSupported: " + response);
				// Only response 0 is success, matching IabResult.isSuccess; every other code gets
				// the same message.
				listener.onIabSetupFinished(new IabResult(response, response == 0 ? "Setup successful." : "Billing v3 not supported"));
			}
		};
		Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
		intent.setPackage("com.android.vending");
		// When bindService returns false, the listener hears code 3 at once and the connection is
		// dropped, so dispose does not unbind it. Otherwise the result arrives later in
		// onServiceConnected.
		if (!mContext.bindService(intent, mServiceConn, Context.BIND_AUTO_CREATE)) {
			mServiceConn = null;
			listener.onIabSetupFinished(new IabResult(3, "Billing service unavailable on device."));
		}
	}

	/* false: a purchase whose signature verifies; true: anything else, which the caller reports as failed */
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		if (data == null) return true;
		String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
		String dataSignature = data.getStringExtra("INAPP_DATA_SIGNATURE");
		// A missing RESPONSE_CODE reads as 0. So only an explicit nonzero code, or a missing data
		// or signature extra, fails before any verification.
		if (data.getIntExtra("RESPONSE_CODE", 0) != 0 || purchaseData == null || dataSignature == null) return true;
		boolean verified = verifyPurchase(purchaseData, dataSignature);
		if (mDebugLog) Log.d("IabHelper", "purchase signature verified: " + verified);
		return !verified;
	}

	boolean verifyPurchase(String signedData, String signature) {
		try {
			// The key is parsed from base64 X.509 on each call; a malformed key throws and falls
			// to the catch, giving false.
			PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.decode(mSignatureBase64, Base64.DEFAULT)));
			Signature sig = Signature.getInstance("SHA1withRSA");
			sig.initVerify(key);
			// Uses the platform default charset, so the signer must have signed these same bytes.
			sig.update(signedData.getBytes());
			// Altered data, a signature from another key or undecodable base64 all end as false,
			// never as an exception.
			return sig.verify(Base64.decode(signature, Base64.DEFAULT));
		} catch (Exception e) {
			return false;
		}
	}

	public void dispose() {
		// Clearing the field makes a second dispose do nothing.
		if (mServiceConn != null) mContext.unbindService(mServiceConn);
		mServiceConn = null;
	}
}
