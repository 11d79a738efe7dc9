/*
 * Supplies the featured page and the batch-install list by forwarding each getter to its own
 * method on one AppRepository built in the constructor; neither getter needs another call made
 * first.
 */
package com.telvovex.app.store.hd.viewModels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.telvovex.app.store.hd.ui.entities.BatchInstallViewBean;
import com.telvovex.app.store.hd.ui.entities.ChoiceViewBean;

import java.util.List;

import unnamed.AppRepository;
import unnamed.AppRepository.RepositoryFactory;

/**
 * 精选视图模型
 * 
 * <p>继承自ViewModel，负责处理精选页面的数据获取
 * <p> 主要功能：
 * <p> - 获取精选页面数据
 * <p> - 获取批量安装列表
 */
public class ChoiceViewModel extends ViewModel {

    /**
     * Final, so the repository cannot be swapped after construction; public, so outside code can
     * reach it too.
     */
    public final AppRepository repository;

    /**
     * 构造函数
     * <p> 通过仓库工厂类初始化AppRepository实例
     */
    public ChoiceViewModel(){
        // The factory is imported directly here, so this line needs no package prefix.
        this.repository = RepositoryFactory.create();
    }

    /**
     * 获取批量安装列表
     * 
     * @return 批量安装列表的LiveData对象
     */
    public LiveData<List<BatchInstallViewBean>> getBatchInstallList() {
        return repository.getBatchInstallList();
    }

    /**
     * 获取精选页面数据
     * 
     * @return 精选页面数据的LiveData对象
     */
    public LiveData<ChoiceViewBean> getChoice() {
        return repository.getChoice();
    }
}
