/*
 * Holds the full endpoint URLs that ApiClient passes to ApiService as the @Url argument, each
 * copied from the matching getter of the ApiUrls singleton. Each initializer is a method call, so
 * none of these fields is a compile-time constant: callers read the value stored when the class is
 * initialized, and the fields are set in the order written. If ApiUrls.getInstance() or a getter
 * throws, ApiPaths fails to initialize, and every later use of it throws NoClassDefFoundError.
 */
package unnamed;

/**
 * Full request URLs passed to ApiService as its @Url argument. Each value is taken from
 * ApiUrls.getInstance() once, when this class is first used (the first ApiClient request). A host
 * set through the system properties "store.baseUrl" / "store.versionBaseUrl", or assigned to
 * ApiUrls.getInstance().baseUrl / financeBaseUrl, must therefore be in place before that.
 */
public class ApiPaths {

    /**
     * Field names and getter names often differ, so match them by the getter and not by the field:
     * CHOICE comes from getHomePageUrl, BATCH_INSTALL from getRecommendListUrl and ONLINE_GAMES
     * from getSubscribeNotifyUrl.
     */
    public static final String CHOICE = ApiUrls.getInstance().getHomePageUrl();
    public static final String GOOD_GAMES = ApiUrls.getInstance().getBestAppListUrl();
    public static final String NEW_GAMES = ApiUrls.getInstance().getFreshAppListUrl();
    public static final String HIGH_SCORE_GAMES = ApiUrls.getInstance().getHighAppListUrl();
    public static final String PRAISE_GAMES = ApiUrls.getInstance().getEvaluateListUrl();
    public static final String WONDERFUL_GAMES = ApiUrls.getInstance().getVideoListUrl();
    public static final String SOAR_GAMES = ApiUrls.getInstance().getUpperAppListUrl();
    public static final String TOPICS = ApiUrls.getInstance().getTopicListUrl();
    public static final String TOPIC_DETAIL = ApiUrls.getInstance().getTopicDetailUrl();
    public static final String BATCH_INSTALL = ApiUrls.getInstance().getRecommendListUrl();
    public static final String CLASSIFICATIONS = ApiUrls.getInstance().getTagListUrl();
    public static final String CLASSIFICATION_GAMES = ApiUrls.getInstance().getTagAppListUrl();
    public static final String RANKING = ApiUrls.getInstance().getRankListUrl();
    public static final String RANKING_GAMES = ApiUrls.getInstance().getRankAppListUrl();
    public static final String DISCOVER = ApiUrls.getInstance().getDiscoverListUrl();
    public static final String APP_DETAIL = ApiUrls.getInstance().getAppDetailUrl();
    public static final String GIFT_DETAIL = ApiUrls.getInstance().getGiftDetailUrl();
    public static final String KEY_WORDS = ApiUrls.getInstance().getSearchKeywordsUrl();
    public static final String SEARCH = ApiUrls.getInstance().getSearchResultListUrl();
    public static final String SEARCH_DEFAULT_RECOMMEND = ApiUrls.getInstance().getSearchAppListUrl();
    public static final String SYNC_APP_INFO = ApiUrls.getInstance().getSearchPackageListUrl();
    /**
     * GIFT_CODE is the gift-accept URL, while GIFT_LIST and GIFT_DETAIL are separate reads; the
     * gift-clear URL is LATEST_LIST below.
     */
    public static final String GIFT_CODE = ApiUrls.getInstance().getGiftAcceptUrl();
    public static final String GIFT_LIST = ApiUrls.getInstance().getGiftListUrl();
    public static final String ONLINE_GAMES = ApiUrls.getInstance().getSubscribeNotifyUrl();
    public static final String SUBSCRIBES = ApiUrls.getInstance().getSubscribeListUrl();
    /**
     * SUBSCRIBE_GAME and UNSUBSCRIBE_GAME come from two different getters, getSubscribeUpdateUrl
     * and getSubscriptionUpdateUrl; swapping the two sends each call to the other URL.
     */
    public static final String SUBSCRIBE_GAME = ApiUrls.getInstance().getSubscribeUpdateUrl();
    public static final String UNSUBSCRIBE_GAME = ApiUrls.getInstance().getSubscriptionUpdateUrl();
    public static final String COLLECTIONS = ApiUrls.getInstance().getCollectListUrl();
    public static final String COLLECT_GAME = ApiUrls.getInstance().getCollectUpdateUrl();
    public static final String ACCOUNT = ApiUrls.getInstance().getUserInfoUrl();
    public static final String UPDATE_ACCOUNT = ApiUrls.getInstance().getUserUpdateUrl();
    public static final String UPLOAD = ApiUrls.getInstance().getFileUploadUrl();
    public static final String AGREEMENT = ApiUrls.getInstance().getAgreementUrl();
    public static final String UPDATE_INFO = ApiUrls.getInstance().getVersionCheckUrl();
    /**
     * Sent with "{}" by the clear-invalid-gifts action (AppRepository.refresh).
     */
    public static final String LATEST_LIST = ApiUrls.getInstance().getGiftClearUrl();
    /**
     * Sent with "{}" by the clear-invalid-subscriptions action (AppRepository.clearCache).
     */
    public static final String ORDERS = ApiUrls.getInstance().getSubscribeDeleteUrl();
}
