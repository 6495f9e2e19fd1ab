/*
 * Stand-in for uCrop's UCropMultipleActivity (as PictureSelector names it), written for this
 * project: crops several pictures in turn. The intent gives the input Uris (EXTRA_INPUT_URIS) and
 * an output directory (EXTRA_OUTPUT_DIR, else the cache). A strip of thumbnails picks the picture
 * to frame (animations and GIFs are not cropped); 完成 saves the crops and returns their Uris,
 * in input order, as EXTRA_OUTPUT_URIS (an uncropped picture returns its input Uri).
 */
package com.yalantis.ucrop;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.yalantis.ucrop.view.GestureCropImageView;
import com.yalantis.ucrop.view.UCropView;

import java.io.File;
import java.util.ArrayList;

/**
 * Keeps `results` as a copy of `inputs`, so each slot holds its input Uri until a crop of that
 * picture succeeds. Picking a thumbnail first saves the crop of the picture on show into its slot,
 * then loads the new picture with a fresh timestamped output file. The `saving` flag blocks
 * another pick while a save runs. On start, the first croppable picture that loads is framed.
 */
public class UCropMultipleActivity extends AppCompatActivity {

    public static final String EXTRA_INPUT_URIS = "com.yalantis.ucrop.InputUris";
    public static final String EXTRA_OUTPUT_DIR = "com.yalantis.ucrop.OutputDir";
    public static final String EXTRA_OUTPUT_URIS = "com.yalantis.ucrop.OutputUris";

    private final ArrayList<String> inputs = new ArrayList<>();
    private final ArrayList<String> results = new ArrayList<>();
    private GestureCropImageView cropImageView;
    private File outputDir;
    private int selected = -1;
    private boolean saving;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<String> given = getIntent().getStringArrayListExtra(EXTRA_INPUT_URIS);
        if (given != null) {
            inputs.addAll(given);
            results.addAll(given);
        }
        String dir = getIntent().getStringExtra(EXTRA_OUTPUT_DIR);
        outputDir = dir != null ? new File(dir) : getCacheDir();
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        UCropView cropView = new UCropView(this, null);
        cropImageView = cropView.getCropImageView();
        root.addView(cropView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        LinearLayout strip = new LinearLayout(this);
        int size = (int) (64 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < inputs.size(); i++) {
            ImageView thumb = new ImageView(this);
            thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
            thumb.setImageURI(Uri.parse(inputs.get(i)));
            final int position = i;
            thumb.setOnClickListener(v -> selectImage(position));
            strip.addView(thumb, new LinearLayout.LayoutParams(size, size));
        }
        HorizontalScrollView gallery = new HorizontalScrollView(this);
        gallery.addView(strip);
        root.addView(gallery);
        Button done = new Button(this);
        done.setText("完成");
        done.setOnClickListener(v -> finishCropping());
        root.addView(done);
        setContentView(root);
        for (int i = 0; i < inputs.size() && selected < 0; i++) {
            if (isCroppable(inputs.get(i))) {
                selectImage(i);
            }
        }
    }

    /** Whether the picture at this Uri can be cropped: a still image, not a GIF. */
    public boolean isCroppable(String uri) {
        String type = getContentResolver().getType(Uri.parse(uri));
        if (type == null) {
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(uri));
        }
        return type != null && type.startsWith("image/") && !type.equals("image/gif");
    }

    /** Saves the crop on show and frames the picture at position instead. */
    public void selectImage(int position) {
        if (saving || position == selected || position < 0 || position >= inputs.size()) {
            return;
        }
        if (!isCroppable(inputs.get(position))) {
            Toast.makeText(getApplicationContext(), "该类型不支持裁剪", Toast.LENGTH_SHORT).show();
            return;
        }
        saveSelected();
        Uri output = Uri.fromFile(new File(outputDir, "crop_" + System.currentTimeMillis() + "_" + position + ".jpg"));
        try {
            cropImageView.setImageUri(Uri.parse(inputs.get(position)), output);
            selected = position;
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), "图片加载失败", Toast.LENGTH_SHORT).show();
        }
    }

    private void saveSelected() {
        if (selected < 0) {
            return;
        }
        saving = true;
        try {
            if (cropImageView.cropAndSaveImage()) {
                results.set(selected, String.valueOf(cropImageView.getImageOutputUri()));
            }
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), "裁剪失败", Toast.LENGTH_SHORT).show();
        } finally {
            saving = false;
        }
    }

    private void finishCropping() {
        saveSelected();
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(EXTRA_OUTPUT_URIS, results));
        finish();
    }
}
