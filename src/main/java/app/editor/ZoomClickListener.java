package app.editor;

import android.view.View;

import com.norbefen.imageconverterjpgpng.EditTemplateActivity;

public final class ZoomClickListener implements View.OnClickListener {
    public final EditTemplateActivity activity;

    public ZoomClickListener(EditTemplateActivity activity) { this.activity = activity; }

    /**
     * Every tap passes a fixed 2.0 to the static moveSelectedX.
     */
    @Override public void onClick(View v) { EditTemplateActivity.moveSelectedX(2.0f); }
}
