package com.telvovex.app.store.hd.viewModels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.telvovex.app.store.hd.ui.entities.DownloadFinishViewBean;
import com.telvovex.app.store.hd.ui.entities.DownloadRecommendViewBean;

import java.util.List;

import unnamed.AppRepository;

/**
 * 下载完成视图模型
 * <p> 继承自ViewModel，负责处理下载完成相关的数据获取
 * <p> 主要功能：
 * <p> - 获取下载完成的游戏列表
 * <p> - 获取下载推荐游戏列表
 */
public class DownloadFinishViewModel extends ViewModel {

    public final AppRepository repository;

    /**
     * 构造函数
     * <p> 通过仓库工厂类初始化AppRepository实例
     */
    public DownloadFinishViewModel(){
        // Each instance builds its own repository through the factory.
        this.repository = unnamed.AppRepository.RepositoryFactory.create();
    }

    /**
     * 获取下载完成的游戏列表
     *
     * @return 下载完成游戏列表的LiveData对象
     */
    public LiveData<List<DownloadFinishViewBean>> getFinishedDownloads() {
        // The repository's list is returned directly, with no sorting or filtering here.
        return repository.getDownloadFinished();
    }

    /**
     * 获取下载推荐游戏列表
     *
     * @param page 页码
     * @param size 每页数量
     * @return 下载推荐游戏列表的LiveData对象
     */
    public LiveData<DownloadRecommendViewBean> getDownloadRecommendation(int page, int size) {
        // This is the same repository call as DownloadRunningViewModel.getDownloadRecommendation,
        // and page and size are passed unchanged.
        return repository.getDownloadRecommend(page, size);
    }
}
