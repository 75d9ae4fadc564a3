package co.landerex;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import co.landerex.location.GPSTracker;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class MainActivity extends Activity {
	EditText location;
	Button helpline;
	Button mail;
	Button pic;
	static final int REQUEST_TAKE_PHOTO = 1;

	/**
	 * Static, so the path outlives this activity instance; it is null until createImageFile runs
	 * and after a cancelled shot, else it holds the latest file.
	 */
	static String mCurrentPhotoPath;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		location = findViewById(R.id.location);
		helpline = findViewById(R.id.helplie);
		mail = findViewById(R.id.email);
		pic = findViewById(R.id.pic);

		// Location is read once, when the screen is created; moving afterwards does not update the
		// field.
		GPSTracker gps = new GPSTracker(this);
		if (gps.canGetLocation) {
			gps.getLocation();
			location.setText(gps.getLatitude() + ", " + gps.getLongitude());
		} else {
			gps.showSettingsAlert();
			location.setText("Please unable Location");
			System.out.println("Unable");
		}

		helpline.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(MainActivity.this, Helpline.class);
				startActivity(i);
			}
		});

		pic.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dispatchTakePictureIntent();
			}
		});

		mail.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Only a non-blank location field builds the mail; otherwise a toast asks for
				// location.
				if (!location.getText().toString().trim().equals("")) {
					String toSend ="Hi,"+
							" \n\tWe have just created this app for injured birds rescue, please find the location: "
							+ location.getText().toString().trim()
							+ " and bird picture in attachment."
							+ " Please send your resuse team to save the life of  bird .";
					// Attach the photo only if one has been taken
					Uri photoUri = null;
					if (mCurrentPhotoPath != null) {
						photoUri = Uri.fromFile(new File(mCurrentPhotoPath));
					}
					Intent i = new Intent(android.content.Intent.ACTION_SEND,
							Uri.parse("mailto:"));
					// setType clears the mailto data given to the constructor, so the chooser
					// lists any app that accepts an image/jpeg send.
					i.setType("image/jpeg");
					if (photoUri != null) {
						i.putExtra(android.content.Intent.EXTRA_STREAM, photoUri);
					}
					i.putExtra(
							android.content.Intent.EXTRA_EMAIL,
							new String[] { "info@rescue-one.example",
									"info@rescue-two.example",
									"rescue-three@mail.example" });
					i.putExtra(android.content.Intent.EXTRA_SUBJECT,
							"Information of Injuired bird ,please help !!");
					i.putExtra(android.content.Intent.EXTRA_TEXT, toSend);
					startActivity(Intent.createChooser(i, "Email:"));

				} else {
					Toast.makeText(getApplicationContext(),
							"Please unable the location via GPS",
							Toast.LENGTH_SHORT).show();
				}
			}
		});

	}

	private void dispatchTakePictureIntent() {
		Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// Ensure that there's a camera activity to handle the intent
		if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
			// Create the File where the photo should go
			File photoFile = null;
			try {
				photoFile = createImageFile();
			} catch (IOException ex) {
				// Error occurred while creating the File
				ex.printStackTrace();
				Toast.makeText(this, "Unable to save a photo", Toast.LENGTH_SHORT).show();
			}
			// Continue only if the File was successfully created
			if (photoFile != null) {
				// With EXTRA_OUTPUT the camera writes the full image to this file instead of
				// returning a thumbnail.
				takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
						Uri.fromFile(photoFile));
				startActivityForResult(takePictureIntent, REQUEST_TAKE_PHOTO);
			}
		}
	}

	private File createImageFile() throws IOException {
		// Create an image file name
		String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss")
				.format(new Date());
		// createTempFile adds random digits between prefix and suffix, giving names like
		// OneCall_yyyyMMdd_HHmmss_<digits>.jpg, so two shots in the same second still get separate
		// files.
		String imageFileName = "OneCall_" + timeStamp + "_";
		File storageDir = Environment.getExternalStorageDirectory();
			
		File image = File.createTempFile(imageFileName, /* prefix */
		".jpg", /* suffix */
		storageDir /* directory */
		);

		// Remember the path so the mail can attach the photo
		mCurrentPhotoPath = image.getAbsolutePath();
		return image;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled: drop the empty file, so the mail attaches none
		if (requestCode == REQUEST_TAKE_PHOTO && resultCode != RESULT_OK && mCurrentPhotoPath != null) {
			new File(mCurrentPhotoPath).delete();
			mCurrentPhotoPath = null;
		}
	}

}
