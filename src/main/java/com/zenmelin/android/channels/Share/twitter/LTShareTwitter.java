/*
 * A Twitter share channel built on the Twitter SDK's tweet composer. Init initializes the SDK with
 * the application context. LTBaseSendShare keeps the callback, checks the share flag, and opens
 * the composer for a result through the activity held by LTBaseDataCollector. The outcome comes
 * back through onActivityResult under TWEET_COMPOSER_REQUEST_CODE, where the stored callback is
 * told. The lifecycle hooks and the other send overloads have empty bodies.
 */
package com.zenmelin.android.channels.Share.twitter;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.FileProvider;

import com.zenmelin.sdk.base.LTBaseDataCollector;
import com.zenmelin.sdk.base.share.LTBaseShare;
import com.zenmelin.sdk.base.share.LTShareCallback;
import com.zenmelin.sdk.base.share.LTShareParams;
import com.zenmelin.sdk.base.utils.LTSDKUtils;
import com.zenmelin.sdk.utils.Log.Logs;
import com.twitter.sdk.android.core.Twitter;
import com.twitter.sdk.android.tweetcomposer.TweetComposer;

import java.io.File;

public class LTShareTwitter extends LTBaseShare {
    /**
     * Passed to startActivityForResult and matched again in onActivityResult. The callback is only
     * reached if the host forwards its activity results to this object.
     */
    public static final int TWEET_COMPOSER_REQUEST_CODE = 1010150;
    /**
     * Set again by each LTBaseSendShare call, so only the callback of the latest share receives
     * the result.
     */
    public LTShareCallback mLTShareCallback;
    @Override
    public void Init(Activity mContext) {
        Twitter.initialize(mContext.getApplicationContext());
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void onRestart() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

    }

    @Override
    public void Destroyed() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results carrying any other request code are ignored.
        if (requestCode == TWEET_COMPOSER_REQUEST_CODE) {
            Logs.fi("ltshare","doShareText onActivityResultonActivityResultonActivityResult resultCode："+resultCode);
            if (resultCode == Activity.RESULT_OK) {
                if (null!=mLTShareCallback){
                    mLTShareCallback.LTBaseShareSuccess(LTShareParams.Share_Type_Twitter);
                }
            }else {
                if (null!=mLTShareCallback){
                    mLTShareCallback.LTBaseShareSuccess(LTShareParams.Share_Type_Twitter);
                }
            }
        }
    }

    @Override
    public void LTBaseSendShareTask(int type, String testData, LTShareParams mltshareparams, LTShareCallback mLTShareCallback) {

    }

    @Override
    public void LTBaseSendShare(LTShareParams mltshareparams, LTShareCallback mLTShareCallback) {

    }

    @Override
    public void LTBaseSendShareTask(String testData, LTShareParams mltshareparams, LTShareCallback mLTShareCallback) {

    }

    /**
     * The three accepted flags, text, textimage and link, all take the same doShareText path. Any
     * other flag, or an empty one, starts nothing and never calls the callback. An exception
     * thrown while building or starting the composer is caught here and reported as
     * LTBaseShareFail with code 0.
     */
    @Override
    public void LTBaseSendShare(int shareType, LTShareParams mltshareparams, LTShareCallback mLTShareCallback) {
        this.mLTShareCallback=mLTShareCallback;
        String Share_Flag = mltshareparams.getShareFlag();

        try {
            if (!LTSDKUtils.isEmpty(Share_Flag) && Share_Flag.equals("text")) {
                Logs.fi("ltshare", "doShareText  Share_Flag_Text 分享开始");
                doShareText(mltshareparams);
            } else if (!LTSDKUtils.isEmpty(Share_Flag) && Share_Flag.equals("textimage")) {
                Logs.fi("ltshare","doShareText  Share_Flag_TextImage 分享开始");
                doShareText(mltshareparams);
            } else if (!LTSDKUtils.isEmpty(Share_Flag) && Share_Flag.equals("link")) {
                Logs.fi("ltshare","doShareText  Share_Flag_Link 分享开始");
                doShareText(mltshareparams);
            }
        } catch (Exception e) {
            Logs.fi("ltshare"," e:"+e.getMessage());
            if (null!=this.mLTShareCallback){
                this.mLTShareCallback.LTBaseShareFail(LTShareParams.Share_Type_Twitter,0);
            }
        }
    }
    private void doshare(){
    }
    /**
     * The text and the url are joined with no separator, and an empty string is used for whichever
     * one is empty. For example, text "Play " with url "x" gives the tweet text "Play x", and an
     * empty text with url "x" gives "x".
     */
    private void doShareText(LTShareParams mltshareparams){
        Logs.fi("ltshare","doShareText  分享开始");
        String mMediaImages=mltshareparams.getShareImagepath();
        String mMediaLink=LTSDKUtils.isEmpty(mltshareparams.getShareUrl())?"":mltshareparams.getShareUrl();
        String mMediaContent=LTSDKUtils.isEmpty(mltshareparams.getShareText())?"":mltshareparams.getShareText();

        TweetComposer.Builder builder=new TweetComposer.Builder(LTBaseDataCollector.getInstance().getmActivity());

        // A local image path is turned into a content Uri by FileProvider under the authority of
        // the package name plus ".provider". If that provider is not declared or does not cover
        // the file, getUriForFile throws, and LTBaseSendShare reports the failure.
        if (!LTSDKUtils.isEmpty(mMediaImages)){
            File mfile=new File(mMediaImages);
            Uri uri = FileProvider.getUriForFile(LTBaseDataCollector.getInstance().getmActivity().getApplicationContext(),LTBaseDataCollector.getInstance().getmActivity().getPackageName() + ".provider", mfile);
            builder.image(uri);
        }

        builder.text(mMediaContent+mMediaLink);
        Intent intent=builder.createIntent();

        // Started for a result so the composer's outcome returns through onActivityResult with
        // TWEET_COMPOSER_REQUEST_CODE.
        LTBaseDataCollector.getInstance().getmActivity().startActivityForResult(intent, TWEET_COMPOSER_REQUEST_CODE);
    }
    /**
     * Parses the path directly with Uri.parse instead of going through FileProvider. It opens the
     * composer with builder.show rather than startActivityForResult, so no result under
     * TWEET_COMPOSER_REQUEST_CODE is requested.
     */
    private void doShareImage(LTShareParams mltshareparams){
        String mMediaImages=mltshareparams.getShareImagepath();
        TweetComposer.Builder builder=new TweetComposer.Builder(LTBaseDataCollector.getInstance().getmActivity());
        builder.text(mltshareparams.getShareText());
        if (!LTSDKUtils.isEmpty(mMediaImages)){
            Uri uri= Uri.parse(mMediaImages);
            builder.image(uri);
        }
        builder.show();

    }
    private void doShareLink(LTShareParams mltshareparams){

    }

}
