/*
 * Binds passenger rows that slide sideways to show a delete button. extralView fills each row from
 * its PassengerModel, closes any open swipe and sets the check icon from the passenger and ticket
 * types. It also wires three listeners: a one-time swipe listener that rotates the delete icon, a
 * toggle on the delete-icon area that opens or closes the swipe, and a delete action that plays a
 * slide-out animation before reporting the position to OnDeleteListener. Removing the item and
 * refreshing the list are left to that listener.
 */
package global.zt.flight.list;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zt.base.model.PassengerModel;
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
    private OnDeleteListener deleteListener;
    /**
     * Records, per position, the check icon state set during the last bind.
     */
    private HashMap<Integer, Boolean> checkedStates = new HashMap<>();
    /**
     * One animation object shared by all rows; each delete click replaces its listener before the
     * animation ends.
     */
    private Animation slideOutAnimation;

    public PassengerListAdapter(Activity activity) {
        this.activity = activity;
        slideOutAnimation = AnimationUtils.loadAnimation(activity, R.anim.umeng_fb_slide_out_from_right);
    }

    public void setDeleteListener(OnDeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    @Override
    public View extralView(final int position, View view, ViewGroup parent) {

        final PassengerModel item = (PassengerModel) getItem(position);

        if (view == null) {
            view = activity.getLayoutInflater().inflate(R.layout.list_item_passenger, null);
        }

        final IcoView imgDel = ViewHolder.get(view, R.id.img_del);
        final SwipeLayout swipeLayout = ViewHolder.get(view, R.id.swipe);
        final LinearLayout deleteLayout = ViewHolder.get(view, R.id.ly_delete);
        final RelativeLayout bodyLayout = ViewHolder.get(view, R.id.rl_body);
        LinearLayout layDel = ViewHolder.get(view, R.id.layDel);

        IcoView icoCheck = ViewHolder.get(view, R.id.icoCheck);
        TextView txtSurGiven = ViewHolder.get(view, R.id.txtSurGiven);
        TextView txtName = ViewHolder.get(view, R.id.txtName);
        TextView txtType = ViewHolder.get(view, R.id.txtType);
        TextView txtId = ViewHolder.get(view, R.id.txtId);
        TextView txtPassportType = ViewHolder.get(view, R.id.txtPassportType);

        View lineFly = ViewHolder.get(view, R.id.lineFly);
        View lineBot = view.findViewById(R.id.line);
        lineBot.setVisibility(View.GONE);



        // A recycled row may have been left swiped open for another passenger, so each bind starts
        // from the closed state.
        swipeLayout.close();

        // The separator is hidden under the final row only.
        if (position == getCount() - 1) {
            lineFly.setVisibility(View.GONE);
        } else {
            lineFly.setVisibility(View.VISIBLE);
        }

        // The document type label is hidden when empty or when it is the ID card type "身份证"; any
        // other type is shown.
        if (TextUtils.isEmpty(item.getPassportType()) || "身份证".equals(item.getPassportType())) {
            txtPassportType.setVisibility(View.GONE);
        }else{
            txtPassportType.setVisibility(View.VISIBLE);
            txtPassportType.setText(item.getPassportType());
        }

        // When an English name exists it replaces the passenger name and the surname/given-name
        // label is shown.
        if (StringUtil.strIsNotEmpty(item.getEnglishName())) {
            txtSurGiven.setVisibility(View.VISIBLE);
            txtName.setText(item.getEnglishName());
        } else {
            txtSurGiven.setVisibility(View.GONE);
            txtName.setText(item.getPassengerName());
        }

        txtType.setText(item.getPassengerType());
        txtId.setText(item.getPassportCode());

        // Passenger type must be non-null. Only child passengers can have the check icon selected:
        // selected when their ticket type is "成人票".
        if (item.getPassengerType().equals("儿童票")) {
            if (StringUtil.strIsNotEmpty(item.getTicketType()) && item.getTicketType().equals("成人票")) {
                icoCheck.setSelect(true);
            } else {
                icoCheck.setSelect(false);
            }
        } else {
            icoCheck.setSelect(false);
        }

        checkedStates.put(position, icoCheck.isSelect());

        // The tag marks that this view already has its swipe listener, so rebinding a recycled
        // view does not stack another one; the listener only touches imgDel of the same view, so
        // one per view is enough.
        if (swipeLayout.getTag(R.id.swipe) == null) {
        swipeLayout.setTag(R.id.swipe, Boolean.TRUE);
        swipeLayout.addSwipeListener(new SwipeLayout.SwipeListener() {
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

            // With 80dp measuring 240 px, a leftOffset of -120 px gives 45 degrees and -240 px
            // gives the full 90.
            @Override
            public void onUpdate(SwipeLayout layout, int leftOffset, int topOffset) {
                // Rotate the delete icon by up to 90 degrees as the row slides open
                imgDel.setRotation(-leftOffset * 90 / AppUtil.dip2px(activity, 80));
            }

            @Override
            public void onHandRelease(SwipeLayout layout, float xvel, float yvel) {

            }
        });
        }
        // These listeners are set again on every bind, unlike the swipe listener, because they
        // capture this row's position and must follow the view when it is reused.
        layDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Visibility of the delete area decides the toggle: if it shows, the row closes,
                // otherwise it opens.
                if (deleteLayout.isShown()) {
                    swipeLayout.close();
                } else {
                    swipeLayout.open();
                }
            }
        });
        deleteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row closes and its body slides out; onDelete is called only when the
                // animation ends, with the position captured at bind time, so a delete listener
                // must be set before any delete is tapped.
                swipeLayout.close();
                bodyLayout.startAnimation(slideOutAnimation);

                slideOutAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        deleteListener.onDelete(position);
                    }
                });
            }
        });

        return view;
    }

    public interface OnDeleteListener {
        void onDelete(int position);
    }
}
