/*
 * Builds one shared Retrofit service over an OkHttp client and wraps each server endpoint in a
 * method. Each method packs its arguments into a JSON request body and returns the RxJava
 * Observable from ApiService. Every request passes through two interceptors. The outer one, while
 * logged in, checks the reply for code 10000: it refreshes the token and retries, or, if the
 * refresh fails, wipes local account data and opens login. The inner one stamps each outgoing
 * request with form and keep-alive headers and an auth JSON built from the stored account.
 */
package unnamed;

import android.graphics.Bitmap;

import com.telvovex.app.store.hd.repositories.DbHelper;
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
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.Utils;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.Observable;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * @Description: api管理器
 */
public class ApiClient {

    /**
     * Created lazily by getInstance; calling the constructor directly builds a separate client
     * with its own OkHttpClient and interceptors.
     */
    public static ApiClient instance;
    /**
     * Retrofit-generated service; every endpoint method below passes an ApiPaths constant as the
     * target path together with the body it built.
     */
    public final ApiService api;
    /**
     * Account store read by both interceptors each time a request runs, not captured when the
     * client is built.
     */
    public final AccountManager settings;
    /**
     * Used only by the response interceptor, to call refreshToken synchronously on the network
     * thread when the server answers with code 10000.
     */
    public final AccountApi cacheStore;
    /**
     * Used only by the response interceptor, to clear the record, task and setting tables when a
     * token refresh fails.
     */
    public final DbHelper dbHelper;

    public ApiClient() {
        // Registered before headerInterceptor, so it sits outside it. Each chain.proceed here
        // therefore goes through headerInterceptor, which reads the token at that moment, and the
        // retry after a refresh carries the new token.
        Interceptor responseInterceptor = new Interceptor() {
            @Override
            public synchronized Response intercept(Interceptor.Chain chain) throws IOException {
                Request request = chain.request();
                Response response = chain.proceed(request);

                String bodyString = null;
                MediaType mediaType = null;
                // Any exception from here on is caught below. An IOException is passed on, and
                // otherwise the response is returned with its body rebuilt once it has been read.
                try {
                    // When logged out, the response passes through untouched and its body is never
                    // read.
                    if (settings.isLogin()) {
                        mediaType = response.body().contentType();
                        // string() consumes the body stream, so every path that returns this
                        // response after this point must attach a fresh body built from bodyString
                        // and mediaType.
                        bodyString = response.body().string();
                        JSONObject object = new JSONObject(bodyString);
                        // optInt yields 0 when code is missing or not a number, so such bodies
                        // take the plain rebuild branch.
                        int code = object.optInt("code");
                        // Only 10000 triggers the refresh; the refresh call blocks this request
                        // until it returns.
                        if (code == 10000) {
                            LoginResult result = cacheStore.refreshToken(settings.getRefreshToken());
                            if (result.getCode() == 0) {
                                AccountManager.AccountEditor editor = new AccountManager.AccountEditor();
                                editor.setToken(result.getData().getToken());
                                editor.apply();
                                // newBuilder().build() yields an equal request; the updated token
                                // reaches it through headerInterceptor when it is proceeded.
                                request = request.newBuilder().build();
                                // The retried reply replaces the first one and is returned with
                                // its body unread, so no rebuild is needed on this path.
                                response = chain.proceed(request);
                            } else {
                                // On a failed refresh, the local tables and every stored account
                                // field are cleared and the login screen is opened. The original
                                // server reply, rebuilt from the saved string, is still returned
                                // to the caller.
                                dbHelper.getRecordDao().deleteAll();
                                dbHelper.getTaskDao().deleteAll();
                                dbHelper.getSettingDao().deleteAll();
                                AccountManager.AccountEditor editor = new AccountManager.AccountEditor();
                                editor.setFlag(false);
                                editor.setNickName("");
                                editor.setHeadLogo("");
                                editor.setAutograph("");
                                editor.setBindPhone("");
                                editor.setUserId("");
                                editor.setToken("");
                                editor.setRefreshToken("");
                                editor.setOpenId("");
                                editor.apply();
                                ActivityNavigator.openLogin(Utils.getApp());
                                Response.Builder newBuilder = response.newBuilder();
                                ResponseBody responseBody = ResponseBody.create(mediaType, bodyString);
                                newBuilder.body(responseBody);
                                response = newBuilder.build();
                            }
                        } else {
                            // Any code other than 10000, such as 0, returns the same reply with
                            // its body rebuilt from the string already read.
                            Response.Builder newBuilder = response.newBuilder();
                            ResponseBody responseBody = ResponseBody.create(mediaType, bodyString);
                            newBuilder.body(responseBody);
                            response = newBuilder.build();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (e instanceof IOException) {
                        throw (IOException) e;
                    }
                    // For example, a non-JSON body such as an HTML error page makes new JSONObject
                    // throw, and the caller still receives that text unchanged here.
                    if (bodyString != null) {
                        response = response.newBuilder().body(ResponseBody.create(mediaType, bodyString)).build();
                    }
                }
                return response;
            }
        };
        Interceptor headerInterceptor = new Interceptor() {
            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {
                // Values are read per request, so a token stored after a refresh, or cleared on
                // logout, is used from the next request on.
                String uid = settings.getUserId();
                String token = settings.getToken();
                String openid = settings.getOpenId();
                Request request = chain.request();
                Request.Builder builder = request.newBuilder();
                // addHeader appends rather than replaces, so a request that already sets one of
                // these names carries both values.
                builder.addHeader("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                builder.addHeader("Connection", "keep-alive");
                try {
                    // Empty or missing values are sent as empty strings; with uid 42 and nothing
                    // else stored, the header holds uid "42" and empty token and openId.
                    JSONObject temp = new JSONObject();
                    temp.put("uid", StringUtils.isEmpty(uid) ? "" : uid);
                    temp.put("token", StringUtils.isEmpty(token) ? "" : token);
                    temp.put("openId", StringUtils.isEmpty(openid) ? "" : openid);
                    builder.addHeader("auth", temp.toString());
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
                request = builder.build();
                return chain.proceed(request);
            }
        };
        // 50000 ms gives 50 seconds each for connecting and for every read.
        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder()
                .connectTimeout(50000L, TimeUnit.MILLISECONDS)
                .readTimeout(50000L, TimeUnit.MILLISECONDS)
                .addInterceptor(responseInterceptor)
                .addInterceptor(headerInterceptor);
        OkHttpClient client = httpClientBuilder.build();
        // Gson converts replies into the bean types declared by ApiService, and the RxJava2
        // adapter turns each call into an Observable that issues the request when subscribed.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiConfig.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(client)
                .build();
        // These fields are assigned after the interceptors are created; the interceptors read them
        // only when a request runs, which cannot happen before construction finishes.
        api = retrofit.create(ApiService.class);
        settings = AccountManager.getInstance();
        cacheStore = AccountApi.getInstance();
        dbHelper = DbHelper.getInstance();
    }

    /**
     * The first caller builds the client under the class lock; later callers get the same instance
     * without locking.
     */
    public static ApiClient getInstance() {
        if (instance == null) {
            synchronized (ApiClient.class) {
                if (instance == null) {
                    instance = new ApiClient();
                }
            }
        }
        return instance;
    }

    /**
     * Pattern shared by the endpoint methods: build a JSON object, send it as application/json,
     * and post it to an ApiPaths constant. For example, page 2 with size 20 sends pageNum 2 and
     * pageSize 20.
     */
    public Observable<HighScoreGameBean> fetchHighScoreGames(int pageNum, int pageSize) {
        JSONObject object = new JSONObject();
        try {
            object.put("pageNum", pageNum);
            object.put("pageSize", pageSize);
        } catch (Exception ignored) {
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), object.toString());
        return api.getHighScoreGames(ApiPaths.HIGH_SCORE_GAMES, requestBody);
    }

    /**
     * Endpoints without parameters still post a body, the empty object {}.
     */
    public Observable<BatchInstallBean> fetchBatchInstalls() {
        JSONObject object = new JSONObject();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), object.toString());
        return api.getBatchInstall(ApiPaths.BATCH_INSTALL, requestBody);
    }

    public Observable<PraiseGameBean> fetchPraiseGames(int pageNum, int pageSize) {
        JSONObject object = new JSONObject();
        try {
            object.put("pageNum", pageNum);
            object.put("pageSize", pageSize);
        } catch (Exception ignored) {
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), object.toString());
        return api.getPraiseGames(ApiPaths.PRAISE_GAMES, requestBody);
    }

    public Observable<ClassificationBean> fetchClassifications() {
        JSONObject object = new JSONObject();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), object.toString());
        return api.getClassifications(ApiPaths.CLASSIFICATIONS, requestBody);
    }

    /**
     * The size key here is topicSize, not pageSize.
     */
    public Observable<TopicBean> fetchTopics(int pageNum, int topicSize) {
        JSONObject object = new JSONObject();
        try {
            object.put("topicSize", topicSize);
            object.put("pageNum", pageNum);
        } catch (Exception ignored) {
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), object.toString());
        return api.getTopics(ApiPaths.TOPICS, requestBody);
    }

    public Observable<WonderfulGameBean> fetchWonderfulGames(int pageNum, int pageSize) {
        JSONObject object = new JSONObject();
        try {
            object.put("pageNum", pageNum);
            object.put("pageSize", pageSize);
        } catch (Exception ignored) {
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), object.toString());
        return api.getWonderfulGames(ApiPaths.WONDERFUL_GAMES, requestBody);
    }

    public Observable<GiftListBean> fetchGiftList() {
        JSONObject object = new JSONObject();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), object.toString());
        return api.getGiftList(ApiPaths.GIFT_LIST, requestBody);
    }

    public Observable<KeyWordsBean> fetchKeyWords() {
        JSONObject object = new JSONObject();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), object.toString());
        return api.getKeyWords(ApiPaths.KEY_WORDS, requestBody);
    }

    public Observable<OnLineGameBean> fetchOnLineGames() {
        JSONObject object = new JSONObject();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), object.toString());
        return api.getOnLineGames(ApiPaths.ONLINE_GAMES, requestBody);
    }

    public Observable<RankingBean> fetchRanking() {
        JSONObject object = new JSONObject();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), object.toString());
        return api.getRanking(ApiPaths.RANKING, requestBody);
    }

    public Observable<SearchDefaultRecommendBean> fetchSearchDefaultRecommend() {
        JSONObject object = new JSONObject();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), object.toString());
        return api.getSearchDefaultRecommend(ApiPaths.SEARCH_DEFAULT_RECOMMEND, requestBody);
    }

    /**
     * Posts to the CHOICE path like fetchChoice, but sends only two of its title keys and parses
     * the reply into a different bean.
     */
    public Observable<SearchResultRecommendBean> fetchSearchResultRecommend() {
        JSONObject object = new JSONObject();
        JSONArray array = new JSONArray();
        try {
            array.put("GoodGame");
            array.put("FastUp");
            object.put("titleKey", array);
        } catch (Exception ignored) {
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), object.toString());
        return api.getSearchResultRecommend(ApiPaths.CHOICE, requestBody);
    }

    public Observable<SubscribeBean> fetchSubscribes() {
        JSONObject object = new JSONObject();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), object.toString());
        return api.getSubscribes(ApiPaths.SUBSCRIBES, requestBody);
    }

    /**
     * id is a String here and goes out as a JSON string, together with the paging fields.
     */
    public Observable<ClassificationGameBean> fetchClassificationGames(String id, int pageNum, int pageSize) {
        JSONObject object = new JSONObject();
        try {
            object.put("id", id);
            object.put("pageNum", pageNum);
            object.put("pageSize", pageSize);
        } catch (Exception ignored) {
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), object.toString());
        return api.getClassificationGames(ApiPaths.CLASSIFICATION_GAMES, requestBody);
    }

    public Observable<RankingGameBean> fetchRankingGames(String id, int pageNum, int pageSize) {
        JSONObject object = new JSONObject();
        try {
            object.put("id", id);
            object.put("pageNum", pageNum);
            object.put("pageSize", pageSize);
        } catch (Exception ignored) {
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), object.toString());
        return api.getRankingGames(ApiPaths.RANKING_GAMES, requestBody);
    }

    public Observable<GoodGameBean> fetchGoodGames(int pageNum, int pageSize) {
        JSONObject object = new JSONObject();
        try {
            object.put("pageNum", pageNum);
            object.put("pageSize", pageSize);
        } catch (Exception ignored) {
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), object.toString());
        return api.getGoodGames(ApiPaths.GOOD_GAMES, requestBody);
    }

    public Observable<NewGameBean> fetchNewGames(int pageNum, int pageSize) {
        JSONObject object = new JSONObject();
        try {
            object.put("pageNum", pageNum);
            object.put("pageSize", pageSize);
        } catch (Exception ignored) {
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), object.toString());
        return api.getNewGames(ApiPaths.NEW_GAMES, requestBody);
    }

    public Observable<SoarGameBean> fetchSoarGames(int pageNum, int pageSize) {
        JSONObject object = new JSONObject();
        try {
            object.put("pageSize", pageSize);
            object.put("pageNum", pageNum);
        } catch (Exception ignored) {
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), object.toString());
        return api.getSoarGames(ApiPaths.SOAR_GAMES, requestBody);
    }

    /**
     * id is posted as a number here, unlike the string ids of the classification and ranking
     * requests.
     */
    public Observable<GiftDetailBean> fetchGiftDetail(int id) {
        JSONObject object = new JSONObject();
        try {
            object.put("id", id);
        } catch (Exception ignored) {
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), object.toString());
        return api.getGiftDetail(ApiPaths.GIFT_DETAIL, requestBody);
    }

    /**
     * Sends eleven section keys under titleKey in a single request to CHOICE.
     */
    public Observable<ChoiceBean> fetchChoice() {
        JSONObject object = new JSONObject();
        JSONArray array = new JSONArray();
        try {
            array.put("Banner");
            array.put("GoodGame");
            array.put("Topic");
            array.put("NewGame");
            array.put("HighScore");
            array.put("HighEvaluate");
            array.put("Video");
            array.put("FastUp");
            array.put("DailyChoice");
            array.put("Activity");
            array.put("Amway");
            object.put("titleKey", array);
        } catch (Exception ignored) {
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), object.toString());
        return api.getChoice(ApiPaths.CHOICE, requestBody);
    }

    /**
     * Sends status 0 to UNSUBSCRIBE_GAME; subscribeGame sends status 1 to SUBSCRIBE_GAME.
     */
    public Observable<UnSubscribeGameBean> unsubscribeGame(int gameId) {
        JSONObject object = new JSONObject();
        try {
            object.put("gameId", gameId);
            object.put("status", 0);
        } catch (Exception ignored) {
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), object.toString());
        return api.unsubscribeGame(ApiPaths.UNSUBSCRIBE_GAME, requestBody);
    }

    public Observable<DiscoverBean> fetchDiscover() {
        JSONObject object = new JSONObject();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), object.toString());
        return api.getDiscover(ApiPaths.DISCOVER, requestBody);
    }

    public Observable<AccountBean> fetchAccount() {
        JSONObject object = new JSONObject();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), object.toString());
        return api.getAccount(ApiPaths.ACCOUNT, requestBody);
    }

    /**
     * A null or empty list still sends packageList as an empty array; a list of two names sends a
     * two-element array in list order.
     */
    public Observable<SyncAppInfoBean> syncAppInfo(List<String> packageNames) {
        JSONObject object = new JSONObject();
        JSONArray array = new JSONArray();
        try {
            if (packageNames != null && packageNames.size() > 0) {
                for (String packageName : packageNames) {
                    array.put(packageName);
                }
            }
            object.put("packageList", array);
        } catch (Exception ignored) {
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), object.toString());
        return api.syncAppInfo(ApiPaths.SYNC_APP_INFO, requestBody);
    }

    public Observable<SearchResultBean> searchResults(String keyWords) {
        JSONObject object = new JSONObject();
        try {
            object.put("keyWords", keyWords);
        } catch (Exception ignored) {
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), object.toString());
        return api.search(ApiPaths.SEARCH, requestBody);
    }

    /**
     * Only onlineUpdateVersionCode comes from the caller; the package name, fullUpdateVersionCode,
     * channel and language are fixed values nested under queries.
     */
    public Observable<UpdateInfoBean> fetchUpdateInfo(int onlineUpdateVersionCode) {
        JSONObject object = new JSONObject();
        try {
            JSONObject temp = new JSONObject();
            temp.put("packageName", "com.telvovex.app.store.hd");
            temp.put("fullUpdateVersionCode", 307);
            temp.put("onlineUpdateVersionCode", onlineUpdateVersionCode);
            temp.put("channel", 0);
            temp.put("language", "cn");
            object.put("queries", temp);
        } catch (Exception ignored) {
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), object.toString());
        return api.getUpdateInfo(ApiPaths.UPDATE_INFO, requestBody);
    }

    /**
     * Collecting and cancelling share COLLECT_GAME and the CollectionBean reply; they differ only
     * in status, 0 here and 1 in addCollectGame.
     */
    public Observable<CollectionBean> cancelCollectGame(int gameId) {
        JSONObject object = new JSONObject();
        try {
            object.put("gameId", gameId);
            object.put("status", 0);
        } catch (Exception ignored) {
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), object.toString());
        return api.collectGame(ApiPaths.COLLECT_GAME, requestBody);
    }

    public Observable<GetGiftCodeBean> fetchGiftCode(int id) {
        JSONObject object = new JSONObject();
        try {
            object.put("id", id);
        } catch (Exception ignored) {
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), object.toString());
        return api.getGiftCode(ApiPaths.GIFT_CODE, requestBody);
    }

    public Observable<AgreementBean> fetchAgreement() {
        JSONObject object = new JSONObject();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), object.toString());
        return api.getAgreement(ApiPaths.AGREEMENT, requestBody);
    }

    public Observable<CollectionGameBean> fetchCollections() {
        JSONObject object = new JSONObject();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), object.toString());
        return api.getCollections(ApiPaths.COLLECTIONS, requestBody);
    }

    public Observable<AppDetailBean> fetchAppDetail(int id) {
        JSONObject object = new JSONObject();
        try {
            object.put("id", id);
        } catch (Exception ignored) {
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), object.toString());
        return api.getAppDetail(ApiPaths.APP_DETAIL, requestBody);
    }

    /**
     * Same endpoint and reply type as fetchAppDetail, keyed by packageName instead of the numeric
     * id.
     */
    public Observable<AppDetailBean> fetchAppDetailByPackage(String packageName) {
        JSONObject object = new JSONObject();
        try {
            object.put("packageName", packageName);
        } catch (Exception ignored) {
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), object.toString());
        return api.getAppDetail(ApiPaths.APP_DETAIL, requestBody);
    }

    /**
     * Both this and fetchAppDetailRecommend post to the GOOD_GAMES path with the same fields, but
     * parse the reply into their own bean types.
     */
    public Observable<DownloadRecommendBean> fetchDownloadRecommend(int pageNum, int pageSize) {
        JSONObject object = new JSONObject();
        try {
            object.put("pageSize", pageSize);
            object.put("pageNum", pageNum);
        } catch (Exception ignored) {
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), object.toString());
        return api.getDownloadRecommend(ApiPaths.GOOD_GAMES, requestBody);
    }

    public Observable<AppDetailRecommendBean> fetchAppDetailRecommend(int pageNum, int pageSize) {
        JSONObject object = new JSONObject();
        try {
            object.put("pageSize", pageSize);
            object.put("pageNum", pageNum);
        } catch (Exception ignored) {
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), object.toString());
        return api.getAppDetailRecommend(ApiPaths.GOOD_GAMES, requestBody);
    }

    /**
     * The response is returned as a ResponseBody rather than parsed into a bean.
     */
    public Observable<ResponseBody> fetchLatestList() {
        JSONObject object = new JSONObject();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), object.toString());
        return api.getLatestList(ApiPaths.LATEST_LIST, requestBody);
    }

    public Observable<SubscribeGameBean> subscribeGame(int gameId) {
        JSONObject object = new JSONObject();
        try {
            object.put("gameId", gameId);
            object.put("status", 1);
        } catch (Exception ignored) {
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), object.toString());
        return api.subscribeGame(ApiPaths.SUBSCRIBE_GAME, requestBody);
    }

    /**
     * Parameter order is id, pageSize, pageNum, unlike the methods here that take pageNum first.
     */
    public Observable<TopicDetailBean> fetchTopicDetail(int id, int pageSize, int pageNum) {
        JSONObject object = new JSONObject();
        try {
            object.put("id", id);
            object.put("pageSize", pageSize);
            object.put("pageNum", pageNum);
        } catch (Exception ignored) {
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), object.toString());
        return api.getTopicDetail(ApiPaths.TOPIC_DETAIL, requestBody);
    }

    /**
     * Empty or null avatar, userName and phone are left out, but sign is sent whenever it is
     * non-null. For example, (null, "nick", "", null) sends userName "nick" and an empty sign.
     */
    public Observable<AccountBean> updateAccount(String avatar, String userName, String sign, String phone) {
        JSONObject object = new JSONObject();
        try {
            if (!StringUtils.isEmpty(avatar)) {
                object.put("avatar", avatar);
            }
            if (!StringUtils.isEmpty(userName)) {
                object.put("userName", userName);
            }
            if (sign != null) {
                object.put("sign", sign);
            }
            if (!StringUtils.isEmpty(phone)) {
                object.put("phone", phone);
            }
        } catch (Exception ignored) {
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), object.toString());
        return api.updateAccount(ApiPaths.UPDATE_ACCOUNT, requestBody);
    }

    /**
     * The bitmap is first written to a file by MediaUtils.saveBitmapToFile. The multipart body carries a
     * "category" field of "image" and the file under part name "file" with the saved file's own
     * name.
     */
    public Observable<UploadBean> uploadImage(Bitmap bitmap) {
        File file = MediaUtils.saveBitmapToFile(bitmap);
        // When saving fails, the error reaches subscribers through onError instead of being thrown
        // to the caller, and no request is made.
        if (file == null) {
            return Observable.error(new IOException("image not saved"));
        }
        // The file part is typed multipart/form-data and streams the saved file's bytes.
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.addFormDataPart("category", "image");
        builder.addFormDataPart("file", file.getName(), requestBody);
        MultipartBody multipartBody = builder.build();
        return api.uploadImage(ApiPaths.UPLOAD, multipartBody);
    }

    public Observable<CollectionBean> addCollectGame(int gameId) {
        JSONObject object = new JSONObject();
        try {
            object.put("gameId", gameId);
            object.put("status", 1);
        } catch (Exception ignored) {
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), object.toString());
        return api.collectGame(ApiPaths.COLLECT_GAME, requestBody);
    }

    /**
     * Like fetchLatestList, returns the raw ResponseBody for the caller to read itself.
     */
    public Observable<ResponseBody> fetchOrders() {
        JSONObject object = new JSONObject();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), object.toString());
        return api.getOrders(ApiPaths.ORDERS, requestBody);
    }
}
