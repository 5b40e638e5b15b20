/*
 * A Robolectric shadow for GoogleApiAvailability, installed by AppTest and Start through @Config:
 * every availability check answers SUCCESS, so app code that checks for Play services before using
 * them goes on.
 */
package host;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host device's Play services, as a phone has them: GoogleApiAvailability reports them present,
 * so the app's own checks (before its maps) pass. Robolectric's shadows-playservices (4.11.1, 4.13)
 * would do this, but its shadow provider no longer fits Robolectric 4.18 (the reset between tests
 * fails). The Play services process itself is still missing: the fused location finds none.
 */
@Implements(GoogleApiAvailability.class)
public class PlayServices {

    @Implementation
    protected int isGooglePlayServicesAvailable(Context context) {
        return ConnectionResult.SUCCESS;
    }
}
