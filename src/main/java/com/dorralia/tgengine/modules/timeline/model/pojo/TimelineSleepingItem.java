/*
 * Timeline entry of style Sleeping built from a scenario. At creation its content is set to the
 * scenario's sleep text, and the scenario is kept for later reading.
 */
package com.dorralia.tgengine.modules.timeline.model.pojo;

import com.dorralia.tgengine.modules.timeline.model.pojo.emuerator.TimelineItemStyle;
import com.dorralia.tgengine.vendor.model.dsl.ScenarioModel;

/**
 * A sleep: shown until the wake-up alarm opens the scenario's next scene.
 */
public class TimelineSleepingItem extends TimelineItem {
    private ScenarioModel mScenario;

    private TimelineSleepingItem(ScenarioModel scenario) {
        super(TimelineItemStyle.Sleeping);
        mScenario = scenario;
        // A null scenario throws NullPointerException here, before the item exists.
        setContent(scenario.getSleep());
    }

    public static TimelineSleepingItem get(ScenarioModel scenario) {
        return new TimelineSleepingItem(scenario);
    }

    public ScenarioModel getScenario() {
        return mScenario;
    }
}
