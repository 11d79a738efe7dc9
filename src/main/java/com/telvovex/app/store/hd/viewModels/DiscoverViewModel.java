/*
 * Feeds the discover page by forwarding to AppRepository.getDiscover() and returning its LiveData
 * list of DiscoverViewBean as-is, with the repository taken from RepositoryFactory at
 * construction.
 */
package com.telvovex.app.store.hd.viewModels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.telvovex.app.store.hd.ui.entities.DiscoverViewBean;

import java.util.List;

import unnamed.AppRepository;

/**
 * 发现页面视图模型
 * 
 * <p>继承自ViewModel，负责处理发现页面的数据获取
 * <p> 主要功能：
 * <p> - 获取发现页面列表数据
 */
public class DiscoverViewModel extends ViewModel {

    public final AppRepository repository;

    /**
     * 构造函数
     * <p> 通过仓库工厂类初始化AppRepository实例
     */
    public DiscoverViewModel(){
        this.repository = unnamed.AppRepository.RepositoryFactory.create();
    }

    /**
     * 获取发现页面列表
     * 
     * @return 发现页面列表的LiveData对象
     */
    public LiveData<List<DiscoverViewBean>> getDiscoverList() {
        // The public name getDiscoverList maps to the repository's getDiscover.
        return repository.getDiscover();
    }
}
