/*
 * Shows a titled alert saying location is not enabled, with OK and cancel buttons whose actions
 * are handled by separate listener objects that receive this fragment.
 */
package com.melviza.weathercamera.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.melviza.weathercamera.R;

public class LocationDialog extends DialogFragment
{ 
   
	   public Dialog onCreateDialog(Bundle savedInstanceState)
	   {
	       return new AlertDialog.Builder(getActivity())
	                  .setTitle(R.string.location_no_open)
	                  .setPositiveButton(R.string.alert_dialog_ok,
	                       new LocationDialogOkListener(this))
	                  .setNegativeButton(R.string.cancel,
	                       new LocationDialogCancelListener(this)).create();
	   }
}
