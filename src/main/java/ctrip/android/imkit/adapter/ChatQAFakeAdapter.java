/*
 * Feeds a list of question models to a RecyclerView. setData copies the given list into the
 * adapter's own list, and each row is a full-width IMTextView built in code that shows the
 * question's text. Tapping a row passes that row's model to the listener set through
 * setQAClickListener.
 */
package ctrip.android.imkit.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ctrip.android.imlib.sdk.implus.ai.AIQModel;
import ctrip.android.kit.widget.IMTextView;

/**
 * The list of guessed questions of a vendor chat's bubble; a tapped question goes to the listener.
 */
public class ChatQAFakeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface QAClickListener {
        void onClick(AIQModel q);
    }

    private final Context context;
    /**
     * The adapter keeps its own copy, so later changes to the caller's list do not show until
     * setData is called again.
     */
    private final List<AIQModel> questions = new ArrayList<>();
    private QAClickListener listener;

    public ChatQAFakeAdapter(Context context) {
        this.context = context;
    }

    public void setQAClickListener(QAClickListener listener) {
        this.listener = listener;
    }

    /**
     * A null list just empties the rows. notifyDataSetChanged then redraws every row.
     */
    public void setData(List<AIQModel> questions) {
        this.questions.clear();
        if (questions != null) {
            this.questions.addAll(questions);
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        IMTextView view = new IMTextView(context);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // An empty anonymous subclass is used because RecyclerView.ViewHolder is abstract. The
        // holder needs no fields, since binding reaches the text view through itemView.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final AIQModel q = questions.get(position);
        ((IMTextView) holder.itemView).setText(q == null ? null : q.questionStr);
        // The listener is read at tap time, so one set after binding still receives taps.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null && q != null) {
                    listener.onClick(q);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return questions.size();
    }
}
