/*
 * Click handler shared by both answer buttons of a question row. It writes the chosen index into
 * the row, refreshes the buttons, then notifies the row's listener.
 */
package com.dorralia.tgengine.modules.timeline.view.item;

import android.view.View;

import com.dorralia.tgengine.R;

class QaAnswerClickListener implements View.OnClickListener {

    final TimelineQaItemView owner;

    QaAnswerClickListener(TimelineQaItemView master) {
        this.owner = master;
    }

    @Override
    public void onClick(View v) {
        // A choice is final: once selectedIndex is 0 or 1, clicks are ignored until reset sets it
        // back to -1.
        if (owner.selectedIndex > -1) {
            return;
        }

        if (v.getId() == R.id.v_firstAnswer) {//第一个答案
            owner.selectedIndex = 0;
        } else {
            owner.selectedIndex = 1;
        }

        owner.updateSelection(owner.selectedIndex);

        if (owner.selectListener != null) {
            owner.selectListener.onAnswerSelected(owner.selectedIndex);
        }
    }
}
