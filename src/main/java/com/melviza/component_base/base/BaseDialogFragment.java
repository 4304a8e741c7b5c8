/*
 * An empty DialogFragment that dialogs in the app can extend.
 */
package com.melviza.component_base.base;

import androidx.fragment.app.DialogFragment;

public class BaseDialogFragment extends DialogFragment {
}
