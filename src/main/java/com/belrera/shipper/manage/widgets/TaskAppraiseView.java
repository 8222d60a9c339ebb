/*
 * Rating card for a finished waybill. Five star buttons set a rating from 1 to 5 and colour the
 * buttons up to the chosen star, and onViewClicked sends the task id and rating to the appraise
 * endpoint. setTaskId must run before the send, otherwise the task id is 0. A reply with code 0
 * disables the button and relabels it.
 */
package com.belrera.shipper.manage.widgets;

import android.content.Context;
import android.widget.ImageButton;
import android.widget.TextView;

import com.common_client.R;
import com.framework_library.base.BaseLoader;
import com.framework_library.widgets.ToastCompat;
import com.belrera.shipper.common.base.BaseLinearLayout;
import com.belrera.shipper.common.widgets.DrawableTextView;
import com.belrera.shipper.manage.loader.ManagerLoader;

import org.json.JSONObject;

/**
 * description : 运单评价 视图. Tapping star N rates N.
 */
public class TaskAppraiseView extends BaseLinearLayout {

    TextView titleView;
    TextView descView;
    DrawableTextView btn;
    ImageButton star1;
    ImageButton star2;
    ImageButton star3;
    ImageButton star4;
    ImageButton star5;

    private int taskId;
    private int stars;

    public TaskAppraiseView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.view_task_appraise;
    }

    @Override
    protected void initView() {
        ImageButton[] buttons = {star1, star2, star3, star4, star5};
        for (int i = 0; i < buttons.length; i++) {
            // Star index 2 gives n = 3, so the first three buttons turn on.
            final int n = i + 1;
            buttons[i].setOnClickListener(v -> setStars(n));
        }
        // Starts with no star on, so a send before any tap posts stars=0.
        setStars(0);
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    private void setStars(int n) {
        stars = n;
        ImageButton[] buttons = {star1, star2, star3, star4, star5};
        for (int i = 0; i < buttons.length; i++) {
            // With n = 3, indexes 0 to 2 get the on colour and indexes 3 and 4 the grey one.
            buttons[i].setBackgroundResource(i < n ? R.color.manage_star_on : R.color.c_ced2d6);
        }
    }

    /**
     * The server checks the rating.
     */
    void onViewClicked() {
        new ManagerLoader().appraiseTask(taskId, stars, new BaseLoader.Listener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                // Every reply's message is toasted, success or not; only code 0 locks the button,
                // so after any other code the rating can be changed and sent again.
                ToastCompat.makeText(getContext(), data.optString("message")).show();
                if (data.optInt("code") == 0) {
                    btn.setEnabled(false);
                    btn.setText("已评价");
                }
            }

            @Override
            public void onFailure(int code) {
                ToastCompat.makeText(getContext(), String.valueOf(code)).show();
            }
        });
    }
}
