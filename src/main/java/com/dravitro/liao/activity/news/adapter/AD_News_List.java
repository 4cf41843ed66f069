/*
 * Feeds a RecyclerView of news entries from an in-memory list of BN_News, using one of five row
 * layouts per entry. getItemViewType sorts each entry into ad, rich with no image, one image or
 * several images, or video. onCreateViewHolder inflates the matching layout and holder, and
 * onBindViewHolder fills it by checking the holder's class. Every holder passes clicks, with its
 * position, to the listener it was given when created. addItem and removeItem send item-level
 * notifications, while notification() redraws the whole list only when refreshAll is set.
 */
package com.dravitro.liao.activity.news.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.common.android.library_imageloader.ImageLoaderFactory;
import com.dravitro.liao.R;
import com.dravitro.liao.bean.news.BN_News;
import com.dravitro.liao.customview.MyItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class AD_News_List extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;

    private RecyclerView recyclerview;
    private List<BN_News> data = new ArrayList<>();
    private MyItemClickListener myItemClickListener;

    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder; each code
     * selects one layout and holder class.
     */
    private int TYPE_NO_IMG = 0;
    private int TYPE_ONE_IMG = 1;
    private int TYPE_MORE_IMG = 2;
    private int TYPE_AD = 3;
    private int TYPE_VIDEO = 4;

    protected int taskId;
    Fragment fragment;

    /**
     * Only notification() reads this flag; addItem and removeItem notify the RecyclerView whatever
     * its value.
     */
    protected boolean refreshAll = true;//控制刷新


    public AD_News_List(Context mContext, Fragment fragment) {
        this.mContext = mContext;
        this.fragment = fragment;
    }

    /**
     * Holders copy the listener in their constructors, so a listener set after rows exist reaches
     * only holders created later.
     */
    public void setMyItemClickListener(MyItemClickListener myItemClickListener) {
        this.myItemClickListener = myItemClickListener;
    }

    /**
     * Builds an empty row for a type code; binding happens later in onBindViewHolder, which relies
     * on each code mapping to its own holder class.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        if (viewType == TYPE_AD) {
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_news_type_ad, parent, false);
            return new AdViewholder(itemView, myItemClickListener);
        } else if (viewType == TYPE_NO_IMG) {
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_news_type_1, parent, false);
            return new OneViewholder(itemView, myItemClickListener);
        } else if (viewType == TYPE_ONE_IMG) {
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_news_type_2, parent, false);
            return new TwoViewholder(itemView, myItemClickListener);
        } else if (viewType == TYPE_VIDEO) {
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_news_type_4, parent, false);
            return new FourViewholder(itemView, myItemClickListener);
        } else {
            // Reached by TYPE_MORE_IMG and by any code not handled above, so unknown codes get the
            // three-image layout.
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_news_type_3, parent, false);
            return new ThreeViewholder(itemView, myItemClickListener);
        }

    }

    /**
     * Checks an ad first, so an entry with an ad is shown as an ad whatever its media type; for
     * example a "rich" entry with 2 images and no ad gives TYPE_MORE_IMG.
     */
    @Override
    public int getItemViewType(int position) {
        BN_News entity = data.get(position);
        List<String> images = entity.getImages();
        if (entity.getNativeExpressAd() != null) {
            return TYPE_AD;
        } else if ("rich".equals(entity.getMediaType())) {
            // A null image list counts the same as an empty one, so such rich entries get the
            // text-only row.
            if (images == null || images.size() == 0) {
                return TYPE_NO_IMG;
            } else if (images.size() == 1) {
                return TYPE_ONE_IMG;
            } else {
                return TYPE_MORE_IMG;
            }
        } else {
            // Any media type other than "rich", including null, is shown as a video row.
            return TYPE_VIDEO;
        }
    }

    /**
     * Picks what to fill from the holder's class, which matches the type chosen in getItemViewType
     * for this same position.
     */
    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        final BN_News entity = data.get(position);

        if (holder instanceof AdViewholder) {
            AdViewholder viewholder = (AdViewholder) holder;
            // Holders are recycled, so the slot is cleared first to drop the ad view of whatever
            // entry this holder showed before.
            viewholder.rl_ad.removeAllViews();
            View adView = entity.getNativeExpressAd().getExpressAdView();
            if (adView != null) {
                viewholder.rl_ad.removeAllViews();

                // A View can have only one parent and addView throws IllegalStateException for a
                // child that already has one; if the ad view is still attached elsewhere, the slot
                // stays empty.
                if (adView.getParent() == null) {
                    viewholder.rl_ad.addView(adView);
                }
            }
        } else if (holder instanceof OneViewholder) {
            OneViewholder viewholder = (OneViewholder) holder;
            viewholder.tv_title.setText(entity.getTitle());
            viewholder.tv_source.setText(entity.getOrigin());
            viewholder.tv_time.setText(entity.getRelease());
        } else if (holder instanceof TwoViewholder) {

            TwoViewholder viewholder = (TwoViewholder) holder;
            viewholder.tv_title.setText(entity.getTitle());
            viewholder.tv_source.setText(entity.getOrigin());
            viewholder.tv_time.setText(entity.getRelease());

            // Reset to GONE before binding because a recycled holder may still show an earlier
            // entry's image; it is made visible again only when a URL exists.
            viewholder.iv_cover.setVisibility(View.GONE);
            if (entity.getImages() != null && entity.getImages().size() > 0) {
                viewholder.iv_cover.setVisibility(View.VISIBLE);
                ImageLoaderFactory.getInstance()
                        .obtainImageLoader()
                        .loadImage(mContext, entity.getImages().get(0), viewholder.iv_cover, R.drawable.img_default_list);
            }
        } else if (holder instanceof FourViewholder) {
            FourViewholder viewholder = (FourViewholder) holder;
            viewholder.tv_title.setText(entity.getTitle());
            viewholder.tv_source.setText(entity.getOrigin());
            viewholder.tv_time.setText(entity.getRelease());
            // Video rows take their picture from getCover(), not from the images list.
            ImageLoaderFactory.getInstance()
                    .obtainImageLoader()
                    .loadImage(mContext, entity.getCover(), viewholder.iv_cover, R.drawable.img_default_list);
        } else if (holder instanceof ThreeViewholder) {
            ThreeViewholder viewholder = (ThreeViewholder) holder;
            viewholder.tv_title.setText(entity.getTitle());
            viewholder.tv_source.setText(entity.getOrigin());
            viewholder.tv_time.setText(entity.getRelease());

            // All three slots are hidden first and shown as each is filled; INVISIBLE keeps their
            // space, so a 2-image entry leaves an empty gap in the third slot.
            viewholder.iv_cover_1.setVisibility(View.INVISIBLE);
            viewholder.iv_cover_2.setVisibility(View.INVISIBLE);
            viewholder.iv_cover_3.setVisibility(View.INVISIBLE);
            // Images is non-null here because this holder is used for rich entries with 2 or more
            // images; with 4 URLs the first two fill slots 1 and 2, and the third and fourth both
            // load into iv_cover_3, the fourth request coming last.
            for (int i = 0; i < entity.getImages().size(); i++) {
                String imageUrl = entity.getImages().get(i);
                if (i == 0) {
                    ImageLoaderFactory.getInstance()
                            .obtainImageLoader()
                            .loadImage(mContext, imageUrl, viewholder.iv_cover_1, R.drawable.img_default_list);
                    viewholder.iv_cover_1.setVisibility(View.VISIBLE);
                } else if (i == 1) {
                    ImageLoaderFactory.getInstance()
                            .obtainImageLoader()
                            .loadImage(mContext, imageUrl, viewholder.iv_cover_2, R.drawable.img_default_list);
                    viewholder.iv_cover_2.setVisibility(View.VISIBLE);
                } else {
                    ImageLoaderFactory.getInstance()
                            .obtainImageLoader()
                            .loadImage(mContext, imageUrl, viewholder.iv_cover_3, R.drawable.img_default_list);
                    viewholder.iv_cover_3.setVisibility(View.VISIBLE);
                }
            }
        }

    }


    /**
     * Counts every entry in the list, ads included, since ads sit in the same list as news.
     */
    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Full redraw of every row, skipped entirely while refreshAll is false.
     */
    public void notification() {
        if (refreshAll) {
            notifyDataSetChanged();
        }
    }

    //添加条目
    public void addItem(BN_News value) {
        // Appends at the end, so the inserted position is the new last index; for a list of 5 the
        // item lands at index 5.
        data.add(value);
        notifyItemInserted(data.size() - 1);
        notifyItemRangeChanged(data.size() - 1, data.size());
    }

    //移除条目
    public void removeItem(int index) {
        // The index must be between 0 and size-1, else the list throws IndexOutOfBoundsException
        // before any notification is sent.
        data.remove(index);
        notifyItemRemoved(index);
    }

    /**
     * Holder for rows with several images, keeping three image slots filled in order.
     */
    class ThreeViewholder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private MyItemClickListener mListener;
        private LinearLayout ll_root;
        protected TextView tv_title;
        protected TextView tv_source;
        protected TextView tv_time;

        protected ImageView iv_cover_1;
        protected ImageView iv_cover_2;
        protected ImageView iv_cover_3;

        public ThreeViewholder(View itemView, MyItemClickListener mListener) {
            super(itemView);
            itemView.setOnClickListener(this);
            this.mListener = mListener;

            ll_root = itemView.findViewById(R.id.ll_root);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_source = itemView.findViewById(R.id.tv_source);
            tv_time = itemView.findViewById(R.id.tv_time);
            iv_cover_1 = itemView.findViewById(R.id.iv_cover_1);
            iv_cover_2 = itemView.findViewById(R.id.iv_cover_2);
            iv_cover_3 = itemView.findViewById(R.id.iv_cover_3);
        }

        /**
         * Reports the holder's position at click time to the listener; with no listener the click
         * is ignored.
         */
        @Override
        public void onClick(View v) {
            if (mListener != null) {
                mListener.onItemClick(v, getPosition());
            }
        }
    }

    /**
     * Holder for video rows, with one cover image.
     */
    class FourViewholder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private MyItemClickListener mListener;
        private LinearLayout ll_root;
        protected TextView tv_title;
        protected TextView tv_source;
        protected TextView tv_time;

        protected ImageView iv_cover;

        public FourViewholder(View itemView, MyItemClickListener mListener) {
            super(itemView);
            itemView.setOnClickListener(this);
            this.mListener = mListener;

            ll_root = itemView.findViewById(R.id.ll_root);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_source = itemView.findViewById(R.id.tv_source);
            tv_time = itemView.findViewById(R.id.tv_time);
            iv_cover = itemView.findViewById(R.id.iv_cover);
        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                mListener.onItemClick(v, getPosition());
            }
        }
    }

    /**
     * Holder for rich rows with exactly one image.
     */
    class TwoViewholder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private MyItemClickListener mListener;
        private LinearLayout ll_root;
        protected TextView tv_title;
        protected TextView tv_source;
        protected TextView tv_time;

        protected ImageView iv_cover;

        public TwoViewholder(View itemView, MyItemClickListener mListener) {
            super(itemView);
            itemView.setOnClickListener(this);
            this.mListener = mListener;

            ll_root = itemView.findViewById(R.id.ll_root);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_source = itemView.findViewById(R.id.tv_source);
            tv_time = itemView.findViewById(R.id.tv_time);
            iv_cover = itemView.findViewById(R.id.iv_cover);
        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                mListener.onItemClick(v, getPosition());
            }
        }
    }

    /**
     * Holder for rich rows with text only.
     */
    class OneViewholder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private MyItemClickListener mListener;
        private LinearLayout ll_root;
        protected TextView tv_title;
        protected TextView tv_source;
        protected TextView tv_time;


        public OneViewholder(View itemView, MyItemClickListener mListener) {
            super(itemView);
            itemView.setOnClickListener(this);
            this.mListener = mListener;

            ll_root = itemView.findViewById(R.id.ll_root);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_source = itemView.findViewById(R.id.tv_source);
            tv_time = itemView.findViewById(R.id.tv_time);
        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                mListener.onItemClick(v, getPosition());
            }
        }
    }

    /**
     * Holder whose rl_ad container receives the ad's own view at bind time.
     */
    class AdViewholder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private MyItemClickListener mListener;
        protected RelativeLayout rl_ad;

        public AdViewholder(View itemView, MyItemClickListener mListener) {
            super(itemView);
            itemView.setOnClickListener(this);
            this.mListener = mListener;

            rl_ad = itemView.findViewById(R.id.rl_ad);
        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                mListener.onItemClick(v, getPosition());
            }
        }
    }

    /**
     * Returns the adapter's own list, so changes made through it show only after a notification.
     */
    public List<BN_News> getData() {
        return data;
    }

    /**
     * Replaces the list by reference and sends no notification; call notification() or another
     * notify method afterwards.
     */
    public void setData(List<BN_News> data) {
        this.data = data;
    }


    public boolean isRefreshAll() {
        return refreshAll;
    }

    public void setRefreshAll(boolean refreshAll) {
        this.refreshAll = refreshAll;
    }

}
