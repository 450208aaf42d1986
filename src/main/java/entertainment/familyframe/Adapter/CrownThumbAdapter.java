/*
 * Binds a list of crown items to RecyclerView cells, each showing the image whose resource id the
 * item's getCrown_id returns. Taps are reported to a CrownItemClickListener with that same id. A
 * tap is passed on only when its position differs from the one reported last, so repeated taps on
 * the current crown do nothing until another is chosen.
 */
package entertainment.familyframe.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import entertainment.familyframe.R;
import entertainment.familyframe.gettersetter.CrownDataList;
import entertainment.familyframe.helper.CrownItemClickListener;

import java.util.ArrayList;

public class CrownThumbAdapter extends RecyclerView.Adapter<CrownThumbAdapter.MyViewHolder> {

    private ArrayList<CrownDataList> crownarrayList;
    private CrownItemClickListener crownItemClickListener;
    private Context context;
    /**
     * Each adapter starts with its own -1, which lets the first tap on any position through.
     */
    private int lastPosition = -1;

    public CrownThumbAdapter(ArrayList<CrownDataList> stickerlist, CrownItemClickListener crownItemClickListener, Context context) {

        this.crownarrayList = new ArrayList<>();
        // The caller's list is kept by reference, so getItemCount and binding read whatever that
        // list holds at the time.
        this.crownarrayList = stickerlist;
        this.crownItemClickListener = crownItemClickListener;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View v;
        v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_sticker_item, parent, false);
        MyViewHolder vh = new MyViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position)
    {
        // The item is captured per bind, so a click reports the id of the item this holder was
        // last bound to.
        final CrownDataList crownDataList = crownarrayList.get(position);

        Glide.with(context)
                .load(crownDataList.getCrown_id())
                .into(holder.ivStricker);

        holder.ivStricker.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Example: tapping position 3 reports and stores 3, tapping 3 again is ignored,
                // and tapping 1 reports and stores 1, after which 3 works again. The position is
                // read at tap time rather than at bind time.
                if (lastPosition != holder.getAdapterPosition()) {
                    crownItemClickListener.onCrownItemClick(crownDataList.getCrown_id());
                    lastPosition = holder.getAdapterPosition();
                }
            }
        });
    }

    @Override
    public int getItemCount()
    {
        return crownarrayList.size() ;
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView ivStricker;

        public MyViewHolder(View itemView) {
            super(itemView);

            ivStricker = (ImageView) itemView.findViewById(R.id.ivStricker);
        }
    }

}
