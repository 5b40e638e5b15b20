/*
 * Builds the tracking metadata for the store search screens and the store detail screens. Each
 * event is a TrackingMetaData with a click name, wrapping a Tracking, an AtInternetData with a
 * null first argument, and a TrackingParams of page, level, two chapters and custom props. The
 * list and map events are built once and shared. Every other method makes a new object per call,
 * with the page and second chapter chosen by whether the map view or the list view is showing.
 * Detail events add the store name as a custom prop.
 */
package app.tracking;

import app.activitytracking.AtInternetData;
import app.activitytracking.Tracking;
import app.activitytracking.TrackingMetaData;
import app.activitytracking.TrackingParams;

import java.util.LinkedHashMap;
import java.util.Map;

// The trailing int and null constructor arguments select which parameters take their default values.
public final class FilialTracking {
    /**
     * Singleton that the static methods use to reach the private helpers, and that callers of the
     * instance methods go through.
     */
    public static final FilialTracking INSTANCE = new FilialTracking();

    /**
     * Built once and shared by every getFilialListEvent call. The fifth TrackingParams
     * argument (the custom props) is null, its default.
     */
    private static final TrackingMetaData filialListEvent = new TrackingMetaData(
            "Filiale Liste",
            new Tracking(
                    new AtInternetData(
                            null,
                            new TrackingParams("Filiale Liste", "Filiale", "Filialsuche", "Liste", null))
            )
    );

    /**
     * Map-view counterpart of filialListEvent, likewise built once and shared.
     */
    private static final TrackingMetaData filialCardEvent = new TrackingMetaData(
            "Filiale Karte",
            new Tracking(
                    new AtInternetData(
                            null,
                            new TrackingParams("Filiale Karte", "Filiale", "Filialsuche", "Karte", null))
            )
    );

    private FilialTracking() {
    }

    /**
     * Page name for the current view: true gives the map label, false gives the list label.
     */
    private String viewLabel(boolean isMapView) {
        return isMapView ? "Filiale Karte" : "Filiale Liste";
    }

    /**
     * Second chapter for the current view, following the same choice as viewLabel.
     */
    private String viewSuffix(boolean isMapView) {
        return isMapView ? "Karte" : "Liste";
    }

    /**
     * Returns a new map on each call and never null: a null name gives an empty map, so detail
     * events always carry a props map. LinkedHashMap keeps insertion order.
     */
    private Map detailParams(String filialName) {
        Map params = new LinkedHashMap();
        if (filialName != null) {
            params.put("s:filialdetail_name", filialName);
        }
        return params;
    }

    public static TrackingMetaData getFilialListEvent() {
        return filialListEvent;
    }

    public static TrackingMetaData getFilialCardEvent() {
        return filialCardEvent;
    }

    /**
     * With isMapView true this gives page Filiale Karte and chapter Karte; with false, Filiale
     * Liste and Liste.
     */
    public static TrackingMetaData setLocationEvent(boolean isMapView) {
        return new TrackingMetaData(
                "Standort festlegen",
                new Tracking(
                        new AtInternetData(
                                null,
                                new TrackingParams(INSTANCE.viewLabel(isMapView), "Filiale", "Filialsuche", INSTANCE.viewSuffix(isMapView), null))
                )
        );
    }

    /**
     * Same parameters as setLocationEvent; only the click name differs.
     */
    public static TrackingMetaData freeTextSearchEvent(boolean isMapView) {
        return new TrackingMetaData(
                "Suche Freitext",
                new Tracking(
                        new AtInternetData(
                                null,
                                new TrackingParams(INSTANCE.viewLabel(isMapView), "Filiale", "Filialsuche", INSTANCE.viewSuffix(isMapView), null))
                )
        );
    }

    public static TrackingMetaData microphoneSearchEvent(boolean isMapView) {
        return new TrackingMetaData(
                "Filiale Suchen Mikrofon",
                new Tracking(
                        new AtInternetData(
                                null,
                                new TrackingParams(INSTANCE.viewLabel(isMapView), "Filiale", "Filialsuche", INSTANCE.viewSuffix(isMapView), null))
                )
        );
    }

    /**
     * Unlike the search events, the page is fixed at Filiale Filtern whatever the view; only the
     * second chapter follows isMapView.
     */
    public static TrackingMetaData filterSetEvent(boolean isMapView) {
        return new TrackingMetaData(
                "Filter Setzen",
                new Tracking(
                        new AtInternetData(
                                null,
                                new TrackingParams("Filiale Filtern", "Filiale", "Filialsuche", INSTANCE.viewSuffix(isMapView), null))
                )
        );
    }

    /**
     * Shares filterSetEvent's fixed page; only the click name differs.
     */
    public static TrackingMetaData filterCancelEvent(boolean isMapView) {
        return new TrackingMetaData(
                "Filter Abbrechen",
                new Tracking(
                        new AtInternetData(
                                null,
                                new TrackingParams("Filiale Filtern", "Filiale", "Filialsuche", INSTANCE.viewSuffix(isMapView), null))
                )
        );
    }

    /**
     * Keeps the view-dependent page, unlike filterSetEvent and filterCancelEvent.
     */
    public static TrackingMetaData filterStartEvent(boolean isMapView) {
        return new TrackingMetaData(
                "Filter Start",
                new Tracking(
                        new AtInternetData(
                                null,
                                new TrackingParams(INSTANCE.viewLabel(isMapView), "Filiale", "Filialsuche", INSTANCE.viewSuffix(isMapView), null))
                )
        );
    }

    /**
     * Switches the first chapter to Filialdetails and leaves the second null. For example (false,
     * name) gives page Filiale Liste with props holding s:filialdetail_name.
     */
    public static TrackingMetaData filialDetailEvent(boolean isMapView, String filialName) {
        return new TrackingMetaData(
                "Filialdetails aufrufen",
                new Tracking(
                        new AtInternetData(
                                null,
                                new TrackingParams(INSTANCE.viewLabel(isMapView), "Filiale", "Filialdetails", null, INSTANCE.detailParams(filialName)))
                )
        );
    }

    /**
     * These detail actions are instance methods, so callers go through INSTANCE. Their page is
     * always Filiale Detail, and they take no view argument.
     */
    public final TrackingMetaData emailEvent(String filialName) {
        return new TrackingMetaData(
                "Email schreiben",
                new Tracking(
                        new AtInternetData(
                                null,
                                new TrackingParams("Filiale Detail", "Filiale", "Filialdetails", null, detailParams(filialName)))
                )
        );
    }

    public final TrackingMetaData callEvent(String filialName) {
        return new TrackingMetaData(
                "Anrufen",
                new Tracking(
                        new AtInternetData(
                                null,
                                new TrackingParams("Filiale Detail", "Filiale", "Filialdetails", null, detailParams(filialName)))
                )
        );
    }

    public final TrackingMetaData routeEvent(String filialName) {
        return new TrackingMetaData(
                "Route zur Filiale",
                new Tracking(
                        new AtInternetData(
                                null,
                                new TrackingParams("Filiale Detail", "Filiale", "Filialdetails", null, detailParams(filialName)))
                )
        );
    }

    /**
     * Same as the other detail actions but with Stammfiliale as the second chapter.
     */
    public final TrackingMetaData setHomeStoreEvent(String filialName) {
        return new TrackingMetaData(
                "Als Stammfiliale festlegen",
                new Tracking(
                        new AtInternetData(
                                null,
                                new TrackingParams("Filiale Detail", "Filiale", "Filialdetails", "Stammfiliale", detailParams(filialName)))
                )
        );
    }
}
