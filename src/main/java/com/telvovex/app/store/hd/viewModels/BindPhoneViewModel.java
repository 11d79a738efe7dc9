/*
 * A ViewModel with no fields or methods of its own; its constructor calls
 * RepositoryFactory.create() and keeps nothing from it.
 */
package com.telvovex.app.store.hd.viewModels;

import androidx.lifecycle.ViewModel;

/**
 * 绑定手机视图模型
 * <p>继承自ViewModel，负责处理手机绑定相关的逻辑
 */
public class BindPhoneViewModel extends ViewModel {

    /**
     * 构造函数
     * <p> 通过仓库工厂类获取AppRepository实例
     */
    public BindPhoneViewModel(){
        unnamed.AppRepository.RepositoryFactory.create();
    }
}
