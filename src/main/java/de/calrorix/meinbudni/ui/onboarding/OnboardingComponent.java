package de.calrorix.meinbudni.ui.onboarding;

/**
 * Sub-graph of the application graph for the Onboarding screens (AppComponent hands it out); it shares
 * every object the application graph provides.
 */
public interface OnboardingComponent {
}
