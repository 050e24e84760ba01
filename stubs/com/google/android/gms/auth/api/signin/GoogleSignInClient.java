// Stand-in for Google Sign-In's GoogleSignInClient: builds the sign-in request and signs out.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.tasks.Task;

public class GoogleSignInClient {

    private final GoogleSignInOptions options;

    GoogleSignInClient(GoogleSignInOptions options) {
        this.options = options;
    }

    /** A request for whoever answers GoogleSignIn.ACTION_SIGN_IN; its result goes to getSignedInAccountFromIntent. */
    public Intent getSignInIntent() {
        return new Intent(GoogleSignIn.ACTION_SIGN_IN)
                .putExtra(GoogleSignIn.EXTRA_SERVER_CLIENT_ID, options.serverClientId)
                .putExtra(GoogleSignIn.EXTRA_REQUEST_EMAIL, options.requestEmail);
    }

    public Task<Void> signOut() {
        GoogleSignIn.setLastSignedInAccount(null);
        return Task.forResult(null);
    }

    public Task<Void> revokeAccess() {
        // Clears the same as signOut; the library also revokes the app's access on the server.
        GoogleSignIn.setLastSignedInAccount(null);
        return Task.forResult(null);
    }
}
