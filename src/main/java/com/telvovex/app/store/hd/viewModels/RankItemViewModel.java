package com.telvovex.app.store.hd.viewModels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.telvovex.app.store.hd.ui.entities.RankingViewBean;

import unnamed.AppRepository;

/**
 * 排行榜项目视图模型
 * 
 * <p>继承自ViewModel，负责处理排行榜项目相关的数据获取
 * <p> 主要功能：
 * <p> - 根据排行榜类型和页码获取排行榜数据
 */
public class RankItemViewModel extends ViewModel {

    public final AppRepository repository;

    /**
     * 构造函数
     * <p> 通过仓库工厂类初始化AppRepository实例
     */
    public RankItemViewModel(){
        this.repository = unnamed.AppRepository.RepositoryFactory.create();
    }

    /**
     * 获取排行榜数据
     * 
     * @param rankType 排行榜类型
     * @param page     页码
     * @param size     每页数量
     * @return 排行榜数据的LiveData对象
     */
    public LiveData<RankingViewBean> getRankingList(String rankType, int page, int size) {
        // rankType, page and size pass through unchanged, and this model keeps no paging state
        // between calls.
        return repository.getRanking(rankType, page, size);
    }
}
