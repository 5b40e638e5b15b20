package de.calrorix.meinbudni.model.service.remote;

/**
 * enum telling about the type of info
 */
public enum InfoType {
    IMPRINT, PRIVACY, CONTACT;
}
