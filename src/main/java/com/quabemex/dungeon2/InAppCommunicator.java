/*
 * Runs in-app purchases against Google Play billing, through both a bound IInAppBillingService and
 * an IabHelper. bindInApp binds the service and sets up the helper, and the helper's setup
 * callback scans owned purchases. Buy opens the purchase screen, and AppActivity.onActivityResult
 * hands the result to buyCallBack, which reports to native code and scans again. Each scan
 * consumes every owned product except those registered with addNoConsume, and records the kept
 * ones in buyItems. setActivity must run before any other call, because it creates the key list.
 */
package com.quabemex.dungeon2;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import com.android.vending.billing.IInAppBillingService;
import com.quabemex.dungeon2.inapp.IabHelper;
import com.quabemex.dungeon2.inapp.IabResult;

import java.util.ArrayList;
import java.util.Vector;

import org.json.JSONException;
import org.json.JSONObject;

public class InAppCommunicator {
	static AppActivity mActivity;
	/**
	 * Set only by the service connection callback. Calls that use it throw until the bind has
	 * completed, and those exceptions are caught and printed.
	 */
	static IInAppBillingService mService;
    static IabHelper mHelper;
    /**
     * Product IDs kept as owned rather than consumed; register them before a scan runs.
     */
    static Vector<String> noConsumeKeys;
    /**
     * Semicolon-terminated list of kept product IDs, e.g. "vip;noads;".
     */
    static String buyItems="";
    static int item_count=0;
    
    static IabHelper getHelper(){
    	return mHelper;
    }
    
	static void setActivity(AppActivity activity){
		mActivity=activity;
		// Creates a new list, so any keys added before this call are lost.
		noConsumeKeys=new Vector<String>();
	}
	
	static void addNoConsume(String key)
	{
		noConsumeKeys.addElement(key);
	}
	
	public static ServiceConnection mServiceConn = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            
        	Log.v("service", "dis");
        	mService = null;
        }
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            
        	Log.v("service", "con");
        	mService = IInAppBillingService.Stub.asInterface(service);
        }
        
    };
	 
	 public static void bindInApp(final String key){

		 	mActivity.runOnUiThread(new Runnable() {
	
		 		public void run() {
		 			//Set up the connection with Google Play
			         Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
			         // On recent Android versions bindService rejects an implicit intent, so the
			         // package is set explicitly.
			         intent.setPackage("com.android.vending");
			         mActivity.bindService(intent, mServiceConn,Context.BIND_AUTO_CREATE );
	
			         //Create helper object
			         mHelper = new IabHelper(mActivity, key);
	
			         mHelper.enableDebugLogging(true);
	
			         //Set up the billing service
			         mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
			         public void onIabSetupFinished(IabResult result) {
			         if (!result.isSuccess()) {
				         //billing is not possible
						 Log.v("inapp", "fail");	
			         }
			         
			         // The scan runs even when setup failed.
			         AlreadyPurchaseItems();
			         }
			         });
		         } 
		 	
		 	});
	}

	public static void AlreadyPurchaseItems(){
    	 
    	 mActivity.runOnUiThread(new Runnable() {
 	
    		public void run() {
	    		//get not consumed items
		    	try {
					// Uses API version 3 and type "inapp" with a null continuation token, so only
					// the first page of owned items is read.
					Bundle ownedItems = mService.getPurchases(3, mActivity.getPackageName(), "inapp", null);
					int response = ownedItems.getInt("RESPONSE_CODE");
		         	// 0 is the billing OK response code.
		         	if (response == 0) 
		         	{
						ArrayList<String> purchaseDataList = ownedItems.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
			
						//judgement if the item is consumed or not
						String[] tokens = new String[purchaseDataList.size()];
				         for (int i = 0; i < purchaseDataList.size(); ++i) {
				            String purchaseData = purchaseDataList.get(i);
	
				            JSONObject jo = new JSONObject(purchaseData);
				            boolean is_no_consume=false;
				            
				            // Example: with keys {"vip"} and owned products "vip" and "gem10",
				            // "vip;" is appended to buyItems and only gem10 is consumed.
				            for(int index=0;index<noConsumeKeys.size();index++)
				            {
				            	if(jo.getString("productId").equals(noConsumeKeys.elementAt(index)))
				            	{
				            		is_no_consume=true;
				            		
				            		// This is appended on every scan and never cleared in this
				            		// class, so a kept product appears once for each scan that
				            		// finds it.
				            		buyItems+=jo.getString("productId");
				            		buyItems+=";";
				            		
				            		break;
				            	}
				            }
				            
				            if(is_no_consume==false)
				            {
					            tokens[i] = jo.getString("purchaseToken");
					            
					            mService.consumePurchase(3, mActivity.getPackageName(), tokens[i]);
				            }
				         }
		         	}     
		    	} catch (Exception e) {
					e.printStackTrace();
				}
    		}    		
    	});
    	
    }
    
    
    public static String getBuyKeyArray(){
    	return buyItems;
    }

    static native void buyFail();
    static native void buySuccess(String sku, String payload);
    
	public static void Buy (final String key){
     	mActivity.runOnUiThread(new Runnable() {
 	
     		public void run() {
		    	try {
	                //Get purchase intent
	                Bundle buyIntentBundle = mService.getBuyIntent(3, mActivity.getPackageName(), key, "inapp", "buy");
	
	                //Show the user the purchase screen
	                PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");
	                
	                if(pendingIntent != null){
	                   // 1001 is the request code AppActivity.onActivityResult checks before
	                   // routing the result to buyCallBack.
	                   mActivity.startIntentSenderForResult(pendingIntent.getIntentSender(),1001, new Intent(), 0, 0, 0);
	                }
	                else{
	                   buyFail();
	                }
	             }   catch (Exception e){
	                e.printStackTrace();
	            }
     		}
     	});
    }
 
    public static void buyCallBack(int requestCode,int resultCode,Intent data) throws JSONException{
    	int response = data.getIntExtra("RESPONSE_CODE", 0);
        String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
        String dataSignature = data.getStringExtra("INAPP_DATA_SIGNATURE");
        
        JSONObject json_data = new JSONObject(purchaseData);
        
    	// The payload sent to native code is a JSON object with packageName, productId and token
    	// copied from the purchase, e.g. productId "gem10" with its purchase token.
    	JSONObject paramJson = new JSONObject();
    	paramJson.put("packageName", json_data.getString("packageName"));
    	paramJson.put("productId", json_data.getString("productId"));
    	paramJson.put("token", json_data.getString("purchaseToken"));
    	
        buySuccess(json_data.getString("productId"),paramJson.toString());
    	// Scanning again consumes the product just bought, unless it is a kept key.
    	AlreadyPurchaseItems();
    }
 	
    public static void onDestroy() {
       // A second call does nothing, because mHelper is set to null after dispose.
       if (mHelper != null) mHelper.dispose();
       mHelper = null;
       
	}
}
