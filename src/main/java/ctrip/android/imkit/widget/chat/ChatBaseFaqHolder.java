/*
 * Shows the question part of a robot answer bubble. Subclasses supply the answer model and the way
 * a question is sent; this base lays out up to eight suggested questions per page, a menu list and
 * three optional action buttons. setData fetches the model, then showPage, setupMenu and
 * showAction fill the views. The model and current page live in fields that click listeners read
 * at tap time. Tapped questions become AIMsgModel requests passed to sendQaQuestion, while the
 * agent, more and order buttons post events on the event bus.
 */
package ctrip.android.imkit.widget.chat;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.List;

import ctrip.android.imkit.R;
import ctrip.android.imkit.manager.EventBusManager;
import ctrip.android.imkit.viewmodel.ChatFaqImp;
import ctrip.android.imkit.viewmodel.ImkitChatMessage;
import ctrip.android.imkit.viewmodel.events.AIChatMoreQEvent;
import ctrip.android.imkit.viewmodel.events.AIChatQuestionEvent;
import ctrip.android.imlib.sdk.implus.AIMsgModel;
import ctrip.android.imlib.sdk.implus.ai.AIQModel;
import ctrip.android.imlib.sdk.implus.ai.RobotMessageAPI;
import ctrip.android.imlib.sdk.model.IMCustomMessage;
import ctrip.android.kit.utils.IMTextUtil;
import ctrip.android.kit.widget.IMTextView;

/**
 * Base of the robot's answer bubbles with questions (FAQ): under the answer the "you may ask" questions,
 * eight a page (the indicator turns the pages), the menu entries, and the buttons to an agent, to more
 * questions and to the orders. A tapped question goes to {@link #sendQaQuestion(AIMsgModel)}.
 */
public abstract class ChatBaseFaqHolder<T extends ChatFaqImp> extends BaseChatUserMessageHolder<IMCustomMessage> {

    /**
     * Page size for the suggested questions; both pageCount and showPage divide by it.
     */
    private static final int QUESTIONS_PER_PAGE = 8;

    protected LinearLayout qaVP;
    protected IMTextView guessTitle;
    protected IMTextView indicatorView;
    protected LinearLayout menuLayout;
    protected IMTextView agentAction;
    protected View agentDivider;
    protected IMTextView moreAction;
    protected View moreDivider;
    protected IMTextView orderAction;
    protected View orderDivider;
    /**
     * Replaced on every setData call and read by the click listeners at tap time. A tap therefore
     * uses the model of the message bound to this holder at that moment.
     */
    private T faqModel;
    /**
     * Index of the page showPage last drew, starting at 0; the indicator click reads it to find
     * the next page.
     */
    private int page;

    public ChatBaseFaqHolder(Context context, boolean isSelf) {
        super(context, isSelf);
        qaVP = (LinearLayout) itemView.findViewById(R.id.chat_qa_pager);
        guessTitle = (IMTextView) itemView.findViewById(R.id.chat_qa_guess_title);
        indicatorView = (IMTextView) itemView.findViewById(R.id.chat_qa_indicator);
        menuLayout = (LinearLayout) itemView.findViewById(R.id.chat_qa_menu);
        agentAction = (IMTextView) itemView.findViewById(R.id.chat_qa_agent_action);
        agentDivider = itemView.findViewById(R.id.chat_qa_agent_divider);
        moreAction = (IMTextView) itemView.findViewById(R.id.chat_qa_more_action);
        moreDivider = itemView.findViewById(R.id.chat_qa_more_divider);
        orderAction = (IMTextView) itemView.findViewById(R.id.chat_qa_order_action);
        orderDivider = itemView.findViewById(R.id.chat_qa_order_divider);
        indicatorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The next page wraps around: with 3 pages, page 2 goes to (2+1)%3 = 0. The
                // pages==0 guard avoids a division by zero.
                if (faqModel != null) {
                    int pages = pageCount(faqModel.getQuestionList());
                    showPage(pages == 0 ? 0 : (page + 1) % pages);
                }
            }
        });
    }

    /**
     * The answer's model (null: the message holds none); the subclass also shows the answer itself.
     */
    protected abstract T getQaModel(ImkitChatMessage message, IMCustomMessage messageContent);

    /**
     * Receives the request built for a tapped suggested or menu question; the subclass decides how
     * it is sent.
     */
    protected abstract void sendQaQuestion(AIMsgModel qModel);

    @Override
    public void setData(ImkitChatMessage message, IMCustomMessage messageContent) {
        super.setData(message, messageContent);
        faqModel = getQaModel(message, messageContent);
        // With no model, every FAQ part is hidden and each button loses its listener, so nothing
        // from an earlier bound message remains.
        if (faqModel == null) {
            qaVP.setVisibility(View.GONE);
            guessTitle.setVisibility(View.GONE);
            menuLayout.setVisibility(View.GONE);
            indicatorView.setVisibility(View.GONE);
            showAction(agentAction, agentDivider, false, null);
            showAction(moreAction, moreDivider, false, null);
            showAction(orderAction, orderDivider, false, null);
            return;
        }
        // Each new binding starts at the first page, whatever page the holder showed before.
        showPage(0);
        setupMenu(faqModel.getMenuList());
        showAction(agentAction, agentDivider, faqModel.showAgentTransferButton(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The agent request is built like a question, with an empty key and the localized
                // agent-service text as its value; isTransAgent marks it as an agent transfer.
                AIMsgModel model = new AIMsgModel();
                model.currentQAIToken = faqModel.getAIToken();
                model.currentQTPToken = faqModel.getTPToken();
                model.questionKey = "";
                model.questionValue = IMTextUtil.getString(R.string.key_im_servicechat_txtagentservice);
                model.aiCmd = RobotMessageAPI.AICMD.getCmdFromKey(model.questionKey);
                AIChatQuestionEvent event = new AIChatQuestionEvent(model, AIChatQuestionEvent.QSource.COM_FAQ);
                event.isTransAgent = true;
                EventBusManager.post(event);
            }
        });
        showAction(moreAction, moreDivider, faqModel.showAskMoreButton(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first argument tells the two buttons apart: 0 for more questions, 1 for the
                // orders.
                EventBusManager.post(new AIChatMoreQEvent(0, chatId));
            }
        });
        showAction(orderAction, orderDivider, faqModel.showOrderButton(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBusManager.post(new AIChatMoreQEvent(1, chatId));
            }
        });
    }

    private static int pageCount(List<AIQModel> questions) {
        // Ceiling division: 17 questions give (17+7)/8 = 3 pages, 8 give 1, and an empty or null
        // list gives 0.
        return questions == null ? 0 : (questions.size() + QUESTIONS_PER_PAGE - 1) / QUESTIONS_PER_PAGE;
    }

    private void showPage(int page) {
        this.page = page;
        // Old rows are removed first, so turning a page replaces the rows instead of appending to
        // them.
        qaVP.removeAllViews();
        List<AIQModel> questions = faqModel.getQuestionList();
        int pages = pageCount(questions);
        if (pages == 0) {
            qaVP.setVisibility(View.GONE);
            guessTitle.setVisibility(View.GONE);
            indicatorView.setVisibility(View.GONE);
            return;
        }
        // With 17 questions, page 2 spans index 16 only, since min(17, 24) = 17, so the last page
        // never runs past the list. Null entries are skipped, so a page can hold fewer than eight.
        int end = Math.min(questions.size(), (page + 1) * QUESTIONS_PER_PAGE);
        for (int i = page * QUESTIONS_PER_PAGE; i < end; i++) {
            if (questions.get(i) != null) {
                qaVP.addView(questionView(questions.get(i)));
            }
        }
        qaVP.setVisibility(View.VISIBLE);
        guessTitle.setVisibility(View.VISIBLE);
        // The indicator, e.g. "2/3", shows only when there is more than one page; it doubles as
        // the next-page button.
        if (pages > 1) {
            indicatorView.setText((page + 1) + "/" + pages);
            indicatorView.setVisibility(View.VISIBLE);
        } else {
            indicatorView.setVisibility(View.GONE);
        }
    }

    private void setupMenu(List<AIQModel> menu) {
        menuLayout.removeAllViews();
        // A null or empty menu hides the whole menu block; null entries inside a menu are skipped.
        if (menu == null || menu.isEmpty()) {
            menuLayout.setVisibility(View.GONE);
            return;
        }
        for (AIQModel q : menu) {
            if (q != null) {
                menuLayout.addView(questionView(q));
            }
        }
        menuLayout.setVisibility(View.VISIBLE);
    }

    private View questionView(final AIQModel q) {
        IMTextView view = new IMTextView(itemView.getContext());
        view.setText(q.questionStr);
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request is built when the row is tapped, so it carries the tokens of the
                // model bound at that moment.
                sendQaQuestion(question(q));
            }
        });
        return view;
    }

    /**
     * The question to send for a tapped entry: a leaf goes by its key, another by its id.
     */
    private AIMsgModel question(AIQModel q) {
        AIMsgModel model = new AIMsgModel();
        model.currentQAIToken = faqModel.getAIToken();
        model.currentQTPToken = faqModel.getTPToken();
        model.questionValue = q.questionStr;
        model.category = q.category;
        // A leaf question is sent with its relationGuid as the key; any other is sent by
        // questionId with an empty key. The command is then looked up from whichever key was set.
        if (q.isleaf) {
            model.questionKey = q.relationGuid;
        } else {
            model.questionId = q.questionId;
            model.questionKey = "";
        }
        model.aiCmd = RobotMessageAPI.AICMD.getCmdFromKey(model.questionKey);
        return model;
    }

    private static void showAction(View action, View divider, boolean show, View.OnClickListener listener) {
        action.setVisibility(show ? View.VISIBLE : View.GONE);
        divider.setVisibility(show ? View.VISIBLE : View.GONE);
        // Hiding also drops the listener, so a hidden button keeps no click handler from an
        // earlier binding.
        action.setOnClickListener(show ? listener : null);
    }
}
