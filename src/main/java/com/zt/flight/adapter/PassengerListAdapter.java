/*
 * Builds passenger rows for a flight booking. Each row has a name, a passenger type and an ID, and
 * may have a switch between the Chinese and English name, a child-to-adult ticket option and a
 * swipe-to-delete panel. Row actions write to the PassengerModel and report the row position
 * through PassengerActionListener. Deleting calls onPrimaryAction after the slide-out animation
 * ends, the child/adult toggle calls onSecondaryAction, and the name switch calls
 * onTertiaryAction. Each handler calls the listener directly, so setActionListener must be called
 * before any row is tapped.
 */
package com.zt.flight.adapter;

import android.app.Activity;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zt.base.config.ZTConfig;
import com.zt.base.model.Note;
import com.zt.base.model.NoteList;
import com.zt.base.model.PassengerModel;
import com.zt.base.uc.FlightSwitchButton;
import com.zt.base.uc.IcoView;
import com.zt.base.uc.MyAdapter;
import com.zt.base.uc.SwipeLayout;
import com.zt.base.utils.AppUtil;
import com.zt.base.utils.StringUtil;
import com.zt.base.utils.ViewHolder;
import com.zt.flight.R;

import java.util.HashMap;

public class PassengerListAdapter extends MyAdapter<PassengerModel> {

    private Activity activity;
    boolean editable = false;
    private Animation slideOutAnimation;
    private PassengerActionListener actionListener;
    boolean showAdultUpgrade = false;
    boolean childTicketEnabled = false;
    /**
     * Last rendered adult-ticket check state, keyed by row position. The toggle click reads it to
     * decide which way to flip.
     */
    private HashMap<Integer, Boolean> checkedStates = new HashMap<>();
    /**
     * Card types read once from config when the adapter is created; they decide which card types
     * may use an English name.
     */
    private NoteList flightCardTypes = ZTConfig.getNoteList("flightCardTypes");

    public PassengerListAdapter(Activity a, boolean showAdultUpgrade, boolean childTicketEnabled) {
        activity = a;
        this.showAdultUpgrade = showAdultUpgrade;
        this.childTicketEnabled = childTicketEnabled;
        // One Animation object shared by every row; each delete click replaces its listener so the
        // end callback reports that row.
        slideOutAnimation = AnimationUtils.loadAnimation(a, R.anim.umeng_fb_slide_out_from_right);
    }

    public void setActionListener(PassengerActionListener listener) {
        actionListener = listener;
    }

    @Override
    public View extralView(final int position, View convertView, ViewGroup parent) {
        final PassengerModel passenger = (PassengerModel) getItem(position);

        if (convertView == null) {
            LayoutInflater layoutInflater = activity.getLayoutInflater();
            convertView = layoutInflater.inflate(R.layout.list_item_passenger, null);

        }

        final IcoView icoDel = (IcoView) ViewHolder.get(convertView, R.id.img_del);
        final SwipeLayout swp = (SwipeLayout) ViewHolder.get(convertView, R.id.swipe);
        final LinearLayout layDel = (LinearLayout) ViewHolder.get(convertView, R.id.ly_delete);
        final RelativeLayout rlBody = (RelativeLayout) ViewHolder.get(convertView, R.id.rl_body);

        final FlightSwitchButton chineseOrEnglishName = (FlightSwitchButton) ViewHolder.get(convertView, R.id.sbtnSwitchName);
        LinearLayout delete = (LinearLayout) ViewHolder.get(convertView, R.id.layDel);
        LinearLayout layChildToAdult = (LinearLayout) ViewHolder.get(convertView, R.id.layChildToAdult);
        final IcoView check = (IcoView) ViewHolder.get(convertView, R.id.icoCheck);
        TextView txtChildToAdult = (TextView) ViewHolder.get(convertView, R.id.txtChildToAdult);
        final TextView txtSurGiven = (TextView) ViewHolder.get(convertView, R.id.txtSurGiven);
        final TextView txtName = (TextView) ViewHolder.get(convertView, R.id.txtName);
        TextView txtType = (TextView) ViewHolder.get(convertView, R.id.txtType);
        TextView txtId = (TextView) ViewHolder.get(convertView, R.id.txtId);
        TextView txtPassportType = (TextView) ViewHolder.get(convertView, R.id.txtPassportType);
        View lineFly = ViewHolder.get(convertView, R.id.lineFly);
        View line = convertView.findViewById(R.id.line);
        // The swipe is closed on each bind so a recycled row never appears with its delete panel
        // already open.
        line.setVisibility(View.GONE);
        swp.close();
        // The last row hides its divider; every other row shows it.
        if (position == getCount() - 1) {
            lineFly.setVisibility(View.GONE);
        } else {
            lineFly.setVisibility(View.VISIBLE);
        }
        // The card-type label appears only for a non-empty type other than the 身份证 value.
        if (!TextUtils.isEmpty(passenger.getPassportType()) && !"身份证".equals(passenger.getPassportType())) {
            txtPassportType.setVisibility(View.VISIBLE);
            txtPassportType.setText(passenger.getPassportType());
        } else {
            txtPassportType.setVisibility(View.GONE);
        }
        // 名字和拼音判断
        if (StringUtil.strIsEmpty(passenger.getPassengerName()) || (canUseEnglishName(passenger) && passenger.isUseENName())) {
            // With no Chinese name, or with English selected, the English names are joined as
            // "FIRST/LAST" and the surname/given hint is shown.
            txtSurGiven.setVisibility(View.VISIBLE);
            txtName.setText(passenger.getPassengerENFirstName() + "/" + passenger.getPassengerENLastName());
        } else {
            txtSurGiven.setVisibility(View.GONE);
            txtName.setText(passenger.getPassengerName());
        }
        txtType.setText(passenger.getPassengerType());
        txtId.setText(passenger.getPassportCode());
        // The left side of the switch means the Chinese name. Each tap updates the text and the
        // model's useENName flag, then reports the position as the tertiary action.
        chineseOrEnglishName.setSwitchClickListener(new FlightSwitchButton.SwitchButtonClickListener() {
            @Override
            public void onclick(boolean isLeftSelected) {
                if (isLeftSelected) {
                    txtSurGiven.setVisibility(View.GONE);
                    txtName.setText(passenger.getPassengerName());
                    passenger.setUseENName(false);
                } else {
                    txtSurGiven.setVisibility(View.VISIBLE);
                    txtName.setText(passenger.getPassengerENFirstName() + "/" + passenger.getPassengerENLastName());
                    passenger.setUseENName(true);
                }
                actionListener.onTertiaryAction(position);
            }
        });

        {
            // 中英文姓名设置可见性
            if (canUseEnglishName(passenger)) {
                // Turns the switch to match the model, so a recycled switch reflects this
                // passenger's choice.
                chineseOrEnglishName.setVisibility(View.VISIBLE);
                chineseOrEnglishName.selectLeft(!passenger.isUseENName());
            } else {
                chineseOrEnglishName.setVisibility(View.GONE);
            }
        }

        // The adult-upgrade hint needs a 儿童票 passenger and both constructor flags. Its two spans
        // show in the two colors given in the HTML.
        if (passenger.getPassengerType().equals("儿童票") && showAdultUpgrade && childTicketEnabled) {
            txtChildToAdult.setText(Html.fromHtml("<font color='#333333'>订成人票更便宜，但</font>" +
                    "<font color='#fc6e51'>退改费同成人票</font>"));
            layChildToAdult.setVisibility(View.VISIBLE);
        } else {
            layChildToAdult.setVisibility(View.GONE);
        }

        // For a child passenger the check is set when the ticket type is 成人票. For other passengers
        // it keeps its current state, which is still recorded below.
        if (passenger.getPassengerType().equals("儿童票")) {
            if (StringUtil.strIsNotEmpty(passenger.getTicketType()) && passenger.getTicketType().equals("成人票")) {
                check.setSelect(true);
            } else {
                check.setSelect(false);
            }
        }
        // Stored before the click listener is attached, so the lookup in the click always finds a
        // value for this position.
        checkedStates.put(position, check.isSelect());

        // Flips between child and adult ticket, updating the check, the model's ticket type and
        // the stored state together, then reports the secondary action.
        layChildToAdult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkedStates.get(position)) {
                    check.setSelect(false);
                    passenger.setTicketType("儿童票");
                    checkedStates.put(position, false);
                } else {
                    check.setSelect(true);
                    passenger.setTicketType("成人票");
                    checkedStates.put(position, true);
                }
                actionListener.onSecondaryAction(position);
            }
        });
        // 侧滑监听
        if (swp.getTag(R.id.swipe) == null) {
        // The tag marks a SwipeLayout that already has its listener, so the listener is added only
        // once per view, however often the row is rebound.
        swp.setTag(R.id.swipe, Boolean.TRUE);
        swp.addSwipeListener(new SwipeLayout.SwipeListener() {
            @Override
            public void onStartOpen(SwipeLayout layout) {

            }

            @Override
            public void onOpen(SwipeLayout layout) {

            }

            @Override
            public void onStartClose(SwipeLayout layout) {

            }

            @Override
            public void onClose(SwipeLayout layout) {

            }

            @Override
            public void onUpdate(SwipeLayout layout, int leftOffset, int topOffset) {
                float hd_marginRight = 80;
                // The delete icon turns with the swipe offset and reaches 90 degrees at 80dp. If
                // dip2px gives 240 px, an offset of -120 turns it 45 degrees and -240 turns it 90.
                float rotation = (float) (-leftOffset * 90 / (AppUtil.dip2px(activity, hd_marginRight)));
                icoDel.setRotation(rotation);
            }

            @Override
            public void onHandRelease(SwipeLayout layout, float xvel, float yvel) {

            }
        });
        }


        // 删除按钮点击
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The delete button opens the swipe when the delete panel is hidden and closes it
                // when shown.
                if (layDel.isShown()) {
                    swp.close();
                } else {
                    swp.open();
                }
            }
        });
        // 侧滑删除按钮点击
        layDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the swipe and slides the row body out. The position is reported only when
                // the animation ends, so the row stays until it has played.
                swp.close();
                rlBody.startAnimation(slideOutAnimation);
                slideOutAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        actionListener.onPrimaryAction(position);
                    }
                });
            }
        });
        return convertView;
    }

    /**
     * English is offered only if the card type allows it in the "flightCardTypes" config and the
     * Chinese name, English first name and English last name are all non-empty. A card type
     * missing from the config offers none.
     */
    public boolean canUseEnglishName(PassengerModel model) {
        Note cardType = flightCardTypes.getByName(model.getPassportType());
        return cardType != null && cardType.isEnglishEnable()
                && StringUtil.strIsNotEmpty(model.getPassengerName()) && StringUtil.strIsNotEmpty(model.getPassengerENFirstName()) && StringUtil.strIsNotEmpty(model.getPassengerENLastName());
    }

    /**
     * Receives row positions: primary on delete, secondary on the child/adult ticket toggle,
     * tertiary on the Chinese/English name switch.
     */
    public interface PassengerActionListener {
        void onPrimaryAction(int position);

        void onSecondaryAction(int position);

        void onTertiaryAction(int position);
    }

}
