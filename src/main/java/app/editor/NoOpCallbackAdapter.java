package app.editor;

/**
 * Callback adapter whose failure callback does nothing.
 */
final public class NoOpCallbackAdapter extends d4.c_2 {
    /**
     * Failures are ignored; the error is never read.
     */
    @Override
    public final void b(d4.k_2 error) {
    }
}
