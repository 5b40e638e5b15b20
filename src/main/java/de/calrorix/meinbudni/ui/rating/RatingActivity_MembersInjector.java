/*
 * Single static setter that stores ServiceUrls in a BranchFeedbackConfirmationFragment's
 * configSettings field.
 */
package de.calrorix.meinbudni.ui.rating;

import app.config.ServiceUrls;

import dagger.MembersInjector;

public abstract class RatingActivity_MembersInjector implements MembersInjector {

  public static void injectService(BranchFeedbackConfirmationFragment instance, ServiceUrls service) {
    instance.configSettings = service;
  }

}
