/*
 * Shows an alert built from a custom layout saying location is not enabled, with OK and cancel
 * buttons. Their actions live in separate listener objects that receive this fragment, and the
 * activity for OK.
 */
package com.melviza.weathercamera.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.melviza.weathercamera.R;

public class EnableGpsDialogFragment extends android.support.v4.app.DialogFragment
{ 
   
   /**
    * The framework needs a public no-argument constructor to recreate the fragment after a
    * configuration change.
    */
   public EnableGpsDialogFragment(){
   }

	// Opens the system location settings screen
	static void openLocationSettings(Context context)
	{
		// If starting the activity fails, for example because no activity handles the action, the
		// exception is printed and the caller goes on.
		try
		{
			context.startActivity(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"));
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
   
	public Dialog onCreateDialog(Bundle savedInstanceState)
	{
		android.support.v4.app.FragmentActivity activity = getActivity();
		LayoutInflater inflater = LayoutInflater.from(activity);
		View view = inflater.inflate(R.layout.location_open_dialog, null);
		TextView contentTxt = view.findViewById(R.id.content);
		contentTxt.setText(R.string.location_no_open);
		
		return new AlertDialog.Builder(activity).setView(view)
				.setPositiveButton(R.string.alert_dialog_ok, new LocationSettingsListener(this, activity))
				.setNegativeButton(R.string.cancel, new GpsDialogCancelListener(this))		
				.create();
	}
}
