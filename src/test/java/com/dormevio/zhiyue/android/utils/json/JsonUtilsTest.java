/*
 * Checks that JsonUtils.fromJson fills an ArticleBvo and its nested creator from JSON that also
 * carries fields the beans do not have. Those extra fields must not fail the parse.
 */
package com.dormevio.zhiyue.android.utils.json;

import static org.junit.Assert.assertEquals;

import com.dormevio.zhiyue.android.api.model.meta.ArticleBvo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JsonUtilsTest {

    @Test
    public void parsesNestedBeanAndIgnoresUnknownFields() throws Exception {
        // unknownField at the top level and extra inside creator have no matching property on the
        // beans.
        String json = "{\"id\":\"a1\",\"title\":\"Hello\",\"unknownField\":[1],"
                + "\"creator\":{\"userId\":\"u9\",\"name\":\"Li\",\"extra\":{}}}";
        ArticleBvo article = JsonUtils.fromJson(json, ArticleBvo.class);
        assertEquals("Hello", article.getTitle());
        assertEquals("u9", article.getCreator().getUserId());
        assertEquals("Li", article.getCreator().getName());
    }
}
