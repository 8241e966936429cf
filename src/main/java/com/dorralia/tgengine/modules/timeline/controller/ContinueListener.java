/*
 * Handles a continue request by dropping the final timeline item and then choosing the next step
 * from the type of the item that is now last. Dialog and ending items make the controller process
 * the current scene again. An options item moves to the scene of the chosen answer, and an input
 * item moves to the scene id it stores.
 */
package com.dorralia.tgengine.modules.timeline.controller;

import com.dorralia.tgengine.modules.timeline.model.helper.TimelineItemHelper;
import com.dorralia.tgengine.modules.timeline.model.pojo.TimelineInputItem;
import com.dorralia.tgengine.modules.timeline.model.pojo.TimelineItem;
import com.dorralia.tgengine.modules.timeline.model.pojo.TimelineOptionsItem;
import com.dorralia.tgengine.modules.timeline.view.item.ContinueCallback;
import com.dorralia.tgengine.vendor.runtime.SceneRuntime;
import com.dorralia.tgengine.vendor.model.dsl.AnswerModel;

import java.lang.ref.WeakReference;
import java.util.List;

class ContinueListener implements ContinueCallback {
    private WeakReference<TimelineController> pageRef;

    public ContinueListener(WeakReference<TimelineController> pageRef) {
        this.pageRef = pageRef;
    }

    @Override
    public void onContinue() {
        if (pageRef != null) {
            final TimelineController page = pageRef.get();
            if (null != page) {
                // The newest item is removed first, so every branch below looks at the item
                // beneath it, not the one that asked to continue.
                page.removeItemAt(page.getItemCount() - 1);
                TimelineItem item = page.getLastItem();
                if (null != item) {
                    if (TimelineItemHelper.isDialogItem(item)) {
                        page.processScene(page.currentScene);
                    } else if (TimelineItemHelper.isOptionsItem(item)) {
                        TimelineOptionsItem optionsItem = (TimelineOptionsItem) item;
                        int selectedIndex = optionsItem.getSelectedOptionIndex();
                        // An index outside the options, for example -1 when nothing was chosen,
                        // skips the scene change.
                        if (selectedIndex >= 0 && selectedIndex < optionsItem.getOptionSize()) {
                            List<AnswerModel> allOptions = optionsItem.getAllOptions();
                            AnswerModel model = allOptions.get(selectedIndex);
                            String nextSceneID = model.getNextSceneID();
                            SceneRuntime runtime = page.scenesRuntime;
                            if (runtime != null) {
                                page.setCurrentScene(runtime.getScene(nextSceneID));
                            }
                        }
                    } else if (TimelineItemHelper.isInputItem(item)) {
                        TimelineInputItem inputItem = (TimelineInputItem) item;
                        page.setCurrentScene(page.scenesRuntime.getScene(inputItem.getNextSceneID()));
                    } else if (TimelineItemHelper.isEndingItem(item)) {
                        page.processScene(page.currentScene);
                    }
                }
            }
        }
    }
}
