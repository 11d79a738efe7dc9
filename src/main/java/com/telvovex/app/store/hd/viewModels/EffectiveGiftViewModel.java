/*
 * Supplies the gift list shown as effective by returning AppRepository.getGifts() unchanged; the
 * repository comes from RepositoryFactory in the constructor.
 */
package com.telvovex.app.store.hd.viewModels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.telvovex.app.store.hd.ui.entities.GiftViewBean;

import java.util.List;

import unnamed.AppRepository;

/**
 * 有效礼包视图模型
 * 
 * <p>继承自ViewModel，负责处理有效礼包相关的数据获取
 * <p> 主要功能：
 * <p> - 获取当前有效的礼包列表
 */
public class EffectiveGiftViewModel extends ViewModel {

    public final AppRepository repository;

    /**
     * 构造函数
     * <p> 通过仓库工厂类初始化AppRepository实例
     */
    public EffectiveGiftViewModel(){
        this.repository = unnamed.AppRepository.RepositoryFactory.create();
    }

    /**
     * 获取有效礼包列表
     * 
     * @return 有效礼包列表的LiveData对象
     */
    public LiveData<List<GiftViewBean>> getEffectiveGifts() {
        // Reads getGifts, whereas InvalidGiftViewModel reads getGiftList, so the effective and
        // invalid lists come from separate repository calls.
        return repository.getGifts();
    }
}
