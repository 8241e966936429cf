/*
 * Created by the controller when a scene's scenario has a walk, with the walk text as its content.
 * Two flags track playback: bindItem resets the play flag from the completion flag on each
 * binding, and onStart, after reload, moves to the scenario's next scene only when completion is
 * set.
 */
package com.dorralia.tgengine.modules.timeline.model.pojo;

import com.dorralia.tgengine.modules.timeline.model.pojo.emuerator.TimelineItemStyle;
import com.dorralia.tgengine.vendor.model.dsl.ScenarioModel;

/**
 * A walk shown as an animated line; the scenario's next scene follows once the animation is over.
 */
public class TimelineAnimatingItem extends TimelineItem {
    private ScenarioModel mScenario;
    private boolean mShouldPlayAnimation;
    /**
     * Starts false, so a restored item whose walk never finished does not advance in onStart.
     */
    private boolean mAnimationCompleted;

    private TimelineAnimatingItem(ScenarioModel scenario) {
        super(TimelineItemStyle.Animating);
        mScenario = scenario;
        // A new item plays its animation on its first binding.
        mShouldPlayAnimation = true;
        // scenario must not be null, since its walk is read here.
        setContent(scenario.getWalk());
    }

    public static TimelineAnimatingItem get(ScenarioModel scenario) {
        return new TimelineAnimatingItem(scenario);
    }

    public ScenarioModel getScenario() {
        return mScenario;
    }

    public boolean isShouldPlayAnimation() {
        return mShouldPlayAnimation;
    }

    public void setShouldPlayAnimation(boolean shouldPlayAnimation) {
        mShouldPlayAnimation = shouldPlayAnimation;
    }

    public boolean isAnimationCompleted() {
        return mAnimationCompleted;
    }

    public void setAnimationCompleted(boolean animationCompleted) {
        mAnimationCompleted = animationCompleted;
    }
}
