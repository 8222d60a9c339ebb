/*
 * Shows one complaint. open stores its id in the arguments and getIntentParams reads it back.
 * onViewCreated finds the two views by id. requestDatas fetches the detail and writes every field
 * as a labelled line in a single TextView, showing the photo only when the reply has a pic path.
 */
package com.belrera.shipper.me.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.common_client.R;
import com.framework_library.base.BaseLoader;
import com.framework_library.base.BasePresenter;
import com.framework_library.navigation.Navigation;
import com.belrera.shipper.common.base.BaseCommonBackFragment;
import com.belrera.shipper.common.constans.ConstantUrl;
import com.belrera.shipper.common.loader.CommonLoader;
import com.utils.ImageLoader;

import org.json.JSONObject;

/** One complaint, fetched by its id, with its photo when it has one. */
public class ComplainDetailFragment extends BaseCommonBackFragment {

    TextView mContentView;
    ImageView mImageView;
    /**
     * getInt gives 0 when the argument is absent.
     */
    private int mId;

    public static void open(Context context, int id) {
        Bundle args = new Bundle();
        args.putInt("id", id);
        Navigation.navigationOpen(context, ComplainDetailFragment.class, args);
    }

    @Override
    protected void getIntentParams() {
        mId = getArguments().getInt("id");
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_complain_detail;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The views are found by id after super; onSuccess writes to both of them.
        super.onViewCreated(view, savedInstanceState);
        mContentView = view.findViewById(R.id.content_view);
        mImageView = view.findViewById(R.id.image_view);
    }

    @Override
    protected void initGlobalViews() {
        setTitle();
        mTitleView.setTitleText("投诉详情");
    }

    @Override
    protected void requestDatas() {
        CommonLoader.getInstance().getComplainDetail(mId, new BaseLoader.Listener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                JSONObject data = result.optJSONObject("data");
                // An absent code defaults to -1. Such a reply, or one without a data object, only
                // shows the server message and leaves the page unfilled.
                if (result.optInt("code", -1) != 0 || data == null) {
                    showToast(result.optString("message"));
                    return;
                }
                // Absent keys print as empty text after their label. handle_status 1 reads as
                // handled and any other value as pending, the same as the list row.
                mContentView.setText("投诉类型：" + data.optString("type")
                        + "\n投诉对象：" + data.optString("obj")
                        + "\n运单号：" + data.optString("task_no")
                        + "\n发生时间：" + data.optString("time")
                        + "\n联系人：" + data.optString("contact_name")
                        + "\n联系电话：" + data.optString("phone")
                        + "\n投诉内容：" + data.optString("content")
                        + "\n投诉时间：" + data.optString("ctime")
                        + "\n处理状态：" + (data.optInt("handle_status") == 1 ? "已处理" : "待处理")
                        + "\n处理结果：" + data.optString("handle_result"));
                String pic = data.optString("pic");
                // The image view is made visible only when a path exists; the path is appended to
                // ConstantUrl.IMG_URL() to form the load address.
                if (!TextUtils.isEmpty(pic)) {
                    mImageView.setVisibility(View.VISIBLE);
                    ImageLoader.loadImage(mImageView, ConstantUrl.IMG_URL() + pic, R.color.white);
                }
            }

            @Override
            public void onFailure(int code) {
                showToast("网络错误：" + code);
            }
        });
    }
}
