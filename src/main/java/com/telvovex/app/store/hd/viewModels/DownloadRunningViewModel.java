package com.telvovex.app.store.hd.viewModels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.telvovex.app.store.hd.ui.entities.DownloadRecommendViewBean;
import com.telvovex.app.store.hd.ui.entities.DownloadRunningViewBean;

import java.util.List;

import unnamed.AppRepository;

/**
 * 下载中游戏列表视图模型
 * <p> 继承自ViewModel，负责处理下载中游戏列表相关的数据获取
 * <p> 主要功能：
 * <p> - 获取下载中游戏列表数据
 * <p> - 获取下载推荐游戏列表数据
 */
public class DownloadRunningViewModel extends ViewModel {

    /**
     * This field is set once in the constructor and shared by both methods.
     */
    public final AppRepository repository;

    /**
     * 构造函数
     * <p> 通过仓库工厂类初始化AppRepository实例
     */
    public DownloadRunningViewModel(){
        this.repository = unnamed.AppRepository.RepositoryFactory.create();
    }

    /**
     * 获取下载中游戏列表
     *
     * @return 下载中游戏列表的LiveData对象
     */
    public LiveData<List<DownloadRunningViewBean>> getRunningDownloads() {
        // The running list comes straight from the repository without change.
        return repository.getDownloadRunning();
    }

    /**
     * 获取下载推荐游戏列表
     *
     * @param page 页码
     * @param size 每页数量
     * @return 下载推荐游戏列表的LiveData对象
     */
    public LiveData<DownloadRecommendViewBean> getDownloadRecommendation(int page, int size) {
        // This is the same repository call as DownloadFinishViewModel.getDownloadRecommendation,
        // and page and size are passed unchanged.
        return repository.getDownloadRecommend(page, size);
    }
}
