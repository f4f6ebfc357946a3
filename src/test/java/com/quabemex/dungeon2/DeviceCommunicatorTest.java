/*
 * Checks that DeviceCommunicator's static helpers act on the game's activity: opening a link, a
 * popup dialog, a toast and a share chooser. Each result is read back through Robolectric's
 * shadows.
 */
package com.quabemex.dungeon2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class DeviceCommunicatorTest extends GameTest {
	@Test
	public void linkPopupAndToastShow() {
		// The link is expected to open as a plain view intent carrying the URL as its data.
		DeviceCommunicator.goUrlLink("https://example.com/news");
		Intent view = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("https://example.com/news", view.getDataString());

		DeviceCommunicator.onPopup("Saved");
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("Saved", shadowOf(dialog).getMessage().toString());
		// The popup's only checked button is the positive one, labelled Ok.
		assertEquals("Ok", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());

		DeviceCommunicator.onToast("Level up");
		assertEquals("Level up", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void shareIntentNamesStageAndStorePage() {
		// Stage 7 is passed so the shared text can be searched for that number.
		DeviceCommunicator.initShareIntent(7);

		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser wraps the real send intent as its EXTRA_INTENT.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		String text = send.getStringExtra(Intent.EXTRA_TEXT);
		// Passing the text as the message prints the whole share text if the check fails.
		assertTrue(text, text.contains("7"));
		assertTrue(text, text.contains("https://play.google.com/store/apps/details?id=" + activity.getPackageName()));
	}
}
