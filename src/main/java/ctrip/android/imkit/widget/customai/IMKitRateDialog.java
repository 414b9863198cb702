package ctrip.android.imkit.widget.customai;

import ctrip.android.imlib.sdk.callback.IMResultCallBack;
import ctrip.android.imlib.sdk.implus.ai.ChatScoreAPI;
import ctrip.android.imlib.sdk.implus.ai.Member;
import ctrip.android.imlib.sdk.utils.UserRoleV2Util;

/**
 * What a rating of a customer-service chat is about: who is rated ({@link ServiceUser}), what is sent with
 * the score ({@link SubmitRateModel}) and who hears the result ({@link OnRateListener}). The rating dialog
 * itself is {@link ctrip.android.imkit.widget.dialog.IMKitRatingDialog}.
 */
public final class IMKitRateDialog {

    private IMKitRateDialog() {
    }

    /**
     * The rated robot or agent of a chat.
     */
    public static class ServiceUser {
        public String chatId;
        public String uid;
        public String avatar;
        public String name;
        public boolean isBot;
        public boolean isSupplier;

        public ServiceUser() {
        }

        public ServiceUser(Member member, String chatId) {
            this.chatId = chatId;
            if (member != null) {
                this.uid = member.uid;
                this.avatar = member.avatar;
                this.name = member.nick;
                this.isBot = UserRoleV2Util.isMaybeBot(member.uid, member.rolesv2);
                this.isSupplier = UserRoleV2Util.isSupplierAgent(member.rolesv2);
            }
        }
    }

    /**
     * The rating's context: who is rated, the work sheet and message rated, the chat and its session, and
     * where the rating was asked for.
     */
    public static class SubmitRateModel {
        public ChatScoreAPI.ScoreType scoreType;
        public String workSheetId;
        public String messageId;
        public String groupId;
        public String sessionId;
        public boolean isAutoReturnScore;
        public String triggerSource;
        public int bizType;
    }

    public interface OnRateListener {
        /**
         * The rating was sent (SUCCESS) or not; hasScore: a score was given.
         */
        void onSubmit(IMResultCallBack.ErrorCode errorCode, boolean hasScore);

        void onCancel();
    }
}
