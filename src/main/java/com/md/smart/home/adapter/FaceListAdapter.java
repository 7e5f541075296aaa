/*
 * Lists enrolled face entries in a ListView, each row showing the face image decoded from Base64
 * and its name, with edit and delete actions. Rows are recycled via a ViewHolder kept in the
 * view's tag. Taps are reported by row position to the DeleteListener given at construction.
 */
package com.md.smart.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.kj.lib.base.photo.select.CameraUtil;
import com.md.smart.home.R;
import com.md.video.beans.FaceListResultBean;

import java.util.ArrayList;

public class FaceListAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Context context;
    private ArrayList<FaceListResultBean.ResultDTO.FaceRcgListDTO> showLists;
    private DeleteListener deleteListener;


    public FaceListAdapter(Context context, ArrayList<FaceListResultBean.ResultDTO.FaceRcgListDTO> showList, DeleteListener deleteListener) {
        this.showLists = showList;
        this.context = context;
        this.deleteListener = deleteListener;
        this.inflater = LayoutInflater.from(context);
        
    }

    @Override
    public int getCount() {
        // A null list is treated as empty.
        return showLists == null ? 0 : showLists.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        // The layout is inflated and looked up only for a new row. A recycled row gets its views
        // back from the tag, which avoids findViewById on each scroll.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.activity_device_setup_list_item, null);
            holder = new ViewHolder();
            convertView.setTag(holder);
            holder.editText = convertView.findViewById(R.id.tv_edit);
            holder.deleteText = convertView.findViewById(R.id.tv_delete);
            holder.headImage = convertView.findViewById(R.id.iv_head);
            holder.nameText = convertView.findViewById(R.id.tv_name);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        FaceListResultBean.ResultDTO.FaceRcgListDTO dto = showLists.get(position);

        // Listeners are set again on every bind so a recycled row reports its current position and
        // not the one it first showed.
        holder.editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (deleteListener != null) {
                    deleteListener.edit(position);
                }
            }
        });


        holder.deleteText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (deleteListener != null) {
                    deleteListener.delete(position);
                }
            }
        });


        // The image is decoded from its Base64 string each time the row binds, so very long lists
        // pay that cost while scrolling.
        String headImage = dto.getJpegBase64();

        holder.headImage.setImageBitmap(CameraUtil.stringToBitmap(headImage));
        holder.nameText.setText(dto.getFaceRcgName());

        return convertView;
    }


    /**
     * Row actions reported by position into the list given to the constructor. Both actions are
     * optional, since a null listener ignores taps.
     */
    public interface DeleteListener {

        public void delete(int position);

        public void edit(int position);

    }


    /**
     * Caches the four row views so recycled rows skip the lookups.
     */
    class ViewHolder {
        ImageView headImage;
        TextView nameText;
        TextView deleteText;
        TextView editText;
    }

}
