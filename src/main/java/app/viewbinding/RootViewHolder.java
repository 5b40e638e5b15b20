/*
 * A ViewBinding subtype that redeclares getRoot, returning the bound root View.
 */
package app.viewbinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public interface RootViewHolder extends ViewBinding {
    View getRoot();
}
