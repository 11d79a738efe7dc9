package com.telvovex.app.store.hd.viewModels;

import android.graphics.Bitmap;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import unnamed.AppRepository;

/**
 * 设置视图模型
 * <p>继承自ViewModel，负责处理设置相关的数据获取
 * <p> 主要功能：
 * <p>- 上传头像图片
 */
public class SettingViewModel extends ViewModel {

    public final AppRepository repository;

    /**
     * 构造函数
     * <p> 通过仓库工厂类初始化AppRepository实例
     */
    public SettingViewModel() {

        this.repository = unnamed.AppRepository.RepositoryFactory.create();
    }

    /**
     * 上传头像
     *
     * @param bitmap 要上传的头像位图
     * @return 上传结果的LiveData对象
     */
    public LiveData<String> uploadAvatar(Bitmap bitmap) {
        // The bitmap is handed over as is, with no scaling or compression here, and null is not
        // checked.
        return repository.uploadScreenshot(bitmap);
    }
}
