package com.telvovex.app.store.hd.viewModels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import unnamed.AppRepository;

/**
 * 签名视图模型
 *
 * <p>继承自ViewModel，负责处理签名相关的数据获取
 */
public class AutographViewModel extends ViewModel {

    public final AppRepository repository;

    /**
     * 构造函数
     * <p> 通过仓库工厂类初始化AppRepository实例
     */
    public AutographViewModel(){
        this.repository = unnamed.AppRepository.RepositoryFactory.create();
    }

    /**
     * 提交签名
     *
     * @param autograph 传入的字符串
     * @return 结果的LiveData对象
     */
    public LiveData<Boolean> checkAutograph(String autograph) {
        // The argument is forwarded unchanged, and the Boolean is whatever updateSign reports for
        // that signature.
        return repository.updateSign(autograph);
    }
}
