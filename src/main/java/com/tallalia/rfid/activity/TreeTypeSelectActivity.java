/*
 * Lets the user pick a tree type from the local database and returns its id as the "id" extra with
 * RESULT_OK. lv_One lists five fixed categories. Tapping one hides that list and fills lv_Two with
 * the types whose treetypeno starts with that category's number. Opening the search bar also
 * switches to lv_Two, and confirming a search fills it with the types whose name contains the
 * text. Each query replaces treeTypes, which the lv_Two click listener indexes by position.
 */
package com.tallalia.rfid.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.mancj.materialsearchbar.MaterialSearchBar;
import com.tallalia.rfid.R;
import com.tallalia.rfid.activity.Base.BaseActivity;
import com.tallalia.rfid.model.TreeType;
import com.tallalia.rfid.utils.DbHelper;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_tree_type_select)
public class TreeTypeSelectActivity extends BaseActivity  {
    @ViewInject(R.id.lv_One)
    ListView lv_One;
    @ViewInject(R.id.lv_Two)
    ListView lv_Two;
    @ViewInject(R.id.searchBar)
    private MaterialSearchBar searchBar;
    /**
     * Backs lv_Two: item i of its adapter is the name of entry i here, so both are replaced
     * together.
     */
    List<TreeType>treeTypes=new ArrayList<>();



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Position i in this list stands for code prefix i+1.
        String[] typeOnes = new String[]{"常绿乔木","落叶乔木","亚乔木","灌木","地被"};
        lv_One.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, typeOnes));
        lv_One.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                lv_One.setVisibility(View.GONE);
                lv_Two.setVisibility(View.VISIBLE);
                // Any exception in the query or list setup is ignored; lv_One is already hidden,
                // so lv_Two stays as it was.
                try {
                    // position+1 is added before the "%" is joined, so the third entry (position
                    // 2) gives "3%", matching every treetypeno that begins with 3.
                    treeTypes = DbHelper.getDb().selector(TreeType.class).where("treetypeno","like",position+1+"%").findAll();
                    String[] items = new String[treeTypes.size()];
                    for (int i = 0; i < treeTypes.size(); i++) {
                        items[i] = treeTypes.get(i).getTreeTypeName();

                    }
                    lv_Two.setAdapter(new ArrayAdapter<String>(TreeTypeSelectActivity.this, android.R.layout.simple_list_item_1, items));
                    lv_Two.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            Intent mIntent = new Intent();
                            mIntent.putExtra("id", treeTypes.get(position).getID());
                            setResult(RESULT_OK, mIntent);
                            finish();
                        }
                    });
                } catch (Exception e) {
                }
            }


        });
        searchBar.setOnSearchActionListener(new MaterialSearchBar.OnSearchActionListener() {
            @Override
            public void onSearchStateChanged(boolean enabled) {
                // Opening the search shows an empty lv_Two; closing it returns to the category
                // list.
                if (enabled) {
                    lv_One.setVisibility(View.GONE);
                    lv_Two.setVisibility(View.VISIBLE);
                    // Clears the backing list and removes the adapter, which holds its own
                    // array, so no old names stay visible once their entries are gone.
                    treeTypes.clear();
                    if(lv_Two.getAdapter()!=null){
                        lv_Two.setAdapter(null);
                    }
                } else {
                    lv_One.setVisibility(View.VISIBLE);
                    lv_Two.setVisibility(View.GONE);
                }
            }

            @Override
            public void onSearchConfirmed(CharSequence text) {
                // Toggles the soft keyboard with the HIDE_NOT_ALWAYS flag as the search is
                // confirmed.
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                try {
                    // The text is wrapped in % on both sides, so any name containing it matches; a
                    // % or _ typed by the user acts as a wildcard.
                    treeTypes = DbHelper.getDb().selector(TreeType.class).where("treetypename","like","%"+text+"%").findAll();
                    String[] items = new String[treeTypes.size()];
                    for (int i = 0; i < treeTypes.size(); i++) {
                        items[i] = treeTypes.get(i).getTreeTypeName();

                    }
                    lv_Two.setAdapter(new ArrayAdapter<String>(TreeTypeSelectActivity.this, android.R.layout.simple_list_item_1, items));
                    lv_Two.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            Intent mIntent = new Intent();
                            // Returns the id of the type in the tapped row, taken from the list of
                            // the latest query.
                            mIntent.putExtra("id", treeTypes.get(position).getID());
                            setResult(RESULT_OK, mIntent);
                            finish();
                        }
                    });
                } catch (Exception e) {
                }

            }

            // Taps on search bar buttons are ignored.
            @Override
            public void onButtonClicked(int buttonCode) {
            }
        });

        searchBar.setOnHoverListener(new View.OnHoverListener() {
            @Override
            public boolean onHover(View v, MotionEvent event) {
                // Returning false leaves hover events to the view's default handling.
                return false;
            }
        });
    }
}
