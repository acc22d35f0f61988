/*
 * Caches paged lists of products, providers and reviews fetched through the request helper, and
 * passes single-item lookups straight through to it. Each list kind follows one pattern: a
 * loadFirst method returns the cached list if it is non-empty, otherwise requests page
 * firstPageIndex with countPerPage entries and caches a non-empty result. A loadMore method falls
 * back to loadFirst when nothing usable is cached, otherwise fetches the page after the cached
 * current page and appends it in place. Product lists are keyed by ProductType, the
 * provider-product list by one provider id, and providers and reviews each hold one list; the
 * clear methods reset a cache so the next load starts from the first page.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.client.exception.ApiRequestException;
import com.dormevio.zhiyue.android.api.UserRequestHelper;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProductMetas;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProductRespMeta;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProviderMetas;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProviderRespMeta;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ReviewMetas;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ServiceCategoryMetas;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ServiceCategoryRespMeta;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ThemeApp;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.apache.http.HttpException;

public class ServiceProviderManager {

    /**
     * The value is both the key used in productMetasMap and the type string sent to listProducts,
     * so with one constant the map holds at most one product list.
     */
    public enum ProductType {
        SERVICE("SERVICE");

        private String value;

        private ProductType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        /**
         * The constant is shared, so changing its value changes the map key that every later get,
         * put and clear on this type uses.
         */
        public void setValue(String value) {
            this.value = value;
        }
    }
    /**
     * rwLocker is taken for productMetasMap and for the provider-product list, providerRwLocker
     * for the provider list, reviewRwLocker for the review list.
     */
    ReentrantReadWriteLock rwLocker = new ReentrantReadWriteLock();
    ReentrantReadWriteLock providerRwLocker = new ReentrantReadWriteLock();
    ReentrantReadWriteLock reviewRwLocker = new ReentrantReadWriteLock();
    final Map<String, ProductMetas> productMetasMap = new TreeMap<String, ProductMetas>();

    /**
     * One provider list for all filters: the category, area, theme, key, order and coordinates
     * passed to loadFirstProviders are not part of the cache, so callers clear it before querying
     * with different filters.
     */
    ProviderMetas providerMetas;

    /**
     * Holds products of currentProviderId only; a request for any other provider id misses the
     * cache and is fetched again.
     */
    ProductMetas providerProductMetas;

    /**
     * Shared by loadFirstProductReviews and loadFirstReviews, so whichever fills it first is what
     * the other returns until clearReviews runs.
     */
    ReviewMetas reviewMetas;

    String currentProviderId;
    /**
     * Example: the first request asks for page 0 with 20 entries; if the server reports cur_page 0
     * with more pages, the next loadMore asks for page 1.
     */
    int firstPageIndex = 0;
    int countPerPage = 20;
    UserRequestHelper zhiyueApi;

    public ServiceProviderManager(UserRequestHelper zhiyueApi) {
        this.zhiyueApi = zhiyueApi;
    }

    /**
     * These lookups down to listProviderCategories go straight to the request helper without
     * caching, and its HttpException and ApiRequestException reach the caller unchanged.
     */
    public ThemeApp getTheme(String themeId) throws HttpException, ApiRequestException {
        return  zhiyueApi.getTheme(themeId);
    }

    public String addProviderCalls(String providerId) throws HttpException, ApiRequestException {
        // The id read from the application singleton is sent along with the provider id.
        String appVersion = ZhiyueApplication.getInstance().getAppId();
        return zhiyueApi.addProviderCalls(providerId, appVersion);
    }

    public ProductMetas listRecommendedProducts(String themeId, String lang, String appId) throws HttpException, ApiRequestException {
        return zhiyueApi.listRecommendedProducts(themeId, lang, appId);
    }

    public ServiceCategoryMetas listCategories(String themeId, int depth, String lang) throws HttpException, ApiRequestException {
        return zhiyueApi.listCategories(themeId, depth, lang);
    }

    public ServiceCategoryRespMeta getCategory(String categoryId) throws HttpException, ApiRequestException {
        return zhiyueApi.getCategory(categoryId);
    }

    public ProviderRespMeta getProvider(String themeId, String id) throws HttpException, ApiRequestException {
        return zhiyueApi.getProvider(themeId, id);
    }

    public ServiceCategoryMetas listProviderCategories(String providerId, String lang) throws HttpException, ApiRequestException {
        return zhiyueApi.listProviderCategories(providerId, lang);
    }

    /**
     * Returns the cached list only when one is set and its provider id matches; any miss yields
     * null, which the loaders treat like an empty cache.
     */
    public ProductMetas getProviderProductsItem(String providerId) {
        if (providerProductMetas != null && StringUtils.equals(currentProviderId, providerId)) {
            try {
                rwLocker.readLock().lock();
                return providerProductMetas;
            } finally {
                rwLocker.readLock().unlock();
            }
        }
        return null;
    }

    /**
     * Replaces the single cached entry, so caching one provider's products drops the previous
     * provider's list; id and list are written together under the write lock.
     */
    private void putProviderProductsItem(String providerId, ProductMetas metas) {
        if (productMetasMap != null) {
            try {
                rwLocker.writeLock().lock();
                providerProductMetas = metas;
                currentProviderId = providerId;
            } finally {
                rwLocker.writeLock().unlock();
            }
        }
    }

    /**
     * After this, getProviderProductsItem misses for every id until putProviderProductsItem runs
     * again.
     */
    public void clearProviderProductsItem() {
        providerRwLocker.writeLock().lock();
        providerProductMetas = null;
        currentProviderId = "";
        providerRwLocker.writeLock().unlock();
    }

    /**
     * key and order go into the request but not the cache key, so a cached list for the same
     * provider is returned even when they differ. An empty or null result is returned but not
     * cached, so the next call requests the first page again.
     */
    public ProductMetas loadFirstProviderProducts(String providerId, String themeId, String key, int order) throws HttpException,
            ApiRequestException {
        ProductMetas m = getProviderProductsItem(providerId);
        if (m == null || m.size() <= 0) {
            m = zhiyueApi.listProviderProducts(providerId, themeId, firstPageIndex, countPerPage, key, order);
            if (m != null && m.size() > 0) {
                putProviderProductsItem(providerId, m);
            }
        }
        return m;
    }

    /**
     * Returns how many entries this call added: the first page's size on the fallback path,
     * otherwise the size of the appended page, and 0 when no more pages exist or the next page is
     * empty.
     */
    public int loadMoreProviderProducts(String providerId, String themeId, String key, int order) throws HttpException, ApiRequestException {
        int ret = 0;
        ProductMetas m = getProviderProductsItem(providerId);
        int pageIndex = firstPageIndex;
        // With a non-empty cache but no page info, loadFirstProviderProducts returns that cached
        // list without a request; for example, 20 cached rows give a result of 20.
        if (m == null || m.size() <= 0 || null == m.getPage()) {
            ProductMetas md = loadFirstProviderProducts(providerId, themeId, key, order);
            ret = md != null ? md.size() : 0;
        } else {
            // Example: cur_page 2 with hasMore true requests page 3; if 20 rows come back they are
            // appended and 20 is returned.
            pageIndex = m.getPage().getCur_page();
            if (m.getPage().hasMore()) {
                ProductMetas d = zhiyueApi.listProviderProducts(providerId, themeId, pageIndex + 1, countPerPage, key, order);
                if (d != null && d.size() > 0) {
                    try {
                        rwLocker.writeLock().lock();
                        // The cached object is extended in place, so any caller already holding
                        // this list sees the new rows; replacing the page info moves the next call
                        // one page on.
                        m.getData().addAll(d.getData());
                        m.setPage(d.getPage());
                        ret = d.size();
                    } finally {
                        rwLocker.writeLock().unlock();
                    }
                }
            }
        }

        return ret;
    }

    /**
     * Returns the single cached provider list, or null when nothing has been cached or it was
     * cleared.
     */
    public ProviderMetas getProvidersItem() {
        try {
            providerRwLocker.readLock().lock();
            return providerMetas;
        } finally {
            providerRwLocker.readLock().unlock();
        }
    }

    /**
     * Replaces the cached provider list under the write lock; the null check is on
     * productMetasMap, not on metas.
     */
    private void putProvidersItem(ProviderMetas metas) {
        if (productMetasMap != null) {
            try {
                providerRwLocker.writeLock().lock();
                providerMetas = metas;
            } finally {
                providerRwLocker.writeLock().unlock();
            }
        }
    }

    /**
     * Only the page index and size come from this manager; the other arguments pass through to
     * listProviders and do not affect the cache lookup.
     */
    public ProviderMetas loadFirstProviders(String keyCatId, String keyAreaId, String themeId, String key, int order, String x, String y) throws HttpException,
            ApiRequestException {
        ProviderMetas m = getProvidersItem();
        if (m == null || m.size() <= 0) {
            m = zhiyueApi.listProviders(keyCatId, keyAreaId, themeId, firstPageIndex, countPerPage, key, order, x, y);
            if (m != null && m.size() > 0) {
                putProvidersItem(m);
            }
        }
        return m;
    }

    /**
     * Same paging as loadMoreProviderProducts, appending under providerRwLocker; the returned
     * count is the number of providers added.
     */
    public int loadMoreProviders(String keyCatId, String keyAreaId, String themeId, String key, int order, String x, String y) throws HttpException, ApiRequestException {
        int ret = 0;
        ProviderMetas m = getProvidersItem();
        int pageIndex = firstPageIndex;
        if (m == null || m.size() <= 0 || null == m.getPage()) {
            ProviderMetas md = loadFirstProviders(keyCatId, keyAreaId, themeId, key, order, x, y);
            ret = md != null ? md.size() : 0;
        } else {
            pageIndex = m.getPage().getCur_page();
            if (m.getPage().hasMore()) {
                ProviderMetas d = zhiyueApi.listProviders(keyCatId, keyAreaId, themeId, pageIndex + 1, countPerPage, key, order, x, y);
                if (d != null && d.size() > 0) {
                    try {
                        providerRwLocker.writeLock().lock();
                        m.getData().addAll(d.getData());
                        m.setPage(d.getPage());
                        ret = d.size();
                    } finally {
                        providerRwLocker.writeLock().unlock();
                    }
                }
            }
        }

        return ret;
    }

    /**
     * The next loadFirstProviders or loadMoreProviders call fetches page 0 again.
     */
    public void clearProviders() {
        providerRwLocker.writeLock().lock();
        providerMetas = null;
        providerRwLocker.writeLock().unlock();
    }

    /**
     * Uncached lookup of one product.
     */
    public ProductRespMeta getProduct(String themeId, String id) throws HttpException, ApiRequestException {
        return zhiyueApi.getProduct(themeId, id);
    }

    /**
     * Returns the list cached under the type's value, or null when none is stored.
     */
    public ProductMetas getProductsItem(ProductType type) {
        if (productMetasMap != null) {
            try {
                rwLocker.readLock().lock();
                return productMetasMap.get(type.getValue());
            } finally {
                rwLocker.readLock().unlock();
            }
        }
        return null;
    }

    /**
     * A later put for the same type replaces the earlier list rather than merging.
     */
    private void putProductsItem(ProductType type, ProductMetas metas) {
        if (productMetasMap != null) {
            try {
                rwLocker.writeLock().lock();
                productMetasMap.put(type.getValue(), metas);
            } finally {
                rwLocker.writeLock().unlock();
            }
        }
    }

    /**
     * The cache is per type only: themeId, key, order and providerId are sent with the request but
     * a cached list for the type is returned regardless of them.
     */
    public ProductMetas loadFirstProducts(String themeId, ProductType type, String key, int order, String providerId) throws HttpException,
            ApiRequestException {
        ProductMetas m = getProductsItem(type);
        if (m == null || m.size() <= 0) {
            m = zhiyueApi.listProducts(themeId, type.getValue(), firstPageIndex, countPerPage, key, order, providerId);
            if (m != null && m.size() > 0) {
                putProductsItem(type, m);
            }
        }
        return m;
    }

    /**
     * Same paging as loadMoreProviderProducts; the returned count is the number of products added
     * to the list cached for this type.
     */
    public int loadMoreProducts(String themeId, ProductType type, String key, int order, String providerId) throws HttpException, ApiRequestException {
        int ret = 0;
        ProductMetas m = getProductsItem(type);
        int pageIndex = firstPageIndex;
        if (m == null || m.size() <= 0 || null == m.getPage()) {
            ProductMetas md = loadFirstProducts(themeId, type, key, order, providerId);
            ret = md != null ? md.size() : 0;
        } else {
            pageIndex = m.getPage().getCur_page();
            if (m.getPage().hasMore()) {
                ProductMetas d = zhiyueApi.listProducts(themeId, type.getValue(), pageIndex + 1, countPerPage, key, order, providerId);
                if (d != null && d.size() > 0) {
                    try {
                        rwLocker.writeLock().lock();
                        m.getData().addAll(d.getData());
                        m.setPage(d.getPage());
                        ret = d.size();
                    } finally {
                        rwLocker.writeLock().unlock();
                    }
                }
            }
        }

        return ret;
    }

    /**
     * Removes only this type's entry; other types stay cached.
     */
    public void clearProducts(ProductType type) {
        rwLocker.writeLock().lock();
        if (productMetasMap != null) {
            productMetasMap.remove(type.getValue());
        }
        rwLocker.writeLock().unlock();
    }

    /**
     * Returns the single review list, which may have come from either review loader.
     */
    public ReviewMetas getReviewsItem() {
        try {
            reviewRwLocker.readLock().lock();
            return reviewMetas;
        } finally {
            reviewRwLocker.readLock().unlock();
        }
    }

    /**
     * A null list is ignored, so a failed or empty fetch never clears an existing cache.
     */
    private void putReviewsItem(ReviewMetas reviews) {
        if (reviews != null) {
            try {
                reviewRwLocker.writeLock().lock();
                reviewMetas = reviews;
            } finally {
                reviewRwLocker.writeLock().unlock();
            }
        }
    }

    /**
     * productId and comment go to the request but not the cache key, so a cached list from another
     * product is returned until clearReviews runs.
     */
    public ReviewMetas loadFirstProductReviews(String productId, String themeId, int order, String comment) throws HttpException,
            ApiRequestException {
        ReviewMetas m = getReviewsItem();
        if (m == null || m.size() <= 0) {
            // Unlike listReviews, this call takes page and count before themeId.
            m = zhiyueApi.listProductReviews(productId, firstPageIndex, countPerPage, themeId, order, comment);
            if (m != null && m.size() > 0) {
                putReviewsItem(m);
            }
        }
        return m;
    }

    /**
     * Same paging as the other loaders; the returned count is the number of reviews appended under
     * reviewRwLocker.
     */
    public int loadMoreProductReviews(String productId, String themeId, int order, String comment) throws HttpException, ApiRequestException {
        int ret = 0;
        ReviewMetas m = getReviewsItem();
        int pageIndex = firstPageIndex;
        if (m == null || m.size() <= 0 || null == m.getPage()) {
            ReviewMetas md = loadFirstProductReviews(productId, themeId, order, comment);
            ret = md != null ? md.size() : 0;
        } else {
            pageIndex = m.getPage().getCur_page();
            if (m.getPage().hasMore()) {
                ReviewMetas d = zhiyueApi.listProductReviews(productId, pageIndex + 1, countPerPage, themeId, order, comment);
                if (d != null && d.size() > 0) {
                    try {
                        reviewRwLocker.writeLock().lock();
                        m.getData().addAll(d.getData());
                        m.setPage(d.getPage());
                        ret = d.size();
                    } finally {
                        reviewRwLocker.writeLock().unlock();
                    }
                }
            }
        }

        return ret;
    }

    /**
     * The next load of either review kind fetches page 0 again.
     */
    public void clearReviews() {
        reviewRwLocker.writeLock().lock();
        reviewMetas = null;
        reviewRwLocker.writeLock().unlock();
    }

    /**
     * Shares the review cache with loadFirstProductReviews; keyCatId, key, order and providerId
     * only shape the request.
     */
    public ReviewMetas loadFirstReviews(String keyCatId, String themeId, String key, int order, String providerId) throws HttpException,
            ApiRequestException {
        ReviewMetas m = getReviewsItem();
        if (m == null || m.size() <= 0) {
            m = zhiyueApi.listReviews(keyCatId, themeId, firstPageIndex, countPerPage, key, order, providerId);
            if (m != null && m.size() > 0) {
                putReviewsItem(m);
            }
        }
        return m;
    }

    /**
     * Same paging as loadMoreProductReviews, but the next page comes from listReviews with its own
     * argument order.
     */
    public int loadMoreReviews(String keyCatId, String themeId, String key, int order, String providerId) throws HttpException, ApiRequestException {
        int ret = 0;
        ReviewMetas m = getReviewsItem();
        int pageIndex = firstPageIndex;
        if (m == null || m.size() <= 0 || null == m.getPage()) {
            ReviewMetas md = loadFirstReviews(keyCatId, themeId, key, order, providerId);
            ret = md != null ? md.size() : 0;
        } else {
            pageIndex = m.getPage().getCur_page();
            if (m.getPage().hasMore()) {
                ReviewMetas d = zhiyueApi.listReviews(keyCatId, themeId, pageIndex + 1, countPerPage, key, order, providerId);
                if (d != null && d.size() > 0) {
                    try {
                        reviewRwLocker.writeLock().lock();
                        m.getData().addAll(d.getData());
                        m.setPage(d.getPage());
                        ret = d.size();
                    } finally {
                        reviewRwLocker.writeLock().unlock();
                    }
                }
            }
        }

        return ret;
    }
}
