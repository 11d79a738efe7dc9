/*
 * Turns server requests and local database queries into LiveData or Observable values for the UI,
 * converting each response or entity list into a view bean through ViewBeanConvert. The LiveData
 * methods create a MediatorLiveData, start an RxJava chain that subscribes on an IO thread and
 * delivers on the main thread, and return the LiveData before any result arrives. The observe
 * methods instead return the chain without subscribing or switching to the main thread. Four
 * methods first set a JSON copy kept in cacheDao under their own type (18 to 21), then store and
 * emit the network answer only when it is new or differs from that copy. One shared instance comes
 * from getInstance, which holds the DAOs taken from DbHelper, the ApiClient and a Gson used for
 * the cache.
 */
package unnamed;

import android.graphics.Bitmap;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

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
import com.telvovex.app.store.hd.ui.entities.AccountViewBean;
import com.telvovex.app.store.hd.ui.entities.AppDetailRecommendViewBean;
import com.telvovex.app.store.hd.ui.entities.AppDetailViewBean;
import com.telvovex.app.store.hd.ui.entities.AppViewBean;
import com.telvovex.app.store.hd.ui.entities.BatchInstallViewBean;
import com.telvovex.app.store.hd.ui.entities.ChoiceViewBean;
import com.telvovex.app.store.hd.ui.entities.ClassificationGameViewBean;
import com.telvovex.app.store.hd.ui.entities.CollectionViewBean;
import com.telvovex.app.store.hd.ui.entities.CommonGameListViewBean;
import com.telvovex.app.store.hd.ui.entities.DiscoverViewBean;
import com.telvovex.app.store.hd.ui.entities.DownloadFinishViewBean;
import com.telvovex.app.store.hd.ui.entities.DownloadRecommendViewBean;
import com.telvovex.app.store.hd.ui.entities.DownloadRunningViewBean;
import com.telvovex.app.store.hd.ui.entities.GetGiftCodeViewBean;
import com.telvovex.app.store.hd.ui.entities.GiftDetailViewBean;
import com.telvovex.app.store.hd.ui.entities.GiftViewBean;
import com.telvovex.app.store.hd.ui.entities.RankingViewBean;
import com.telvovex.app.store.hd.ui.entities.SearchDefaultRecommendViewBean;
import com.telvovex.app.store.hd.ui.entities.SearchResultRecommendViewBean;
import com.telvovex.app.store.hd.ui.entities.SearchResultViewBean;
import com.telvovex.app.store.hd.ui.entities.SubscribeViewBean;
import com.telvovex.app.store.hd.ui.entities.SyncAppInfoViewBean;
import com.telvovex.app.store.hd.ui.entities.TabLayoutViewBean;
import com.telvovex.app.store.hd.ui.entities.TopicDetailViewBean;
import com.telvovex.app.store.hd.ui.entities.TopicViewBean;
import com.telvovex.app.store.hd.ui.entities.UpdateInfoViewBean;
import com.telvovex.app.store.hd.ui.entities.ViewBeanConvert;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.FileUtils;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import okhttp3.ResponseBody;
import io.reactivex.schedulers.Schedulers;

/**
 * Implements AppRepository with no per-call state: the only fields are the shared instance and the
 * final DAO, client and Gson references set in the constructor. Calls interact only through the
 * database rows they read and write. A LiveData returned here gets a value only when its chain
 * emits. A failing chain leaves it without one, except in getGiftCode, which sets an error bean.
 * Methods that read a DAO or set a cached value before returning run that work on the caller's
 * thread.
 */
public class HomeRepository implements AppRepository {
    public static final String TAG = "m";

    /**
     * Set by getInstance on its first call and kept for the life of the process. Later calls
     * return the same object.
     */
    public static HomeRepository instance;
    /**
     * DbHelper singleton that the constructor takes the DAOs below from.
     */
    public final DbHelper dbHelper;
    /**
     * Holds the JSON cache rows that getChoice, getDiscover, getSearchRecommend and
     * getSearchDefault look up by type 18, 19, 20 and 21. Those methods also insert, update and
     * delete these rows.
     */
    public final AccountCacheDao cacheDao;
    /**
     * Its getAll() list of DownloadTask rows feeds both getDownloadFinished and
     * getDownloadRunning. Only the converter differs between the two.
     */
    public final ApiCacheDao downloadDao;
    /**
     * Local CollectionEntity rows read by getCollectionList. Nothing in this class writes to it.
     */
    public final CollectionDao collectionDao;
    /**
     * Answers the recommended-games and subscribed-games queries behind getSubscribeListAll and
     * getSubscribeList.
     */
    public final SubscribeGameDao subscribeDao;
    /**
     * Source of the two local gift lists that getGifts and getGiftList read on the calling thread.
     */
    public final GiftDao giftDao;
    /**
     * Client whose Observable requests back every network method here. Each method adds its own
     * schedulers, conversion and result handling on top.
     */
    public final ApiClient api;
    /**
     * The same Gson instance parses cached rows and serializes fresh responses. A stored string
     * and the serialization of an equal bean therefore come from the same settings, so the cache
     * methods can compare them with String.equals.
     */
    public final Gson gson;

    /**
     * Looks up the DbHelper and ApiClient singletons and keeps one DAO from each DbHelper getter.
     * It runs on whichever thread first calls getInstance.
     */
    public HomeRepository() {
        dbHelper = DbHelper.getInstance();
        cacheDao = dbHelper.getDownloadDao();
        downloadDao = dbHelper.getAppDao();
        collectionDao = dbHelper.getTaskDao();
        subscribeDao = dbHelper.getSettingDao();
        giftDao = dbHelper.getRecordDao();
        api = ApiClient.getInstance();
        gson = new Gson();
    }

    /**
     * Creates the shared instance lazily. The second null check inside the lock covers two threads
     * that both passed the first check: only the one that enters the lock first constructs the
     * repository, and the other returns that same object.
     */
    public static HomeRepository getInstance() {
        if (instance == null) {
            synchronized (HomeRepository.class) {
                if (instance == null) {
                    instance = new HomeRepository();
                }
            }
        }
        return instance;
    }

    public static String getTag() {
        return TAG;
    }

    /**
     * Requests the account, converts AccountBean to AccountViewBean in map, and sets the result on
     * the main thread. observeOn is needed because LiveData.setValue throws when called off the
     * main thread. The LiveData is returned before the request completes, so observers see the
     * account only on a later main-thread pass. A failure, including an exception thrown by the
     * converter, goes to the error consumer and leaves the LiveData without a value.
     */
    @Override
    public LiveData<AccountViewBean> getAccount() {
        final MediatorLiveData<AccountViewBean> data = new MediatorLiveData<>();
        api.fetchAccount().map(new Function<AccountBean, AccountViewBean>() {
            @Override
            public AccountViewBean apply(AccountBean accountBean) throws Exception {
                return ViewBeanConvert.AccountBean2AccountViewBean(accountBean);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<AccountViewBean>() {
            @Override
            public void accept(AccountViewBean accountViewBean) throws Exception {
                data.setValue(accountViewBean);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                getTag();
                String message = "accept: " + throwable;
            }
        });
        return data;
    }

    /**
     * Same request and conversion as getAccount, but returned without subscribing and without
     * observeOn. The caller decides when to subscribe, which thread receives the bean, and how
     * errors and disposal are handled.
     */
    @Override
    public Observable<AccountViewBean> observeAccount() {
        return api.fetchAccount().map(new Function<AccountBean, AccountViewBean>() {
            @Override
            public AccountViewBean apply(AccountBean accountBean) throws Exception {
                return ViewBeanConvert.AccountBean2AccountViewBean(accountBean);
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Network-only lookup by numeric id: the detail bean is converted in map and the view bean is
     * set on the main thread. Unlike the cache methods, nothing is stored locally. After a failed
     * request the returned LiveData never receives a value, so a caller must request again to
     * retry.
     */
    @Override
    public LiveData<AppDetailViewBean> getAppDetailById(int appId) {
        final MediatorLiveData<AppDetailViewBean> data = new MediatorLiveData<>();
        api.fetchAppDetail(appId).map(new Function<AppDetailBean, AppDetailViewBean>() {
            @Override
            public AppDetailViewBean apply(AppDetailBean appDetailBean) throws Exception {
                return ViewBeanConvert.AppDetailBean2AppDetailViewBean(appDetailBean);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<AppDetailViewBean>() {
                    @Override
                    public void accept(AppDetailViewBean appDetailViewBean) throws Exception {
                        data.setValue(appDetailViewBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getTag();
                        String message = "accept: " + throwable;
                    }
                });
        return data;
    }

    /**
     * Same as getAppDetailById but keyed by package name through fetchAppDetailByPackage. Both use
     * AppDetailBean2AppDetailViewBean, so either entry point yields the same view bean type.
     */
    @Override
    public LiveData<AppDetailViewBean> getAppDetail(String packageName) {
        final MediatorLiveData<AppDetailViewBean> data = new MediatorLiveData<>();
        api.fetchAppDetailByPackage(packageName).map(new Function<AppDetailBean, AppDetailViewBean>() {
            @Override
            public AppDetailViewBean apply(AppDetailBean appDetailBean) throws Exception {
                return ViewBeanConvert.AppDetailBean2AppDetailViewBean(appDetailBean);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<AppDetailViewBean>() {
            @Override
            public void accept(AppDetailViewBean appDetailViewBean) throws Exception {
                data.setValue(appDetailViewBean);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                getTag();
                String message = "accept: " + throwable;
            }
        });
        return data;
    }

    /**
     * Cache-then-network search defaults under cache type 21. A readable cached row is set right
     * away. The network answer is then inserted or compared with that row, and posted only when it
     * is new or different. Example: on the first call no row exists, the answer is stored and
     * posted. On a later call the stored copy shows at once; an identical answer does nothing
     * more, and a changed one rewrites the row and is posted.
     */
    @Override
    public LiveData<SearchDefaultRecommendViewBean> getSearchDefault() {
        final MediatorLiveData<SearchDefaultRecommendViewBean> data = new MediatorLiveData<>();
        // The row lookup runs on the calling thread before any network work. Because the cached
        // value is then set with setValue, this method must be called on the main thread.
        CacheEntry stored = cacheDao.findByCacheType(21);
        if (stored != null) {
            // A row that Gson cannot parse, or whose conversion throws, is deleted and treated as
            // absent. Setting stored to null sends the network branch to insert a fresh row
            // instead of updating the one just deleted.
            try {
                SearchDefaultRecommendBean bean = gson.fromJson(stored.getData(), SearchDefaultRecommendBean.class);
                data.setValue(ViewBeanConvert.SearchDefaultRecommendBean2SearchDefaultRecommendViewBean(bean));
            } catch (Exception exception) {
                cacheDao.deleteCache(stored);
                stored = null;
            }
        }
        // stored may be reassigned in the catch, so it is not effectively final and cannot be
        // captured by the anonymous consumer. This final copy is what the consumer sees.
        final CacheEntry cache = stored;
        api.fetchSearchDefaultRecommend()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SearchDefaultRecommendBean>() {
                    @Override
                    public void accept(SearchDefaultRecommendBean bean) throws Exception {
                        // A non-zero code returns before any cache work. The row and the value
                        // already set from it stay as they are, so the cached defaults remain on
                        // screen.
                        if (bean.getCode() != 0) return;
                        SearchDefaultRecommendViewBean viewBean = ViewBeanConvert.SearchDefaultRecommendBean2SearchDefaultRecommendViewBean(bean);
                        // cache is the row captured before the request. Null means no readable row
                        // of type 21 was stored, so a new row is inserted and stamped with the
                        // current time.
                        if (cache == null) {
                            // This local shadows the captured cache inside the block. The captured
                            // reference stays null for the rest of this call even after the new
                            // row is inserted.
                            CacheEntry cache = new CacheEntry();
                            cache.setData(gson.toJson(bean));
                            cache.setType(21);
                            cache.setTime(System.currentTimeMillis());
                            cacheDao.insertCache(cache);
                            // postValue from the main thread still queues the value for a later
                            // main-thread pass, so the insert above has finished before observers
                            // receive the bean.
                            data.postValue(viewBean);
                        } else if (!cache.getData().equals(gson.toJson(bean))) {
                            cache.setData(gson.toJson(bean));
                            cache.setTime(System.currentTimeMillis());
                            // The same row object is reused, so its type and identity stay as
                            // loaded. Only the data and the time change before updateCache writes
                            // it.
                            cacheDao.updateCache(cache);
                            data.postValue(viewBean);
                        }
                    }
                }, new Consumer<Throwable>() {
                    // A network failure is ignored here. Any value set from the cache stays the
                    // only one this LiveData receives.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
        return data;
    }

    /**
     * Same cache-then-network flow as getSearchDefault, under cache type 20. Each method
     * here uses its own type (18 to 21). Two methods sharing a type would each parse the other's
     * JSON and delete it as unreadable.
     */
    @Override
    public LiveData<SearchResultRecommendViewBean> getSearchRecommend() {
        final MediatorLiveData<SearchResultRecommendViewBean> data = new MediatorLiveData<>();
        CacheEntry stored = cacheDao.findByCacheType(20);
        if (stored != null) {
            try {
                SearchResultRecommendBean bean = gson.fromJson(stored.getData(), SearchResultRecommendBean.class);
                data.setValue(ViewBeanConvert.SearchResultRecommendBean2SearchResultRecommendViewBean(bean));
            } catch (Exception exception) {
                cacheDao.deleteCache(stored);
                stored = null;
            }
        }
        final CacheEntry cache = stored;
        api.fetchSearchResultRecommend().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<SearchResultRecommendBean>() {
            @Override
            public void accept(SearchResultRecommendBean bean) throws Exception {
                if (bean.getCode() != 0) return;
                SearchResultRecommendViewBean viewBean = ViewBeanConvert.SearchResultRecommendBean2SearchResultRecommendViewBean(bean);
                if (cache == null) {
                    // Type 20 must match the findByCacheType(20) lookup above. With a different
                    // type, the next call would miss this row and insert another instead of
                    // comparing.
                    CacheEntry cache = new CacheEntry();
                    cache.setData(gson.toJson(bean));
                    cache.setType(20);
                    cache.setTime(System.currentTimeMillis());
                    cacheDao.insertCache(cache);
                    data.postValue(viewBean);
                } else if (!cache.getData().equals(gson.toJson(bean))) {
                    cache.setData(gson.toJson(bean));
                    cache.setTime(System.currentTimeMillis());
                    cacheDao.updateCache(cache);
                    data.postValue(viewBean);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
            }
        });
        return data;
    }

    /**
     * row and line are passed unchanged to fetchAppDetailRecommend. This method does no paging
     * arithmetic, so callers choose the page values themselves.
     */
    @Override
    public LiveData<AppDetailRecommendViewBean> getRecommendedApps(int row, int line) {
        final MediatorLiveData<AppDetailRecommendViewBean> data = new MediatorLiveData<>();
        api.fetchAppDetailRecommend(row, line)
                .map(new Function<AppDetailRecommendBean, AppDetailRecommendViewBean>() {
                    @Override
                    public AppDetailRecommendViewBean apply(AppDetailRecommendBean bean) throws Exception {
                        return ViewBeanConvert.AppDetailRecommendBean2AppDetailRecommendViewBean(bean);
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<AppDetailRecommendViewBean>() {
                    @Override
                    public void accept(AppDetailRecommendViewBean bean) throws Exception {
                        data.setValue(bean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getTag();
                        String message = "accept: " + throwable;
                    }
                });
        return data;
    }

    /**
     * Maps the response to a Boolean instead of a view bean: true only for a non-null bean with
     * code 0, false for any other code. A transport failure sets no value at all, which is
     * distinct from false, so observers waiting for false after a failed request receive nothing.
     */
    @Override
    public LiveData<Boolean> addCollectGame(int gameId) {
        final MediatorLiveData<Boolean> data = new MediatorLiveData<>();
        api.addCollectGame(gameId).map(new Function<CollectionBean, Boolean>() {
            @Override
            public Boolean apply(CollectionBean bean) throws Exception {
                return bean != null && bean.getCode() == 0;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean success) throws Exception {
                        data.setValue(success);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getTag();
                    }
                });
        return data;
    }

    /**
     * type, row and line are forwarded to fetchClassificationGames as given. The converted
     * ClassificationGameViewBean is set on the main thread, and a failure leaves the LiveData
     * without a value.
     */
    @Override
    public LiveData<ClassificationGameViewBean> getClassificationGames(String type, int row, int line) {
        final MediatorLiveData<ClassificationGameViewBean> data = new MediatorLiveData<>();
        api.fetchClassificationGames(type, row, line)
                .map(new Function<ClassificationGameBean, ClassificationGameViewBean>() {
                    @Override
                    public ClassificationGameViewBean apply(ClassificationGameBean classificationGameBean) throws Exception {
                        return ViewBeanConvert.ClassificationGameBean2ClassificationGameViewBean(classificationGameBean);
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ClassificationGameViewBean>() {
                    @Override
                    public void accept(ClassificationGameViewBean classificationGameViewBean) throws Exception {
                        data.setValue(classificationGameViewBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getTag();
                        String message = "accept: " + throwable;
                    }
                });
        return data;
    }

    /**
     * ClassificationBean2TabLayoutViewBean produces the whole tab list from one response, and it
     * is set in a single setValue. getTabLayoutList builds the same element type from the ranking
     * response.
     */
    @Override
    public LiveData<List<TabLayoutViewBean>> getTabLayouts() {
        final MediatorLiveData<List<TabLayoutViewBean>> data = new MediatorLiveData<>();
        api.fetchClassifications().map(new Function<ClassificationBean, List<TabLayoutViewBean>>() {
            @Override
            public List<TabLayoutViewBean> apply(ClassificationBean classificationBean) throws Exception {
                return ViewBeanConvert.ClassificationBean2TabLayoutViewBean(classificationBean);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<TabLayoutViewBean>>() {
                    @Override
                    public void accept(List<TabLayoutViewBean> tabLayoutViewBeans) throws Exception {
                        data.setValue(tabLayoutViewBeans);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getTag();
                        String message = "accept: " + throwable;
                    }
                });
        return data;
    }

    /**
     * Converts the ranking response into tab beans in the same way as getTabLayouts.
     */
    @Override
    public LiveData<List<TabLayoutViewBean>> getTabLayoutList() {
        final MediatorLiveData<List<TabLayoutViewBean>> data = new MediatorLiveData<>();
        api.fetchRanking().map(new Function<RankingBean, List<TabLayoutViewBean>>() {
            @Override
            public List<TabLayoutViewBean> apply(RankingBean rankingBean) throws Exception {
                return ViewBeanConvert.RankingBean2TabLayoutViewBean(rankingBean);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<TabLayoutViewBean>>() {
                    @Override
                    public void accept(List<TabLayoutViewBean> tabLayoutViewBeans) throws Exception {
                        data.setValue(tabLayoutViewBeans);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getTag();
                        String message = "accept: " + throwable;
                    }
                });
        return data;
    }

    /**
     * rankingId selects the ranking and is forwarded with row and line. The converter turns the
     * returned game list into one RankingViewBean set on the main thread.
     */
    @Override
    public LiveData<RankingViewBean> getRanking(String rankingId, int row, int line) {
        final MediatorLiveData<RankingViewBean> data = new MediatorLiveData<>();
        api.fetchRankingGames(rankingId, row, line).map(new Function<RankingGameBean, RankingViewBean>() {
            @Override
            public RankingViewBean apply(RankingGameBean rankingGameBean) throws Exception {
                return ViewBeanConvert.RankingGameBean2RankingViewBean(rankingGameBean);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<RankingViewBean>() {
                    @Override
                    public void accept(RankingViewBean rankingViewBean) throws Exception {
                        data.setValue(rankingViewBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getTag();
                        String message = "accept: " + throwable;
                    }
                });
        return data;
    }

    /**
     * Reads gifts from giftDao. Java evaluates giftDao.getClassificationZeroGifts() on the calling
     * thread before just is invoked, so subscribeOn(Schedulers.io()) moves only the conversion off
     * that thread.
     */
    @Override
    public LiveData<List<GiftViewBean>> getGifts() {
        final MediatorLiveData<List<GiftViewBean>> data = new MediatorLiveData<>();
        // If getClassificationZeroGifts throws, the exception leaves this method before any
        // Observable exists. The error consumer below never receives it, and the caller gets the
        // exception instead of a LiveData.
        Observable.just(giftDao.getClassificationZeroGifts())
                .map(new Function<List<GiftEntity>, List<GiftViewBean>>() {
                    @Override
                    public List<GiftViewBean> apply(List<GiftEntity> gifts) throws Exception {
                        return ViewBeanConvert.Gift2GiftViewBean(gifts);
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<GiftViewBean>>() {
                    @Override
                    public void accept(List<GiftViewBean> gifts) throws Exception {
                        data.setValue(gifts);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getTag();
                        String message = "accept: " + throwable;
                    }
                });
        return data;
    }

    /**
     * Same shape as getGifts but over giftDao.getClassificationOneGifts(). The query runs on the
     * calling thread as an argument to just.
     */
    @Override
    public LiveData<List<GiftViewBean>> getGiftList() {
        final MediatorLiveData<List<GiftViewBean>> data = new MediatorLiveData<>();
        Observable.just(giftDao.getClassificationOneGifts())
                .map(new Function<List<GiftEntity>, List<GiftViewBean>>() {
                    @Override
                    public List<GiftViewBean> apply(List<GiftEntity> gifts) throws Exception {
                        return ViewBeanConvert.Gift2GiftViewBean(gifts);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<GiftViewBean>>() {
                    @Override
                    public void accept(List<GiftViewBean> gifts) throws Exception {
                        data.setValue(gifts);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getTag();
                        String message = "accept: " + throwable;
                    }
                });
        return data;
    }

    /**
     * Network counterpart of getGifts. The gift list comes from fetchGiftList and is converted
     * with GiftListBean2GiftViewBean rather than the entity converter. It is returned unsubscribed
     * with no observeOn, and results are not written to giftDao here.
     */
    @Override
    public Observable<List<GiftViewBean>> observeGifts() {
        return api.fetchGiftList().map(new Function<GiftListBean, List<GiftViewBean>>() {
            @Override
            public List<GiftViewBean> apply(GiftListBean giftListBean) throws Exception {
                return ViewBeanConvert.GiftListBean2GiftViewBean(giftListBean);
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Converts the online-games response into generic AppViewBean items. This method does not
     * subscribe, so the caller starts the request, picks the delivery thread and handles errors.
     */
    @Override
    public Observable<List<AppViewBean>> observeApps() {
        return api.fetchOnLineGames().map(new Function<OnLineGameBean, List<AppViewBean>>() {
            @Override
            public List<AppViewBean> apply(OnLineGameBean onLineGameBean) throws Exception {
                return ViewBeanConvert.OnLineGameBean2AppViewBean(onLineGameBean);
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * row and line pass through to fetchDownloadRecommend. The converter builds a
     * DownloadRecommendViewBean from the response, set on the main thread when the request
     * succeeds.
     */
    @Override
    public LiveData<DownloadRecommendViewBean> getDownloadRecommend(int row, int line) {
        final MediatorLiveData<DownloadRecommendViewBean> data = new MediatorLiveData<>();
        api.fetchDownloadRecommend(row, line).map(new Function<DownloadRecommendBean, DownloadRecommendViewBean>() {
            @Override
            public DownloadRecommendViewBean apply(DownloadRecommendBean downloadRecommendBean) throws Exception {
                return ViewBeanConvert.DownloadRunningRecommendBean2DownloadRunningRecommendViewBean(downloadRecommendBean);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<DownloadRecommendViewBean>() {
                    @Override
                    public void accept(DownloadRecommendViewBean recommendViewBean) throws Exception {
                        data.setValue(recommendViewBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getTag();
                        String message = "accept: " + throwable;
                    }
                });
        return data;
    }

    // 发现
    @Override
    public LiveData<List<DiscoverViewBean>> getDiscover() {
        // Cache-then-network flow under cache type 19, the same as getSearchDefault. The
        // cached list is set synchronously, and a network list is posted only when new or changed.
        final MediatorLiveData<List<DiscoverViewBean>> data = new MediatorLiveData<>();
        CacheEntry stored = cacheDao.findByCacheType(19);
        if (stored != null) {
            try {
                DiscoverBean bean = gson.fromJson(stored.getData(), DiscoverBean.class);
                data.setValue(ViewBeanConvert.DiscoverBean2DiscoverViewBean(bean));
            } catch (Exception exception) {
                cacheDao.deleteCache(stored);
                stored = null;
            }
        }
        final CacheEntry cache = stored;
        api.fetchDiscover().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<DiscoverBean>() {
            @Override
            public void accept(DiscoverBean bean) throws Exception {
                if (bean.getCode() != 0) return;
                // The view list is built before the cache branch, so the same converted list is
                // posted whether the row is inserted or updated.
                List<DiscoverViewBean> viewBeans = ViewBeanConvert.DiscoverBean2DiscoverViewBean(bean);
                if (cache == null) {
                    CacheEntry cache = new CacheEntry();
                    cache.setData(gson.toJson(bean));
                    // 19 must stay paired with the findByCacheType(19) lookup. Reusing another
                    // method's type would make the two parse each other's JSON and delete it as
                    // unreadable.
                    cache.setType(19);
                    cache.setTime(System.currentTimeMillis());
                    cacheDao.insertCache(cache);
                    data.postValue(viewBeans);
                } else if (!cache.getData().equals(gson.toJson(bean))) {
                    cache.setData(gson.toJson(bean));
                    cache.setTime(System.currentTimeMillis());
                    cacheDao.updateCache(cache);
                    data.postValue(viewBeans);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
            }
        });
        return data;
    }

    // 精选
    @Override
    public LiveData<ChoiceViewBean> getChoice() {
        // Cache-then-network flow under cache type 18, the same as getSearchDefault. Must
        // be called on the main thread because the cached value is set synchronously.
        final MediatorLiveData<ChoiceViewBean> data = new MediatorLiveData<>();
        CacheEntry stored = cacheDao.findByCacheType(18);
        if (stored != null) {
            try {
                ChoiceBean choiceBean = gson.fromJson(stored.getData(), ChoiceBean.class);
                data.setValue(ViewBeanConvert.ChoiceBean2ChoiceViewBean(choiceBean));
            } catch (Exception exception) {
                cacheDao.deleteCache(stored);
                stored = null;
            }
        }
        final CacheEntry cache = stored;
        api.fetchChoice()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ChoiceBean>() {
                    @Override
                    public void accept(ChoiceBean bean) {
                        if (bean.getCode() != 0) return;
                        ChoiceViewBean viewBean = ViewBeanConvert.ChoiceBean2ChoiceViewBean(bean);
                        if (cache == null) {
                            CacheEntry cache = new CacheEntry();
                            cache.setData(gson.toJson(bean));
                            // 18 pairs with the findByCacheType(18) lookup at the top of this
                            // method. The JSON written here is what a later call parses as
                            // ChoiceBean.
                            cache.setType(18);
                            cache.setTime(System.currentTimeMillis());
                            cacheDao.insertCache(cache);
                            data.postValue(viewBean);
                        } else if (!cache.getData().equals(gson.toJson(bean))) {
                            cache.setData(gson.toJson(bean));
                            cache.setTime(System.currentTimeMillis());
                            cacheDao.updateCache(cache);
                            data.postValue(viewBean);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
        return data;
    }

    /**
     * Server-side subscription list. getSubscribeList reads the local subscribed-games table
     * instead, and nothing here writes the fetched subscriptions into subscribeDao.
     */
    @Override
    public Observable<List<SubscribeViewBean>> observeSubscribes() {
        return api.fetchSubscribes().map(new Function<SubscribeBean, List<SubscribeViewBean>>() {
            @Override
            public List<SubscribeViewBean> apply(SubscribeBean subscribeBean) throws Exception {
                return ViewBeanConvert.SubscribeBean2SubscribeViewBeanList(subscribeBean);
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Reduces the agreement response to a single URL string. Code 0 yields data.agreementUrl, and
     * a null response or any other code yields an empty string, so observers must handle an empty
     * value. If getData() is null with code 0, the NullPointerException goes to the empty error
     * consumer and nothing is set.
     */
    @Override
    public LiveData<String> getAgreementUrl() {
        final MediatorLiveData<String> data = new MediatorLiveData<>();
        api.fetchAgreement().map(new Function<AgreementBean, String>() {
            @Override
            public String apply(AgreementBean agreementBean) throws Exception {
                if (agreementBean != null && agreementBean.getCode() == 0) {
                    return agreementBean.getData().getAgreementUrl();
                }
                return "";
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Consumer<String>() {
                            @Override
                            public void accept(String s) throws Exception {
                                data.setValue(s);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                            }
                        }
                );
        return data;
    }

    /**
     * Only code 0 sets a value. Other codes return early and leave the LiveData empty rather than
     * setting an empty string. The consumer already runs on the main thread after observeOn, so
     * setValue is used directly.
     */
    @Override
    public LiveData<String> getKeyWords() {
        final MediatorLiveData<String> data = new MediatorLiveData<>();
        api.fetchKeyWords()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<KeyWordsBean>() {
                    @Override
                    public void accept(KeyWordsBean keyWordsBean) throws Exception {
                        if (keyWordsBean.getCode() != 0) return;
                        String keyWords = keyWordsBean.getData().getKeywords();
                        data.setValue(keyWords);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getTag();
                        String message = "accept: " + throwable;
                    }
                });
        return data;
    }

    /**
     * Starts the request on an IO thread and returns at once. Without observeOn, both consumers
     * run on whichever thread delivers the response, and the caller receives neither a result nor
     * an error.
     */
    @Override
    public void fetchLatestList() {
        api.fetchLatestList().subscribeOn(Schedulers.io()).subscribe(new Consumer<ResponseBody>() {
            @Override
            public void accept(ResponseBody baseResponse) throws Exception {
                getTag();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                getTag();
            }
        });
    }

    // 上传
    @Override
    public LiveData<String> uploadScreenshot(Bitmap bitmap) {
        // Two chained requests. The bitmap is uploaded, and only when the upload answers code 0 is
        // its URL sent as the first updateAccount argument. Example: upload code 0 with URL u and
        // update code 0 sets u. Upload code 0 and update code 1 sets an empty string. Upload code
        // 1 sets an empty string without a second request. A transport error in either request
        // sets nothing.
        final MediatorLiveData<String> data = new MediatorLiveData<>();
        // flatMap is required because the second request is itself an Observable. With map, the
        // chain would emit the inner Observable instead of its result.
        api.uploadImage(bitmap).flatMap(new Function<UploadBean, ObservableSource<String>>() {
            @Override
            public ObservableSource<String> apply(final UploadBean uploadBean) throws Exception {
                if (uploadBean.getCode() == 0) {
                    // url is final so the inner map can return it once the account update
                    // succeeds.
                    final String url = uploadBean.getData().getUrl();
                    return api.updateAccount(url, null, null, null)
                            .map(new Function<AccountBean, String>() {
                                @Override
                                public String apply(AccountBean accountBean) throws Exception {
                                    if (accountBean != null && accountBean.getCode() == 0) {
                                        return url;
                                    }
                                    return "";
                                }
                            });
                }
                // Observable.just keeps the chain emitting one value when the upload answers a
                // non-zero code, so the main-thread consumer still runs and sets an empty string.
                return Observable.just("");
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        // The PNG files in PathConfig.imageDir are deleted after each emitted
                        // result, including an empty string, but not when the chain errors. The
                        // filter keeps directories and files with other extensions. The deletion
                        // runs on the main thread before the value is set.
                        FileUtils.deleteFilesInDirWithFilter(PathConfig.imageDir, new FileFilter() {
                            @Override
                            public boolean accept(File file) {
                                return file.isFile() && file.getName().endsWith(".png");
                            }
                        });
                        data.setValue(s);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getTag();
                        String message = "accept: " + throwable;
                    }
                });
        return data;
    }

    /**
     * Sends only the nickname as updateAccount's second argument, with the other three null. The
     * result is true for a non-null response with code 0 and false for other codes, while a
     * transport error sets no value.
     */
    @Override
    public LiveData<Boolean> submitNickName(String newName) {
        final MediatorLiveData<Boolean> data = new MediatorLiveData<>();
        api.updateAccount(null, newName, null, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<AccountBean>() {
                    @Override
                    public void accept(AccountBean accountBean) throws Exception {
                        data.setValue(accountBean != null && accountBean.getCode() == 0);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getTag();
                        String message = "accept: " + throwable;
                    }
                });
        return data;
    }

    /**
     * Only the third argument of updateAccount is set. Success means a non-null response with code
     * 0, as in submitNickName.
     */
    @Override
    public LiveData<Boolean> updateSign(String sign) {
        final MediatorLiveData<Boolean> data = new MediatorLiveData<>();

        api.updateAccount(null, null, sign, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<AccountBean>() {
                    @Override
                    public void accept(AccountBean accountBean) throws Exception {
                        data.setValue(accountBean != null && accountBean.getCode() == 0);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getTag();
                        String message = "accept: " + throwable;
                    }
                });

        return data;
    }

    /**
     * keyword goes to searchResults as given, with no trimming or empty check. Each call returns
     * its own LiveData, so overlapping searches never overwrite each other's results.
     */
    @Override
    public LiveData<SearchResultViewBean> searchApps(String keyword) {
        final MediatorLiveData<SearchResultViewBean> data = new MediatorLiveData<>();
        api.searchResults(keyword).map(new Function<SearchResultBean, SearchResultViewBean>() {
            @Override
            public SearchResultViewBean apply(SearchResultBean searchResultBean) throws Exception {
                return ViewBeanConvert.SearchResultBean2SearchResultViewBean(searchResultBean);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SearchResultViewBean>() {
                    @Override
                    public void accept(SearchResultViewBean viewBean) throws Exception {
                        data.setValue(viewBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getTag();
                        String message = "accept: " + throwable;
                    }
                });
        return data;
    }

    /**
     * Reads the same task list as getDownloadRunning. Only the converter differs.
     * downloadDao.getAll() runs on the calling thread because it is an argument to just.
     */
    @Override
    public LiveData<List<DownloadFinishViewBean>> getDownloadFinished() {
        final MediatorLiveData<List<DownloadFinishViewBean>> data = new MediatorLiveData<>();

        Observable.just(downloadDao.getAll()).map(new Function<List<DownloadTask>, List<DownloadFinishViewBean>>() {
            @Override
            public List<DownloadFinishViewBean> apply(List<DownloadTask> downloadTasks) throws Exception {
                // The full getAll list is handed to the converter. No filtering by task state
                // happens in this method.
                return ViewBeanConvert.DownloadItem2DownloadFinishViewBean(downloadTasks);
            }

        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<DownloadFinishViewBean>>() {
                    @Override
                    public void accept(List<DownloadFinishViewBean> viewBeans) throws Exception {
                        data.setValue(viewBeans);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getTag();
                        String message = "getDownloadFinishApps: " + throwable;
                    }
                });
        return data;
    }

    /**
     * Same query as getDownloadFinished, converted to running-task beans. The query runs
     * synchronously on the calling thread.
     */
    @Override
    public LiveData<List<DownloadRunningViewBean>> getDownloadRunning() {
        final MediatorLiveData<List<DownloadRunningViewBean>> data = new MediatorLiveData<>();

        Observable.just(downloadDao.getAll())
                .map(new Function<List<DownloadTask>, List<DownloadRunningViewBean>>() {
                    @Override
                    public List<DownloadRunningViewBean> apply(List<DownloadTask> downloadItems) throws Exception {
                        return ViewBeanConvert.DownloadItem2DownloadRunningViewBean(downloadItems);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<DownloadRunningViewBean>>() {
                    @Override
                    public void accept(List<DownloadRunningViewBean> viewBeans) throws Exception {
                        data.setValue(viewBeans);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getTag();
                        String message = "getDownloadRunningApps: " + throwable;
                    }
                });
        return data;
    }

    /**
     * subscribeDao.getRecommendedGames runs on the calling thread as the argument to just. Only
     * the conversion and delivery use the schedulers. An empty query result still flows through
     * the chain, so observers get an empty list rather than no value, unless the converter throws.
     */
    @Override
    public LiveData<List<SubscribeViewBean>> getSubscribeListAll() {
        final MediatorLiveData<List<SubscribeViewBean>> data = new MediatorLiveData<>();
        Observable.just(subscribeDao.getRecommendedGames())
                .map(new Function<List<SubscribeGame>, List<SubscribeViewBean>>() {
                    @Override
                    public List<SubscribeViewBean> apply(List<SubscribeGame> subscribeGames) throws Exception {
                        return ViewBeanConvert.SubscribeGame2SubscribeViewBean(subscribeGames);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<SubscribeViewBean>>() {
                    @Override
                    public void accept(List<SubscribeViewBean> viewBeans) throws Exception {
                        data.setValue(viewBeans);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getTag();
                        String message = "accept: " + throwable;
                    }
                });
        return data;
    }

    /**
     * Same shape as getSubscribeListAll over the subscribed-games query.
     */
    @Override
    public LiveData<List<SubscribeViewBean>> getSubscribeList() {
        final MediatorLiveData<List<SubscribeViewBean>> data = new MediatorLiveData<>();
        Observable.just(subscribeDao.getSubscribedGames())
                .map(new Function<List<SubscribeGame>, List<SubscribeViewBean>>() {
                    @Override
                    public List<SubscribeViewBean> apply(List<SubscribeGame> subscribeGames) throws Exception {
                        return ViewBeanConvert.SubscribeGame2SubscribeViewBean(subscribeGames);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<SubscribeViewBean>>() {
                    @Override
                    public void accept(List<SubscribeViewBean> viewBeans) throws Exception {
                        data.setValue(viewBeans);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getTag();
                        String message = "accept: " + throwable;
                    }
                });
        return data;
    }

    /**
     * Fire-and-forget like fetchLatestList. The orders response is discarded.
     */
    @Override
    public void fetchOrders() {
        api.fetchOrders().subscribeOn(Schedulers.io()).subscribe(new Consumer<ResponseBody>() {
            @Override
            public void accept(ResponseBody baseResponse) throws Exception {
                getTag();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                getTag();
            }
        });
    }

    /**
     * Returns an unsubscribed Boolean stream that is true only for a non-null response with code
     * 0. Placing subscribeOn before map still moves the subscription to an IO thread. With no
     * observeOn, map and the caller's consumer run on the thread that delivers the response.
     */
    @Override
    public Observable<Boolean> subscribeGame(int id) {
        return api.subscribeGame(id).subscribeOn(Schedulers.io())
                .map(new Function<SubscribeGameBean, Boolean>() {
                    @Override
                    public Boolean apply(SubscribeGameBean subscribeGameBean) throws Exception {
                        return subscribeGameBean != null && subscribeGameBean.getCode() == 0;
                    }
                });
    }

    /**
     * Fire-and-forget unsubscribe started on an IO thread, with neither outcome reported.
     * subscribeDao is not touched here, so a later getSubscribeList returns whatever the local
     * table holds.
     */
    @Override
    public void removeSubscribe(int id) {
        api.unsubscribeGame(id).subscribeOn(Schedulers.io())
                .subscribe(new Consumer<UnSubscribeGameBean>() {
                    @Override
                    public void accept(UnSubscribeGameBean unSubscribeGameBean) throws Exception {
                        getTag();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getTag();
                    }
                });
    }

    /**
     * Local collection rows from collectionDao, read on the calling thread. observeCollections is
     * the server-side counterpart.
     */
    @Override
    public LiveData<List<CollectionViewBean>> getCollectionList() {
        final MediatorLiveData<List<CollectionViewBean>> data = new MediatorLiveData<>();
        Observable.just(collectionDao.getAll()).map(new Function<List<CollectionEntity>, List<CollectionViewBean>>() {
            @Override
            public List<CollectionViewBean> apply(List<CollectionEntity> collectionEntities) throws Exception {
                return ViewBeanConvert.CollectionGame2CollectionGameViewBean(collectionEntities);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<CollectionViewBean>>() {
                    @Override
                    public void accept(List<CollectionViewBean> collectionEntities) throws Exception {
                        data.setValue(collectionEntities);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getTag();
                        String message = "accept: " + throwable;
                    }
                });
        return data;
    }

    /**
     * Server-side counterpart of getCollectionList, without observeOn.
     */
    @Override
    public Observable<List<CollectionViewBean>> observeCollections() {
        return api.fetchCollections().map(new Function<CollectionGameBean, List<CollectionViewBean>>() {
            @Override
            public List<CollectionViewBean> apply(CollectionGameBean collectionGameBean) throws Exception {
                return ViewBeanConvert.CollectionGameBean2CollectionViewBean(collectionGameBean);
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * The package list is built when this method is called, not when the stream is subscribed, and
     * on the calling thread. It is a snapshot of installed non-system apps at that moment, and an
     * empty list is sent when none are installed.
     */
    @Override
    public Observable<List<SyncAppInfoViewBean>> observeSyncInfo() {
        List<String> packageNames = new ArrayList<>();
        for (AppUtils.AppInfo installedApp : AppUtils.getAppsInfo()) {
            if (!installedApp.isSystem()) {
                packageNames.add(installedApp.getPackageName());
            }
        }
        // Converts the sync answer into SyncAppInfoViewBean items and returns the chain
        // unsubscribed with no observeOn, like the other observe methods.
        return api.syncAppInfo(packageNames).map(new Function<SyncAppInfoBean, List<SyncAppInfoViewBean>>() {
            @Override
            public List<SyncAppInfoViewBean> apply(SyncAppInfoBean syncAppInfoBean) throws Exception {
                return ViewBeanConvert.SyncAppInfoBean2SyncAppInfoViewBean(syncAppInfoBean);
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Gift detail by id, converted in map and set on the main thread. A failure sets nothing,
     * unlike getGiftCode, which always gives observers a value.
     */
    @Override
    public LiveData<GiftDetailViewBean> getGiftDetail(int id) {
        final MediatorLiveData<GiftDetailViewBean> data = new MediatorLiveData<>();
        api.fetchGiftDetail(id).map(new Function<GiftDetailBean, GiftDetailViewBean>() {

            @Override
            public GiftDetailViewBean apply(GiftDetailBean giftDetailBean) throws Exception {
                return ViewBeanConvert.GiftDetailBean2GiftDetailViewBean(giftDetailBean);
            }

        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<GiftDetailViewBean>() {
                    @Override
                    public void accept(GiftDetailViewBean detailViewBean) throws Exception {
                        data.setValue(detailViewBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getTag();
                    }
                });
        return data;
    }

    /**
     * Same rule as addCollectGame: true only for a non-null response with code 0, and unset on a
     * transport error.
     */
    @Override
    public LiveData<Boolean> cancelCollectGame(int gameId) {
        final MediatorLiveData<Boolean> data = new MediatorLiveData<>();
        api.cancelCollectGame(gameId).map(new Function<CollectionBean, Boolean>() {
            @Override
            public Boolean apply(CollectionBean bean) throws Exception {
                return bean != null && bean.getCode() == 0;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean success) throws Exception {
                        data.setValue(success);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getTag();
                    }
                });
        return data;
    }

    /**
     * Requests a gift code and sets the converted bean. This is the only network LiveData method
     * here whose error path also sets a value, so observers always get a result to show.
     */
    @Override
    public LiveData<GetGiftCodeViewBean> getGiftCode(int id) {
        final MediatorLiveData<GetGiftCodeViewBean> data = new MediatorLiveData<>();
        api.fetchGiftCode(id).map(new Function<GetGiftCodeBean, GetGiftCodeViewBean>() {
            @Override
            public GetGiftCodeViewBean apply(GetGiftCodeBean bean) throws Exception {
                return ViewBeanConvert.GetGiftCodeBean2GetGiftCodeViewBean(bean);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<GetGiftCodeViewBean>() {
                    @Override
                    public void accept(GetGiftCodeViewBean viewBean) throws Exception {
                        data.setValue(viewBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On any failure, a bean with state 1 and a fixed message is built locally
                        // and set. Observers distinguish it from a real answer only by the fields
                        // the converter fills for that answer.
                        GetGiftCodeViewBean error = new GetGiftCodeViewBean();
                        error.setState(1);
                        error.setMessage("请稍后再试");
                        data.setValue(error);
                    }
                });
        return data;
    }

    /**
     * Loads the fetchWonderfulGames page for row and line into a CommonGameListViewBean. The
     * praise, soar, good, new and high-score methods below produce the same type.
     */
    @Override
    public LiveData<CommonGameListViewBean> getGameListForCategory(int row, int line) {
        final MediatorLiveData<CommonGameListViewBean> data = new MediatorLiveData<>();
        api.fetchWonderfulGames(row, line).map(new Function<WonderfulGameBean, CommonGameListViewBean>() {

            @Override
            public CommonGameListViewBean apply(WonderfulGameBean wonderfulGameBean) throws Exception {
                return ViewBeanConvert.WonderfulGameBean2CommonGameListViewBean(wonderfulGameBean);
            }

        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CommonGameListViewBean>() {
                    @Override
                    public void accept(CommonGameListViewBean commonGameListViewBean) throws Exception {
                        data.setValue(commonGameListViewBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getTag();
                        String message = "accept: " + throwable;
                    }
                });
        return data;
    }

    /**
     * Same shape as getGameListForCategory over the praise endpoint.
     */
    @Override
    public LiveData<CommonGameListViewBean> getGameListPaged(int row, int line) {
        // Differs from getGameListForCategory only in the request, fetchPraiseGames, and its
        // converter. The paging values are forwarded unchanged.
        final MediatorLiveData<CommonGameListViewBean> data = new MediatorLiveData<>();
        api.fetchPraiseGames(row, line).map(new Function<PraiseGameBean, CommonGameListViewBean>() {
            @Override
            public CommonGameListViewBean apply(PraiseGameBean bean) throws Exception {
                return ViewBeanConvert.PraiseGameBean2CommonGameListViewBean(bean);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CommonGameListViewBean>() {
                    @Override
                    public void accept(CommonGameListViewBean gameListViewBeans) throws Exception {
                        data.setValue(gameListViewBeans);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getTag();
                        String message = "accept: " + throwable;
                    }
                });
        return data;
    }

    /**
     * Same shape as getGameListForCategory over the soar endpoint.
     */
    @Override
    public LiveData<CommonGameListViewBean> getGameListByTag(int row, int line) {
        // Differs from getGameListForCategory only in the request, fetchSoarGames, and its
        // converter. This one takes no isSoar flag.
        final MediatorLiveData<CommonGameListViewBean> data = new MediatorLiveData<>();

        api.fetchSoarGames(row, line).map(new Function<SoarGameBean, CommonGameListViewBean>() {
            @Override
            public CommonGameListViewBean apply(SoarGameBean soarGameBean) throws Exception {
                return ViewBeanConvert.SoarGameBean2CommonGameListViewBean(soarGameBean);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CommonGameListViewBean>() {
                    @Override
                    public void accept(CommonGameListViewBean viewBeans) throws Exception {
                        data.setValue(viewBeans);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getTag();
                        String message = "accept: " + throwable;
                    }
                });
        return data;
    }

    /**
     * isSoar is forwarded to the converter unchanged. It is captured by the anonymous Function,
     * which Java allows because the parameter is never reassigned. Reassigning it would stop
     * compilation.
     */
    @Override
    public LiveData<CommonGameListViewBean> getGameList(int row, int line, boolean isSoar) {
        final MediatorLiveData<CommonGameListViewBean> data = new MediatorLiveData<>();
        api.fetchGoodGames(row, line).map(new Function<GoodGameBean, CommonGameListViewBean>() {
            @Override
            public CommonGameListViewBean apply(GoodGameBean goodGameBean) throws Exception {
                return ViewBeanConvert.GoodGameBean2CommonGameListViewBean(goodGameBean, isSoar);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CommonGameListViewBean>() {
                    @Override
                    public void accept(CommonGameListViewBean viewBeans) throws Exception {
                        data.setValue(viewBeans);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getTag();
                        String message = "accept: " + throwable;
                    }
                });
        return data;
    }

    /**
     * Fetches the batch-install list and removes the apps already installed before setting it.
     * When the filtered list is empty, nothing is set.
     */
    @Override
    @Deprecated
    public LiveData<List<BatchInstallViewBean>> getBatchInstallList() {
        final MediatorLiveData<List<BatchInstallViewBean>> data = new MediatorLiveData<>();

        api.fetchBatchInstalls().map(new Function<BatchInstallBean, List<BatchInstallViewBean>>() {
            @Override
            public List<BatchInstallViewBean> apply(BatchInstallBean bean) throws Exception {
                List<BatchInstallViewBean> viewBeans = ViewBeanConvert.batchInstallBean2BatchInstallBean(bean);

                // The installed-app scan runs inside map, so it executes on the thread that
                // delivers the response, not on the caller's thread, and at response time rather
                // than call time.
                List<AppUtils.AppInfo> installedPackages = AppUtils.getAppsInfo();
                Map<String, Integer> packages = new HashMap<>();
                for (AppUtils.AppInfo installedApp : installedPackages) {
                    if (!installedApp.isSystem()) {
                        // Only the presence of a package name matters below; the stored version
                        // code is never compared. An installed app with an older version is still
                        // dropped. System apps are left out of the map, so a listed package that
                        // matches a system app stays in the list.
                        packages.put(installedApp.getPackageName(), installedApp.getVersionCode());
                    }
                }

                // drop apps that are already installed
                Iterator<BatchInstallViewBean> iterator = viewBeans.iterator();
                // Removing through the iterator avoids ConcurrentModificationException. It also
                // requires the converter to return a modifiable list, otherwise remove throws and
                // the error consumer receives it. Example: the server lists a, b and c, and
                // non-system app b is installed, so a and c remain.
                while (iterator.hasNext()) {
                    BatchInstallViewBean viewBean = iterator.next();
                    if (packages.get(viewBean.getPackageName()) != null) {
                        iterator.remove();
                    }
                }

                return viewBeans;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<BatchInstallViewBean>>() {
                    @Override
                    public void accept(List<BatchInstallViewBean> viewBeans) throws Exception {
                        // An empty list after filtering is not set. When every listed app is
                        // already installed, observers get no value at all rather than an empty
                        // list.
                        if (viewBeans.size() > 0) {
                            data.setValue(viewBeans);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getTag();
                        String message = "getBatchInstall: " + throwable;
                    }
                });
        return data;
    }

    /**
     * Topic page for row and line. The whole response is converted into one TopicViewBean set on
     * the main thread, and a failure leaves the LiveData without a value.
     */
    @Override
    public LiveData<TopicViewBean> getTopic(int row, int line) {
        final MediatorLiveData<TopicViewBean> data = new MediatorLiveData<>();
        api.fetchTopics(row, line)
                .map(new Function<TopicBean, TopicViewBean>() {
                    @Override
                    public TopicViewBean apply(TopicBean topicBean) throws Exception {
                        return ViewBeanConvert.TopicBean2TopicViewBean(topicBean);
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<TopicViewBean>() {
                    @Override
                    public void accept(TopicViewBean topicViewBean) throws Exception {
                        data.setValue(topicViewBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getTag();
                        String message = "accept: " + throwable;
                    }
                });

        return data;
    }

    @Override
    public LiveData<TopicDetailViewBean> getTopicDetail(int topicId, int row, int line) {

        // topicId selects the topic and row and line the page, all forwarded to fetchTopicDetail
        // unchanged. The converted detail bean is set on the main thread.
        final MediatorLiveData<TopicDetailViewBean> data = new MediatorLiveData<>();
        api.fetchTopicDetail(topicId, row, line)
                .map(new Function<TopicDetailBean, TopicDetailViewBean>() {
                    @Override
                    public TopicDetailViewBean apply(TopicDetailBean topicDetailBean) throws Exception {
                        return ViewBeanConvert.TopicDetailBean2TopicDetailViewBean(topicDetailBean);
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<TopicDetailViewBean>() {
                    @Override
                    public void accept(TopicDetailViewBean topicViewBean) throws Exception {
                        data.setValue(topicViewBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getTag();
                        String message = "accept: " + throwable;
                    }
                });

        return data;
    }

    @Override
    public LiveData<CommonGameListViewBean> getGameListFiltered(int row, int line, boolean isSoar) {
        final MediatorLiveData<CommonGameListViewBean> data = new MediatorLiveData<>();

        // Same shape as getGameList over fetchNewGames. isSoar is captured and passed to
        // NewGameBean2CommonGameListViewBean unchanged.
        api.fetchNewGames(row, line).map(new Function<NewGameBean, CommonGameListViewBean>() {
            @Override
            public CommonGameListViewBean apply(NewGameBean newGameBean) throws Exception {
                return ViewBeanConvert.NewGameBean2CommonGameListViewBean(newGameBean, isSoar);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CommonGameListViewBean>() {
                    @Override
                    public void accept(CommonGameListViewBean viewBeans) throws Exception {
                        data.setValue(viewBeans);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getTag();
                        String message = "accept: " + throwable;
                    }
                });
        return data;
    }

    @Override
    public LiveData<CommonGameListViewBean> getGameListSorted(int row, int line, boolean isSoar) {
        final MediatorLiveData<CommonGameListViewBean> data = new MediatorLiveData<>();
        // Same shape as getGameList over fetchHighScoreGames. isSoar is captured and forwarded to
        // the high-score converter.
        api.fetchHighScoreGames(row, line).map(new Function<HighScoreGameBean, CommonGameListViewBean>() {
            @Override
            public CommonGameListViewBean apply(HighScoreGameBean highScoreGameBean) throws Exception {
                return ViewBeanConvert.HighScoreGameBean2CommonGameListViewBean(highScoreGameBean, isSoar);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CommonGameListViewBean>() {
                    @Override
                    public void accept(CommonGameListViewBean viewBeans) throws Exception {
                        data.setValue(viewBeans);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getTag();
                        String message = "accept: " + throwable;
                    }
                });
        return data;
    }

    @Override
    public LiveData<UpdateInfoViewBean> getUpdateInfo(int appId) {
        final MediatorLiveData<UpdateInfoViewBean> data = new MediatorLiveData<>();
        // Update information for appId, converted and set on the main thread. Nothing is cached,
        // so each call depends on the request succeeding, and a failure leaves the LiveData
        // without a value.
        api.fetchUpdateInfo(appId)
                .map(new Function<UpdateInfoBean, UpdateInfoViewBean>() {
                    @Override
                    public UpdateInfoViewBean apply(UpdateInfoBean updateInfoBean) throws Exception {
                        return ViewBeanConvert.UpdateInfoBean2UpdateInfoViewBean(updateInfoBean);
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<UpdateInfoViewBean>() {
                    @Override
                    public void accept(UpdateInfoViewBean updateInfoViewBean) throws Exception {
                        data.setValue(updateInfoViewBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getTag();
                        String message = "accept: " + throwable;
                    }
                });
        return data;
    }

}
