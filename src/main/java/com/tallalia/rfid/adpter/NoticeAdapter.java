/*
 * Lists Notice items in rows inflated from view_list_notice. Each title is prefixed with a colored
 * label chosen by Notice_Type, and the result is rendered as HTML. Rows are recycled through a
 * holder kept in the view's tag, and only the title and time are filled in.
 */
package com.tallalia.rfid.adpter;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tallalia.rfid.R;
import com.tallalia.rfid.model.Notice;

import java.util.List;

public class NoticeAdapter extends BaseAdapter {
    private LayoutInflater lif;
    private List<Notice> mNews;

    public NoticeAdapter(List<Notice> mNews, LayoutInflater lif) {
        this.lif = lif;
        this.mNews = mNews;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public int getCount() {
        return mNews.size();
    }

    @Override
    public Object getItem(int position) {
        return mNews.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Maps types 0, 1 and 2 to a colored label in a font tag. Any other value yields an empty
     * string, so the title is shown without a label.
     */
    private String getDegree(int degree) {
        String s = "";
        switch (degree) {
            case 0:
                s = "<font color='#45a7ff'>【一般通知】</font>";
                break;
            case 1:
                s = "<font color='#fec646'>【重要通知】</font>";
                break;
            case 2:
                s = "<font color='#FF0000'>【紧急通知】</font>";
                break;
            default:
                break;

        }
        return s;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        Notice _new = mNews.get(position);
        ViewItem vi = null;
        if (view == null) {
            view = lif.inflate(R.layout.view_list_notice, null);
            vi = new ViewItem();
            vi.tv_title = (TextView) view.findViewById(R.id.tv_title);
            vi.tv_time = (TextView) view.findViewById(R.id.tv_time);
            vi.iv_icon = (ImageView) view.findViewById(R.id.iv_icon);

            view.setTag(vi);
        } else {
            vi = (ViewItem) view.getTag();
        }
        // Html.fromHtml turns the font tag into a colored span. Example: type 2 gives a red label
        // before the title. The title is appended unescaped, so any markup it contains is rendered
        // as well.
        vi.tv_title.setText(Html.fromHtml(getDegree(_new.Notice_Type) + _new.Notice_Title));
        vi.tv_time.setText(_new.Notice_Time);


        return view;
    }

    class ViewItem {
        private TextView tv_time, tv_title;
        private ImageView iv_icon;
    }
}
