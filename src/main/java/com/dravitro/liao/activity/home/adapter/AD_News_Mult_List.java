/*
 * Builds the rows of a ListView of news items, picking one of three layouts for each item by how
 * many image URLs it has: none, one, or several. getItemViewType classifies an item from its image
 * list, and getView switches on that type to inflate the matching layout, fill the title, source
 * and release time, and load the cover images. The items come from the base class's ts list and
 * the rows are inflated with its inflater. The three static holder classes each carry the views of
 * one layout.
 */
package com.dravitro.liao.activity.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.android.library_common.util_ui.AD_Base;
import com.common.android.library_imageloader.ImageLoaderFactory;
import com.dravitro.liao.R;
import com.dravitro.liao.bean.news.BN_News;

import java.util.List;

public class AD_News_Mult_List extends AD_Base<BN_News> {

    /**
     * The values 0, 1 and 2 are exactly the range ListView allows when getViewTypeCount returns 3.
     */
    public static interface IMsgViewType {
        // ListView用到的几类item布局type标识
        public static final int TYPE_NO_IMG = 0;
        public static final int TYPE_ONE_IMG = 1;
        public static final int TYPE_MORE_IMG = 2;
    }

    private Context mContext;

    public AD_News_Mult_List(Context mContext) {
        super(mContext);
        this.mContext = mContext;
    }

    /**
     * 根据这个item的类型加载对应的布局并填充数据
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BN_News entity = ts.get(position);
        int type = getItemViewType(position);
        OneViewHolder viewHolder_1 = null;
        TwoViewHolder viewHolder_2 = null;
        ThreeViewHolder viewHolder_3 = null;
        // Every call inflates a fresh view for the type and tags it with its holder. The
        // convertView passed in is not read; it is overwritten in every case.
        switch (type) {
            case IMsgViewType.TYPE_NO_IMG:    // 一排布局
                viewHolder_1 = new OneViewHolder();
                // No parent is passed to inflate, so the root layout params from the XML are not
                // applied to the row.
                convertView = inflater.inflate(R.layout.item_news_type_1, null);
                viewHolder_1.ll_root = convertView.findViewById(R.id.ll_root);
                viewHolder_1.tv_title = convertView.findViewById(R.id.tv_title);
                viewHolder_1.tv_source = convertView.findViewById(R.id.tv_source);
                viewHolder_1.tv_time = convertView.findViewById(R.id.tv_time);
                convertView.setTag(viewHolder_1);
                viewHolder_1.tv_title.setText(entity.getTitle());
                viewHolder_1.tv_source.setText(entity.getOrigin());
                viewHolder_1.tv_time.setText(entity.getRelease());
                break;

            case IMsgViewType.TYPE_ONE_IMG:    // 一图布局
                viewHolder_2 = new TwoViewHolder();
                convertView = inflater.inflate(R.layout.item_news_type_2, null);
                viewHolder_2.ll_root = convertView.findViewById(R.id.ll_root);
                viewHolder_2.iv_cover = convertView.findViewById(R.id.iv_cover);
                viewHolder_2.tv_title = convertView.findViewById(R.id.tv_title);
                viewHolder_2.tv_source = convertView.findViewById(R.id.tv_source);
                viewHolder_2.tv_time = convertView.findViewById(R.id.tv_time);
                convertView.setTag(viewHolder_2);
                viewHolder_2.tv_title.setText(entity.getTitle());
                viewHolder_2.tv_source.setText(entity.getOrigin());
                viewHolder_2.tv_time.setText(entity.getRelease());

                // getItemViewType returns TYPE_ONE_IMG only when the list has exactly one entry,
                // so index 0 always exists here.
                ImageLoaderFactory.getInstance().obtainImageLoader().loadImage(mContext,
                        entity.getImages().get(0),
                        viewHolder_2.iv_cover,
                        R.drawable.img_default_list);
                break;

            case IMsgViewType.TYPE_MORE_IMG:    // 三图布局
                viewHolder_3 = new ThreeViewHolder();
                convertView = inflater.inflate(R.layout.item_news_type_3, null);
                viewHolder_3.ll_root = convertView.findViewById(R.id.ll_root);
                viewHolder_3.tv_title = convertView.findViewById(R.id.tv_title);
                viewHolder_3.tv_source = convertView.findViewById(R.id.tv_source);
                viewHolder_3.tv_time = convertView.findViewById(R.id.tv_time);
                viewHolder_3.iv_cover_1 = convertView.findViewById(R.id.iv_cover_1);
                viewHolder_3.iv_cover_2 = convertView.findViewById(R.id.iv_cover_2);
                viewHolder_3.iv_cover_3 = convertView.findViewById(R.id.iv_cover_3);
                convertView.setTag(viewHolder_3);
                viewHolder_3.tv_title.setText(entity.getTitle());
                viewHolder_3.tv_source.setText(entity.getOrigin());
                viewHolder_3.tv_time.setText(entity.getRelease());
                // All three covers start hidden, and only those that get an image are shown, so an
                // item with two images leaves the third slot blank.
                viewHolder_3.iv_cover_1.setVisibility(View.INVISIBLE);
                viewHolder_3.iv_cover_2.setVisibility(View.INVISIBLE);
                viewHolder_3.iv_cover_3.setVisibility(View.INVISIBLE);

                // Index 0 goes to the first cover, index 1 to the second, and every later index to
                // the third. With four images, images 3 and 4 both load into the third cover one
                // after the other.
                for (int i = 0; i < entity.getImages().size(); i++) {
                    String url = entity.getImages().get(i);
                    if (i == 0) {
                        ImageLoaderFactory.getInstance().obtainImageLoader().loadImage(mContext,
                                url,
                                viewHolder_3.iv_cover_1,
                                R.drawable.img_default_list);
                        viewHolder_3.iv_cover_1.setVisibility(View.VISIBLE);
                    } else if (i == 1) {
                        ImageLoaderFactory.getInstance().obtainImageLoader().loadImage(mContext,
                                url,
                                viewHolder_3.iv_cover_2,
                                R.drawable.img_default_list);
                        viewHolder_3.iv_cover_2.setVisibility(View.VISIBLE);
                    } else {
                        ImageLoaderFactory.getInstance().obtainImageLoader().loadImage(mContext,
                                url,
                                viewHolder_3.iv_cover_3,
                                R.drawable.img_default_list);
                        viewHolder_3.iv_cover_3.setVisibility(View.VISIBLE);
                    }
                }
                break;
        }

        return convertView;
    }

    /**
     * 根据数据源的position返回需要显示的的layout的type
     * type的值必须从0开始
     */
    @Override
    public int getItemViewType(int position) {
        // A null list and an empty list both give TYPE_NO_IMG. One image gives TYPE_ONE_IMG, and
        // two or more give TYPE_MORE_IMG; for example, three images give type 2.
        List<String> images = ts.get(position).getImages();
        if (images == null || images.size() == 0) {
            return IMsgViewType.TYPE_NO_IMG;
        } else if (images.size() == 1) {
            return IMsgViewType.TYPE_ONE_IMG;
        } else {
            return IMsgViewType.TYPE_MORE_IMG;
        }
    }

    @Override
    public int getViewTypeCount() {
        // Must stay equal to the number of IMsgViewType values, since ListView expects each type
        // to be in the range 0 to count minus 1.
        return 3;   // 样式数
    }


    /**
     * One holder class per layout; each keeps the views that layout's case looks up.
     */
    static class OneViewHolder {
        LinearLayout ll_root;
        TextView tv_title;
        TextView tv_source;
        TextView tv_time;
    }

    static class TwoViewHolder {
        LinearLayout ll_root;
        ImageView iv_cover;
        TextView tv_title;
        TextView tv_source;
        TextView tv_time;
    }

    static class ThreeViewHolder {
        LinearLayout ll_root;
        TextView tv_title;
        TextView tv_source;
        TextView tv_time;
        ImageView iv_cover_1;
        ImageView iv_cover_2;
        ImageView iv_cover_3;
    }

}
