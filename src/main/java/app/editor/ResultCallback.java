package app.editor;

/**
 * Receives a result as width, height, path and name.
 */
public interface ResultCallback {
    void onResult(int width, int height, String path, String name);
}
