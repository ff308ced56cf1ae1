package app.editor;

import android.view.View;
import android.widget.Toast;

import com.norbefen.imageconverterjpgpng.EditTemplateActivity;

public final class StickerPanelClickListener implements View.OnClickListener {
    public final EditTemplateActivity activity;

    public StickerPanelClickListener(EditTemplateActivity activity) { this.activity = activity; }

    @Override public void onClick(View v) {
        // With no layers, a toast is shown and no panel state changes.
        if (EditTemplateActivity.layerItems.size() > 0) {
            activity.deselectAll();
            EditTemplateActivity.hideOpenPanels(activity);
            // Toggles the layers panel. Other panels are hidden first so only one stays open, and
            // the arrow's selected state follows visibility.
            if (EditTemplateActivity.layersLayout.getVisibility() == View.VISIBLE) {
                EditTemplateActivity.layersLayout.setVisibility(View.GONE);
                EditTemplateActivity.layersListView.setVisibility(View.GONE);
                activity.layerArrowImage.setSelected(false);
            } else {
                EditTemplateActivity.layersLayout.setVisibility(View.VISIBLE);
                EditTemplateActivity.layersListView.setVisibility(View.VISIBLE);
                activity.layerArrowImage.setSelected(true);
                activity.slideRight(EditTemplateActivity.layersLayout);
            }
        } else
            Toast.makeText(activity, "No stickers!", Toast.LENGTH_SHORT).show();
    }
}
