/*
 * Gives screens one object for the service-account endpoints of a UserRequestHelper: favors,
 * likes, orders, providers, products, reviews and addresses. Most methods pass their arguments
 * straight to the helper and return its result, letting HttpException or ApiRequestException
 * propagate. Four paged lists (products, incoming orders, order details, reviews) are cached in
 * fields, each guarded by its own ReentrantReadWriteLock. For each list, a loadFirst call fills
 * its cache from page firstPageIndex only while it is empty, a loadMore call appends the page
 * after the cached cur_page in place, and a clear call empties it so the next load starts over.
 * Address areas are fetched into a province list plus two maps keyed by parent id, which the
 * getters near the end read after addressesAreas has returned true.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.client.exception.ApiRequestException;
import com.dormevio.zhiyue.android.api.UserRequestHelper;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.AccountMeta;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.AddressAreaMetas;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.AddressDetailMeta;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.AddressDetailMetas;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.AreaMeta;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.CanFavorMeta;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.CanLikeMeta;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.CreateOrderMeta;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.CreateOrderRespMeta;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.CreateProductRespMeta;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.CreateProviderCategoryMeta;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.IdNameMeta;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.OrderDetailMeta;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.OrderDetailMetas;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.OrderModifyMeta;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.PostReviewMeta;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.ProductModifyMeta;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.ZoneMeta;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProductMeta;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProductMetas;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProductRespMeta;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProviderMeta;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProviderRespMeta;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ReviewMetas;

import java.util.ArrayList;
import java.util.TreeMap;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.apache.http.HttpException;

/**
 * Each instance keeps its own cached lists and area data, so the load, clear and getter calls for
 * one list must go through the same instance.
 */
public class ServiceAccountManager {

	/**
	 * Every request in this class goes through this helper, which is set once by the constructor.
	 */
	UserRequestHelper zhiyueApi;
	public ServiceAccountManager(UserRequestHelper zhiyueApi)
	{
		this.zhiyueApi = zhiyueApi;
	}
	
	/**
	 * The favor check, add and remove calls each make a single helper call for one goods id, with
	 * nothing cached here.
	 */
	public CanFavorMeta productsCanFavor(String goodsId) throws HttpException, ApiRequestException
	{
		return zhiyueApi.productsCanFavor(goodsId);
	}
	public ActionMessage productsDoFavor(String goodsId) throws HttpException, ApiRequestException
	{
		return zhiyueApi.productsDoFavor(goodsId);
	}
	public ActionMessage productsUndoFavor(String goodsId) throws HttpException, ApiRequestException
	{
		return zhiyueApi.productsUndoFavor(goodsId);
	}

	
	/**
	 * Takes no arguments and returns the helper's ActionMessage unchanged.
	 */
	public ActionMessage accountFavorsInvalid() throws HttpException, ApiRequestException
	{
		return zhiyueApi.accountFavorsInvalid();
	}
	

	/**
	 * Fetches one order by id straight from the helper, without reading or updating any cached
	 * order list in this class.
	 */
	public OrderDetailMeta getOrder(String order_id) throws HttpException, ApiRequestException {
		return zhiyueApi.getOrder(order_id);
	}
	
	/**
	 * Only the server is changed; cached order lists keep their old entries until cleared and
	 * reloaded.
	 */
	public ActionMessage modifyOrder(String order_id, OrderModifyMeta order_modify_meta) throws HttpException, ApiRequestException
	{
		return zhiyueApi.modifyOrder(order_id, order_modify_meta);
	}
	

	public ProviderRespMeta getProvider(String provider_id) throws HttpException, ApiRequestException {
		return zhiyueApi.getProvider(provider_id);
	}
	
	/**
	 * Accepts any Object and hands it unchanged to the helper, so this method does no type
	 * checking on the provider data.
	 */
	public ActionMessage modifyProvider(Object provider_meta) throws HttpException,
			ApiRequestException {
		return zhiyueApi.modifyProvider(provider_meta);
	}
	
	/**
	 * 更新提供者的信息
	 */
	public ActionMessage updateProvider(ProviderMeta provider_meta) throws HttpException,
			ApiRequestException {
		return zhiyueApi.updateProvider(provider_meta);
	}
	

	/**
	 * The account is fetched fresh on every call and is not cached.
	 */
	public AccountMeta getAccount() throws HttpException, ApiRequestException {
		return zhiyueApi.getAccount();
	}
	

	/**
	 * Category creation and deletion are single helper calls with no local state.
	 */
	public ActionMessage createProviderCategory(CreateProviderCategoryMeta create_provider_category_meta) throws HttpException, ApiRequestException
	{
		return zhiyueApi.createProviderCategory(create_provider_category_meta);
	}
	public ActionMessage deleteProviderCategory(String provider_category_id) throws HttpException, ApiRequestException {
		return zhiyueApi.deleteProviderCategory(provider_category_id);
	}
	
	

	/**
	 * The new product is not added to the cached productMetas; clearing and reloading the first
	 * page is the only path in this class that picks it up.
	 */
	public CreateProductRespMeta createServiceProduct(ProductMeta product_meta) throws HttpException,
			ApiRequestException {
		return zhiyueApi.createServiceProduct(product_meta);
	}


	/**
	 * Guards the productMetas reference and the in-place append done by loadMoreProducts; each
	 * cached list has its own lock, so the four caches never wait on one another.
	 */
	ReentrantReadWriteLock productMetasRwLocker = new ReentrantReadWriteLock();
	/**
	 * Null means never loaded or cleared; the load methods treat a cached list with size 0 the
	 * same way.
	 */
	ProductMetas productMetas;
	/**
	 * After this, the next loadFirstProducts or loadMoreProducts requests page firstPageIndex
	 * again.
	 */
	public void clearProductMetas()
	{
		productMetasRwLocker.writeLock().lock();
		productMetas = null;
		productMetasRwLocker.writeLock().unlock();
	}
	/**
	 * Returns the cached object itself, so a caller that keeps it sees later appends and page
	 * changes made by loadMoreProducts.
	 */
	public ProductMetas getProductMetas()
	{
		try {
			productMetasRwLocker.readLock().lock();
			return productMetas;
		} finally {
			productMetasRwLocker.readLock().unlock();
		}
	}
	/**
	 * A null argument is ignored, so storing a missing result never erases data already cached.
	 */
	private void putProductMetas(ProductMetas productMetas)
	{
		if (productMetas != null) {
			try {
				productMetasRwLocker.writeLock().lock();
				this.productMetas = productMetas;
			} finally {
				productMetasRwLocker.writeLock().unlock();
			}
		}
	}
	
	/**
	 * Pages start at index 0 and each paged request asks for 20 items; all four cached lists share
	 * these two values.
	 */
	int firstPageIndex = 0, countPerPage = 20;
	/**
	 * 初始化加载，如果已经加载直接返回
	 * @return 首页的数据
	 */
	public ProductMetas loadFirstProducts() throws HttpException, ApiRequestException
	{
		// When the cache holds at least one item the empty branch applies, and that object is
		// returned with no request.
		ProductMetas productMetas = getProductMetas();
		if (productMetas != null && productMetas.size() > 0) {
			
		} else {
			// Only a non-empty first page is stored; a null or empty result is still returned but
			// leaves the cache empty, so the next call requests page 0 again.
			productMetas = zhiyueApi.getProducts(firstPageIndex, countPerPage);
			if (productMetas != null && productMetas.size() > 0) {
				putProductMetas(productMetas);
			}
		}
		return productMetas;
	}
	/**
	 * 加载更多
	 * @return 新增加的个数
	 */
	public int loadMoreProducts() throws HttpException, ApiRequestException
	{
		// Stays 0 when the server reports no more pages or the next page comes back null or empty.
		int pageSize = 0;
		ProductMetas productMetas = getProductMetas();
		int curPage = firstPageIndex;
		boolean hasMore = false;
		// Appending needs a non-empty cache with page info; otherwise the call loads the first
		// page and reports its size. Example: the cache holds page 0 with cur_page 0 and hasMore
		// true, so page 1 is requested; if it returns 20 items they are appended, the page info
		// becomes page 1's, and 20 is returned.
		if (productMetas != null && productMetas.size() > 0 && productMetas.getPage() != null) {
			curPage = productMetas.getPage().getCur_page();
			hasMore = productMetas.getPage().hasMore();
			if (hasMore) {
				// The next page number comes from the server's cur_page in the cached page info,
				// not from a local counter.
				ProductMetas moreProductMetas = zhiyueApi.getProducts(curPage + 1, countPerPage);
				if (moreProductMetas != null && moreProductMetas.size() > 0 ) {
					try {
						productMetasRwLocker.writeLock().lock();
						// Items are appended to the cached object in place and its page info
						// replaced in the same locked block, so the following call asks for the
						// page after this one.
						productMetas.getData().addAll(moreProductMetas.getData());
						productMetas.setPage(moreProductMetas.getPage());
						pageSize = moreProductMetas.size();
					} finally {
						productMetasRwLocker.writeLock().unlock();
					}
				}
			}
		} else {
			// With no usable cache, the size of the freshly loaded first page counts as the number
			// of items added.
			productMetas = loadFirstProducts();
			if (productMetas != null) {
				pageSize = productMetas.size();
			}
		}
		return pageSize;
	}

	
	/**
	 * Caches the list fetched by getInOrders, using the same load, append and clear scheme as
	 * productMetas.
	 */
	ReentrantReadWriteLock inOrderDetailRwLocker = new ReentrantReadWriteLock();
	OrderDetailMetas inOrderDetailMetas;
	public void clearInOrderDetailMetas()
	{
		inOrderDetailRwLocker.writeLock().lock();
		inOrderDetailMetas = null;
		inOrderDetailRwLocker.writeLock().unlock();
	}
	public OrderDetailMetas getInOrderDetailMetas()
	{
		try {
			inOrderDetailRwLocker.readLock().lock();
			return inOrderDetailMetas;
		} finally {
			inOrderDetailRwLocker.readLock().unlock();
		}
	}
	/**
	 * A null argument is ignored, leaving any cached incoming orders in place.
	 */
	private void putInOrderDetailMetas(OrderDetailMetas inOrderDetailMetas)
	{
		if (inOrderDetailMetas != null) {
			try {
				inOrderDetailRwLocker.writeLock().lock();
				this.inOrderDetailMetas = inOrderDetailMetas;
			} finally {
				inOrderDetailRwLocker.writeLock().unlock();
			}
		}
	}
	/**
	 * 初始化加载，如果已经加载直接返回
	 * @return 首页的数据
	 */
	public OrderDetailMetas loadFirstInOrders(String begin_time, String end_time) throws HttpException, ApiRequestException
	{
		// begin_time and end_time only matter when the cache is empty; a non-empty list cached for
		// another range is returned unchanged, so clearInOrderDetailMetas must run before a new
		// range is loaded.
		OrderDetailMetas inOrderDetailMetas = getInOrderDetailMetas();
		if (inOrderDetailMetas != null && inOrderDetailMetas.size() > 0) {
			
		} else {
			// Arguments go in the order begin time, end time, page, count.
			inOrderDetailMetas = zhiyueApi.getInOrders(begin_time, end_time, firstPageIndex, countPerPage);
			if (inOrderDetailMetas != null && inOrderDetailMetas.size() > 0) {
				putInOrderDetailMetas(inOrderDetailMetas);
			}
		}
		return inOrderDetailMetas;
	}
	/**
	 * 加载更多
	 * @return 新增加的个数
	 */
	public int loadMoreInOrders(String begin_time, String end_time) throws HttpException, ApiRequestException
	{
		int pageSize = 0;
		OrderDetailMetas inOrderDetailMetas = getInOrderDetailMetas();
		int curPage = firstPageIndex;
		boolean hasMore = false;
		if (inOrderDetailMetas != null && inOrderDetailMetas.size() > 0 && inOrderDetailMetas.getPage() != null) {
			curPage = inOrderDetailMetas.getPage().getCur_page();
			hasMore = inOrderDetailMetas.getPage().hasMore();
			if (hasMore) {
				// The next page is requested with the times passed to this call, even though the
				// cached pages may have been loaded with other times.
				OrderDetailMetas moreInOrderDetailMetas = zhiyueApi.getInOrders(begin_time, end_time, curPage + 1, countPerPage);
				if (moreInOrderDetailMetas != null && moreInOrderDetailMetas.size() > 0 ) {
					try {
						inOrderDetailRwLocker.writeLock().lock();
						inOrderDetailMetas.getData().addAll(moreInOrderDetailMetas.getData());
						inOrderDetailMetas.setPage(moreInOrderDetailMetas.getPage());
						pageSize = moreInOrderDetailMetas.size();
					} finally {
						inOrderDetailRwLocker.writeLock().unlock();
					}
				}
			}
		} else {
			// With no usable cache this loads page 0 for the given range, and its size counts as
			// the number added.
			inOrderDetailMetas = loadFirstInOrders(begin_time, end_time);
			if (inOrderDetailMetas != null) {
				pageSize = inOrderDetailMetas.size();
			}
		}
		return pageSize;
	}


	/**
	 * Fetches a single incoming order directly, with no change to inOrderDetailMetas.
	 */
	public OrderDetailMeta getInOrder(String order_id) throws HttpException, ApiRequestException {
		return zhiyueApi.getInOrder(order_id);
	}


	/**
	 * Sends the change only to the server; the cached incoming orders are not updated.
	 */
	public ActionMessage modifyInOrder(String order_id, OrderModifyMeta order_modify_meta) throws HttpException,
			ApiRequestException {
		return zhiyueApi.modifyInOrder(order_id, order_modify_meta);
	}
	
	
	

	/**
	 * Caches the list fetched by getOrderDetails, kept apart from inOrderDetailMetas with its own
	 * lock.
	 */
	ReentrantReadWriteLock orderDetailRwLocker = new ReentrantReadWriteLock();
	OrderDetailMetas orderDetailMetas;
	public void clearOrderDetailMetas()
	{
		orderDetailRwLocker.writeLock().lock();
		orderDetailMetas = null;
		orderDetailRwLocker.writeLock().unlock();
	}
	public OrderDetailMetas getOrderDetailMetas()
	{
		try {
			orderDetailRwLocker.readLock().lock();
			return orderDetailMetas;
		} finally {
			orderDetailRwLocker.readLock().unlock();
		}
	}
	private void putOrderDetailMetas(OrderDetailMetas orderDetailMetas)
	{
		if (orderDetailMetas != null) {
			try {
				orderDetailRwLocker.writeLock().lock();
				this.orderDetailMetas = orderDetailMetas;
			} finally {
				orderDetailRwLocker.writeLock().unlock();
			}
		}
	}
	/**
	 * 初始化加载，如果已经加载直接返回
	 * @return 首页的数据
	 */
	public OrderDetailMetas loadFirstOrderDetailMetas(String begin_time, String end_time) throws HttpException, ApiRequestException
	{
		// As with incoming orders, a non-empty cache is returned whatever begin_time and end_time
		// are passed.
		OrderDetailMetas orderDetailMetas = getOrderDetailMetas();
		if (orderDetailMetas != null && orderDetailMetas.size() > 0) {
			
		} else {
			// getOrderDetails takes begin time, page, count and then end time, unlike getInOrders,
			// which takes both times first.
			orderDetailMetas = zhiyueApi.getOrderDetails(begin_time, firstPageIndex, countPerPage, end_time);
			if (orderDetailMetas != null && orderDetailMetas.size() > 0) {
				putOrderDetailMetas(orderDetailMetas);
			}
		}
		return orderDetailMetas;
	}
	/**
	 * 加载更多
	 * @return 新增加的个数
	 */
	public int loadMoreOrderDetailMetas(String begin_time, String end_time) throws HttpException, ApiRequestException
	{
		int pageSize = 0;
		OrderDetailMetas orderDetailMetas = getOrderDetailMetas();
		int curPage = firstPageIndex;
		boolean hasMore = false;
		if (orderDetailMetas != null && orderDetailMetas.size() > 0 && orderDetailMetas.getPage() != null) {
			curPage = orderDetailMetas.getPage().getCur_page();
			hasMore = orderDetailMetas.getPage().hasMore();
			if (hasMore) {
				// Same argument order as the first-page request, with the page set to cur_page
				// plus one.
				OrderDetailMetas moreOrderDetailMetas = zhiyueApi.getOrderDetails(begin_time, curPage + 1, countPerPage, end_time);
				if (moreOrderDetailMetas != null && moreOrderDetailMetas.size() > 0 ) {
					try {
						orderDetailRwLocker.writeLock().lock();
						orderDetailMetas.getData().addAll(moreOrderDetailMetas.getData());
						orderDetailMetas.setPage(moreOrderDetailMetas.getPage());
						pageSize = moreOrderDetailMetas.size();
					} finally {
						orderDetailRwLocker.writeLock().unlock();
					}
				}
			}
		} else {
			orderDetailMetas = loadFirstOrderDetailMetas(begin_time, end_time);
			if (orderDetailMetas != null) {
				pageSize = orderDetailMetas.size();
			}
		}
		return pageSize;
	}

	
	/**
	 * Creating or cancelling a service order does not touch any cached order list.
	 */
	public CreateOrderRespMeta createServiceOrder(CreateOrderMeta order_create_meta) throws HttpException, ApiRequestException {
		return zhiyueApi.createServiceOrder(order_create_meta);
	}


	public ActionMessage cancelServiceOrder(String order_id) throws HttpException, ApiRequestException {
		return zhiyueApi.cancelServiceOrder(order_id);
	}

	
	

	/**
	 * Reads one product directly; the cached productMetas is neither read nor changed.
	 */
	public ProductRespMeta getProduct(String product_id) throws HttpException, ApiRequestException {
		return zhiyueApi.getProduct(product_id);
	}

	public ActionMessage modifyServiceProduct(String product_id,
			ProductModifyMeta product_modify_meta) throws HttpException,
			ApiRequestException {
		// The modify, delete and updata calls change only server data; cached products keep their
		// old values until cleared.
		return zhiyueApi.modifyServiceProduct(product_id, product_modify_meta);
	}
	
	public ActionMessage deleteServiceProduct(String product_id) throws HttpException, ApiRequestException {
		return zhiyueApi.deleteServiceProduct(product_id);
	}
	public ActionMessage updataServiceProduct(String product_id,
			ProductMeta meta) throws HttpException,
			ApiRequestException {
		return zhiyueApi.updataServiceProduct(product_id, meta);
	}
	

	/**
	 * The like check and like action are single helper calls for one goods id.
	 */
	public CanLikeMeta productsCanLike(String goods_id) throws HttpException, ApiRequestException {
		return zhiyueApi.productsCanLike(goods_id);
	}
	
	public ActionMessage productsDoLike(String goods_id) throws HttpException, ApiRequestException {
		return zhiyueApi.productsDoLike(goods_id);
	}
	
	


	/**
	 * The new review is not added to reviewMetas; clearing it and loading the first page again is
	 * the only way to show it here.
	 */
	public ActionMessage postReview(PostReviewMeta post_review_meta) throws HttpException, ApiRequestException {
		return zhiyueApi.postReview(post_review_meta);
	}
	
	
	/**
	 * Caches the list fetched by getReviews, using the same scheme as productMetas.
	 */
	ReentrantReadWriteLock reviewMetasRwLocker = new ReentrantReadWriteLock();
	ReviewMetas reviewMetas;
	public void clearReviewMetas()
	{
		reviewMetasRwLocker.writeLock().lock();
		reviewMetas = null;
		reviewMetasRwLocker.writeLock().unlock();
	}
	public ReviewMetas getReviewMetas()
	{
		try {
			reviewMetasRwLocker.readLock().lock();
			return reviewMetas;
		} finally {
			reviewMetasRwLocker.readLock().unlock();
		}
	}
	private void putReviewMetas(ReviewMetas reviewMetas)
	{
		if (reviewMetas != null) {
			try {
				reviewMetasRwLocker.writeLock().lock();
				this.reviewMetas = reviewMetas;
			} finally {
				reviewMetasRwLocker.writeLock().unlock();
			}
		}
	}
	/**
	 * 初始化加载，如果已经加载直接返回
	 * @return 首页的数据
	 */
	public ReviewMetas loadFirstReviewMetas() throws HttpException, ApiRequestException
	{
		// A non-empty cached list is returned with no request; only a non-empty first page is
		// stored.
		ReviewMetas reviewMetas = getReviewMetas();
		if (reviewMetas != null && reviewMetas.size() > 0) {
			
		} else {
			reviewMetas = zhiyueApi.getReviews(firstPageIndex, countPerPage);
			if (reviewMetas != null && reviewMetas.size() > 0) {
				putReviewMetas(reviewMetas);
			}
		}
		return reviewMetas;
	}
	/**
	 * 加载更多
	 * @return 新增加的个数
	 */
	public int loadMoreReviewMetas() throws HttpException, ApiRequestException
	{
		int pageSize = 0;
		ReviewMetas reviewMetas = getReviewMetas();
		int curPage = firstPageIndex;
		boolean hasMore = false;
		// Example: cached cur_page 2 with hasMore true requests page 3; a null or empty reply
		// leaves the cache as it was and returns 0.
		if (reviewMetas != null && reviewMetas.size() > 0 && reviewMetas.getPage() != null) {
			curPage = reviewMetas.getPage().getCur_page();
			hasMore = reviewMetas.getPage().hasMore();
			if (hasMore) {
				ReviewMetas moreReviewMetas = zhiyueApi.getReviews(curPage + 1, countPerPage);
				if (moreReviewMetas != null && moreReviewMetas.size() > 0 ) {
					try {
						reviewMetasRwLocker.writeLock().lock();
						reviewMetas.getData().addAll(moreReviewMetas.getData());
						reviewMetas.setPage(moreReviewMetas.getPage());
						pageSize = moreReviewMetas.size();
					} finally {
						reviewMetasRwLocker.writeLock().unlock();
					}
				}
			}
		} else {
			reviewMetas = loadFirstReviewMetas();
			if (reviewMetas != null) {
				pageSize = reviewMetas.size();
			}
		}
		return pageSize;
	}

	
	/**
	 * Passes the order id and service_time through as given; cached incoming orders are not
	 * updated.
	 */
	public ActionMessage acceptInOrder(String order_id, String service_time) throws HttpException, ApiRequestException {
		return zhiyueApi.acceptInOrder(order_id, service_time);
	}


	public ActionMessage deleteReview(String review_id) throws HttpException, ApiRequestException {
		return zhiyueApi.deleteReview(review_id);
	}
	
	
	/**
	 * Addresses are fetched fresh on every call, unlike the address areas below.
	 */
	public AddressDetailMetas listAddress() throws HttpException, ApiRequestException {
		return zhiyueApi.listAddress();
	}


	public ActionMessage createAddress(AddressDetailMeta post_address_meta) throws HttpException, ApiRequestException {
		return zhiyueApi.createAddress(post_address_meta);
	}
	
	
	public ActionMessage modifyAddress(AddressDetailMeta address_modify_meta)
			throws HttpException, ApiRequestException {
		return zhiyueApi.modifyAddress(address_modify_meta);
	}
	

	public ActionMessage deleteAddress(String address_id) throws HttpException, ApiRequestException {
		return zhiyueApi.deleteAddress(address_id);
	}
	

	public ActionMessage setDefaultAddress(String address_id) throws HttpException,
			ApiRequestException {
		return zhiyueApi.setDefaultAddress(address_id);
	}
	
	
	/**
	 * Maps each province zone id to the areas whose parent_id equals it; null until the first such
	 * area is seen.
	 */
	TreeMap<String, ArrayList<IdNameMeta>> cityListMap;
	/**
	 * Maps the parent_id of each area whose parent is not a province zone id to its child areas;
	 * null until the first such area is seen.
	 */
	TreeMap<String, ArrayList<IdNameMeta>> areaListMap;
	ArrayList<IdNameMeta> provinceList;
	/**
	 * The only country id this class ever passes to getAddressAreas.
	 */
	String defaultCountryId = "44";
	/**
	 * Returns true straight away once provinceList is non-empty; otherwise one request is made,
	 * and the result is true only for a response with code 0, non-null data and non-null zones and
	 * areas.
	 */
	public boolean addressesAreas() throws HttpException, ApiRequestException {
		boolean isOk = false;
		if (provinceList != null && provinceList.size() > 0) {
			isOk = true;
		} else {
			AddressAreaMetas addressAreaMetas = zhiyueApi.getAddressAreas(defaultCountryId);
			if (addressAreaMetas != null && addressAreaMetas.getCode() == 0 && addressAreaMetas.getData() != null && addressAreaMetas.getData().getZones() != null && addressAreaMetas.getData().getAreas() != null) {
				isOk = true;
				provinceList = new ArrayList<IdNameMeta>();
				// Serves only as a set of zone ids for telling areas apart; each key maps to
				// itself.
				TreeMap<String, String> provinceIdMap = new TreeMap<String, String>();
				//省份
				for (ZoneMeta zoneMeta : addressAreaMetas.getData().getZones()) {
					provinceList.add(new IdNameMeta(zoneMeta.getZone_id(), zoneMeta.getName()));
					provinceIdMap.put(zoneMeta.getZone_id(), zoneMeta.getZone_id());
				}
				//城市or区域
				for (AreaMeta areaMeta : addressAreaMetas.getData().getAreas()) {
					// Example: zones hold Z1; area A1 with parent Z1 goes into cityListMap under
					// Z1, while area A2 with parent A1 goes into areaListMap under A1.
					if (provinceIdMap.get(areaMeta.getParent_id()) != null) {//城市
						if (cityListMap == null) {
							cityListMap = new TreeMap<String, ArrayList<IdNameMeta>>();
						}
						appendToListInTreeMap(cityListMap, areaMeta.getParent_id(), new IdNameMeta(areaMeta.getArea_id(), areaMeta.getName()));
					} else {//区域
						if (areaListMap == null) {
							areaListMap = new TreeMap<String, ArrayList<IdNameMeta>>();
						}
						appendToListInTreeMap(areaListMap, areaMeta.getParent_id(), new IdNameMeta(areaMeta.getArea_id(), areaMeta.getName()));
					}
				}
			}
		}
		return isOk;
	}
	/**
	 * Creates the list the first time a key is seen, so the entries under one key keep the order
	 * of the response; a null map is ignored.
	 */
	private void appendToListInTreeMap(TreeMap<String, ArrayList<IdNameMeta>> treeMap, String key, IdNameMeta value)
	{
		if (treeMap != null) {
			ArrayList<IdNameMeta> valueList = treeMap.get(key);
			if (valueList == null) {
				valueList = new ArrayList<IdNameMeta>();
				treeMap.put(key, valueList);
			}
			valueList.add(value);
		}
	}
	//--------- 快捷方法：使用这些方法务必确保调用addressesAreas已成功!!! --------------
	//省列表
	public ArrayList<IdNameMeta> getProvinceList()
	{
		// Null until addressesAreas has accepted a response.
		return provinceList;
	}
	//该省份下的城市列表
	public ArrayList<IdNameMeta> getCityList(String provinceId)
	{
		// Returns null both before the areas are loaded and when the given id has no entries.
		return cityListMap != null ? cityListMap.get(provinceId) : null;
	}
	//该省份下的区域列表
	public ArrayList<IdNameMeta> getAreaList(String provinceId)
	{
		// Looks up by the parent id used as the key in areaListMap; returns null when that id has
		// no entries or nothing has been loaded.
		return areaListMap != null ? areaListMap.get(provinceId) : null;
	}
	//--------- 快捷方法end --------------


	/**
	 * 我的收藏
	 * @param page 分页
	 */
	public ProductMetas listFavors(int page) throws HttpException, ApiRequestException {
		// Not cached; it always requests 20 items using a literal, so a change to countPerPage
		// does not affect it, and page is passed through unchanged.
		return zhiyueApi.getFavors(page, 20);
	}
}
