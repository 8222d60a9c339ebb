/*
 * A message icon with a count badge that opens the message screen when tapped. initView, which
 * refreshCount also calls, registers the click handler and schedules a read of the account's
 * message count half a second later; the badge is then shown or hidden from that count. Tapping
 * hides the badge before navigating.
 */
package com.belrera.shipper.common.widgets;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.common_client.R;
import com.framework_library.navigation.Navigation;
import com.belrera.shipper.common.base.BaseFrameLayout;
import com.belrera.shipper.common.manager.AccountManager;
import com.belrera.shipper.me.ui.MessageFragment;
import com.utils.Logger;
import com.utils.ViewUtil;

/**
 * @desc: 消息的view
 */
public class MessageIconView extends BaseFrameLayout implements View.OnClickListener {
    TextView mRedBudge;
    ImageView mImage;

    public MessageIconView(Context context) {
        super(context);
    }

    public MessageIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MessageIconView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView() {
        this.setOnClickListener(this);
        // The Handler is bound to the calling thread's looper, and because of the 500 ms delay the
        // badge reflects the count at that later moment, not at the time of the call.
        new Handler().postDelayed(() -> {
            int messageCount = AccountManager.getInstance().getMessageCount();
            Logger.e("messageCount--->>" + messageCount);
            ViewUtil.updateViewVisibility(mRedBudge, messageCount != 0);
            if (messageCount == 0) {
                return;
            }
            // Counts above 99 are capped, e.g. 150 is shown as 99; a count of zero hides the badge
            // and leaves its old text unchanged.
            if (messageCount > 99) {
                messageCount = 99;
            }
            mRedBudge.setText(String.valueOf(messageCount));
        }, 500);
    }

    public void setRedBudge(int count) {
    }

    public void refreshCount() {
        initView();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void onClick(View v) {
        //清除小红点
        ViewUtil.updateViewVisibility(mRedBudge, false);
        // 跳转至消息页
        Navigation.navigationOpen(getContext(), MessageFragment.class);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.view_message_icon;
    }

    public void setIcon(int id) {
        mImage.setImageDrawable(getResources().getDrawable(id));
    }

    public void setColorFilter(int color) {
        mImage.setColorFilter(color);
    }

}
