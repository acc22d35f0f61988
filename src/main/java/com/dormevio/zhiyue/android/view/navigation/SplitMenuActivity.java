/*
 * Column menu screen built in code: a vertical layout with a title image on top and a list of
 * column names below. onCreate builds the views and starts an AppResourceTask whose callback fills
 * the title image. The base class's load then calls refreshClips, which copies the columns into
 * clips and gives the list an adapter of their names. A row tap opens the entry of clips at that
 * position through a ClipNavigator with a NavigationContext.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapLoader;
import com.dormevio.zhiyue.android.view.navigation.clip.ClipNavigator;
import com.dormevio.zhiyue.android.view.navigation.context.NavigationContext;
import com.dormevio.zhiyue.android.view.task.AppResourceTask;

import java.util.ArrayList;
import java.util.List;

/**
 * The columns as a list under the app's navigation title image; a row opens its column.
 */
public class SplitMenuActivity extends AbstractMenuActivity {
    BitmapLoader imageFetcher;
    LinearLayout root;
    ListView clipList;
    /**
     * Holds the columns in the list's row order, so a row position indexes straight into it; only
     * refreshClips changes it.
     */
    final List<ClipMeta> clips = new ArrayList<ClipMeta>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super sets application, which the bitmap loader and the resource task below both read.
        super.onCreate(savedInstanceState);
        imageFetcher = application.getBitmapLoader();
        root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        ImageView titleImage = new ImageView(this);
        root.addView(titleImage);
        clipList = new ListView(this);
        clipList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A new navigator is built on every tap. The position matches clips because the
                // adapter is built from the same list in the same order.
                new ClipNavigator(getActivity(), new NavigationContext(getActivity()))
                        .navigate(clips.get(position), true);
            }
        });
        root.addView(clipList);
        setContentView(root);
        new AppResourceTask(application).setCallback(new NaviTitleImageCallback(this, titleImage)).execute();
    }

    @Override
    void refreshClips(ClipMetaList clipMetas) {
        // Cleared before adding, so a second load replaces the rows instead of appending
        // duplicates.
        clips.clear();
        clips.addAll(clipMetas);
        List<String> names = new ArrayList<String>();
        for (ClipMeta clip : clips)
            names.add(clip.getName());
        // A new adapter is set on each refresh; simple_list_item_1 shows one name per row.
        clipList.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
    }
}
