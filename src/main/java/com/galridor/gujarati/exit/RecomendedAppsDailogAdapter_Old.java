/*
 * Lists recommended apps for a dialog. Each row shows an icon loaded with Glide, the app name, a
 * rating bar and an animated install label, and tapping the card opens the app's link. The
 * constructor gives every app a random rating, which the row's RatingBar then shows. Each bind
 * loads two animations and chains them through ChainAnimationListener and
 * ChainRepeatAnimationListener; the repeat step rebinds the whole adapter, which starts a fresh
 * pair for every row.
 */
package com.galridor.gujarati.exit;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.galridor.gujarati.R;

import java.util.ArrayList;
import java.util.Random;

import com.bumptech.glide.Glide;
import unnamed.RecommendedApp;
import unnamed.UrlBuilder;

public class RecomendedAppsDailogAdapter_Old extends RecyclerView.Adapter<RecomendedAppsDailogAdapter_Old.MyViewHolder> {

    private Context mContext;
    public ArrayList<RecommendedApp> recomendedAppArrayList;
    private Bundle bundle;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView key;
        public ImageView img;
        public CardView cardView;
        public RatingBar ratingbar1;
        public TextView txtInstall;

        public MyViewHolder(View view) {
            super(view);
            key = (TextView) view.findViewById(R.id.key);
            img = (ImageView) view.findViewById(R.id.img);
            cardView = (CardView) view.findViewById(R.id.card_view);
            ratingbar1 = (RatingBar) view.findViewById(R.id.ratingbar1);
            txtInstall = (TextView) view.findViewById(R.id.txtInstall);
        }
    }

    /**
     * Overwrites rating on the caller's RecommendedApp objects: 3.5 + nextFloat() * 1.5 lies in
     * [3.5, 5.0), so nextFloat() 0.4 gives 4.1.
     */
    public RecomendedAppsDailogAdapter_Old(Context mContext, ArrayList<RecommendedApp> recomendedAppArrayList) {
        this.recomendedAppArrayList = recomendedAppArrayList;
        this.mContext = mContext;
        notifyAnimation();

        for (int i = 0; i < recomendedAppArrayList.size(); i++) {
            Random r = new Random();
            recomendedAppArrayList.get(i).rating = 3.5f + r.nextFloat() * (5.0f - 3.5f);
        }
    }

    private void notifyAnimation() {
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Every row uses the dialog_recomended_apps_new layout, which must hold every id looked up
        // in MyViewHolder, ratingbar1 included, since binding uses each of them.
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.dialog_recomended_apps_new, viewGroup, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, final int position) {
        // The icon URL is the fixed upload folder plus the trimmed icon name. icon, name and link
        // are all trimmed, so each must be non-null.
        Glide.with(mContext)
                .load(UrlBuilder.create("http://www.appcatalog.example/uploads/RecommendedApplication/")
                        .append(recomendedAppArrayList.get(position).icon.trim())
                        .toString())
                .into(myViewHolder.img);

        myViewHolder.key.setText(recomendedAppArrayList.get(position).name.trim());
        myViewHolder.ratingbar1.setRating(recomendedAppArrayList.get(position).rating);
        final Animation comeFarAnimation = AnimationUtils.loadAnimation(mContext, R.anim.anim_come_far);
        Animation rightToLeftAnimation = AnimationUtils.loadAnimation(mContext, R.anim.anim_right_to_left);

        myViewHolder.txtInstall.setAnimation(comeFarAnimation);
        myViewHolder.txtInstall.setAnimation(rightToLeftAnimation);
        // startAnimation leaves comeFarAnimation running on txtInstall; its listener, set at the
        // end of this method, starts rightToLeftAnimation 550 ms later.
        myViewHolder.txtInstall.startAnimation(comeFarAnimation);

        myViewHolder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // position is the value captured at bind time, so a click opens the link of
                    // the item this row was last bound to.
                    mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(recomendedAppArrayList.get(position).link.trim())));
                } catch (ActivityNotFoundException anfe) {
                    // No app handles the link: the user is told so.
                    Toast.makeText(mContext, "No app can open this link", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Each listener holds the other animation, so each start schedules the other one 550 ms
        // later.
        comeFarAnimation.setAnimationListener(new ChainAnimationListener(this, myViewHolder, rightToLeftAnimation));
        rightToLeftAnimation.setAnimationListener(new ChainRepeatAnimationListener(this, myViewHolder, comeFarAnimation));

    }


    @Override
    public int getItemCount() {
        return recomendedAppArrayList.size();
    }

}
