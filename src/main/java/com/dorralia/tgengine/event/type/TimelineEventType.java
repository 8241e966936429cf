package com.dorralia.tgengine.event.type;

/**
 * GameActivity reacts to this by switching its timeline.
 */
public enum TimelineEventType {
    // A sleeping timeline's alarm went off; the event carries the scene to go on from.
    TimelineGameDidWakeUp
}
