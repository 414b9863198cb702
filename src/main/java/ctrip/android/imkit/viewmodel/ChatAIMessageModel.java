package ctrip.android.imkit.viewmodel;

import android.content.Context;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import ctrip.android.imkit.R;
import ctrip.android.imkit.utils.DensityUtils;
import ctrip.android.imlib.sdk.implus.ai.AIQModel;

/**
 * The robot's rich answer: a list of parts, each a text (1, 2), a link, phone (5) or mail (6), the "to an agent"
 * link (7), an image (4), a divider (0) or a list of questions to ask next (8), shown eight a page (as the
 * answer's bubble pages them), two a row.
 */
public class ChatAIMessageModel {

    private static final int QUESTION_ROW_DP = 40;
    private static final int ITEMS_PER_PAGE = 8;

    public static class AIItemModel {
        public int textType;
        public String text;
        public String link;
        public String actionCode;
        public List<AIQModel> questions;
        /** For a question list: its pages and the height of a page. */
        public int qPageNum;
        public int qViewHeight;
    }

    /**
     * The parts of the answer's content (the list of parts is read under the same key as the content itself,
     * which the app leaves blank).
     */
    public static List<AIItemModel> parseJson(Context context, JSONObject contentObj) {
        if (contentObj == null) {
            return null;
        }
        JSONArray parts = contentObj.getJSONArray("");
        if (parts == null) {
            return null;
        }
        List<AIItemModel> items = new ArrayList<>();
        for (int i = 0; i < parts.size(); i++) {
            JSONObject part = parts.getJSONObject(i);
            if (part == null) {
                continue;
            }
            AIItemModel item = part.toJavaObject(AIItemModel.class);
            if (item.textType == 8 && item.questions != null && !item.questions.isEmpty()) {
                int perPage = ITEMS_PER_PAGE;
                int count = item.questions.size();
                item.qPageNum = (count + perPage - 1) / perPage;
                int rows = (Math.min(count, perPage) + 1) / 2;
                int spacing = context.getResources().getDimensionPixelSize(R.dimen.imkit_qa_list_spacing);
                item.qViewHeight = rows * (DensityUtils.dp2px(context, QUESTION_ROW_DP) + spacing);
            }
            items.add(item);
        }
        return items;
    }
}
