/*
 * Feeds a ListView from a timeline controller. The item count and the items come from the
 * controller, each position is mapped to an item kind, and getView builds or reuses the matching
 * view and fills it from the controller's presenter for that kind. The adapter observes the
 * controller, and a Boolean true notification refreshes the list and posts a scroll to the end.
 * Lifecycle calls forward to the controller, and switchTimeline swaps in a new controller and
 * moves the observer registration to it.
 */
package com.dorralia.tgengine.modules.timeline.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.dorralia.tgengine.modules.timeline.controller.TimelineController;
import com.dorralia.tgengine.modules.timeline.model.helper.TimelineItemHelper;
import com.dorralia.tgengine.modules.timeline.model.pojo.TimelineAnimatingItem;
import com.dorralia.tgengine.modules.timeline.model.pojo.TimelineInputItem;
import com.dorralia.tgengine.modules.timeline.model.pojo.TimelineItem;
import com.dorralia.tgengine.modules.timeline.view.item.TimelineAnimatingItemView;
import com.dorralia.tgengine.modules.timeline.view.item.TimelineEndingItemView;
import com.dorralia.tgengine.modules.timeline.view.item.TimelineInputItemView;
import com.dorralia.tgengine.modules.timeline.view.item.TimelineInputWatcher;
import com.dorralia.tgengine.modules.timeline.view.item.TimelineLoadingItemView;
import com.dorralia.tgengine.modules.timeline.view.item.TimelineQaItemView;
import com.dorralia.tgengine.modules.timeline.view.item.TimelineTextItemView;
import com.dorralia.tgengine.modules.timeline.view.item.TimelineTitleItemView;
import com.dorralia.tgengine.modules.timeline.view.item.kinds.ItemKind;

import java.util.Observable;
import java.util.Observer;

public class TimelineAdapter extends BaseAdapter implements Observer
{
	/**
	 * One listener shared by every input item view; it is created with this adapter.
	 */
	private TimelineInputWatcher inputListener = new TimelineInputListener(this);

	private Activity activity;

	/**
	 * Replaced by switchTimeline, so code must read the field each time instead of holding on to
	 * an old controller.
	 */
	TimelineController timelineModel;

	/**
	 * Null until setListView is called; scroll tasks are skipped while it is null.
	 */
	ListView listView;
	
	public TimelineAdapter(Activity activity, String timelineId, boolean shouldDoMigration)
	{
		super();
		this.activity = activity;
		timelineModel = new TimelineController(this.activity, timelineId, shouldDoMigration);

        //如果表格有更改, 则需要刷新
        timelineModel.registerObserver(this);
	}

    /**
     * Walks every item and sets the focus flag on input items only: true at index, false
     * elsewhere. For example, with input items at 1 and 3 and index 3, item 1 is cleared and item
     * 3 is set. If index is not an input item, all flags are cleared. The list is not notified, so
     * the flags take effect when getView next binds those rows.
     */
    void setFocusedItem(int index)
    {
        TimelineItem item = null;

        for (int i = 0; i < getCount(); i++) {
            item = getTimelineItem(i);

            if (item instanceof TimelineInputItem) {

                ((TimelineInputItem)item).setIsFocus(i == index);
            }
        }
    }

	public TimelineItem getTimelineItem(int position) {

        return timelineModel.getItem(position);
	}

	public void reload() {

        timelineModel.onStart();
	}

    public void setListView(ListView listView)
    {
        this.listView = listView;
    }

    /**
     * The old controller is unregistered first so its notifications stop reaching this adapter.
     * The new one is built without migration. The scroll is posted so it runs from the list's
     * message queue after the current call, and only when there are rows. The method returns true
     * in every case.
     */
    public boolean switchTimeline(String timelineId)
    {
        timelineModel.unregisterObserver(this);
        timelineModel = new TimelineController(activity, timelineId, false);
        timelineModel.registerObserver(this);
        notifyDataSetChanged();

        if (listView != null && getCount() > 0) {

            listView.post(new ScrollToLatestTask(this));
        }

        return true;
    }


	/**
	 * Both input paths return the controller's own success flag.
	 */
	public boolean applyInput(String input, String key) {

        return timelineModel.updateSnapshot(input, key);
	}

	/**
	 * pause stops the controller, which saves the timeline; resume refreshes it.
	 */
	public void pause() {

        timelineModel.onStop();
	}

	public boolean addInput(String input) {

        return timelineModel.saveSnapshot(input);
	}

	public void resume() {

        timelineModel.refresh();
	}

    /**
     * Unlike release, this leaves the observer registered.
     */
    public void destroy() {

        timelineModel.onDestroy();
    }

    /**
     * Unregisters before suspending, so nothing the controller sends during suspension refreshes
     * the list.
     */
    public void release() {

        timelineModel.unregisterObserver(this);
        timelineModel.onSuspend();
    }

    public String getTimelineId() {
        return timelineModel.getTimelineId();
    }
	
	public int getCount() {
		// Guarded so the count is 0 while no controller is set.
		return timelineModel != null ? timelineModel.getItemCount() : 0;
	}

	public Object getItem(int position) {

		return getTimelineItem(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so they change when items are inserted above.
		return position;
	}

	@Override
	public int getItemViewType(int position) {

		// The checks run in order and the first match wins; an item matching none stays Unknown.
		// The ordinal of an ItemKind constant is always below getViewTypeCount, which ListView
		// requires.
		TimelineItem item = getTimelineItem(position);

		ItemKind entryType = ItemKind.Unknown;

        if (TimelineItemHelper.isHeaderItem(item)) {
            entryType = ItemKind.TitleItem;

        } else if (TimelineItemHelper.isDialogItem(item)) {
            entryType = ItemKind.TextItem;

        } else if (TimelineItemHelper.isInputItem(item)) {
            entryType = ItemKind.InputItem;

        } else if (TimelineItemHelper.isOptionsItem(item)) {
            entryType = ItemKind.QAItem;

        } else if (TimelineItemHelper.isLoadingItem(item)) {
            entryType = ItemKind.LoadingItem;

        } else if (TimelineItemHelper.isAnimatingItem(item)) {
            entryType = ItemKind.AnimatingItem;

        } else if (TimelineItemHelper.isSleepingItem(item)) {
            entryType = ItemKind.SleepingItem;

        } else if (TimelineItemHelper.isEndingItem(item)) {
            entryType = ItemKind.EndingItem;
        }

		return entryType.ordinal();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

        // The presenter getters below take no position and are read right after this call for the
        // same position, so it must stay first.
        timelineModel.bindItem(position);

        View view;

		int entryTypeCode = this.getItemViewType(position);

		TimelineItem item = getTimelineItem(position);

        ItemKind entryType = ItemKind.fromCode(entryTypeCode);

		switch (entryType) {

			case TitleItem: {
				// ListView only passes back a convertView made for the same view type, so each
				// branch can cast the reused view to its own class. reset then clears whatever the
				// previous row left in it.
				if (convertView == null) {
					view = new TimelineTitleItemView(parent.getContext());
				} else {
					view = convertView;
				}
				((TimelineTitleItemView) view).reset();

                ((TimelineTitleItemView) view).setTitle(timelineModel.getHeaderPresenter().getContent(), timelineModel.getHeaderPresenter().getBackground());

				break;
			}

			case TextItem: {
				if (convertView == null) {
					view = new TimelineTextItemView(parent.getContext());
				} else {
					view = convertView;
				}
				((TimelineTextItemView) view).reset();

                ((TimelineTextItemView) view).setText(timelineModel.getDialogPresenter().getContent(), timelineModel.getDialogPresenter().getBackground());

				break;
			}

			case QAItem: {
				if (convertView == null) {
					view = new TimelineQaItemView(parent.getContext());
				} else {
					view = convertView;
				}
				((TimelineQaItemView) view).reset();

                // With a selected-option drawable the normal/selected pair is used, otherwise the
                // state-list drawable.
                if (timelineModel.getOptionsPresenter().getSelectedDrawable() != null) {
                    ((TimelineQaItemView)view).setDrawables(timelineModel.getOptionsPresenter().getOptions(),
                    timelineModel.getOptionsPresenter().getSelectedIndex(),
                    timelineModel.getOptionsPresenter().getListener(),
                    timelineModel.getOptionsPresenter().getBackgroundDrawable(),
                    timelineModel.getOptionsPresenter().getSelectedDrawable());
                } else {
                    ((TimelineQaItemView)view).setStateDrawables(timelineModel.getOptionsPresenter().getOptions(),
                    timelineModel.getOptionsPresenter().getSelectedIndex(),
                    timelineModel.getOptionsPresenter().getListener(),
                    timelineModel.getOptionsPresenter().getOptionDrawable());
                }

				break;
			}

			case InputItem: {
				if (convertView == null) {
					view = new TimelineInputItemView(parent.getContext());
				} else {
					view = convertView;
				}

                ((TimelineInputItemView) view).clear();

                ((TimelineInputItemView) view).setData(timelineModel.getInputPresenter().getNeedsInput(), timelineModel.getInputPresenter().getTips(),
                        timelineModel.getInputPresenter().getContent(), inputListener, timelineModel.getInputPresenter().getBackground());

                TimelineInputItem inputItem = (TimelineInputItem)item;

                // A focused item gets focus only if the view lacks it and the field is enabled. If
                // the view is disabled, the flag is dropped so focus is not requested again on
                // every bind.
                if (inputItem.isFocus()) {
                    if (!((TimelineInputItemView)view).isFocused() && ((TimelineInputItemView)view).getEdtInput().isEnabled()) {
                        ((TimelineInputItemView)view).getEdtInput().requestFocus();
                    }

                    if (!((TimelineInputItemView)view).isEnabled()) {

                        inputItem.setIsFocus(false);
                    }

                } else {
                    if (((TimelineInputItemView)view).getEdtInput().isFocused()) {
                        ((TimelineInputItemView)view).getEdtInput().clearFocus();
                    }
                }

				((TimelineInputItemView) view).getEdtInput().setOnTouchListener(new InputTouchListener(this, inputItem, position,(TimelineInputItemView)view));

                break;
            }

			case AnimatingItem: {
				if (convertView == null) {
					view = new TimelineAnimatingItemView(parent.getContext());
				} else {
					view = convertView;
				}
				((TimelineAnimatingItemView) view).reset();

                ((TimelineAnimatingItemView) view).setAnimation(
                        ((TimelineAnimatingItem)item).isShouldPlayAnimation(),
                        timelineModel.getAnimatingPresenter().getDuration(),
                        timelineModel.getAnimatingPresenter().getContent(),
                        timelineModel.getAnimatingPresenter().getBackground(),
                        timelineModel.getAnimatingPresenter().getListener());

                ((TimelineAnimatingItem)item).setShouldPlayAnimation(false);

                ((TimelineAnimatingItemView) view).startAnimation();

				break;
			}

			case SleepingItem: {
				if (convertView == null) {
					// Sleeping rows use the animating view class but only set text and start no
					// animation.
					view = new TimelineAnimatingItemView(parent.getContext());
				} else {
					view = convertView;
				}
				((TimelineAnimatingItemView) view).reset();

                ((TimelineAnimatingItemView) view).setAnimatingText(timelineModel.getSleepingPresenter().getContent(), timelineModel.getSleepingPresenter().getBackground());


				break;
			}

            case EndingItem: {
                if (convertView == null) {
                    view = new TimelineEndingItemView(parent.getContext());
                } else {
                    view = convertView;
                }
                ((TimelineEndingItemView) view).reset();

                ((TimelineEndingItemView) view).setEndingText(timelineModel.getEndingPresenter().getContent(), timelineModel.getEndingPresenter().getBackground());
                break;
            }

			case LoadingItem: {
				if (convertView == null) {
					view = new TimelineLoadingItemView(parent.getContext());
				} else {
					view = convertView;
				}
				((TimelineLoadingItemView) view).onReset();

                ((TimelineLoadingItemView)view).configure(timelineModel.getLoadingPresenter().getDurationInSec(), timelineModel.getLoadingPresenter().getListener());
                ((TimelineLoadingItemView)view).scheduleLoading();
				break;
			}

			default: {
				// Unknown kinds get a fresh empty view each time, and convertView is ignored.
				view = new View(parent.getContext());
			}
		}

		return view;
	}

	@Override
	public int getViewTypeCount() {
		// One type per ItemKind constant, Unknown included.
		return ItemKind.values().length;
	}

	@Override
	public void update(Observable observable, Object data) {

        // Only a Boolean true triggers a refresh; false and every other payload are ignored. After
        // the refresh, a scroll to the end is posted when a list is attached and has rows.
        if (data instanceof Boolean) {

            if ((Boolean)data) {
                TimelineAdapter.this.notifyDataSetChanged();
                if (listView != null && getCount() > 0) {
                    listView.post(new ScrollToEndTask(this));
                }
            }

        }
    }
}
