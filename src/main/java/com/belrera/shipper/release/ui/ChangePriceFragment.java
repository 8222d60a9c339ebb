/*
 * A form page that checks the price row holds a positive plain decimal, then sends that price text
 * with the trimmed note to the server for the task id read from the arguments. The loader call
 * gets the callback that saved() builds around a NotifyTaskEvent.
 */
package com.belrera.shipper.release.ui;

import android.content.Context;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.belrera.shipper.common.base.BaseCommonWhiteBackFragment;
import com.belrera.shipper.common.event.NotifyTaskEvent;
import com.belrera.shipper.common.loader.CommonLoader;
import com.belrera.shipper.common.widgets.ClassifyBoxEditView;
import com.common_client.R;
import com.framework_library.base.BasePresenter;
import com.framework_library.navigation.Navigation;


/** Changes a task's price; the change goes into the task's price log. */
public class ChangePriceFragment extends BaseCommonWhiteBackFragment<BasePresenter> {
    ClassifyBoxEditView price;
    EditText noteText;
    TextView note;

    private int taskId;

    /**
     * The "taskId" key written here is the one getIntentParams reads back, so the two must stay in
     * step.
     */
    public static void open(Context context, int taskId) {
        Bundle bundle = new Bundle();
        bundle.putInt("taskId", taskId);
        Navigation.navigationOpen(context, ChangePriceFragment.class, bundle);
    }

    @Override
    protected void getIntentParams() {
        taskId = getArguments().getInt("taskId");
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_change_price;
    }

    @Override
    protected void initGlobalViews() {
        setTitle();
        mTitleView.setTitleText("修改价格");
    }

    @Override
    protected void requestDatas() {
    }

    void onViewClicked() {
        String value = FormRows.text(price);
        // isNumber runs first, so parseFloat only ever sees digits with at most one dot and cannot
        // throw; "0" or "0.00" pass the pattern but fail the > 0 test.
        if (!FormRows.isNumber(value) || Float.parseFloat(value) <= 0) {
            showToast("请输入正确的价格");
            return;
        }
        // The price goes out as the checked string, not as the parsed float, so "12.50" is sent
        // exactly as typed.
        CommonLoader.getInstance().changeTaskPrice(taskId, value, noteText.getText().toString().trim(),
                saved(new NotifyTaskEvent()));
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }
}
