/*
 * Mutable 3D float vector with public fields starting at zero.
 */
package app.math;

public final class Vector3 {

    public float x = 0;
    public float y = 0;
    public float z = 0;

}
