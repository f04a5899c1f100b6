// Stand-in for Google Sign-In's GoogleSignInAccount (Play services are not served here).
package com.google.android.gms.auth.api.signin;

import android.net.Uri;
import android.os.Bundle;

public class GoogleSignInAccount
{
    private final Bundle mData;

    private GoogleSignInAccount(Bundle data)
    {
        mData = data;
    }

    /** Reads the account bundle written by internal.SignInHubActivity. */
    static GoogleSignInAccount fromBundle(Bundle data)
    {
        return new GoogleSignInAccount(data);
    }

    public String getId()
    {
        return mData.getString("id");
    }

    public String getIdToken()
    {
        return mData.getString("idToken");
    }

    public String getEmail()
    {
        return mData.getString("email");
    }

    public String getDisplayName()
    {
        return mData.getString("displayName");
    }

    public String getFamilyName()
    {
        return mData.getString("familyName");
    }

    public String getGivenName()
    {
        return mData.getString("givenName");
    }

    public String getServerAuthCode()
    {
        return mData.getString("serverAuthCode");
    }

    /**
     * SignInHubActivity never writes photoUrl, so this is always null here; Google gives the
     * profile photo's URI when one exists.
     */
    public Uri getPhotoUrl()
    {
        String photoUrl = mData.getString("photoUrl");
        return photoUrl == null ? null : Uri.parse(photoUrl);
    }
}
