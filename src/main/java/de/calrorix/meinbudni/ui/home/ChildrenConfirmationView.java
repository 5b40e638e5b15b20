/*
 * View contract that shows a children confirmation result and the details of one child for a given
 * date.
 */
package de.calrorix.meinbudni.ui.home;

import de.calrorix.meinbudni.model.tortenia.Child;
import de.calrorix.meinbudni.model.tortenia.ChildrenConfirmationObnetia;

import org.threeten.bp.LocalDate;

public interface ChildrenConfirmationView {
    void showConfirmation(ChildrenConfirmationObnetia childrenConfirmationObnetia);
    void showChildDetails(Child child, LocalDate date);
}
