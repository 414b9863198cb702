/*
 * Shows a row of score items, sized by maxScore, that lets a user pick a rating and reports taps
 * through ScoreClickListener. The adapter keeps the chosen score and an edit flag, and updateData
 * changes both and rebinds every row. onBindViewHolder passes them to ScoreViewHolder.onBind,
 * which picks each item's icon and whether its short label shows. Each method first asks
 * PatchDispatcher for a target under its own index, and if one exists it hands the call and
 * arguments to it and skips its own body.
 */
package ctrip.android.imkit.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import ctrip.android.imkit.R;
import ctrip.android.kit.utils.IMTextUtil;
import ctrip.android.kit.widget.IMTextView;

import hotfix.patch.dispatch.PatchDispatcher;

public class ChatScoreAdapterNew extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Chosen score; 0 means nothing picked yet, which is also the initial value. It decides which
     * items are filled and whether the labels show.
     */
    private int userScore;
    private ScoreClickListener scoreClickListener;
    /**
     * Sets the item count. It is public and static, so changing it changes the count for every
     * instance. The icon and label lookups only tell 1 to 5 apart.
     */
    public static int maxScore = 5;
    private LayoutInflater inflater;
    /**
     * Captured by each click listener at bind time, so a change only reaches rows that are bound
     * again.
     */
    private boolean canEdit;

    /**
     * Maps a one-based score to its label. Any value other than 2 to 5, such as 0, 6 or a
     * negative, falls to the rate-one string.
     */
    public static String getScoreSimpleDesc(int score) {
        // When a patch target exists, it produces the result and the local mapping below is never
        // reached.
        if (PatchDispatcher.getTarget("", 6) != null)
            return (String) PatchDispatcher.getTarget("", 6).dispatch(6, new Object[]{new Integer(score)}, null);

        if (score == 5) {
            return IMTextUtil.getString(R.string.key_im_servicechat_ratefive);
        } else if (score == 4) {
            return IMTextUtil.getString(R.string.key_im_servicechat_ratefour);
        } else if (score == 3) {
            return IMTextUtil.getString(R.string.key_im_servicechat_ratethree);
        } else if (score == 2) {
            return IMTextUtil.getString(R.string.key_im_servicechat_ratetwo);
        } else {
            return IMTextUtil.getString(R.string.key_im_servicechat_rateone);
        }
    }

    /**
     * The score starts at 0, so a freshly built adapter shows every item's label next to its
     * default icon.
     */
    public ChatScoreAdapterNew(Context context, boolean canEdit) {
        inflater = LayoutInflater.from(context);
        this.canEdit = canEdit;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (PatchDispatcher.getTarget("", 5) != null)
            return ((Integer) PatchDispatcher.getTarget("", 5).dispatch(5, new Object[0], this)).intValue();
        return maxScore;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (PatchDispatcher.getTarget("", 4) != null) {
            PatchDispatcher.getTarget("", 4).dispatch(4, new Object[]{holder, new Integer(position)}, this);
            return;
        }
        ((ScoreViewHolder) holder).onBind(canEdit, position, userScore, this.scoreClickListener);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (PatchDispatcher.getTarget("", 3) != null) {
            return (RecyclerView.ViewHolder) PatchDispatcher.getTarget("", 3).dispatch(3, new Object[]{parent, new Integer(viewType)}, this);
        }
        RecyclerView.ViewHolder itemHolder = null;
        View scoreView = inflater.inflate(R.layout.imkit_item_chat_score, parent, false);
        itemHolder = new ScoreViewHolder(scoreView);
        return itemHolder;

    }


    public void setScoreClickListener(ScoreClickListener scoreClickListener) {
        if (PatchDispatcher.getTarget("", 1) != null) {
            PatchDispatcher.getTarget("", 1).dispatch(1, new Object[]{scoreClickListener}, this);
            return;
        }
        this.scoreClickListener = scoreClickListener;
    }

    /**
     * Rebinding all rows is what refreshes the canEdit and score values that the click listeners
     * captured earlier.
     */
    public void updateData(int userScore, boolean canEdit) {
        if (PatchDispatcher.getTarget("", 2) != null) {
            // The boolean is handed to the patch target as a Byte, 1 for true and 0 for false.
            PatchDispatcher.getTarget("", 2).dispatch(2, new Object[]{new Integer(userScore), new Byte(canEdit ? (byte) 1 : (byte) 0)}, this);
            return;
        }
        this.userScore = userScore;
        this.canEdit = canEdit;
        this.notifyDataSetChanged();
    }

    static class ScoreViewHolder extends RecyclerView.ViewHolder {

        /**
         * Icon that reflects the score, and the tap target for the item.
         */
        private ImageView score;
        private IMTextView simpleDesc;

        public ScoreViewHolder(View itemView) {
            super(itemView);
            score = (ImageView) itemView.findViewById(R.id.score_item_img);
            simpleDesc = (IMTextView) itemView.findViewById(R.id.score_simple_desc);
        }

        /**
         * Takes a score level, not a row index. onBind passes the chosen score, so every filled
         * item shows the same icon for that level.
         */
        private int getScoreIcon(int position) {
            if (PatchDispatcher.getTarget("", 2) != null)
                return ((Integer) PatchDispatcher.getTarget("", 2).dispatch(2, new Object[]{new Integer(position)}, this)).intValue();
            if (position == 5) {
                return R.drawable.imkit_rate_score_five;
            } else if (position == 4) {
                return R.drawable.imkit_rate_score_four;
            } else if (position == 3) {
                return R.drawable.imkit_rate_score_three;
            } else if (position == 2) {
                return R.drawable.imkit_rate_score_two;
            } else {
                return R.drawable.imkit_rate_score_one;
            }
        }

        /**
         * Takes a one-based index. Any value above 5 gets the default-one icon.
         */
        private int getDefaultIcon(int position) {
            if (PatchDispatcher.getTarget("", 3) != null)
                return ((Integer) PatchDispatcher.getTarget("", 3).dispatch(3, new Object[]{new Integer(position)}, this)).intValue();
            if (position == 5) {
                return R.drawable.imkit_rate_s_default_five;
            } else if (position == 4) {
                return R.drawable.imkit_rate_s_default_four;
            } else if (position == 3) {
                return R.drawable.imkit_rate_s_default_three;
            } else if (position == 2) {
                return R.drawable.imkit_rate_s_default_two;
            } else {
                return R.drawable.imkit_rate_s_default_one;
            }
        }

        /**
         * selected is the chosen score, and position is the zero-based row, so row position stands
         * for score position + 1.
         */
        public void onBind(boolean canEdit, int position, int selected, ScoreClickListener listener) {
            if (PatchDispatcher.getTarget("", 1) != null) {
                PatchDispatcher.getTarget("", 1).dispatch(1, new Object[]{new Byte(canEdit ? (byte) 1 : (byte) 0), new Integer(position), new Integer(selected), listener}, this);
                return;
            }
            // Example: with selected = 3, rows 0 to 2 get the score-three icon, while rows 3 and 4
            // get the default four and five icons.
            if (position < selected) {
                score.setImageResource(getScoreIcon(selected));
            } else {
                score.setImageResource(getDefaultIcon(position + 1));
            }
            // Labels appear only while no score is chosen. Once a score is set they are hidden on
            // every row.
            if (selected == 0) {
                simpleDesc.setVisibility(View.VISIBLE);
                simpleDesc.setText(getScoreSimpleDesc(position + 1));
            } else {
                simpleDesc.setVisibility(View.GONE);
            }
            // A new listener replaces the old one on every bind, so a recycled view never reports
            // a stale row.
            score.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (PatchDispatcher.getTarget("", 1) != null) {
                        PatchDispatcher.getTarget("", 1).dispatch(1, new Object[]{view}, this);
                        return;
                    }
                    // Taps are dropped when editing is off, and the listener is not called.
                    if (!canEdit) {
                        return;
                    }
                    if (listener != null) {
                        // Reports the zero-based row, so tapping the third item passes 2.
                        listener.onClick(position);
                    }
                }
            });
        }
    }

    /**
     * Implemented by the screen that owns the adapter, to learn which item was tapped.
     */
    public interface ScoreClickListener {
        public void onClick(int position);
    }
}
