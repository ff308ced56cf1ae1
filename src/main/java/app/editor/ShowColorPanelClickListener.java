package app.editor;

import android.view.View;
import android.widget.Toast;

import com.norbefen.imageconverterjpgpng.EditTemplateActivity;

/**
 * Shows the font selection panel if only text is selected.
 */
final public class ShowColorPanelClickListener implements View.OnClickListener {
    final public EditTemplateActivity activity;

    public ShowColorPanelClickListener(EditTemplateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Painting is turned off even when the selection check fails.
        activity.drawingView.setIsPaintEnable(false);

        // The font panel requires a text-only selection; any other selection gets a toast and no
        // panel changes.
        if (EditTemplateActivity.isOnlyTextSelected(activity)) {
            activity.resetTextTabs();
            activity.highlightTextTab(activity.textFontsTab);

            // Only GONE triggers slideUp; a panel that is INVISIBLE stays hidden.
            if (EditTemplateActivity.textFontsLayout.getVisibility() == View.GONE) {
                EditTemplateActivity.slideUp(EditTemplateActivity.textFontsLayout);
            }
            // The other four text panels slide down so only the font panel stays open.
            if (EditTemplateActivity.textToolControlsLayout.getVisibility() == View.VISIBLE) {
                EditTemplateActivity.slideDown(EditTemplateActivity.textToolControlsLayout);
            }
            if (EditTemplateActivity.textColorLayout.getVisibility() == View.VISIBLE) {
                EditTemplateActivity.slideDown(EditTemplateActivity.textColorLayout);
            }
            if (EditTemplateActivity.textShadowLayout.getVisibility() == View.VISIBLE) {
                EditTemplateActivity.slideDown(EditTemplateActivity.textShadowLayout);
            }
            if (EditTemplateActivity.textShadowColorLayout.getVisibility() == View.VISIBLE) {
                EditTemplateActivity.slideDown(EditTemplateActivity.textShadowColorLayout);
            }
        } else {
            Toast.makeText(activity, "Please select text only!", Toast.LENGTH_SHORT).show();
        }
    }
}
