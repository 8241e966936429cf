/*
 * Callback a question row calls with the chosen answer's index, 0 or 1.
 */
package com.dorralia.tgengine.modules.timeline.view.item;

/**
 * 答案选择监听器
 */
public interface QaAnswerSelectListener {
    void onAnswerSelected(int index);
}
