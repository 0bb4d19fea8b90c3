/*
 * Draws the frames of a transition from one picture to another, each frame a new bitmap of
 * App.VIDEO_WIDTH by App.VIDEO_HEIGHT. Each Transition constant's prepare stores the slice count
 * and orientation and makes a fresh Camera and Matrix. For the slice effects it also cuts both
 * pictures into strips with prepareSlices. Its render then turns the step into progress, tilt and
 * an offset through setProgress, and hands a new canvas to one of the private draw routines. All
 * of this state is static and shared, so a transition must be prepared before its frames are
 * rendered, and only one transition can be under way at a time.
 */
package com.dranotec.slideshowmaker.photoslideshow.photovideomaker.transition.effect;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.Log;

import com.dranotec.slideshowmaker.photoslideshow.photovideomaker.App;

import java.util.Random;

/**
 * Holds no instance state: every field and routine is static and is reached through the Transition
 * constants.
 */
public class SlideTransitions {

    /**
     * Each constant pairs a prepare, which sets sliceCount, orientation, camera and matrix and may
     * cut slices, with a render, which maps the step to progress and draws one frame. The fade,
     * Roll2D, Whole3D and circle constants draw from the first and second arguments of render. The
     * other constants draw only from sliceBitmaps, so for them the pictures matter only through
     * the preceding prepare.
     */
    public enum Transition {
        /**
         * Fades first out over second. setProgress(stepCount - step) gives progress 90 at step 0
         * and 0 at step stepCount. drawFadeCircle therefore starts with first at alpha 180 over
         * second, which is shifted 90 along the camera x axis (orientation 1), and ends with
         * second alone and unshifted.
         */
        Fade_TB("Fade_TB") {
            @Override
            public Bitmap render(Bitmap first, final Bitmap second, int step) {
                currentType = this;
                setProgress(stepCount - step);
                // Each render allocates a new ARGB_8888 frame of four bytes per pixel; a 720 by
                // 1280 frame, for example, takes 3,686,400 bytes.
                Bitmap b = Bitmap.createBitmap(App.VIDEO_WIDTH, App.VIDEO_HEIGHT, Bitmap.Config.ARGB_8888);
                drawFadeCircle(first, second, new Canvas(b));
                return b;
            }

            @Override
            public void prepare(Bitmap oldBitmap, Bitmap newBitmap) {
                currentType = this;
                sliceCount = 2;
                orientation = 1;
                camera = new Camera();
                matrix = new Matrix();
                prepareSlices(newBitmap, oldBitmap, this);
            }
        },
        /**
         * Same fade as Fade_TB, but orientation 0 makes drawFadeCircle shift second along the
         * camera y axis instead of x.
         */
        Fade_RL("Fade_RL") {
            @Override
            public Bitmap render(Bitmap first, final Bitmap second, int step) {
                currentType = this;
                setProgress(stepCount - step);
                Bitmap b = Bitmap.createBitmap(App.VIDEO_WIDTH, App.VIDEO_HEIGHT, Bitmap.Config.ARGB_8888);
                drawFadeCircle(first, second, new Canvas(b));
                return b;
            }

            @Override
            public void prepare(Bitmap oldBitmap, Bitmap newBitmap) {
                currentType = this;
                sliceCount = 2;
                orientation = 0;
                camera = new Camera();
                matrix = new Matrix();
                prepareSlices(newBitmap, oldBitmap, this);
            }
        },
        /**
         * Like Fade_TB, but through drawFadeSide. With orientation 1 it moves second by minus half
         * the progress on the camera x axis (-45 at step 0), then fades first over it.
         */
        Fade_BT("Fade_BT") {
            @Override
            public Bitmap render(Bitmap first, final Bitmap second, int step) {
                currentType = this;
                setProgress(stepCount - step);
                Bitmap b = Bitmap.createBitmap(App.VIDEO_WIDTH, App.VIDEO_HEIGHT, Bitmap.Config.ARGB_8888);
                drawFadeSide(first, second, new Canvas(b));
                return b;
            }

            @Override
            public void prepare(Bitmap oldBitmap, Bitmap newBitmap) {
                currentType = this;
                sliceCount = 2;
                orientation = 1;
                camera = new Camera();
                matrix = new Matrix();
                prepareSlices(newBitmap, oldBitmap, this);
            }
        },
        /**
         * drawFadeSide with orientation 0: second is shifted by -progress / 2 on the camera y
         * axis, shrinking from -45 at step 0 to 0 at step stepCount, under the fading first
         * picture.
         */
        Fade_LR("Fade_LR") {
            @Override
            public Bitmap render(Bitmap first, final Bitmap second, int step) {
                currentType = this;
                setProgress(stepCount - step);
                Bitmap b = Bitmap.createBitmap(App.VIDEO_WIDTH, App.VIDEO_HEIGHT, Bitmap.Config.ARGB_8888);
                drawFadeSide(first, second, new Canvas(b));
                return b;
            }

            @Override
            public void prepare(Bitmap oldBitmap, Bitmap newBitmap) {
                currentType = this;
                sliceCount = 2;
                orientation = 0;
                camera = new Camera();
                matrix = new Matrix();
                prepareSlices(newBitmap, oldBitmap, this);
            }
        },
        /**
         * Two horizontal halves, with prepare's newBitmap in row 0 because it is passed first.
         * drawSliceRoll moves the two new halves by progress with opposite signs. Progress falls
         * from 180 at step 0 to 0 at step stepCount, so the halves end exactly on their bands over
         * the old picture.
         */
        Slice_BT("Slice_BT") {
            @Override
            public Bitmap render(Bitmap first, final Bitmap second, int step) {
                currentType = this;
                setProgress(stepCount - step);
                Bitmap b = Bitmap.createBitmap(App.VIDEO_WIDTH, App.VIDEO_HEIGHT, Bitmap.Config.ARGB_8888);
                drawSliceRoll(new Canvas(b));
                return b;
            }

            @Override
            public void prepare(Bitmap oldBitmap, Bitmap newBitmap) {
                currentType = this;
                sliceCount = 2;
                orientation = 1;
                camera = new Camera();
                matrix = new Matrix();
                prepareSlices(newBitmap, oldBitmap, this);
            }
        },
        /**
         * With orientation 0 both pictures are cut into left and right halves. drawSliceRoll moves
         * the new halves (row 0) by -progress and +progress on the camera x axis, and they close
         * to 0 as step rises.
         */
        Slice_LR("Slice_LR") {
            @Override
            public Bitmap render(Bitmap first, final Bitmap second, int step) {
                currentType = this;
                setProgress(stepCount - step);
                Bitmap b = Bitmap.createBitmap(App.VIDEO_WIDTH, App.VIDEO_HEIGHT, Bitmap.Config.ARGB_8888);
                drawSliceRoll(new Canvas(b));
                return b;
            }

            @Override
            public void prepare(Bitmap oldBitmap, Bitmap newBitmap) {
                currentType = this;
                sliceCount = 2;
                orientation = 0;
                camera = new Camera();
                matrix = new Matrix();
                prepareSlices(newBitmap, oldBitmap, this);
            }
        },
        /**
         * Two vertical halves, newBitmap in row 0. drawCrossOpenSliceTB draws the new halves
         * shifted by progress / 4. It then pushes the old halves (row 1) on top of them in
         * opposite directions along the camera x axis, by 11 pixels at step 0 growing to 407 at
         * step stepCount.
         */
        Slice_Open_LR("Slice_Open_LR") {
            @Override
            public Bitmap render(Bitmap first, final Bitmap second, int step) {
                currentType = this;
                setProgress(stepCount - step);
                Bitmap b = Bitmap.createBitmap(App.VIDEO_WIDTH, App.VIDEO_HEIGHT, Bitmap.Config.ARGB_8888);
                drawCrossOpenSliceTB(new Canvas(b));
                return b;
            }

            @Override
            public void prepare(Bitmap oldBitmap, Bitmap newBitmap) {
                currentType = this;
                sliceCount = 2;
                orientation = 0;
                camera = new Camera();
                matrix = new Matrix();
                prepareSlices(newBitmap, oldBitmap, this);
            }
        },
        /**
         * Horizontal halves for the same routine. With orientation 1 the old halves are pushed in
         * opposite directions along the camera y axis, by the same 11 to 407 pixels.
         */
        Slice_Open_BT("Slice_Open_BT") {
            @Override
            public Bitmap render(Bitmap first, final Bitmap second, int step) {
                currentType = this;
                setProgress(stepCount - step);
                Bitmap b = Bitmap.createBitmap(App.VIDEO_WIDTH, App.VIDEO_HEIGHT, Bitmap.Config.ARGB_8888);
                drawCrossOpenSliceTB(new Canvas(b));
                return b;
            }

            @Override
            public void prepare(Bitmap oldBitmap, Bitmap newBitmap) {
                currentType = this;
                sliceCount = 2;
                orientation = 1;
                camera = new Camera();
                matrix = new Matrix();
                prepareSlices(newBitmap, oldBitmap, this);
            }
        },
        /**
         * With one slice each row of sliceBitmaps holds a whole picture. drawCrossSlice brings the
         * two diagonal triangles of newBitmap together from 180 pixels out on both axes at step 0
         * to in place at step stepCount.
         */
        Cross_Slice_BT("Cross_Slice_BT") {
            @Override
            public Bitmap render(Bitmap first, final Bitmap second, int step) {
                currentType = this;
                setProgress(stepCount - step);
                Bitmap b = Bitmap.createBitmap(App.VIDEO_WIDTH, App.VIDEO_HEIGHT, Bitmap.Config.ARGB_8888);
                drawCrossSlice(new Canvas(b));
                return b;
            }

            @Override
            public void prepare(Bitmap oldBitmap, Bitmap newBitmap) {
                currentType = this;
                sliceCount = 1;
                orientation = 1;
                camera = new Camera();
                matrix = new Matrix();
                prepareSlices(newBitmap, oldBitmap, this);
            }
        },
        /**
         * One whole-picture slice. drawCrossOpenSliceDiagonal splits oldBitmap along its top-left
         * to bottom-right diagonal and moves the two triangles away from each other over
         * newBitmap, each axis offset growing from 11 to 407 pixels.
         */
        CrossOpenSlice_BT("CrossOpenSlice_BT") {
            @Override
            public Bitmap render(Bitmap first, final Bitmap second, int step) {
                currentType = this;
                setProgress(stepCount - step);
                Bitmap b = Bitmap.createBitmap(App.VIDEO_WIDTH, App.VIDEO_HEIGHT, Bitmap.Config.ARGB_8888);
                drawCrossOpenSliceDiagonal(new Canvas(b));
                return b;
            }

            @Override
            public void prepare(Bitmap oldBitmap, Bitmap newBitmap) {
                currentType = this;
                sliceCount = 1;
                orientation = 1;
                camera = new Camera();
                matrix = new Matrix();
                prepareSlices(newBitmap, oldBitmap, this);
            }
        },
        /**
         * One whole-picture slice. drawCrossSliceMirror splits newBitmap along the top-right to
         * bottom-left diagonal and closes the two triangles in from 180 pixels out.
         */
        Cross_Slice_LR("Cross_Slice_LR") {
            @Override
            public Bitmap render(Bitmap first, final Bitmap second, int step) {
                currentType = this;
                setProgress(stepCount - step);
                Bitmap b = Bitmap.createBitmap(App.VIDEO_WIDTH, App.VIDEO_HEIGHT, Bitmap.Config.ARGB_8888);
                drawCrossSliceMirror(new Canvas(b));
                return b;
            }

            @Override
            public void prepare(Bitmap oldBitmap, Bitmap newBitmap) {
                currentType = this;
                sliceCount = 1;
                orientation = 0;
                camera = new Camera();
                matrix = new Matrix();
                prepareSlices(newBitmap, oldBitmap, this);
            }
        },
        /**
         * drawCrossOpenSliceLR pushes two pieces of oldBitmap away from each other diagonally,
         * from 11 to 407 pixels on each axis, over newBitmap, which shifts by progress / 4 on the
         * camera x axis.
         */
        CrossOpenSlice_LR("CrossOpenSlice_LR") {
            @Override
            public Bitmap render(Bitmap first, final Bitmap second, int step) {
                currentType = this;
                setProgress(stepCount - step);
                Bitmap b = Bitmap.createBitmap(App.VIDEO_WIDTH, App.VIDEO_HEIGHT, Bitmap.Config.ARGB_8888);
                drawCrossOpenSliceLR(new Canvas(b));
                return b;
            }

            @Override
            public void prepare(Bitmap oldBitmap, Bitmap newBitmap) {
                currentType = this;
                sliceCount = 1;
                orientation = 0;
                camera = new Camera();
                matrix = new Matrix();
                prepareSlices(newBitmap, oldBitmap, this);
            }
        },
        /**
         * No slices are cut; render hands first and second straight to drawRoll2D. With
         * setProgress(step), yOffset grows from 0 to App.VIDEO_HEIGHT, so first is pushed down out
         * of the frame while second, stacked directly above it, moves in. Render leaves
         * currentType alone, so prepare must run first for setProgress to pick the 0..90 range.
         */
        Roll2D_TB("Roll2D_TB") {
            @Override
            public Bitmap render(Bitmap first, final Bitmap second, int step) {
                setProgress(step);
                Bitmap b = Bitmap.createBitmap(App.VIDEO_WIDTH, App.VIDEO_HEIGHT, Bitmap.Config.ARGB_8888);
                drawRoll2D(first, second, new Canvas(b), true);
                return b;
            }

            @Override
            public void prepare(Bitmap oldBitmap, Bitmap newBitmap) {
                sliceCount = 8;
                orientation = 1;
                currentType = this;
                camera = new Camera();
                matrix = new Matrix();
            }
        },
        /**
         * Swaps the pictures and counts down. At step 0, yOffset is App.VIDEO_HEIGHT, which puts
         * second below the frame and first fully in view. At step stepCount, yOffset is 0, so
         * second fills the frame and first sits just above it.
         */
        Roll2D_BT("Roll2D_BT") {
            @Override
            public Bitmap render(Bitmap first, final Bitmap second, int step) {
                setProgress(stepCount - step);
                Bitmap b = Bitmap.createBitmap(App.VIDEO_WIDTH, App.VIDEO_HEIGHT, Bitmap.Config.ARGB_8888);
                drawRoll2D(second, first, new Canvas(b), true);
                return b;
            }

            @Override
            public void prepare(Bitmap oldBitmap, Bitmap newBitmap) {
                sliceCount = 8;
                orientation = 1;
                currentType = this;
                camera = new Camera();
                matrix = new Matrix();
            }
        },
        /**
         * Horizontal form of Roll2D_TB: xOffset grows to App.VIDEO_WIDTH, moving first out past
         * the right edge while second follows in from the left.
         */
        Roll2D_LR("Roll2D_LR") {
            @Override
            public Bitmap render(Bitmap first, final Bitmap second, int step) {
                setProgress(step);
                Bitmap b = Bitmap.createBitmap(App.VIDEO_WIDTH, App.VIDEO_HEIGHT, Bitmap.Config.ARGB_8888);
                drawRoll2D(first, second, new Canvas(b), true);
                return b;
            }

            @Override
            public void prepare(Bitmap oldBitmap, Bitmap newBitmap) {
                sliceCount = 8;
                orientation = 0;
                currentType = this;
                camera = new Camera();
                matrix = new Matrix();
            }
        },
        /**
         * Horizontal form of Roll2D_BT: second enters from beyond the right edge while first
         * leaves to the left, as xOffset falls from App.VIDEO_WIDTH to 0.
         */
        Roll2D_RL("Roll2D_RL") {
            @Override
            public Bitmap render(Bitmap first, final Bitmap second, int step) {
                setProgress(stepCount - step);
                Bitmap b = Bitmap.createBitmap(App.VIDEO_WIDTH, App.VIDEO_HEIGHT, Bitmap.Config.ARGB_8888);
                drawRoll2D(second, first, new Canvas(b), true);
                return b;
            }

            @Override
            public void prepare(Bitmap oldBitmap, Bitmap newBitmap) {
                sliceCount = 8;
                orientation = 0;
                currentType = this;
                camera = new Camera();
                matrix = new Matrix();
            }
        },
        /**
         * drawWhole3DSide keeps second fixed and draws first over it, moved down by yOffset. As
         * yOffset rises from 0 to App.VIDEO_HEIGHT, first slides off the bottom and uncovers
         * second.
         */
        Whole3D_TB("Whole3D_TB") {
            @Override
            public Bitmap render(Bitmap first, final Bitmap second, int step) {
                setProgress(step);
                Bitmap b = Bitmap.createBitmap(App.VIDEO_WIDTH, App.VIDEO_HEIGHT, Bitmap.Config.ARGB_8888);
                drawWhole3DSide(second, first, new Canvas(b), true);
                return b;
            }

            @Override
            public void prepare(Bitmap oldBitmap, Bitmap newBitmap) {
                sliceCount = 8;
                orientation = 1;
                currentType = this;
                camera = new Camera();
                matrix = new Matrix();
            }
        },
        /**
         * drawWhole3DBottom keeps second fixed and draws first at yOffset - App.VIDEO_HEIGHT. With
         * yOffset counting down from App.VIDEO_HEIGHT to 0, first moves from covering the frame to
         * lying just above it.
         */
        Whole3D_BT("Whole3D_BT") {
            @Override
            public Bitmap render(Bitmap first, final Bitmap second, int step) {
                setProgress(stepCount - step);
                Bitmap b = Bitmap.createBitmap(App.VIDEO_WIDTH, App.VIDEO_HEIGHT, Bitmap.Config.ARGB_8888);
                drawWhole3DBottom(second, first, new Canvas(b), true);
                return b;
            }

            @Override
            public void prepare(Bitmap oldBitmap, Bitmap newBitmap) {
                sliceCount = 8;
                orientation = 1;
                currentType = this;
                camera = new Camera();
                matrix = new Matrix();
            }
        },
        /**
         * With orientation 0, drawWhole3DSide moves first right by xOffset, from 0 to
         * App.VIDEO_WIDTH, uncovering the fixed second picture.
         */
        Whole3D_LR("Whole3D_LR") {
            @Override
            public Bitmap render(Bitmap first, final Bitmap second, int step) {
                setProgress(step);
                Bitmap b = Bitmap.createBitmap(App.VIDEO_WIDTH, App.VIDEO_HEIGHT, Bitmap.Config.ARGB_8888);
                drawWhole3DSide(second, first, new Canvas(b), true);
                return b;
            }

            @Override
            public void prepare(Bitmap oldBitmap, Bitmap newBitmap) {
                sliceCount = 8;
                orientation = 0;
                currentType = this;
                camera = new Camera();
                matrix = new Matrix();
            }
        },
        /**
         * first is drawn at xOffset - App.VIDEO_WIDTH while xOffset falls to 0, so it slides off
         * to the left and uncovers second.
         */
        Whole3D_RL("Whole3D_RL") {
            @Override
            public Bitmap render(Bitmap first, final Bitmap second, int step) {
                setProgress(stepCount - step);
                Bitmap b = Bitmap.createBitmap(App.VIDEO_WIDTH, App.VIDEO_HEIGHT, Bitmap.Config.ARGB_8888);
                drawWhole3DBottom(second, first, new Canvas(b), true);
                return b;
            }

            @Override
            public void prepare(Bitmap oldBitmap, Bitmap newBitmap) {
                sliceCount = 8;
                orientation = 0;
                currentType = this;
                camera = new Camera();
                matrix = new Matrix();
            }
        },
        /**
         * Four vertical strips, with oldBitmap in row 0 (orientation 1 outside prepareSlices'
         * listed types gives strips). drawSeparateCombine turns every strip by progress, 0 to 90
         * degrees, about a hinge line at yOffset. Old strips fold away as the hinge moves down,
         * while new strips unfold above it.
         */
        SepartConbine_TB("SepartConbine_TB") {
            @Override
            public Bitmap render(Bitmap first, final Bitmap second, int step) {
                currentType = this;
                setProgress(step);
                Bitmap b = Bitmap.createBitmap(App.VIDEO_WIDTH, App.VIDEO_HEIGHT, Bitmap.Config.ARGB_8888);
                drawSeparateCombine(new Canvas(b));
                return b;
            }

            @Override
            public void prepare(Bitmap oldBitmap, Bitmap newBitmap) {
                sliceCount = 4;
                currentType = this;
                orientation = 1;
                camera = new Camera();
                matrix = new Matrix();
                prepareSlices(oldBitmap, newBitmap, this);
            }
        },
        /**
         * The pictures are swapped in prepareSlices and progress counts down from 90. newBitmap in
         * row 0 starts edge-on at the bottom hinge and ends flat, while oldBitmap in row 1 starts
         * flat and folds up to the top edge.
         */
        SepartConbine_BT("SepartConbine_BT") {
            @Override
            public Bitmap render(Bitmap first, final Bitmap second, int step) {
                currentType = this;
                setProgress(stepCount - step);
                Bitmap b = Bitmap.createBitmap(App.VIDEO_WIDTH, App.VIDEO_HEIGHT, Bitmap.Config.ARGB_8888);
                drawSeparateCombine(new Canvas(b));
                return b;
            }

            @Override
            public void prepare(Bitmap oldBitmap, Bitmap newBitmap) {
                sliceCount = 4;
                currentType = this;
                orientation = 1;
                camera = new Camera();
                matrix = new Matrix();
                prepareSlices(newBitmap, oldBitmap, this);
            }
        },
        /**
         * Four horizontal bands with oldBitmap in row 0. The hinge moves along x with xOffset, old
         * bands turning away about their left edges while new bands turn in about their right
         * edges.
         */
        SepartConbine_LR("SepartConbine_LR") {
            @Override
            public Bitmap render(Bitmap first, final Bitmap second, int step) {
                currentType = this;
                setProgress(step);
                Bitmap b = Bitmap.createBitmap(App.VIDEO_WIDTH, App.VIDEO_HEIGHT, Bitmap.Config.ARGB_8888);
                drawSeparateCombine(new Canvas(b));
                return b;
            }

            @Override
            public void prepare(Bitmap oldBitmap, Bitmap newBitmap) {
                sliceCount = 4;
                currentType = this;
                orientation = 0;
                camera = new Camera();
                matrix = new Matrix();
                prepareSlices(oldBitmap, newBitmap, this);
            }
        },
        /**
         * Horizontal bands with newBitmap in row 0 and progress counting down, so the hinge moves
         * from the right edge to the left as the new bands flatten.
         */
        SepartConbine_RL("SepartConbine_RL") {
            @Override
            public Bitmap render(Bitmap first, final Bitmap second, int step) {
                currentType = this;
                setProgress(stepCount - step);
                Bitmap b = Bitmap.createBitmap(App.VIDEO_WIDTH, App.VIDEO_HEIGHT, Bitmap.Config.ARGB_8888);
                drawSeparateCombine(new Canvas(b));
                return b;
            }

            @Override
            public void prepare(Bitmap oldBitmap, Bitmap newBitmap) {
                sliceCount = 4;
                currentType = this;
                orientation = 0;
                camera = new Camera();
                matrix = new Matrix();
                prepareSlices(newBitmap, oldBitmap, this);
            }
        },
        /**
         * Eight vertical strips with oldBitmap in row 0. drawRollInTurn turns them one after
         * another, and setProgress scales progress to 0..300 so the eighth strip, starting 210
         * later, still completes its 90 degrees at step stepCount.
         */
        RollInTurn_TB("RollInTurn_TB") {
            @Override
            public Bitmap render(Bitmap first, final Bitmap second, int step) {
                currentType = this;
                setProgress(step);
                Bitmap b = Bitmap.createBitmap(App.VIDEO_WIDTH, App.VIDEO_HEIGHT, Bitmap.Config.ARGB_8888);
                drawRollInTurn(new Canvas(b));
                return b;
            }

            @Override
            public void prepare(Bitmap oldBitmap, Bitmap newBitmap) {
                sliceCount = 8;
                currentType = this;
                orientation = 1;
                camera = new Camera();
                matrix = new Matrix();
                prepareSlices(oldBitmap, newBitmap, this);
            }
        },
        /**
         * newBitmap in row 0 and progress counting down from 300, so at step 0 every strip shows
         * oldBitmap flat. As step rises, the last strip is the first to turn back.
         */
        RollInTurn_BT("RollInTurn_BT") {
            @Override
            public Bitmap render(Bitmap first, final Bitmap second, int step) {
                currentType = this;
                setProgress(stepCount - step);
                Bitmap b = Bitmap.createBitmap(App.VIDEO_WIDTH, App.VIDEO_HEIGHT, Bitmap.Config.ARGB_8888);
                drawRollInTurn(new Canvas(b));
                return b;
            }

            @Override
            public void prepare(Bitmap oldBitmap, Bitmap newBitmap) {
                currentType = this;
                sliceCount = 8;
                orientation = 1;
                camera = new Camera();
                matrix = new Matrix();
                prepareSlices(newBitmap, oldBitmap, this);
            }
        },
        /**
         * Eight horizontal bands turning about a vertical hinge that runs from x 0 to
         * App.VIDEO_WIDTH; band 0 starts first and band 7 last.
         */
        RollInTurn_LR("RollInTurn_LR") {
            @Override
            public Bitmap render(Bitmap first, final Bitmap second, int step) {
                currentType = this;
                setProgress(step);
                Bitmap b = Bitmap.createBitmap(App.VIDEO_WIDTH, App.VIDEO_HEIGHT, Bitmap.Config.ARGB_8888);
                drawRollInTurn(new Canvas(b));
                return b;
            }

            @Override
            public void prepare(Bitmap oldBitmap, Bitmap newBitmap) {
                currentType = this;
                sliceCount = 8;
                orientation = 0;
                camera = new Camera();
                matrix = new Matrix();
                prepareSlices(oldBitmap, newBitmap, this);
            }
        },
        /**
         * Bands with newBitmap in row 0 and progress counting down from 300, so band 7 moves first
         * and band 0 last.
         */
        RollInTurn_RL("RollInTurn_RL") {
            @Override
            public Bitmap render(Bitmap first, final Bitmap second, int step) {
                currentType = this;
                setProgress(stepCount - step);
                Bitmap b = Bitmap.createBitmap(App.VIDEO_WIDTH, App.VIDEO_HEIGHT, Bitmap.Config.ARGB_8888);
                drawRollInTurn(new Canvas(b));
                return b;
            }

            @Override
            public void prepare(Bitmap oldBitmap, Bitmap newBitmap) {
                currentType = this;
                sliceCount = 8;
                orientation = 0;
                camera = new Camera();
                matrix = new Matrix();
                prepareSlices(newBitmap, oldBitmap, this);
            }
        },
        /**
         * Six horizontal bands, newBitmap in row 0. drawJalousieLR turns each new band about its
         * centre line by tilt, from 90 degrees (edge-on) at step 0 to flat at step stepCount, over
         * the old band at the same place.
         */
        Jalousie_BT("Jalousie_BT") {
            @Override
            public Bitmap render(Bitmap first, final Bitmap second, int step) {
                currentType = this;
                setProgress(stepCount - step);
                Bitmap b = Bitmap.createBitmap(App.VIDEO_WIDTH, App.VIDEO_HEIGHT, Bitmap.Config.ARGB_8888);
                drawJalousieLR(new Canvas(b));
                return b;
            }

            @Override
            public void prepare(Bitmap oldBitmap, Bitmap newBitmap) {
                currentType = this;
                sliceCount = 6;
                orientation = 1;
                camera = new Camera();
                matrix = new Matrix();
                prepareSlices(newBitmap, oldBitmap, this);
            }
        },
        /**
         * Six horizontal bands like Jalousie_BT, but drawJalousieTB draws the old band once and
         * turns the new band by -tilt instead of tilt.
         */
        Jalousie_TB("Jalousie_TB") {
            @Override
            public Bitmap render(Bitmap first, final Bitmap second, int step) {
                currentType = this;
                setProgress(stepCount - step);
                Bitmap b = Bitmap.createBitmap(App.VIDEO_WIDTH, App.VIDEO_HEIGHT, Bitmap.Config.ARGB_8888);
                drawJalousieTB(new Canvas(b));
                return b;
            }

            @Override
            public void prepare(Bitmap oldBitmap, Bitmap newBitmap) {
                currentType = this;
                sliceCount = 6;
                orientation = 1;
                camera = new Camera();
                matrix = new Matrix();
                prepareSlices(newBitmap, oldBitmap, this);
            }
        },
        /**
         * Eight vertical strips with oldBitmap in row 0 and progress counting up. drawJalousieLR
         * turns each newBitmap strip by 90 - tilt about the y axis, edge-on at step 0 and flat at
         * step stepCount, over its old strip.
         */
        Jalousie_LR("Jalousie_LR") {
            @Override
            public Bitmap render(Bitmap first, final Bitmap second, int step) {
                currentType = this;
                setProgress(step);
                Bitmap b = Bitmap.createBitmap(App.VIDEO_WIDTH, App.VIDEO_HEIGHT, Bitmap.Config.ARGB_8888);
                drawJalousieLR(new Canvas(b));
                return b;
            }

            @Override
            public void prepare(Bitmap oldBitmap, Bitmap newBitmap) {
                currentType = this;
                sliceCount = 8;
                orientation = 0;
                camera = new Camera();
                matrix = new Matrix();
                prepareSlices(oldBitmap, newBitmap, this);
            }
        },
        /**
         * Eight vertical strips with newBitmap in row 0. drawJalousieTB draws the old strip and
         * then turns the new strip from 90 degrees to flat as step rises.
         */
        Jalousie_RL("Jalousie_RL") {
            @Override
            public Bitmap render(Bitmap first, final Bitmap second, int step) {
                currentType = this;
                setProgress(step);
                Bitmap b = Bitmap.createBitmap(App.VIDEO_WIDTH, App.VIDEO_HEIGHT, Bitmap.Config.ARGB_8888);
                drawJalousieTB(new Canvas(b));
                return b;
            }

            @Override
            public void prepare(Bitmap oldBitmap, Bitmap newBitmap) {
                currentType = this;
                sliceCount = 8;
                orientation = 0;
                camera = new Camera();
                matrix = new Matrix();
                prepareSlices(newBitmap, oldBitmap, this);
            }
        },
        /**
         * drawCircleIn fills a centred circle with second over first. The circle's radius is
         * xOffset, which runs from 0 at step 0 to App.VIDEO_WIDTH at step stepCount.
         */
        Circle_in("Circle_in") {

            @Override
            public Bitmap render(Bitmap first, Bitmap second, int step) {
                currentType = this;
                setProgress(step);
                Bitmap b = Bitmap.createBitmap(App.VIDEO_WIDTH, App.VIDEO_HEIGHT, Bitmap.Config.ARGB_8888);
                drawCircleIn(first, second, new Canvas(b));
                return b;
            }

            @Override
            public void prepare(Bitmap oldBitmap, Bitmap newBitmap) {
                currentType = this;
                sliceCount = 8;
                orientation = 0;
                camera = new Camera();
                matrix = new Matrix();
                prepareSlices(oldBitmap, newBitmap, this);
            }
        },
        /**
         * Same growing circle through drawCircleInBottom, whose underlying first picture shifts
         * along the camera y axis rather than x.
         */
        Circle_in_BT("Circle_in_BT") {

            @Override
            public Bitmap render(Bitmap first, Bitmap second, int step) {
                currentType = this;
                setProgress(step);
                Bitmap b = Bitmap.createBitmap(App.VIDEO_WIDTH, App.VIDEO_HEIGHT, Bitmap.Config.ARGB_8888);
                drawCircleInBottom(first, second, new Canvas(b));
                return b;
            }

            @Override
            public void prepare(Bitmap oldBitmap, Bitmap newBitmap) {
                currentType = this;
                sliceCount = 8;
                orientation = 0;
                camera = new Camera();
                matrix = new Matrix();
                prepareSlices(oldBitmap, newBitmap, this);
            }
        },
        /**
         * Pictures swapped and progress counted down: first fills a circle of radius
         * App.VIDEO_WIDTH at step 0, which shrinks to nothing at step stepCount and leaves second
         * shifted by progress / 4.
         */
        Circle_shape("Circle_shape") {
            @Override
            public Bitmap render(Bitmap first, final Bitmap second, int step) {
                setProgress(stepCount - step);

                Bitmap b = Bitmap.createBitmap(App.VIDEO_WIDTH, App.VIDEO_HEIGHT, Bitmap.Config.ARGB_8888);
                drawCircleIn(second, first, new Canvas(b));
                return b;
            }

            @Override
            public void prepare(Bitmap oldBitmap, Bitmap newBitmap) {
                sliceCount = 8;
                orientation = 0;
                currentType = this;
                camera = new Camera();
                matrix = new Matrix();
            }
        },
        /**
         * Shrinking circle of first over second, as in Circle_shape, with second shifted along the
         * camera y axis.
         */
        Circle_shape_BT("Circle_shape_BT") {
            @Override
            public Bitmap render(Bitmap first, final Bitmap second, int step) {
                setProgress(stepCount - step);
                Bitmap b = Bitmap.createBitmap(App.VIDEO_WIDTH, App.VIDEO_HEIGHT, Bitmap.Config.ARGB_8888);
                drawCircleInBottom(second, first, new Canvas(b));
                return b;
            }

            @Override
            public void prepare(Bitmap oldBitmap, Bitmap newBitmap) {
                sliceCount = 8;
                orientation = 0;
                currentType = this;
                camera = new Camera();
                matrix = new Matrix();
            }
        };

        /**
         * Holds the string given to the constructor; each constant passes its own name.
         */
        String label;

        Transition(String label) {
            this.label = label;
        }

        /**
         * Returns a new frame of App.VIDEO_WIDTH by App.VIDEO_HEIGHT for the given step. Step 0
         * and step stepCount are the two ends of the effect, and which end is which depends on
         * whether the constant passes step or stepCount - step.
         */
        public abstract Bitmap render(Bitmap first, Bitmap second, int step);

        /**
         * Must run before render for the same pair: it sets sliceCount and orientation before
         * prepareSlices reads them, and it replaces camera and matrix.
         */
        public abstract void prepare(Bitmap oldBitmap, Bitmap newBitmap);
    }

    /**
     * Read by setProgress and prepareSlices to choose ranges and slicing. It is set by every
     * prepare and by many renders, and the renders that do not set it rely on the preceding
     * prepare.
     */
    public static Transition currentType;
    /**
     * Divisor in setProgress, so an argument equal to stepCount (21) reaches the top of each
     * range. Renders that pass stepCount - step run their effect from the top of the range down to
     * 0.
     */
    public static int stepCount = 22 - 1;
    public static float baseValue = 22;
    static Random random = new Random();
    /**
     * Strips per picture. The default of 8 holds until a prepare sets it; prepareSlices,
     * setProgress's RollInTurn range and every slice loop read it, so it must match the
     * sliceBitmaps built last.
     */
    private static int sliceCount = 8;
    /**
     * Integer shares of the frame set by prepareSlices, so any remainder is dropped. For example,
     * a height of 1280 cut into 6 bands gives 213-pixel bands covering rows 0 to 1277.
     */
    private static int sliceWidth;
    private static int sliceHeight;
    /**
     * A value of 1 selects one layout in each routine, and any other value the second layout.
     * setProgress fills yOffset when it is 1 and xOffset otherwise.
     */
    public static int orientation = 0;
    /**
     * Only the offset that matches orientation is refreshed by setProgress; the other keeps
     * whatever value it last had.
     */
    private static float xOffset;
    private static float yOffset;
    /**
     * Android Camera builds a 3D rotation or translation into a 2D Matrix. Most draws save it,
     * transform it, copy it into matrix and restore it, so the next draw starts untransformed.
     */
    private static Camera camera;
    /**
     * Scratch matrix rewritten before each placed draw. The preTranslate and postTranslate pairs
     * applied to it move the pivot of a camera rotation to a chosen edge or centre, then add the
     * slice's placement.
     */
    private static Matrix matrix;
    public static int stagger = 30;
    /**
     * This paint is shared by every draw routine. Routines that change its alpha set it back to
     * 255, and those that give it a shader remove it again.
     */
    static final Paint paint = new Paint();

    static {
        // Anti-aliasing smooths the edges of the turned strips and of the circles. The black
        // colour shows only where a shape is filled without a shader.
        paint.setColor(Color.BLACK);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);

        // Gives camera and matrix values before any prepare runs, although each prepare replaces
        // both.
        camera = new Camera();
        matrix = new Matrix();
    }

    /**
     * Row 0 holds the slices of prepareSlices' first argument and row 1 those of its second. Since
     * prepare chooses the argument order, row 0 is the old picture for some constants and the new
     * one for others.
     */
    private static Bitmap[][] sliceBitmaps;
    /**
     * Effect parameter from setProgress: 0..300 for RollInTurn with eight slices, 0..180 for the
     * strip and cross types, and 0..90 otherwise. It is read as degrees by the rotating routines
     * and as pixels by the sliding ones.
     */
    private static float progress;
    /**
     * Set only for the strip and cross types, 0..90 degrees from the integer argument of
     * setProgress; other types leave the last value in place.
     */
    private static float tilt;

    /**
     * Used with two slices. For each slice it draws the row-0 slice shifted by progress / 4, then
     * the row-1 slice on top of it, pushed by 2.2 times the shifted progress, with slice 0 and
     * slice 1 going opposite ways. With orientation 1 the slices are bands placed at sliceHeight *
     * i and pushed along the camera y axis; with 0 they are strips pushed along the camera x axis.
     */
    private static void drawCrossOpenSliceTB(Canvas canvas) {
        Log.i("FINDER", "crossOpenSlice: ");
        // The slice types' 0..180 progress becomes -185..-5 here, so 2.2 times it spans -407 to
        // -11. Progress 180, at step 0, gives a push of only 11 pixels.
        float progress = SlideTransitions.progress - 185.0f;
        for (int i = 0; i < sliceCount; i++) {
            Bitmap bmp1 = sliceBitmaps[0][i];
            Bitmap bmp2 = sliceBitmaps[1][i];
            if (orientation == 1) {
                camera.save();
                // This shift uses the unshifted field, so it runs from 45 at progress 180 down to
                // 0.
                camera.translate(0, 0 - SlideTransitions.progress / 4, 0);
                camera.getMatrix(matrix);
                camera.restore();
                matrix.preTranslate(-bmp2.getWidth() / 2, -bmp2.getHeight() / 2);
                matrix.postTranslate(bmp2.getWidth() / 2, bmp2.getHeight() / 2 + sliceHeight * i);
                canvas.drawBitmap(bmp1, matrix, paint);
                Log.d("Call data", "crossSlice: " + i);
                camera.save();
                // Slice 0 takes the negated push and slice 1 the plain one, so the two halves of
                // row 1 always move in opposite directions by the same amount.
                if (i == 0) {
                    camera.translate(0, 0 - (progress * 2.2f), 0);
                } else {
                    camera.translate(0, progress * 2.2f, 0);
                }
                camera.getMatrix(matrix);
                camera.restore();
                // The pre and post shifts are equal and opposite apart from sliceHeight * i. With
                // the camera only translating, they leave just that band placement.
                matrix.preTranslate((float) (-bmp1.getWidth() / Math.sqrt(2)), (float) (-bmp1.getHeight() / Math.sqrt(2)));
                matrix.postTranslate((float) (bmp1.getWidth() / Math.sqrt(2)), (float) (bmp1.getHeight() / Math.sqrt(2) + sliceHeight * i));

            } else {
                camera.save();
                camera.translate(0, SlideTransitions.progress / 4, 0);
                camera.getMatrix(matrix);
                camera.restore();
                matrix.preTranslate(-bmp2.getWidth() / 2 + (sliceHeight - 61) * i, -bmp2.getHeight() / 2);
                matrix.postTranslate(bmp2.getWidth() / 2 + (sliceHeight - 61) * i, bmp2.getHeight() / 2);
                canvas.drawBitmap(bmp1, matrix, paint);
                camera.save();
                if (i == 0) {
                    camera.translate(progress * 2.2f, 0, 0);
                } else {
                    camera.translate(0 - (progress * 2.2f), 0, 0);
                }
                camera.getMatrix(matrix);
                camera.restore();
                matrix.preTranslate(-bmp1.getWidth() / 2, -bmp1.getHeight() / 2);
                matrix.postTranslate(bmp1.getWidth() / 2 + (sliceWidth - 2) * i, bmp1.getHeight() / 2);
            }
            // Drawn after the row-0 slice, so the pushed row-1 slice covers it wherever the two
            // overlap.
            canvas.drawBitmap(bmp2, matrix, paint);
            onFrameDrawn(canvas);
        }
    }

    /**
     * Stacks b2 directly above b1 (orientation 1) or to its left (orientation 0) and moves both by
     * yOffset or xOffset, pushing one picture out as the other comes in. Every caller passes
     * action true, so the camera rotations are all 0 and only the translations act. With progress
     * 30, for example, yOffset is App.VIDEO_HEIGHT / 3, so b1 starts a third of the way down and
     * b2 ends there.
     */
    private static void drawRoll2D(Bitmap b1, Bitmap b2, Canvas c, boolean action) {
        c.save();
        if (orientation == 1) {
            camera.save();
            camera.rotateX(0);
            camera.getMatrix(matrix);
            // With no rotation the pre and post shifts cancel, leaving b1 moved by (0, yOffset).
            matrix.preTranslate(-App.VIDEO_WIDTH / 2, 0);
            matrix.postTranslate(App.VIDEO_WIDTH / 2, yOffset);
            c.drawBitmap(b1, matrix, paint);
            camera.save();
            if (action) {
                camera.rotateX(0);
            } else {
                camera.rotateX(90.0f - progress);
            }
            camera.getMatrix(matrix);
            camera.restore();
            // Shifting by the full height before placing puts b2's bottom edge on b1's top edge:
            // net (0, yOffset - App.VIDEO_HEIGHT).
            matrix.preTranslate(-App.VIDEO_WIDTH / 2, -App.VIDEO_HEIGHT);
            matrix.postTranslate(App.VIDEO_WIDTH / 2, yOffset);
        } else {
            camera.save();
            camera.rotateY(0);
            camera.getMatrix(matrix);
            matrix.preTranslate(0, -App.VIDEO_HEIGHT / 2);
            // The horizontal layout moves b1 by (xOffset, 0) and, below, b2 by (xOffset -
            // App.VIDEO_WIDTH, 0), so b2's right edge touches b1's left edge.
            matrix.postTranslate(xOffset, App.VIDEO_HEIGHT / 2);
            c.drawBitmap(b1, matrix, paint);
            camera.save();
            if (action) {
                camera.rotateY(0);
            } else {
                camera.rotateY(progress - 90);
            }
            camera.getMatrix(matrix);
            camera.restore();
            matrix.preTranslate(-App.VIDEO_WIDTH, -App.VIDEO_HEIGHT / 2);
            matrix.postTranslate(xOffset, App.VIDEO_HEIGHT / 2);
        }
        c.drawBitmap(b2, matrix, paint);
        c.restore();
        onFrameDrawn(c);
    }

    /**
     * For each slice it draws row 1 and then the row-0 slice on top, moved by progress with signs
     * that differ between slice 0 and the rest. With orientation 1, row 1 is drawn twice, once at
     * its band and once shifted by progress / 4. With 0, row 1 is drawn once, shifted by -progress
     * / 4. Slice types count progress down from 180, so at step stepCount the row-0 slices rest at
     * their unshifted places.
     */
    private static void drawSliceRoll(Canvas canvas) {
        for (int i = 0; i < sliceCount; i++) {
            Bitmap bmp1 = sliceBitmaps[0][i];
            Bitmap bmp2 = sliceBitmaps[1][i];
            if (orientation == 1) {
                camera.save();
                camera.getMatrix(matrix);
                camera.restore();
                // The untransformed camera adds nothing here. (-height + 90) / 2 + height / 2
                // places this draw 45 pixels below the band's top edge.
                matrix.preTranslate(-bmp2.getWidth() / 2.0f, (-bmp2.getHeight() + 90) / 2);
                matrix.postTranslate(bmp2.getWidth() / 2, bmp2.getHeight() / 2 + sliceHeight * i);
                canvas.drawBitmap(bmp2, matrix, paint);
                camera.save();
                camera.translate(0, progress / 4, 0);
                camera.getMatrix(matrix);
                camera.restore();

                matrix.preTranslate(-bmp2.getWidth() / 2, (-bmp2.getHeight() + 90) / 2);
                matrix.postTranslate(bmp2.getWidth() / 2, bmp2.getHeight() / 2 + sliceHeight * i);
                canvas.drawBitmap(bmp2, matrix, paint);

                camera.save();
                // Slice 0 moves by +progress and the others by -progress along the camera y axis.
                // For example, at progress 90 the two row-0 halves are each 90 pixels from their
                // bands, on opposite sides.
                camera.translate(0, i == 0 ? progress : -progress, 0);
                camera.getMatrix(matrix);
                camera.restore();
                matrix.preTranslate((float) (-bmp1.getWidth() / Math.sqrt(2)), (float) (-bmp1.getHeight() / Math.sqrt(2)));
                matrix.postTranslate((float) (bmp1.getWidth() / Math.sqrt(2)), (float) (bmp1.getHeight() / Math.sqrt(2) + sliceHeight * i));

            } else {

                camera.save();
                camera.translate(0, -progress / 4, 0);
                camera.getMatrix(matrix);
                camera.restore();
                matrix.preTranslate((-bmp2.getWidth() / 2) + (sliceHeight - 61) * i, (-bmp2.getHeight() - 90) / 2);
                matrix.postTranslate(bmp2.getWidth() / 2 + (sliceHeight - 61) * i, bmp2.getHeight() / 2);
                canvas.drawBitmap(bmp2, matrix, paint);
                camera.save();
                // In the strip layout the signs are reversed: slice 0 moves by -progress and the
                // rest by +progress along the camera x axis.
                camera.translate(i == 0 ? -progress : progress, 0, 0);
                camera.getMatrix(matrix);
                camera.restore();
                matrix.preTranslate(-bmp1.getWidth() / 2, -bmp1.getHeight() / 2);
                matrix.postTranslate(bmp1.getWidth() / 2 + (sliceWidth - 2) * i, bmp1.getHeight() / 2);
            }

            canvas.drawBitmap(bmp1, matrix, paint);
            onFrameDrawn(canvas);
        }
    }

    /**
     * Draws the row-1 picture shifted by progress / 4 on the camera x axis. It then fills two
     * triangles of the row-0 picture, split along the diagonal from top-left to bottom-right. The
     * lower-left triangle is offset by (-progress, progress) and the upper-right one by (progress,
     * -progress). With progress falling from 180 to 0, they start 180 pixels out on each axis and
     * meet at step stepCount.
     */
    private static void drawCrossSlice(Canvas canvas) {
        float progress = SlideTransitions.progress;

        for (int i = 0; i < sliceCount; i++) {
            Bitmap bmp1 = sliceBitmaps[0][i];
            Bitmap bmp2 = sliceBitmaps[1][i];

            camera.save();
            camera.translate(progress / 4, 0, 0);
            camera.getMatrix(matrix);
            camera.restore();
            matrix.preTranslate((bmp2.getWidth() - 110) / 2, bmp2.getHeight() / 2);
            matrix.postTranslate(-bmp2.getWidth() / 2, -bmp2.getHeight() / 2 + sliceHeight * i);
            canvas.drawBitmap(bmp2, matrix, paint);


            camera.save();
            camera.getMatrix(matrix);
            Paint paintTriangleRT = new Paint();
            paintTriangleRT.setStyle(Paint.Style.FILL);
            // The shader is anchored to the canvas origin, so after canvas.translate the triangle
            // carries the same part of the picture it covers at rest.
            BitmapShader shaderRB = new BitmapShader(bmp1, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
            paintTriangleRT.setShader(shaderRB);
            int h = bmp1.getHeight();
            int w = bmp1.getWidth();
            Path trianglePath = new Path();
            trianglePath.moveTo(0, h);
            trianglePath.lineTo(w, h);
            trianglePath.lineTo(0, 0);
            trianglePath.lineTo(0, h);
            trianglePath.close();
            // The save and restore pair limits this translate to the one triangle; otherwise the
            // second triangle's offset would be added to it.
            canvas.save();
            canvas.translate(-progress, progress);
            canvas.drawPath(trianglePath, paintTriangleRT);
            camera.getMatrix(matrix);
            camera.restore();
            matrix.preTranslate((float) (-bmp1.getWidth() / Math.sqrt(2)), (float) (-bmp1.getHeight() / Math.sqrt(2)));
            matrix.postTranslate((float) (-bmp1.getWidth() / Math.sqrt(2)), (float) (-bmp1.getHeight() / Math.sqrt(2)));
            canvas.drawBitmap(bmp1, matrix, paintTriangleRT);
            canvas.restore();


            camera.save();
            camera.restore();
            Paint paintTriangleLB = new Paint();
            paintTriangleLB.setStyle(Paint.Style.FILL);
            BitmapShader shaderLB = new BitmapShader(bmp1, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
            paintTriangleLB.setShader(shaderLB);
            int h1 = bmp1.getHeight();
            int w1 = bmp1.getWidth();
            Path trianglePath1 = new Path();
            trianglePath1.moveTo(w1, 0);
            trianglePath1.lineTo(w1, h1);
            trianglePath1.lineTo(0, 0);
            trianglePath1.lineTo(w1, 0);
            trianglePath1.close();
            canvas.save();
            // Opposite offset to the first triangle, so the two pieces move away from the diagonal
            // in mirror image.
            canvas.translate(progress, -progress);
            canvas.drawPath(trianglePath1, paintTriangleLB);
            matrix.preTranslate((float) (-bmp1.getWidth() / Math.sqrt(2)), (float) (-bmp1.getHeight() / Math.sqrt(2)));
            matrix.postTranslate((float) (-bmp1.getWidth() / Math.sqrt(2)), (float) (-bmp1.getHeight() / Math.sqrt(2)));
            canvas.drawBitmap(bmp1, matrix, paintTriangleLB);
            canvas.restore();
            onFrameDrawn(canvas);
        }
    }

    /**
     * Mirror of drawCrossSlice. Row 1 shifts by -progress / 4, and the row-0 picture is split
     * along the diagonal from top-right to bottom-left. The lower-right triangle is offset by
     * (progress, progress) and the upper-left one by (-progress, -progress), so both start 180
     * pixels out and close to 0 at step stepCount.
     */
    private static void drawCrossSliceMirror(Canvas canvas) {
        float progress = SlideTransitions.progress;

        for (int i = 0; i < sliceCount; i++) {
            Bitmap bmp1 = sliceBitmaps[0][i];
            Bitmap bmp2 = sliceBitmaps[1][i];

            camera.save();
            camera.translate(-progress / 4, 0, 0);
            camera.getMatrix(matrix);
            camera.restore();
            matrix.preTranslate((-bmp2.getWidth() + 110) / 2, -bmp2.getHeight() / 2);
            matrix.postTranslate(bmp2.getWidth() / 2, bmp2.getHeight() / 2);
            canvas.drawBitmap(bmp2, matrix, paint);


            camera.save();
            Paint paintTriangleRT = new Paint();
            paintTriangleRT.setStyle(Paint.Style.FILL);
            BitmapShader shaderRB = new BitmapShader(bmp1, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
            paintTriangleRT.setShader(shaderRB);
            int h = bmp1.getHeight();
            int w = bmp1.getWidth();
            Path trianglePath = new Path();
            trianglePath.moveTo(0, h);
            trianglePath.lineTo(w, h);
            trianglePath.lineTo(w, 0);
            trianglePath.lineTo(w, 0);
            trianglePath.close();
            canvas.save();
            // Canvas y grows downward, so a positive offset on both axes carries the lower-right
            // triangle away toward that corner.
            canvas.translate(progress, progress);
            canvas.drawPath(trianglePath, paintTriangleRT);
            camera.getMatrix(matrix);
            camera.restore();
            matrix.preTranslate((float) (-bmp1.getWidth() / Math.sqrt(2)), (float) (-bmp1.getHeight() / Math.sqrt(2)));
            matrix.postTranslate((float) (-bmp1.getWidth() / Math.sqrt(2)), (float) (-bmp1.getHeight() / Math.sqrt(2)));
            canvas.drawBitmap(bmp1, matrix, paintTriangleRT);
            canvas.restore();


            camera.save();
            Paint paintTriangleLB = new Paint();
            paintTriangleLB.setStyle(Paint.Style.FILL);
            BitmapShader shaderLB = new BitmapShader(bmp1, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
            paintTriangleLB.setShader(shaderLB);
            int h1 = bmp1.getHeight();
            int w1 = bmp1.getWidth();
            Path trianglePath1 = new Path();
            trianglePath1.moveTo(0, 0);
            trianglePath1.lineTo(w1, 0);
            trianglePath1.lineTo(0, h1);
            trianglePath1.lineTo(0, h1);
            trianglePath1.close();
            canvas.save();
            // The upper-left triangle gets the opposite offset and moves toward the top-left
            // corner.
            canvas.translate(-progress, -progress);
            canvas.drawPath(trianglePath1, paintTriangleLB);
            camera.getMatrix(matrix);
            camera.restore();
            matrix.preTranslate((float) (-bmp1.getWidth() / Math.sqrt(2)), (float) (-bmp1.getHeight() / Math.sqrt(2)));
            matrix.postTranslate((float) (-bmp1.getWidth() / Math.sqrt(2)), (float) (-bmp1.getHeight() / Math.sqrt(2)));
            canvas.drawBitmap(bmp1, matrix, paintTriangleLB);
            canvas.restore();
            onFrameDrawn(canvas);

        }
    }

    /**
     * Draws the row-0 picture shifted by progress / 4 on the camera x axis. It then fills two
     * four-point pieces of the row-1 picture, which share a slanted edge, with shaders so each
     * piece carries its own part of the image. The first piece goes right and down by -2.2 times
     * the shifted progress, and the second goes left and up by the same amount.
     */
    private static void drawCrossOpenSliceLR(Canvas canvas) {
        float progress = SlideTransitions.progress - 185.0f;
        for (int i = 0; i < sliceCount; i++) {
            Bitmap bmp1 = sliceBitmaps[0][i];
            Bitmap bmp2 = sliceBitmaps[1][i];

            camera.save();
            camera.translate(SlideTransitions.progress / 4, 0, 0);
            camera.getMatrix(matrix);
            camera.restore();
            matrix.preTranslate(-bmp2.getWidth() / 2, -bmp2.getHeight() / 2);
            matrix.postTranslate(bmp2.getWidth() / 2, bmp2.getHeight() / 2);
            canvas.drawBitmap(bmp1, matrix, paint);


            camera.save();
            Paint paintTriangleRT = new Paint();
            paintTriangleRT.setStyle(Paint.Style.FILL);
            BitmapShader shaderRB = new BitmapShader(bmp2, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
            paintTriangleRT.setShader(shaderRB);
            int h = bmp1.getHeight();
            int w = bmp1.getWidth();
            Path trianglePath = new Path();
            trianglePath.moveTo(100, h);
            trianglePath.lineTo(w, h);
            trianglePath.lineTo(w, 0);
            trianglePath.lineTo(w - 100, 0);
            trianglePath.close();
            canvas.save();
            // With the shifted progress between -185 and -5, these offsets are +11 to +407 on both
            // axes, moving the right-hand piece right and down.
            canvas.translate(-progress * 2.2f, -progress * 2.2f);
            canvas.drawPath(trianglePath, paintTriangleRT);
            camera.getMatrix(matrix);
            camera.restore();
            matrix.preTranslate((float) (-bmp1.getWidth() / Math.sqrt(2)), (float) (-bmp1.getHeight() / Math.sqrt(2)));
            matrix.postTranslate((float) (-bmp1.getWidth() / Math.sqrt(2)), (float) (-bmp1.getHeight() / Math.sqrt(2)));
            canvas.drawBitmap(bmp2, matrix, paintTriangleRT);
            canvas.restore();


            camera.save();
            Paint paintTriangleLB = new Paint();
            paintTriangleLB.setStyle(Paint.Style.FILL);
            BitmapShader shaderLB = new BitmapShader(bmp2, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
            paintTriangleLB.setShader(shaderLB);
            int h1 = bmp1.getHeight();
            int w1 = bmp1.getWidth();
            Path trianglePath1 = new Path();
            trianglePath1.moveTo(0, 0);
            trianglePath1.lineTo(w1 - 100, 0);
            trianglePath1.lineTo(0, h1 + 93);
            trianglePath1.lineTo(0, h1);
            trianglePath1.close();
            canvas.save();
            // The matching offsets of -11 to -407 send the left-hand piece left and up.
            canvas.translate(progress * 2.2f, progress * 2.2f);
            canvas.drawPath(trianglePath1, paintTriangleLB);
            camera.getMatrix(matrix);
            camera.restore();
            matrix.preTranslate((float) (-bmp1.getWidth() / Math.sqrt(2)), (float) (-bmp1.getHeight() / Math.sqrt(2)));
            matrix.postTranslate((float) (-bmp1.getWidth() / Math.sqrt(2)), (float) (-bmp1.getHeight() / Math.sqrt(2)));
            canvas.drawBitmap(bmp2, matrix, paintTriangleLB);
            canvas.restore();
            onFrameDrawn(canvas);
        }
    }

    /**
     * Draws the row-0 picture shifted by -progress / 4 on the camera x axis. It then splits the
     * row-1 picture along its top-left to bottom-right diagonal, moving the lower-left triangle
     * left and down and the upper-right triangle right and up. At step 0 each axis offset is 11
     * pixels, and at step stepCount it is 407.
     */
    private static void drawCrossOpenSliceDiagonal(Canvas canvas) {
        Log.i("NUMBER", "crossOpenSlice1: called");
        // This is the same -185..-5 range as in the other open-slice routines.
        float progress = SlideTransitions.progress - 185.0f;
        for (int i = 0; i < sliceCount; i++) {
            Bitmap bmp1 = sliceBitmaps[0][i];
            Bitmap bmp2 = sliceBitmaps[1][i];

            camera.save();
            camera.translate(-SlideTransitions.progress / 4, 0, 0);
            camera.getMatrix(matrix);
            camera.restore();
            matrix.preTranslate(-bmp2.getWidth() / 2, -bmp2.getHeight() / 2);
            matrix.postTranslate(bmp2.getWidth() / 2, bmp2.getHeight() / 2 + sliceHeight * i);
            canvas.drawBitmap(bmp1, matrix, paint);


            camera.save();
            camera.getMatrix(matrix);
            Paint paintTriangleRT = new Paint();
            paintTriangleRT.setStyle(Paint.Style.FILL);
            BitmapShader shaderRB = new BitmapShader(bmp2, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
            paintTriangleRT.setShader(shaderRB);
            int h = bmp1.getHeight();
            int w = bmp1.getWidth();
            Path trianglePath = new Path();
            trianglePath.moveTo(0, h);
            trianglePath.lineTo(w, h);
            trianglePath.lineTo(0, 0);
            trianglePath.lineTo(0, h);
            trianglePath.close();
            canvas.save();
            // A negative shifted progress makes x negative and y positive, so this triangle goes
            // left and down. For example, -100 gives (-220, 220).
            canvas.translate(progress * 2.2f, -progress * 2.2f);
            canvas.drawPath(trianglePath, paintTriangleRT);
            camera.getMatrix(matrix);
            camera.restore();
            matrix.preTranslate((float) (-bmp1.getWidth() / Math.sqrt(2)), (float) (-bmp1.getHeight() / Math.sqrt(2)));
            matrix.postTranslate((float) (-bmp1.getWidth() / Math.sqrt(2)), (float) (-bmp1.getHeight() / Math.sqrt(2)));
            canvas.drawBitmap(bmp2, matrix, paintTriangleRT);
            canvas.restore();


            camera.save();
            camera.restore();
            Paint paintTriangleLB = new Paint();
            paintTriangleLB.setStyle(Paint.Style.FILL);
            BitmapShader shaderLB = new BitmapShader(bmp2, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
            paintTriangleLB.setShader(shaderLB);
            int h1 = bmp1.getHeight();
            int w1 = bmp1.getWidth();
            Path trianglePath1 = new Path();
            trianglePath1.moveTo(w1, 0);
            trianglePath1.lineTo(w1, h1);
            trianglePath1.lineTo(0, 0);
            trianglePath1.lineTo(w1, 0);
            trianglePath1.close();
            canvas.save();
            // The opposite signs send the upper-right triangle right and up by the same amount.
            canvas.translate(-progress * 2.2f, progress * 2.2f);
            canvas.drawPath(trianglePath1, paintTriangleLB);
            matrix.preTranslate((float) (-bmp1.getWidth() / Math.sqrt(2)), (float) (-bmp1.getHeight() / Math.sqrt(2)));
            matrix.postTranslate((float) (-bmp1.getWidth() / Math.sqrt(2)), (float) (-bmp1.getHeight() / Math.sqrt(2)));
            canvas.drawBitmap(bmp2, matrix, paintTriangleLB);
            canvas.restore();
            onFrameDrawn(canvas);
        }
    }

    /**
     * With orientation 1 it draws the row-1 band twice, at its place and shifted by -progress / 4
     * on the camera y axis. It then draws the row-0 band turned by tilt about the horizontal line
     * through its centre. With orientation 0 it draws the row-0 strip shifted by progress / 6 and
     * then the row-1 strip turned by 90 - tilt about its vertical centre line, placed at
     * sliceWidth * i.
     */
    private static void drawJalousieLR(Canvas canvas) {
        for (int i = 0; i < sliceCount; i++) {
            Bitmap bmp1 = sliceBitmaps[0][i];
            Bitmap bmp2 = sliceBitmaps[1][i];
            if (orientation == 1) {
                camera.save();
                camera.getMatrix(matrix);
                camera.translate(0, progress / 6, 0);
                camera.restore();
                matrix.preTranslate(-bmp1.getWidth() / 4, -bmp1.getHeight() / 4);
                matrix.postTranslate(bmp1.getWidth() / 4, bmp1.getHeight() / 4 + sliceHeight * i);
                canvas.drawBitmap(bmp2, matrix, paint);

                camera.save();
                camera.translate(0, -progress / 4, 0);
                camera.getMatrix(matrix);
                camera.restore();
                matrix.preTranslate(-bmp1.getWidth() / 2, -bmp1.getHeight() / 2);
                matrix.postTranslate(bmp1.getWidth() / 2, bmp1.getHeight() / 2 + sliceHeight * i);
                canvas.drawBitmap(bmp2, matrix, paint);

                camera.save();
                // Centring the pivot and moving it back makes the band turn about its own middle:
                // edge-on at 90 degrees and flat at 0.
                camera.rotateX(tilt);
                camera.getMatrix(matrix);
                camera.restore();
                matrix.preTranslate(-bmp2.getWidth() / 2, -bmp2.getHeight() / 2);
                matrix.postTranslate(bmp2.getWidth() / 2, bmp2.getHeight() / 2 + sliceHeight * i);
                canvas.drawBitmap(bmp1, matrix, paint);
            } else {
                camera.save();
                camera.translate(progress / 6, 0, 0);
                camera.getMatrix(matrix);
                camera.restore();
                matrix.preTranslate((-bmp1.getWidth() + 45) / 4 + (sliceHeight - 17) * i, -bmp1.getHeight() / 4);
                matrix.postTranslate(bmp1.getWidth() / 4 + (sliceHeight - 17) * i, bmp1.getHeight() / 4);
                canvas.drawBitmap(bmp1, matrix, paint);

                camera.save();
                // 90 - tilt makes the strip edge-on when tilt is 0 and flat when tilt is 90. With
                // progress counted up, as Jalousie_LR does, the strip opens as step rises.
                camera.rotateY(90.0f - tilt);
                camera.getMatrix(matrix);
                camera.restore();
                matrix.preTranslate(-bmp2.getWidth() / 2, -bmp2.getHeight() / 2);
                matrix.postTranslate(bmp2.getWidth() / 2 + sliceWidth * i, bmp2.getHeight() / 2);
                canvas.drawBitmap(bmp2, matrix, paint);
            }
            onFrameDrawn(canvas);
        }
    }

    /**
     * With orientation 1 it draws the row-1 band at its place and then the row-0 band turned by
     * -tilt about its centre line. With orientation 0 it draws the row-1 strip shifted by
     * -progress / 6 and then the row-0 strip turned by 90 - tilt, placed at sliceWidth * i. The
     * row-0 draw for both layouts is the shared call at the end of the loop.
     */
    private static void drawJalousieTB(Canvas canvas) {
        for (int i = 0; i < sliceCount; i++) {
            Bitmap bmp1 = sliceBitmaps[0][i];
            Bitmap bmp2 = sliceBitmaps[1][i];
            if (orientation == 1) {
                camera.save();
                camera.getMatrix(matrix);
                camera.translate(0, 0 - progress / 6, 0);
                camera.restore();
                matrix.preTranslate(-bmp1.getWidth() / 4, -bmp1.getHeight() / 4);
                matrix.postTranslate(bmp1.getWidth() / 4, bmp1.getHeight() / 4 + sliceHeight * i);
                canvas.drawBitmap(bmp2, matrix, paint);

                camera.save();
                // A negative angle turns the band the other way from drawJalousieLR; it still
                // reaches edge-on at tilt 90 and flat at 0.
                camera.rotateX(-tilt);
                camera.getMatrix(matrix);
                camera.restore();
                matrix.preTranslate(-bmp2.getWidth() / 2, -bmp2.getHeight() / 2);
                matrix.postTranslate(bmp2.getWidth() / 2, bmp2.getHeight() / 2 + sliceHeight * i);
            } else {
                camera.save();
                camera.translate(0 - progress / 6, 0, 0);
                camera.getMatrix(matrix);
                camera.restore();
                matrix.preTranslate((-bmp1.getWidth() + 170) / 4 + (sliceHeight - 17) * i, -bmp1.getHeight() / 4);
                matrix.postTranslate(bmp1.getWidth() / 4 + (sliceHeight - 17) * i, bmp1.getHeight() / 4);
                canvas.drawBitmap(bmp2, matrix, paint);

                camera.save();
                camera.rotateY(90.0f - tilt);
                camera.getMatrix(matrix);
                camera.restore();
                matrix.preTranslate(-bmp2.getWidth() / 2, -bmp2.getHeight() / 2);
                matrix.postTranslate(bmp2.getWidth() / 2 + sliceWidth * i, bmp2.getHeight() / 2);
            }
            // Shared draw for both layouts, so the turned row-0 slice always lands on top of the
            // row-1 slice drawn before it.
            canvas.drawBitmap(bmp1, matrix, paint);
            onFrameDrawn(canvas);
        }
    }

    /**
     * Turns each slice like two faces of a box hinged on a moving line: row 0 folds away from the
     * hinge and row 1 folds in behind it. Every slice uses its own delayed angle, and the hinge
     * position follows that angle. The canvas save and restore around each slice keep one slice's
     * drawing state from carrying over to the next.
     */
    private static void drawRollInTurn(Canvas canvas) {
        for (int i = 0; i < sliceCount; i++) {
            Bitmap bmp1 = sliceBitmaps[0][i];
            Bitmap bmp2 = sliceBitmaps[1][i];
            // each slice starts turning 30 degrees after the previous one
            float angle = progress - i * 30;
            // Clamping holds every slice to 0..90. For example, with eight slices and progress 100
            // (argument 7), slices 0 to 4 get 90 (from 100), 70, 40, 10 and 0 (from -20).
            if (angle < 0) {
                angle = 0;
            }
            if (angle > 90) {
                angle = 90;
            }
            canvas.save();
            if (orientation == 1) {
                int size = App.VIDEO_HEIGHT;
                // The hinge line moves from the top edge at angle 0 to the bottom edge at 90. For
                // example, angle 40 in a 1280-high frame puts it at about 569.
                float offset = angle / 90.0f * size;
                if (offset > size) {
                    offset = size;
                }
                if (offset < 0) {
                    offset = 0;
                }
                camera.save();
                camera.rotateX(-angle);
                camera.getMatrix(matrix);
                camera.restore();
                // A pivot at y 0 turns bmp1 about its top edge, and the post shift places that
                // edge on the hinge line at this strip's x.
                matrix.preTranslate(-bmp1.getWidth(), 0);
                matrix.postTranslate(bmp1.getWidth() + sliceWidth * i, offset);
                canvas.drawBitmap(bmp1, matrix, paint);

                camera.save();
                camera.rotateX(90.0f - angle);
                camera.getMatrix(matrix);
                camera.restore();
                // bmp2 turns about its bottom edge, placed on the same hinge line. The angles
                // -angle and 90 - angle always stay 90 degrees apart, like adjacent faces.
                matrix.preTranslate(-bmp2.getWidth(), -bmp2.getHeight());
                matrix.postTranslate(bmp2.getWidth() + sliceWidth * i, offset);
            } else {
                int size = App.VIDEO_WIDTH;
                // In the band layout the hinge runs along x from 0 to App.VIDEO_WIDTH by the same
                // angle / 90 fraction.
                float offset = angle / 90.0f * size;
                if (offset > size) {
                    offset = size;
                }
                if (offset < 0) {
                    offset = 0;
                }
                camera.save();
                camera.rotateY(angle);
                camera.getMatrix(matrix);
                camera.restore();
                // bmp1 turns about its left edge, which sits on the hinge at offset, and is
                // centred vertically on band i.
                matrix.preTranslate(0, -bmp1.getHeight() / 2);
                matrix.postTranslate(offset, bmp1.getHeight() / 2 + sliceHeight * i);
                canvas.drawBitmap(bmp1, matrix, paint);

                camera.save();
                camera.rotateY(angle - 90.0f);
                camera.getMatrix(matrix);
                camera.restore();
                // bmp2 turns about its right edge on the same hinge, so it lies to the left of
                // bmp1.
                matrix.preTranslate(-bmp2.getWidth(), -bmp2.getHeight() / 2);
                matrix.postTranslate(offset, bmp2.getHeight() / 2 + sliceHeight * i);
            }
            canvas.drawBitmap(bmp2, matrix, paint);
            canvas.restore();
            onFrameDrawn(canvas);
        }
    }

    /**
     * Like drawRollInTurn but with no per-slice delay. Every slice turns by the same progress
     * about one hinge at yOffset (orientation 1, vertical strips at sliceWidth * i) or xOffset
     * (orientation 0, bands at sliceHeight * i). Row 0 turns away as row 1 turns in. For example,
     * at progress 30 the hinge is a third of the way across, row 0 is at 30 degrees and row 1 at
     * 60.
     */
    private static void drawSeparateCombine(Canvas canvas) {

        for (int i = 0; i < sliceCount; i++) {
            Bitmap bmp1 = sliceBitmaps[0][i];
            Bitmap bmp2 = sliceBitmaps[1][i];

            canvas.save();

            if (orientation == 1) {
                camera.save();
                // Row 0 leans back by progress: flat at 0 and edge-on at 90.
                camera.rotateX(0.0f - progress);
                camera.getMatrix(matrix);
                camera.restore();

                // A pivot at the top edge, placed on the shared hinge at yOffset.
                matrix.preTranslate(-bmp1.getWidth() / 2, 0);
                matrix.postTranslate(bmp1.getWidth() / 2 + sliceWidth * i, yOffset);
                canvas.drawBitmap(bmp1, matrix, paint);
                camera.save();
                camera.rotateX(90.0f - progress);
                camera.getMatrix(matrix);
                camera.restore();

                // Row 1 is pivoted on its bottom edge at the same hinge and turned by 90 -
                // progress, so it is edge-on while row 0 is flat and the reverse at the end.
                matrix.preTranslate(-bmp2.getWidth() / 2, -bmp2.getHeight());
                matrix.postTranslate(bmp2.getWidth() / 2 + sliceWidth * i, yOffset);
            } else {

                camera.save();
                camera.rotateY(0.0f + progress);
                camera.getMatrix(matrix);
                camera.restore();

                matrix.preTranslate(0, -bmp1.getHeight() / 2);
                matrix.postTranslate(xOffset, bmp1.getHeight() / 2 + sliceHeight * i);
                canvas.drawBitmap(bmp1, matrix, paint);

                camera.save();
                camera.rotateY(progress - 90);
                camera.getMatrix(matrix);
                camera.restore();

                matrix.preTranslate(-bmp2.getWidth(), -bmp2.getHeight() / 2);
                matrix.postTranslate(xOffset, bmp2.getHeight() / 2 + sliceHeight * i);
            }
            canvas.drawBitmap(bmp2, matrix, paint);

            canvas.restore();
            onFrameDrawn(canvas);
        }
    }

    /**
     * Draws b1 in place and then b2 over it at yOffset - App.VIDEO_HEIGHT (orientation 1) or
     * xOffset - App.VIDEO_WIDTH (orientation 0). Callers pass action true, so every rotation is 0
     * and only these offsets move b2. For example, as the offset falls from the full size to 0, b2
     * goes from covering the frame to lying just outside it.
     */
    private static void drawWhole3DBottom(Bitmap b1, Bitmap b2, Canvas c, boolean action) {
        Log.i("drawSlice", "drawSlice: ");
        c.save();

        if (orientation == 1) {
            camera.rotateX(0.0f);
            camera.getMatrix(matrix);
            // The pre and post shifts cancel, keeping b1 fixed at the origin.
            matrix.preTranslate(-App.VIDEO_WIDTH / 2, 0);
            matrix.postTranslate(App.VIDEO_WIDTH / 2, 0);
            c.drawBitmap(b1, matrix, paint);
            camera.save();
            if (action) {
                camera.rotateX(0);
            } else {
                camera.rotateX(90.0f - progress);
            }
            camera.getMatrix(matrix);
            // The full-height pre shift puts b2's bottom edge at yOffset, so it covers the frame
            // exactly when yOffset equals App.VIDEO_HEIGHT.
            matrix.preTranslate(-App.VIDEO_WIDTH / 2, -App.VIDEO_HEIGHT);
            matrix.postTranslate(App.VIDEO_WIDTH / 2, yOffset);

        } else {
            camera.save();
            camera.rotateY(0);
            camera.getMatrix(matrix);
            matrix.preTranslate(0, -App.VIDEO_HEIGHT / 2);
            matrix.postTranslate(0, App.VIDEO_HEIGHT / 2);
            c.drawBitmap(b1, matrix, paint);
            camera.save();
            if (action) {
                camera.rotateY(0);
            } else {
                camera.rotateY(progress - 90);
            }
            camera.getMatrix(matrix);
            matrix.preTranslate(-App.VIDEO_WIDTH, -App.VIDEO_HEIGHT / 2);
            matrix.postTranslate(xOffset, App.VIDEO_HEIGHT / 2);
        }
        c.drawBitmap(b2, matrix, paint);
        onFrameDrawn(c);

    }

    /**
     * Draws b1 in place and then b2 over it moved by (0, yOffset) with orientation 1 or (xOffset,
     * 0) with orientation 0. With orientation 1 the rotation is 0 whatever action is, and with 0
     * the callers' action of true also keeps it at 0. b2 therefore covers the frame at offset 0
     * and leaves it at the full width or height.
     */
    private static void drawWhole3DSide(Bitmap b1, Bitmap b2, Canvas c, boolean action) {

        c.save();

        if (orientation == 1) {
            camera.rotateX(0.0f);
            camera.getMatrix(matrix);
            matrix.preTranslate(-App.VIDEO_WIDTH / 2, 0);
            matrix.postTranslate(App.VIDEO_WIDTH / 2, 0);
            c.drawBitmap(b1, matrix, paint);

            camera.save();
            camera.rotateX(0.0f);
            camera.getMatrix(matrix);
            // With no rotation the pivot pair cancels and only yOffset moves b2.
            matrix.preTranslate(-App.VIDEO_WIDTH / 2, 0);
            matrix.postTranslate(App.VIDEO_WIDTH / 2, yOffset);
        } else {
            camera.save();
            camera.rotateY(0.0f);
            camera.getMatrix(matrix);
            matrix.preTranslate(0, App.VIDEO_HEIGHT / 2);
            matrix.postTranslate(0, -App.VIDEO_HEIGHT / 2);
            c.drawBitmap(b1, matrix, paint);

            camera.save();
            if (action) {
                camera.rotateY(0);
            } else {
                camera.rotateY(progress - 90);
            }
            camera.getMatrix(matrix);
            matrix.preTranslate(0, -App.VIDEO_HEIGHT / 2);
            matrix.postTranslate(xOffset, App.VIDEO_HEIGHT / 2);
        }
        c.drawBitmap(b2, matrix, paint);
        onFrameDrawn(c);
    }

    // Called after every drawn frame; intentionally does nothing.
    private static void onFrameDrawn(Canvas c) {
    }

    /**
     * Draws b at full alpha, moved by the truncated progress along the camera x axis (orientation
     * 1) or y axis (0). It then draws a unmoved over it with alpha twice the truncated progress.
     * With the fade types' 0..90 range, the alpha runs from 180 down to 0, leaving only b.
     */
    private static void drawFadeCircle(Bitmap a, Bitmap b, Canvas c) {
        Log.d("Data call", "circle: ");
        // Truncation means progress 47.14 (argument 11) moves b by 47 pixels.
        int d = (int) progress;
        if (orientation == 1) {
            camera.save();
            camera.translate(d, 0, 0);
        } else {
            camera.save();
            camera.translate(0, d, 0);
        }
        camera.getMatrix(matrix);
        camera.restore();
        paint.setAlpha(255);
        matrix.preTranslate(-App.VIDEO_WIDTH / 2, 0);
        matrix.postTranslate(App.VIDEO_WIDTH / 2, 0);
        c.drawBitmap(b, matrix, paint);


        camera.save();
        camera.getMatrix(matrix);
        camera.restore();
        // The cast applies before the doubling, so progress 47.14 gives alpha 94. The highest
        // alpha, at progress 90, is 180 out of 255.
        paint.setAlpha((int) progress * 2);
        matrix.preTranslate(-App.VIDEO_WIDTH / 2, 0);
        matrix.postTranslate(App.VIDEO_WIDTH / 2, 0);
        c.drawBitmap(a, matrix, paint);


        paint.setAlpha(255);
        onFrameDrawn(c);
    }

    /**
     * Same two-layer fade as drawFadeCircle, but b moves by minus half the truncated progress: -45
     * at progress 90. It moves along the camera x axis with orientation 1 and the y axis with 0.
     */
    private static void drawFadeSide(Bitmap a, Bitmap b, Canvas c) {
        Log.d("Data call", "circle: ");
        int d = (int) progress;
        if (orientation == 1) {
            camera.save();
            camera.translate(-d / 2, 0, 0);
            camera.getMatrix(matrix);
            camera.restore();
            paint.setAlpha(255);
            // These pivot shifts are equal and opposite, so with the camera only translating they
            // add no net movement of their own.
            matrix.preTranslate(App.VIDEO_WIDTH / 2, 0);
            matrix.postTranslate(-App.VIDEO_WIDTH / 2, 0);
        } else {
            camera.save();
            camera.translate(0, -d / 2, 0);
            camera.getMatrix(matrix);
            camera.restore();
            paint.setAlpha(255);
            matrix.preTranslate(-App.VIDEO_WIDTH / 2, 0);
            matrix.postTranslate(App.VIDEO_WIDTH / 2, 0);
        }
        c.drawBitmap(b, matrix, paint);


        camera.save();
        camera.getMatrix(matrix);
        camera.restore();
        // Same alpha as in drawFadeCircle: progress 90 gives 180 and progress 0 makes a invisible.
        paint.setAlpha((int) progress * 2);
        matrix.preTranslate(-App.VIDEO_WIDTH / 2, 0);
        matrix.postTranslate(App.VIDEO_WIDTH / 2, 0);
        c.drawBitmap(a, matrix, paint);
        onFrameDrawn(c);
        paint.setAlpha(255);
    }


    /**
     * Draws oldBitmap shifted by progress / 4 on the camera x axis. It then fills a circle centred
     * in the frame with newBitmap through a shader on the shared paint. The radius is the
     * truncated xOffset, which with the circle types' orientation 0 runs from 0 to
     * App.VIDEO_WIDTH.
     */
    private static void drawCircleIn(Bitmap oldBitmap, Bitmap newBitmap, Canvas canvas) {
        Log.d("Data call", "circle: ");
        // For example, progress 45 in a 720-wide frame gives xOffset 360, so the circle is half
        // the frame's width in radius.
        int radius = (int) xOffset;
        canvas.save();


        camera.save();
        camera.translate(progress / 4, 0, 0);
        camera.getMatrix(matrix);
        camera.restore();
        matrix.preTranslate(-App.VIDEO_WIDTH / 2, 0);
        matrix.postTranslate(App.VIDEO_WIDTH / 2, 0);
        canvas.drawBitmap(oldBitmap, matrix, paint);
        // The repeating shader starts at the canvas origin, so when newBitmap is frame-sized the
        // circle shows it at its normal position rather than recentred.
        BitmapShader shader = new BitmapShader(newBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        paint.setShader(shader);
        canvas.drawCircle(App.VIDEO_WIDTH / 2f, App.VIDEO_HEIGHT / 2f, radius, paint);
        paint.setShader(null);
        canvas.restore();
        onFrameDrawn(canvas);
    }

    /**
     * Same circle reveal as drawCircleIn, but oldBitmap is shifted by progress / 4 on the camera y
     * axis before the circle of newBitmap is filled over it.
     */
    private static void drawCircleInBottom(Bitmap oldBitmap, Bitmap newBitmap, Canvas canvas) {
        Log.d("Data call", "circle: ");
        int radius = (int) xOffset;
        canvas.save();
        camera.save();
        camera.translate(0, progress / 4, 0);
        camera.getMatrix(matrix);
        camera.restore();
        matrix.preTranslate(-App.VIDEO_WIDTH / 2, 0);
        matrix.postTranslate(App.VIDEO_WIDTH / 2, 0);
        canvas.drawBitmap(oldBitmap, matrix, paint);
        BitmapShader shader = new BitmapShader(newBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        paint.setShader(shader);
        canvas.drawCircle(App.VIDEO_WIDTH / 2f, App.VIDEO_HEIGHT / 2f, radius, paint);
        paint.setShader(null);
        canvas.restore();
        onFrameDrawn(canvas);
    }


    /**
     * Copies an area.width() by area.height() region starting at offsetX and offsetY. The Rect's
     * own left and top are not read, so callers pass them again as the offsets.
     * Bitmap.createBitmap throws IllegalArgumentException if the region runs past the source, so
     * each picture must be at least App.VIDEO_WIDTH by App.VIDEO_HEIGHT.
     */
    private static Bitmap cropBitmap(Bitmap source, int offsetX, int offsetY, Rect area) {
        return Bitmap.createBitmap(source, offsetX, offsetY, area.width(), area.height());
    }

    /**
     * Cuts both pictures into sliceCount slices using the current sliceCount and orientation, so
     * callers must set those first, as each prepare does. It also records transition as
     * currentType, which decides the slicing below.
     */
    public static void prepareSlices(Bitmap oldBitmap, Bitmap newBitmap, Transition transition) {
        currentType = transition;
        // Slicing is skipped only when both dimensions are non-positive; sliceBitmaps then keeps
        // the slices from the previous call.
        if (App.VIDEO_HEIGHT <= 0 && App.VIDEO_WIDTH <= 0) {
            return;
        }
        // One row per picture, one column per strip.
        sliceBitmaps = new Bitmap[2][sliceCount];

        // For example, a 720 by 1280 frame with 8 slices gives strips 90 wide or bands 160 high.
        // With a single slice, either branch below yields the whole picture.
        sliceWidth = App.VIDEO_WIDTH / sliceCount;
        sliceHeight = App.VIDEO_HEIGHT / sliceCount;

        for (int i = 0; i < 2; i++) {
            for (int j = 0; j < sliceCount; j++) {
                Bitmap sliceBitmap = null;
                // For these strip and slice types, orientation 1 cuts horizontal bands and 0 cuts
                // vertical strips. The draw routines for these types place bands at sliceHeight *
                // i.
                if (currentType == Transition.Jalousie_BT || currentType == Transition.Jalousie_TB || currentType == Transition.Jalousie_LR || currentType == Transition.Jalousie_RL || currentType == Transition.Cross_Slice_BT || currentType == Transition.Cross_Slice_LR || currentType == Transition.Slice_BT || currentType == Transition.Slice_Open_BT || currentType == Transition.Slice_LR || currentType == Transition.Slice_Open_LR) {
                    if (orientation == 1) {

                        Rect area = new Rect(0, sliceHeight * j, App.VIDEO_WIDTH, sliceHeight * (j + 1));
                        Bitmap b = (i == 0) ? oldBitmap : newBitmap;
                        sliceBitmap = cropBitmap(b, 0, sliceHeight * j, area);
                    } else {
                        Rect area = new Rect(sliceWidth * j, 0, sliceWidth * (j + 1), App.VIDEO_HEIGHT);
                        Bitmap b = (i == 0) ? oldBitmap : newBitmap;
                        sliceBitmap = cropBitmap(b, sliceWidth * j, 0, area);
                    }
                } else {
                    // For every other type the mapping is reversed: orientation 1 cuts vertical
                    // strips. That is why RollInTurn and SepartConbine with orientation 1 place
                    // their slices at sliceWidth * i.
                    if (orientation != 1) {
                        Rect area = new Rect(0, sliceHeight * j, App.VIDEO_WIDTH, sliceHeight * (j + 1));
                        Bitmap b = (i == 0) ? oldBitmap : newBitmap;
                        sliceBitmap = cropBitmap(b, 0, sliceHeight * j, area);
                    } else {
                        Rect area = new Rect(sliceWidth * j, 0, sliceWidth * (j + 1), App.VIDEO_HEIGHT);
                        Bitmap b = (i == 0) ? oldBitmap : newBitmap;
                        sliceBitmap = cropBitmap(b, sliceWidth * j, 0, area);
                    }
                }
                // Row 0 always comes from this method's first argument and row 1 from its second,
                // whatever the caller calls them.
                sliceBitmaps[i][j] = sliceBitmap;
            }
        }

    }

    /**
     * Maps an integer argument to progress, tilt and one offset for currentType, using stepCount
     * as the divisor. An argument equal to stepCount reaches the top of each range. Nothing clamps
     * the result, so larger arguments push every value past its range.
     */
    public static void setProgress(int progress) {
        if (currentType == Transition.RollInTurn_BT || currentType == Transition.RollInTurn_LR || currentType == Transition.RollInTurn_RL || currentType == Transition.RollInTurn_TB) {
            // With eight slices this is argument * 300 / 21, so argument 7 gives 100. The
            // 30-per-slice term matches the delay in drawRollInTurn, so the last slice reaches
            // exactly 90 degrees.
            SlideTransitions.progress = progress * (90f + (sliceCount - 1) * 30f) / stepCount;
        } else if (currentType == Transition.Jalousie_BT || currentType == Transition.Jalousie_TB || currentType == Transition.Jalousie_LR || currentType == Transition.Jalousie_RL || currentType == Transition.Cross_Slice_BT || currentType == Transition.CrossOpenSlice_BT || currentType == Transition.Cross_Slice_LR || currentType == Transition.CrossOpenSlice_LR || currentType == Transition.Slice_BT || currentType == Transition.Slice_Open_BT || currentType == Transition.Slice_LR || currentType == Transition.Slice_Open_LR) {
            // For example, argument 7 gives progress 60 for these strip and cross types.
            SlideTransitions.progress = progress * (180f) / stepCount;
            // This uses the integer argument, which shadows the field. For example, argument 7
            // gives tilt 30, and stepCount gives 90.
            tilt = 90f * progress / stepCount;
        } else {
            // Every other type gets 0..90; for example, argument 7 gives progress 30.
            SlideTransitions.progress = progress * (90f) / stepCount;
        }
        if (orientation == 1) {
            // The offset is progress as a fraction of its range times the frame height, with the
            // listed types dividing by 180 and the rest by 90. For example, Roll2D_TB at argument
            // 7 gets progress 30 and a yOffset of App.VIDEO_HEIGHT / 3.
            yOffset = SlideTransitions.progress / (currentType == Transition.Jalousie_BT || currentType == Transition.Jalousie_TB || currentType == Transition.Jalousie_LR || currentType == Transition.Jalousie_RL || currentType == Transition.Circle_shape || currentType == Transition.Circle_in || currentType == Transition.Circle_shape_BT || currentType == Transition.Circle_in_BT || currentType == Transition.Cross_Slice_BT || currentType == Transition.CrossOpenSlice_BT || currentType == Transition.Cross_Slice_LR || currentType == Transition.CrossOpenSlice_LR || currentType == Transition.Slice_BT || currentType == Transition.Slice_Open_BT || currentType == Transition.Slice_LR || currentType == Transition.Slice_Open_LR ? 180 : 90) * App.VIDEO_HEIGHT;
        } else {
            // The circle types are not in this list, but their prepare sets orientation 0, so they
            // land here with divisor 90. For example, argument 21 gives an xOffset, and so a
            // circle radius, of App.VIDEO_WIDTH.
            xOffset = SlideTransitions.progress / (currentType == Transition.Jalousie_BT || currentType == Transition.Jalousie_TB || currentType == Transition.Jalousie_LR || currentType == Transition.Jalousie_RL || currentType == Transition.Cross_Slice_BT || currentType == Transition.CrossOpenSlice_BT || currentType == Transition.Cross_Slice_LR || currentType == Transition.CrossOpenSlice_LR || currentType == Transition.Slice_BT || currentType == Transition.Slice_Open_BT || currentType == Transition.Slice_LR || currentType == Transition.Slice_Open_LR ? 180 : 90) * App.VIDEO_WIDTH;
        }


    }
}
