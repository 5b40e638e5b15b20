/*
 * Checks two static helpers of ChildUtils with fixed inputs: a filter that drops fictional
 * children whose birth date lies after today, and a reader that takes a detail message out of a
 * failed HTTP call. The fixed UTC clock makes "today" 2024-05-10 on every run, so the date
 * boundary cases do not depend on when or where the test runs.
 */
package de.calrorix.meinbudni.data.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.Gson;

import de.calrorix.meinbudni.model.tortenia.Child;
import de.calrorix.meinbudni.model.tortenia.ChildStatus;
import de.calrorix.meinbudni.model.tortenia.ChildType;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.threeten.bp.Clock;
import org.threeten.bp.Instant;
import org.threeten.bp.LocalDate;
import org.threeten.bp.ZoneOffset;

import retrofit2.HttpException;
import retrofit2.Response;

public class ChildUtilsTest {
    /**
     * The instant is 10:00 UTC and is read in UTC, so the clock's local date is 2024-05-10
     * whatever the machine's zone.
     */
    private static final Clock TODAY_2024_05_10 = Clock.fixed(Instant.parse("2024-05-10T10:00:00Z"), ZoneOffset.UTC);

    /**
     * Only id, status and birth date vary, so each case differs from the others in just those
     * three values.
     */
    private static Child child(long id, ChildStatus status, LocalDate birth) {
        return new Child(id, ChildType.CHILD, status, birth, true, null, null);
    }

    @Test
    public void onlyFictionalChildrenStillToComeAreDropped() {
        Child born = child(1, ChildStatus.CHILD, LocalDate.of(2023, 1, 1));
        // A pregnancy dated months ahead is kept, so the future-date rule applies only to the
        // FICTIONAL status.
        Child expected = child(2, ChildStatus.PREGNANCY, LocalDate.of(2024, 9, 1));
        // A fictional child dated today stays and the one dated a day later is dropped, so the cut
        // falls strictly after today.
        Child fictionalPast = child(3, ChildStatus.FICTIONAL, LocalDate.of(2024, 5, 10));
        Child fictionalUpcoming = child(4, ChildStatus.FICTIONAL, LocalDate.of(2024, 5, 11));

        List<Child> kept = ChildUtils.filterUpcomingFictionalChildren(
                Arrays.asList(born, expected, fictionalPast, fictionalUpcoming), TODAY_2024_05_10);

        // The kept children come back in their input order.
        assertEquals(Arrays.asList(born, expected, fictionalPast), kept);
    }

    @Test
    public void errorDetailComesFromTheHttpErrorBodyOnly() {
        Gson gson = new Gson();
        // Response.error builds a failed response whose error body holds the JSON, and
        // HttpException wraps it the way a failed call would.
        Response<Object> badRequest = Response.error(400, ResponseBody.create(
                "{\"status\":400,\"detail\":\"Geburtsdatum liegt zu weit zurück\"}", MediaType.get("application/json")));

        assertEquals("Geburtsdatum liegt zu weit zurück", ChildUtils.extractErrorDetail(gson, new HttpException(badRequest)));
        // A failure that is not HTTP and an HTML error body both give null rather than an
        // exception.
        assertNull(ChildUtils.extractErrorDetail(gson, new IOException("offline")));
        assertNull(ChildUtils.extractErrorDetail(gson, new HttpException(
                Response.error(500, ResponseBody.create("<html>", MediaType.get("text/html"))))));
    }
}
