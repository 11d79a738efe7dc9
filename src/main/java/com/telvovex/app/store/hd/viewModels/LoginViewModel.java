/*
 * Returns the account LiveData from AppRepository.getAccount(), the same call AccountViewModel
 * makes, using a repository created by RepositoryFactory at construction.
 */
package com.telvovex.app.store.hd.viewModels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.telvovex.app.store.hd.ui.entities.AccountViewBean;

import unnamed.AppRepository;

/**
 * 登录视图模型
 * 
 * <p>继承自ViewModel，负责处理登录相关的数据获取
 * <p> 主要功能：
 * <p> - 获取账户信息
 */
public class LoginViewModel extends ViewModel {

    public final AppRepository repository;

    /**
     * 构造函数
     * <p> 通过仓库工厂类初始化AppRepository实例
     */
    public LoginViewModel(){
        this.repository = unnamed.AppRepository.RepositoryFactory.create();
    }

    /**
     * 获取账户信息
     * 
     * @return 账户信息视图的LiveData对象
     */
    public LiveData<AccountViewBean> getAccount() {
        // No login request is sent from here; the class only reads account data.
        return repository.getAccount();
    }
}
