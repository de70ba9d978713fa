/*
 * Binds a list of AppWallItem entries to rows that show an icon, a name and a description, reusing
 * recycled row views through a holder stored in each view's tag. It keeps the list reference the
 * caller passes rather than a copy. destroy drops every reference, and after that the adapter must
 * not be used again.
 */
package com.calderel.commonlib.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calderel.commonlib.R;

import java.util.List;

public class AppWallListAdapter extends BaseAdapter {
    
    public interface IAppWallListAdapterCallback{
        public void onItemCheckStateChanged();
    }
    
    private IAppWallListAdapterCallback mCallback = null;
    private Context mContext;
    private LayoutInflater mLayoutInflater = null;
    private List<AppWallItem> mAppWallList = null;
    
    //----------- Constructor --------------------------------------
    public AppWallListAdapter(IAppWallListAdapterCallback callback,
            Context context, List<AppWallItem> list) {
        mCallback = callback;
        mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
        mAppWallList = list;
    }
    
    //----------- Public Functions ---------------------------------
    public void destroy(){
    	// Call only once the adapter is no longer in use, since getCount, getItem and getView all
    	// read these fields.
    	mAppWallList = null;
        mLayoutInflater = null;
        mContext = null;
        mCallback = null;
    }
    
    @Override
    public int getCount() {
        return mAppWallList.size();
    }

    @Override
    public Object getItem(int position) {
        return mAppWallList.get(position);
    }
    
    @Override
	public long getItemId(int position) {
		// The position doubles as the row id, so an item's id changes if items before it are added
		// or removed.
		return position;
	}

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AppWallItemViewHolder holder;
        // A null convertView means there is no row to recycle, so one is inflated and its three
        // child views are cached in a holder on the tag; otherwise the tag already holds the
        // holder from that earlier inflation.
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(
                    R.layout.common_app_wall_list_item, null);
            holder = new AppWallItemViewHolder();
            holder.mAppIcon = convertView
                    .findViewById(R.id.app_icon);
            holder.mAppName = convertView
                    .findViewById(R.id.app_name_text);
            holder.mAppDescription = convertView
                    .findViewById(R.id.app_description);

            convertView.setTag(holder);
        } else {
            holder = (AppWallItemViewHolder) convertView.getTag();
        }

        // If the position is past the end of the list, the row is returned still showing whatever
        // the recycled view last held.
        if (position < mAppWallList.size()){
	        holder.mAppIcon.setImageResource(mAppWallList.get(position).getAppIconResId());
	        holder.mAppName.setText(mAppWallList.get(position).getAppName());
	        holder.mAppDescription.setText(mAppWallList.get(position).getAppDescription());
        }
        return convertView;
    }

    
    //----------- Private Classes ----------------------------------
    
    private class AppWallItemViewHolder {
        public ImageView mAppIcon;
        public TextView mAppName;
        public TextView mAppDescription;
    }

   
}
