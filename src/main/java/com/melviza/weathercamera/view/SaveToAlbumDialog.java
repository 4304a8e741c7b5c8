/*
 * Offers a save-to-album alert whose save button gets the path and file name taken from the
 * fragment arguments.
 */
package com.melviza.weathercamera.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;

import com.melviza.weathercamera.R;

public class SaveToAlbumDialog extends DialogFragment
{
	  
	    Handler    handler    = new Handler();      

	    public Dialog onCreateDialog(Bundle savedInstanceState)
	    {
	    	// Arguments with "filename" and "path" must be set before the dialog is shown; without
	    	// them getArguments returns null and this line throws.
	    	String filenamePath=getArguments().getString("filename");
	    	String pathName=getArguments().getString("path");
	        return new AlertDialog.Builder(getActivity())
	                   .setPositiveButton(R.string.alert_dialog_save,
	                        new SaveToAlbumOkListener(this, pathName,filenamePath))
	                   .setNegativeButton(R.string.cancel,
	                        new SaveToAlbumCancelListener(this)).create();
	    }

}
