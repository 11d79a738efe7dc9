/*
 * Provides the ranking tab list by returning AppRepository.getTabLayoutList() unchanged; the
 * repository comes from RepositoryFactory when the ViewModel is built.
 */
package com.telvovex.app.store.hd.viewModels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.telvovex.app.store.hd.ui.entities.TabLayoutViewBean;

import java.util.List;

import unnamed.AppRepository;

/**
 * 排行榜视图模型
 * 
 * <p>继承自ViewModel，负责处理排行榜相关的数据获取
 * <p> 主要功能：
 * <p> - 获取排行榜标签布局
 */
public class RankViewModel extends ViewModel {

    public final AppRepository repository;

    /**
     * 构造函数
     * <p> 通过仓库工厂类初始化AppRepository实例
     */
    public RankViewModel(){
        this.repository = unnamed.AppRepository.RepositoryFactory.create();
    }

    /**
     * 获取排行榜标签列表
     * 
     * @return 排行榜标签列表的LiveData对象
     */
    public LiveData<List<TabLayoutViewBean>> getRankTabs() {
        // Each call asks the repository anew, and the result is not stored in this class.
        return repository.getTabLayoutList();
    }
}
