/*
 * Any touch on the attached view clears the editor's selection and hides all tools. It also hides
 * the layer list and unselects the layer arrow.
 */
package app.editor;

import android.view.MotionEvent;
import android.view.View;

import com.norbefen.imageconverterjpgpng.EditTemplateActivity;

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
        activity.deselectAll();
        EditTemplateActivity.hideAllTools(activity);
        EditTemplateActivity.relListLayers.setVisibility(View.GONE);
        EditTemplateActivity.layerListView.setVisibility(View.GONE);
        activity.imgArrowLayer.setSelected(false);

        // Returning false leaves the touch unconsumed, so the view and its parents still handle
        // the event after this reset.
        return false;
    }
}
