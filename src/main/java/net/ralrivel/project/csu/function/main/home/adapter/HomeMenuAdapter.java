package net.ralrivel.project.csu.function.main.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import net.ralrivel.project.corelib.dictionary.HomeMenuEnum;
import net.ralrivel.project.csu.R;

/**
 * 首页菜单宫格：图标、名称，公告菜单带未读角标
 */
public class HomeMenuAdapter extends BaseAdapter {

    private Context mContext;
    private List<HomeMenuEnum> mList;
    private int mAnnouncementUnreadNum;

    public HomeMenuAdapter(Context context, List<HomeMenuEnum> list) {
        this.mContext = context;
        this.mList = list;
    }

    public void setAnnouncementUnreadNum(int unreadNum) {
        this.mAnnouncementUnreadNum = unreadNum;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public HomeMenuEnum getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return mList.get(position).getValue();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null || convertView.getTag() == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_home_menu, parent, false);
            holder = new ViewHolder();
            holder.ivIcon = (ImageView) convertView.findViewById(R.id.iv_home_menu_icon);
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_home_menu_name);
            holder.tvBadge = (TextView) convertView.findViewById(R.id.tv_home_menu_badge);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        HomeMenuEnum menu = mList.get(position);
        holder.ivIcon.setImageResource(menu.getImgId());
        holder.tvName.setText(menu.getLabel());
        if (menu == HomeMenuEnum.Announcement && mAnnouncementUnreadNum > 0) {
            holder.tvBadge.setText(mAnnouncementUnreadNum > 99 ? "99+" : String.valueOf(mAnnouncementUnreadNum));
            holder.tvBadge.setVisibility(View.VISIBLE);
        } else {
            holder.tvBadge.setVisibility(View.GONE);
        }
        return convertView;
    }

    static class ViewHolder {
        ImageView ivIcon;
        TextView tvName;
        TextView tvBadge;
    }
}
