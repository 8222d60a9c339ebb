/*
 * Grid picker over the JPEG and PNG files in two Pictures folders, returning the chosen paths
 * through the activity result. onCreate lists the files, pre-selects configured paths that are
 * still present and sets up the grid. A tap either finishes at once with one path, cropped to a
 * square first when crop is set, or toggles the path in mSelected up to maxSize. In the second
 * case the confirm button returns the whole selection. The adapter reads mPaths and mSelected to
 * draw each cell and its selection mask.
 */
package com.belrera.shipper.common.widgets.imageselector.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.common_client.R;
import com.belrera.shipper.common.widgets.imageselector.ImageConfig;
import com.utils.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Picks pictures of the app's and the shared Pictures folders, square-cropped when asked.
 */
public class ImageSelectorActivity extends Activity {

    public static final String EXTRA_CONFIG = "config";
    public static final String EXTRA_RESULT = "select_result";

    private ImageConfig mConfig;
    private final List<String> mPaths = new ArrayList<>();
    private final ArrayList<String> mSelected = new ArrayList<>();
    private BaseAdapter mAdapter;
    private TextView mConfirmView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_selector);
        mConfig = (ImageConfig) getIntent().getSerializableExtra(EXTRA_CONFIG);
        // App-private files come first, then shared ones, each list sorted newest first. A null
        // folder, which getExternalFilesDir can return when storage is unavailable, adds nothing.
        mPaths.addAll(listImages(getExternalFilesDir(Environment.DIRECTORY_PICTURES)));
        mPaths.addAll(listImages(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)));
        // Configured paths that are no longer listed are dropped from the selection.
        for (String path : mConfig.pathList) {
            if (mPaths.contains(path)) {
                mSelected.add(path);
            }
        }

        mAdapter = new ImageAdapter();
        GridView gridView = findViewById(R.id.grid_view);
        gridView.setAdapter(mAdapter);
        gridView.setOnItemClickListener((parent, view, position, id) -> onPick(mPaths.get(position)));
        findViewById(R.id.tv_empty).setVisibility(mPaths.isEmpty() ? View.VISIBLE : View.GONE);
        mConfirmView = findViewById(R.id.tv_confirm);
        mConfirmView.setVisibility(mConfig.maxSize > 1 ? View.VISIBLE : View.GONE);
        // Returns mSelected as is: pre-selected paths first, then taps in the order they were
        // made.
        mConfirmView.setOnClickListener(v -> finishWith(mSelected));
        updateConfirm();
    }

    /** Newest first. */
    private static List<String> listImages(File dir) {
        List<String> paths = new ArrayList<>();
        // Lower-casing lets IMG.JPEG match. The regex must cover the whole name, so a.gif or
        // a.png.bak is skipped. listFiles returns null for a missing folder.
        File[] files = dir == null ? null : dir.listFiles(f -> f.isFile() && f.getName().toLowerCase().matches(".*\\.(jpe?g|png)"));
        if (files != null) {
            // The arguments are swapped in the comparison so that later lastModified values come
            // first.
            Arrays.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
            for (File file : files) {
                paths.add(file.getAbsolutePath());
            }
        }
        return paths;
    }

    private void onPick(String path) {
        if (mConfig.maxSize <= 1) {
            String result = mConfig.crop ? cropSquare(path) : path;
            if (result == null) {
                Toast.makeText(this, "图片无法读取", Toast.LENGTH_SHORT).show();
                return;
            }
            finishWith(new ArrayList<>(Collections.singletonList(result)));
            return;
        }
        // A tap toggles the path. At the limit new picks are refused, but selected ones can still
        // be removed. For example, with maxSize 3 and three picked, tapping a picked one gives
        // 2/3.
        if (mSelected.contains(path)) {
            mSelected.remove(path);
        } else if (mSelected.size() >= mConfig.maxSize) {
            Toast.makeText(this, "最多选择" + mConfig.maxSize + "张", Toast.LENGTH_SHORT).show();
            return;
        } else {
            mSelected.add(path);
        }
        // Redraws the grid so each cell's mask follows mSelected.
        mAdapter.notifyDataSetChanged();
        updateConfirm();
    }

    private void updateConfirm() {
        mConfirmView.setText("完成(" + mSelected.size() + "/" + mConfig.maxSize + ")");
    }

    /** Null when the file is not a readable picture. */
    private String cropSquare(String path) {
        Bitmap source = BitmapFactory.decodeFile(path);
        if (source == null) {
            return null;
        }
        int side = Math.min(source.getWidth(), source.getHeight());
        // Takes a centred square the size of the shorter side. For example, 4000×3000 gives side
        // 3000 with offsets 500 and 0.
        Bitmap square = Bitmap.createBitmap(source, (source.getWidth() - side) / 2,
                (source.getHeight() - side) / 2, side, side);
        String out = FileUtil.newPhotoFilePath(this);
        // try-with-resources closes the stream. A write failure gives null, which onPick reports
        // as unreadable.
        try (FileOutputStream stream = new FileOutputStream(out)) {
            square.compress(Bitmap.CompressFormat.JPEG, 90, stream);
        } catch (IOException e) {
            return null;
        }
        return out;
    }

    private void finishWith(ArrayList<String> paths) {
        Intent data = new Intent();
        data.putStringArrayListExtra(EXTRA_RESULT, paths);
        // Only this method sets RESULT_OK; leaving with Back keeps the default cancelled result.
        setResult(RESULT_OK, data);
        finish();
    }

    private class ImageAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mPaths.size();
        }

        @Override
        public Object getItem(int position) {
            return mPaths.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled cell and inflates only when none is given.
            View view = convertView != null ? convertView
                    : getLayoutInflater().inflate(R.layout.item_image_selector, parent, false);
            String path = mPaths.get(position);
            mConfig.loader.displayImage(ImageSelectorActivity.this, path, view.findViewById(R.id.image));
            // The mask is set to GONE explicitly because reused cells may still show it from an
            // earlier path.
            view.findViewById(R.id.mask).setVisibility(mSelected.contains(path) ? View.VISIBLE : View.GONE);
            return view;
        }
    }
}
