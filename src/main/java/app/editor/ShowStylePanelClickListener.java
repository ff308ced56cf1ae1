package app.editor;

import android.view.View;
import android.widget.Toast;

import com.norbefen.imageconverterjpgpng.EditTemplateActivity;

/**
 * Handles the text color/style button tap — shows the color panel if only text is selected.
 */
final public class ShowStylePanelClickListener implements View.OnClickListener {
    final public EditTemplateActivity activity;

    public ShowStylePanelClickListener(EditTemplateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Painting is turned off even when the selection check fails and only the toast appears.
        activity.drawingView.setIsPaintEnable(false);

        // The color panel requires a text-only selection; any other selection gets a toast and no
        // panel changes.
        if (EditTemplateActivity.isOnlyTextSelected(activity)) {
            activity.resetTextTabs();
            activity.highlightTextTab(activity.textColorLabel);

            // Only GONE triggers slideUp; a panel that is INVISIBLE stays hidden.
            if (EditTemplateActivity.textColorLayout.getVisibility() == View.GONE) {
                EditTemplateActivity.slideUp(EditTemplateActivity.textColorLayout);
            }
            // The other four text panels slide down so only the color panel stays open.
            if (EditTemplateActivity.textToolControlsLayout.getVisibility() == View.VISIBLE) {
                EditTemplateActivity.slideDown(EditTemplateActivity.textToolControlsLayout);
            }
            if (EditTemplateActivity.textFontsLayout.getVisibility() == View.VISIBLE) {
                EditTemplateActivity.slideDown(EditTemplateActivity.textFontsLayout);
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
