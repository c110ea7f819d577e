/*
 * Stand-in for Google Analytics' Tracker, which is not served: only the type that Application
 * holds in its map of trackers.
 */
package com.google.android.gms.analytics;

public class Tracker {
}
