/*
 * Turns a list of Base records into rows of the view_list_project layout, each showing the
 * record's name and its top image. getView reuses recycled rows through the ViewItem holder stored
 * as the row's tag, and builds the image address from getTopImg before passing it to
 * xUtilsImageUtils.display. The adapter keeps the caller's list itself rather than a copy, so
 * later changes to that list appear on the next redraw.
 */
package com.tallalia.rfid.adpter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tallalia.rfid.R;
import com.tallalia.rfid.model.Base;
import com.tallalia.rfid.utils.xUtilsImageUtils;

import java.util.List;

//项目父页界面
public class ProjectAdapter extends BaseAdapter {
    private List<Base> list ;
    private LayoutInflater lif ;

    public ProjectAdapter(List<Base> _list , LayoutInflater lif){
        this.list = _list ;
        this.lif = lif ;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        Base _base = list.get(position);
        ProjectAdapter.ViewItem vi ;
        // Inflation and findViewById run only for a new row; a recycled row gets its views back
        // from the tag set below.
        if(view==null){
           view= this.lif.inflate(R.layout.view_list_project, null);
           vi = new ViewItem();
           vi.tv_title = view.findViewById(R.id.tv_title);
           vi.iv_icon = view.findViewById(R.id.iv_icon);
           view.setTag(vi);
        }else{
            vi = (ViewItem) view.getTag();
        }
        vi.tv_title.setText(_base.getBase_Name());
        // An address beginning with "https" is used unchanged, while anything else, such as
        // "a.jpg", gets a fixed server prefix; an empty value fails the prefix test and is passed
        // on as "". getTopImg must not return null.
        if(_base.getTopImg().startsWith("https")){
            xUtilsImageUtils.display(vi.iv_icon,_base.getTopImg().equals("")?"":_base.getTopImg(),R.mipmap.icon_default_vidio,R.mipmap.loading);
        }else{
            xUtilsImageUtils.display(vi.iv_icon,_base.getTopImg().equals("")?"":"http://203.0.113.10/"+_base.getTopImg(),R.mipmap.icon_default_vidio,R.mipmap.loading);
        }

        return view;
    }

    /**
     * Caches a row's title and icon views so that a reused row needs no fresh lookups.
     */
    class ViewItem{
        private TextView tv_title ;
        private ImageView iv_icon ;
    }
}
