/*
 * Lists activity news rows, each with a banner image, a title and a publish date, and opens the
 * news detail screen on tap. Callers feed pages through addData, which appends and refreshes.
 * clearData and removeItem change the local list along with the base adapter. Rows reuse inflated
 * views through a Holder stored as the view tag. itemLayout and showImage are protected, so a
 * subclass can change the row layout and image loading while keeping the same binding.
 */
package com.cyberia.game.ui.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyberia.common.base.BaseAdapter;
import com.cyberia.common.commonutils.ImageLoaderUtils;
import com.cyberia.common.commonutils.TimeUtil;
import com.cyberia.common.commonwidget.OnNoDoubleClickListener;
import com.cyberia.game.R;
import com.cyberia.game.bean.NewsInfo;
import com.cyberia.game.ui.manager.activity.NewsDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动中心-活动：活动大图、标题和发布时间，点击打开资讯详情
 */
public class ActNewsAdapter extends BaseAdapter {

    /**
     * Backing list for getCount, getItem and getView; it grows only through addData.
     */
    private List<NewsInfo.TopNewsListBean> modelList = new ArrayList<>();

    public ActNewsAdapter(Context context) {
        super(context);
    }

    /**
     * The position must be valid for modelList, or the local remove throws
     * IndexOutOfBoundsException.
     */
    @Override
    public void removeItem(int position) {
        super.removeItem(position);
        modelList.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public void clearData() {
        super.clearData();
        modelList.clear();
        notifyDataSetChanged();
    }

    public void addData(List<NewsInfo.TopNewsListBean> list) {
        // 没有数据时接口返回null
        if (list != null) {
            modelList.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return modelList.size();
    }

    @Override
    public Object getItem(int position) {
        return modelList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row already carries its Holder in the tag, so findViewById runs only once per
        // inflated row.
        Holder holder;
        if (convertView == null) {
            holder = new Holder();
            convertView = layoutInflater.inflate(itemLayout(), null);
            holder.bindViews(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        final NewsInfo.TopNewsListBean bean = modelList.get(position);
        holder.news_title.setText(bean.getNews_title());
        showImage(holder.news_image, bean.getNews_image());
        // The creation date string is scaled to milliseconds, e.g. "1500000000" becomes
        // 1500000000000. A null or non-numeric value throws, and the catch blanks the date so a
        // recycled row does not keep the old one.
        try {
            // 发布时间是秒
            holder.news_date.setText(TimeUtil.formatData(TimeUtil.dateFormatYMD, Long.decode(bean.getCreat_date()) * 1000L));
        } catch (Exception e) {
            holder.news_date.setText("");
        }
        // The listener is set again on every bind because the row may be recycled for another
        // item. The final bean makes a tap open this row's news, with an empty third argument and
        // both flags false.
        convertView.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                NewsDetailActivity.startAction(mContext, bean.getNews_id(), bean.getNews_title(), "", false, false);
            }
        });
        return convertView;
    }

    //活动：大图
    protected int itemLayout() {
        return R.layout.item_act_news;
    }

    /**
     * Passes banner_photo as the fallback image for the loader.
     */
    protected void showImage(ImageView imageView, String url) {
        ImageLoaderUtils.displayFITXY(mContext, imageView, url, R.mipmap.banner_photo);
    }

    class Holder {
        private ImageView news_image;
        private TextView news_title;
        private TextView news_date;

        void bindViews(View convertView) {
            news_image = (ImageView) convertView.findViewById(R.id.news_image);
            news_title = (TextView) convertView.findViewById(R.id.news_title);
            news_date = (TextView) convertView.findViewById(R.id.news_date);
        }
    }
}
