package com.telvovex.app.store.hd.viewModels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.telvovex.app.store.hd.ui.entities.ClassificationGameViewBean;

import unnamed.AppRepository;

/**
 * 分类项目视图模型
 * 
 * <p>继承自ViewModel，负责处理分类项目相关的数据获取
 * <p> 主要功能：
 * <p> - 根据分类类型和页码获取相关游戏
 */
public class ClassificationItemViewModel extends ViewModel {

    public final AppRepository repository;

    /**
     * 构造函数
     * <p> 通过仓库工厂类初始化AppRepository实例
     */
    public ClassificationItemViewModel(){
        this.repository = unnamed.AppRepository.RepositoryFactory.create();
    }

    /**
     * 根据分类类型和页码获取分类游戏数据
     * 
     * @param tagType 分类类型
     * @param page    页码
     * @param size    每页数量
     * @return 分类游戏数据的LiveData对象
     */
    public LiveData<ClassificationGameViewBean> getClassificationGames(String tagType, int page, int size) {
        // All three arguments pass through unchanged. The tag type is not validated, and zero or
        // negative paging values are not rejected here.
        return repository.getClassificationGames(tagType, page, size);
    }
}
