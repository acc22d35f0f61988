/*
 * Shows an article's images as a three-column grid and opens the full gallery when an image is
 * tapped. The article's card data comes from the JSON saved under "atom" when there is saved
 * state, and otherwise from the launch intent through LinkParamParser. onSaveInstanceState writes
 * the card data back as JSON under the same key. createAdapterConfig gives the grid adapter its
 * fetcher, inflater, image list, click listener and loader. openGallery reuses the launch intent,
 * points it at ArticleGallaryActivity, and passes the card data through ZhiyueBundle by id. The
 * lifecycle overrides add NBS tracing.
 */
package com.dormevio.zhiyue.android.view.activity.article.gallery;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.GridView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.client.exception.ApiException;
import com.dormevio.zhiyue.android.api.common.exception.JsonSerializeException;
import com.dormevio.zhiyue.android.api.model.meta.ImageInfo;
import com.dormevio.zhiyue.android.model.ZhiyueBundle;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.utils.json.JsonUtils;
import com.dormevio.zhiyue.android.utils.json.JsonUtils;
import com.dormevio.zhiyue.android.utils.json.JsonSerializer;
import com.dormevio.zhiyue.android.view.activity.article.ArticleGallaryActivity;
import com.dormevio.zhiyue.android.view.activity.article.LinkParamParser;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import java.util.List;

@NBSInstrumented
public class PhotoGalleryActivity extends Activity {

    /**
     * Kept from onCreate. openGallery changes and reuses this same object, so the launch extras
     * are carried to the gallery as well.
     */
    private Intent intent;
    /**
     * Null when restoring yields nothing. onCreate checks it before anything reads the article
     * from it.
     */
    private CardMetaAtom cardMetaAtom;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photo_gallery);

        intent = getIntent();
        restoreCardMeta(savedInstanceState, intent);

        // With no card data, a toast is shown and the title, grid and back button are left unset.
        // The activity is not finished here, and the creation trace is still closed before
        // returning.
        if (cardMetaAtom == null) {
            ToastUtils.show(this, R.string.error_article_data);
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }

        ((TextView) findViewById(R.id.header_title)).setText(cardMetaAtom.getArticle().getTitle());

        setupGrid();
        setupBackButton();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void restoreCardMeta(Bundle savedInstanceState, Intent intent) {
        // Saved state wins over the intent. If its JSON fails with ApiException, the intent is
        // parsed instead, so a rotation with bad saved data falls back to the launch data.
        if (savedInstanceState != null) {
            String result = savedInstanceState.getString("atom");
            try {
                cardMetaAtom = JsonUtils.fromJson(result, CardMetaAtom.class);
            } catch (ApiException e) {
                e.printStackTrace();
                cardMetaAtom = LinkParamParser.getCardAtom(intent);
            }
        } else {
            cardMetaAtom = LinkParamParser.getCardAtom(intent);
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        try {
            // If serialization throws, the error is only printed and nothing is stored under
            // "atom". super still runs afterwards, so the view state is saved either way.
            outState.putString("atom", JsonSerializer.toJson(cardMetaAtom));
        } catch (JsonSerializeException e) {
            e.printStackTrace();
        }
        super.onSaveInstanceState(outState);
    }

    private void setupGrid() {
        GridView grid = (GridView) findViewById(R.id.grid);
        // The column count is set in code and applies whatever the layout file says.
        grid.setNumColumns(3);
        grid.setAdapter(new GalleryAdapter(createAdapterConfig()));
    }

    private void setupBackButton() {
        findViewById(R.id.btn_back).setOnClickListener(new BackClickListener(this));
    }

    private GalleryAdapter.GalleryAdapterConfig createAdapterConfig() {
        GalleryAdapter.GalleryAdapterConfig config = new GalleryAdapter.GalleryAdapterConfig();

        config.imageFetcher = ((ZhiyueApplication) getApplication()).getContentTransform();
        config.inflater = getLayoutInflater();
        // Reads article and content without null checks. It is only reached after onCreate has
        // confirmed cardMetaAtom is non-null.
        config.imageInfos = getImageInfos2();
        config.onImageClickListener = createItemClickListener();
        config.imageLoader = GalleryImageLoader.create(this);

        return config;
    }

    private GalleryAdapter.OnImageClickListener createItemClickListener() {
        return new GalleryItemClickListener(this);
    }

    final void openGallery(String imageInfoId) {
        // setClass only replaces the target component. All original extras stay, and a second tap
        // overwrites "imageInfoId" and "atom" on the same intent.
        intent.setClass(PhotoGalleryActivity.this, ArticleGallaryActivity.class);
        intent.putExtra("imageInfoId", imageInfoId);
        // The card object is put into the process-wide ZhiyueBundle and only its long id goes in
        // the intent. That id uses the same "atom" key that holds a JSON string in saved state.
        long bundleId = ZhiyueBundle.getInstance().put(cardMetaAtom);
        intent.putExtra("atom", bundleId);
        PhotoGalleryActivity.this.startActivity(intent);
    }


    private List<ImageInfo> getImageInfos2() {
        return cardMetaAtom.getArticle().getContent().getImageInfos();
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }


    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }


    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }


}
