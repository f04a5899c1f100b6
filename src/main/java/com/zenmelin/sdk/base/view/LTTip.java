/*
 * Builds a non-cancelable alert dialog once in the constructor and shows it on demand; each button
 * reports to the optional listener. Empty button texts fall back to string resources looked up by
 * name, which come back as "" when the resource is missing.
 */
package com.zenmelin.sdk.base.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.zenmelin.sdk.base.utils.LTSDKUtils;
import com.zenmelin.sdk.utils.res.LTRhelperUtil;

/**
 * A message with a confirm button and, unless single-button, a cancel button.
 */
public class LTTip {

    private AlertDialog mDialog;

    public LTTip(Context context, boolean singleButton, String confirmText, String cancelText, String content, final OnTipClickListener onTipClickListener) {
        // With setCancelable(false), back presses and outside taps leave the dialog open; only a
        // button click closes it, since AlertDialog buttons dismiss the dialog themselves.
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setMessage(content)
                .setCancelable(false)
                .setPositiveButton(LTSDKUtils.isEmpty(confirmText) ? LTRhelperUtil.getString(context, "ltbase_tip_confirm") : confirmText,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The listener may be null; a click then only closes the dialog.
                                if (onTipClickListener != null) {
                                    onTipClickListener.onClickConfirm();
                                }
                            }
                        });
        // In single-button mode cancelText is ignored and onClickCancel is never called.
        if (!singleButton) {
            builder.setNegativeButton(LTSDKUtils.isEmpty(cancelText) ? LTRhelperUtil.getString(context, "ltbase_tip_cancel") : cancelText,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (onTipClickListener != null) {
                                onTipClickListener.onClickCancel();
                            }
                        }
                    });
        }
        mDialog = builder.create();
    }

    public void show() {
        mDialog.show();
    }

    public interface OnTipClickListener {
        void onClickConfirm();

        void onClickCancel();
    }
}
