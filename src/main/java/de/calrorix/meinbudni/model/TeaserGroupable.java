/*
 * Lets models that hold teaser groups expose them through one shared accessor.
 */
package de.calrorix.meinbudni.model;

import de.calrorix.meinbudni.model.startpage.remote.TeaserGroup;

import java.util.List;

public interface TeaserGroupable {

    List<TeaserGroup> getTeaserGroups();
}
