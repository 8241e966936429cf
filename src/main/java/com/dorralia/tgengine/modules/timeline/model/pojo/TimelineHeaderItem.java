/*
 * The controller adds this title row first when a timeline starts empty; its content is the start
 * scene's location name, else the game's name.
 */
package com.dorralia.tgengine.modules.timeline.model.pojo;

import com.dorralia.tgengine.modules.timeline.model.pojo.emuerator.TimelineItemStyle;

/**
 * The title entry that opens a timeline.
 */
public class TimelineHeaderItem extends TimelineItem {

    private TimelineHeaderItem(String content) {
        super(TimelineItemStyle.Header);
        setContent(content);
    }

    public static TimelineHeaderItem get(String content) {
        return new TimelineHeaderItem(content);
    }
}
