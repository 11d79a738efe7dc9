package com.telvovex.app.store.hd.viewModels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.telvovex.app.store.hd.ui.entities.GiftViewBean;

import java.util.List;

import unnamed.AppRepository;

/**
 * 无效礼包视图模型
 *
 * <p>继承自ViewModel，负责处理无效礼包相关的数据获取
 * <p> 主要功能：
 * <p> - 获取无效的礼包列表
 */
public class InvalidGiftViewModel extends ViewModel {

    public final AppRepository repository;

    /**
     * 构造函数
     * <p> 通过仓库工厂类初始化AppRepository实例
     */
    public InvalidGiftViewModel(){
        this.repository = unnamed.AppRepository.RepositoryFactory.create();
    }

    /**
     * 获取无效礼包列表
     *
     * @return 无效礼包列表的LiveData对象
     */
    public LiveData<List<GiftViewBean>> getInvalidGifts() {
        // This calls getGiftList rather than the getGifts used by EffectiveGiftViewModel.
        return repository.getGiftList();
    }

    /**
     * 通知仓库处理无效礼包数据
     */
    public void clearInvalidGifts() {
        // It returns nothing, and any change to the invalid list is left to the repository's
        // fetchLatestList().
        repository.fetchLatestList();
    }
}
