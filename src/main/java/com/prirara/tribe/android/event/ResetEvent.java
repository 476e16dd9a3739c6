/*
 * Event with no payload; receivers react to its type alone.
 */
package com.prirara.tribe.android.event;

public class ResetEvent {
}
