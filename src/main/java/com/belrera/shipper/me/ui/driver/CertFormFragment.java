/*
 * Shared flow of the certification forms. A subclass names its photo keys in the constructor and
 * returns the matching UploadPhotoView slots from photos() in the same order. loadUser passes
 * data.user to the subclass's show, which is expected to call showPics so that stored photos
 * display and stored() can read them. While the form is open, a DiffViewEvent records which slot
 * is picking a photo, and onActivityResult writes the result into that slot. On submit, a
 * background task uploads the new photos, fills params, then calls the Sender; reply() ends
 * loading and calls done() on code 0.
 */
package com.belrera.shipper.me.ui.driver;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.common_client.R;
import com.event.EventBus;
import com.framework_library.base.BaseLoader;
import com.framework_library.base.BasePresenter;
import com.framework_library.manager.PromptManager;
import com.framework_library.network.task.BgTaskExecutor;
import com.belrera.shipper.common.base.BaseCommonWhiteBackFragment;
import com.belrera.shipper.common.constans.ConstantUrl;
import com.belrera.shipper.common.event.DiffViewEvent;
import com.belrera.shipper.common.loader.CommonLoader;
import com.belrera.shipper.common.widgets.UploadPhotoView;
import com.belrera.shipper.common.widgets.window.DatePickerPopWindow;
import com.belrera.shipper.release.widgets.window.TruckTypeWindow;
import com.utils.Consumer;
import com.utils.ImageLoader;

import org.json.JSONObject;

import java.util.Map;

import com.squareup.otto.Subscribe;

/**
 * Base of the certification forms: show() gets data.user of user/info. Submit uploads the new
 * photos, puts every slot's path into the params and sends them; success calls done().
 */
public abstract class CertFormFragment extends BaseCommonWhiteBackFragment<BasePresenter> {

    /**
     * Fits CommonLoader endpoint methods, so subclasses pass them as method references.
     */
    public interface Sender {
        void send(Map<String, String> params, BaseLoader.Listener<JSONObject> listener);
    }

    /**
     * Photo keys: mPics[i] names the server field for photos()[i].
     */
    private final String[] mPics;
    /** Its photos are paths, or {url} as the user's ID-card photos. */
    private JSONObject mOwner = new JSONObject();
    /**
     * Index of the slot awaiting a photo result; it is set by the last DiffViewEvent received.
     */
    private int pIndex;

    protected CertFormFragment(String... pics) {
        mPics = pics;
    }

    protected abstract UploadPhotoView[] photos();

    protected abstract void show(JSONObject user);

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initGlobalViews() {
        // Registration lets onDiffViewEvent receive events; onDestroy unregisters.
        EventBus.get().register(this);
        setTitle();
    }

    @Override
    protected void requestDatas() {
        loadUser();
    }

    protected void loadUser() {
        CommonLoader.getInstance().getUserJson(new BaseLoader.Listener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                show(result.optJSONObject("data").optJSONObject("user"));
            }

            @Override
            public void onFailure(int code) {
                // endLoading also dismisses the loading dialog before showing the error code.
                endLoading("网络错误：" + code);
            }
        });
    }

    protected void choose(int options, Consumer<String> to) {
        // The picker's index is ignored; only the chosen text reaches the consumer.
        TruckTypeWindow.init(getContext(), 7, getResources().getStringArray(options), (text, i) -> to.accept(text));
    }

    protected void pickDate(Consumer<String> to) {
        // Cancel does nothing, so the target keeps its previous text.
        DatePickerPopWindow.init(getContext(), false, new DatePickerPopWindow.OnTimeSelect() {
            @Override
            public void onSelect(String text) {
                to.accept(text);
            }

            @Override
            public void onCancel() {
            }
        });
    }

    private String stored(int i) {
        // Example: {"pic_card1":{"url":"a.jpg"}} gives "a.jpg", {"pic_card1":"a.jpg"} gives
        // "a.jpg", and an absent key gives "" through optString.
        JSONObject pic = mOwner.optJSONObject(mPics[i]);
        return pic != null ? pic.optString("url") : mOwner.optString(mPics[i]);
    }

    protected void showPics(JSONObject owner) {
        mOwner = owner;
        for (int i = 0; i < mPics.length; i++) {
            // An empty stored path means nothing is stored, and that slot is left unchanged.
            if (!stored(i).isEmpty()) {
                // Stored paths are relative, so the image base URL is prefixed.
                ImageLoader.loadImage(photos()[i].mPhoto, ConstantUrl.IMG_URL() + stored(i), R.color.white);
            }
        }
    }

    /** Splits a plate into its province prefix and the rest. */
    protected static void showPlate(String number, TextView prefix, TextView rest) {
        // Example: "京A12345" puts "京" in prefix and "A12345" in rest. An empty number throws
        // StringIndexOutOfBoundsException.
        prefix.setText(number.substring(0, 1));
        rest.setText(number.substring(1));
    }

    /** "请上传…" (the slot's title) for the first slot without a photo, else null. */
    protected String missingPhoto() {
        for (int i = 0; i < mPics.length; i++) {
            // A slot counts as filled if it has a newly picked file or a stored path. Slots are
            // checked in order, so the first gap is reported.
            if (photos()[i].file == null && stored(i).isEmpty()) {
                // Example: a slot titled "上传身份证正面" yields "请上传身份证正面".
                return "请" + photos()[i].title.getText();
            }
        }
        return null;
    }

    protected void submit(Map<String, String> params, Sender sender) {
        // The slots are read once here, before the background task, and that task then uses this
        // array.
        UploadPhotoView[] slots = photos();
        // Every path ends in endLoading, either through onFail or through the reply listener,
        // which dismisses this dialog.
        PromptManager.getIMPL().showLoading(getContext());
        BgTaskExecutor.execute(new BgTaskExecutor.BgTask<Void>() {
            @Override
            protected Void doInBackground() throws Exception {
                for (int i = 0; i < mPics.length; i++) {
                    // Starting from the stored path lets untouched slots keep their existing URL;
                    // a slot with neither a file nor a stored path sends "".
                    String url = stored(i);
                    if (slots[i].file != null) {
                        JSONObject reply = CommonLoader.getInstance().uploadImage(slots[i].file);
                        if (reply.optInt("code") != 0) {
                            // Throwing ends the loop, so later slots are not uploaded, and onFail
                            // shows the server's message.
                            throw new BgTaskExecutor.BgTaskException(reply.optInt("code"), reply.optString("message"));
                        }
                        url = reply.getJSONObject("data").getString("url");
                    }
                    // Every key is put, so the request always carries all photo fields of this
                    // form.
                    params.put(mPics[i], url);
                }
                return null;
            }
        }, new BgTaskExecutor.BgTaskCallback<Void>() {
            @Override
            protected void onData(Void data) {
                // Called only after every slot has been handled without an error, with the
                // caller's params now holding the photo URLs.
                sender.send(params, reply());
            }

            @Override
            protected void onFail(int errorCode, String message) {
                endLoading("照片上传失败：" + message);
            }
        });
    }

    protected BaseLoader.Listener<JSONObject> reply() {
        return new BaseLoader.Listener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                // The server's message is shown whatever the code, but only code 0 goes on to
                // done().
                endLoading(result.optString("message"));
                if (result.optInt("code") == 0) {
                    done();
                }
            }

            @Override
            public void onFailure(int code) {
                endLoading("网络错误：" + code);
            }
        };
    }

    /** Reloads the stored user and closes the page. */
    protected void done() {
        // The stored user is refreshed first, and the page closes once that refresh reports back.
        updateUserInfo(info -> finish());
    }

    private void endLoading(String message) {
        PromptManager.getIMPL().dismissLoadingDialog(getContext());
        showToast(message);
    }

    @Subscribe
    public void onDiffViewEvent(DiffViewEvent event) {
        // Remembers the slot the event names, so the next activity result goes to it.
        pIndex = event.index;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results and any other request codes are ignored.
        if (resultCode != Activity.RESULT_OK || (requestCode != 1001 && requestCode != 1002)) {
            return;
        }
        UploadPhotoView slot = photos()[pIndex];
        if (requestCode == 1002) {
            // For 1002 the first entry of "select_result" becomes the slot's path; for 1001 the
            // slot's existing mPhotoStr is shown.
            slot.mPhotoStr = data.getStringArrayListExtra("select_result").get(0);
        }
        slot.setImage(slot.mPhotoStr, slot.mPhoto);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in initGlobalViews.
        EventBus.get().unregister(this);
    }
}
