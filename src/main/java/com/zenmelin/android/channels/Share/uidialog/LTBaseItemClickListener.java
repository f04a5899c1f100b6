/*
 * Callback with no arguments, fired when an item in the share dialog is clicked.
 */
package com.zenmelin.android.channels.Share.uidialog;

public interface LTBaseItemClickListener
{
    void onclick();
}
