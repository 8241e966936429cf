/*
 * Handles an answer chosen on the newest options item. It records the answer against the current
 * scene, stores the index on the item, and runs that answer's events. It then reports a state
 * change and schedules a loading step at the default duration. ContinueListener later reads the
 * stored index to pick the next scene.
 */
package com.dorralia.tgengine.modules.timeline.controller;

import com.dorralia.tgengine.record.AnswerRecorder;
import com.dorralia.tgengine.modules.timeline.model.helper.TimelineItemHelper;
import com.dorralia.tgengine.modules.timeline.model.pojo.TimelineItem;
import com.dorralia.tgengine.modules.timeline.model.pojo.TimelineLoadingItem;
import com.dorralia.tgengine.modules.timeline.model.pojo.TimelineOptionsItem;
import com.dorralia.tgengine.modules.timeline.view.item.QaAnswerSelectListener;
import com.dorralia.tgengine.vendor.model.dsl.AnswerModel;
import com.dorralia.tgengine.vendor.varconvert.ActionExecutor;

import java.lang.ref.WeakReference;
import java.util.List;

class OptionSelectListener implements QaAnswerSelectListener {
    private WeakReference<TimelineController> pageRef;

    public OptionSelectListener(WeakReference<TimelineController> pageRef) {
        this.pageRef = pageRef;
    }

    @Override
    public void onAnswerSelected(int index) {
        if (pageRef != null) {
            final TimelineController page = pageRef.get();
            if (null != page) {
                TimelineItem item = page.getLastItem();
                // The selection is ignored unless the last timeline item is an options item.
                if (null != item && TimelineItemHelper.isOptionsItem(item)) {
                    TimelineOptionsItem optionsItem = (TimelineOptionsItem) item;
                    // The answer is saved only when a current scene exists, but the selection and
                    // its events are still applied without one.
                    if (page.currentScene != null) {
                        AnswerRecorder.saveAnswer(page.currentScene.getObjectID(), index);
                    }
                    optionsItem.setSelectedOptionIndex(index);

                    List<AnswerModel> options = optionsItem.getAllOptions();
                    // The index is not range-checked here. An index outside the options makes
                    // List.get throw after the index has already been saved and set.
                    AnswerModel model = options.get(index);
                    ActionExecutor.executeEvents(model.getEvents());

                    // The view refreshes to show the selection before the loading step is
                    // scheduled.
                    page.notifyStateChanged(true);
                    page.scheduleStep(TimelineLoadingItem.DEFAULT_LOADING_DURATION_IN_SEC);
                }
            }
        }
    }
}
