/*
 * Fills a grid with images from a list of integer resource ids. Each cell is inflated from the
 * griditems layout once, and its ImageView is cached in a tag holder. Glide then loads the item at
 * that position into it on every bind.
 */
package entertainment.familyframe.Adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import entertainment.familyframe.R;

import java.util.ArrayList;

public class AdapterCustom extends ArrayAdapter<Integer>
{
    private Activity activity;
    public AdapterCustom(Activity activity, int resource, int textViewResourceId, ArrayList<Integer> objects) {
        super(activity, resource, textViewResourceId, objects);

       this.activity=activity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        LayoutInflater mInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Only a fresh row is inflated and tagged. A recycled view already carries the holder set
        // here, which is why the tag cast in the else branch holds.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.griditems, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Glide.with(activity)
                .load(getItem(position))
                .into(holder.image);



        return convertView;
    }

    private class ViewHolder {
        private ImageView image;

        public ViewHolder(View v) {
            image = (ImageView) v.findViewById(R.id.imageView);
        }
    }

}
