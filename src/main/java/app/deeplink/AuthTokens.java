/*
 * Helpers for tokens and login redirection. parsePayload decodes the second dot-separated segment
 * of a token into a JWTokenPayload with Gson, and isExpired compares that payload's exp field with
 * the current time. redirectToLoginOnResponse turns each unauthorized signal from the repository
 * into navigation to the login page.
 */
package app.deeplink;

import android.util.Base64;

import logging.Logger;

import com.google.gson.Gson;

import de.calrorix.meinbudni.data.remote.CustomerRepository;
import de.calrorix.meinbudni.model.authentication.remote.JWTokenPayload;
import de.calrorix.meinbudni.model.startpage.remote.Navigation;
import de.calrorix.meinbudni.ui.common.LoadingView;

import java.io.UnsupportedEncodingException;

import org.threeten.bp.Instant;
import org.threeten.bp.ZoneId;
import org.threeten.bp.LocalDateTime;

import retrofit2.Response;

import rx.Subscription;
import rx.Subscriber;

public final class AuthTokens {

    private AuthTokens() { }

    public static JWTokenPayload parsePayload(String token, Gson parser) {
        JWTokenPayload jwTokenPayload = null;

        // The dot is escaped because split takes a regex; a token with no dot yields one segment,
        // so the method returns null.
        final String[] split = token.split("\\.");
        if (split.length > 1) {
            final String payload = split[1];
            try {
                // The second segment may use the URL-safe Base64 alphabet; its two characters are
                // mapped to the standard ones, so both alphabets decode.
                final String body = new String(Base64.decode(payload.replace('-', '+').replace('_', '/'), Base64.DEFAULT), "UTF-8");
                jwTokenPayload = parser.fromJson(body, JWTokenPayload.class);
            } catch (UnsupportedEncodingException e) {
                Logger.e(e);
            }
        }
        return jwTokenPayload;
    }

    public static Subscription redirectToLoginOnResponse(CustomerRepository customerRepository, LoadingView loadingView) {
        // The caller keeps the returned Subscription to unsubscribe later; errors are only logged,
        // and every emitted Response, whatever it holds, navigates to the login page.
        return customerRepository.getUnauthorizedSubject()
            .subscribe(new Subscriber<Response>() {
                @Override
                public void onCompleted() {
                }
                @Override
                public void onError(Throwable e) {
                    Logger.e(e);
                }
                @Override
                public void onNext(Response response) {
                    loadingView.navigateTo(new Navigation(Navigation.NavigationType.LOGIN_PAGE));
                }
            });
    }

    public static boolean isExpired(JWTokenPayload payload) {
        // exp is in seconds, so 1700000000 becomes 1700000000000 ms; the device's current local
        // time is then compared with that instant read as local time in the zone ZoneId.SHORT_IDS
        // maps "ECT" to.
        final Instant expTimeStamp = Instant.ofEpochMilli(payload.getExp() * 1000L);
        return LocalDateTime.now().isAfter(LocalDateTime.ofInstant(expTimeStamp, ZoneId.of(ZoneId.SHORT_IDS.get("ECT"))));
    }

}
