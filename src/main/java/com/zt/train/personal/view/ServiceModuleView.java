package com.zt.train.personal.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zt.base.login.ZTLoginManager;
import com.zt.train.R;
import com.zt.train.model.StudentInfo;
import com.zt.train.model.UserProductSimple;

/**
 * The services block of the personal center: student certification and the trip gift entry.
 */
public class ServiceModuleView extends LinearLayout {
    private TextView studentItem;
    private View tripGiftItem;

    public ServiceModuleView(Context context) {
        super(context);
    }

    public ServiceModuleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadView() {
        if (studentItem == null) {
            inflate(getContext(), R.layout.view_person_service_module, this);
            studentItem = findViewById(R.id.txt_service_student);
            tripGiftItem = findViewById(R.id.txt_service_trip_gift);
        }
    }

    /**
     * A certified student sees that state; anyone else is offered the certification.
     */
    public void updateStudentItem(UserProductSimple userProduct) {
        if (studentItem == null) {
            return;
        }
        StudentInfo studentInfo = userProduct == null ? null : userProduct.getStudentInfo();
        studentItem.setText(studentInfo != null && studentInfo.isStudent() ? R.string.person_student_certified : R.string.person_student_certify);
    }

    /**
     * The trip gift is offered to logged-in users only.
     */
    public void updateTripGift() {
        if (tripGiftItem != null) {
            tripGiftItem.setVisibility(ZTLoginManager.isLogined() ? VISIBLE : GONE);
        }
    }
}
