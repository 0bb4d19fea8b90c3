/*
 * Home screen with a navigation drawer whose buttons and items open image selection, the saved
 * video list, store pages, sharing, the privacy policy and a rewarded ad. Storage permission is
 * requested through TedPermission before image selection or the video list opens: READ only on
 * Android 10 (Q) and later, READ plus WRITE before that. The rewarded ad exists only after the
 * startup permission grant with ads enabled, is reloaded after each close, and gets the lifecycle
 * calls when present. Back and the exit item open ExitActivity with request code 302, and
 * RESULT_OK for that code ends the activities with finishAffinity.
 * App.getInstance().getFolderList() runs before either screen opens and on each resume when
 * permission is held.
 */
package com.dranotec.slideshowmaker.photoslideshow.photovideomaker.activities;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;
import com.lw.internalmarkiting.InternalMarketingConfig;
import com.lw.internalmarkiting.ads.AdsManager;
import com.lw.internalmarkiting.ui.activities.BaseActivity;
import com.lw.internalmarkiting.ui.view.StartPromoDialog;
import com.lw.internalmarkiting.util.PrivacyUtils;
import com.dranotec.slideshowmaker.photoslideshow.photovideomaker.App;
import com.dranotec.slideshowmaker.photoslideshow.photovideomaker.R;
import com.dranotec.slideshowmaker.photoslideshow.photovideomaker.databinding.NavigationDrawerBinding;

import java.util.List;

public class MainActivity extends BaseActivity<NavigationDrawerBinding> implements View.OnClickListener {

    private DrawerLayout drawerLayout;
    Activity activity;
    /**
     * Home screen buttons, looked up in init.
     */
    View rateAppLayout, viewVideoLayout, createVideoLayout, moreAppsLayout;
    boolean needsRefresh = true;
    /**
     * Null until init's permission grant with ads enabled; every use checks for null first.
     */
    private RewardedVideoAd rewardedAd;
    private RewardedVideoAdListener adCallback;

    /**
     * The store link is built from the running package name, so it follows the installed package.
     */
    private void openRateApp(View view) {
        Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName());
        startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    private void onMyVideosClicked(View view) {
        openMyVideos();
    }

    private void onNewVideoClicked(View view) {
        String[] perms;
        // Android 10 and later ask only for READ; earlier versions need READ and WRITE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            perms = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
        }
        else
            perms = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // onPermissionGranted shows an interstitial and opens image selection only from its
        // completion callback. onPermissionDenied is empty, so that path does nothing.
        TedPermission.with(this).setPermissionListener(new PermissionListener() {
            // Runs once the interstitial callback fires, so image selection opens after the ad.
            private void afterAd() {
                openImageSelection();
            }

            @Override
            public void onPermissionGranted() {

                AdsManager.showInterstitial(() -> afterAd());
            }

            @Override
            public void onPermissionDenied(List<String> deniedPermissions) {
            }
        }).setDeniedMessage("Storage permission is required to show saved videos.").setPermissions(perms).check();
    }

    /**
     * Opens a developer listing page through ACTION_VIEW.
     */
    private void openDeveloperPage(View view) {
        Uri uri = Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio");
        startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    private void loadRewardedAd() {
        // rewardedAd is created only in init's onPermissionGranted when
        // InternalMarketingConfig.enableAds is true. It is null otherwise, so this call is skipped.
        if (rewardedAd != null) {
            rewardedAd.loadAd("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", new AdRequest.Builder().build());
        }
    }

    /**
     * Request code 302 must match the check in onActivityResult; changing one without the other
     * stops the exit from closing the app.
     */
    private void exitApp() {
        ExitActivity.start(activity, 302);
    }

    private void setNavListeners() {
        findViewById(R.id.nav_exit).setOnClickListener(this);
        findViewById(R.id.nav_privacy).setOnClickListener(this);
        findViewById(R.id.nav_rate).setOnClickListener(this);
        findViewById(R.id.nav_share).setOnClickListener(this);
        findViewById(R.id.nav_myVideos).setOnClickListener(this);
        findViewById(R.id.nav_newVideo).setOnClickListener(this);
        findViewById(R.id.nav_supportUs).setOnClickListener(this);
    }

    /**
     * Reloads the folder list before launching, and passes type "birth", which
     * ImageSelectionActivity keeps and forwards to ImageEditActivity.
     */
    private void openImageSelection() {
        App.getInstance().getFolderList();
        needsRefresh = true;
        startActivity(new Intent(this, ImageSelectionActivity.class).putExtra("type", "birth"));
    }

    /**
     * Unlike onNewVideoClicked, the folder list is reloaded on grant before the interstitial;
     * denial does nothing.
     */
    private void openMyVideos() {
        PermissionListener permissionListener = new PermissionListener() {
            private void afterAd() {

                VideoListActivity.start(MainActivity.this);
            }

            @Override
            public void onPermissionGranted() {
                // Runs before the ad so the list is reloaded while the ad shows.
                App.getInstance().getFolderList();
                needsRefresh = true;
                AdsManager.showInterstitial(() -> afterAd());
            }

            @Override
            public void onPermissionDenied(List<String> deniedPermissions) {

            }
        };
        String[] perms;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            perms = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
        }
        else
            perms = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        TedPermission.with(this).setPermissionListener(permissionListener)
                .setDeniedMessage("Storage permission is required to save created videos.").setPermissions(perms).check();

    }

    /**
     * Below Android 6 (M) there are no runtime permissions, so it returns true; on Q and later
     * only READ counts; in between both are needed, e.g. READ granted but WRITE denied gives
     * false.
     */
    private boolean hasStoragePermission() {
        boolean ok = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                return checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
            }
            if(checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                    checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED){
                ok = false;
            }
        }

        return ok;
    }

    /**
     * Of these callbacks only onRewardedVideoAdClosed does any work: it calls loadRewardedAd again.
     */
    private void createAdCallback() {
        // Must exist before init passes it to setRewardedVideoAdListener, which is why init calls
        // this first.
        adCallback = new RewardedVideoAdListener() {
            @Override
            public void onRewardedVideoAdFailedToLoad(int errorCode) {
            }

            @Override
            public void onRewardedVideoAdClosed() {

                loadRewardedAd();
            }

            @Override
            public void onRewardedVideoAdLoaded() {
            }

            @Override
            public void onRewardedVideoAdOpened() {
            }

            @Override
            public void onRewardedVideoStarted() {
            }

            @Override
            public void onRewardedVideoAdLeftApplication() {
            }

            @Override
            public void onRewarded(RewardItem reward) {
            }

            @Override
            public void onRewardedVideoCompleted() {
            }
        };
    }

    private void openDrawer(View view) {
        drawerLayout.openDrawer(GravityCompat.START);
    }

    /**
     * Runs before the layout is set; FLAG_FULLSCREEN hides the status bar.
     */
    @Override
    protected void beforeSetContentView() {
        // The feature request has to run before the content view is set, hence this hook.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.drawer_layout;
    }

    /**
     * Binds the buttons, then asks for storage permission at startup; denial shows nothing and
     * leaves rewardedAd null.
     */
    @Override
    protected void init() {

        activity = this;
        rateAppLayout = findViewById(R.id.lin_rateapp);
        viewVideoLayout = findViewById(R.id.lin_viewVideo);
        createVideoLayout = findViewById(R.id.lin_crate_video);
        moreAppsLayout = findViewById(R.id.lin_more_apps);
        drawerLayout = findViewById(R.id.drawer_layout);
        findViewById(R.id.open_drawer).setOnClickListener(view -> openDrawer(view));
        setNavListeners();
        rateAppLayout.setOnClickListener(view -> openRateApp(view));
        viewVideoLayout.setOnClickListener(view -> onMyVideosClicked(view));
        createVideoLayout.setOnClickListener(view -> onNewVideoClicked(view));
        moreAppsLayout.setOnClickListener(view -> openDeveloperPage(view));

        // Same Android 10 split as in onNewVideoClicked.
        String[] perms;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            perms = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
        }
        else
            perms = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

        TedPermission.with(this).setPermissionListener(new PermissionListener() {
            @Override
            public void onPermissionGranted() {

                // Runs only through this onPermissionGranted. That is the only place rewardedAd and
                // its callback are created, so every later use checks for null.
                StartPromoDialog.show(MainActivity.this);

                // With ads disabled, rewardedAd stays null and the support item does nothing.
                if (InternalMarketingConfig.enableAds) {
                    createAdCallback();
                    rewardedAd = MobileAds.getRewardedVideoAdInstance(MainActivity.this);
                    rewardedAd.setRewardedVideoAdListener(adCallback);
                    loadRewardedAd();
                }
            }

            @Override
            public void onPermissionDenied(List<String> deniedPermissions) {
            }
        }).setDeniedMessage("Storage permission is required.").setPermissions(perms).check();
    }

    /**
     * Only code 302 with RESULT_OK closes the app; any other result leaves the home screen open.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 302 && resultCode == RESULT_OK) {
            finishAffinity();
        }
    }

    /**
     * Back never finishes this screen directly; it always goes through ExitActivity.
     */
    @Override
    public void onBackPressed() {

        exitApp();
    }

    /**
     * Each case ends with break so no item falls through, and the drawer closes after any click
     * handled here.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.nav_exit:
                exitApp();
                break;

            case R.id.nav_myVideos:
                openMyVideos();
                break;

            // Unlike the home button, this path opens image selection without an interstitial.
            case R.id.nav_newVideo:
                String[] perms;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    perms = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
                }
                else
                    perms = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                TedPermission.with(this).setPermissionListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted() {

                        openImageSelection();
                    }

                    @Override
                    public void onPermissionDenied(List<String> deniedPermissions) {
                    }
                }).setDeniedMessage("Storage permission is required to show saved videos.").setPermissions(perms).check();


                break;

            case R.id.nav_privacy:
                // Breaks in both try and catch stop a fall-through into nav_rate; an exception is
                // only printed.
                try {
                    PrivacyUtils.openPrivacyPolicy(this);
                    break;
                } catch (Exception e) {
                    e.printStackTrace();
                    break;
                }

            case R.id.nav_rate:
                Uri uri = Uri.parse("https://play.google.com/store/apps/details?id="
                        + getApplicationContext().getPackageName());
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
                break;

            // The shared link uses a fixed package id, not getPackageName, and the chooser lets
            // the user pick the target app.
            case R.id.nav_share:
                try {
                    Intent myIntent = new Intent(Intent.ACTION_SEND);
                    myIntent.setType("text/plain");
                    String shareBody = "";
                    String shareSubject = "Slideshow Maker";
                    myIntent.putExtra(Intent.EXTRA_SUBJECT, shareSubject);
                    myIntent.putExtra(Intent.EXTRA_TEXT, shareBody + "\nLet me recommend you this application\n\n"
                            + "https://play.google.com/store/apps/details?id="
                            + "com.dranotec.slideshowmaker.photoslideshow.photovideomaker" + "\n\n");
                    startActivity(Intent.createChooser(myIntent, "choose one"));
                    break;
                } catch (Exception e) {
                    break;
                }

            case R.id.nav_supportUs:

                // With no rewarded ad the item does nothing but close the drawer.
                if (rewardedAd != null) {
                    // When isLoaded() returns false, a toast is shown instead of calling show().
                    if (rewardedAd.isLoaded()) {
                        rewardedAd.show();
                    } else {
                        Toast.makeText(this, "Cant't show video ad. Try later.", Toast.LENGTH_SHORT).show();
                    }
                }

                break;
        }
        drawerLayout.closeDrawers();
    }

    @Override
    public void onDestroy() {
        // rewardedAd gets the destroy, pause and resume calls only when it exists.
        if (rewardedAd != null) {
            rewardedAd.destroy(this);
        }

        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pause and resume reach the ad only when it exists.
        if (rewardedAd != null) {
            rewardedAd.pause(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (rewardedAd != null) {
            rewardedAd.resume(this);
        }
        // Reloads the folder list on every resume while permission is held, so the lists follow
        // media added elsewhere.
        if (hasStoragePermission()) {
            App.getInstance().getFolderList();
        }
    }
}
