package app.editor;

import android.view.View;
import android.widget.Toast;

import com.norbefen.imageconverterjpgpng.EditTemplateActivity;

/**
 * Opens the text shadow color panel and closes the other text panels.
 */
public final class AlternateTextToolClickListener implements View.OnClickListener
{
    public final EditTemplateActivity activity;

    public AlternateTextToolClickListener(EditTemplateActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        EditTemplateActivity act = this.activity;

        // Painting is turned off even when no text is selected.
        act.drawingView.setIsPaintEnable(false);

        if (EditTemplateActivity.isTextSelected(act))
        {
            act.resetTextTabs();
            act.highlightTextTab(act.textShadowColorTab);

            // The panel slides up only when it is GONE, so repeated clicks do not animate it
            // again.
            if (EditTemplateActivity.textShadowColorLayout.getVisibility() == View.GONE)
            {
                EditTemplateActivity.slideUp(EditTemplateActivity.textShadowColorLayout);
            }

            // Hides whichever sibling panels are visible, so only the shadow color panel stays
            // open.
            if (EditTemplateActivity.textToolControlsLayout.getVisibility() == View.VISIBLE)
            {
                EditTemplateActivity.slideDown(EditTemplateActivity.textToolControlsLayout);
            }

            if (EditTemplateActivity.textColorLayout.getVisibility() == View.VISIBLE)
            {
                EditTemplateActivity.slideDown(EditTemplateActivity.textColorLayout);
            }

            if (EditTemplateActivity.textFontsLayout.getVisibility() == View.VISIBLE)
            {
                EditTemplateActivity.slideDown(EditTemplateActivity.textFontsLayout);
            }

            if (EditTemplateActivity.textShadowLayout.getVisibility() == View.VISIBLE)
            {
                EditTemplateActivity.slideDown(EditTemplateActivity.textShadowLayout);
            }
        }
        else
        {
            // No panel changes when nothing but non-text is selected.
            Toast.makeText(act, "Please select text only!", Toast.LENGTH_SHORT).show();
        }
    }
}
