/*
 * Android activity that starts the libGDX game and implements ActionResolver by connecting game
 * calls to Android sharing, AdMob interstitials, toasts, connectivity and Google Play Games. It
 * passes itself to Main in onCreate, and the game reaches these services through that interface.
 * Most methods post their work with runOnUiThread, so views, ads and dialogs are touched on the UI
 * thread whichever thread the game calls from. The Play Games client connects in onStart and
 * disconnects in onStop. The sign-in flags link onConnectionFailed with onActivityResult so that
 * only one sign-in resolution runs at a time.
 */
package com.garvora.football;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.widget.Toast;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.example.games.basegameutils.BaseGameUtils;

public class AndroidLauncher extends AndroidApplication implements
		ActionResolver, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    private String ADMOB_INTERSTITIAL_ID = "YOUR_ADMOB_INTERSTITIAL_ID"; // add here the id of your INTERSTITIAL ad
    private String TEST_DEVICE_ID = "YOUR_TEST_DEVICE_ID"; // add here the test device id to show "test ad"
    /**
     * Request code for the leaderboard activity; onActivityResult ignores it because it only
     * reacts to RC_SIGN_IN.
     */
    private int LEADERBOARDS_CODE = 100;
    private InterstitialAd interstitial;
    private Toast toast;
    private GoogleApiClient mGoogleApiClient;
    /**
     * True while a sign-in resolution activity is on screen; onConnectionFailed returns early
     * while it is set, and onActivityResult clears it.
     */
    private boolean mResolvingConnectionFailure = false; //play services
    /**
     * Set by loginGPGS so that the next connection failure starts the interactive resolution
     * instead of being left alone.
     */
    private boolean mSignInClicked = false; //play services
    private boolean mAutoStartSignInFlow = false; //play services
    /**
     * Request code for the sign-in resolution; onActivityResult matches results against it.
     */
    private static final int RC_SIGN_IN = 9001;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built here but connected only in onStart, so Play Games calls made before the activity
        // starts see a disconnected client.
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(Games.API)
                .addScope(Games.SCOPE_GAMES)
                .build();

        // Starts as a Toast with no view; showMessage checks for that to build the real toast on
        // first use.
        toast = new Toast(this);

		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(ADMOB_INTERSTITIAL_ID);
        // Reloading as soon as an ad is closed keeps a fresh ad ready for the next
        // showInterstitials call.
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                preloadInterstitials();
            }
        });

        // Create a AdRequest with the testDevice and build it
        AdRequest adRequest = new AdRequest.Builder().addTestDevice(TEST_DEVICE_ID).build();
        // Start loading the ad in the background.
        interstitial.loadAd(adRequest);

		// Main receives this activity as its ActionResolver, which is how the game reaches every
		// method below.
		initialize(new Main(this), config);
	}
	
	
	@Override
	public void shareIt(final String subjectStr, final String bodyStr) {
		try {
			// The try only catches failures while posting the Runnable; exceptions thrown later
			// inside run() on the UI thread are not caught here.
			runOnUiThread(new Runnable() {
				public void run() {

			        Intent sendIntent = new Intent();
			        sendIntent.setAction(Intent.ACTION_SEND);
			        sendIntent.putExtra(Intent.EXTRA_TEXT, bodyStr);
			        sendIntent.putExtra(Intent.EXTRA_SUBJECT, subjectStr);
			        // sms_body repeats the text for SMS apps that read that extra rather than
			        // EXTRA_TEXT.
			        sendIntent.putExtra("sms_body", bodyStr); 
			        sendIntent.setType("text/plain");
			 
			        startActivity(Intent.createChooser(sendIntent, "Share it"));
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println( "EXCEPTION on  shareIt():" + e.getMessage() );
		} 
	}

	@Override
    public void preloadInterstitials() {
		try {
			runOnUiThread(new Runnable() {
				public void run() {
                    AdRequest adRequest = new AdRequest.Builder().addTestDevice(TEST_DEVICE_ID).build();
                    interstitial.loadAd(adRequest);
                    System.out.println("Ads: PRELOADING");
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println( "EXCEPTION on INTERSTITIAL preloadInterstitial:" + e.getMessage() );
		} 
	}
    @Override
	public void showInterstitials() {
		try {
			runOnUiThread(new Runnable() {
				public void run() {
                    // If no ad has finished loading, the call does nothing; the ad shown is the
                    // one loaded in onCreate or after the last close.
                    if (interstitial.isLoaded()) {
                        interstitial.show();

                    }

				}
			});
		} catch(Exception e) {
			e.printStackTrace();
			System.out.println( "EXCEPTION on INTERSTITIAL showInterstitials:" + e.getMessage() );
		} 
	}

    @Override
    public void showMessage(final String msg) { // show a toast message
        runOnUiThread(new Runnable() {
            public void run() {
                // On the first call, the placeholder from onCreate has no view, so makeText builds
                // a real toast. Later calls reuse it with setText.
                if (toast.getView() == null) {
                    toast = Toast.makeText(AndroidLauncher.this, msg, Toast.LENGTH_SHORT);
                    toast.show();
                } else {
                    toast.setText(msg);
                    toast.show();
                }
            }
        });
    }

    @Override
    public boolean isInternetConnection() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // Any active network reported by ConnectivityManager counts as a connection; null means
        // there is no active network.
        return info != null; // true = connected to the internet, false = not connected to the internet
    }

    @Override
    public void onStart() {
        super.onStart();
        // Connecting in onStart and disconnecting in onStop ties the client's lifetime to the
        // visible activity.
        mGoogleApiClient.connect();
    }
    @Override
    public void onStop() {
        super.onStop();
        mGoogleApiClient.disconnect();
    }
    @Override
    public void onActivityResult(int requestCode, int responseCode,
                                 Intent intent) {
        // Only the sign-in resolution result is handled. Both flags are cleared so that a later
        // failure can start a new resolution. On RESULT_OK the client reconnects; any other result
        // shows the sign-in failure message.
        if (requestCode == RC_SIGN_IN) {
            mSignInClicked = false;
            mResolvingConnectionFailure = false;
            if (responseCode == RESULT_OK) {
                mGoogleApiClient.connect();
            } else {
                BaseGameUtils.showActivityResultError(this,requestCode,responseCode, R.string.signin_failure);
            }
        }
    }
    @Override
    public boolean getSignedInGPGS() {
        // Signed in is taken to mean the client is connected.
        return mGoogleApiClient.isConnected();
    }
    @Override
    public void loginGPGS() {
        try {
            runOnUiThread(new Runnable() {
                public void run() {
                    // The flag must be set before connect, so that a failed connection opens the
                    // resolution UI in onConnectionFailed.
                    mSignInClicked = true;
                    mGoogleApiClient.connect();
                }
            });
        } catch (Exception ex) {
            System.out.println("Log in failed: " + ex.getMessage() + ".");
        }
    }
    @Override
    public void signoutGPGS() {
        try {
            runOnUiThread(new Runnable() {
                public void run() {
                    // signOut needs a connected client, so nothing happens when the client is
                    // already disconnected.
                    if (mGoogleApiClient.isConnected()) {
                        Games.signOut(mGoogleApiClient);
                        mGoogleApiClient.disconnect();
                    }
                }
            });
        } catch (Exception ex) {
            System.out.println("Log out failed: " + ex.getMessage() + ".");
        }
    }
    @Override
    public void submitScoreGPGS(int score) {
        // Uses the leaderboard id from string resources, the same id getLeaderboardGPGS opens.
        Games.Leaderboards.submitScore(mGoogleApiClient,  getString(R.string.leaderboard_best_score), score);
    }
    @Override
    public void getLeaderboardGPGS() {
        // When the client is not connected, this starts sign-in unless a connection is already in
        // progress. It does not open the leaderboard, so the game must call again once sign-in
        // completes.
        if (mGoogleApiClient.isConnected()) {
            startActivityForResult(Games.Leaderboards.getLeaderboardIntent(mGoogleApiClient,getString(R.string.leaderboard_best_score)), LEADERBOARDS_CODE);
        }
        else
        {
            if(!(mGoogleApiClient.isConnecting()))
                loginGPGS();
        }
    }
    /**
     * Nothing runs on connect; getSignedInGPGS reads the state straight from the client.
     */
    @Override
    public void onConnected(Bundle bundle) {
    }
    @Override
    public void onConnectionSuspended(int i) {
        // Attempt to reconnect
        mGoogleApiClient.connect();
    }
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // Ignore failures while a resolution is already on screen.
        if (mResolvingConnectionFailure) {
            return;
        }
        // Resolves only when a sign-in was requested. A failed connect from onStart, with neither
        // flag set, is left unresolved, and both flags are consumed here.
        if (mSignInClicked || mAutoStartSignInFlow) {
            mAutoStartSignInFlow = false;
            mSignInClicked = false;
            mResolvingConnectionFailure = true;
            // resolveConnectionFailure returns false when it could not start a resolution, so the
            // flag is cleared to allow a later attempt.
            if (!BaseGameUtils.resolveConnectionFailure(this,mGoogleApiClient, connectionResult,RC_SIGN_IN, "Connection failed")) {
                mResolvingConnectionFailure = false;
            }
        }
    }

    @Override
    public void onBackPressed() { // back button functionality
        // Uses the Holo dialog theme without an action bar on Honeycomb and later; older versions
        // pass 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            new ExitDialog(this, android.R.style.Theme_Holo_Dialog_NoActionBar);
        } else {
            new ExitDialog(this, 0);
        }
    }
}
