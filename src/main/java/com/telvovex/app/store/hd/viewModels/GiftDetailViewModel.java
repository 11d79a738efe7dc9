package com.telvovex.app.store.hd.viewModels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.telvovex.app.store.hd.ui.entities.GetGiftCodeViewBean;
import com.telvovex.app.store.hd.ui.entities.GiftDetailViewBean;

import unnamed.AppRepository;

/**
 * 礼包详情视图模型
 *
 * <p>继承自ViewModel，负责处理礼包详情相关的数据获取
 * <p> 主要功能：
 * <p> - 获取礼包详细信息
 * <p> - 获取礼包代码
 */
public class GiftDetailViewModel extends ViewModel {

    public final AppRepository repository;

    /**
     * 构造函数
     * <p> 通过仓库工厂类初始化AppRepository实例
     */
    public GiftDetailViewModel(){
        this.repository = unnamed.AppRepository.RepositoryFactory.create();
    }

    /**
     * 获取礼包详情
     * <p> 根据礼包ID获取礼包的详细信息
     *
     * @param giftId 礼包ID
     * @return 礼包详情视图的LiveData对象
     */
    public LiveData<GiftDetailViewBean> getGiftDetail(int giftId) {
        // The gift id goes to the repository unchanged, and zero or negative ids are not rejected
        // here.
        return repository.getGiftDetail(giftId);
    }

    /**
     * 获取礼包代码
     * <p> 根据礼包ID获取礼包的代码
     *
     * @param giftId 礼包ID
     * @return 礼包代码视图的LiveData对象
     */
    public LiveData<GetGiftCodeViewBean> getGiftCode(int giftId) {
        // It takes the same giftId as getGiftDetail, and each call goes to the repository again.
        return repository.getGiftCode(giftId);
    }

}
