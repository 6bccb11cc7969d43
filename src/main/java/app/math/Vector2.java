/*
 * Mutable 2D float vector with public fields, zero unless given in the constructor.
 */
package app.math;

public final class Vector2 {

    public float x;
    public float y;

    public Vector2() {
        super();
        x = 0;
        y = 0;
    }

    public Vector2(float x, float y) {
        super();
        this.x = x;
        this.y = y;
    }

}
