/*
 * Shows a fixed list of apps from three parallel arrays that share an index: image resource, name
 * and URL. getItemCount uses the image array's length, so the name and URL arrays need at least
 * that many entries. Tapping a row opens its URL with an ACTION_VIEW intent.
 */
package com.galridor.gujarati.Adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

public class RegionalAppsAdapter extends RecyclerView.Adapter<RegionalAppsAdapter.MyViewHolder> {
    private Context mContext;
    private int[] mImages;
    private String[] mName;
    private String[] mUrl;

    /**
     * The arrays are kept by reference, not copied.
     */
    public RegionalAppsAdapter(Context context, int[] images, String[] name,String[] url){
        mContext=context;
        mImages=images;
        mName=name;
        mUrl=url;
    }

    @Override
    public int getItemCount() {
        return mImages.length;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Picasso loads the drawable resource id at this index.
        Picasso.get().load(mImages[position]).into(holder.mImageView);
        holder.mName.setText(mName[position]);

        // The captured position indexes mUrl at tap time; the arrays do not change inside the
        // adapter, so the index stays in range.
        holder.mLinearApps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(mUrl[position])));
            }
        });

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches item views itself.
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(2131558601,parent,false));
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView mImageView;
        private TextView mName;
        private LinearLayout mLinearApps;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            mImageView = itemView.findViewById(2131362179);
            mName = itemView.findViewById(2131362671);
            mLinearApps = itemView.findViewById(2131362261);
        }
    }
}
