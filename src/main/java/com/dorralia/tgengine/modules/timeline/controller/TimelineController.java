package com.dorralia.tgengine.modules.timeline.controller;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.text.TextUtils;

import com.dorralia.tgengine.modules.timeline.model.helper.TimelineItemHelper;
import com.dorralia.tgengine.modules.timeline.model.pojo.TimelineAnimatingItem;
import com.dorralia.tgengine.modules.timeline.model.pojo.TimelineDialogItem;
import com.dorralia.tgengine.modules.timeline.model.pojo.TimelineEndingItem;
import com.dorralia.tgengine.modules.timeline.model.pojo.TimelineHeaderItem;
import com.dorralia.tgengine.modules.timeline.model.pojo.TimelineInputItem;
import com.dorralia.tgengine.modules.timeline.model.pojo.TimelineItem;
import com.dorralia.tgengine.modules.timeline.model.pojo.TimelineLoadingItem;
import com.dorralia.tgengine.modules.timeline.model.pojo.TimelineOptionsItem;
import com.dorralia.tgengine.modules.timeline.model.pojo.TimelineSleepingItem;
import com.dorralia.tgengine.modules.timeline.model.storage.TimelineItemStore;
import com.dorralia.tgengine.modules.timeline.receiver.TimelineWakeupBroadcastReceiver;
import com.dorralia.tgengine.util.AlarmHelper;
import com.dorralia.tgengine.util.UuidGenerator;
import com.dorralia.tgengine.vendor.model.dsl.GameModel;
import com.dorralia.tgengine.vendor.model.dsl.LocationModel;
import com.dorralia.tgengine.vendor.model.dsl.ScenarioModel;
import com.dorralia.tgengine.vendor.model.dsl.SceneModel;
import com.dorralia.tgengine.vendor.model.helper.SceneHelper;
import com.dorralia.tgengine.vendor.model.snapshot.TimelineGameSnapshotModel;
import com.dorralia.tgengine.vendor.runtime.GameRuntime;
import com.dorralia.tgengine.vendor.runtime.LocationRuntime;
import com.dorralia.tgengine.vendor.runtime.RoleRuntime;
import com.dorralia.tgengine.vendor.runtime.SceneRuntime;
import com.dorralia.tgengine.vendor.storage.manager.GameSnapshotManager;
import com.dorralia.tgengine.vendor.varconvert.ConditionEvaluator;
import com.dorralia.tgengine.vendor.varconvert.InputHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * Plays the current game's scenes as a timeline: the list of items shown from one start scene on,
 * whose id is that scene's id. Observers get Boolean.TRUE whenever the list changes.
 *
 * A scene gives its dialog lines one at a time (its texts, then its question's content), each
 * followed by a loading step, then its options, input, condition, walk or sleep, else its next
 * scene; the ending scene gives an ending item.
 */
public class TimelineController extends Observable {
    /**
     * The content of every ending item, whatever the ending scene holds.
     */
    private static final String ENDING_TEXT = "— 完 —";

    private final Activity activity;
    private final String timelineId;
    /**
     * Scene the auto-save holds: the timeline's own scene, or the scene after a sleep once the
     * sleep has begun.
     */
    private String holdingSceneID;
    /**
     * Every item shown, oldest first; positions passed to getItem and bindItem index this list.
     */
    private final List<TimelineItem> items = new ArrayList<>();
    private boolean started = false;
    /**
     * Only onSuspend sets it and nothing here clears it; setCurrentScene, processScene and
     * scheduleStep do nothing afterwards.
     */
    private boolean suspended = false;

    /**
     * The presenter built by the last bindItem.
     */
    private Object presenter;
    /**
     * Only the first binding of a loading item gets the continue listener, so a row bound again
     * does not continue twice.
     */
    private String boundLoadingItemID;

    /**
     * The listeners hold the controller only weakly, so a view keeping one does not keep the
     * controller alive.
     */
    private final ContinueListener continueListener = new ContinueListener(new WeakReference<>(this));
    private final AnimationCompleteListener animationCompleteListener = new AnimationCompleteListener(new WeakReference<>(this));
    private final OptionSelectListener optionSelectListener = new OptionSelectListener(new WeakReference<>(this));

    /**
     * Null when there is no scene runtime; onStart then only refreshes.
     */
    SceneRuntime scenesRuntime;
    SceneModel currentScene;

    /**
     * With shouldDoMigration the items stored for this timeline of the current game are taken
     * over; otherwise the timeline starts afresh.
     */
    public TimelineController(Activity activity, String timelineId, boolean shouldDoMigration) {
        this.activity = activity;
        this.timelineId = timelineId;
        // The auto-save holds the timeline's own scene until a sleep starts.
        holdingSceneID = timelineId;
        scenesRuntime = GameRuntime.getInstance().getSceneRuntime();
        GameModel game = GameRuntime.getInstance().getCurrentGame();
        if (shouldDoMigration && game != null) {
            List<TimelineItem> storedItems = TimelineItemStore.getTimelineItems(timelineId, game.getObjectId());
            // Nothing stored leaves the list empty, so onStart begins afresh.
            if (storedItems != null) {
                items.addAll(storedItems);
            }
        }
    }

    public void registerObserver(Observer observer) {
        addObserver(observer);
    }

    public void unregisterObserver(Observer observer) {
        deleteObserver(observer);
    }

    /**
     * setChanged is needed first, or notifyObservers tells no one.
     */
    void notifyStateChanged(boolean changed) {
        setChanged();
        notifyObservers(Boolean.valueOf(changed));
    }

    public String getTimelineId() {
        return timelineId;
    }

    public TimelineItem getItem(int position) {
        // A position outside the list throws IndexOutOfBoundsException.
        return items.get(position);
    }

    public int getItemCount() {
        return items.size();
    }

    TimelineItem getLastItem() {
        return items.isEmpty() ? null : items.get(items.size() - 1);
    }

    /**
     * Adds without notifying; callers notify themselves.
     */
    void processItem(TimelineItem item) {
        items.add(item);
    }

    /**
     * An index outside the list, such as -1 on an empty list, is ignored.
     */
    void removeItemAt(int index) {
        if (index >= 0 && index < items.size()) {
            items.remove(index);
            notifyStateChanged(true);
        }
    }

    /**
     * Begins the timeline (a header, then its start scene), or goes on from the items taken over.
     * Later calls only refresh.
     */
    public void onStart() {
        // With no scene runtime the list is redrawn, but nothing is played.
        if (started || scenesRuntime == null) {
            notifyStateChanged(true);
            return;
        }
        started = true;

        TimelineItem last = getLastItem();
        // An empty list means a fresh start: the header goes in before the start scene's first
        // line.
        if (last == null) {
            SceneModel firstScene = scenesRuntime.getScene(timelineId);
            processItem(TimelineHeaderItem.get(getTitle(firstScene)));
            notifyStateChanged(true);
            setCurrentScene(firstScene);
            return;
        }

        // The scene played last is that of the last dialog or options item.
        for (int i = items.size() - 1; i >= 0 && currentScene == null; i--) {
            TimelineItem item = items.get(i);
            // A dialog item without a scene is passed over.
            if (TimelineItemHelper.isDialogItem(item) && ((TimelineDialogItem) item).getScene() != null) {
                currentScene = scenesRuntime.getScene(((TimelineDialogItem) item).getScene().getObjectID());
            } else if (TimelineItemHelper.isOptionsItem(item)) {
                currentScene = scenesRuntime.getScene(((TimelineOptionsItem) item).getSceneID());
            }
        }
        // Observers show the taken-over items before the waiting step resumes.
        notifyStateChanged(true);

        // Loading items are never stored, so the step that was waiting is scheduled again.
        if (TimelineItemHelper.isHeaderItem(last)) {
            // Only the header was stored, so the start scene plays from its first line.
            setCurrentScene(scenesRuntime.getScene(timelineId));
        } else if (TimelineItemHelper.isDialogItem(last)
                || (TimelineItemHelper.isOptionsItem(last) && ((TimelineOptionsItem) last).getSelectedOptionIndex() >= 0)
                || (TimelineItemHelper.isInputItem(last) && ((TimelineInputItem) last).isUserDidInput())) {
            // A dialog line, a chosen option or an accepted input was followed by a loading step,
            // which is added again.
            scheduleStep(TimelineLoadingItem.DEFAULT_LOADING_DURATION_IN_SEC);
        } else if (TimelineItemHelper.isAnimatingItem(last) && ((TimelineAnimatingItem) last).isAnimationCompleted()) {
            // A finished walk goes straight to its next scene; an unfinished one waits until its
            // animation is played again.
            setCurrentScene(scenesRuntime.getScene(((TimelineAnimatingItem) last).getScenario().getNextSceneID()));
        } else if (TimelineItemHelper.isSleepingItem(last)) {
            // A stored sleep sets its alarm and auto-save again.
            startSleep(((TimelineSleepingItem) last).getScenario());
        }
    }

    public void refresh() {
        notifyStateChanged(true);
    }

    /**
     * Saves the timeline's items and the auto-save of the current game.
     */
    public void onStop() {
        GameModel game = GameRuntime.getInstance().getCurrentGame();
        if (game != null) {
            TimelineItemStore.saveTimelineItems(items, timelineId, game.getObjectId());
            saveAutoArchive(game);
        }
    }

    /**
     * Pending steps are dropped from now on.
     */
    public void onSuspend() {
        suspended = true;
    }

    public void onDestroy() {
        onSuspend();
        // Observers are dropped so no view hears of later changes.
        deleteObservers();
    }

    /**
     * Makes scene current and plays it; null (an unknown scene id) is ignored.
     */
    void setCurrentScene(SceneModel scene) {
        // A suspended controller keeps its current scene.
        if (scene == null || suspended) {
            return;
        }
        currentScene = scene;
        scenesRuntime.setCurrentScene(scene);
        // An ending scene gives only an ending item and schedules no step, so the timeline stops
        // there.
        if (SceneHelper.isEndingScene(scene)) {
            processItem(TimelineEndingItem.get(ENDING_TEXT, scene.getObjectID()));
            notifyStateChanged(true);
        } else {
            // A newly current scene starts at its first line.
            processScene(scene, 0);
        }
    }

    /**
     * Adds the next thing of scene after the last item: the dialog line after the last one shown
     * of this scene, or what follows its lines.
     */
    void processScene(SceneModel scene) {
        TimelineItem last = getLastItem();
        int lineIndex = 0;
        if (scene != null && TimelineItemHelper.isDialogItem(last) && ((TimelineDialogItem) last).getScene() != null
                && TextUtils.equals(((TimelineDialogItem) last).getScene().getObjectID(), scene.getObjectID())) {
            lineIndex = ((TimelineDialogItem) last).getDialogIndexOfScenario() + 1;
        }
        processScene(scene, lineIndex);
    }

    private void processScene(SceneModel scene, int lineIndex) {
        if (scene == null || suspended) {
            return;
        }
        List<String> lines = new ArrayList<>();
        ScenarioModel scenario = scene.getScenario();
        if (scenario != null && scenario.getTexts() != null) {
            lines.addAll(scenario.getTexts());
        }
        if (scene.getQuestion() != null && !TextUtils.isEmpty(scene.getQuestion().getContent())) {
            lines.add(scene.getQuestion().getContent());
        }
        // The condition is evaluated on every call, even while lines remain.
        String conditionSceneID = scene.getCondition() == null ? null
                : ConditionEvaluator.findNextSceneId(scene.getCondition().getCases());

        if (lineIndex < lines.size()) {
            processItem(TimelineDialogItem.get(scene, lines.get(lineIndex), lineIndex));
            notifyStateChanged(true);
            scheduleStep(TimelineLoadingItem.DEFAULT_LOADING_DURATION_IN_SEC);
        } else if (scene.getQuestion() != null) {
            processItem(TimelineOptionsItem.get(scene.getObjectID(), scene.getQuestion().getAnswers()));
            // Options wait for the player, so no step is scheduled.
            notifyStateChanged(true);
        } else if (scene.getInput() != null) {
            processItem(TimelineInputItem.get(scene.getInput()));
            // The input waits for processInput, so no step is scheduled.
            notifyStateChanged(true);
        } else if (conditionSceneID != null) {
            setCurrentScene(scenesRuntime.getScene(conditionSceneID));
        } else if (scenario != null && scenario.getWalk() != null) {
            processItem(TimelineAnimatingItem.get(scenario));
            notifyStateChanged(true);
        } else if (scenario != null && scenario.getSleep() != null) {
            processItem(TimelineSleepingItem.get(scenario));
            notifyStateChanged(true);
            // The item goes in first because startSleep uses the last item's content as the
            // alarm's content.
            startSleep(scenario);
        } else if (scenario != null) {
            // An unknown next scene id gives null, which setCurrentScene ignores; a scene without
            // a scenario adds nothing.
            setCurrentScene(scenesRuntime.getScene(scenario.getNextSceneID()));
        }
    }

    /**
     * Adds a loading item that waits the given seconds, then continues.
     */
    void scheduleStep(float seconds) {
        if (!suspended) {
            new LoadingDelayTask(this, seconds).run();
        }
    }

    /**
     * Takes the player's text for the input item waiting at the end of the timeline. Text that is
     * not a safe value, or that the input's statement cannot take, is refused and dropped from the
     * row; accepted text is assigned, shown, and the input's next scene follows.
     */
    public boolean processInput(String text) {
        TimelineItem last = getLastItem();
        // Refused without notifying: empty text, no input waiting at the end, or an input already
        // answered.
        if (TextUtils.isEmpty(text) || !TimelineItemHelper.isInputItem(last) || ((TimelineInputItem) last).isUserDidInput()) {
            return false;
        }
        TimelineInputItem inputItem = (TimelineInputItem) last;
        // Unsafe text is never assigned; safe text the statement cannot take as a number is
        // refused as well.
        boolean accepted = InputHelper.isSafeExpression(text);
        if (accepted) {
            try {
                InputHelper.assignUserInput(inputItem.getStatement(), text);
            } catch (NumberFormatException e) {
                accepted = false;
            }
        }
        // Refused text leaves the item unanswered, so the player can try again.
        if (accepted) {
            inputItem.setContent(text);
            inputItem.setUserDidInput(true);
            inputItem.setIsFocus(false);
        }
        // Observers are told in both cases so the row shows the outcome.
        notifyStateChanged(true);
        if (accepted) {
            scheduleStep(TimelineLoadingItem.DEFAULT_LOADING_DURATION_IN_SEC);
        }
        return accepted;
    }

    /**
     * Sets the wake-up alarm for the scene after the sleep; from now on the auto-save holds that
     * scene.
     */
    private void startSleep(ScenarioModel scenario) {
        GameModel game = GameRuntime.getInstance().getCurrentGame();
        // Set before saving, so the auto-save resumes at the scene after the sleep.
        holdingSceneID = scenario.getNextSceneID();

        Intent intent = new Intent(activity, TimelineWakeupBroadcastReceiver.class);
        intent.putExtra("arg_game_id", game.getObjectId());
        intent.putExtra("arg_scene_id", holdingSceneID);
        intent.putExtra("arg_title", game.getName());
        intent.putExtra("arg_content", getLastItem().getContent());
        // Request code 0 and the same receiver give the same pending intent each time, so
        // FLAG_UPDATE_CURRENT gives it the new extras.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(activity, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // Seconds to milliseconds in long arithmetic; example: 90 s gives 90,000 ms.
        AlarmHelper.setAlarm(scenario.getSleepSeconds() * 1000L, pendingIntent);

        saveAutoArchive(game);
    }

    private void saveAutoArchive(GameModel game) {
        RoleRuntime roleRuntime = GameRuntime.getInstance().getRoleRuntime();
        // One auto-save per game, named by AUTO_ARCHIVE with the game's object id; the items are
        // stored under that id as well.
        GameSnapshotManager.saveTimeline(String.format(GameSnapshotManager.AUTO_ARCHIVE, game.getObjectId()), game,
                roleRuntime.getRoles(), roleRuntime.getMainRole(), holdingSceneID, game.getObjectId());
    }

    /**
     * The start scene's location name, else the game's name.
     */
    private String getTitle(SceneModel scene) {
        LocationRuntime locationRuntime = GameRuntime.getInstance().getLocationRuntime();
        LocationModel location = (scene == null || locationRuntime == null) ? null
                : locationRuntime.getLocation(scene.getLocationID());
        return location != null ? location.getName() : GameRuntime.getInstance().getCurrentGame().getName();
    }

    /**
     * A named save of the current game holding this timeline, with a copy of its items in a new
     * folder named by the save's external link.
     */
    public boolean saveSnapshot(String name) {
        GameModel game = GameRuntime.getInstance().getCurrentGame();
        if (game == null || TextUtils.isEmpty(name)) {
            return false;
        }
        // A fresh id each time, so every named save has its own copy of the items.
        String externalLink = UuidGenerator.generate();
        TimelineItemStore.saveTimelineItems(items, timelineId, externalLink);
        RoleRuntime roleRuntime = GameRuntime.getInstance().getRoleRuntime();
        // The save holds timelineId, whereas the auto-save holds holdingSceneID.
        GameSnapshotManager.saveTimeline(name, game, roleRuntime.getRoles(), roleRuntime.getMainRole(), timelineId, externalLink);
        return true;
    }

    /**
     * Overwrites the save with the given object id (the save then gets a new object id), replacing
     * its copy of items.
     */
    public boolean updateSnapshot(String name, String snapshotId) {
        GameModel game = GameRuntime.getInstance().getCurrentGame();
        if (game == null || TextUtils.isEmpty(name)) {
            return false;
        }
        // An unknown snapshot id changes nothing and returns false.
        TimelineGameSnapshotModel oldSnapshot = GameSnapshotManager.getTimelineGameSnapshotBySnapshotId(game.getObjectId(), snapshotId);
        if (oldSnapshot == null) {
            return false;
        }
        // The old copy is found by the save's holding scene id and external link.
        TimelineItemStore.deleteTimelineItems(oldSnapshot.getHoldingSceneID(), oldSnapshot.getExternalLink());
        String externalLink = UuidGenerator.generate();
        TimelineItemStore.saveTimelineItems(items, timelineId, externalLink);
        RoleRuntime roleRuntime = GameRuntime.getInstance().getRoleRuntime();
        GameSnapshotManager.updateTimeline(snapshotId, name, game, roleRuntime.getRoles(), roleRuntime.getMainRole(), timelineId, externalLink);
        return true;
    }

    /**
     * Builds the presenter for item position; the get*Presenter methods then describe that item.
     */
    public void bindItem(int position) {
        TimelineItem item = getItem(position);
        if (TimelineItemHelper.isHeaderItem(item)) {
            presenter = new HeaderViewModel((TimelineHeaderItem) item);
        } else if (TimelineItemHelper.isDialogItem(item)) {
            presenter = new DialogViewModel((TimelineDialogItem) item);
        } else if (TimelineItemHelper.isInputItem(item)) {
            presenter = new InputViewModel((TimelineInputItem) item);
        } else if (TimelineItemHelper.isOptionsItem(item)) {
            presenter = new OptionsViewModel((TimelineOptionsItem) item, optionSelectListener);
        } else if (TimelineItemHelper.isLoadingItem(item)) {
            // Example: binding loading item A, A again, then B, then A gives the listener to the
            // first A, B and the last A; the listener is withheld only when the same item is bound
            // twice in a row.
            boolean firstBinding = !item.getObjectID().equals(boundLoadingItemID);
            boundLoadingItemID = item.getObjectID();
            presenter = new LoadingViewModel((TimelineLoadingItem) item, firstBinding ? continueListener : null);
        } else if (TimelineItemHelper.isAnimatingItem(item)) {
            TimelineAnimatingItem animatingItem = (TimelineAnimatingItem) item;
            // A row bound again before the walk is over plays it again.
            animatingItem.setShouldPlayAnimation(!animatingItem.isAnimationCompleted());
            presenter = new AnimatingViewModel(animatingItem, animationCompleteListener);
        } else if (TimelineItemHelper.isSleepingItem(item)) {
            presenter = new SleepingViewModel((TimelineSleepingItem) item);
        } else if (TimelineItemHelper.isEndingItem(item)) {
            presenter = new EndingViewModel((TimelineEndingItem) item);
        } else {
            // An item of no known kind leaves no presenter, and every get*Presenter then returns
            // null.
            presenter = null;
        }
    }

    /**
     * Each getter casts the last presenter; the wrong getter for the bound item throws
     * ClassCastException.
     */
    public HeaderViewModel getHeaderPresenter() {
        return (HeaderViewModel) presenter;
    }

    public DialogViewModel getDialogPresenter() {
        return (DialogViewModel) presenter;
    }

    public OptionsViewModel getOptionsPresenter() {
        return (OptionsViewModel) presenter;
    }

    public InputViewModel getInputPresenter() {
        return (InputViewModel) presenter;
    }

    public AnimatingViewModel getAnimatingPresenter() {
        return (AnimatingViewModel) presenter;
    }

    public SleepingViewModel getSleepingPresenter() {
        return (SleepingViewModel) presenter;
    }

    public EndingViewModel getEndingPresenter() {
        return (EndingViewModel) presenter;
    }

    public LoadingViewModel getLoadingPresenter() {
        return (LoadingViewModel) presenter;
    }
}
