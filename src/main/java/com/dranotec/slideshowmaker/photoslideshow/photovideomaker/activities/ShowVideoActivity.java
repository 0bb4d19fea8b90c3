/*
 * Presents one finished video whose path comes from the launching intent. It reads the duration
 * with MediaMetadataRetriever, loads a thumbnail with Glide, and shows the title and length.
 * Tapping the card plays the video and long-pressing it offers deletion. The toolbar menu opens
 * the video in another player, shares, renames, deletes or shows details. Five buttons share the
 * file as a FileProvider content URI: four target one package checked with isPackageInstalled, and
 * one goes through the system chooser. Every handler reads videoPath and videoTitle when it runs,
 * and a successful rename replaces both. Back always leads to MainActivity.
 */
package com.dranotec.slideshowmaker.photoslideshow.photovideomaker.activities;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.dranotec.slideshowmaker.photoslideshow.photovideomaker.R;
import com.dranotec.slideshowmaker.photoslideshow.photovideomaker.cache.StorageUtils;

import java.io.File;
import java.io.IOException;

public class ShowVideoActivity extends AppCompatActivity {
    private View videoClicker;
    private ImageView thumbnailView;
    private TextView durationView;
    private TextView titleView;
    private Toolbar toolbar;
    /**
     * Absolute path from the "path" extra; stays null when the activity starts without extras, and
     * is replaced after a successful rename.
     */
    private String videoPath = null;
    private String videoTitle;
    /**
     * Length in milliseconds as reported by MediaMetadataRetriever, read once in onCreate and not
     * refreshed on rename.
     */
    private long videoDuration;
    /**
     * The five share buttons, each wired in onCreate with a touch listener rather than a click
     * listener.
     */
    ImageView whatsappButton, facebookButton, instagramButton, hikeButton, moreButton;
    TextView toolbarTitle, toolbarNext;
    ImageView toolbarBack;

    /**
     * getPackageInfo throws NameNotFoundException for a package that is not present, and that
     * becomes false; the returned info itself is discarded.
     */
    private boolean isPackageInstalled(String packagename) {
        PackageManager pm = getPackageManager();
        try {
            pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * The toolbar arrow takes the same route as system back and opens MainActivity.
     */
    private void onToolbarBackClick(View view)
    {
        onBackPressed();
    }

    /**
     * Acts only when the finger lifts (ACTION_UP) and returns true for every event, so the touch
     * is consumed and no click fires. The intent carries the file as a content URI, the share
     * message followed by a store link built from this app's package name, and the title. If the
     * target package is absent a toast is shown instead.
     */
    private boolean shareToWhatsapp(View view, MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_UP) {

            File file = new File(videoPath);
            // getUriForFile needs an authority that matches a configured FileProvider, and it
            // rejects files outside that provider's paths.
            Uri uri = FileProvider.getUriForFile(ShowVideoActivity.this, "com.dranotec.slideshowmaker.photoslideshow.photovideomaker.provider", file);
            Intent share = new Intent(Intent.ACTION_SEND);
            String link = "https://play.google.com/store/apps/details?id=" + getPackageName();
            share.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_msg) + "\n" + link);
            share.setType("video/*");
            share.putExtra(Intent.EXTRA_SUBJECT, videoTitle);
            share.putExtra(Intent.EXTRA_TITLE, videoTitle);
            share.putExtra(Intent.EXTRA_STREAM, uri);
            boolean installed = isPackageInstalled("com.whatsapp");
            if (installed) {
                // setPackage limits the send to that one app instead of offering a chooser.
                share.setPackage("com.whatsapp");
                startActivity(share);
            } else {
                Toast.makeText(getApplicationContext(), "Installed application first", Toast.LENGTH_LONG).show();
            }
        }
        return true;
    }

    /**
     * VideoClickListener
     * opens the video for playing
     */
    class VideoClickListener implements View.OnClickListener {
        @SuppressLint("WrongConstant")
        @Override
        public void onClick(View view) {
            // Passed as a content URI; FLAG_GRANT_READ_URI_PERMISSION lets the chosen player read
            // it, and setFlags replaces any flags already set.
            Uri uri = FileProvider.getUriForFile(getApplicationContext(), "com.dranotec.slideshowmaker.photoslideshow.photovideomaker.provider", new File(videoPath));
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, "video/*");
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            startActivity(intent);
        }
    }
    /**
     * VideoLongClickListener
     * asks to delete the video
     */
    class VideoLongClickListener implements View.OnLongClickListener {

        @Override
        public boolean onLongClick(View view) {
            // Deletes with File.delete, and only when the file still exists. In that case it hides
            // view rv and finishes back to whatever is below. The menu's delete instead uses
            // StorageUtils.deleteFile and opens MainActivity. If the file is already gone, the
            // dialog just closes.
            AlertDialog.Builder builder = new AlertDialog.Builder(ShowVideoActivity.this, R.style.Theme_MovieMaker_AlertDialog);
            builder.setTitle("Delete Video !");
            builder.setMessage("Are you sure to delete " + videoTitle + " ?");
            builder.setPositiveButton("Delete", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    File file = new File(videoPath);
                    if (file.exists())
                    {
                        file.delete();
                        findViewById(R.id.rv).setVisibility(View.GONE);
                        finish();
                    }
                }
            });
            builder.setNegativeButton("Cancel", null);
            builder.show();
            return true;
        }
    }
    /**
     * ToolbarMenuClickListener
     * handles clicks on the toolbar menu items
     */
    private class ToolbarMenuClickListener implements Toolbar.OnMenuItemClickListener {
        public ToolbarMenuClickListener() {
        }

        @SuppressLint("WrongConstant")
        @Override
        public boolean onMenuItemClick(MenuItem menuItem) {
            // Every branch returns false after acting, so the toolbar sees the item click as
            // unhandled.
            switch (menuItem.getItemId()) {
                case R.id.action_open_with:
                    // open the video with an installed player
                    Uri uri = FileProvider.getUriForFile(getApplicationContext(), "com.dranotec.slideshowmaker.photoslideshow.photovideomaker.provider", new File(videoPath));
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(uri, "video/*");
                    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(intent);
                    break;
                // Builds the same share intent as the buttons, but lets the user choose the target
                // through the system chooser.
                case R.id.action_share_native:
                    File file = new File(videoPath);
                    Uri shareUri = FileProvider.getUriForFile(ShowVideoActivity.this, "com.dranotec.slideshowmaker.photoslideshow.photovideomaker.provider", file);
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("video/*");
                    String link = "https://play.google.com/store/apps/details?id=" + getPackageName();
                    share.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_msg) + "\n" + link);
                    share.putExtra(Intent.EXTRA_SUBJECT, videoTitle);
                    share.putExtra(Intent.EXTRA_TITLE, videoTitle);
                    share.putExtra(Intent.EXTRA_STREAM, shareUri);
                    startActivity(Intent.createChooser(share, "Share Video"));
                    break;
                case R.id.action_rename:

                    // The custom layout has its own OK and Cancel views. Their listeners are set
                    // after show(), and each dismisses the dialog itself.
                    AlertDialog.Builder builder = new AlertDialog.Builder(ShowVideoActivity.this);
                    View dialogLayout = LayoutInflater.from(ShowVideoActivity.this).inflate(R.layout.custom_rename_dialog, null);
                    builder.setView(dialogLayout);
                    final EditText nameInput = dialogLayout.findViewById(R.id.new_file_name);
                    TextView cancelButton = dialogLayout.findViewById(R.id.cancel_button);
                    TextView okButton = dialogLayout.findViewById(R.id.ok_button);

                    // Prefilled with the current name including .mp4, so confirming it unchanged
                    // targets the existing file and is refused.
                    nameInput.setText(videoTitle);
                    final AlertDialog renameDialog = builder.create();
                    renameDialog.show();

                    cancelButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            renameDialog.dismiss();
                        }
                    });

                    okButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The dialog closes before the rename is tried, so a refused or failed
                            // rename shows no message.
                            renameDialog.dismiss();
                            // Example: with the video at /x/a.mp4, typing "trip" targets
                            // /x/trip.mp4 and typing "trip.mp4" targets the same file.
                            String newName = nameInput.getText().toString();
                            File videoFile = new File(videoPath);
                            String parentDir = videoFile.getParent();
                            // The new file stays in the same directory, and ".mp4" is appended
                            // unless the typed name already ends with it.
                            File renamedVideoFile = new File(parentDir, newName.endsWith(".mp4") ? newName : newName + ".mp4");
                            // A name already taken in the folder is refused, and renameTo reports
                            // failure by returning false. In either case the media index is left
                            // untouched.
                            boolean success = !renamedVideoFile.exists() && videoFile.renameTo(renamedVideoFile);
                            if (success) {
                                // Later actions on this screen act on the renamed file.
                                videoPath = renamedVideoFile.getPath();
                                // The title becomes the new file name with its extension, e.g.
                                // trip.mp4.
                                videoTitle = renamedVideoFile.getName();
                                titleView.setText(videoTitle);
                                // drop the old entry from the MediaStore
                                ContentResolver resolver = getContentResolver();

                                // The old row is matched on the DATA column against the pre-rename
                                // absolute path.
                                resolver.delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                                        MediaStore.Video.Media.DATA + "=?",
                                        new String[]{ videoFile.getAbsolutePath() });

                                // ask the media scanner to index the renamed file
                                Intent mediaScanIntent = new Intent(
                                        Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                mediaScanIntent.setData(Uri.fromFile(renamedVideoFile));
                                sendBroadcast(mediaScanIntent);
                            }
                        }
                    });
                    break;

                case R.id.action_delete:
                    AlertDialog.Builder deleteDialogBuilder = new AlertDialog.Builder(ShowVideoActivity.this, R.style.Theme_MovieMaker_AlertDialog);
                    deleteDialogBuilder.setTitle("Delete Video !");
                    deleteDialogBuilder.setMessage("Are you sure to delete " + videoTitle + " ?");
                    // Confirmation is handled by DeleteConfirmListener.
                    deleteDialogBuilder.setPositiveButton("Delete", new DeleteConfirmListener());
                    deleteDialogBuilder.setNegativeButton("Cancel", null);
                    deleteDialogBuilder.show();
                    break;
                case R.id.action_detail:

                     AlertDialog.Builder detailDialogBuilder = new AlertDialog.Builder(ShowVideoActivity.this);
                    View detailLayout = LayoutInflater.from(ShowVideoActivity.this).inflate(R.layout.custom_video_option_dialog, null);
                    detailDialogBuilder.setView(detailLayout);
                    final TextView title = detailLayout.findViewById(R.id.video_title);
                    final TextView path = detailLayout.findViewById(R.id.video_path);
                    final TextView duration = detailLayout.findViewById(R.id.videol_duration);
                    TextView okDetailButton = detailLayout.findViewById(R.id.ok_button);

                    // Shows the current videoPath and videoTitle, so an earlier rename is
                    // reflected; the duration is the value read in onCreate.
                    title.setText("Title: " + videoTitle);
                    path.setText("Path: " + videoPath);
                    duration.setText("Duration: " + StorageUtils.formatDuration(videoDuration));
                    final AlertDialog detailDialog = detailDialogBuilder.create();
                    detailDialog.show();


                    okDetailButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            detailDialog.dismiss();
                        }
                    });

                    break;
                default:
                    break;
            }

            return false;
        }

        /**
         * DeleteConfirmListener
         * deletes the video once confirmed
         */
        class DeleteConfirmListener implements DialogInterface.OnClickListener {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Deletion goes through StorageUtils.deleteFile. View rv is then hidden, and
                // MainActivity opens before this screen finishes.
                File file = new File(videoPath);
                StorageUtils.deleteFile(file);

                findViewById(R.id.rv).setVisibility(View.GONE);

                startActivity(new Intent(ShowVideoActivity.this, MainActivity.class));
                 overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                 finish();
            }
        }
    }
    /**
     * Clears the menu before inflating, so a repeated call replaces the items instead of adding a
     * second set. It is static since it only touches the toolbar it is given.
     */
    public static void setToolbarMenu(Toolbar toolbar, int menuId, Toolbar.OnMenuItemClickListener onMenuItemClickListener) {

        toolbar.getMenu().clear();
        toolbar.inflateMenu(menuId);
        toolbar.setOnMenuItemClickListener(onMenuItemClickListener);
    }

    @Override
    public void onBackPressed() {
        // Always opens MainActivity and finishes instead of returning to the previous screen.
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        finish();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //Remove notification bar
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The fullscreen flag is set before the layout is attached, so the first layout pass
        // already uses the full window.
        setContentView(R.layout.activity_show_video);


        // The path is read only when extras exist. Without a path, the block below that reads
        // metadata, shows the title and thumbnail and wires the card clicks is skipped.
        if (getIntent().getExtras() != null) {
             videoPath = getIntent().getStringExtra("path");

        }


        videoClicker = findViewById(R.id.list_item_video_clicker);
        thumbnailView = findViewById(R.id.list_item_video_thumb);
        durationView = findViewById(R.id.list_item_video_duration);
        titleView = findViewById(R.id.list_item_video_title);
        toolbar = findViewById(R.id.list_item_video_toolbar);
        whatsappButton = findViewById(R.id.whatsapp);
        facebookButton = findViewById(R.id.fb);
        instagramButton = findViewById(R.id.insta);
        hikeButton = findViewById(R.id.hike);
        moreButton = findViewById(R.id.more);
        toolbarTitle = findViewById(R.id.toolabr_title);
        toolbarBack = findViewById(R.id.toolbar_back);
        toolbarNext = findViewById(R.id.toolbar_next);
        toolbarNext.setVisibility(View.GONE);

        toolbarTitle.setText(getResources().getString(R.string.cretedVideo));
        toolbarBack.setOnClickListener(ShowVideoActivity.this::onToolbarBackClick);

        if (videoPath != null) {
            MediaMetadataRetriever mmr = new MediaMetadataRetriever();
            Log.i("TAG_POP", "onCreate: " + videoPath);
            mmr.setDataSource(ShowVideoActivity.this, Uri.fromFile(new File(videoPath)));
            // The duration metadata is a string of milliseconds, parsed to long.
            videoDuration = Long.parseLong(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            // release is declared to throw IOException, so it is caught and printed.
            try {
                mmr.release();
            } catch (IOException e) {
                e.printStackTrace();
            }
            videoTitle = new File(videoPath).getName();
            durationView.setText(StorageUtils.formatDuration(videoDuration));

            // Glide loads a frame of the local video file as the thumbnail.
            Glide.with(this).load(videoPath).into(thumbnailView);
            titleView.setText(videoTitle);
            videoClicker.setOnClickListener(new VideoClickListener());
            videoClicker.setOnLongClickListener(new VideoLongClickListener());
        }

        // Toolbar actions go to ToolbarMenuClickListener, which reads videoPath only when an item
        // is clicked.
        setToolbarMenu(toolbar, R.menu.home_item_exported_video_local_menu, new ToolbarMenuClickListener());


        // The other buttons repeat shareToWhatsapp's pattern: act on ACTION_UP, consume every
        // touch, and attach the video, message and store link.
        whatsappButton.setOnTouchListener((view, motionEvent) -> shareToWhatsapp(view, motionEvent));

        facebookButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {

                    File file = new File(videoPath);
                    Uri uri = FileProvider.getUriForFile(ShowVideoActivity.this, "com.dranotec.slideshowmaker.photoslideshow.photovideomaker.provider", file);
                    Intent share = new Intent(Intent.ACTION_SEND);
                    String link = "https://play.google.com/store/apps/details?id=" + getPackageName();
                    share.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_msg) + "\n" + link);
                    share.setType("video/*");
                    share.putExtra(Intent.EXTRA_SUBJECT, videoTitle);
                    share.putExtra(Intent.EXTRA_TITLE, videoTitle);
                    share.putExtra(Intent.EXTRA_STREAM, uri);

                    // The intent goes only to the package checked here; otherwise a toast is
                    // shown.
                    boolean installed = isPackageInstalled("com.facebook.katana");
                    if (installed) {
                        share.setPackage("com.facebook.katana");
                        startActivity(share);
                    } else {
                        Toast.makeText(getApplicationContext(), "Installed application first", Toast.LENGTH_LONG).show();
                    }
                }
                return true;
            }
        });
        instagramButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {


                    File file = new File(videoPath);
                    Uri uri = FileProvider.getUriForFile(ShowVideoActivity.this, "com.dranotec.slideshowmaker.photoslideshow.photovideomaker.provider", file);
                    Intent share = new Intent(Intent.ACTION_SEND);
                    String link = "https://play.google.com/store/apps/details?id=" + getPackageName();
                    share.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_msg) + "\n" + link);
                    share.setType("video/*");
                    share.putExtra(Intent.EXTRA_SUBJECT, videoTitle);
                    share.putExtra(Intent.EXTRA_TITLE, videoTitle);
                    share.putExtra(Intent.EXTRA_STREAM, uri);

                    // Same check as above, for this button's package.
                    boolean installed = isPackageInstalled("com.instagram.android");
                    if (installed) {
                        share.setPackage("com.instagram.android");
                        startActivity(share);
                    } else {
                        Toast.makeText(getApplicationContext(), "Installed application first", Toast.LENGTH_LONG).show();
                    }
                }
                return true;
            }
        });
        hikeButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    // The button's image is set to its drawable on release, before the share
                    // intent is built.
                    hikeButton.setImageResource(R.drawable.hike);

                    File file = new File(videoPath);
                    Uri uri = FileProvider.getUriForFile(ShowVideoActivity.this, "com.dranotec.slideshowmaker.photoslideshow.photovideomaker.provider", file);
                    Intent share = new Intent(Intent.ACTION_SEND);
                    String link = "https://play.google.com/store/apps/details?id=" + getPackageName();
                    share.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_msg) + "\n" + link);
                    share.setType("video/*");
                    share.putExtra(Intent.EXTRA_SUBJECT, videoTitle);
                    share.putExtra(Intent.EXTRA_TITLE, videoTitle);
                    share.putExtra(Intent.EXTRA_STREAM, uri);
                    boolean installed = isPackageInstalled("com.bsb.hike");
                    if (installed) {
                        share.setPackage("com.bsb.hike");
                        startActivity(share);
                    } else {
                        Toast.makeText(getApplicationContext(), "Installed application first", Toast.LENGTH_LONG).show();
                    }
                }
                return true;
            }
        });


        moreButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {

                    // Unlike the other buttons, no package is required; the user picks the target
                    // in the system chooser.
                    moreButton.setImageResource(R.drawable.more);

                    File file = new File(videoPath);
                    Uri uri = FileProvider.getUriForFile(ShowVideoActivity.this, "com.dranotec.slideshowmaker.photoslideshow.photovideomaker.provider", file);
                    Intent share = new Intent(Intent.ACTION_SEND);
                    String link = "https://play.google.com/store/apps/details?id=" + getPackageName();
                    share.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_msg) + "\n" + link);
                    share.setType("video/*");
                    share.putExtra(Intent.EXTRA_SUBJECT, videoTitle);
                    share.putExtra(Intent.EXTRA_TITLE, videoTitle);
                    share.putExtra(Intent.EXTRA_STREAM, uri);
                    startActivity(Intent.createChooser(share, "Share Video"));
                }
                return true;
            }
        });
    }
}
