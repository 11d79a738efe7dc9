/*
 * Declares the backend calls as Retrofit methods. Each takes a full URL from ApiPaths as @Url,
 * which replaces the ApiConfig base, plus a prepared request body, and yields an RxJava Observable
 * of the reply. Most replies are mapped into a bean type by Retrofit's converter, while
 * getLatestList, getOrders and download return the raw ResponseBody. download is the only GET;
 * with @Streaming the file is not buffered in memory, so the caller reads the bytes as they arrive
 * and must close the body. The request is sent when the Observable is subscribed, and each new
 * subscription sends it again.
 */
package unnamed;

import com.telvovex.app.store.hd.repositories.api.entities.AccountBean;
import com.telvovex.app.store.hd.repositories.api.entities.AgreementBean;
import com.telvovex.app.store.hd.repositories.api.entities.AppDetailBean;
import com.telvovex.app.store.hd.repositories.api.entities.AppDetailRecommendBean;
import com.telvovex.app.store.hd.repositories.api.entities.BatchInstallBean;
import com.telvovex.app.store.hd.repositories.api.entities.ChoiceBean;
import com.telvovex.app.store.hd.repositories.api.entities.ClassificationBean;
import com.telvovex.app.store.hd.repositories.api.entities.ClassificationGameBean;
import com.telvovex.app.store.hd.repositories.api.entities.CollectionBean;
import com.telvovex.app.store.hd.repositories.api.entities.CollectionGameBean;
import com.telvovex.app.store.hd.repositories.api.entities.DiscoverBean;
import com.telvovex.app.store.hd.repositories.api.entities.DownloadRecommendBean;
import com.telvovex.app.store.hd.repositories.api.entities.GetGiftCodeBean;
import com.telvovex.app.store.hd.repositories.api.entities.GiftDetailBean;
import com.telvovex.app.store.hd.repositories.api.entities.GiftListBean;
import com.telvovex.app.store.hd.repositories.api.entities.GoodGameBean;
import com.telvovex.app.store.hd.repositories.api.entities.HighScoreGameBean;
import com.telvovex.app.store.hd.repositories.api.entities.KeyWordsBean;
import com.telvovex.app.store.hd.repositories.api.entities.NewGameBean;
import com.telvovex.app.store.hd.repositories.api.entities.OnLineGameBean;
import com.telvovex.app.store.hd.repositories.api.entities.PraiseGameBean;
import com.telvovex.app.store.hd.repositories.api.entities.RankingBean;
import com.telvovex.app.store.hd.repositories.api.entities.RankingGameBean;
import com.telvovex.app.store.hd.repositories.api.entities.SearchDefaultRecommendBean;
import com.telvovex.app.store.hd.repositories.api.entities.SearchResultBean;
import com.telvovex.app.store.hd.repositories.api.entities.SearchResultRecommendBean;
import com.telvovex.app.store.hd.repositories.api.entities.SoarGameBean;
import com.telvovex.app.store.hd.repositories.api.entities.SubscribeBean;
import com.telvovex.app.store.hd.repositories.api.entities.SubscribeGameBean;
import com.telvovex.app.store.hd.repositories.api.entities.SyncAppInfoBean;
import com.telvovex.app.store.hd.repositories.api.entities.TopicBean;
import com.telvovex.app.store.hd.repositories.api.entities.TopicDetailBean;
import com.telvovex.app.store.hd.repositories.api.entities.UnSubscribeGameBean;
import com.telvovex.app.store.hd.repositories.api.entities.UpdateInfoBean;
import com.telvovex.app.store.hd.repositories.api.entities.UploadBean;
import com.telvovex.app.store.hd.repositories.api.entities.WonderfulGameBean;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Retrofit interface of ApiClient and AppDownloader. Every API call is a POST of a JSON body (a
 * multipart body for uploadImage) to the full URL given as its first argument.
 */
public interface ApiService {

    /**
     * Every list method below has the same shape: the caller builds the JSON RequestBody. A
     * non-2xx HTTP status, or a reply that cannot be mapped to the bean, reaches the subscriber as
     * onError.
     */
    @POST
    Observable<HighScoreGameBean> getHighScoreGames(@Url String url, @Body RequestBody body);

    @POST
    Observable<BatchInstallBean> getBatchInstall(@Url String url, @Body RequestBody body);

    @POST
    Observable<PraiseGameBean> getPraiseGames(@Url String url, @Body RequestBody body);

    @POST
    Observable<ClassificationBean> getClassifications(@Url String url, @Body RequestBody body);

    @POST
    Observable<TopicBean> getTopics(@Url String url, @Body RequestBody body);

    @POST
    Observable<WonderfulGameBean> getWonderfulGames(@Url String url, @Body RequestBody body);

    @POST
    Observable<GiftListBean> getGiftList(@Url String url, @Body RequestBody body);

    @POST
    Observable<KeyWordsBean> getKeyWords(@Url String url, @Body RequestBody body);

    @POST
    Observable<OnLineGameBean> getOnLineGames(@Url String url, @Body RequestBody body);

    @POST
    Observable<RankingBean> getRanking(@Url String url, @Body RequestBody body);

    @POST
    Observable<SearchDefaultRecommendBean> getSearchDefaultRecommend(@Url String url, @Body RequestBody body);

    @POST
    Observable<SearchResultRecommendBean> getSearchResultRecommend(@Url String url, @Body RequestBody body);

    @POST
    Observable<SubscribeBean> getSubscribes(@Url String url, @Body RequestBody body);

    @POST
    Observable<ClassificationGameBean> getClassificationGames(@Url String url, @Body RequestBody body);

    @POST
    Observable<RankingGameBean> getRankingGames(@Url String url, @Body RequestBody body);

    @POST
    Observable<GoodGameBean> getGoodGames(@Url String url, @Body RequestBody body);

    @POST
    Observable<NewGameBean> getNewGames(@Url String url, @Body RequestBody body);

    @POST
    Observable<SoarGameBean> getSoarGames(@Url String url, @Body RequestBody body);

    @POST
    Observable<GiftDetailBean> getGiftDetail(@Url String url, @Body RequestBody body);

    @POST
    Observable<ChoiceBean> getChoice(@Url String url, @Body RequestBody body);

    /**
     * unsubscribeGame and subscribeGame differ only in their reply bean. The URL passed in decides
     * which server action runs, not the method name.
     */
    @POST
    Observable<UnSubscribeGameBean> unsubscribeGame(@Url String url, @Body RequestBody body);

    @POST
    Observable<DiscoverBean> getDiscover(@Url String url, @Body RequestBody body);

    /**
     * getAccount and updateAccount both map their reply to AccountBean, so a field added to that
     * bean for one reply is also filled from the other.
     */
    @POST
    Observable<AccountBean> getAccount(@Url String url, @Body RequestBody body);

    @POST
    Observable<SyncAppInfoBean> syncAppInfo(@Url String url, @Body RequestBody body);

    @POST
    Observable<SearchResultBean> search(@Url String url, @Body RequestBody body);

    @POST
    Observable<UpdateInfoBean> getUpdateInfo(@Url String url, @Body RequestBody body);

    /**
     * collectGame replies with CollectionBean, while the list read by getCollections maps to
     * CollectionGameBean; the two beans are not interchangeable.
     */
    @POST
    Observable<CollectionBean> collectGame(@Url String url, @Body RequestBody body);

    @POST
    Observable<GetGiftCodeBean> getGiftCode(@Url String url, @Body RequestBody body);

    @POST
    Observable<AgreementBean> getAgreement(@Url String url, @Body RequestBody body);

    @POST
    Observable<CollectionGameBean> getCollections(@Url String url, @Body RequestBody body);

    @POST
    Observable<AppDetailBean> getAppDetail(@Url String url, @Body RequestBody body);

    @POST
    Observable<DownloadRecommendBean> getDownloadRecommend(@Url String url, @Body RequestBody body);

    @POST
    Observable<AppDetailRecommendBean> getAppDetailRecommend(@Url String url, @Body RequestBody body);

    /**
     * Returns the raw ResponseBody with no conversion, so the caller parses it if needed and must
     * close it to free the connection.
     */
    @POST
    Observable<ResponseBody> getLatestList(@Url String url, @Body RequestBody body);

    @POST
    Observable<SubscribeGameBean> subscribeGame(@Url String url, @Body RequestBody body);

    @POST
    Observable<TopicDetailBean> getTopicDetail(@Url String url, @Body RequestBody body);

    @POST
    Observable<AccountBean> updateAccount(@Url String url, @Body RequestBody body);

    /**
     * Takes a MultipartBody instead of a RequestBody. Retrofit sends it with the multipart content
     * type and boundary the body carries, so the caller assembles the parts before calling.
     */
    @POST
    Observable<UploadBean> uploadImage(@Url String url, @Body MultipartBody body);

    /**
     * Also returns the unconverted ResponseBody; a subscriber that ignores the content still needs
     * to close it.
     */
    @POST
    Observable<ResponseBody> getOrders(@Url String url, @Body RequestBody body);

    /**
     * Streams the file at url; range is the HTTP Range header, e.g. "bytes=0-".
     */
    @Streaming
    @GET
    Observable<ResponseBody> download(@Header("Range") String range, @Url String url);
}
