// Stand-in for Ctrip's album video grid: a "record" cell first (unless the options hide it), then one square cell
// per video showing its length (m:ss); taps go to the listener with the adapter position.
package ctrip.business.pic.album.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Locale;

import ctrip.business.pic.album.core.AlbumConfig;
import ctrip.business.pic.album.model.VideoInfo;

public class VideoGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private final Context context;
    private final ArrayList<VideoInfo> videos;
    private final boolean showTakeVideo;
    private OnItemClickListener listener;

    public VideoGridAdapter(Context context, ArrayList<VideoInfo> videos, AlbumConfig config) {
        this.context = context;
        this.videos = videos;
        this.showTakeVideo = !config.isHideTakeVideo();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return videos.size() + (showTakeVideo ? 1 : 0);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final TextView cell = new TextView(context) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                super.onMeasure(widthMeasureSpec, widthMeasureSpec);
            }
        };
        cell.setGravity(Gravity.CENTER);
        cell.setTextColor(Color.WHITE);
        cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        final RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(cell) {
        };
        cell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (listener != null && position != RecyclerView.NO_POSITION) {
                    listener.onItemClick(v, position);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView cell = (TextView) holder.itemView;
        if (showTakeVideo && position == 0) {
            cell.setBackgroundColor(0xFF444444);
            cell.setText("\u25CF REC");
            return;
        }
        VideoInfo video = videos.get(showTakeVideo ? position - 1 : position);
        long seconds = video.getDuration() / 1000;
        cell.setBackgroundColor(0xFF222222);
        cell.setText(String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60));
    }
}
