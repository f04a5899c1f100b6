// Stand-in for Google Sign-In's GoogleSignIn (Play services are not served here).
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

public final class GoogleSignIn
{
    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options)
    {
        return new GoogleSignInClient(activity, options);
    }

    /** The account the sign-in screen returned; failed with its "errorCode" extra, else SIGN_IN_CANCELLED. */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data)
    {
        Bundle account = data == null ? null : data.getBundleExtra(SignInHubActivity.EXTRA_ACCOUNT);
        if (account != null)
        {
            return new Task<GoogleSignInAccount>(GoogleSignInAccount.fromBundle(account), null);
        }
        int code = data == null ? GoogleSignInStatusCodes.SIGN_IN_CANCELLED
                : data.getIntExtra("errorCode", GoogleSignInStatusCodes.SIGN_IN_CANCELLED);
        return new Task<GoogleSignInAccount>(null, new ApiException(code));
    }
}
