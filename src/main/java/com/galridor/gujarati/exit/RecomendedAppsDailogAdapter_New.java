/*
 * Lists recommended apps in one of six row layouts chosen by type, loading each icon with Glide
 * from a fixed upload folder and keeping an install label animated in a loop. Tapping the card or
 * the extra button opens the app's link. iconType picks which icon field of RecommendedApp names
 * the image, and at construction every app gets a random rating. Each bind loads two animations
 * and links them through LoopAnimationListener and RepeatAnimationListener, so they restart each
 * other every 550 ms without rebinding the adapter.
 */
package com.galridor.gujarati.exit;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.galridor.gujarati.R;

import java.util.ArrayList;
import java.util.Random;

import com.bumptech.glide.Glide;
import unnamed.RecommendedApp;
import unnamed.UrlBuilder;

public class RecomendedAppsDailogAdapter_New extends RecyclerView.Adapter<RecomendedAppsDailogAdapter_New.MyViewHolder> {

    private Context mContext;
    public ArrayList<RecommendedApp> recomendedAppArrayList;
    /**
     * Compared with "3" and "2" in onBindViewHolder, so it must be non-null; any other value uses
     * the plain icon field.
     */
    public String iconType;
    /**
     * Picks the row layout, 1 to 6; the constructor argument replaces this default.
     */
    public int type = 1;

    /**
     * Each of the six layouts must provide all five ids, because onBindViewHolder uses every one
     * of these views.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView key;
        public ImageView img;
        public CardView cardView;
        public TextView txtInstall,btn_using_ppo_no_click;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            key = (TextView) itemView.findViewById(R.id.key);
            img = (ImageView) itemView.findViewById(R.id.img);
            cardView = (CardView) itemView.findViewById(R.id.card_view);
            btn_using_ppo_no_click = (TextView) itemView.findViewById(R.id.btn_using_ppo_no_click);
            txtInstall = (TextView) itemView.findViewById(R.id.txtInstall);


        }
    }

    public RecomendedAppsDailogAdapter_New(Context mContext, ArrayList<RecommendedApp> recomendedAppArrayList, int type, String iconType) {
        this.recomendedAppArrayList = recomendedAppArrayList;
        this.mContext = mContext;
        this.type = type;
        this.iconType = iconType;


        notifyAnimation();

        // Overwrites rating on the caller's objects with 3.5 + nextFloat() * 1.5, a value in [3.5,
        // 5.0); for example, nextFloat() 0.8 gives 4.7.
        for (int i = 0; i < recomendedAppArrayList.size(); i++) {
            Random r = new Random();
            recomendedAppArrayList.get(i).rating = 3.5f + r.nextFloat() * (5.0f - 3.5f);
        }
    }

    private void notifyAnimation() {
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = null;

        // type must be 1 to 6. No other value inflates a layout, and a holder cannot be built
        // around a null view.
        if (type == 1) {
            view = LayoutInflater.from(mContext).inflate(R.layout.dialog_recomended_apps_new, viewGroup, false);
        } else if (type == 2) {
            view = LayoutInflater.from(mContext).inflate(R.layout.dialog_recomended_apps_layout2, viewGroup, false);
        } else if (type == 3) {
            view = LayoutInflater.from(mContext).inflate(R.layout.dialog_recomended_apps_layout3, viewGroup, false);
        } else if (type == 4) {
            view = LayoutInflater.from(mContext).inflate(R.layout.dialog_recomended_apps_layout4, viewGroup, false);
        } else if (type == 5) {
            view = LayoutInflater.from(mContext).inflate(R.layout.dialog_recomended_apps_layout5, viewGroup, false);
        } else if (type == 6) {
            view = LayoutInflater.from(mContext).inflate(R.layout.dialog_recomended_apps_layout6, viewGroup, false);
        }
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, final int position) {

        // The trimmed file name from the chosen icon field is appended to the folder URL, so that
        // field must be non-null; name and link are trimmed the same way.
        if (iconType.equals("3")) {
            Glide.with(mContext)
                    .load(UrlBuilder.create("http://www.appcatalog.example/uploads/RecommendedApplication/")
                            .append(recomendedAppArrayList.get(position).icon3.trim())
                            .toString())
                    .into(myViewHolder.img);
        } else if (iconType.equals("2")) {
            Glide.with(mContext)
                    .load(UrlBuilder.create("http://www.appcatalog.example/uploads/RecommendedApplication/")
                            .append(recomendedAppArrayList.get(position).icon2.trim())
                            .toString())
                    .into(myViewHolder.img);
        } else {
            Glide.with(mContext)
                    .load(UrlBuilder.create("http://www.appcatalog.example/uploads/RecommendedApplication/")
                            .append(recomendedAppArrayList.get(position).icon.trim())
                            .toString())
                    .into(myViewHolder.img);
        }


        myViewHolder.key.setText(recomendedAppArrayList.get(position).name.trim());
        final Animation comeFarAnimation = AnimationUtils.loadAnimation(mContext, R.anim.anim_come_far);
        Animation rightToLeftAnimation = AnimationUtils.loadAnimation(mContext, R.anim.anim_right_to_left);

        myViewHolder.txtInstall.setAnimation(comeFarAnimation);
        myViewHolder.txtInstall.setAnimation(rightToLeftAnimation);
        // startAnimation leaves comeFarAnimation running on txtInstall; the listeners set at the
        // end of this method chain it to rightToLeftAnimation.
        myViewHolder.txtInstall.startAnimation(comeFarAnimation);

        myViewHolder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // On ActivityNotFoundException the user is told that no app opens the link.
                    mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(recomendedAppArrayList.get(position).link.trim())));
                } catch (ActivityNotFoundException anfe) {
                    Toast.makeText(mContext, "No app can open this link", Toast.LENGTH_SHORT).show();
                }
            }
        });

        myViewHolder.btn_using_ppo_no_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Same action as the card: both views open the link of the item at the
                    // position captured when this row was bound.
                    mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(recomendedAppArrayList.get(position).link.trim())));
                } catch (ActivityNotFoundException anfe) {
                    Toast.makeText(mContext, "No app can open this link", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Starts rightToLeftAnimation on this holder 550 ms after comeFarAnimation starts.
        // Together with the next listener, the pair alternates, each one begun 550 ms after the
        // other.
        comeFarAnimation.setAnimationListener(new LoopAnimationListener(this, myViewHolder, rightToLeftAnimation));
        // This half of the loop restarts the first animation 550 ms after it starts.
        rightToLeftAnimation.setAnimationListener(new RepeatAnimationListener(this, myViewHolder, comeFarAnimation));

    }


    @Override
    public int getItemCount() {
        return recomendedAppArrayList.size();
    }

}
