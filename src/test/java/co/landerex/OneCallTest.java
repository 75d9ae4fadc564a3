/*
 * Robolectric tests drive the app from its launcher intent through the main screen: the location
 * text, the camera button, the email chooser and the helpline list. provider() seeds the shadow
 * location manager before launch(), because the activity reads the location while it is being set
 * up. launch() also resets the static photo path so one test's path does not carry into the next.
 */
package co.landerex;

import static android.location.LocationManager.*;
import static org.junit.Assert.*;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.content.pm.*;
import android.location.*;
import android.net.Uri;
import android.os.*;
import android.provider.*;
import android.widget.*;
import java.io.File;
import media.DeviceMediaProvider;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class OneCallTest {
	private final LocationManager locations = getApplication().getSystemService(LocationManager.class);

	/**
	 * Enables or disables a provider and feeds it a fix with the given time and latitude.
	 * Longitude is left at 0.0, which is why the expected texts end in ", 0.0".
	 */
	private void provider(String name, boolean on, long time, double latitude) {
		shadowOf(locations).setProviderEnabled(name, on);
		Location fix = new Location(name);
		fix.setTime(time);
		fix.setLatitude(latitude);
		shadowOf(locations).simulateLocation(fix);
	}

	/** Starts the app as the launcher does. */
	private MainActivity launch() throws Exception {
		MainActivity.mCurrentPhotoPath = null;
		// Resolves the activity class from the launch intent rather than naming MainActivity, so
		// the cast fails if the manifest's launcher is some other activity.
		Intent intent = getApplication().getPackageManager().getLaunchIntentForPackage("co.landerex");
		Class<?> type = Class.forName(intent.getComponent().getClassName());
		return (MainActivity) Robolectric.buildActivity(type.asSubclass(Activity.class), intent).setup().get();
	}

	@Test
	public void launchShowsMainScreen() throws Exception {
		MainActivity main = launch();
		assertNotNull(main.location);
		for (Button button : new Button[] { main.pic, main.mail, main.helpline }) {
			assertFalse(button.getText().toString().isEmpty());
		}
	}

	@Test
	public void locationShowsNewestFixOfGpsOrNetwork() throws Exception {
		provider(GPS_PROVIDER, true, 1, 23.25);
		provider(NETWORK_PROVIDER, true, 2, 23.5);
		// The network fix at time 2 is newer than the GPS fix at time 1, so 23.5 is shown.
		assertEquals("23.5, 0.0", launch().location.getText().toString());
	}

	@Test
	public void locationOffAsksForSettings() throws Exception {
		provider(GPS_PROVIDER, false, 0, 0);
		provider(NETWORK_PROVIDER, false, 0, 0);
		MainActivity main = launch();
		assertEquals("Please unable Location", main.location.getText().toString());
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		alert.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		// Idling the main looper lets the dismissal run before isShowing is checked; the dialog is
		// then shown again so the positive button can be tested too.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(alert.isShowing());
		alert.show();
		alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());
	}

	@Test
	public void picStartsCameraWithNewFileOnlyWhenOneAnswers() throws Exception {
		MainActivity main = launch();
		main.pic.performClick();
		// Nothing resolves ACTION_IMAGE_CAPTURE yet, so the first click must start no activity.
		assertNull(shadowOf(main).getNextStartedActivity());
		// Registers the media stub under the authority "media" before the camera path runs.
		Robolectric.setupContentProvider(DeviceMediaProvider.class, "media");
		ResolveInfo camera = new ResolveInfo();
		camera.activityInfo = new ActivityInfo();
		camera.activityInfo.packageName = camera.activityInfo.name = "camera";
		shadowOf(main.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
		main.pic.performClick();
		ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
		assertEquals(MainActivity.REQUEST_TAKE_PHOTO, started.requestCode);
		assertNotNull(started.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
		File photo = new File(MainActivity.mCurrentPhotoPath);
		assertTrue(photo.exists());
		assertEquals(Environment.getExternalStorageDirectory(), photo.getParentFile());
		// Expects OneCall_, then 8 digits, 6 digits and a numeric suffix, separated by
		// underscores, ending in .jpg.
		assertTrue(photo.getName().matches("OneCall_\\d{8}_\\d{6}_\\d+\\.jpg"));
		// A canceled result must delete the created file and clear the static path.
		shadowOf(main).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
		assertFalse(photo.exists());
		assertNull(MainActivity.mCurrentPhotoPath);
	}

	@Test
	public void emailOffersLocationAndPhotoOnlyWithLocation() throws Exception {
		provider(GPS_PROVIDER, true, 1, 23.25);
		MainActivity main = launch();
		// Set after launch so that the email click picks up this path as its attachment.
		MainActivity.mCurrentPhotoPath = "/sdcard/bird.jpg";
		main.mail.performClick();
		Intent chooser = shadowOf(main).getNextStartedActivity();
		assertEquals("Email:", chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals(Uri.parse("file:///sdcard/bird.jpg"), send.getParcelableExtra(Intent.EXTRA_STREAM));
		assertEquals("image/jpeg", send.getType());
		assertEquals(3, send.getStringArrayExtra(Intent.EXTRA_EMAIL).length);
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("23.25, 0.0"));
		// A blank text counts as no location: the click shows a toast and starts nothing.
		main.location.setText(" ");
		main.mail.performClick();
		assertEquals("Please unable the location via GPS", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void helplineListsNumbersAndUpCloses() throws Exception {
		MainActivity main = launch();
		main.helpline.performClick();
		Helpline helpline = Robolectric.buildActivity(Helpline.class, shadowOf(main).getNextStartedActivity()).setup().get();
		assertEquals(8, helpline.expListView.getCount());
		helpline.expListView.expandGroup(0);
		shadowOf(Looper.getMainLooper()).idle();
		// Index 1 is the first child, since the expanded group's own row sits at index 0.
		assertEquals("+910000000001", ((TextView) helpline.expListView.getChildAt(1)).getText());
		// Selecting the home item finishes the helpline activity.
		helpline.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
		assertTrue(helpline.isFinishing());
	}
}
