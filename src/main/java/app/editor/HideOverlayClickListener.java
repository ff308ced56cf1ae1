/*
 * Click handler that hides every tool panel and then either closes the open layer list or
 * deselects all items.
 */
package app.editor;

import android.view.View;

import com.norbefen.imageconverterjpgpng.EditTemplateActivity;

public final class HideOverlayClickListener implements View.OnClickListener {
    public final EditTemplateActivity activity;

    public HideOverlayClickListener(EditTemplateActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        EditTemplateActivity.hideAllTools(activity);
        // Items are deselected only when the layer list was not visible, so a tap that closes the
        // list keeps the current selection.
        if (EditTemplateActivity.relListLayers.getVisibility() == View.VISIBLE) {
            EditTemplateActivity.relListLayers.setVisibility(View.GONE);
            EditTemplateActivity.layerListView.setVisibility(View.GONE);
        } else {
            this.activity.deselectAll();
        }
        // The layer arrow is unselected in both branches.
        this.activity.imgArrowLayer.setSelected(false);
    }
}
