/*
 * Backs the side menu with four fixed entries, pairing each title with the icon at the same index.
 * getView inflates a row only when no recycled view is offered, stores its holder as the view's
 * tag, and on reuse reads the holder back before setting the icon and title.
 */
package com.dorralia.tdgame.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorralia.hanlingdi.R;

public class NavigationAdapter extends BaseAdapter {

    private Context context;

    /**
     * Titles and icons are parallel arrays: getCount uses the titles' length while getView also
     * indexes icons, so both must keep the same length and order.
     */
    private String[] titles = {"我的游戏", "意见反馈", "关于我们", "分享"};
    private int[] icons = {
            R.mipmap.icon_home_sidemenu_my_game,
            R.mipmap.icon_home_sidemenu_feedback,
            R.mipmap.icon_home_sidemenu_about_us,
            R.mipmap.icon_home_sidemenu_share
    };

    public NavigationAdapter(Context context) {
        super();
        this.context = context;
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public Object getItem(int position) {
        return titles[position];
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell entries apart; the position does.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NavigationViewHolder contentViewHolder;
        if (convertView == null) {
            // With a null parent the row's root layout params from the XML are dropped, and the
            // list gives the row default ones.
            convertView = LayoutInflater.from(context).inflate(R.layout.lvitem_navigation, null);
            contentViewHolder = new NavigationViewHolder(this);
            contentViewHolder.title = (TextView) convertView.findViewById(R.id.tv_nav);
            contentViewHolder.icon = (ImageView) convertView.findViewById(R.id.iv_nav);
            convertView.setTag(contentViewHolder);
        } else {
            contentViewHolder = (NavigationViewHolder) convertView.getTag();
        }
        contentViewHolder.icon.setImageResource(icons[position]);
        contentViewHolder.title.setText(titles[position]);
        return convertView;
    }
}
