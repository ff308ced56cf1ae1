package app.editor;

import android.view.View;
import android.widget.Toast;

import com.norbefen.imageconverterjpgpng.EditTemplateActivity;

public final class StickerPanelClickListener implements View.OnClickListener {
    public final EditTemplateActivity activity;

    public StickerPanelClickListener(EditTemplateActivity activity) { this.activity = activity; }

    @Override public void onClick(View v) {
        // With no layers, a toast is shown and no panel state changes.
        if (EditTemplateActivity.stickerItems.size() > 0) {
            activity.deselectAll();
            EditTemplateActivity.hideAllTools(activity);
            // Toggles the layers panel. Other panels are hidden first so only one stays open, and
            // the arrow's selected state follows visibility.
            if (EditTemplateActivity.relListLayers.getVisibility() == View.VISIBLE) {
                EditTemplateActivity.relListLayers.setVisibility(View.GONE);
                EditTemplateActivity.layerListView.setVisibility(View.GONE);
                activity.imgArrowLayer.setSelected(false);
            } else {
                EditTemplateActivity.relListLayers.setVisibility(View.VISIBLE);
                EditTemplateActivity.layerListView.setVisibility(View.VISIBLE);
                activity.imgArrowLayer.setSelected(true);
                activity.slideRight(EditTemplateActivity.relListLayers);
            }
        } else
            Toast.makeText(activity, "No stickers!", Toast.LENGTH_SHORT).show();
    }
}
