/*
 * Callback interface for reporting tracked items as seen, one at a time or as a list.
 */
package app.analytics;

import de.calrorix.meinbudni.model.common.TrackedObnetia;

import java.util.List;

public interface TeaserSeenListener {
   void trackObnetia(TrackedObnetia obnetia);

   void trackTeasables(List<? extends TrackedObnetia> teasables);
}
