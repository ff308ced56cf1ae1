package app.editor;

/**
 * Simple data class pairing a string label with a position index.
 */
public final class IndexedLabel {

    /**
     * Fields start as 0 and null until assigned; nothing here checks them.
     */
    public int position;

    public String label;
}
