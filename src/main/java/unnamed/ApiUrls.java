/*
 * Builds the endpoint URLs the app calls by appending a fixed path to one of two base URLs. Both
 * bases are read from system properties when the single instance is constructed, with a built-in
 * default when a property is absent. A property set after that point therefore does not reach the
 * instance. Only getVersionCheckUrl uses the second base; every other method uses baseUrl.
 */
package unnamed;

public class ApiUrls implements ApiUrlProvider {


    /**
     * Taken from the store.baseUrl system property at construction. The field is public and not
     * final, and each getter concatenates on every call, so assigning it later changes every URL
     * built afterwards.
     */
    public String baseUrl = System.getProperty("store.baseUrl", "https://appcenter-api.example");

    /**
     * Taken from the store.versionBaseUrl property; it feeds only getVersionCheckUrl.
     */
    public String financeBaseUrl = System.getProperty("store.versionBaseUrl", "http://version-api.example");

    /**
     * Holder is initialized by the JVM on the first getInstance call, and class initialization
     * runs once, so concurrent first calls still get the same single instance without locking.
     */
    public static class Holder{
        public static ApiUrls instance = new ApiUrls();
    }

    public static ApiUrls getInstance(){
        return Holder.instance;
    }

    @Override
    public String getAgreementUrl() {
        // Each getter joins base and path by plain concatenation, adding no separator, and every
        // path begins with a slash, so a base ending in a slash yields a doubled slash.
        return baseUrl + "/home/v1.1/agreement";
    }

    @Override
    public String getHighAppListUrl() {
        return baseUrl + "/app/v1.1/high/list";
    }

    @Override
    public String getDiscoverListUrl() {
        return baseUrl + "/discover/v1.1/list";
    }

    @Override
    public String getGiftAcceptUrl() {
        return baseUrl + "/cas/gift/v1.1/accept";
    }

    @Override
    public String getCollectListUrl() {
        return baseUrl + "/cas/collect/v1.1/list";
    }

    @Override
    public String getTagAppListUrl() {
        return baseUrl + "/tag/v1.1/app/list";
    }

    @Override
    public String getSubscribeNotifyUrl() {
        return baseUrl + "/cas/user/v1.1/subscribe/notify";
    }

    @Override
    public String getGiftClearUrl() {
        return baseUrl + "/cas/gift/v1.1/clear";
    }

    @Override
    public String getGiftDetailUrl() {
        return baseUrl + "/search/v1.1/gift/detail";
    }

    @Override
    public String getUserUpdateUrl() {
        return baseUrl + "/cas/user/v1.1/update";
    }

    @Override
    public String getSubscribeListUrl() {
        return baseUrl + "/cas/subscribe/v1.1/list";
    }

    @Override
    public String getActivityListUrl() {
        return baseUrl + "/activity/v1.1/list";
    }

    @Override
    public String getRankAppListUrl() {
        return baseUrl + "/rank/v1.1/app/list";
    }

    @Override
    public String getBestAppListUrl() {
        return baseUrl + "/app/v1.1/best/list";
    }

    @Override
    public String getSubscribeDeleteUrl() {
        return baseUrl + "/cas/subscribe/v1.1/delete";
    }

    @Override
    public String getTagListUrl() {
        return baseUrl + "/tag/v1.1/list";
    }

    @Override
    public String getGiftListUrl() {
        return baseUrl + "/cas/gift/v1.1/list";
    }

    @Override
    public String getSearchResultListUrl() {
        return baseUrl + "/search/v1.1/result/list";
    }

    @Override
    public String getAppDetailUrl() {
        return baseUrl + "/search/v1.1/app/detail";
    }

    /**
     * Uses financeBaseUrl instead of baseUrl, so the version check can be pointed at a different
     * host through its own property.
     */
    @Override
    public String getVersionCheckUrl() {
        return financeBaseUrl + "/version/v1/check";
    }

    @Override
    public String getSearchAppListUrl() {
        return baseUrl + "/search/v1.1/app/list";
    }

    @Override
    public String getTopicListUrl() {
        return baseUrl + "/app/v1.1/topic/list";
    }

    @Override
    public String getAmwayListUrl() {
        return baseUrl + "/app/v1.1/amway/list";
    }

    @Override
    public String getRecommendListUrl() {
        return baseUrl + "/app/v1.1/recommend/list";
    }

    @Override
    public String getVideoListUrl() {
        return baseUrl + "/app/v1.1/video/list";
    }

    @Override
    public String getUserInfoUrl() {
        return baseUrl + "/cas/user/v1.1/info";
    }

    @Override
    public String getSearchPackageListUrl() {
        return baseUrl + "/search/v1.1/package/list";
    }

    @Override
    public String getSearchKeywordsUrl() {
        return baseUrl + "/search/v1.1/keywords";
    }

    @Override
    public String getFreshAppListUrl() {
        return baseUrl + "/app/v1.1/fresh/list";
    }

    @Override
    public String getTopicDetailUrl() {
        return baseUrl + "/app/v1.1/topic/detail";
    }

    @Override
    public String getChoiceGameUrl() {
        return baseUrl + "/app/v1.1/choice/game";
    }

    @Override
    public String getCollectUpdateUrl() {
        return baseUrl + "/cas/collect/v1.1/update";
    }

    @Override
    public String getEvaluateListUrl() {
        return baseUrl + "/app/v1.1/evaluate/list";
    }

    @Override
    public String getFileUploadUrl() {
        return baseUrl + "/cas/file/v1.1/upload";
    }

    @Override
    public String getBannerListUrl() {
        return baseUrl + "/banner/v1.1/list";
    }

    @Override
    public String getSubscribeUpdateUrl() {
        return baseUrl + "/cas/subscribe/v1.1/update";
    }

    @Override
    public String getRankListUrl() {
        return baseUrl + "/rank/v1.1/list";
    }

    /**
     * Returns exactly the same path as getSubscribeUpdateUrl; both names resolve to one endpoint.
     */
    @Override
    public String getSubscriptionUpdateUrl() {
        return baseUrl + "/cas/subscribe/v1.1/update";
    }

    @Override
    public String getHomePageUrl() {
        return baseUrl + "/home/v1.1/page";
    }

    @Override
    public String getUpperAppListUrl() {
        return baseUrl + "/app/v1.1/upper/list";
    }


}
