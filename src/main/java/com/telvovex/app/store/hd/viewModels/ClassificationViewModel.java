/*
 * Provides the category tab list by returning AppRepository.getTabLayouts() unchanged; the
 * repository is created through RepositoryFactory when the ViewModel is constructed.
 */
package com.telvovex.app.store.hd.viewModels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.telvovex.app.store.hd.ui.entities.TabLayoutViewBean;

import java.util.List;

import unnamed.AppRepository;
import unnamed.AppRepository.RepositoryFactory;

/**
 * 分类视图模型，负责管理分类页面的数据交互
 * 
 * <p>该类负责获取分类标签布局数据，为分类页面提供数据支持
 * <p>通过Repository访问数据层，使用LiveData向观察者提供数据
 * 
 * <p>主要功能：
 * <p>- 获取分类标签布局：提供分类页面的标签数据
 */
public class ClassificationViewModel extends ViewModel {

    public final AppRepository repository;

    /**
     * 构造方法，初始化Repository对象
     */
    public ClassificationViewModel() {
        this.repository = RepositoryFactory.create();
    }

    /**
     * 获取分类标签布局
     * @return LiveData包装的分类标签布局列表
     */
    public LiveData<List<TabLayoutViewBean>> getClassificationTabs() {
        // This reads getTabLayouts, while RankViewModel's tabs come from getTabLayoutList, so the
        // two tab screens use different repository methods.
        return repository.getTabLayouts();
    }
}
