/*
 * Binds a list of ItemObjects to rows built from the home_item_list layout in a RecyclerView,
 * showing each item's name and a photo that Picasso loads. Tapping a photo passes that row's item
 * to the OnMovieClickListenerHome given at construction. The list is held by reference, so the row
 * count follows its current size.
 */
package com.midetix.adharcardloan.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.midetix.adharcardloan.R;
import com.midetix.adharcardloan.listener.OnMovieClickListenerHome;
import com.midetix.adharcardloan.model.ItemObjects;
import com.squareup.picasso.Picasso;

import java.util.List;

public class Star_Recycler_View_Adapter extends RecyclerView.Adapter<Star_Recycler_View_Adapter.SolventViewHolders> {
    private List<ItemObjects> itemList;
    private Context context;
    private OnMovieClickListenerHome mOnMovieClickListener;

    public Star_Recycler_View_Adapter(Context context, List<ItemObjects> itemList,OnMovieClickListenerHome mOnMovieClickListener) {
        this.itemList = itemList;
        this.context = context;
        this.mOnMovieClickListener = mOnMovieClickListener;

    }

    @Override
    public SolventViewHolders onCreateViewHolder(ViewGroup viewGroup, int i) {
        View layoutView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.home_item_list, null);
        return new SolventViewHolders(layoutView);
    }

    @Override
    public void onBindViewHolder(SolventViewHolders holders, final int position) {
        // The item is captured in a final local so the click handler reports the item bound here;
        // each rebind replaces the handler with one for the new position.
        final ItemObjects movie = itemList.get(position);
        holders.photo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mOnMovieClickListener.OnClickWithMovie(movie);
            }
        });
        holders.title.setText(itemList.get(position).getName());
        // The placeholder drawable fills the ImageView until Picasso finishes loading the photo
        // into it.
        Picasso.with(context).load(itemList.get(position).getPhoto()).placeholder(R.drawable.ic_launcher_backgrounds).into(holders.photo);
    }


    @Override
    public int getItemCount() {
        return this.itemList.size();
    }

    /**
     * Caches the title and photo views so that binding a row does not look them up again.
     */
    public class SolventViewHolders extends RecyclerView.ViewHolder {
        public TextView title;
        public ImageView photo;

        public SolventViewHolders(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.moreappname);
            photo = itemView.findViewById(R.id.moreappphoto);
            title.setSelected(true);
        }
    }
}
