package com.telvovex.app.store.hd.viewModels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.telvovex.app.store.hd.ui.entities.CollectionViewBean;

import java.util.List;

import unnamed.AppRepository;

/**
 * 收藏视图模型
 *
 * <p>继承自ViewModel，负责处理游戏收藏相关的数据获取
 * <p> 主要功能：
 * <p> - 获取收藏游戏列表
 * <p> - 检查游戏收藏状态
 */
public class CollectionViewModel extends ViewModel {

    public final AppRepository repository;

    /**
     * 构造函数
     * <p> 通过仓库工厂类初始化AppRepository实例
     */
    public CollectionViewModel(){
        this.repository = unnamed.AppRepository.RepositoryFactory.create();
    }

    /**
     * 获取收藏游戏列表
     *
     * @return 游戏收藏列表的LiveData对象
     */
    public LiveData<List<CollectionViewBean>> getCollections() {
        // The list LiveData comes straight from the repository, with no filtering or mapping here.
        return repository.getCollectionList();
    }

    /**
     * 检查收藏状态。
     * @param appId 应用的唯一标识ID。
     */
    public LiveData<Boolean> isCollected(int appId) {
        // This is the same repository call as AppDetailViewModel.getAppDetailFlag.
        return repository.cancelCollectGame(appId);
    }
}
