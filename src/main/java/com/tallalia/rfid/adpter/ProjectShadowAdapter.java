/*
 * Turns a list of ProjectShadow records into rows of the same view_list_project layout, showing
 * getTitle as the row text and getPics as the image. getView inflates a row only when none is
 * recycled, keeps its views in a ViewItem tag, and then fills in the text and image. The adapter
 * works on the caller's list itself, so it must be notified after that list changes.
 */
package com.tallalia.rfid.adpter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tallalia.rfid.R;
import com.tallalia.rfid.model.ProjectShadow;
import com.tallalia.rfid.utils.xUtilsImageUtils;

import java.util.List;

//项目子页界面
public class ProjectShadowAdapter extends BaseAdapter {
    private List<ProjectShadow> list ;
    private LayoutInflater lif ;

    public ProjectShadowAdapter(List<ProjectShadow> _list , LayoutInflater lif){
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
        // The row id is the position itself, so ids are stable only while the list order stays the
        // same.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ProjectShadow _base = list.get(position);
        ProjectShadowAdapter.ViewItem vi ;
        if(view==null){
            view= this.lif.inflate(R.layout.view_list_project, null);
            vi = new ViewItem();
            vi.tv_title = view.findViewById(R.id.tv_title);
            vi.iv_icon = view.findViewById(R.id.iv_icon);
            view.setTag(vi);
        }else{
            vi = (ProjectShadowAdapter.ViewItem) view.getTag();
        }
        vi.tv_title.setText(_base.getTitle());
        // An address starting with "https" passes through as it is, and any other value is
        // prefixed with the fixed server address. An empty value goes to the else branch, where
        // the check turns it into "". getPics must be non-null.
        if(_base.getPics().startsWith("https")){
            xUtilsImageUtils.display(vi.iv_icon,_base.getPics().equals("")?"":_base.getPics(),R.mipmap.icon_default_vidio,R.mipmap.loading);
        }else{
            xUtilsImageUtils.display(vi.iv_icon,_base.getPics().equals("")?"":"http://203.0.113.10/"+_base.getPics(),R.mipmap.icon_default_vidio,R.mipmap.loading);
        }
        return view;
    }

    class ViewItem{
        private TextView tv_title ;
        private ImageView iv_icon ;
    }
}
