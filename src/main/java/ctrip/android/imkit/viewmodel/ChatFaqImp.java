package ctrip.android.imkit.viewmodel;

import java.util.List;

import ctrip.android.imlib.sdk.implus.ai.AIQModel;

/**
 * A robot answer with questions (FAQ) as a bubble shows it: its buttons, the tokens its follow-up questions
 * carry, and its questions and menu entries.
 */
public interface ChatFaqImp {
    boolean showAgentTransferButton();

    boolean showAskMoreButton();

    boolean showOrderButton();

    String getTPToken();

    String getAIToken();

    List<AIQModel> getQuestionList();

    List<AIQModel> getMenuList();

    int getQaViewHeight();

    int getQuestionPageNum();
}
