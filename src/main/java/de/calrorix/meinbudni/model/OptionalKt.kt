/*
 * Wraps any nullable receiver, null included, in Optional; JvmName fixes the Java-facing class
 * name.
 */
@file:JvmName("OptionalKt")

package de.calrorix.meinbudni.model

fun <T> T?.toOptional() = Optional(this)
