/*
 * Feeds question models to an AdapterView such as a grid. setData copies the list, and getView
 * reuses or creates an IMTextView for each cell and fills it with the question's text. A tap
 * reports both the model and its position to the listener.
 */
package ctrip.android.imkit.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import ctrip.android.imlib.sdk.implus.ai.AIQModel;
import ctrip.android.kit.widget.IMTextView;

/**
 * The questions of a page of the robot's answer bubble, in a grid; a tapped question goes to the listener.
 */
public class ChatQAMessageAdapter extends BaseAdapter {

    public interface QAClickListener {
        void onClick(AIQModel qModel, int position);
    }

    private final Context context;
    private final List<AIQModel> questions = new ArrayList<>();
    private QAClickListener listener;

    public ChatQAMessageAdapter(Context context) {
        this.context = context;
    }

    public void setQAClickListener(QAClickListener listener) {
        this.listener = listener;
    }

    /**
     * Null empties the list. Either way, every cell is redrawn.
     */
    public void setData(List<AIQModel> data) {
        questions.clear();
        if (data != null) {
            questions.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return questions.size();
    }

    @Override
    public AIQModel getItem(int position) {
        return questions.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are the positions themselves, so an id follows the slot and not the question in it.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled view is reused only if it is an IMTextView; any other convertView is replaced
        // by a new one.
        IMTextView view = convertView instanceof IMTextView ? (IMTextView) convertView : new IMTextView(context);
        view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Long questions are cut off at two lines.
        view.setMaxLines(2);
        final AIQModel q = questions.get(position);
        view.setText(q == null ? null : q.questionStr);
        // The click listener is replaced on every call, so a reused view reports its current
        // question and position rather than the ones it showed before.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null && q != null) {
                    listener.onClick(q, position);
                }
            }
        });
        return view;
    }
}
