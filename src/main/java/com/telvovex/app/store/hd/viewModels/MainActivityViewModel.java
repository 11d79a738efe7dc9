package com.telvovex.app.store.hd.viewModels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.telvovex.app.store.hd.ui.entities.AppDetailViewBean;
import com.telvovex.app.store.hd.ui.entities.UpdateInfoViewBean;

import unnamed.AppRepository;
import unnamed.AppRepository.RepositoryFactory;

/**
 * MainActivity的ViewModel，负责管理主界面的数据交互
 * <p>
 * 通过Repository访问数据层，使用LiveData向观察者提供数据
 * <p>
 * 主要功能：
 * - 获取字符串信息
 * - 获取应用详情
 * - 获取更新信息
 */
public class MainActivityViewModel extends ViewModel {

    public final AppRepository repository;

    /**
     * 构造方法，初始化Repository对象
     */
    public MainActivityViewModel() {
        this.repository = RepositoryFactory.create();
    }

    /**
     * 获取字符串信息
     * 
     * @return LiveData包装的字符串
     */
    public LiveData<String> getKeyWords() {
        // The repository's getKeyWords LiveData is returned unchanged.
        return repository.getKeyWords();
    }

    /**
     * 根据包名获取应用详情
     * 
     * @param packageName 要获取详情的应用包名
     * @return LiveData包装的应用详情视图Bean对象
     */
    public LiveData<AppDetailViewBean> getAppDetailByName(String packageName) {
        // This is the same repository call as AppDetailViewModel.getAppDetail, and the package
        // name is not checked here.
        return repository.getAppDetail(packageName);
    }

    /**
     * 获取应用更新信息
     * 
     * @return LiveData包装的应用更新信息视图Bean对象
     */
    public LiveData<UpdateInfoViewBean> getUpdateInfo(int gameId) {
        // gameId is forwarded unchanged to the repository.
        return repository.getUpdateInfo(gameId);
    }
}
