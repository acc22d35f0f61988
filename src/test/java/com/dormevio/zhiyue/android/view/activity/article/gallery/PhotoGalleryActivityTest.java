/*
 * Loads an Article from the gallery fixture JSON, hands it to PhotoGalleryActivity through
 * ZhiyueBundle, and follows a tapped grid image into ArticleGallaryActivity. The activity receives
 * only the long key that ZhiyueBundle.put returned, under the atom extra, so the article must be
 * put before the activity is built. The test checks the header title, the two grid cells, the
 * imageInfoId extra and the page the gallery pager opens on.
 */
package com.dormevio.zhiyue.android.view.activity.article.gallery;

import static com.dormevio.zhiyue.android.AppLauncher.find;
import static com.dormevio.zhiyue.android.AppLauncher.settle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.GridView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.ZhiyueBundle;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.utils.json.JsonUtils;
import com.dormevio.zhiyue.android.view.activity.article.ArticleGallaryActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * An article's images as a grid; a tapped one opens in the gallery pager.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoGalleryActivityTest {

    @Test
    public void tappedImageOpensInTheGallery() throws Exception {
        // The fixture is read as UTF-8 and parsed by JsonUtils into the Article type the screen
        // expects.
        Article article = JsonUtils.fromJson(new String(Files.readAllBytes(new File("src/test/resources/gallery/article.json").toPath()),
                StandardCharsets.UTF_8), Article.class);
        // The key put returns is the only thing the intent carries; the activity looks the atom up
        // with it.
        long atom = ZhiyueBundle.getInstance().put(new CardMetaAtom<Article>("a1", article, null, 0));
        PhotoGalleryActivity grid = Robolectric.buildActivity(PhotoGalleryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PhotoGalleryActivity.class).putExtra("atom", atom)).setup().get();
        assertEquals("Harbour photos", ((TextView) grid.findViewById(R.id.header_title)).getText().toString());
        GridView images = grid.findViewById(R.id.grid);
        assertEquals(2, images.getAdapter().getCount());
        // Cell 1 is the second image, so the intent names p2 and the pager should open on page 1.
        images.getAdapter().getView(1, null, images).performClick();
        Intent next = shadowOf(grid).getNextStartedActivity();
        assertEquals("p2", next.getStringExtra("imageInfoId"));
        ArticleGallaryActivity gallery = Robolectric.buildActivity(ArticleGallaryActivity.class, next).setup().get();
        settle(gallery);
        // The pager's current item is read only after settle, once the gallery has been set up
        // from the intent.
        assertEquals(1, ((ViewPager) find(gallery.getWindow().getDecorView(), ViewPager.class)).getCurrentItem());
    }
}
