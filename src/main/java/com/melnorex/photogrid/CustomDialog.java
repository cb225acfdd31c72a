/*
 * Builds two alert dialogs for a host Activity. The rating prompt's positive button opens the
 * app's store page and its negative button closes the host. The hint box renders an HTML-formatted
 * string and has a single button that only dismisses it.
 */
package com.melnorex.photogrid;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.widget.Toast;

import com.google.ads.InterstitialAd;

public class CustomDialog {

	Activity mContext;

	private InterstitialAd interstitial;
	private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
	private static final String LOG_TAG = "InterstitialSample";


	/**
	 * The Activity is kept because the dialogs use it both as the builder context and to start or
	 * finish activities.
	 */
	public CustomDialog(Activity context){
		mContext = context;
	}

	public void rateNow(){

		final AlertDialog.Builder alert = new AlertDialog.Builder(mContext);
		alert.setIcon(R.drawable.ic_launcher);
		alert.setTitle(mContext.getResources().getString(R.string.alert_title));
		alert.setMessage(mContext.getResources().getString(R.string.alert_message));
		alert.setPositiveButton(mContext.getResources().getString(R.string.alert_positiveButton), new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {

				try {

					Intent rate = new Intent(Intent.ACTION_VIEW);
					rate.setData(Uri.parse("market://details?id=" + mContext.getPackageName()));
					mContext.startActivity(rate);
				}

				catch (Exception e){
					// If no installed app can handle the market URI, startActivity throws and a
					// toast is shown instead.
					Toast.makeText(mContext, mContext.getResources().getString(R.string.alert_toast), Toast.LENGTH_LONG).show();
				}
			}
		});

		alert.setNegativeButton(mContext.getResources().getString(R.string.alert_negativeButton), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {

				loadAdd();

				// Declining finishes the host activity with the left-slide exit animation rather
				// than only dismissing the dialog.
				mContext.finish();
				mContext.overridePendingTransition(R.anim.left_slide_in, R.anim.left_slide_out);


			}

			private void loadAdd() {
			}
		});

		alert.show();
	}

	public void hintBox(){

		final AlertDialog.Builder alert = new AlertDialog.Builder(mContext);
		alert.setIcon(R.drawable.ic_launcher);
		alert.setTitle(mContext.getResources().getString(R.string.alert_title));
		// Html.fromHtml turns the markup in the hint string into styled text for the message.
		alert.setMessage(Html.fromHtml(mContext.getString(R.string.hint)));
		alert.setPositiveButton(mContext.getResources().getString(R.string.hintBox_positiveButton), new DialogInterface.OnClickListener() {

			// The empty handler is enough because AlertDialog dismisses itself after any button
			// press.
			@Override
			public void onClick(DialogInterface dialog, int which) {

			}
		});

		alert.show();

	}

}
