package app.editor;

import android.view.View;
import android.widget.Toast;

import com.norbefen.imageconverterjpgpng.EditTemplateActivity;

/**
 * Opens the text shadow panel and closes the other text panels.
 */
public final class TextToolClickListener implements View.OnClickListener
{
    public final EditTemplateActivity activity;

    public TextToolClickListener(EditTemplateActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        EditTemplateActivity act = this.activity;

        // Painting is turned off before the selection check, so it stays off even when the toast
        // is shown.
        act.drawingView.setIsPaintEnable(false);

        if (EditTemplateActivity.isTextSelected(act))
        {
            act.resetTextTabs();
            act.highlightTextTab(act.textShadowTab);

            // The panel slides up only from GONE, so an already open panel is not animated again.
            if (EditTemplateActivity.textShadowLayout.getVisibility() == View.GONE)
            {
                EditTemplateActivity.slideUp(EditTemplateActivity.textShadowLayout);
            }

            // Closes each sibling panel that is visible, leaving the shadow panel as the only one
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

            if (EditTemplateActivity.textShadowColorLayout.getVisibility() == View.VISIBLE)
            {
                EditTemplateActivity.slideDown(EditTemplateActivity.textShadowColorLayout);
            }
        }
        else
        {
            // Without a text selection no panel changes.
            Toast.makeText(act, "Please select text only!", Toast.LENGTH_SHORT).show();
        }
    }
}
