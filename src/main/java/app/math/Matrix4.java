/*
 * Mutable 4x4 float matrix that can be reset to identity, filled from a quaternion rotation,
 * copied, set to the product of two matrices and exported to a 16-float array. No method
 * allocates, and multiply gives the right product even when this matrix is one of its operands.
 */
package app.math;

public final class Matrix4 {

    /**
     * The first digit of each field name is the column and the second the row: m10 is row 0,
     * column 1, and m01 is row 1, column 0.
     */
    private float m00;
    private float m01;
    private float m02;
    private float m03;
    private float m10;
    private float m11;
    private float m12;
    private float m13;
    private float m20;
    private float m21;
    private float m22;
    private float m23;
    private float m30;
    private float m31;
    private float m32;
    private float m33;

    public Matrix4() {
        super();
        loadIdentity();
    }

    public final void loadIdentity() {
        m00 = m11 = m22 = m33 = 1;
        m10 = m20 = m30 = 0;
        m01 = m21 = m31 = 0;
        m02 = m12 = m32 = 0;
        m03 = m13 = m23 = 0;
    }

    // Sets this matrix to the rotation described by the given quaternion.
    public final void setRotation(Quaternion q) {
        // n is the squared length; scaling by 2/n instead of 2 yields a proper rotation even when
        // the quaternion is not unit length.
        float n = q.x * q.x + q.y * q.y + q.z * q.z + q.w * q.w;
        float s;
        if (n > 0.0f) {
            s = 2.0f / n;
        } else {
            s = 0;
        }
        float xs = q.x * s;
        float ys = q.y * s;
        float zs = q.z * s;
        float wx = q.w * xs;
        float wy = q.w * ys;
        float wz = q.w * zs;
        float xx = q.x * xs;
        float xy = q.x * ys;
        float xz = q.x * zs;
        float yy = q.y * ys;
        float yz = q.y * zs;
        float zz = q.z * zs;
        // Example: a 90 degree turn about z, q = (0, 0, 0.7071, 0.7071), gives n = 1, s = 2, zz =
        // 1 and wz = 1, so m00 = 0, m10 = -1, m01 = 1 and m11 = 0, which maps the x axis onto y.
        m00 = 1.0f - (yy + zz);
        m10 = xy - wz;
        m20 = xz + wy;
        // The fourth row and column are cleared, leaving no translation.
        m30 = 0;
        m01 = xy + wz;
        m11 = 1.0f - (xx + zz);
        m21 = yz - wx;
        m31 = 0;
        m02 = xz - wy;
        m12 = yz + wx;
        m22 = 1.0f - (xx + yy);
        m32 = 0;
        m03 = 0;
        m13 = 0;
        m23 = 0;
        m33 = 1;
    }

    public final void set(Matrix4 m) {
        m00 = m.m00;
        m10 = m.m10;
        m20 = m.m20;
        m30 = m.m30;
        m01 = m.m01;
        m11 = m.m11;
        m21 = m.m21;
        m31 = m.m31;
        m02 = m.m02;
        m12 = m.m12;
        m22 = m.m22;
        m32 = m.m32;
        m03 = m.m03;
        m13 = m.m13;
        m23 = m.m23;
        m33 = m.m33;
    }

    // Stores the product left * right in this matrix.
    public final void multiply(Matrix4 left, Matrix4 right) {
        // nmRC is row R, column C of left * right, the dot product of row R of left with column C
        // of right; nm00 pairs left.m00, m10, m20, m30 with right.m00, m01, m02, m03.
        float nm00 = left.m00 * right.m00 + left.m10 * right.m01 + left.m20 * right.m02 + left.m30
                * right.m03;
        float nm01 = left.m00 * right.m10 + left.m10 * right.m11 + left.m20 * right.m12 + left.m30
                * right.m13;
        float nm02 = left.m00 * right.m20 + left.m10 * right.m21 + left.m20 * right.m22 + left.m30
                * right.m23;
        float nm03 = left.m00 * right.m30 + left.m10 * right.m31 + left.m20 * right.m32 + left.m30
                * right.m33;
        float nm10 = left.m01 * right.m00 + left.m11 * right.m01 + left.m21 * right.m02 + left.m31
                * right.m03;
        float nm11 = left.m01 * right.m10 + left.m11 * right.m11 + left.m21 * right.m12 + left.m31
                * right.m13;
        float nm12 = left.m01 * right.m20 + left.m11 * right.m21 + left.m21 * right.m22 + left.m31
                * right.m23;
        float nm13 = left.m01 * right.m30 + left.m11 * right.m31 + left.m21 * right.m32 + left.m31
                * right.m33;
        float nm20 = left.m02 * right.m00 + left.m12 * right.m01 + left.m22 * right.m02 + left.m32
                * right.m03;
        float nm21 = left.m02 * right.m10 + left.m12 * right.m11 + left.m22 * right.m12 + left.m32
                * right.m13;
        float nm22 = left.m02 * right.m20 + left.m12 * right.m21 + left.m22 * right.m22 + left.m32
                * right.m23;
        float nm23 = left.m02 * right.m30 + left.m12 * right.m31 + left.m22 * right.m32 + left.m32
                * right.m33;
        float nm30 = left.m03 * right.m00 + left.m13 * right.m01 + left.m23 * right.m02 + left.m33
                * right.m03;
        float nm31 = left.m03 * right.m10 + left.m13 * right.m11 + left.m23 * right.m12 + left.m33
                * right.m13;
        float nm32 = left.m03 * right.m20 + left.m13 * right.m21 + left.m23 * right.m22 + left.m33
                * right.m23;
        float nm33 = left.m03 * right.m30 + left.m13 * right.m31 + left.m23 * right.m32 + left.m33
                * right.m33;
        // Results sit in temporaries and are written back into the column-first fields only at the
        // end, so passing this as left or right does not change an input mid-calculation.
        m00 = nm00;
        m10 = nm01;
        m20 = nm02;
        m30 = nm03;
        m01 = nm10;
        m11 = nm11;
        m21 = nm12;
        m31 = nm13;
        m02 = nm20;
        m12 = nm21;
        m22 = nm22;
        m32 = nm23;
        m03 = nm30;
        m13 = nm31;
        m23 = nm32;
        m33 = nm33;
    }

    /**
     * ary needs at least 16 floats; output is column-major, index 4 * column + row, each group of
     * four being one column top to bottom.
     */
    public final void toArray(float[] ary) {
        ary[0] = m00;
        ary[1] = m01;
        ary[2] = m02;
        ary[3] = m03;
        ary[4] = m10;
        ary[5] = m11;
        ary[6] = m12;
        ary[7] = m13;
        ary[8] = m20;
        ary[9] = m21;
        ary[10] = m22;
        ary[11] = m23;
        ary[12] = m30;
        ary[13] = m31;
        ary[14] = m32;
        ary[15] = m33;
    }

}
