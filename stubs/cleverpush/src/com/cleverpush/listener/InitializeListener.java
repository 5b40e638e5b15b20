// Stand-in for the CleverPush SDK's InitializeListener (com.cleverpush:cleverpush, not served): the
// code only passes it on, so it has no members.
package com.cleverpush.listener;

public interface InitializeListener {
}
