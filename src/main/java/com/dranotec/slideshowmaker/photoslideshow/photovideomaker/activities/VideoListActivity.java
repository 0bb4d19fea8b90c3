/*
 * Lists saved videos from VideoListViewModel's LiveData in a RecyclerView and lets the user select
 * and delete them. onCreate asks the media scanner to index the output folder, binds views, wires
 * listeners and builds the adapter, then observes the LiveData so each new list updates the empty
 * view, the select-all box and the adapter. The adapter calls back through SelectionListener:
 * selection changes refresh the title count and remove button, and single-item removal asks for
 * confirmation. Both deletions go through an AlertDialog held in one field, which is closed before
 * a new one opens and on destroy.
 */
package com.dranotec.slideshowmaker.photoslideshow.photovideomaker.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.dranotec.slideshowmaker.photoslideshow.photovideomaker.R;
import com.dranotec.slideshowmaker.photoslideshow.photovideomaker.adapter.VideoListAdapter;
import com.dranotec.slideshowmaker.photoslideshow.photovideomaker.cache.StorageUtils;
import com.dranotec.slideshowmaker.photoslideshow.photovideomaker.viewmodel.VideoListViewModel;

import java.util.ArrayList;

import timber.log.Timber;

public class VideoListActivity extends AppCompatActivity implements VideoListAdapter.SelectionListener {
    /**
     * Static, so one value is shared by every instance and may be written from outside; here it is
     * only read and reset in onBackClick.
     */
    public static boolean selectionMode = false;
    private ImageView backButton, removeAllButton;
    private TextView titleView;
    private Dialog dialog;
    private CheckBox selectAllCheckBox;
    private RecyclerView recyclerView;
    private VideoListViewModel viewModel;
    private VideoListAdapter adapter;
    private View emptyView;

    private void onConfirmRemoveAll(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        adapter.deleteSelected();
    }

    private void setupRecyclerView() {
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The adapter is built from the list LiveData holds at this moment; onVideosChanged later
        // hands it each newer list.
        this.adapter = new VideoListAdapter(this, viewModel.getVideoItems().getValue());
        this.adapter.setListener(this);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    private void showRemoveAllDialog() {
        // An open dialog is closed first because the single dialog field would otherwise lose its
        // reference, and onDestroy could no longer dismiss it.
        dismissDialog();
        dialog = new AlertDialog.Builder(this)
                .setIcon(R.drawable.icon)
                .setTitle(getResources().getString(R.string.app_name))
                .setMessage("Do you want to remove selected videos?")
                .setPositiveButton(android.R.string.ok, (dialog, which) -> onConfirmRemoveAll(dialog, which))
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> dialog.dismiss())
                .show();
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, VideoListActivity.class));
    }

    private void setupListeners() {
        removeAllButton.setOnClickListener(v -> onRemoveAllClick(v));
        selectAllCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> onSelectAllChanged(buttonView, isChecked));
    }

    private void bindViews() {
        emptyView = findViewById(R.id.list_empty);
        recyclerView = findViewById(R.id.rvVideoAlbum1);
        selectAllCheckBox = findViewById(R.id.cbSelect);
        removeAllButton = findViewById(R.id.video_list_remove_all);
        titleView = findViewById(R.id.toolabr_title);
        titleView.setText(getResources().getString(R.string.video_list));
        backButton = findViewById(R.id.toolbar_back);
        backButton.setOnClickListener(v -> onBackClick(v));
    }

    private void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private void onRemoveAllClick(View v) {
        // An empty list ignores the tap; with rows but no selection a toast asks for one instead
        // of opening the dialog.
        if (adapter.getItemCount() > 0) {
            if (adapter.getSelectedCount() > 0) {
                showRemoveAllDialog();
            } else {
                Toast.makeText(this, "Select video.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void onSelectAllChanged(CompoundButton buttonView, boolean isChecked) {
        // Unchecking clears the selection; setChecked(false) inside onSelectionCleared hits an
        // already unchecked box, so CompoundButton does not notify again and this does not
        // recurse.
        if (adapter.getItemCount() > 0) {
            if (isChecked) {
                adapter.selectAll();
            } else {
                onSelectionCleared();
            }
        }
    }

    private void onBackClick(View v) {
        // In selection mode the first press only leaves that mode, clears the selection and
        // restores the title; notifyDataSetChanged rebinds every row. Outside it, onBackPressed
        // runs, which itself clears a selection before it finishes.
        if (selectionMode) {
            selectionMode = false;
            onSelectionCleared();
            titleView.setText(getResources().getString(R.string.video_list));
            adapter.notifyDataSetChanged();
        } else {
            onBackPressed();
        }
    }

    private void confirmRemoveItem(int position, DialogInterface dialog, int which) {
        dialog.dismiss();
        adapter.deleteItem(position);
    }

    private void onVideosChanged(ArrayList videoItems) {
        // A zero-size list hides select-all and shows the empty view; the adapter receives the
        // list in either case.
        if (videoItems.size() > 0) {
            selectAllCheckBox.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        } else {
            selectAllCheckBox.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
        adapter.setItems(videoItems);
    }

    @Override
    public void onSelectionChanged() {
        int selectedCount = adapter.getSelectedCount();
        Timber.d("selectedCount : %s", selectedCount);
        // With three rows selected the title reads "3 Selected"; at zero the remove button becomes
        // INVISIBLE, keeping its layout space, and the title reverts.
        if (selectedCount > 0) {
            removeAllButton.setVisibility(View.VISIBLE);
            titleView.setText(selectedCount + " Selected");
        } else {
            removeAllButton.setVisibility(View.INVISIBLE);
            titleView.setText(getResources().getString(R.string.video_list));
        }
        // Covers deletions too: once the adapter holds no rows, the empty view appears without
        // waiting for a new LiveData list.
        if (adapter.getItemCount() <= 0) {
            selectAllCheckBox.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onItemRemove(int index) {
        // The tapped index is captured by the OK lambda and passed to deleteItem only when the
        // user confirms.
        dismissDialog();
        dialog = new AlertDialog.Builder(this)
                .setIcon(R.drawable.icon)
                .setTitle(getResources().getString(R.string.app_name))
                .setMessage("Do you want to remove selected video?")
                .setPositiveButton(android.R.string.ok, (dialog, which) -> confirmRemoveItem(index, dialog, which))
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> dialog.dismiss())
                .show();
    }
    @Override
    public void onBackPressed() {
        // Back first drops an active selection and stays; only with nothing selected does it
        // finish.
        if (adapter.getSelectedCount() > 0) {
            onSelectionCleared();
        } else {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_list);
        viewModel = new ViewModelProvider(this).get(VideoListViewModel.class);
        // On KitKat and later only the video output folder is scanned so new files reach the media
        // store; older versions broadcast ACTION_MEDIA_MOUNTED for the whole external storage.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            mediaScanIntent.setData(Uri.fromFile(StorageUtils.videoOutputDir));
            sendBroadcast(mediaScanIntent);
        } else {
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" + Environment.getExternalStorageDirectory())));
        }
        // Order matters: listeners and the adapter use the bound views, and the adapter must exist
        // before observing because onVideosChanged calls adapter.setItems.
        bindViews();
        setupListeners();
        setupRecyclerView();
        viewModel.getVideoItems().observe(this, list -> onVideosChanged(list));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A dialog still showing is dismissed so it does not outlive the activity window.
        dismissDialog();
    }

    @Override
    public void onSelectionCleared() {
        // The adapter is cleared first so that onSelectionChanged then reads a count of zero and
        // resets the title and remove button.
        adapter.clearSelection();
        selectAllCheckBox.setChecked(false);
        onSelectionChanged();
    }
}
