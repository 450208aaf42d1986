/*
 * Gives a spinner one row per typeface, each showing the same fixed word drawn in that typeface,
 * for both the closed spinner and its drop-down list.
 */
package entertainment.familyframe.TextDemo;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Spinner rows that each show the same word in that row's typeface, in the order of the list.
 */
public class FontList_Adapter extends ArrayAdapter<Typeface> {
    private String text;

    public FontList_Adapter(Activity activity, ArrayList<Typeface> fontList, String text) {
        // These platform layouts are single TextViews, which is what allows the casts in getView
        // and getDropDownView.
        super(activity, android.R.layout.simple_spinner_item, fontList);
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.text = text;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return showFont((TextView) super.getView(position, convertView, parent), position);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return showFont((TextView) super.getDropDownView(position, convertView, parent), position);
    }

    private View showFont(TextView row, int position) {
        // Replaces the item's own toString text that ArrayAdapter has just set, so every row reads
        // the same word and differs only in font.
        row.setText(text);
        row.setTypeface(getItem(position));
        return row;
    }
}
