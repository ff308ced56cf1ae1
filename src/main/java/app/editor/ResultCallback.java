package app.editor;

/**
 * Receives a result as count, total, path and status.
 */
public interface ResultCallback {
    void onResult(int count, int total, String path, String status);
}
