/*
 * Runs as a background task that uploads up to four files one after another and puts each returned
 * url into the caller's map under the matching form key. A null file is skipped, and its key is
 * left out of the map. The first failure throws and ends the task; urls from earlier uploads stay
 * in the map.
 */
package com.belrera.shipper.me.ui;

import com.framework_library.network.task.BgTaskExecutor;
import com.belrera.shipper.common.loader.CommonLoader;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.util.Map;

/** Uploads the chosen company photos in turn and puts each stored path into the form map. */
public class UploadCompanayPhotoTask extends BgTaskExecutor.BgTask<Void> {

    /**
     * Parallel to mFiles: KEYS[i] names the upload of constructor argument i.
     */
    private static final String[] KEYS = {"cert_pic", "pic_card1", "pic_card2", "actual_carrier_business_license_upload_pic"};

    private final File[] mFiles;
    private final Map mMap;

    public UploadCompanayPhotoTask(File businessLicense, File agentIdFront, File agentIdBack, File carrierLicense, Map map) {
        mFiles = new File[]{businessLicense, agentIdFront, agentIdBack, carrierLicense};
        mMap = map;
    }

    @Override
    protected Void doInBackground() throws Exception {
        for (int i = 0; i < mFiles.length; i++) {
            if (mFiles[i] == null) {
                continue;
            }
            JSONObject reply;
            try {
                reply = CommonLoader.getInstance().uploadImage(mFiles[i]);
            } catch (IOException e) {
                // An I/O failure becomes a task error with code -1.
                throw new BgTaskExecutor.BgTaskException(-1, "照片上传失败，请检查网络");
            }
            // optInt gives 0 when "code" is absent, so a reply without a code counts as success.
            if (reply.optInt("code") != 0) {
                throw new BgTaskExecutor.BgTaskException(reply.optInt("code"), reply.optString("message"));
            }
            // getJSONObject and getString throw JSONException when data or url is missing, and it
            // leaves doInBackground as a failure.
            mMap.put(KEYS[i], reply.getJSONObject("data").getString("url"));
        }
        return null;
    }
}
