/*
 * Each click passes 2.0f to the static EditTemplateActivity.moveSelectedY; no instance method of
 * the stored activity is called.
 */
package app.editor;

import android.view.View;

import com.norbefen.imageconverterjpgpng.EditTemplateActivity;

public final class ZoomInButtonListener implements View.OnClickListener {
    public final EditTemplateActivity activity;

    public ZoomInButtonListener(EditTemplateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.getClass();
        EditTemplateActivity.moveSelectedY(2.0f);
    }
}
