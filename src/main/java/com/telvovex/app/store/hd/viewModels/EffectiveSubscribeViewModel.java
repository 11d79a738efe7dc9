/*
 * Backs the effective-reservation screen. One getter returns AppRepository.getSubscribeListAll()
 * as LiveData, and one void method forwards a cancel by id to removeSubscribe. Both use the
 * repository built in the constructor.
 */
package com.telvovex.app.store.hd.viewModels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.telvovex.app.store.hd.ui.entities.SubscribeViewBean;

import java.util.List;

import unnamed.AppRepository;

/**
 * 有效预约游戏视图模型
 *
 * <p>继承自ViewModel，负责处理有效预约游戏相关的数据获取
 * <p> 主要功能：
 * <p> - 获取当前有效的预约游戏列表
 * <p> - 取消预约游戏
 */
public class EffectiveSubscribeViewModel extends ViewModel {

    public final AppRepository repository;

    /**
     * 构造函数
     * <p> 通过仓库工厂类初始化AppRepository实例
     */
    public EffectiveSubscribeViewModel(){
        this.repository = unnamed.AppRepository.RepositoryFactory.create();
    }

    /**
     * 获取有效的预约游戏列表
     *
     * @return 有效预约游戏列表的LiveData对象
     */
    public LiveData<List<SubscribeViewBean>> getEffectiveSubscribes() {
        return repository.getSubscribeListAll();
    }

    /**
     * 取消预约游戏
     *
     * @param id 预约游戏ID
     */
    public void removeSubscribe(int id) {
        // Nothing is returned and the list is not re-fetched here, so any change the caller sees
        // depends on what removeSubscribe and getSubscribeListAll do.
        repository.removeSubscribe(id);
    }
}
