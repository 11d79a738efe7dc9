/*
 * Has no fields or data methods; constructing it only calls RepositoryFactory.create() and keeps
 * nothing from that call.
 */
package com.telvovex.app.store.hd.viewModels;

import androidx.lifecycle.ViewModel;

/**
 * 预约游戏视图模型
 *
 * <p>继承自ViewModel，负责处理预约游戏相关的逻辑
 */
public class SubscribeViewModel extends ViewModel {

    /**
     * 构造函数
     * <p> 通过仓库工厂类获取AppRepository实例
     */
    public SubscribeViewModel(){
        unnamed.AppRepository.RepositoryFactory.create();
    }

}
