/*
 * Builds onboarding and home-store tracking events through one helper, buildEvent, which assembles
 * the TrackingMetaData chain and attaches a goal-type prop only when a form name is given.
 */
package app.tracking;

import app.activitytracking.AtInternetData;
import app.activitytracking.Tracking;
import app.activitytracking.TrackingMetaData;
import app.activitytracking.TrackingParams;

import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

public final class StoreTracking {
    public static final StoreTracking INSTANCE = new StoreTracking();

    private StoreTracking() {
    }

    private TrackingMetaData buildEvent(String clickName, String pageName, String level2, String chapter1, String chapter2, String formName) {
        // With a form name, props is a one-entry map under s:goal_type; without one, props is null
        // rather than empty.
        Map props = formName != null ? MapsKt.mapOf(
                TuplesKt.to("s:goal_type", formName)
        ) : null;
        TrackingParams params = new TrackingParams(pageName, level2, chapter1, chapter2, props);
        // The first constructor argument (the page) is null, its default value
        AtInternetData data = new AtInternetData(null, params);
        Tracking tracking = new Tracking(data);
        return new TrackingMetaData(clickName, tracking);
    }

    /**
     * Leaves the second chapter null and records the store choice as a goal.
     */
    public final TrackingMetaData storeSelected() {
        return this.buildEvent(
                "Stammfiliale festgelegt",
                "Stammfiliale",
                "App Start",
                "Stammfiliale festlegen",
                null,
                "Stammfiliale ausgewählt"
        );
    }

    public final TrackingMetaData onboardingStep(int step) {
        // Steps 1 and 2 give Weiter events. Any other value, including 0, negatives and 3, falls
        // to the final step, which completes onboarding and sets the goal.
        switch (step) {
            case 1:
                return this.buildEvent("Onboarding Schritt 1 - Weiter", "Home", "Onboarding", "Schritt 1", "Weiter", null);
            case 2:
                return this.buildEvent("Onboarding Schritt 2 - Weiter", "Home", "Onboarding", "Schritt 2", "Weiter", null);
            default:
                return this.buildEvent("Onboarding Schritt 3 - Los geht's", "Home", "Onboarding", "Schritt 3", "Abgeschlossen", "Onboarding abgeschlossen");
        }
    }

    /**
     * Reuses step 1's chapter with Überspringen and no goal.
     */
    public final TrackingMetaData onboardingSkipped() {
        return this.buildEvent("Onboarding Schritt 1 - Überspringen", "Home", "Onboarding", "Schritt 1", "Überspringen", null);
    }
}
