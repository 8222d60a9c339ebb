/*
 * Shows the About page: the title, icon, version text and service phone. Its rows open the privacy
 * and user agreements in an in-app web page, dial the service line, or start an update. On load it
 * asks CommonLoader for the latest app version. If the server reports a newer one, the update
 * prompt appears and its url is stored for the update button, which opens it with ACTION_VIEW.
 * AboutFragment_ViewBinding fills the view fields and nulls them on unbind, which the version
 * callback allows for by checking newVerLayout for null.
 */
package com.belrera.shipper.me.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common_client.R;
import com.framework_library.base.BaseLoader;
import com.framework_library.base.BasePresenter;
import com.belrera.shipper.common.base.BaseCommonWhiteBackFragment;
import com.belrera.shipper.common.loader.CommonLoader;
import com.belrera.shipper.common.manager.AccountManager;
import com.belrera.shipper.common.utils.AppVersionUtils;
import com.belrera.shipper.web.WebPageFragment;
import com.utils.ViewUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class AboutFragment extends BaseCommonWhiteBackFragment {

    TextView version;
    TextView servicePhone;
    ImageView image_view;
    LinearLayout newVerLayout;
    TextView newVersion;
    /**
     * Holds the update url. It stays null until a newer server version arrives, and appUpdate does
     * nothing while it is null.
     */
    private String url = null;

    @Override
    protected void initGlobalViews() {
        setTitle();
        mTitleView.setTitleText(getAppName());
        image_view.setImageResource(AccountManager.getInstance().getAboutIcon());
        // The new-version row starts hidden and only getAppVersion's success callback reveals it.
        newVerLayout.setVisibility(View.GONE);
    }

    private String getAppName() {
        return getResources().getString(R.string.app_agent);
    }

    @Override
    protected void requestDatas() {
        version.setText("版本号：2.9.9");
        servicePhone.setText("010-5550100");
        // The version check runs after the fixed text is set. Its callback writes only newVersion
        // and the layout's visibility, so the version line is never overwritten.
        getAppVersion();
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void setPresenter(Object presenter) {

    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_about;
    }

    public void onViewClicked(View view) {
        // Rapid repeat taps on the same view are dropped before the id switch.
        if(ViewUtil.isFastDoubleClick(view)){
            return ;
        }
        switch (view.getId()) {
            case R.id.service_parent:
                callServicePhone();
                break;
            case R.id.protocol_parent:
                WebPageFragment.open(getContext(), "http://www.app.example/privacy/index.html", "隐私协议");
                break;
            case R.id.user_privacy_parent:
                WebPageFragment.open(getContext(), "http://www.app.example/user_privacy/index.html","用户协议");
                break;

            case R.id.update_button:
                appUpdate();
                break;
            default:
                break;
        }
    }

    private void callServicePhone() {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:010-5550100"));//直接跳转到拨号界面并填充电话号码
        // The NEW_TASK flag starts the dial screen in its own task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(intent);
    }

    private void getAppVersion() {
        CommonLoader.getInstance().getAppVersion(new BaseLoader.Listener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                try {
                    if (result != null) {
                        // getInt and getJSONObject throw JSONException when a key is missing. The
                        // exception lands in the catch below and leaves the page unchanged.
                        int code = result.getInt("code");// 获取code判断
                        if (code == 0) {
                            JSONObject jObj = result.getJSONObject("data");
                            if (jObj != null) {
                                // getString throws when the key is absent, so data without a
                                // version or url never reaches the comparison.
                                String version = jObj.getString("version");// 获取版本号
                                String url = jObj.getString("url");//更新地址
                                if(version != null){
                                    // The prompt appears only when the server version is strictly
                                    // greater than 2.9.9 and the page still has its views. An equal
                                    // or older version leaves it hidden and url unset.
                                    if(newVerLayout != null && AppVersionUtils.compareVersionNames(version,"2.9.9") > 0){
                                        newVerLayout.setVisibility(View.VISIBLE);
                                        newVersion.setText("最新版本："+version);
                                        // The field is written through AboutFragment.this because
                                        // the local url shadows it.
                                        AboutFragment.this.url = url;
                                    }
                                }

                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int errorCode) {

            }
        });
    }

    private void appUpdate(){
        // Until a newer version is found, url is null and tapping update does nothing.
        if(url != null){
            Uri uri = Uri.parse(url);
            startActivity(new Intent(Intent.ACTION_VIEW,uri));
        }
    }
}
