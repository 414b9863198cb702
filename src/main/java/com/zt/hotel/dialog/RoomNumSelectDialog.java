/*
 * Shows a full-width dialog pinned to the bottom of the screen with a grid of room counts from one
 * up to a set maximum, and passes the tapped count to a listener. preInstallView builds the grid
 * and routes its clicks back to the dialog. The inner adapter makes each zero-based position into
 * a label by adding one, and onItemClick adds the same one, so the label shown and the value
 * reported match.
 */
package com.zt.hotel.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;

import com.zt.base.dialog.CommonDialog;
import com.zt.base.widget.adapter.CommonAdapter;
import com.zt.base.widget.adapter.CommonViewHolder;
import com.zt.hotel.R;

public class RoomNumSelectDialog extends CommonDialog implements AdapterView.OnItemClickListener {

    private View dialogView;

    private final LayoutInflater inflater;

    private final RoomNumAdapter adapter;

    private RoomNumSelectListener listener;

    public RoomNumSelectDialog(Context context) {
        // Starts with zero rooms, so the grid stays empty until setRoomCount is called.
        this(context, 0);
    }

    public RoomNumSelectDialog(Context context, int roomCount) {
        super(context);
        this.inflater = LayoutInflater.from(context);
        this.adapter = new RoomNumAdapter(context, roomCount);
    }

    public void setRoomCount(int roomCount) {
        // The adapter is notified after the change so a grid already on screen redraws; a count of
        // 3 gives cells labeled 1 to 3.
        adapter.setRoomCount(roomCount);
        adapter.notifyDataSetChanged();
    }

    public RoomNumSelectListener getListener() {
        return listener;
    }

    public void setListener(RoomNumSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected void preInstallView() {
        super.preInstallView();
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Anchors the window to the bottom edge, and the match-parent width on its attributes
        // makes it span the screen.
        window.setGravity(Gravity.BOTTOM);
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        controller.maxWidth = 100000;
        controller.title = "房间数";
        View customView = inflater.inflate(R.layout.dialog_hotel_input_select_room_num, null);
        GridView gridView = (GridView) customView.findViewById(R.id.select_room_num_grid);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this);
        addContentView(customView);
        dialogView = customView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Clicks are ignored when no listener is set.
        if (getListener() != null) {
            // Position is zero-based, so position 0 reports one room, the same as the label
            // formatRoomNum gives that cell.
            getListener().onRoomNumSelected(position + 1);
        }
    }

    private static class RoomNumAdapter extends CommonAdapter {

        private final String unitFormat = "%s间";

        private int roomCount;

        public RoomNumAdapter(Context context, int roomCount) {
            // No backing list is passed, because getCount and getItem below work out each cell
            // from roomCount.
            super(context, null, R.layout.list_item_room_num_selector);
            this.roomCount = roomCount;
        }

        public void setRoomCount(int roomCount) {
            this.roomCount = roomCount;
        }

        @Override
        public int getCount() {
            return this.roomCount;
        }

        @Override
        public Object getItem(int position) {
            return formatRoomNum(position);
        }

        public String formatRoomNum(int position) {
            // Position 2, for example, yields the number 3 followed by the unit character.
            return String.format(unitFormat, position + 1);
        }

        @Override
        protected void convert(CommonViewHolder holder, Object o) {
            // The cast holds because getItem returns the formatted label string.
            this.bindText(holder, (String) o);
        }

        protected void bindText(CommonViewHolder holder, String roomNum) {
            holder.setText(R.id.room_num_selector_text, roomNum);
        }

    }

    public interface RoomNumSelectListener {

        /**
         * Receives the chosen count, which starts at 1.
         */
        void onRoomNumSelected(int roomCount);

    }

}
