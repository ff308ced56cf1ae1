/*
 * Closes editor panels. All tools are hidden first. If the layer panel was showing, it and its
 * list are hidden; otherwise every item is deselected. The layer arrow is unselected in both
 * cases.
 */
package app.editor;

import android.view.View;

import com.norbefen.imageconverterjpgpng.EditTemplateActivity;

public final class ToggleToolsClickListener implements View.OnClickListener {
    public final EditTemplateActivity activity;

    public ToggleToolsClickListener(EditTemplateActivity editTemplateActivity) {
        activity = editTemplateActivity;
    }

    @Override
    public void onClick(View v) {
        EditTemplateActivity.hideAllTools(activity);
        if (EditTemplateActivity.relListLayers.getVisibility() == View.VISIBLE) {
            EditTemplateActivity.relListLayers.setVisibility(View.GONE);
            EditTemplateActivity.layerListView.setVisibility(View.GONE);
        } else {
            activity.deselectAll();
        }
        activity.imgArrowLayer.setSelected(false);
    }
}
