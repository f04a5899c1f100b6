/*
 * Wraps an AlertDialog that shows share targets as a grid anchored to the bottom of the screen.
 * The constructor creates the dialog and attaches the cancel listener. reShape then inflates the
 * layout, sets the column count and click listener, shows the dialog if needed, and installs the
 * content, window attributes and adapter. dismiss relies on reShape having stored the activity,
 * because it posts the dismissal to that activity's UI thread.
 */
package com.zenmelin.android.channels.Share.uidialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;

import com.zenmelin.sdk.utils.Log.Logs;
import com.zenmelin.sdk.utils.res.LTRhelperUtil;

import java.util.ArrayList;

public class LTBaseShareDialog
{
    private AlertDialog alertDialog = null;
    private GridView gridview;
    /**
     * Set by reShape and null until then, so dismiss does nothing before the first reShape.
     */
    private  Activity mActivity  = null;

    private AdapterView.OnItemClickListener mListener;

    public LTBaseShareDialog(Context context ,DialogInterface.OnCancelListener mCancelListener)
    {

        alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.setOnCancelListener(mCancelListener);

        if (alertDialog.isShowing())
        {
            alertDialog.cancel();
        }
    }

    public void show()
    {
        alertDialog.show();
    }

    public void dismiss()
    {

        // Before any reShape call there is no activity to post to, so the call is ignored.
        if(mActivity == null)
        {
            return;
        }
        // Dismissal runs on the UI thread, so callers on any thread can use this; the isShowing
        // check skips a dialog that is already closed.
        mActivity.runOnUiThread(new Runnable()
        {
         public void run()
            {
                if (alertDialog.isShowing())
                {
                    alertDialog.dismiss();
                }
            }
        });

    }

    /**
     * Builds the grid from the node list and shows it. Call this after construction and before
     * dismiss.
     */
    public void reShape(Activity  activity ,ArrayList<LTBaseShareItemNode> mArrayList_node,final AdapterView.OnItemClickListener mLinster)
    {
        mListener = mLinster;
        mActivity = activity;
        // Columns equal the item count, capped at five: 3 items give 3 columns and 8 items give 5.
        // An empty list gives 0, and the adapter then falls back to a fixed 60-pixel icon.
        int clumNum = mArrayList_node.size();

        if (clumNum >=5)
        {
            clumNum = 5;
        }

        LayoutInflater inflater = LayoutInflater.from(activity);

        int ltbaseDialog_id = LTRhelperUtil.getLayoutResIDByName(activity,"ltsharebase_dialog");

        View mView = inflater.inflate(ltbaseDialog_id,null,false);

        if(mView == null)
        {
            Logs.i("ltshare"," reShape mView is null");
        }
        else
        {
            Logs.i("ltshare"," reShape mView =  "+mView);
        }

        GridView gridview = (GridView) mView.findViewById(LTRhelperUtil.getIdResIDByName(activity, "lt_gridview"));


        if(gridview == null )
        {
            Logs.i("ltshare"," gridview is null");
        }
        else
        {
            Logs.i("ltshare"," gridview  = "+gridview );
        }

        gridview.setNumColumns(clumNum);
        gridview.setOnItemClickListener(mListener);

        // The dialog is shown before setContentView because AlertDialog installs its own content
        // when first shown. A custom view set earlier would be replaced, so the view and window
        // attributes below go onto the window that is already showing.
        if (alertDialog.isShowing() == false)
        {
            show();
        }

        alertDialog.setContentView(mView);
        // Touches outside the dialog do not cancel it, so the cancel listener only fires through
        // Back or an explicit cancel.
        alertDialog.setCanceledOnTouchOutside(false);

        Window window = alertDialog.getWindow();
        // Zero decor padding and a WRAP_CONTENT width let the grid set the dialog's size, and
        // Gravity.BOTTOM anchors it to the bottom edge.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = window.getAttributes();

        params.width =  WindowManager.LayoutParams.WRAP_CONTENT;

        params.gravity = Gravity.BOTTOM;


        params.windowAnimations = LTRhelperUtil.getStyleResIDByName(activity,"LTBase_pop_enter_exit_Theme");

        // Requests landscape orientation while this window is shown.
        params.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        window.setAttributes(params);

        // The adapter gets the same capped column count, so the icon width it computes matches the
        // grid's columns.
        LTBaseShareDialogAdapter gridAdapter = new LTBaseShareDialogAdapter(activity, mArrayList_node, clumNum);

        gridview.setAdapter(gridAdapter);

    }
}
