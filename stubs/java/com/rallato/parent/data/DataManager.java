/*
 * Stand-in for the host app that opens the support chat (its own source is not part of this
 * project): only the types and members that the host files here use.
 */
package com.rallato.parent.data;

public interface DataManager {
}
