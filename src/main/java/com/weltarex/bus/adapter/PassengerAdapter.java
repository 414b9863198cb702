/*
 * Binds an editable list of passengers, one row each with a name field and a passport code field,
 * plus a delete area revealed by swiping. Edits travel back through PassengerNameWatcher and
 * PassportCodeWatcher, which read the row's current position from the EditText tag. They write the
 * text into the matching PassengerModel and into the public names and passportCodes maps keyed by
 * position. Each watcher is attached once, when a row is inflated, and then follows whatever
 * position the recycled row is rebound to. The adapter removes nothing itself: the delete area
 * only passes its position to OnPassengerDeleteListener.
 */
package com.weltarex.bus.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.weltarex.bus.R;
import com.zt.base.model.PassengerModel;
import com.zt.base.uc.IcoView;
import com.zt.base.uc.SwipeLayout;
import com.zt.base.utils.AppUtil;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 乘车人 adapter
 */
public class PassengerAdapter extends BaseAdapter {

    private LayoutInflater inflater;

    private ArrayList<PassengerModel> passengers;

    private Context context;

    /**
     * Position-to-text maps filled by the watchers on every change, including the text set while a
     * row is bound; the key is the row position, not a passenger identity.
     */
    public HashMap<Integer, String> names = new HashMap<>();

    public HashMap<Integer, String> passportCodes = new HashMap<>();

    public int getCount() {
        return passengers.size();
    }

    public PassengerModel getPassenger(int position) {
        return passengers.get(position);
    }

    /**
     * Every row reports id 0.
     */
    public long getItemId(int position) {
        return 0;
    }

    public PassengerAdapter(Context context, ArrayList<PassengerModel> passengers) {
        this.context = context;
        this.passengers = passengers;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public Object getItem(int position) {
        return getPassenger(position);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final PassengerViewHolder holder;
        // Recorded before convertView is reassigned, so the one-time swipe listener setup below
        // can tell a fresh row from a recycled one.
        final boolean newRow = convertView == null;
        if (convertView == null) {
            holder = new PassengerViewHolder();
            convertView = inflater.inflate(R.layout.item_child_message, null);
            holder.swipeLayout = (SwipeLayout) convertView.findViewById(R.id.sl_child_message);
            holder.deleteIcon = (IcoView) convertView.findViewById(R.id.img_del);
            holder.nameEdit = (EditText) convertView.findViewById(R.id.et_child_card_name);
            holder.passportEdit = (EditText) convertView.findViewById(R.id.et_card_number);
            holder.deleteLayout = (LinearLayout) convertView.findViewById(R.id.ll_delete);
            convertView.setTag(holder);

            // Added only to newly inflated rows; adding them on every bind would stack several
            // watchers on one EditText.
            holder.nameEdit.addTextChangedListener(new PassengerNameWatcher(holder, names));
            holder.passportEdit.addTextChangedListener(new PassportCodeWatcher(holder, passportCodes));

        } else {
            holder = (PassengerViewHolder) convertView.getTag();
        }

        // Closing first keeps a recycled row from showing a delete area that was opened for
        // another passenger.
        holder.swipeLayout.close();
        // Tags are set before setText because setText fires the watchers, which read the tag to
        // choose the position to write. With the old tag, a recycled row would copy this
        // passenger's text into another entry.
        holder.nameEdit.setTag(position);
        holder.passportEdit.setTag(position);

        final PassengerModel passenger = passengers.get(position);
        holder.nameEdit.setText(passenger.getPassengerName());
        holder.passportEdit.setText(passenger.getPassportCode());
        // The swipe listener uses only the holder, so it is attached once per inflated row.
        if (newRow) {
        holder.swipeLayout.addSwipeListener(new SwipeLayout.SwipeListener() {
            @Override
            public void onUpdate(SwipeLayout swipeLayout, int leftOffset, int topOffset) {
                // Integer arithmetic maps the swipe offset to a rotation scaled to 90 degrees at
                // 80dp. For example, an offset of -120 with 80dp at 240px gives 120*90/240 = 45
                // degrees.
                holder.deleteIcon.setRotation(-leftOffset * 90 / AppUtil.dip2px(context, 80));
            }

            @Override
            public void onStartOpen(SwipeLayout swipeLayout) {

            }

            @Override
            public void onStartClose(SwipeLayout swipeLayout) {

            }

            @Override
            public void onOpen(SwipeLayout swipeLayout) {

            }

            @Override
            public void onClose(SwipeLayout swipeLayout) {

            }

            @Override
            public void onHandRelease(SwipeLayout swipeLayout, float xvel, float yvel) {

            }
        });
        }
        // Tapping the icon toggles the swipe, using whether the delete area is shown to decide
        // between close and open.
        holder.deleteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.deleteLayout.isShown()) {
                    holder.swipeLayout.close();
                } else {
                    holder.swipeLayout.open();
                }

            }
        });

        // Rebound on every bind so the click reports the row's current position.
        holder.deleteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (deleteListener != null) {
                    deleteListener.onDelete(position);
                }
            }
        });

        return convertView;
    }

    public void setPassengers(ArrayList<PassengerModel> passengers) {
        this.passengers = passengers;
        notifyDataSetChanged();
    }

    private OnPassengerDeleteListener deleteListener;

    public void setDeleteListener(OnPassengerDeleteListener listener) {
        deleteListener = listener;
    }

    public interface OnPassengerDeleteListener {
        void onDelete(int position);
    }

    public class PassportCodeWatcher implements TextWatcher {
        public PassengerViewHolder holder;
        public HashMap<Integer, String> passportCodes;

        public PassportCodeWatcher(PassengerViewHolder holder, HashMap<Integer, String> codes) {
            this.holder = holder;
            this.passportCodes = codes;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (holder != null && passportCodes != null) {
                // getView sets this tag before it sets any text, so the unboxing cast finds a
                // value.
                int position = (int) holder.passportEdit.getTag();
                passportCodes.put(position, s.toString());
                PassengerModel passenger = passengers.get(position);
                passenger.setPassportCode(s.toString());
            }
        }
    }

    public class PassengerNameWatcher implements TextWatcher {
        public PassengerViewHolder holder;
        public HashMap<Integer, String> names;

        public PassengerNameWatcher(PassengerViewHolder holder, HashMap<Integer, String> names) {
            this.holder = holder;
            this.names = names;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (holder != null && names != null) {
                int position = (int) holder.nameEdit.getTag();
                names.put(position, s.toString());
                PassengerModel passenger = passengers.get(position);
                passenger.setPassengerName(s.toString());
            }
        }
    }

    public class PassengerViewHolder {
        private SwipeLayout swipeLayout;
        private IcoView deleteIcon;
        private EditText nameEdit;
        private EditText passportEdit;
        private LinearLayout deleteLayout;
    }

}
