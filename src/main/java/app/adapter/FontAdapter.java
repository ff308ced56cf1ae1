/*
 * Lists font samples in a RecyclerView: each row inflates item_font, and binding loads the font
 * asset at fontPaths[position] into the row's TextView, so the sample text is drawn in that
 * typeface. The array's length is the row count.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norbefen.imageconverterjpgpng.R;

/**
 * One sample per font asset, drawn in that font. Taps are handled by a RecyclerClickListener.
 */
public final class FontAdapter extends RecyclerView.Adapter<FontAdapter.FontHolder> {
    public final Context context;
    public final String[] fontPaths;

    public FontAdapter(Context context, String[] fontPaths) {
        this.context = context;
        this.fontPaths = fontPaths;
    }

    public static final class FontHolder extends RecyclerView.ViewHolder {
        public final TextView sample;

        public FontHolder(View itemView) {
            super(itemView);
            this.sample = itemView.findViewById(R.id.item_font_text);
        }
    }

    @Override
    public FontHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FontHolder(LayoutInflater.from(this.context).inflate(R.layout.item_font, parent, false));
    }

    @Override
    public void onBindViewHolder(FontHolder holder, int position) {
        try {
            // A new Typeface is created from the asset on every bind. If the path can't be loaded,
            // the exception is printed and the row keeps whatever typeface it already had.
            holder.sample.setTypeface(Typeface.createFromAsset(this.context.getAssets(), this.fontPaths[position]));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return this.fontPaths.length;
    }
}
