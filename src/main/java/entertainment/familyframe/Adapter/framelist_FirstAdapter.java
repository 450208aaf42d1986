/*
 * Supplies list or grid cells for a list of image resource ids. It inflates frame_item only when
 * no view is offered for reuse, and loads the item at each position into the cell's ivEditing
 * image with Glide.
 */
package entertainment.familyframe.Adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import entertainment.familyframe.R;

import java.util.ArrayList;

public class framelist_FirstAdapter extends BaseAdapter
{
    Context context;
    ArrayList<Integer> collage;
    ImageView ivEditing;
    private LayoutInflater layoutInflater;
    private int width, height;

    @Override
    public long getItemId(int position) {
        return position;
    }

    public framelist_FirstAdapter(Context context, ArrayList<Integer> collage) {
        this.context = context;
        this.collage = collage;

        layoutInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return collage.size();
    }

    @Override
    public Object getItem(int position) {
        return collage.get(position);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            // With a null parent, the root element's layout_ attributes are not applied by the
            // inflater.
            view = layoutInflater.inflate(R.layout.frame_item, null);
        }
        // Looked up on every call because no holder is kept, so the shared field ends up pointing
        // at whichever cell was bound last.
        ivEditing = (ImageView)view.findViewById(R.id.ivEditing);


        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        width = displayMetrics.widthPixels;
        height = displayMetrics.heightPixels;

        Glide.with(context)
                .load(collage.get(i))
                .into(ivEditing);


        System.gc();
        return view;
    }
}
