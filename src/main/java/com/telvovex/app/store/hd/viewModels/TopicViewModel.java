package com.telvovex.app.store.hd.viewModels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.telvovex.app.store.hd.ui.entities.TopicViewBean;

import unnamed.AppRepository;

/**
 * 专题视图模型
 * 
 * <p>继承自ViewModel，负责处理专题相关的数据获取
 * <p> 主要功能：
 * <p> - 获取专题列表
 */
public class TopicViewModel extends ViewModel {

    public final AppRepository repository;

    /**
     * 构造函数
     * <p> 通过仓库工厂类初始化AppRepository实例
     */
    public TopicViewModel(){
        this.repository = unnamed.AppRepository.RepositoryFactory.create();
    }

    /**
     * 获取专题列表
     * 
     * @param page 页码
     * @param size 每页数量
     * @return 专题列表的LiveData对象
     */
    public LiveData<TopicViewBean> getTopic(int page, int size) {
        // Page and size are forwarded unchanged, and the caller keeps track of which page to
        // request next.
        return repository.getTopic(page, size);
    }
}
