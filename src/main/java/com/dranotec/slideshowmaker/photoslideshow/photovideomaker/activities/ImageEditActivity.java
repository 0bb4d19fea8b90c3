/*
 * Shows the images selected in the App singleton, lets the user reorder them by dragging, and then
 * renders them as video frames. When Next is tapped, an RxJava Observable runs saveProcessedImages
 * on the io scheduler. For each image it decodes the file, pads and merges it to App.VIDEO_WIDTH
 * by App.VIDEO_HEIGHT, and writes a JPEG into a temp cache folder. Back on the main thread,
 * onProcessingDone either returns RESULT_OK or opens PreviewActivity with the written paths.
 * Several pieces of state are shared through App: the selected list, isEditModeEnable, min_pos and
 * isBreak.
 */
package com.dranotec.slideshowmaker.photoslideshow.photovideomaker.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import cc.cloudist.acplibrary.ACProgressConstant;
import cc.cloudist.acplibrary.ACProgressFlower;

import com.dranotec.slideshowmaker.photoslideshow.photovideomaker.App;
import com.dranotec.slideshowmaker.photoslideshow.photovideomaker.R;
import com.dranotec.slideshowmaker.photoslideshow.photovideomaker.adapter.SelectedImageAdapter;
import com.dranotec.slideshowmaker.photoslideshow.photovideomaker.cache.StorageUtils;
import com.dranotec.slideshowmaker.photoslideshow.photovideomaker.model.MediaItem;
import com.dranotec.slideshowmaker.photoslideshow.photovideomaker.utils.EmptyObserver;
import com.dranotec.slideshowmaker.photoslideshow.photovideomaker.utils.BitmapUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;

import timber.log.Timber;

public class ImageEditActivity extends AppCompatActivity {

    /**
     * Output file paths, in selected-list order. They are cleared in onResume and onError so a new
     * run does not append to an old one.
     */
    ArrayList<String> processedPaths;
    ImageView backButton;
    ACProgressFlower progressDialog;
    TextView headerText;
    /**
     * Set when the intent carries "extra_from_preview". In that case finishing returns RESULT_OK
     * instead of opening PreviewActivity.
     */
    public boolean fromPreview = false;
    /**
     * Because this field is static, it keeps the previous activity's value when a later intent has
     * no extras.
     */
    private static String editType;
    private RecyclerView recyclerView;
    private App app;
    private SelectedImageAdapter adapter;

    private void onBackClick(View view) {
        onBackPressed();
    }

    private void initViews() {
        recyclerView = findViewById(R.id.rvVideoAlbum);
        backButton = findViewById(R.id.toolbar_back);
        backButton.setOnClickListener(this::onBackClick);
    }

    /**
     * Runs on the main thread after every image has been written. It also clears the edit-mode
     * flag that onCreate set.
     */
    private void onProcessingDone() {
        if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
        app.isEditModeEnable = false;

        if (fromPreview) {
            setResult(RESULT_OK);
            finish();
            return;
        }
        // PreviewActivity receives the same list that saveProcessedImages filled, together with
        // the edit type taken from the intent.
        PreviewActivity.startPreview(this, processedPaths, editType);

        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    private void setupRecycler() {
        adapter = new SelectedImageAdapter(this);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        // Scrolls to the position equal to the item count, which is one past the last index.
        recyclerView.scrollToPosition(adapter.getItemCount());
        new ItemTouchHelper(touchCallback).attachToRecyclerView(recyclerView);
    }

    public void goToAnimation(View view) {


        // Next is disabled at once against repeated taps and enabled again in onResume, or after
        // a processing error.
        findViewById(R.id.tvNext).setEnabled(false);

        // A second guard: if the dialog is already showing, a run is in progress.
        if (progressDialog.isShowing()) return;

        progressDialog.show();
        Log.d("btntest", "show diallog");

        // processImages throws IOException, which the Observable delivers to onError. No onNext is
        // ever emitted, so only onComplete or onError runs, and both run on the main thread.
        Observable.create(this::processImages).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new EmptyObserver<Object>() {
            @Override
            public void onComplete() {
                Log.d("btntest", " after dialog");
                onProcessingDone();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // A failed run may already have added some paths, so they are dropped here.
                processedPaths.clear();
                findViewById(R.id.tvNext).setEnabled(true);
                Toast.makeText(app, "Cannot process selected files", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Completes only after saveProcessedImages has written every file.
     */
    private void processImages(ObservableEmitter<Object> emitter) throws IOException {
        saveProcessedImages();
        emitter.onComplete();
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return super.onCreateView(name, context, attrs);
    }

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        return super.onCreateView(parent, name, context, attrs);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void saveProcessedImages() throws IOException {

        // Each item keeps its original path: the processed files are rewritten by index, so a run
        // after a reorder must not read them back as sources.
        ArrayList<MediaItem> items = app.getSelectedImages();
        for (int i = 0; i < items.size(); i++) {
            Timber.d("processImages: %s", items.get(i).getPath());
        }
        for (int i = 0; i < items.size(); i++) {
            // The padding and merging happen at the fixed video size. The two intermediate bitmaps
            // are recycled after merging, so only the merged bitmap is kept for compressing.
            Bitmap bitmap = BitmapUtils.decodeBitmap(items.get(i).getPath());
            Bitmap paddedBitmap = BitmapUtils.createPaddedBitmap(bitmap, App.VIDEO_WIDTH, App.VIDEO_HEIGHT);
            Bitmap finalBitmap = BitmapUtils.mergeBitmaps(bitmap, paddedBitmap, App.VIDEO_WIDTH, App.VIDEO_HEIGHT);
            paddedBitmap.recycle();
            bitmap.recycle();

            File tempDirectory = new File(StorageUtils.cacheDir, ".temp1");
            if (tempDirectory.exists()) {
                // File.delete removes a directory only when it is empty. A folder that still holds
                // earlier images therefore stays, and mkdir runs only when it is missing.
                tempDirectory.delete();
            }


            if (!tempDirectory.exists()) {
                tempDirectory.mkdir();
            }
            // The file name comes from the list index with at least two digits: index 3 becomes
            // img03.jpg and index 12 becomes img12.jpg.
            File imagePath = new File(tempDirectory, String.format(Locale.getDefault(), "img%02d.jpg", i));
            try {
                // Any older file with the same index is deleted before writing, so the new JPEG
                // replaces it.
                if (imagePath.exists()) imagePath.delete();
                FileOutputStream out = new FileOutputStream(imagePath);
                // The JPEG is written at quality 100 into the stream, and the stream is closed
                // before its path is recorded.
                finalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.close();

                processedPaths.add(String.valueOf(imagePath));

            } catch (IOException io) {
                io.printStackTrace();
                // The exception is rethrown so the subscriber's onError clears the paths and
                // re-enables Next.
                throw io;
            }
        }
    }

    @Override
    public void onBackPressed() {

        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

        finish();
    }

    /**
     * Supports drag only. onSwiped is empty and no swipe flags are returned.
     */
    ItemTouchHelper.Callback touchCallback = new ItemTouchHelper.Callback() {

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        }

        // Called when you need to return a flag (MovementFlag) indicating which directions of movement you want to enable for Item touches.
        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            // Drag is allowed in all four directions, with no swipe directions.
            return ItemTouchHelper.Callback.makeFlag(ItemTouchHelper.ACTION_STATE_DRAG,
                    ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.START | ItemTouchHelper.END);
        }

        // Called when dragging items with movements enabled as described in getMovementFlags.
        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            // Returning true makes ItemTouchHelper call onMoved, and that is where the list is
            // actually reordered.
            return true;
        }


        @Override
        public void onMoved(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, int fromPos, RecyclerView.ViewHolder target, int toPos, int x, int y) {
            Log.e("from", "from postion " + app.getSelectedImages().size() + "    " + fromPos);
            // A position equal to the selected count lies one past the last image, so such a move
            // is ignored.
            if (app.getSelectedImages().size() == fromPos || app.getSelectedImages().size() == toPos)
                return;
            adapter.moveItem(viewHolder.getAdapterPosition(), target.getAdapterPosition());
            // min_pos keeps the lowest index touched. For example, with min_pos at 4, moving from
            // 5 to 2 lowers it to 2.
            app.min_pos = Math.min(app.min_pos, Math.min(fromPos, toPos));
            App.isBreak = true;
        }

        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            Log.e("action", "actoinState " + actionState);
            // The idle state is reached once the drag ends.
            if (actionState == ItemTouchHelper.ACTION_STATE_IDLE) {
                adapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_edit_0);

        // The dialog is built once here and dismissed at once, so isShowing is false before the
        // first tap on Next.
        progressDialog = new ACProgressFlower.Builder(ImageEditActivity.this)
                .direction(ACProgressConstant.DIRECT_CLOCKWISE).themeColor(Color.WHITE).text("Please Wait...")
                .textSize(15).fadeColor(Color.DKGRAY).build();
        progressDialog.dismiss();

        headerText = findViewById(R.id.tv_header);

        processedPaths = new ArrayList<>();

        if (getIntent().getExtras() != null) {
            editType = getIntent().getStringExtra("type");
            if (editType != null) {
                Log.e("type..2", editType);
            }
        }
        fromPreview = getIntent().hasExtra("extra_from_preview");

        app = App.getInstance();
        // Edit mode stays on until onProcessingDone clears it.
        app.isEditModeEnable = true;
        initViews();
        setupRecycler();

    }

    @Override
    protected void onResume() {
        super.onResume();

        findViewById(R.id.tvNext).setEnabled(true);
        if (progressDialog != null) progressDialog.dismiss();
        // Returning from PreviewActivity re-enables Next and clears the old paths, so the next run
        // starts from an empty list.
        processedPaths.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }


}
