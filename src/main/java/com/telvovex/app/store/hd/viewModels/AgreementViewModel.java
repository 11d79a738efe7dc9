/*
 * Forwards the agreement request to AppRepository's getAgreementUrl and returns its String
 * LiveData unchanged; the repository comes from RepositoryFactory at construction.
 */
package com.telvovex.app.store.hd.viewModels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import unnamed.AppRepository;

/**
 * 协议视图模型
 * <p>继承自ViewModel，负责处理应用协议相关的数据获取
 */
public class AgreementViewModel extends ViewModel {

    public final AppRepository repository;

    /**
     * 构造函数
     * <p> 通过仓库工厂类初始化AppRepository实例
     */
    public AgreementViewModel(){
        this.repository = unnamed.AppRepository.RepositoryFactory.create();
    }

    /**
     * 获取协议信息
     *
     * @return 字符串的LiveData对象
     */
    public LiveData<String> getAgreement() {
        // Each call asks the repository again; the ViewModel does not keep the returned LiveData.
        return repository.getAgreementUrl();
    }
}
