/*
 * Builds the rating dialog in code as a vertical stack of title, horizontal score list, comment
 * box and submit button, and sends the chosen score through IMHttpClientManager as a
 * ChatScoreAPI.SubmitScoreRequest. The current score is one field, set by the constructor and by
 * taps on the score list and read by submit. setScore keeps the list's highlight and the button's
 * enabled state in step with that field. The submitted flag links the request's outcome to the
 * dismiss listener, so the listener hears onSubmit for each answer and onCancel only when the
 * dialog closes without a successful submit.
 */
package ctrip.android.imkit.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ctrip.android.imkit.R;
import ctrip.android.imkit.adapter.ChatScoreAdapterNew;
import ctrip.android.imkit.viewmodel.IMKitRatingInfoModel;
import ctrip.android.imkit.widget.customai.IMKitRateDialog;
import ctrip.android.imlib.sdk.callback.IMResultCallBack;
import ctrip.android.imlib.sdk.communication.http.IMHttpClientManager;
import ctrip.android.imlib.sdk.implus.ai.ChatScoreAPI;
import ctrip.android.imlib.sdk.model.IMMessage;

/**
 * The rating of a customer-service chat's robot or agent, shown at the bottom of the page: the five scores
 * (the one already tapped in a rating message chosen), a comment, and "submit", which sends the score with
 * the chat's context to the chat service. Closing it without submitting cancels the rating.
 */
public class IMKitRatingDialog extends Dialog {

    private final IMKitRateDialog.ServiceUser serviceUser;
    private final IMKitRateDialog.SubmitRateModel submitModel;
    private final IMKitRateDialog.OnRateListener listener;
    private final ChatScoreAdapterNew scoreAdapter;
    private final EditText commentView;
    private final Button submitButton;
    /**
     * Current score, counted from 1; 0 means nothing is chosen and keeps submit disabled.
     */
    private int score;
    /**
     * Set only from the request's result; the dismiss listener reads it to tell a successful close
     * from a cancel.
     */
    private boolean submitted;

    public IMKitRatingDialog(Context context, IMKitRateDialog.ServiceUser serviceUser, IMMessage message, int minScore,
                             IMKitRatingInfoModel ratingInfo, IMKitRateDialog.SubmitRateModel submitModel,
                             IMKitRateDialog.OnRateListener listener, boolean isEbk) {
        super(context);
        this.serviceUser = serviceUser;
        this.submitModel = submitModel;
        this.listener = listener;
        // Clamps the preset score into 0..maxScore: a minScore above maxScore becomes maxScore,
        // and a negative one becomes 0, which leaves submit disabled until a score is tapped.
        this.score = Math.max(0, Math.min(minScore, ChatScoreAdapterNew.maxScore));
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(context);
        title.setText(context.getString(R.string.imkit_rate_title,
                serviceUser == null || TextUtils.isEmpty(serviceUser.name) ? "" : serviceUser.name));
        content.addView(title);

        RecyclerView scores = new RecyclerView(context);
        scores.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        scoreAdapter = new ChatScoreAdapterNew(context, true);
        scoreAdapter.setScoreClickListener(new ChatScoreAdapterNew.ScoreClickListener() {
            @Override
            public void onClick(int position) {
                // Adapter positions start at 0 and scores at 1, so tapping the third score sets a
                // score of 3.
                setScore(position + 1);
            }
        });
        scores.setAdapter(scoreAdapter);
        content.addView(scores, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        commentView = new EditText(context);
        commentView.setHint(R.string.imkit_rate_comment_hint);
        content.addView(commentView);

        submitButton = new Button(context);
        submitButton.setText(R.string.imkit_rate_submit);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        content.addView(submitButton);
        setContentView(content);
        // Runs only after scoreAdapter and submitButton exist, since setScore touches both; it
        // shows the preset score and gives the button its first enabled state.
        setScore(score);

        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Fires on every dismissal, including the one after a successful submit; that case
                // is skipped because submitted is set true before dismiss() is called.
                if (!submitted && IMKitRatingDialog.this.listener != null) {
                    IMKitRatingDialog.this.listener.onCancel();
                }
            }
        });
    }

    private void setScore(int score) {
        this.score = score;
        scoreAdapter.updateData(score, true);
        // A score of 0 or less cannot be sent, the same rule submit checks before building a
        // request.
        submitButton.setEnabled(score > 0);
    }

    /**
     * Shows the dialog along the bottom of the screen, full width.
     */
    public void showAtBottom() {
        // Gravity and the full-width layout are applied to the window after show(); if getWindow()
        // returns null the dialog keeps its default placement.
        show();
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private void submit() {
        // No request goes out without a score of at least 1, matching the button's enabled rule.
        if (score <= 0) {
            return;
        }
        // Disabled while the request is out so a second tap cannot send the rating twice; it is
        // enabled again only when the request fails.
        submitButton.setEnabled(false);
        // With no model an empty one is used, so group, session, sheet, message, score type and
        // trigger source are sent as null, bizType as 0 and isAutoReturnScore as false.
        IMKitRateDialog.SubmitRateModel model = submitModel != null ? submitModel : new IMKitRateDialog.SubmitRateModel();
        ChatScoreAPI.SubmitScoreRequest request = new ChatScoreAPI.SubmitScoreRequest(model.groupId, model.sessionId,
                model.workSheetId, model.messageId, serviceUser != null ? serviceUser.uid : null, model.scoreType, score,
                commentView.getText().toString(), model.bizType, model.isAutoReturnScore, model.triggerSource);
        IMHttpClientManager.instance().sendRequest(request, ChatScoreAPI.SubmitScoreResponse.class,
                new IMResultCallBack<ChatScoreAPI.SubmitScoreResponse>() {
                    @Override
                    public void onResult(ErrorCode errorCode, ChatScoreAPI.SubmitScoreResponse response, Exception e) {
                        // Success needs all of: transport SUCCESS, a response body, a status, and
                        // a status code of 0; e.g. SUCCESS with status code 1 counts as failed.
                        boolean ok = errorCode == ErrorCode.SUCCESS && response != null && response.status != null
                                && response.status.code == 0;
                        if (!ok) {
                            submitButton.setEnabled(true);
                        }
                        // Set before dismiss() so the dismiss listener sees the success and does
                        // not report a cancel.
                        submitted = ok;
                        if (ok) {
                            dismiss();
                        }
                        if (listener != null) {
                            // Any failure is reported as FAILED whatever the original error code
                            // was, and hasScore simply mirrors ok.
                            listener.onSubmit(ok ? ErrorCode.SUCCESS : ErrorCode.FAILED, ok);
                        }
                    }
                });
    }
}
