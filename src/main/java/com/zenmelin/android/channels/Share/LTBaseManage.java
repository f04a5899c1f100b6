/*
 * Share manager with a single channel, Twitter. Every lifecycle and activity-result call is
 * forwarded to the Twitter helper. A share with a given type goes straight to that helper or
 * fails. A share without a type opens a picker dialog, and the chosen item re-enters the typed
 * path. Results reach the game through the LTShareCallback passed in.
 */
package com.zenmelin.android.channels.Share;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.zenmelin.android.channels.Share.twitter.LTShareTwitter;
import com.zenmelin.android.channels.Share.uidialog.LTBaseShareDialog;
import com.zenmelin.android.channels.Share.uidialog.LTBaseShareItemNode;
import com.zenmelin.sdk.base.LTBaseDataCollector;
import com.zenmelin.sdk.base.share.LTBaseShare;
import com.zenmelin.sdk.base.share.LTShareCallback;
import com.zenmelin.sdk.base.share.LTShareParams;
import com.zenmelin.sdk.utils.Log.Logs;
import com.zenmelin.sdk.utils.res.LTRhelperUtil;

import java.util.ArrayList;

/**
 * Share channel manager: share type 7 goes to Twitter; type 0 lets the player pick from the share
 * bar.
 */
public class LTBaseManage extends LTBaseShare {
    /**
     * One Twitter helper, created with the manager and reused for every forward and every share.
     */
    private final LTShareTwitter mLTShareTwitter = new LTShareTwitter();

    @Override
    public void Init(Activity mContext) {
        mLTShareTwitter.Init(mContext);
    }

    @Override
    public void onNewIntent(Intent intent) {
        mLTShareTwitter.onNewIntent(intent);
    }

    @Override
    public void onRestart() {
        mLTShareTwitter.onRestart();
    }

    @Override
    public void onStart() {
        mLTShareTwitter.onStart();
    }

    @Override
    public void onResume() {
        mLTShareTwitter.onResume();
    }

    @Override
    public void onPause() {
        mLTShareTwitter.onPause();
    }

    @Override
    public void onStop() {
        mLTShareTwitter.onStop();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        mLTShareTwitter.onConfigurationChanged(newConfig);
    }

    @Override
    public void Destroyed() {
        mLTShareTwitter.Destroyed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        mLTShareTwitter.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        mLTShareTwitter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void LTBaseSendShareTask(int type, String testData, LTShareParams mltshareparams, LTShareCallback mLTShareCallback) {
        LTBaseSendShare(type, mltshareparams, mLTShareCallback);
    }

    @Override
    public void LTBaseSendShareTask(String testData, LTShareParams mltshareparams, LTShareCallback mLTShareCallback) {
        LTBaseSendShare(mltshareparams, mLTShareCallback);
    }

    @Override
    public void LTBaseSendShare(int shareType, LTShareParams mltshareparams, LTShareCallback mLTShareCallback) {
        Logs.i("ltshare", " LTBaseManage LTBaseSendShare shareType = " + shareType);
        // Any type other than Twitter is refused at once with fail code -1 for that type.
        if (shareType == LTShareParams.Share_Type_Twitter) {
            mLTShareTwitter.LTBaseSendShare(LTShareParams.Share_Type_Twitter, mltshareparams, mLTShareCallback);
        } else {
            mLTShareCallback.LTBaseShareFail(shareType, -1);
        }
    }

    @Override
    public void LTBaseSendShare(final LTShareParams mltshareparams, final LTShareCallback mLTShareCallback) {
        Activity activity = LTBaseDataCollector.getInstance().getmActivity();
        final ArrayList<LTBaseShareItemNode> nodes = new ArrayList<LTBaseShareItemNode>();
        // The item's label and icon are looked up by resource name at runtime, so both resources
        // must exist in the host app.
        nodes.add(new LTBaseShareItemNode(LTRhelperUtil.getStringResIDByName(activity, "ltshare_twitter"),
                LTRhelperUtil.getDrawableResIDByName(activity, "ltshare_twitter_icon"), LTShareParams.Share_Type_Twitter));
        // Cancelling the dialog reports failure with type 0 and code -1.
        final LTBaseShareDialog dialog = new LTBaseShareDialog(activity, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                mLTShareCallback.LTBaseShareFail(0, -1);
            }
        });
        dialog.reShape(activity, nodes, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The dialog is dismissed first, then the typed share runs with the tapped node's
                // type. Position 0, the only node, leads to the Twitter share.
                dialog.dismiss();
                LTBaseSendShare(nodes.get(position).getShareType(), mltshareparams, mLTShareCallback);
            }
        });
    }
}
