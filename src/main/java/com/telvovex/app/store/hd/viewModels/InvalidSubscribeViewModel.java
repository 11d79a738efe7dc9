package com.telvovex.app.store.hd.viewModels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.telvovex.app.store.hd.ui.entities.SubscribeViewBean;

import java.util.List;

import unnamed.AppRepository;

/**
 * 无效预约游戏视图模型
 *
 * <p>继承自ViewModel，负责处理无效预约游戏相关的数据获取
 * <p> 主要功能：
 * <p> - 获取无效的预约游戏列表
 */
public class InvalidSubscribeViewModel extends ViewModel {

    public final AppRepository repository;

    /**
     * 构造函数
     * <p> 通过仓库工厂类初始化AppRepository实例
     */
    public InvalidSubscribeViewModel(){
        this.repository = unnamed.AppRepository.RepositoryFactory.create();
    }

    /**
     * 获取无效的预约游戏列表
     *
     * @return 无效预约游戏列表的LiveData对象
     */
    public LiveData<List<SubscribeViewBean>> getInvalidSubscribes() {
        // This calls getSubscribeList rather than the getSubscribeListAll used by
        // EffectiveSubscribeViewModel.
        return repository.getSubscribeList();
    }

    /**
     * 通知仓库处理无效预约数据
     */
    public void clearInvalidSubscribes() {
        // It returns nothing, and any change to the list is left to the repository's fetchOrders().
        repository.fetchOrders();
    }


}
