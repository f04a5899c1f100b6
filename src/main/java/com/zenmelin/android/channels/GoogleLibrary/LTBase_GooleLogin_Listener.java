/*
 * Callbacks through which the Google sign-in component reports success, failure, cancel, sign-out
 * and revocation.
 */
package com.zenmelin.android.channels.GoogleLibrary;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

/**
 * Results of the Google sign-in component.
 */
public interface LTBase_GooleLogin_Listener {
    void onLoginSuccess(GoogleSignInAccount googleSignInAccount);

    void onLoginFaile();

    void onLoginCancel();

    void onLogoutSuccess();

    void onRevokeAccessSuccess();
}
