/*
 * Declares one getter per backend endpoint. An implementation such as ApiUrls builds each full URL
 * from its own host fields, and ApiPaths copies the results into constants once. The getter names
 * follow the server paths, not the ApiPaths field names.
 */
package unnamed;

/**
 * The URL getters of ApiUrls, one per backend path.
 */
public interface ApiUrlProvider {

    String getAgreementUrl();

    String getHighAppListUrl();

    String getDiscoverListUrl();

    String getGiftAcceptUrl();

    String getCollectListUrl();

    String getTagAppListUrl();

    String getSubscribeNotifyUrl();

    /**
     * Read by ApiPaths as LATEST_LIST.
     */
    String getGiftClearUrl();

    String getGiftDetailUrl();

    String getUserUpdateUrl();

    String getSubscribeListUrl();

    String getActivityListUrl();

    String getRankAppListUrl();

    String getBestAppListUrl();

    /**
     * Read by ApiPaths as ORDERS.
     */
    String getSubscribeDeleteUrl();

    String getTagListUrl();

    String getGiftListUrl();

    String getSearchResultListUrl();

    String getAppDetailUrl();

    String getVersionCheckUrl();

    String getSearchAppListUrl();

    String getTopicListUrl();

    String getAmwayListUrl();

    String getRecommendListUrl();

    String getVideoListUrl();

    String getUserInfoUrl();

    String getSearchPackageListUrl();

    String getSearchKeywordsUrl();

    String getFreshAppListUrl();

    String getTopicDetailUrl();

    String getChoiceGameUrl();

    String getCollectUpdateUrl();

    String getEvaluateListUrl();

    String getFileUploadUrl();

    String getBannerListUrl();

    /**
     * ApiPaths reads this getter for SUBSCRIBE_GAME and getSubscriptionUpdateUrl below for
     * UNSUBSCRIBE_GAME.
     */
    String getSubscribeUpdateUrl();

    String getRankListUrl();

    String getSubscriptionUpdateUrl();

    String getHomePageUrl();

    String getUpperAppListUrl();

}
