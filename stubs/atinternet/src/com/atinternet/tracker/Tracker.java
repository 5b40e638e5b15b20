// Stand-in for AT Internet's Tracker (com.atinternet:Tracker, not served). It keeps its
// configuration, the listener, the properties and the screens, gestures and e-commerce events
// added since the last dispatch; dispatch builds the hit (its parameters, URL-encoded) and hands it
// to the listener's buildDidEnd, and sends nothing.
package com.atinternet.tracker;

import android.content.Context;

import com.atinternet.tracker.ecommerce.ECommerce;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Tracker {
    private final Map<String, Object> configuration;
    private TrackerListener listener;
    private final Map<String, Object> persistentProps = new LinkedHashMap<>();
    private final Map<String, Object> props = new LinkedHashMap<>();
    private final List<Object> events = new ArrayList<>();

    public Tracker(Context context, HashMap<String, Object> configuration) {
        this.configuration = new HashMap<>(configuration);
    }

    public void setListener(TrackerListener listener) {
        this.listener = listener;
    }

    public Screens Screens() {
        return new Screens(this);
    }

    public Gestures Gestures() {
        return new Gestures(this);
    }

    public ECommerce ECommerce() {
        return new ECommerce(this);
    }

    /**
     * Persistent properties go with every later hit, the others with the next dispatch only.
     */
    public synchronized void setProps(Map<String, ?> properties, boolean persistent) {
        (persistent ? persistentProps : props).putAll(properties);
    }

    /**
     * Called by the screens, gestures and e-commerce events when they are added: each is one
     * parameter of the next hit, written as its toString gives it at dispatch.
     */
    public synchronized void addEvent(Object event) {
        events.add(event);
    }

    public void dispatch() {
        String hit;
        synchronized (this) {
            // The hit here is only a query string; the SDK's hit URL also carries the collection
            // host and path from its configuration.
            StringBuilder b = new StringBuilder("?s=").append(encode(configuration.get("site")));
            for (Object event : events) b.append("&events=").append(encode(event));
            Map<String, Object> all = new LinkedHashMap<>(persistentProps);
            all.putAll(props);
            for (Map.Entry<String, Object> e : all.entrySet())
                b.append('&').append(encode(e.getKey())).append('=').append(encode(e.getValue()));
            hit = b.toString();
            events.clear();
            props.clear();
        }
        // Only buildDidEnd is ever called here, always with Success; the SDK also reports
        // sendDidEnd once a hit has been sent.
        if (listener != null) listener.buildDidEnd(TrackerListener.HitStatus.Success, hit);
    }

    private static String encode(Object value) {
        try {
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return String.valueOf(value);
        }
    }
}
