package ctrip.android.imlib.sdk.implus.ai;

/**
 * Whether the chat with an agent is to be rated, and whether it was: the kind of rating (a ChatScoreAPI.ScoreType
 * code), the agent and the work sheet it belongs to.
 */
public class ScoreFlag {
    public int type;
    public String agentId;
    public boolean needScored;
    public boolean hasScored;
    public String workSheetId;
}
