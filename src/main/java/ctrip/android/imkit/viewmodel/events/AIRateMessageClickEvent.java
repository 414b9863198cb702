package ctrip.android.imkit.viewmodel.events;

import ctrip.android.imlib.sdk.model.IMMessage;

/**
 * The customer tapped a rating message: the chat, the message, the score chosen, the kind of rating
 * (a ChatScoreAPI.ScoreType code), the session and the work sheet.
 */
public class AIRateMessageClickEvent {
    public String chatID;
    public IMMessage message;
    public int score;
    public int scoreType;
    public String sessionId;
    public String worksheetId;
}
