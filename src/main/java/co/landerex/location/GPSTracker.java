/*
 * Reads the last known fixes from the system location service rather than requesting updates. The
 * constructor records once whether the GPS or network provider is enabled. getLocation must run
 * before getLatitude and getLongitude give anything but 0, since they read the field it sets.
 * showSettingsAlert shows a dialog whose positive button opens the system location settings.
 */
package co.landerex.location;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;

public class GPSTracker {
	private final Context mContext;
	private final LocationManager locationManager;
	private Location location;
	/**
	 * Set only in the constructor, so it does not change if a provider is switched on or off
	 * afterwards.
	 */
	public boolean canGetLocation;

	public GPSTracker(Context context) {
		mContext = context;
		locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		canGetLocation = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
				|| locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
	}

	/** Takes the newest fix of the GPS and network providers. */
	public Location getLocation() {
		for (String provider : new String[] { LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER }) {
			Location fix = locationManager.getLastKnownLocation(provider);
			// Keeps the fix with the larger getTime: GPS at time 1 and network at time 2 give the
			// network fix. The field persists across calls, so a later call replaces it only with
			// a strictly newer fix, and a tie keeps the one already held.
			if (fix != null && (location == null || fix.getTime() > location.getTime())) {
				location = fix;
			}
		}
		return location;
	}

	public double getLatitude() {
		// Gives 0 when no fix was found, which reads the same as a real latitude of 0.
		return location != null ? location.getLatitude() : 0;
	}

	public double getLongitude() {
		return location != null ? location.getLongitude() : 0;
	}

	public void showSettingsAlert() {
		new AlertDialog.Builder(mContext)
				.setTitle("Location is off")
				.setMessage("Turn on location in Settings?")
				.setPositiveButton("Settings", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						mContext.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
					}
				})
				.setNegativeButton("Cancel", null)
				.show();
	}
}
