/*
 * Keeps at most one progress dialog in a static field. show_Loading first dismisses and drops any
 * existing dialog, then shows a new one on the given activity. stop_Loading dismisses the dialog
 * and clears the field.
 */
package com.zenmelin.sdk.base.view;

import android.app.Activity;
import android.app.ProgressDialog;

import com.zenmelin.sdk.utils.Log.Logs;

/**
 * The one loading dialog; showing a new one closes the previous.
 */
public class LTLoading {

    private static ProgressDialog mLoadingDialog;

    public static void show_Loading(Activity activity, String message, boolean cancelable) {
        // Runs before the activity check, so a call with a null or finishing activity still closes
        // the old dialog.
        stop_Loading();
        if (activity == null || activity.isFinishing()) {
            Logs.i("LTBaseSDKLog", "LTLoading no activity to show on");
            return;
        }
        mLoadingDialog = new ProgressDialog(activity);
        mLoadingDialog.setMessage(message);
        mLoadingDialog.setCancelable(cancelable);
        mLoadingDialog.setCanceledOnTouchOutside(false);
        mLoadingDialog.show();
    }

    public static void stop_Loading() {
        if (mLoadingDialog != null) {
            if (mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
            mLoadingDialog = null;
        }
    }
}
