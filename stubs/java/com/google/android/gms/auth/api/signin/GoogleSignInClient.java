// Stand-in for Google Sign-In's GoogleSignInClient (Play services are not served here).
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.android.gms.tasks.Task;

public class GoogleSignInClient
{
    private final Activity mActivity;
    private final GoogleSignInOptions mOptions;

    GoogleSignInClient(Activity activity, GoogleSignInOptions options)
    {
        mActivity = activity;
        mOptions = options;
    }

    public Intent getSignInIntent()
    {
        Intent intent = new Intent(mActivity, SignInHubActivity.class);
        intent.putExtra(SignInHubActivity.EXTRA_CLIENT_ID, mOptions.mServerClientId);
        intent.putExtra(SignInHubActivity.EXTRA_REQUEST_EMAIL, mOptions.mRequestEmail);
        return intent;
    }

    /**
     * This and revokeAccess return a new Task and change nothing, unlike Google's, which sign out
     * and revoke access.
     */
    public Task<Void> signOut()
    {
        return new Task<Void>(null, null);
    }

    public Task<Void> revokeAccess()
    {
        return new Task<Void>(null, null);
    }
}
