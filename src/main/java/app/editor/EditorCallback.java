/*
 * Keeps a reference to the editor activity as an EditorListener and declares no methods of its
 * own.
 */
package app.editor;

import app.callbacks.EditorListener;

import com.norbefen.imageconverterjpgpng.EditTemplateActivity;

public final class EditorCallback implements EditorListener {
    public final EditTemplateActivity activity;

    public EditorCallback(EditTemplateActivity editTemplateActivity) {
        activity = editTemplateActivity;
    }
}
