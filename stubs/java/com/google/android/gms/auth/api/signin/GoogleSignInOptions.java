// Stand-in for Google Sign-In's GoogleSignInOptions (Play services are not served here).
package com.google.android.gms.auth.api.signin;

public class GoogleSignInOptions
{
    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions(null, false);

    final String mServerClientId;
    final boolean mRequestEmail;

    private GoogleSignInOptions(String serverClientId, boolean requestEmail)
    {
        mServerClientId = serverClientId;
        mRequestEmail = requestEmail;
    }

    public static final class Builder
    {
        private String mServerClientId;
        private boolean mRequestEmail;

        public Builder(GoogleSignInOptions options)
        {
            mServerClientId = options.mServerClientId;
            mRequestEmail = options.mRequestEmail;
        }

        /**
         * Any id is taken here, even null or empty, unlike Google Sign-In, which rejects an empty
         * one.
         */
        public Builder requestIdToken(String serverClientId)
        {
            mServerClientId = serverClientId;
            return this;
        }

        public Builder requestEmail()
        {
            mRequestEmail = true;
            return this;
        }

        public GoogleSignInOptions build()
        {
            return new GoogleSignInOptions(mServerClientId, mRequestEmail);
        }
    }
}
