/*
 * Reports one of three choices back to whoever started it for a result. The caller starts the
 * screen through the static start method, which forwards to the companion and passes on the
 * request code. init routes the clicks of the three binding buttons to onClick, and onClick
 * branches on the clicked view's id. A rate id calls RateUtils and leaves the screen open. A
 * cancel id finishes without setting a result. A quit id sets RESULT_OK and then finishes.
 */
package com.dranotec.slideshowmaker.photoslideshow.photovideomaker.activities;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.lw.internalmarkiting.ui.activities.BaseActivity;
import com.lw.internalmarkiting.utils.RateUtils;
import com.dranotec.slideshowmaker.photoslideshow.photovideomaker.R;
import com.dranotec.slideshowmaker.photoslideshow.photovideomaker.databinding.ExitDialogBinding;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Dialog-like screen started for a result. Quit finishes with RESULT_OK, cancel finishes with the
 * default result, and rate leaves the screen open.
 */
public final class ExitActivity extends BaseActivity<ExitDialogBinding> implements View.OnClickListener {

    /**
     * A single companion instance holds the start logic, and the static start method delegates to
     * it.
     */
    public static final Companion Companion = new Companion(null);

    public static final void start(Activity activity, int requestCode) {
        Companion.start(activity, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exit;
    }

    @Override
    protected void init() {
        this.binding.rateUsButton.setOnClickListener(this);
        this.binding.cancelButton.setOnClickListener(this);
        this.binding.quitButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        Integer viewId;
        // A null view gives a null id, which matches no branch, so the handler returns without
        // doing anything.
        if (view == null) {
            viewId = null;
        } else {
            viewId = Integer.valueOf(view.getId());
        }
        if (viewId != null && viewId.intValue() == R.id.viewRateUs) {
            RateUtils.rateApp(this.activity);
        } else if (viewId == null || viewId.intValue() != R.id.viewCancel) {
            // An id that is none of rate, cancel or quit also returns here, so the screen stays
            // open.
            if (viewId == null || viewId.intValue() != R.id.viewQuit) {
                return;
            }
            // RESULT_OK reports the quit choice to the caller's onActivityResult.
            setResult(RESULT_OK);
            finish();
        } else {
            // Cancel sets no result, so the caller sees the default result code rather than
            // RESULT_OK.
            finish();
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final void start(Activity activity, int requestCode) {

            // The caller must match this requestCode in its onActivityResult to tell quit
            // (RESULT_OK) from any other outcome.
            activity.startActivityForResult(new Intent(activity, ExitActivity.class), requestCode);
        }
    }

}
