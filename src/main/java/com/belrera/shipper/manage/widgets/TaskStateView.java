/*
 * Shows the current task status title and hint, both read from the TaskStateHelper singleton when
 * setData runs, and lets callers swap the background of the status bar.
 */
package com.belrera.shipper.manage.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common_client.R;
import com.belrera.shipper.common.base.BaseLinearLayout;
import com.belrera.shipper.common.widgets.DrawableTextView;
import com.belrera.shipper.manage.helper.TaskStateHelper;

/**
 * description : 任务状态 视图
 */
public class TaskStateView extends BaseLinearLayout implements View.OnClickListener {


    DrawableTextView taskStateText;//任务状态文字

    TextView taskStateHint;//任务状态提示

    LinearLayout taskStateParent;

    public TaskStateView(Context context) {
        super(context);
    }

    public TaskStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TaskStateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.view_task_state;
    }

    @Override
    protected void initView() {
        // Registering a listener makes the whole view clickable, so taps are consumed here even
        // though onClick does nothing.
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
    }

    public void setData(){

        // Reads the helper at call time, so setData must run again after the task state changes.
        taskStateText.setText(TaskStateHelper.getInstance().getTitleStr());//状态文字
        taskStateHint.setText(TaskStateHelper.getInstance().getTitleHintStr());//状态提示

    }

    public void setBackGroundColor(int res) {
       // res is a drawable or color resource id, not a color value.
       taskStateParent.setBackgroundResource(res);
    }
}
