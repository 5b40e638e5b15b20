/*
 * Pairs suggestion text with an optional model of type T and a selected flag. Equality and hashing
 * use only the text, ignoring case, so the model and the selection never affect them.
 */
package de.calrorix.meinbudni.model.common;

public class Suggestion<T> {
    private T mModel;
    private String mSuggestion;
    private boolean mSelected;

    public Suggestion(String suggestion) {
        mSuggestion = suggestion;
    }

    public T getModel() {
        return mModel;
    }

    public String getSuggestion() {
        return mSuggestion;
    }

    public boolean isSelected() {
        return mSelected;
    }

    public void setModel(T model) {
        mModel = model;
    }

    public void setSelected(boolean selected) {
        mSelected = selected;
    }

    public void setSuggestion(String suggestion) {
        mSuggestion = suggestion;
    }

    @Override
    public int hashCode() {
        if (mSuggestion == null) {
            return 0;
        }
        // case-insensitive, consistent with equalsIgnoreCase in equals()
        int hash = 0;
        for (int i = 0; i < mSuggestion.length(); i++) {
            // Folding each char through upper then lower case matches what equalsIgnoreCase
            // compares, so "Ab" and "aB" both give 31*97+98 = 3105.
            hash = 31 * hash + Character.toLowerCase(Character.toUpperCase(mSuggestion.charAt(i)));
        }
        return hash;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        Suggestion<?> that = (Suggestion<?>) obj;

        // Null text equals only null text. The getClass check above means a subclass instance
        // never equals a plain Suggestion.
        return !(mSuggestion != null ? !mSuggestion.equalsIgnoreCase(that.mSuggestion) : that.mSuggestion != null);

    }
}
