package app.editor;

import android.view.MotionEvent;
import android.view.View;

import com.norbefen.imageconverterjpgpng.EditTemplateActivity;

/**
 * A touch on the editor background clears the selection and closes the open panels.
 */
public final class EditTemplateTouchListener implements View.OnTouchListener
{
    public final EditTemplateActivity activity;

    public EditTemplateTouchListener(EditTemplateActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event)
    {
        EditTemplateActivity act = this.activity;

        // This runs for every touch event, including moves, not only for taps.
        act.deselectAll();
        EditTemplateActivity.hideAllTools(act);
        EditTemplateActivity.relListLayers.setVisibility(View.GONE);
        EditTemplateActivity.layerListView.setVisibility(View.GONE);
        act.imgArrowLayer.setSelected(false);

        // Returning false leaves the event unconsumed, so other handlers still receive it.
        return false;
    }
}
