/*
 * Handles Google sign-in for the SDK. Init reads the OAuth client id from manifest meta-data and
 * builds a sign-in client on the SDK's current activity, and Login opens the Google sign-in screen
 * on that activity. The host must pass its onActivityResult through here so that the answer
 * becomes a listener call. Channel_Spreads runs sign-out or access revocation by command name.
 * Init has to run before Login or Channel_Spreads, since both use the client it creates, and the
 * listener must be set before a sign-in result arrives.
 */
package com.zenmelin.android.channels.GoogleLibrary;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.zenmelin.sdk.base.LTBaseDataCollector;
import com.zenmelin.sdk.utils.Log.Logs;

/**
 * Google sign-in on the SDK's current activity. The sign-in screen answers in onActivityResult
 * under request code 9001.
 */
public class LTBase_GoogleLogin_Charging {
    /**
     * Request code that ties the sign-in screen's answer to this class; onActivityResult ignores
     * every other code.
     */
    private static final int RC_SIGN_IN = 9001;
    private static final String LTBase_Meta_ClientID_KEY = "LTBase_google_clientId";

    private GoogleSignInClient mGoogleSignInClient;
    private LTBase_GooleLogin_Listener mLTBase_GooleLogin_Listener;

    public void Init() {
        // The activity comes from the shared collector, so setmActivity must have been called
        // before Init.
        Activity activity = LTBaseDataCollector.getInstance().getmActivity();
        String clientId = null;
        try {
            ApplicationInfo applicationInfo = activity.getPackageManager().getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA);
            // A missing meta-data block throws here and is only logged; clientId then stays null
            // and is handed to requestIdToken as is.
            clientId = applicationInfo.metaData.getString(LTBase_Meta_ClientID_KEY);
        } catch (Exception e) {
            Logs.i("LTBaseSDKLog", " GoogleLogin Init meta-data e = " + e);
        }
        // Asks for an ID token issued for the client id and for the account's email, on top of the
        // default sign-in scope.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(clientId)
                .requestEmail()
                .build();
        mGoogleSignInClient = GoogleSignIn.getClient(activity, gso);
    }

    public void setGooleLoginListener(LTBase_GooleLogin_Listener listener) {
        mLTBase_GooleLogin_Listener = listener;
    }

    public void Login() {
        Logs.i("LTBaseSDKLog", " GoogleLogin Login ");
        LTBaseDataCollector.getInstance().getmActivity().startActivityForResult(mGoogleSignInClient.getSignInIntent(), RC_SIGN_IN);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != RC_SIGN_IN) {
            return;
        }
        // Decodes the signed-in account from the returned intent; a failed task carries the reason
        // as its exception.
        Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
        if (task.isSuccessful()) {
            mLTBase_GooleLogin_Listener.onLoginSuccess(task.getResult());
            return;
        }
        Exception e = task.getException();
        Logs.i("LTBaseSDKLog", " GoogleLogin onActivityResult fail e = " + e);
        // Only an ApiException with SIGN_IN_CANCELLED counts as the player backing out; any other
        // exception, or none at all, is reported as a failure.
        if (e instanceof ApiException && ((ApiException) e).getStatusCode() == GoogleSignInStatusCodes.SIGN_IN_CANCELLED) {
            mLTBase_GooleLogin_Listener.onLoginCancel();
        } else {
            mLTBase_GooleLogin_Listener.onLoginFaile();
        }
    }

    /**
     * data[0] is the command name, so at least one argument is required; unknown names are only
     * logged.
     */
    public void Channel_Spreads(String... data) {
        Logs.i("LTBaseSDKLog", " GoogleLogin Channel_Spreads " + data[0]);
        if ("GLoginMethodName_signOut".equals(data[0])) {
            // The logout callback runs when the sign-out task completes, not when the call
            // returns.
            mGoogleSignInClient.signOut().addOnCompleteListener(new OnCompleteListener<Void>() {
                @Override
                public void onComplete(Task<Void> task) {
                    if (mLTBase_GooleLogin_Listener != null) {
                        mLTBase_GooleLogin_Listener.onLogoutSuccess();
                    }
                }
            });
        } else if ("GLoginMethodName_revokeAccess".equals(data[0])) {
            mGoogleSignInClient.revokeAccess().addOnCompleteListener(new OnCompleteListener<Void>() {
                @Override
                public void onComplete(Task<Void> task) {
                    if (mLTBase_GooleLogin_Listener != null) {
                        mLTBase_GooleLogin_Listener.onRevokeAccessSuccess();
                    }
                }
            });
        }
    }
}
