package app.math;

/**
 * The drag rotation (an arcball): view points are mapped onto a sphere, and the rotation from
 * the start point to the current one is written as a quaternion.
 */
public final class ArcBall {

    private float widthScale = 1.0f;
    private float heightScale = 1.0f;
    private final Vector3 start = new Vector3();
    private final Vector3 end = new Vector3();

    /** Sets the view size. */
    public void setBounds(final int width, final int height) {
        widthScale = 1.0f / ((width - 1.0f) * 0.5f);
        heightScale = 1.0f / ((height - 1.0f) * 0.5f);
    }

    private void map(final Vector2 point, final Vector3 onSphere) {
        final float x = point.x * widthScale - 1.0f;
        final float y = 1.0f - point.y * heightScale;
        final float length = x * x + y * y;
        if (length > 1.0f) {
            final float norm = (float) (1.0 / Math.sqrt(length));
            onSphere.x = x * norm;
            onSphere.y = y * norm;
            onSphere.z = 0.0f;
        } else {
            onSphere.x = x;
            onSphere.y = y;
            onSphere.z = (float) Math.sqrt(1.0f - length);
        }
    }

    /** Starts a drag at the point. */
    public void startDrag(final Vector2 point) {
        map(point, start);
    }

    /** Writes the rotation from the drag's start point to this one. */
    public void drag(final Vector2 point, final Quaternion rotation) {
        map(point, end);
        rotation.x = start.y * end.z - start.z * end.y;
        rotation.y = start.z * end.x - start.x * end.z;
        rotation.z = start.x * end.y - start.y * end.x;
        rotation.w = start.x * end.x + start.y * end.y + start.z * end.z;
    }

}
