package app.editor;

import android.content.DialogInterface;

import com.norbefen.imageconverterjpgpng.EditTemplateActivity;

/**
 * Listens to color slider changes in the style panel and applies the chosen shadow color to the sticker.
 */
final public class TemplateSliderListener implements com.flask.colorpicker.builder.ColorPickerClickListener {
    final public EditTemplateActivity activity;

    public TemplateSliderListener(EditTemplateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int color, Integer[] allColors) {
        activity.shadowColor = color;
        EditTemplateActivity.setStickerTextShadowColor(activity, color);
        EditTemplateActivity.setStickerShadowLayer(activity, activity.shadowRadiusSeekBar.getProgress(),
                activity.shadowXSeekBar.getProgress(), activity.shadowYSeekBar.getProgress());
    }
}
