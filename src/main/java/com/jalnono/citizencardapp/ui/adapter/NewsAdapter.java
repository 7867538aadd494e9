/*
 * Lists news items, each row a NewsItemView with the title, the creation date passed through
 * StringUtil.formatDate, and the icon URL. Items are added and removed through ArrayAdapter's own
 * methods.
 */
package com.jalnono.citizencardapp.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.jalnono.citizencardapp.bean.News;
import com.jalnono.citizencardapp.ui.view.NewsItemView;
import com.jalnono.citizencardapp.ui.view.NewsItemView_;
import com.jalnono.citizencardapp.util.StringUtil;

/**
 * 资讯列表
 */
public class NewsAdapter extends ArrayAdapter<News> {

    public NewsAdapter(Context context) {
        super(context, 0);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NewsItemView view = convertView instanceof NewsItemView_ ? (NewsItemView) convertView : NewsItemView_.create(getContext());
        News item = getItem(position);
        // The row view receives the result of formatDate, not the raw create_date value.
        view.setItemView(item.getTitle(), StringUtil.formatDate(item.getCreate_date()), item.getIcon_url());
        return view;
    }
}
