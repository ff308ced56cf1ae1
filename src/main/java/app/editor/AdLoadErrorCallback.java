package app.editor;

public final class AdLoadErrorCallback extends d4.c_2 {
    public AdLoadErrorCallback() {
    }

    /**
     * Load failures are ignored; no retry is started.
     */
    @Override
    public final void b(d4.k_2 error) {
    }
}
