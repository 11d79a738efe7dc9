package com.telvovex.app.store.hd.viewModels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.telvovex.app.store.hd.ui.entities.AppDetailRecommendViewBean;
import com.telvovex.app.store.hd.ui.entities.AppDetailViewBean;

import unnamed.AppRepository;

/**
 * 应用详情视图模型
 *
 * <p>继承自ViewModel，负责处理应用详情相关的数据获取
 * <p> 主要功能：
 * <p> - 获取应用详细信息
 * <p> - 获取应用收藏状态
 * <p> - 获取应用订阅状态
 * <p> - 获取推荐应用列表
 */
public class AppDetailViewModel extends ViewModel {

    /**
     * This field is shared by all five lookups below and is set once in the constructor.
     */
    public final AppRepository repository;

    /**
     * 构造函数
     * <p> 通过仓库工厂类初始化AppRepository实例
     */
    public AppDetailViewModel() {
        this.repository = unnamed.AppRepository.RepositoryFactory.create();
    }

    /**
     * 获取应用详情
     * <p> 根据应用包名获取应用的详细信息
     *
     * @param packageName 应用包名
     * @return 应用详情视图的LiveData对象
     */
    public LiveData<AppDetailViewBean> getAppDetail(String packageName) {
        // The package name is forwarded unchanged, and null or empty names are not rejected here.
        return repository.getAppDetail(packageName);
    }

    /**
     * 获取应用收藏状态
     *
     * @param appId 应用ID
     * @return 收藏状态的LiveData对象
     */
    public LiveData<Boolean> getAppDetailFlag(int appId) {
        // This uses the same repository call as CollectionViewModel.isCollected.
        return repository.cancelCollectGame(appId);
    }

    /**
     * 获取应用详情
     * <p> 根据应用ID获取应用的详细信息
     *
     * @param appId 应用ID
     * @return 应用详情视图的LiveData对象
     */
    public LiveData<AppDetailViewBean> getAppDetailById(int appId) {
        // It yields the same bean type as getAppDetail, so one observer can handle both lookups.
        return repository.getAppDetailById(appId);
    }

    /**
     * 获取应用订阅状态
     *
     * @param appId 应用ID
     * @return 订阅状态的LiveData对象
     */
    public LiveData<Boolean> getAppDetailStatus(int appId) {
        return repository.addCollectGame(appId);
    }

    /**
     * 获取推荐应用列表
     *
     * @param page 页码
     * @param size 每页数量
     * @return 推荐应用列表视图的LiveData对象
     */
    public LiveData<AppDetailRecommendViewBean> getRecommendedApps(int page, int size) {
        // Page and size reach the repository unchanged, and zero or negative values are not
        // checked here.
        return repository.getRecommendedApps(page, size);
    }
}
