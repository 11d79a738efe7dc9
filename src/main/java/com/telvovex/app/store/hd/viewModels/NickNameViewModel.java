/*
 * Submits a nickname by forwarding a string to AppRepository.submitNickName and returning its
 * Boolean LiveData; the repository is set once in the constructor.
 */
package com.telvovex.app.store.hd.viewModels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import unnamed.AppRepository;

/**
 * 昵称设置视图模型
 * <p>继承自ViewModel，负责处理昵称设置相关的数据获取
 */
public class NickNameViewModel extends ViewModel {

    public final AppRepository repository;

    /**
     * 构造函数
     * <p> 通过仓库工厂类初始化AppRepository实例
     */
    public NickNameViewModel(){
        this.repository = unnamed.AppRepository.RepositoryFactory.create();
    }

    /**
     * 提交昵称
     *
     * @param packageName 传入的字符串
     * @return 结果的LiveData对象
     */
    public LiveData<Boolean> checkNickName(String packageName) {
        // The argument goes through unchanged, with no empty or null check in this class.
        return repository.submitNickName(packageName);
    }
}
