/*
 * Connects Twitter login to the channel base interface. Init reads the consumer key and secret
 * from the application's manifest meta-data and initializes the Twitter SDK with them. Login then
 * starts authorization on the current activity and reports the outcome through the listener set by
 * setTwitterOnCompleteListener. The activity's onActivityResult must be forwarded here so the auth
 * client can finish the flow. Payment, logout, account switching, the user center and the float
 * frame are not supported: their boolean queries return false and the other methods do nothing.
 */
package com.zenmelin.android.channels.TwitterLibrary;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.util.Log;

import com.zenmelin.sdk.base.LTBaseDataCollector;
import com.zenmelin.sdk.base.channels.LTChannelsBaseInterface;
import com.zenmelin.sdk.utils.Log.Logs;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.DefaultLogger;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.Twitter;
import com.twitter.sdk.android.core.TwitterAuthConfig;
import com.twitter.sdk.android.core.TwitterConfig;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;

import org.json.JSONObject;

public class LTBase_Twitter_Library extends LTChannelsBaseInterface
{

    /**
     * Keys of the meta-data entries read from the application element of the manifest.
     */
    private static final String Meta_Consumer_Key              = "consumer_key";
    private static final String Meta_Consumer_Secret           = "consumer_secret";

    /**
     * Created on each Login call; onActivityResult only forwards results while this is set.
     */
    private               TwitterAuthClient mTwitterAuthClient = null;

    private String consumer_key    = null;
    private String consumer_secret = null;

    /**
     * Optional; when it is null, login outcomes are only logged.
     */
    private LTBase_Twitter_LoginListener mLTLoginOnCompleteListener = null;

    @Override
    public void Init()
    {
        initTwitter();
    }

    public void setTwitterOnCompleteListener(LTBase_Twitter_LoginListener listener)
    {
        mLTLoginOnCompleteListener = listener;

    }

    @Override
    public boolean Pay()
    {
        return false;
    }

    @Override
    public boolean Login()
    {
        // Each call replaces the previous client, so only the most recent authorization receives
        // forwarded activity results.
        mTwitterAuthClient = new TwitterAuthClient();
        // Authorization runs on the activity held by LTBaseDataCollector. The result arrives later
        // through this callback, not through the method's return value.
        mTwitterAuthClient.authorize(LTBaseDataCollector.getInstance().getmActivity(), new Callback<TwitterSession>()
        {
            @Override
            public void success(Result<TwitterSession> result)
            {
                //处理登陆成功
                String userName = result.data.getUserName(); //username
                String userID = result.data.getUserId() + ""; //userid

                Logs.i("LTBaseSDKLog", "userName:" + userName + " userId:" + userID);

                if (mLTLoginOnCompleteListener != null)
                {
                    mLTLoginOnCompleteListener.onLoginSuccess(result);
                }

            }

            @Override
            public void failure(TwitterException exception)
            {
                //处理登陆失败
                exception.printStackTrace();

                Logs.i("LTBaseSDKLog", "failure exception :" + exception.getMessage());

                if (mLTLoginOnCompleteListener != null)
                {
                    mLTLoginOnCompleteListener.onLoginFaile(exception);
                }
            }
        });


        // True only means authorization was started; success or failure is reported later through
        // the listener.
        return true;
    }

    @Override
    public void logout()
    {


    }

    @Override
    public void Goto_UserCenter()
    {

    }

    @Override
    public boolean Analysis_ChargrInfo(JSONObject val)
    {
        return false;
    }

    @Override
    public boolean isLogoutEnable()
    {
        return false;
    }

    @Override
    public boolean isSwitchAccountEnable()
    {
        return false;
    }

    @Override
    public boolean isUserCenterEnable()
    {
        return false;
    }

    @Override
    public void SwitchAccount()
    {

    }

    @Override
    public void ShowFloatFrame()
    {

    }

    @Override
    public void CloseFloatFrame()
    {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // Before the first Login there is no client, so results only go to the superclass.
        if (mTwitterAuthClient != null)
        {
            mTwitterAuthClient.onActivityResult(requestCode, resultCode, data);
        }

    }

    @Override
    public void onRestart()
    {

    }

    @Override
    public void onResume()
    {

    }

    @Override
    public void onPause()
    {

    }

    @Override
    public void onStart()
    {

    }

    @Override
    public void onStop()
    {

    }


    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {

    }

    @Override
    public void Destroyed()
    {

    }

    /**
     * Must run before Login, because the SDK needs this configuration in place before an auth
     * client can authorize.
     */
    private void initTwitter()
    {
        ApplicationInfo info = null;
        try
        {
            // ApplicationInfo only carries meta-data when GET_META_DATA is requested.
            info = LTBaseDataCollector.getInstance().getmActivity().getPackageManager().getApplicationInfo(LTBaseDataCollector.getInstance().getmActivity().getPackageName(), PackageManager.GET_META_DATA);
        }
        catch (PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
        }

        // The key and secret come from the manifest meta-data, and getString yields null for a
        // missing entry.
        consumer_key = info.metaData.getString(Meta_Consumer_Key);
        consumer_secret = info.metaData.getString(Meta_Consumer_Secret);

        // Enables SDK debug mode with a logger that writes at DEBUG level.
        TwitterConfig config = new TwitterConfig.Builder(LTBaseDataCollector.getInstance().getmActivity())
                .logger(new DefaultLogger(Log.DEBUG))
                .twitterAuthConfig(new TwitterAuthConfig(consumer_key, consumer_secret))
                .debug(true)
                .build();
        Twitter.initialize(config);
    }

}
