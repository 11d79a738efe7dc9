package com.telvovex.app.store.hd.viewModels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.telvovex.app.store.hd.ui.entities.TopicDetailViewBean;

import unnamed.AppRepository;

/**
 * 专题详情视图模型
 * 
 * <p>继承自ViewModel，负责处理专题详情相关的数据获取
 * <p> 主要功能：
 * <p> - 获取专题详情信息
 */
public class TopicDetailViewModel extends ViewModel {

    public final AppRepository repository;

    /**
     * 构造函数
     * <p> 通过仓库工厂类初始化AppRepository实例
     */
    public TopicDetailViewModel() {
        this.repository = unnamed.AppRepository.RepositoryFactory.create();
    }

    /**
     * 获取专题详情
     * 
     * @param topicId 专题ID
     * @param page    页码
     * @param size    每页数量
     * @return 专题详情的LiveData对象
     */
    public LiveData<TopicDetailViewBean> getTopicDetail(int topicId, int page, int size) {
        // All three arguments are forwarded unchanged, and no range check on page or size happens
        // here.
        return repository.getTopicDetail(topicId, page, size);
    }
}
