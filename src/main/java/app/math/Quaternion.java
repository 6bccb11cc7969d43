/*
 * Rotation as x, y, z, w; the defaults (0, 0, 0, 1) are the identity.
 */
package app.math;

public final class Quaternion {

    public float x = 0;
    public float y = 0;
    public float z = 0;
    public float w = 1;

}
