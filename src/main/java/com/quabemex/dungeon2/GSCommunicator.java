/*
 * Thin wrappers over Google Play Games leaderboards and achievements, using the API client held by
 * the Activity's game helper. Submitting a score or unlocking an achievement does nothing while
 * the client is disconnected, whereas the open calls show a toast instead. setActivity must run
 * first.
 */
package com.quabemex.dungeon2;

import android.widget.Toast;

import com.google.android.gms.games.Games;

public class GSCommunicator {
	static AppActivity mActivity;
	
	static void setActivity(AppActivity activity){
		mActivity=activity;
	}
	static void reconnect(){
		mActivity.firstReconnect();
	}
	
	public static void submitScore(String tag, int score){
		// A score submitted while the client is disconnected is dropped, not queued.
		if(mActivity.getGameHelper().getApiClient().isConnected()){
			Games.Leaderboards.submitScore(mActivity.getGameHelper().getApiClient(), tag, score);		
		}
	}
	
	public static void openLeaderBoard(String tag)
	{
		if(mActivity.getGameHelper().getApiClient().isConnected() == false)
			showToast("You have to login GooglePlay");
		else{
			mActivity.runOnUiThread(new Runnable() {
	            @Override
	            public void run() {                
	            	// Shows all leaderboards, so the tag argument is not used. Request code 2 gets
	            	// no action in AppActivity.onActivityResult.
	            	mActivity.startActivityForResult(Games.Leaderboards.getAllLeaderboardsIntent(mActivity.getGameHelper().getApiClient()),2);
	            }
	        });    
		}
	}
	
	public static void unLockAchievements(String tag){
        if(mActivity.getGameHelper().getApiClient().isConnected()){
            Games.Achievements.unlock(mActivity.getGameHelper().getApiClient(), tag);
        }
    }
    
    public static void openAchievements(){
        if(mActivity.getGameHelper().getApiClient().isConnected() == false)
        	showToast("You have to login GooglePlay");
        else{
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                	// Request code 5 is also ignored by AppActivity.onActivityResult.
                	mActivity.startActivityForResult(Games.Achievements.getAchievementsIntent(mActivity.getGameHelper().getApiClient()),5);
                }
            });
        }
    }
    
    public static void showToast(final String text){
		// Toasts have to be made on the UI thread, so posting here lets this be called from any
		// thread.
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(mActivity,text, Toast.LENGTH_SHORT).show();
			}
		});
    }
}
