package entertainment.familyframe.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import entertainment.familyframe.R;

import java.util.ArrayList;

/**
 * One frame thumbnail per drawable id in the list.
 */
public class AdapterFrame extends BaseAdapter {
    private Context context;
    private ArrayList<Integer> frameList;

    public AdapterFrame(Context context, ArrayList<Integer> frameList) {
        this.context = context;
        this.frameList = frameList;
    }

    @Override
    public int getCount() {
        return frameList.size();
    }

    @Override
    public Object getItem(int position) {
        return frameList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.frame_item, parent, false);
        }
        ImageView ivEditing = (ImageView) view.findViewById(R.id.ivEditing);
        ivEditing.setImageResource(frameList.get(position));
        return view;
    }
}
