package entertainment.familyframe.Adapter;

import android.content.Context;

import java.util.ArrayList;

/**
 * The frame strip's adapter: one thumbnail per drawable id, shown as framelist_FirstAdapter shows
 * them.
 */
public class AdapterFrame extends framelist_FirstAdapter {

    /**
     * Adds nothing of its own; items, views and click positions all come from
     * framelist_FirstAdapter.
     */
    public AdapterFrame(Context context, ArrayList<Integer> frameList) {
        super(context, frameList);
    }
}
