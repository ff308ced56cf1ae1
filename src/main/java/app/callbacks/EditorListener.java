package app.callbacks;

/**
 * Marker for editor callbacks; EditorCallback implements it.
 */
public interface EditorListener {
}
