/*
 * Hands the UI the account LiveData by forwarding to an AppRepository obtained from
 * RepositoryFactory in the constructor; no mapping or caching happens here.
 */
package com.telvovex.app.store.hd.viewModels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.telvovex.app.store.hd.ui.entities.AccountViewBean;

import unnamed.AppRepository;

/**
 * 账户信息视图模型
 *
 * <p>继承自ViewModel，负责处理账户信息的数据获取
 * <p> 主要功能：
 * <p> - 获取账户信息
 */
public class AccountViewModel extends ViewModel {

    /**
     * Assigned once in the constructor and public, so other classes can also call this same
     * repository directly.
     */
    public final AppRepository repository;

    /**
     * 构造函数
     * <p> 通过仓库工厂类初始化AppRepository实例
     */
    public AccountViewModel(){
        this.repository = unnamed.AppRepository.RepositoryFactory.create();
    }

    /**
     * 获取账户信息
     *
     * @return 账户信息视图的LiveData对象
     */
    public LiveData<AccountViewBean> getAccount() {
        return repository.getAccount();
    }
}
