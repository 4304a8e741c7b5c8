/*
 * Checks off the main thread whether a shared pack's code unlocks it. doInBackground turns the
 * fragment's share parameter into an id and a code, then requests the unlock service.
 * onPostExecute then logs the answer on the main thread.
 */
package com.melviza.weathercamera;

import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import com.melviza.weathercamera.bean.UnlockpackVO;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Asks the unlock service (weathercamera.unlock.url) whether the shared pack's code unlocks it; the answer is
 * logged.
 */
class UnlockTask extends AsyncTask<Void, Void, Boolean> {
    private static final String TAG = "UnlockTask";
    private final CameraFragment mFragment;

    UnlockTask(CameraFragment fragment, byte unused) {
        mFragment = fragment;
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        UnlockpackVO pack = mFragment.gson.fromJson(mFragment.shareParam, UnlockpackVO.class);
        // The id and code are percent-encoded so that characters such as & or ? in them cannot
        // split the path or query. The base comes from the system property when it is set.
        String url = System.getProperty("weathercamera.unlock.url", "http://unlock.example/")
                + "unlock/" + Uri.encode(pack.id) + "?code=" + Uri.encode(pack.code);
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // Only HTTP 200 counts as unlocked; any other status gives false.
            return connection.getResponseCode() == HttpURLConnection.HTTP_OK;
        } catch (IOException e) {
            Log.e(TAG, "doInBackground: ", e);
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean unlocked) {
        Log.d(TAG, "onPostExecute: unlocked " + unlocked);
    }
}
