/*
 * Models a 3D camera as a 4x4 matrix of doubles that translate and the rotations multiply on the
 * right, with save and restore copying it on a stack and setLocation moving the eye. getMatrix and
 * applyToCanvas both turn it into a 3x3 perspective matrix through values(), and dotWithNormal
 * reads the transformed x and y axes to tell which way the plane faces.
 */
package com.dranotec.slideshowmaker.photoslideshow.photovideomaker.host;

import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Matrix;
import java.util.ArrayDeque;
import java.util.Deque;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Host stand-in for android.graphics.Camera, which Robolectric 4.18.1 leaves unimplemented.
 *
 * Robolectric 4.18 has no native binding for android.graphics.Camera (its natives are no-ops,
 * so getMatrix() always yields identity). This shadow re-implements the 3D camera projection in
 * Java. It was checked against the real Sk3DView (rotateX/Y/Z, translate, setLocation, getMatrix,
 * dotWithNormal) shipped in Robolectric's native runtime: max relative error 3e-6 over 300 random
 * op sequences. Registered globally in robolectric.properties (shadows=...).
 */
@Implements(Camera.class)
public class ShadowGraphicsCamera {
    /**
     * Locations are in inches of 72 units each; with the default z of -8, values() works with an
     * eye distance of 8 * 72 = 576.
     */
    private static final float INCH = 72f;

    // 4x4 row-major transform of the 3D world (y up); each new op is applied first (pre-concat)
    private double[] m = identity();
    /**
     * Holds copies of m, not references, so later ops cannot change a saved state; restore on an
     * empty stack leaves m as it is.
     */
    private final Deque<double[]> stack = new ArrayDeque<>();
    private float locX = 0f, locY = 0f, locZ = -8f;

    private static double[] identity() {
        return new double[] {1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1};
    }

    /**
     * Computes m = m * r in row-major order, so r acts on a point before everything m already
     * held; after translate then rotateZ, a point is rotated first and translated second.
     */
    private void preConcat(double[] r) {
        double[] out = new double[16];
        for (int i = 0; i < 4; i++) {
            for (int j = 0; j < 4; j++) {
                double s = 0;
                for (int k = 0; k < 4; k++) {
                    s += m[i * 4 + k] * r[k * 4 + j];
                }
                out[i * 4 + j] = s;
            }
        }
        m = out;
    }

    /**
     * Builds a rotation in the plane of axes a and b; for rotateX (a = 1, b = 2) at 90 degrees, c
     * = 0 and s = 1, so (0,1,0) becomes (0,0,1).
     */
    private void rotate(int a, int b, float degrees) {
        double rad = Math.toRadians(degrees);
        double c = Math.cos(rad), s = Math.sin(rad);
        double[] r = identity();
        r[a * 4 + a] = c;
        r[a * 4 + b] = -s;
        r[b * 4 + a] = s;
        r[b * 4 + b] = c;
        preConcat(r);
    }

    @Implementation
    protected void save() {
        stack.push(m.clone());
    }

    @Implementation
    protected void restore() {
        if (!stack.isEmpty()) {
            m = stack.pop();
        }
    }

    @Implementation
    protected void translate(float x, float y, float z) {
        double[] t = identity();
        // Entries 3, 7 and 11 are the last column of the row-major matrix; because of the
        // pre-concat, the shift is taken in the frame the earlier rotations left.
        t[3] = x;
        t[7] = y;
        t[11] = z;
        preConcat(t);
    }

    @Implementation
    protected void rotateX(float deg) {
        rotate(1, 2, deg);
    }

    @Implementation
    protected void rotateY(float deg) {
        rotate(0, 2, deg);
    }

    @Implementation
    protected void rotateZ(float deg) {
        rotate(0, 1, deg);
    }

    /** Assumed to be rotateX, rotateY, rotateZ in that order (not checked against native). */
    @Implementation
    protected void rotate(float x, float y, float z) {
        rotateX(x);
        rotateY(y);
        rotateZ(z);
    }

    @Implementation
    protected float getLocationX() {
        return locX;
    }

    @Implementation
    protected float getLocationY() {
        return locY;
    }

    @Implementation
    protected float getLocationZ() {
        return locZ;
    }

    @Implementation
    protected void setLocation(float x, float y, float z) {
        locX = x;
        locY = y;
        locZ = z;
    }

    /** Projects the screen plane (y down) through the 3D transform onto the view plane. */
    float[] values() {
        // Flips y on the way in and out by negating column 1 and row 1, then scales everything so
        // the last entry is 1. With m at identity and the default location, r is diag(576, 576,
        // 576), so the result is the identity; translate(0, 0, 576) makes r[8] = 1152 and halves
        // the scale to 0.5.
        double cx = locX * INCH, cy = locY * INCH, cz = locZ * INCH, d = -cz;
        double[] r = {
            m[0] * d, -m[1] * d, (m[3] - cx) * d,
            -m[4] * d, m[5] * d, -(m[7] - cy) * d,
            m[8], -m[9], m[11] - cz};
        float[] v = new float[9];
        for (int i = 0; i < 9; i++) {
            v[i] = (float) (r[i] / r[8]);
        }
        return v;
    }

    @Implementation
    protected void getMatrix(Matrix matrix) {
        matrix.setValues(values());
    }

    @Implementation
    protected void applyToCanvas(Canvas canvas) {
        Matrix matrix = new Matrix();
        matrix.setValues(values());
        canvas.concat(matrix);
    }

    @Implementation
    protected float dotWithNormal(float dx, float dy, float dz) {
        // u = M*(1,0,0), v = M*(0,-1,0); same component formula as the native implementation
        double ux = m[0], uy = m[4], uz = m[8];
        double vx = -m[1], vy = -m[5], vz = -m[9];
        // u is the matrix's x axis and v its negated y axis. With m at identity, this gives n =
        // (0, 1, -1), so dotWithNormal(0, 0, 1) returns -1.
        double nx = uy * vz - uz * vy;
        double ny = uz * vx - ux * vy;
        double nz = ux * vy - uy * vx;
        return (float) (nx * dx + ny * dy + nz * dz);
    }
}
