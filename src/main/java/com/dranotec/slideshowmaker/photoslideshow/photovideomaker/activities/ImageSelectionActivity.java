/*
 * Lets the user pick images for a slideshow from an album list, a three-column grid of images, and
 * a sliding panel that holds the current picks. The selection itself lives in the App singleton,
 * and this activity only reads its size and redraws. Click callbacks from the three adapters
 * refresh the count label, the Next label and the other list. init must run initViews before
 * initRecyclers and setListeners, because those use the views and adapters set up earlier. Next
 * needs at least three picks, then either opens ImageEditActivity or returns RESULT_OK to the
 * caller.
 */
package com.dranotec.slideshowmaker.photoslideshow.photovideomaker.activities;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lw.internalmarkiting.ui.activities.BaseActivity;
import com.dranotec.slideshowmaker.photoslideshow.photovideomaker.App;
import com.dranotec.slideshowmaker.photoslideshow.photovideomaker.R;
import com.dranotec.slideshowmaker.photoslideshow.photovideomaker.adapter.AlbumAdapter;
import com.dranotec.slideshowmaker.photoslideshow.photovideomaker.adapter.ImageAlbumAdapter;
import com.dranotec.slideshowmaker.photoslideshow.photovideomaker.adapter.SelectedImageAdapter2;
import com.dranotec.slideshowmaker.photoslideshow.photovideomaker.databinding.ToolbarOverviewBinding;
import com.dranotec.slideshowmaker.photoslideshow.photovideomaker.foldergallery.view.ExpandIconView;
import com.dranotec.slideshowmaker.photoslideshow.photovideomaker.foldergallery.view.VerticalSlidingPanel;

public class ImageSelectionActivity extends BaseActivity<ToolbarOverviewBinding> implements VerticalSlidingPanel.PanelSlideListener {
    /**
     * Static, so one flag is shared by every instance: the constructor resets it, onPause sets it
     * and onResume reads and clears it.
     */
    public static boolean wasPaused;
    /**
     * Static, so a value from an earlier launch is kept when a later intent has no extras; it is
     * forwarded unchanged to ImageEditActivity.
     */
    private static String selectionType;
    private AlbumAdapter albumAdapter;
    ImageView backButton;
    private Button clearButton;
    private ExpandIconView dragArrow;
    private App app;
    private ImageAlbumAdapter imageAdapter;
    /**
     * Set in init when the intent has "extra_from_preview"; Next and back then return RESULT_OK
     * instead of opening the editor or clearing the selection.
     */
    public boolean fromPreview = false;
    private RecyclerView albumList;
    private View homeScreenPanel;
    TextView toolbarTitle;
    private RecyclerView imageList;
    private TextView nextText;
    private SelectedImageAdapter2 selectedAdapter;
    private RecyclerView selectedList;
    private VerticalSlidingPanel slidingPanel;
    private TextView tvImageCount;

    /**
     * Resets the shared flag so the first onResume after creation skips its refresh, since
     * initRecyclers has just filled the count.
     */
    public ImageSelectionActivity() {
        wasPaused = false;
    }

    /**
     * Needs the layout to be set already, since every lookup here runs on it; the panel header is
     * the drag handle and this activity receives the slide callbacks.
     */
    private void initViews() {
        tvImageCount = findViewById(R.id.tvImageCount);
        dragArrow = findViewById(R.id.settings_drag_arrow);
        albumList = findViewById(R.id.rvAlbum);
        imageList = findViewById(R.id.rvImageAlbum);
        selectedList = findViewById(R.id.rvSelectedImagesList);
        slidingPanel = findViewById(R.id.overview_panel);
        slidingPanel.setEnableDragViewTouchEvents(true);
        slidingPanel.setDragView(findViewById(R.id.settings_pane_header));
        slidingPanel.setPanelSlideListener(this);
        homeScreenPanel = findViewById(R.id.default_home_screen_panel);
        clearButton = findViewById(R.id.btnClear);
        toolbarTitle = findViewById(R.id.toolabr_title);
        backButton = findViewById(R.id.toolbar_back);
        nextText = findViewById(R.id.toolbar_next);
        toolbarTitle.setText(getResources().getString(R.string.photos));
        backButton.setOnClickListener(view -> onBackClicked(view));
    }

    /**
     * Removes by index from the last item to the first so the indices still to be removed stay
     * valid; with 3 items it removes 2, then 1, then 0, whereas removing upward would shift items
     * and skip some.
     */
    private void clearSelection() {
        for (int i = app.getSelectedImages().size() -1 ; i >= 0; i--) {
            app.removeSelectedImage(i);
        }

        tvImageCount.setText("0");
        selectedAdapter.notifyDataSetChanged();
        imageAdapter.notifyDataSetChanged();
    }

    /**
     * Depends on the views from initViews and on app, which init sets just before.
     */
    private void initRecyclers() {
        albumAdapter = new AlbumAdapter(this);
        imageAdapter = new ImageAlbumAdapter(this);
        selectedAdapter = new SelectedImageAdapter2(this);
        // Vertical, so albums show as a single column.
        albumList.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
        albumList.setItemAnimator(new DefaultItemAnimator());
        albumList.setAdapter(albumAdapter);

        // Three images per row in the album grid.
        imageList.setLayoutManager(new GridLayoutManager(getApplicationContext(), 3));
        imageList.setItemAnimator(new DefaultItemAnimator());
        imageList.setAdapter(imageAdapter);

        // Horizontal: the collapsed panel shows the picks as one scrolling row.
        selectedList.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
        selectedList.setItemAnimator(new DefaultItemAnimator());
        selectedList.setHasFixedSize(false);
        selectedList.setAdapter(selectedAdapter);

        // Seeds the count from any existing selection, so 4 images already picked show "4".
        tvImageCount.setText("" + app.getSelectedImages().size());

        nextText.setOnClickListener(view -> onNextClicked(view));
    }

    private void onClearClicked(View view) {
        clearSelection();
    }

    /**
     * Ignores view and obj and redraws the whole image grid after an album is chosen.
     */
    private void refreshImageList(View view, Object obj) {
        imageAdapter.notifyDataSetChanged();
    }

    /**
     * Wired to the selected-images adapter; updates the labels and the image grid, and hides
     * rv_selected when the selection is empty, e.g. 5 picks show the Next text followed by " (5)".
     */
    private void refreshSelection(View view, Object obj) {
        tvImageCount.setText("" + app.getSelectedImages().size());
        nextText.setText(getResources().getString(R.string.next) + " (" + app.getSelectedImages().size() + ")");
        imageAdapter.notifyDataSetChanged();
        findViewById(R.id.rv_selected).setVisibility(app.getSelectedImages().size() > 0 ? View.VISIBLE: View.GONE);
    }

    /**
     * Wired to the image grid adapter; same label update as refreshSelection but redraws the
     * selected list instead of the grid.
     */
    private void refreshSelectedList(View view, Object obj) {
        tvImageCount.setText("" + app.getSelectedImages().size());
        nextText.setText(getResources().getString(R.string.next) + " (" + app.getSelectedImages().size() + ")");
        selectedAdapter.notifyDataSetChanged();
        findViewById(R.id.rv_selected).setVisibility(app.getSelectedImages().size() > 0 ? View.VISIBLE: View.GONE);
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    /**
     * The selection size decides the path: with 2 picks only the toast appears, with 3 or more the
     * screen moves on.
     */
    private void onNextClicked(View view) {

        // Needs at least 3 images (size > 2). When fromPreview is set, a valid selection is
        // returned with RESULT_OK, as back does.
        if(app.getSelectedImages().size() > 2) {
            if(!fromPreview)
                openImageEdit();
            else {
                setResult(Activity.RESULT_OK);
                finish();
            }
        }
        else {
            Toast.makeText(this, "Select at least 3 Images!", Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Passes selectionType, which stays null if no launch ever supplied a "type" extra.
     */
    private void openImageEdit() {
        Intent intent = new Intent(this, ImageEditActivity.class);
        intent.putExtra("type", selectionType);
        startActivity(intent);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_image_selection;
    }

    @Override
    protected void init() {
        // getStringExtra runs only when extras exist, so an intent without extras leaves the
        // previous static value.
        if (getIntent().getExtras() != null) {
            selectionType = getIntent().getStringExtra("type");
        }
        app = App.getInstance();
        fromPreview = getIntent().hasExtra("extra_from_preview");
        initViews();
        initRecyclers();
        setListeners();
    }

    /**
     * Back first collapses an expanded panel and stays on screen; only a second back leaves,
     * clearing app.videoImages and the selection unless the caller was the preview.
     */
    @Override
    public void onBackPressed() {
        if (slidingPanel.isExpanded()) {
            slidingPanel.collapsePanel();
        } else {
            if (fromPreview) {
                setResult(Activity.RESULT_OK);
            } else {
                app.videoImages.clear();
                app.clearAllSelection();
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
            finish();
        }
    }

    @Override
    public void onPanelAnchored(View view) {

    }

    /**
     * A new horizontal LinearLayoutManager is built each time the panel closes, turning the grid
     * back into one row with placeholders enabled again.
     */
    @Override
    public void onPanelCollapsed(View view) {

        if (homeScreenPanel != null)
            homeScreenPanel.setVisibility(View.VISIBLE);
        selectedList.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
        selectedList.getLayoutManager().setItemPrefetchEnabled(false);
        selectedAdapter.placeholderDisabled = false;
        selectedAdapter.notifyDataSetChanged();
    }

    /**
     * Swaps in a six-column grid while the panel is open, turns placeholders off and hides the
     * home panel.
     */
    @Override
    public void onPanelExpanded(View view) {

        if (homeScreenPanel != null)
            homeScreenPanel.setVisibility(View.GONE);
       selectedList.setLayoutManager(new GridLayoutManager(getApplicationContext(), 6));
       selectedList.getLayoutManager().setItemPrefetchEnabled(false);
       selectedAdapter.placeholderDisabled = true;
        selectedAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPanelShown(View view) {

    }

    /**
     * Must run after initRecyclers, since all three adapters are used here.
     */
    private void setListeners() {
        clearButton.setOnClickListener(view -> onClearClicked(view));
        albumAdapter.setOnItemClickListener((view, obj) -> refreshImageList(view, obj));
        imageAdapter.setOnItemClickListener((view, obj) -> refreshSelectedList(view, obj));
        selectedAdapter.setListener((view, obj) -> refreshSelection(view, obj));
    }

    /**
     * f is the slide fraction; the arrow follows it, and the home panel is visible from 0.005 up,
     * so 0.003 hides it while 0.01 shows it.
     */
    @Override
    public void onPanelSlide(View view, float f) {
        if (dragArrow != null) {
            dragArrow.setFraction(f, false);
        }

        if (f >= .005f) {
            if (homeScreenPanel != null && homeScreenPanel.getVisibility() != View.VISIBLE) {
                homeScreenPanel.setVisibility(View.VISIBLE);
            }
        }
        else {
            if (homeScreenPanel != null && homeScreenPanel.getVisibility() == View.VISIBLE) {
                homeScreenPanel.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        wasPaused = true;
    }

    /**
     * Only refreshes after a pause, then redraws both lists and the labels from the current App
     * selection.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Selection may have changed while another screen was shown
        if (wasPaused) {
            wasPaused = false;
            tvImageCount.setText("" + app.getSelectedImages().size());
            nextText.setText(getResources().getString(R.string.next) + " (" + app.getSelectedImages().size() + ")");
            if (app.getSelectedImages().size() > 0)
                findViewById(R.id.rv_selected).setVisibility(View.VISIBLE);
            else
                findViewById(R.id.rv_selected).setVisibility(View.GONE);

            imageAdapter.notifyDataSetChanged();
            selectedAdapter.notifyDataSetChanged();
        }
    }
}
