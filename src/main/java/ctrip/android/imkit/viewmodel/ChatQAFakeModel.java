package ctrip.android.imkit.viewmodel;

import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ctrip.android.imlib.sdk.implus.ai.AIQModel;

/**
 * The guessed questions of a vendor chat's welcome bubble: its title, the session tokens, the categories
 * (tags) and the questions of the chosen category, with the buttons it offers. The questions fetched for a
 * category are kept, so a category chosen again needs no request.
 */
public class ChatQAFakeModel {
    public String title;
    public String aiToken;
    public String thirdPartyToken;
    public boolean showAgentTransferButton;
    public boolean showOrderButton;
    public List<AIQModel> categoryList;
    public List<AIQModel> questionList;
    public AIQModel currentQ;
    private final Map<String, List<AIQModel>> cachedQuestions = new HashMap<>();

    /**
     * The model of a bubble's json (its keys are the fields' names); null for no json.
     */
    public static ChatQAFakeModel parseEBKJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        ChatQAFakeModel model = json.toJavaObject(ChatQAFakeModel.class);
        if (model != null) {
            model.cachedQuestions.put(key(model.currentQ), model.questionList);
        }
        return model;
    }

    private static String key(AIQModel q) {
        return q == null || q.questionId == null ? "" : q.questionId;
    }

    /** The questions fetched before for the category, or null. */
    public List<AIQModel> getCachedQList(AIQModel q) {
        return cachedQuestions.get(key(q));
    }

    /** Chooses the category and shows its questions, which are kept for it (when there are any). */
    public void setCurrentQ(AIQModel q, List<AIQModel> questions) {
        currentQ = q;
        questionList = questions;
        if (questions != null && !questions.isEmpty()) {
            cachedQuestions.put(key(q), questions);
        }
    }
}
