/*
 * Declares the data operations the store screens call: lists, details, rankings, gifts,
 * subscriptions, collections, search, topics, downloads and account edits. Reads that deliver once
 * mostly return LiveData, the observe methods return RxJava Observable streams, and the fetch
 * methods return nothing. Holder.getInstance and RepositoryFactory.create both hand back
 * HomeRepository.getInstance(), so every caller shares that one object.
 */
package unnamed;

import android.graphics.Bitmap;

import androidx.lifecycle.LiveData;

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

import java.util.List;

import io.reactivex.Observable;

/**
 * Source of all data the store screens read. Most reads return LiveData. The observe methods and
 * subscribeGame return Observable instead. Instances come from RepositoryFactory.create.
 */
public interface AppRepository {

    /**
     * Observable form of the app list, so callers subscribe with RxJava rather than observe
     * through a lifecycle owner.
     */
    Observable<List<AppViewBean>> observeApps();

    LiveData<ChoiceViewBean> getChoice();

    LiveData<List<DiscoverViewBean>> getDiscover();

    LiveData<List<TabLayoutViewBean>> getTabLayoutList();


    LiveData<List<GiftViewBean>> getGifts();

    LiveData<GiftDetailViewBean> getGiftDetail(int giftId);

    /**
     * Stream counterpart of getGifts, carrying the same GiftViewBean list type.
     */
    Observable<List<GiftViewBean>> observeGifts();

    /**
     * Has a single constant. RepositoryFactory.create switches on AppConfig.repositoryType, which
     * holds one of these values.
     */
    enum RepositoryType {
        CACHE_REPOSITORY
    }

    /**
     * Returns nothing, so the caller gets no result from this call itself.
     */
    void fetchLatestList();

    /**
     * Like fetchLatestList, reports nothing back to the caller.
     */
    void fetchOrders();

    Observable<List<SyncAppInfoViewBean>> observeSyncInfo();

    Observable<AccountViewBean> observeAccount();

    Observable<List<SubscribeViewBean>> observeSubscribes();

    LiveData<String> getKeyWords();

    LiveData<String> getAgreementUrl();

    /**
     * The Boolean inside the LiveData is the only outcome the caller sees for the submitted name.
     */
    LiveData<Boolean> submitNickName(String name);

    LiveData<Boolean> updateSign(String sign);

    LiveData<List<TabLayoutViewBean>> getTabLayouts();

    LiveData<AccountViewBean> getAccount();


    /**
     * whereType, typeValue and pageSize are passed as given. The result is one RankingViewBean,
     * not a list.
     */
    LiveData<RankingViewBean> getRanking(String whereType, int typeValue, int pageSize);

    LiveData<AppDetailViewBean> getAppDetail(String pkgName);

    /**
     * Looks up the same AppDetailViewBean as getAppDetail, keyed by a numeric id instead of a
     * package name.
     */
    LiveData<AppDetailViewBean> getAppDetailById(int appId);

    LiveData<Boolean> addCollectGame(int id);

    LiveData<Boolean> cancelCollectGame(int id);

    LiveData<GetGiftCodeViewBean> getGiftCode(int giftId);

    LiveData<List<SubscribeViewBean>> getSubscribeList();

    LiveData<List<SubscribeViewBean>> getSubscribeListAll();

    LiveData<List<CollectionViewBean>> getCollectionList();

    /**
     * Stream form of getCollectionList, built on the same CollectionViewBean type.
     */
    Observable<List<CollectionViewBean>> observeCollections();

    /**
     * Unlike most checks here, this returns Observable rather than LiveData.
     */
    Observable<Boolean>subscribeGame(int appId);


    /**
     * Returns nothing, unlike subscribeGame, so the caller has no success flag for the removal.
     */
    void removeSubscribe(int id);

    /**
     * Takes a Bitmap and yields a String through LiveData.
     */
    LiveData<String>uploadScreenshot (Bitmap bitmap);

    LiveData<SearchDefaultRecommendViewBean> getSearchDefault();

    LiveData<List<GiftViewBean>> getGiftList();

    LiveData<UpdateInfoViewBean> getUpdateInfo(int appId);


    LiveData<List<DownloadRunningViewBean>> getDownloadRunning();

    LiveData<List<DownloadFinishViewBean>> getDownloadFinished();

    LiveData<List<BatchInstallViewBean>> getBatchInstallList();

    /**
     * Hands out the same instance as RepositoryFactory.create.
     */
    class Holder {
        public static AppRepository getInstance() {
            return HomeRepository.getInstance();
        }
    }

    /**
     * Entry point for obtaining a repository.
     */
    class RepositoryFactory {
        /**
         * Every branch, the default included, returns HomeRepository.getInstance(). So the value
         * of AppConfig.repositoryType does not change which object is returned.
         */
        public static AppRepository create() {
            switch (AppConfig.repositoryType) {
                case CACHE_REPOSITORY:
                    return HomeRepository.getInstance();
                default:
                    return HomeRepository.getInstance();
            }
        }
    }

    /**
     * size is passed along with appId. The result is a single AppDetailRecommendViewBean.
     */
    LiveData<AppDetailRecommendViewBean> getRecommendedApps(int appId,int size);

    LiveData<CommonGameListViewBean> getGameList(int type, int categoryId, boolean isSoar);

    /**
     * Unlike the getGameList variants, this takes a page number and returns a
     * ClassificationGameViewBean.
     */
    LiveData<ClassificationGameViewBean> getClassificationGames(String type, int classificationId, int page);

    LiveData<CommonGameListViewBean> getGameListFiltered(int type, int tagId, boolean isNew);

    /**
     * All the getGameList variants return CommonGameListViewBean and differ only in the parameters
     * they take.
     */
    LiveData<CommonGameListViewBean> getGameListSorted(int page, int pageSize, boolean barType);


    LiveData<DownloadRecommendViewBean> getDownloadRecommend(int appId,int id);
    LiveData<SearchResultViewBean> searchApps(String keyword);
    LiveData<SearchResultRecommendViewBean>getSearchRecommend();

    LiveData<TopicViewBean> getTopic(int type, int topicId);
    LiveData<TopicDetailViewBean> getTopicDetail(int type, int topicId,int page);


    LiveData<CommonGameListViewBean> getGameListByTag(int type, int tagId);

    LiveData<CommonGameListViewBean> getGameListPaged(int type, int topicId);

    LiveData<CommonGameListViewBean> getGameListForCategory(int page,int pageSize);

}
