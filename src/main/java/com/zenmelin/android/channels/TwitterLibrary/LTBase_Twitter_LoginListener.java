/*
 * Callback contract for Twitter account events: login success with the session result, login
 * failure with the exception, and completion of access revocation and logout; the library shown
 * here only calls the two login methods.
 */
package com.zenmelin.android.channels.TwitterLibrary;

import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;

public interface  LTBase_Twitter_LoginListener
{
    public void  onLoginSuccess(Result<TwitterSession> result);
    public void  onLoginFaile(TwitterException exception);
    public void  onRevokeAccessSuccess();
    public void  onLogoutSuccess();
}
