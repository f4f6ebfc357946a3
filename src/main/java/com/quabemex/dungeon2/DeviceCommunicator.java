/*
 * Small UI actions for the game: opening a URL, showing a modal message, a short toast and a share
 * sheet. Each method posts its work to the UI thread through mActivity, so callers may be on any
 * thread, but setActivity must run first.
 */
package com.quabemex.dungeon2;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

public class DeviceCommunicator {
	static AppActivity mActivity;
	
	static void setActivity(AppActivity activity){
		mActivity=activity;
	}
	
	static void goUrlLink(final String url){
		
		mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            	Uri marketUri = Uri.parse(url);
            	Intent i = new Intent(Intent.ACTION_VIEW, marketUri);
            	mActivity.startActivity(i);
            }
        });
	}
	
	
    
    public static void onPopup(final String text){
    	mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				 // With no cancel button and setCancelable(false), the dialog can only be closed
				 // with the Ok button.
				 AlertDialog.Builder alert = new AlertDialog.Builder(mActivity);
				 
				 alert.setPositiveButton("Ok",new DialogInterface.OnClickListener() 
				 {
						
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
						});
				alert.setCancelable(false);
				alert.setMessage(text);
				alert.show();
			}
		});
    }
    
    public static void onToast(final String text){
    	mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(mActivity,text, Toast.LENGTH_SHORT).show();
			}
		});
    }
    
    public static void initShareIntent(final int now_stage){
		mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            	Intent i = new Intent(Intent.ACTION_SEND);
            	i.setType("text/plain");
            	i.putExtra(Intent.EXTRA_TEXT, "I reached stage " + now_stage + "! https://play.google.com/store/apps/details?id=" + mActivity.getPackageName());
            	// The chooser lets the user pick which app receives the text.
            	mActivity.startActivity(Intent.createChooser(i, "Share"));
            }
        });
    }
}
