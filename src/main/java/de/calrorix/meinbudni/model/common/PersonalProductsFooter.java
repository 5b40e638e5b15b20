/*
 * Footer item carrying a title. areItemsTheSame is true only for another PersonalProductsFooter
 * with an equal title, or for any such footer when this title is null.
 */
package de.calrorix.meinbudni.model.common;

public class PersonalProductsFooter implements Obnetia {
    private final String mTitle;

    public PersonalProductsFooter(String title) {
        mTitle = title;
    }

    public String getTitle() {
        return mTitle;
    }

    @Override
    public boolean areItemsTheSame(Obnetia item) {
        if (item instanceof PersonalProductsFooter) {
            return mTitle == null || mTitle.equals(((PersonalProductsFooter) item).mTitle);
        }
        return false;
    }
}
