// Stand-in for the dtcommon helpers object (com.dotools.dtcommon.utils.Utils): mail intent only.
package com.dotools.dtcommon.utils

import android.content.Context
import android.content.Intent
import android.net.Uri

object Utils {
    fun sendEmail(context: Context, address: String, subject: String) {
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$address"))
        intent.putExtra(Intent.EXTRA_SUBJECT, subject)
        context.startActivity(intent)
    }
}
