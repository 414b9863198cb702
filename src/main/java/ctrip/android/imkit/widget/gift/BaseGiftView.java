package ctrip.android.imkit.widget.gift;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import ctrip.android.imkit.R;
import ctrip.android.imlib.sdk.implus.ai.GiftInfo;
import ctrip.android.imlib.sdk.implus.ai.Member;

/**
 * The gift panel of a customer-service chat: the customer's points, the agents a gift can go to and the
 * gifts; "present" hands the chosen gift for the chosen agent to the page, which sends it and then calls
 * {@link #updateGiftObtainScore(int)} and {@link #afterPresent(boolean)}.
 */
public class BaseGiftView extends LinearLayout {

    /**
     * Gets the gift to present: the agent (null: the robot), the gift, how many, and whether the page closes
     * after it was presented.
     */
    public interface PresentListener {
        void onPresent(Member member, GiftInfo giftInfo, int count, boolean closeWhenAfterPresent);
    }

    private final TextView scoreView;
    private final LinearLayout memberLayout;
    private final LinearLayout giftLayout;
    private final Button presentButton;
    private final List<Member> members = new ArrayList<>();
    private final List<GiftInfo> gifts = new ArrayList<>();
    private int customerScore;
    private Member selectedMember;
    private GiftInfo selectedGift;
    private PresentListener presentListener;
    private boolean closeWhenAfterPresent;

    public BaseGiftView(Context context) {
        this(context, null);
    }

    public BaseGiftView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        scoreView = new TextView(context);
        memberLayout = new LinearLayout(context);
        giftLayout = new LinearLayout(context);
        presentButton = new Button(context);
        presentButton.setText(R.string.imkit_gift_present);
        presentButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                present();
            }
        });
        addView(scoreView);
        addView(memberLayout);
        addView(giftLayout);
        addView(presentButton);
    }

    /**
     * Shows the agents, the customer's points and the gifts; the first agent and the first gift are chosen.
     */
    public void setData(List<Member> members, int customerScore, List<GiftInfo> gifts, PresentListener listener,
                        boolean closeWhenAfterPresent) {
        this.members.clear();
        if (members != null) {
            for (Member member : members) {
                if (member != null) {
                    this.members.add(member);
                }
            }
        }
        this.gifts.clear();
        if (gifts != null) {
            this.gifts.addAll(gifts);
        }
        this.customerScore = customerScore;
        this.presentListener = listener;
        this.closeWhenAfterPresent = closeWhenAfterPresent;
        selectedMember = this.members.isEmpty() ? null : this.members.get(0);
        selectedGift = this.gifts.isEmpty() ? null : this.gifts.get(0);
        render();
    }

    private void render() {
        scoreView.setText(getContext().getString(R.string.imkit_gift_customer_score, customerScore));
        memberLayout.removeAllViews();
        for (final Member member : members) {
            TextView item = new TextView(getContext());
            item.setText(member.nick);
            item.setSelected(member == selectedMember);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedMember = member;
                    render();
                }
            });
            memberLayout.addView(item);
        }
        giftLayout.removeAllViews();
        for (final GiftInfo gift : gifts) {
            TextView item = new TextView(getContext());
            item.setText(getContext().getString(R.string.imkit_gift_item, gift.giftScript, gift.giftScore));
            item.setSelected(gift == selectedGift);
            item.setEnabled(gift.giftScore <= customerScore);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedGift = gift;
                    render();
                }
            });
            giftLayout.addView(item);
        }
        presentButton.setEnabled(selectedGift != null && selectedGift.giftScore <= customerScore);
    }

    /**
     * Presents one of the chosen gift; the button waits for {@link #afterPresent(boolean)}.
     */
    public void present() {
        if (selectedGift == null || presentListener == null || selectedGift.giftScore > customerScore) {
            return;
        }
        presentButton.setEnabled(false);
        presentListener.onPresent(selectedMember, selectedGift, 1, closeWhenAfterPresent);
    }

    /**
     * The points the presented gifts cost: they leave the customer's points.
     */
    public void updateGiftObtainScore(int score) {
        customerScore = Math.max(0, customerScore - score);
        render();
    }

    public void afterPresent(boolean success) {
        render();
    }
}
