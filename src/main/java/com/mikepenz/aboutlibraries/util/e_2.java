/*
 * Declares an empty abstract class with no fields or methods.
 */
package com.mikepenz.aboutlibraries.util;

public abstract class e_2 {

}
